/*
 * Shows the user's contacts fetched from the server and lets them pick some, then either
 * recommends a contact card to the picked contact or sends resources to the picked contacts as
 * chat messages, depending on the type extra. onCreate loads the list, and filledData tags each
 * contact with a sort letter and sorts it. MyAdapter uses those letters for group headers, and the
 * SideBar uses them to jump through the list. The search box filters sourceList into the adapter,
 * while the selection state lives on the shared beans themselves. In send mode the flow runs
 * sendZiYuan, then a confirm dialog, then asyModel, then sendMessageSuccess, then
 * sendMessageTimmer. That last step sends one chat message every two seconds on a timer thread and
 * reports the result to the UI thread through mHandler.
 */
package com.talretix.onehourparents.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ListViewAdapter;
import com.talretix.onehourparents.bean.MyResc;
import com.talretix.onehourparents.bean.NameCardBean;
import com.talretix.onehourparents.bean.TokenInfo;
import com.talretix.onehourparents.bean.TokenResult;
import com.talretix.onehourparents.bean.XuanZeLianXiRenLieBiaoBean;
import com.talretix.onehourparents.bean.XuanZeLianXiRenLieBiaoBean.LianXiRenBean;
import com.talretix.onehourparents.download.AsyModel;
import com.talretix.onehourparents.interfaces.RightSelectListener;
import com.talretix.onehourparents.interfaces.SendMessageResutl;
import com.talretix.onehourparents.utils.CharacterParser;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogHelper;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.view.SideBar;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SendMessageResutl receives the server result of asyModel.appFaSongWoDeZiYuan, and EMCallBack
 * receives the per-message result of each EMChatManager.sendMessage call.
 */
public class XuanZeContactsActivity extends BaseActivity implements View.OnClickListener,
		SendMessageResutl,EMCallBack{

	private View title_bar;
	private TextView tv_back_title,tv_action,tv_title;
	private ListView listView;
	private SideBar sidebar;
	private RelativeLayout rl_delete_phone;
	private TextView tv_dialog;
	private LinearLayout ll_icon_search;

	private EditText et_search_content;
	private CharacterParser characterParser;

	private MyAdapter adapter;
	private XuanZeLianXiRenLieBiaoBean xuanZeLianXiRenLieBiaoBean;
	private String yongHuId;
	/**
	 * Value 2 selects resource-sending mode with multi-select; any other value, including the
	 * default -1, selects recommend mode with single select.
	 */
	private int type=-1;
	/**
	 * Rebuilt on every confirm; it holds the getHuanXinZhangHao values of the selected contacts,
	 * which are later joined with commas.
	 */
	private List<String> strHaoYouIds;
	/**
	 * Resources passed in through the "myResces" extra; their getWoDeZiYuanId values are joined
	 * and sent to the server.
	 */
	private ArrayList<MyResc> myResc;
	/**
	 * Full contact list after the contact matching yongHuId is removed and the rest are sorted;
	 * search results are always taken from it.
	 */
	private List<XuanZeLianXiRenLieBiaoBean.LianXiRenBean> sourceList;
	/**
	 * Rebuilt from the server reply in sendMessageSuccess; each entry becomes at most one chat
	 * message.
	 */
	private List<MyResc> myResrcess;
	/**
	 * Set asynchronously by getToken; it stays null if that request fails, and then messages carry
	 * no token attribute.
	 */
	private String tokenStr;
	private int lastSelect = -1;
	/**
	 * True only when exactly one resource was passed and its getZiYuanLaiYuan is "0"; it picks the
	 * dialog text and is handed to the dialog.
	 */
	boolean isZiJiZiYuan = false;//是否是自己的资源
	int currentSize = 0;
	DialogHelper dialogHelper;
	private AsyModel asyModel = new AsyModel();
	/**
	 * Created on the UI thread in onCreate, so its handleMessage runs there even when the timer
	 * thread posts to it.
	 */
	WeakHandler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_choice_contacts);
		// Missing extra yields -1, which falls into the non-2 branches throughout.
		type = getIntent().getIntExtra("type",-1);
		myResc =(ArrayList<MyResc>) getIntent().getSerializableExtra("myResces");
		// The null and size checks come first so that get(0) is only reached on a one-item list.
		if(myResc!=null&&myResc.size()==1&&myResc.get(0).getZiYuanLaiYuan().equals("0")){
			isZiJiZiYuan = true;
		}
		line_title.setVisibility(View.GONE);
		title_bar = findViewById(R.id.title_bar);
		title_bar.findViewById(R.id.ll_back).setOnClickListener(this);
		tv_back_title = (TextView) title_bar.findViewById(R.id.tv_back_title);
		tv_back_title.setText("取消");
		title_bar.findViewById(R.id.img_back).setVisibility(View.GONE);
		tv_action = (TextView) title_bar.findViewById(R.id.tv_action);
		tv_action.setText("确定");
		tv_action.setOnClickListener(this);

		tv_title = (TextView) title_bar.findViewById(R.id.tv_title);
		tv_title.setText("选择联系人");

		rl_delete_phone = (RelativeLayout)findViewById(R.id.rl_delete_phone);
		rl_delete_phone.setOnClickListener(this);
		ll_icon_search = (LinearLayout)findViewById(R.id.ll_icon_search);

		listView = (ListView) findViewById(R.id.listView);

		sidebar = (SideBar)findViewById(R.id.sidebar);
		// Hidden until a load returns a non-empty list with code "1".
		sidebar.setVisibility(View.GONE);
		tv_dialog = (TextView)findViewById(R.id.tv_dialog);


		//搜索框
		et_search_content = (EditText)findViewById(R.id.et_search_content);
		et_search_content.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Swaps the search icon for the clear button while text is present.
				if(s.length() > 0){
					ll_icon_search.setVisibility(View.GONE);
					rl_delete_phone.setVisibility(View.VISIBLE);
				}else{
					ll_icon_search.setVisibility(View.VISIBLE);
					rl_delete_phone.setVisibility(View.GONE);
				}
				// Text is trimmed, so input made only of spaces shows the full list.
				filterData(s.toString().trim());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		characterParser = CharacterParser.getInstance();
		//设置右侧触摸监听
		sidebar.setTextView(tv_dialog);
		sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				//该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				if(position != -1){
					listView.setSelection(position);
				}

			}
		});


		strHaoYouIds=new ArrayList<>();
		sourceList = new ArrayList<XuanZeLianXiRenLieBiaoBean.LianXiRenBean>();
		adapter = new MyAdapter(mContext);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
				ViewHolder holder2 = (ViewHolder) view.getTag();
				// Position indexes the adapter's current list, which may be a filtered subset; its
				// beans are the same objects held in sourceList.
				LianXiRenBean bean = adapter.getList().get(position);

				// Multi-select: only the tapped bean is toggled, and its row image is updated
				// directly without a full refresh.
				if (type==2){
					if (bean.isOk) {
						bean.isOk =false;
					} else {
						bean.isOk = true;
					}

					if (bean.isOk) {
						holder2.img_choice.setImageResource(R.drawable.icon_tab_yes);

					} else {
						holder2.img_choice.setImageResource(R.drawable.icon_tab_no);
					}
				}else{
					// Flags are cleared across all of sourceList, so a bean hidden by the search
					// is cleared too. Since every flag is now false, the tapped bean always ends
					// up selected, and tapping it again does not deselect it.
					List<LianXiRenBean> mList = sourceList;
					for (int mI = 0; mI < mList.size(); mI++) {
						mList.get(mI).isOk = false;
					}
					if (bean.isOk) {
						bean.isOk =false;
					} else {
						bean.isOk = true;
					}
					adapter.notifyDataSetChanged();
				}

			}

		});
		mHandler = new WeakHandler(this);
		dialogHelper = new DialogHelper(this);
		dialogHelper.initProgressDialog("", false);
		yongHuId = getIntent().getStringExtra("yongHuId");
		// Send mode starts the token and contact requests together; neither waits for the other.
		if (type==2){
			getToken();
			getAllContact();
		}else{
			getDataForNet();
		}


	}

    @Override
    protected void setStatusBar() {
        findViewById(R.id.title_bar).setFitsSystemWindows(true);
    }

    /**
     * Requests page 1 with 300 entries per page in one call; the result goes through the same
     * filtering and sorting as getDataForNet.
     */
    private void getAllContact(){
		RequestParams params =new RequestParams();
		params.put("yongHuId", application.landUser.yongHuId);
		params.put("dangQianYeMa", "1");
		params.put("meiYeShuLiang", "300");
		Log.d("好友列表:  ", CommLinUtils.URL_TONGXUNLULIEBIAO+"?"+params);
		showProgressDialog();
		NetUtils.doPost(CommLinUtils.URL_TONGXUNLULIEBIAO, params,new HttpCallBack() {

			@Override
			public void onProgress(int bytesWritten, int totalSize) {

			}

			@Override
			public void onOk(String json) {
				xuanZeLianXiRenLieBiaoBean = GsonUtils.json2Bean(json ,XuanZeLianXiRenLieBiaoBean.class);
				// Only code "1" counts as success; any other code shows the server message and
				// keeps the sidebar hidden.
				if("1".equals(xuanZeLianXiRenLieBiaoBean.code)){
					if(xuanZeLianXiRenLieBiaoBean.list!= null && xuanZeLianXiRenLieBiaoBean.list.size() != 0){
						// 拷贝一份，遍历原列表时从拷贝中移除
						sourceList = new ArrayList<>(xuanZeLianXiRenLieBiaoBean.list);
						for (LianXiRenBean bean1:xuanZeLianXiRenLieBiaoBean.list){
							// Drops the contact whose haoYouYongHuId equals the yongHuId extra, so
							// that person is not offered as a choice.
							if (bean1.haoYouYongHuId.equals(yongHuId)){
								sourceList.remove(bean1);
							}
						}
						// filledData returns a new sorted list and also writes sortLetters onto
						// each bean; both search and section lookups rely on those letters.
						sourceList = filledData(sourceList);
						adapter.setList(sourceList);
						sidebar.setVisibility(View.VISIBLE);
					}else{
						sidebar.setVisibility(View.GONE);
					}
				}else{
					sidebar.setVisibility(View.GONE);
					showToast(xuanZeLianXiRenLieBiaoBean.message);
				}
				dismissProgressDialog();
			}

			@Override
			public void onFail(String json, Throwable error) {
				dismissProgressDialog();
			}
		});
	}
	/**
	 * Recommend-mode load: the same response handling as getAllContact, but on a different
	 * endpoint and with yongHuId sent as beiTuiJianRenId.
	 */
	private void getDataForNet() {

		RequestParams params =new RequestParams();
		params.put("yongHuId", application.landUser.yongHuId);
		params.put("beiTuiJianRenId", yongHuId);

		showProgressDialog();
		NetUtils.doPost(CommLinUtils.URL_XUANZELIANXIRENLIEBIAO, params,new HttpCallBack() {

			@Override
			public void onProgress(int bytesWritten, int totalSize) {

			}

			@Override
			public void onOk(String json) {
				xuanZeLianXiRenLieBiaoBean = GsonUtils.json2Bean(json ,XuanZeLianXiRenLieBiaoBean.class);
				if("1".equals(xuanZeLianXiRenLieBiaoBean.code)){
					if(xuanZeLianXiRenLieBiaoBean.list!= null && xuanZeLianXiRenLieBiaoBean.list.size() != 0){
						// 拷贝一份，遍历原列表时从拷贝中移除
						sourceList = new ArrayList<>(xuanZeLianXiRenLieBiaoBean.list);
						for (LianXiRenBean bean1:xuanZeLianXiRenLieBiaoBean.list){
							if (bean1.haoYouYongHuId.equals(yongHuId)){
								sourceList.remove(bean1);
							}
						}
						sourceList = filledData(sourceList);
						adapter.setList(sourceList);
						sidebar.setVisibility(View.VISIBLE);
					}else{
						sidebar.setVisibility(View.GONE);
					}
				}else{
					sidebar.setVisibility(View.GONE);
					showToast(xuanZeLianXiRenLieBiaoBean.message);
				}
				dismissProgressDialog();
			}

			@Override
			public void onFail(String json, Throwable error) {
				dismissProgressDialog();
			}
		});
	}
	/** 为ListView填充数据 */
	private List<LianXiRenBean> filledData(List<LianXiRenBean> mList) {
		// Takes the first character of getSelling's output for the display name and upper-cases
		// it. A result in A–Z becomes the sort letter, and anything else becomes "#". The beans of
		// mList are modified in place and copied into a new list.
		List<LianXiRenBean> list = new ArrayList<>();
		for (int i = 0; i < mList.size(); i++) {
			// 汉字转换成拼音
			String sortString = characterParser
					.getSelling(mList.get(i).xianShiMing)
					.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				mList.get(i).sortLetters = sortString;
			} else {
				mList.get(i).sortLetters = "#";
			}

			list.add(mList.get(i));
		}
		// "#" (code 35) sorts before "A" (code 65), so the "#" group comes first. Collections.sort
		// is stable, so contacts sharing a letter keep their server order.
		Collections.sort(list, new Comparator<LianXiRenBean>() {
			@Override
			public int compare(LianXiRenBean lhs, LianXiRenBean rhs) {
				return lhs.sortLetters
						.compareTo(rhs.sortLetters);
			}
		});
		return list;
	}
	private void filterData(String filterStr) {
		List<LianXiRenBean> filterDateList = new ArrayList<LianXiRenBean>();

		// Empty input hands sourceList itself to the adapter, so the sort below reorders
		// sourceList in place; it is already sorted, so the order does not change.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = sourceList;
		} else {
			filterDateList.clear();
			for (LianXiRenBean sortContactsBean : sourceList) {
				String name = sortContactsBean.xianShiMing;
				// A contact matches if its name contains the text, or if getSelling of the name
				// starts with it; both tests are case-sensitive.
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name)
						.startsWith(filterStr.toString())) {
					filterDateList.add(sortContactsBean);
				}
			}
		}
		// 根据a-z进行排序
		Collections.sort(filterDateList, new Comparator<LianXiRenBean>() {
			@Override
			public int compare(LianXiRenBean cont1, LianXiRenBean cont2) {
				return cont1.sortLetters
						.compareTo(cont2.sortLetters);
			}
		});
		// Only the adapter's list is replaced; isOk flags stay on the beans, so selections survive
		// filtering.
		adapter.setList(filterDateList);
	}
	private void recommendToFriend() {
		RequestParams params=new RequestParams();
		params.put("yongHuId", application.landUser.yongHuId);

		params.put("haoYouYongHuId", yongHuId);
		String tuiJianMuBiaoRenIds="";

		// Scans only the adapter's current list, so a selected contact hidden by the search is not
		// found and the "please choose" toast appears. If several were selected, the last one
		// wins.
		int size = adapter.getList().size();
		for (int positon = 0; positon < size; positon++) {

			LianXiRenBean cache_bean = adapter.getList().get(positon);
			if (cache_bean.isOk) {
				tuiJianMuBiaoRenIds=cache_bean.haoYouYongHuId;
			}
		}
		if(TextUtils.isEmpty(tuiJianMuBiaoRenIds)){
			showToast("请选择联系人!");
		}else{
			params.put("tuiJianMuBiaoRenIds", tuiJianMuBiaoRenIds );

			showProgressDialog();
			LogUtils.i("URL_BAHAOYOUTUIJIANGEIPENGYOU>>>  "+CommLinUtils.URL_BAHAOYOUTUIJIANGEIPENGYOU+"?"+params.toString());
			NetUtils.doPost(CommLinUtils.URL_BAHAOYOUTUIJIANGEIPENGYOU, params,new HttpCallBack() {

				@Override
				public void onProgress(int bytesWritten, int totalSize) {

				}

				@Override
				public void onOk(String json) {
					try {
						JSONObject object = new JSONObject(json);
						String code = object.optString("code");
						String message = object.optString("message");
						// On code "1" the whole reply is parsed as a NameCardBean and passed to
						// ChatActivity under the "namecard" key.
						if ("1".equals(code)) {
							NameCardBean nameCardBean = GsonUtils.json2Bean(json, NameCardBean.class);
							Bundle bundle =new Bundle();
							bundle.putSerializable("namecard", nameCardBean);
							startActivity(new Intent(mContext, ChatActivity.class).putExtras(bundle));

						}else {
							showToast(message);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
					dismissProgressDialog();
				}

				@Override
				public void onFail(String json, Throwable error) {
					dismissProgressDialog();
				}
			});
		}
	}
	/**
	 * Row view cache stored with setTag, so a recycled row skips the findViewById calls.
	 */
	class ViewHolder{
		CircleImageView cir_touxiang;
		TextView tv_xianshiming;
		TextView tv_neiRong;
		TextView tv_yitianjia;
		Button btn_jieshou;
		ImageView img_choice;
		TextView tv_lettter;
	}


	/**
	 * Implements SectionIndexer with the character code of a bean's first sort letter as its
	 * section number; getSections returns null, so there are no section objects.
	 */
	class MyAdapter extends ListViewAdapter<LianXiRenBean> implements SectionIndexer{

		public MyAdapter(Context context) {
			super(context);
		}



		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			ViewHolder holder;
			if(convertView == null){
				holder = new ViewHolder();
				convertView = View.inflate(mContext, R.layout.adapter_new_friend_item, null);
				holder.cir_touxiang = (CircleImageView)convertView.findViewById(R.id.cir_touxiang);
				holder.tv_xianshiming = (TextView)convertView.findViewById(R.id.tv_xianshiming);
				holder.tv_neiRong = (TextView)convertView.findViewById(R.id.tv_neiRong);
				holder.tv_yitianjia = (TextView)convertView.findViewById(R.id.tv_yitianjia);
				holder.btn_jieshou = (Button)convertView.findViewById(R.id.btn_jieshou);
				holder.img_choice = (ImageView)convertView.findViewById(R.id.img_choice);
				holder.tv_lettter = (TextView)convertView.findViewById(R.id.tv_lettter);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}

			// The row layout has more views than this screen uses, so the extra ones are reset on
			// every bind, including recycled rows.
			holder.btn_jieshou.setVisibility(View.GONE);
			holder.tv_yitianjia.setVisibility(View.INVISIBLE);
			holder.tv_lettter.setVisibility(View.GONE);
			holder.tv_neiRong.setVisibility(View.GONE);

			LianXiRenBean bean = myList.get(position);
			ImageLoader.getInstance().displayImage(bean.touXiangUrl, holder.cir_touxiang,
					ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
			holder.tv_xianshiming.setText(bean.xianShiMing);

			// The letter header shows only on the first row of its group. Example: for rows A, A,
			// B, row 1 has section 65, which maps to position 0, so no header; row 2 has section
			// 66, which maps to position 2, so a header is shown.
			int section = getSectionForPosition(position);
			if (position == getPositionForSection(section)) {
				holder.tv_lettter.setVisibility(View.VISIBLE);
				holder.tv_lettter.setText(bean.sortLetters);
			} else {
				holder.tv_lettter.setVisibility(View.GONE);
			}

			if(bean.isOk){
				holder.img_choice.setImageResource(R.drawable.icon_tab_yes);
			}else{
				holder.img_choice.setImageResource(R.drawable.icon_tab_no);
			}

			return convertView;
		}
		@Override
		public Object[] getSections() {
			return null;
		}
		@Override
		public int getPositionForSection(int sectionIndex) {
			// Linear scan over the current list; getView calls it once per bound row.
			for (int i = 0; i < getCount(); i++) {
				String sortStr = myList.get(i).sortLetters;
				char firstChar = sortStr.toUpperCase().charAt(0);
				if (firstChar == sectionIndex) {
					return i;
				}
			}
			return -1;
		}
		@Override
		public int getSectionForPosition(int position) {
			// Returns a character code such as 65, not a zero-based index, matching
			// getPositionForSection.
			return myList.get(position).sortLetters.charAt(0);
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.rl_delete_phone:
				et_search_content.setText("");
				rl_delete_phone.setVisibility(View.GONE);
				filterData("");
				break;
			case R.id.tv_action:
				// The confirm button's action depends on the same type value that chose the list
				// endpoint in onCreate.
				if (type==2){
					sendZiYuan();
				}else{
					recommendToFriend();
				}

				break;
			case R.id.ll_back:
				finish();
				break;
			default:
				break;
		}
	}
	/**
	 * Fetches a token for the current user; onFail is silent and leaves tokenStr unchanged.
	 */
	public void getToken(){
		RequestParams params=new RequestParams();
		params.put("yongHuId", DemoApplication.getInstance().getUser_2().getYongHuId());
		NetUtils.doPost(CommLinUtils.huoQuToken,params, new HttpCallBack() {
			@Override
			public void onProgress(int bytesWritten, int totalSize) {

			}

			@Override
			public void onOk(String json) {
				TokenResult token = GsonUtils.json2Bean(json, TokenResult.class);
				if (token.getCode().equals("1")){
					// Takes the first list entry only and casts it to TokenInfo.
					tokenStr=((TokenInfo) token.getList().get(0)).getToken();
				}else {
					Toast.makeText(mContext,"token获取失败",Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFail(String json, Throwable error) {

			}
		});

	}
	void sendZiYuan() {
		// Does nothing until a contact list has been loaded.
		if (xuanZeLianXiRenLieBiaoBean != null) {
			boolean chaBuDuo = false;
			// Checks sourceList rather than the filtered list, so selections hidden by the search
			// still count.
			for(int i=0;i<sourceList.size();i++){
				if(sourceList.get(i).isOk){
					chaBuDuo = true;
					break;
				}
			}
			if(chaBuDuo){
				DialogHelper.showRightDialog(this,isZiJiZiYuan?getResources().getString(R.string.send_right):getResources().getString(R.string.sure_send),"",getResources().getString(R.string.cancel),getResources().getString(R.string.sure), false,new RightSelectListener() {
					@Override
					public void selectRightResult(int isCanCoy,int isCanPrint,int isCanDown,View view) {
						switch (view.getId()) {
							// Only btn_2 starts sending; any other button closes the dialog
							// without action. The three permission flags from the dialog are
							// passed on to the server call.
							case R.id.btn_2:
								strHaoYouIds.clear();
								Log.d("jieShouYongHuMing22:  ",""+sourceList.size());
								for(int i=0;i<sourceList.size();i++){
									// Skips selected beans with a null name or an empty
									// haoYouYongHuId, then collects getHuanXinZhangHao.
									if (sourceList.get(i).isOk&&sourceList.get(i).getXianShiMing()!=null&&!TextUtils.isEmpty(sourceList.get(i).getHaoYouYongHuId())) {
										strHaoYouIds.add(sourceList.get(i).getHuanXinZhangHao());
									}
								}
								dialogHelper.showProgress();
								String haoYouIdTotal = "";
								// Joins with a trailing comma that is cut off below; for example,
								// "a","b" becomes "a,b," and then "a,b". An empty list stays "".
								for (int i=0; i<strHaoYouIds.size();i++){
									haoYouIdTotal += strHaoYouIds.get(i) + ",";
								}
								String woDeZiYuanIds = "";
								for (MyResc item : myResc){
									woDeZiYuanIds += item.getWoDeZiYuanId() + ",";
								}
								if (!TextUtils.isEmpty(haoYouIdTotal)){
									haoYouIdTotal = haoYouIdTotal.substring(0,haoYouIdTotal.length()-1);
								}
								Log.d("jieShouYongHuMing44:  ",""+haoYouIdTotal);
								if (!TextUtils.isEmpty(woDeZiYuanIds)){
									woDeZiYuanIds = woDeZiYuanIds.substring(0,woDeZiYuanIds.length()-1);
								}
								// Passing this routes the reply to sendMessageSuccess or
								// sendMessageSFail.
								asyModel.appFaSongWoDeZiYuan(woDeZiYuanIds, haoYouIdTotal,"", isCanCoy, isCanPrint, isCanDown, XuanZeContactsActivity.this);
								break;

							default:
								break;
						}
					}
				},isZiJiZiYuan, myResc);

			}else{
				Toast.makeText(this, "请选择联系人", Toast.LENGTH_SHORT).show();
			}
		}
	}
	@Override
	public void sendMessageSFail() {
		// On failure only the progress dialog is closed; the selections remain for another try.
		dialogHelper.dismissProgressDialog();
	}
	// 发送资源为环信的消息
	@Override
	public void sendMessageSuccess(String str) {
		try {
			JSONObject jsonObject = new JSONObject(str);
			if(jsonObject.optString("code").equals("1")){ //请求成功，发送资源
				// The list is read as a string and parsed again as a JSONArray.
				JSONArray json = new JSONArray(jsonObject.optString("list").toString());
				myResrcess = new ArrayList<>();
				for (int i = 0; i < json.length(); i++) {

					MyResc myResc = new MyResc();
					JSONObject item = (JSONObject) json.get(i);
					// optString yields "null" for a JSON null, and such values are stored as 0
					// instead of being read as numbers.
					if(item.optString("xueDuan").equalsIgnoreCase("null")){
						myResc.setXueDuan(0);
					}else{
						myResc.setXueDuan(item.optInt("xueDuan"));
					}
					if(item.optString("nianJi").equalsIgnoreCase("null")){
						myResc.setNianJi(0);
					}else{
						myResc.setNianJi(item.optInt("nianJi"));
					}
					if(item.optString("xueKe").equalsIgnoreCase("null")){
						myResc.setXueKe(0);
					}else{
						myResc.setXueKe(item.optInt("xueKe"));
					}
					// optDouble yields NaN when the key is missing.
					myResc.setJiaGe((float) item.optDouble("jiaGe"));
					myResc.setMiaoShu(item.optString("miaoShu"));
					myResc.setShiJuanDaTiZhuangTai(item.optInt("shiJuanDaTiZhuangTai"));
					myResc.setQunId(item.optString("qunId"));   /***群组id***/
					myResc.setZhangTai(item.optInt("zhangTai"));
					myResc.setFaSongLeiXing(item.optInt("faSongLeiXing")); // 1-个人发送，2-群组发送
					myResc.setToken(item.optString("token"));
					myResc.setSize((float)item.optDouble("size"));
					myResc.setZiYuanTuPianUrl(item.optString("ziYuanTuPianUrl"));
					myResc.setTuoZhanMing(item.optString("tuoZhanMing"));
					myResc.setZiYuanLeiXing(item.optInt("ziYuanLeiXing"));
					myResc.setWoDeZiYuanId(item.optString("woDeZiYuanId"));
					myResc.setWoDeZiYuanIdNew(item.optString("woDeZiYuanIdNew"));
					myResc.setZiYuanBiaoTi(item.optString("ziYuanBiaoTi"));
					myResc.setJieShouYongHuId(item.optString("jieShouYongHuId"));
					myResrcess.add(myResc);
				}
				// The timer only starts when at least one resource was parsed.
				if(myResrcess != null && myResrcess.size() > 0){
					int size = myResrcess.size();
					currentSize = 0;
					sendMessageTimmer(myResrcess);

				}

			}else{//资源发送失败
				dialogHelper.dismissProgressDialog();
				Toast.makeText(XuanZeContactsActivity.this, "发送消息失败", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * onSuccess increments totalSendCount and posts the all-sent message when it equals
	 * totalMsgCount.
	 */
	private int totalSendCount = 0;
	private int totalMsgCount = 0;
	/**
	 * Kept so that onDestroy can stop sending after the screen is gone.
	 */
	private Timer sendTimer;
	/**
	 * Marked volatile so that a value written by onError is visible to the timer thread, which
	 * reads it.
	 */
	private volatile boolean sendFailed = false;

	/**
	 * Builds messages only for resources whose getFaSongLeiXing is 1; others are skipped. The
	 * counter lives in a one-element array so the anonymous task can modify it.
	 */
	private void sendMessageTimmer(List<MyResc> myResrcess){
		List<EMMessage> messageList = new ArrayList<>();
		for (MyResc item : myResrcess) {
			if (item.getFaSongLeiXing() == 1) {
				//好友给好友发消息
				EMMessage message = sendMyMsgFriends(item,item.getJieShouYongHuId(),tokenStr);
				messageList.add(message);
			}
		}
		int[] num = {0};
		// Reset before each run, so a failure from an earlier batch does not affect this one.
		sendFailed = false;
		// A daemon timer, so its thread does not keep the process alive.
		Timer timer = new Timer(true);
		sendTimer = timer;
		// 每2秒发送一条，全部发完后通知界面
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				// One tick after the last send, the counter equals the size and the result is
				// posted. With 3 messages, sends happen at 0, 2 and 4 seconds and the result at 6;
				// with none, the result is posted at once.
				if (num[0] == messageList.size()){
					// Cancels both the timer thread and this task so that no further ticks run.
					timer.cancel();
					cancel();
					// Runs on the timer thread, so it goes through mHandler to reach the UI
					// thread. MESSAGE_MSG_ALL_SENDED is sent only if no message failed.
					mHandler.sendEmptyMessage(sendFailed ? MESSAGE_MSG_FAILED : MESSAGE_MSG_ALL_SENDED);
				}else {
					EMMessage message = messageList.get(num[0]++);
					EMChatManager.getInstance().sendMessage(message, XuanZeContactsActivity.this);
				}

			}
		};
		// Starts with no delay and repeats every 2000 ms.
		timer.schedule(task, 0, 2000);
	}

	/**
	 * Codes for the timer thread's final report to mHandler.
	 */
	private static final int MESSAGE_MSG_ALL_SENDED = 10;
	private static final int MESSAGE_MSG_FAILED = 11;

	/**
	 * An inner class, so it reaches the activity's dialogHelper and mContext; it uses the Looper
	 * of the thread that constructs it.
	 */
	private class WeakHandler extends Handler{

		public WeakHandler(XuanZeContactsActivity activity){

		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
				case MESSAGE_MSG_ALL_SENDED:
					if (this != null){
						// Closes the progress dialog and shows the success toast, then calls
						// finishiDelay with 2000.
						dialogHelper.dismissProgressDialog();
						Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
						finishiDelay(2000);
					}
					break;
				case MESSAGE_MSG_FAILED:
					dialogHelper.dismissProgressDialog();
					Toast.makeText(mContext, "发送消息失败", Toast.LENGTH_SHORT).show();
					break;
			}

		}
	}
	/***发送给好友消息***/
	public EMMessage sendMyMsgFriends(MyResc myResc,String yongHuId,String token) {
		// Builds a text message whose body is the resource title and adds each non-null field as a
		// string attribute; "" + turns numbers into text, for example 12.5f becomes "12.5".
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		TextMessageBody txtBody = new TextMessageBody(myResc.getZiYuanBiaoTi());
		message.addBody(txtBody);
		if (myResc.getJiaGe() != null) {
			message.setAttribute("jiaGe", "" + myResc.getJiaGe());
		}
		if (myResc.getMiaoShu() != null) {
			message.setAttribute("miaoShu", "" + myResc.getMiaoShu());
		}
		if (myResc.getNianJi() != null) {
			message.setAttribute("nianJi", "" + myResc.getNianJi());
		}
		if (myResc.getSize() != null) {
			message.setAttribute("size", "" + myResc.getSize());
		}
		if (myResc.getTuoZhanMing() != null) {
			message.setAttribute("tuoZhanMing", "" + myResc.getTuoZhanMing());
		}
		if (myResc.getWoDeZiYuanId() != null) {
			message.setAttribute("woDeZiYuanId", "" + myResc.getWoDeZiYuanId());
		}
		if (myResc.getWoDeZiYuanIdNew() != null) {
			message.setAttribute("woDeZiYuanIdNew", "" + myResc.getWoDeZiYuanIdNew());
		}
		if (myResc.getXueDuan() != null) {
			message.setAttribute("xueDuan", "" + myResc.getXueDuan());
		}
		if (myResc.getXueKe() != null) {
			message.setAttribute("xueKe", "" + myResc.getXueKe());
		}
		if (myResc.getZhangTai() != null) {
			message.setAttribute("zhangTai", "" + myResc.getZhangTai());
		}
		if (myResc.getZiYuanLeiXing() != null) {
			message.setAttribute("ziYuanLeiXing", "" + myResc.getZiYuanLeiXing());
		}
		if (myResc.getZiYuanBiaoTi() != null) {
			message.setAttribute("ziYuanBiaoTi", "" + myResc.getZiYuanBiaoTi());
		}
		if (myResc.getZiYuanTuPianUrl() != null) {
			message.setAttribute("ziYuanTuPianUrl", "" + myResc.getZiYuanTuPianUrl());
		}
		if (myResc.getShiJuanDaTiZhuangTai() != null) {
			message.setAttribute("shiJuanDaTiZhuangTai", "" + myResc.getShiJuanDaTiZhuangTai());
		}
		// The token attribute is added only when getToken has produced a non-empty value.
		if (token != null && !token.isEmpty()) {
			message.setAttribute("token", "" + token);
		}
		// The yongHuId parameter shadows the field; here it is the resource's getJieShouYongHuId,
		// which is set as the message receipt.
		message.setReceipt(yongHuId);
		return message;
	}

	@Override
	public void onSuccess() {
		// Called once per successfully sent message; the counter is never reset in the shown code.
		totalSendCount++;
		if(totalSendCount == totalMsgCount){
			mHandler.sendEmptyMessage(MESSAGE_MSG_ALL_SENDED);
		}
	}

	@Override
	public void onError(int mI, String mS) {
		// Only sets the flag; the timer reports failure at the end of the batch instead of
		// stopping it.
		sendFailed = true;

	}

	@Override
	public void onProgress(int mI, String mS) {

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any remaining sends so that no messages go out after the activity is destroyed.
		if (sendTimer != null) {
			sendTimer.cancel();
		}
		// Drops result messages still queued so that handleMessage does not touch the dialog or
		// show toasts afterwards.
		mHandler.removeCallbacksAndMessages(null);
		mHandler = null;
	}
}
