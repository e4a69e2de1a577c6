/*
 * Searches the phone's contacts for a typed number or name, shows the matches with their status
 * from the server, and lets the user send an invitation. Contacts are read once on a background
 * thread at creation and posted into sourceList on the main thread. Pressing Enter runs
 * filterPhone over that list and passes any matches to getDataForNet. That request copies each
 * match's flag, avatar and user id from the response, sorts the matches by flag and fills
 * MyAdapter. The invite button opens YaoQingYanZhengActivity with request code 85, and its
 * returned number is passed back to this activity's caller.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ListViewAdapter;
import com.talretix.onehourparents.bean.PhoneContactBean;
import com.talretix.onehourparents.bean.ShouJiLianXiRenLieBiao;
import com.talretix.onehourparents.utils.CharacterParser;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.ContactUtil;
import com.talretix.onehourparents.utils.StatusBarUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchPhoneActivity extends BaseActivity implements View.OnClickListener {

	private EditText et_phone_search;
	private RelativeLayout rl_delete_phone;
	private ListView listView;
	/**
	 * All contacts read from the phone. It starts empty and is filled only after the background
	 * read posts its result, so a search before then reports that there are no contacts.
	 */
	private List<PhoneContactBean> sourceList;
	private MyAdapter adapter;
	private TextView tv_no_result;
	private ContactUtil contactUtil;
	/**
	 * Handles messages on the thread that creates the activity. Message 1 is sent when reading
	 * contacts throws SecurityException, and the loader also posts its result here.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				showToast("读取联系人权限被拒绝");
				break;
			default:
				break;
			}
		};
	};
	private CharacterParser mCharacterParser = CharacterParser.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_phone);
		line_title.setVisibility(View.GONE);
		findViewById(R.id.tv_back).setOnClickListener(this);
		et_phone_search = (EditText) findViewById(R.id.et_phone_search);
		rl_delete_phone = (RelativeLayout) findViewById(R.id.rl_delete_phone);
		rl_delete_phone.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listView);
		tv_no_result = (TextView) findViewById(R.id.tv_no_result);
		adapter = new MyAdapter(mContext);
		listView.setAdapter(adapter);

		// Only shows or hides the clear button; typing does not filter, and a search runs only on
		// Enter.
		et_phone_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() > 0) {
					rl_delete_phone.setVisibility(View.VISIBLE);
				} else {
					rl_delete_phone.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		et_phone_search.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter delivers both a down and an up event. Acting only on ACTION_DOWN runs one
				// search per press, and returning true keeps that event from the field's default
				// handling.
				if ((keyCode == KeyEvent.KEYCODE_ENTER)
						&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
					// 隐藏软键盘
					InputMethodManager imm = (InputMethodManager) mContext
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					}

					// Filtering needs non-empty trimmed text and a loaded contact list; when
					// either is missing, the user only sees a toast.
					if (!TextUtils.isEmpty(et_phone_search.getText()
							.toString().trim())) {
						// 过滤联系人
						if (sourceList != null && sourceList.size() > 0) {
							filterPhone();
						} else {
							showToast("您当前没有手机联系人!");
						}
					} else {
						showToast("输入号码不能为空!");
					}
					return true;
				}
				return false;
			}
		});

		// Both must exist before getPhoneContacts starts the thread that uses them.
		sourceList = new ArrayList<PhoneContactBean>();
		contactUtil = new ContactUtil(mContext);
		 getPhoneContacts();
	}
	
    @Override
    protected void setStatusBar() {
    	StatusBarUtils.setColor(this, getResources().getColor(R.color.main_green));
	}

	private void getPhoneContacts() {

		// Only SecurityException is caught; it becomes message 1 and a permission-denied toast.
		new Thread(new Runnable() {
			public void run() {
				try {
					final List<PhoneContactBean> contacts = contactUtil.getContacts();
					// Added on the main thread, where the list is read.
					mHandler.post(new Runnable() {
						public void run() {
							sourceList.addAll(contacts);
						}
					});
				} catch (SecurityException e) {
					mHandler.sendEmptyMessage(1);
				}
			}
		}).start();
	}
	
	//销毁Handler
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mHandler != null) {
			// Drops queued posts and messages, so contacts or a denial toast that arrive after
			// destruction are discarded.
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//邀请回调
		if(requestCode == 85 && resultCode == RESULT_OK){
			String shouJiHaoMa = data.getStringExtra("shouJiHaoMa");
			setResult(RESULT_OK ,new Intent().putExtra("shouJiHaoMa",shouJiHaoMa));
			finish();
		}
	}
	

	/**
	 * Matching is a plain, case-sensitive substring test, tried on the phone number, then the
	 * display name, then the string getSelling builds from that name. The first hit adds the
	 * contact, and continue keeps it from being added twice. For example, typing 138 keeps every
	 * contact whose number contains 138 anywhere.
	 */
	private void filterPhone() {

		String filterString = et_phone_search.getText().toString().trim();

		List<PhoneContactBean> filterList = new ArrayList<PhoneContactBean>();

		for (PhoneContactBean phoneContactBean : sourceList) {
			// 手机号包含即可
			if (phoneContactBean.Phone.indexOf(filterString) != -1) {
				filterList.add(phoneContactBean);
				continue;
			}
			// 姓名汉字包含
			if (phoneContactBean.getDisPlayName().indexOf(filterString) != -1) {
				filterList.add(phoneContactBean);
				continue;
			}
			// 姓名全拼包含
			if (mCharacterParser.getSelling(phoneContactBean.getDisPlayName())
					.indexOf(filterString) != -1) {
				filterList.add(phoneContactBean);
				continue;
			}
		}
		
		// The adapter is emptied first so old results vanish while the request runs. The list view
		// is shown now, but rows appear only if the server answers with code 1 and a non-empty
		// list.
		if (filterList.size() > 0) {
			//从网络获取到标识
			adapter.setList(new ArrayList<PhoneContactBean>());
			getDataForNet(filterList);
			tv_no_result.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			tv_no_result.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	
	  /** 
	 	* 网络获取数据，展示到列表 
	 	*/
	private void getDataForNet(final List<PhoneContactBean> list) {
		RequestParams params = new RequestParams();
		// Builds a comma-separated number list with no trailing comma; for example, phones 138 and
		// 139 give 138,139.
		String shouJiHaoMas = "";
		for (int i = 0; i < list.size(); i++) {
			if (i == (list.size() - 1)) {
				shouJiHaoMas += list.get(i).Phone;
			} else {
				shouJiHaoMas += list.get(i).Phone + ",";
			}
		}
		params.addBodyParameter("yongHuId",application.landUser.yongHuId);
		params.addBodyParameter("shouJiHaoMas",shouJiHaoMas);
		
		showProgressDialog();
		LogUtil.i("shouJiLianXiRenLieBiao>>>>>>          "+CommLinUtils.URL_SHOUJILIANXIRENLIEBIAO+"?yongHuId="+application.landUser.yongHuId+"&shouJiHaoMas="+shouJiHaoMas);
		application.doPost(CommLinUtils.URL_SHOUJILIANXIRENLIEBIAO, params, new DemoApplication.httpCallBack() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				LogUtil.i("手机联系人列表>>>>   "+arg0.result);
				ShouJiLianXiRenLieBiao shouJiLianXiRenLieBiao = GsonUtils.json2Bean(arg0.result, ShouJiLianXiRenLieBiao.class);
				
				if(shouJiLianXiRenLieBiao.code.equals("1")){
					List<PhoneContactBean> cache_list = shouJiLianXiRenLieBiao.list;
					if(cache_list != null && cache_list.size() > 0){
						// Fields are copied by position: the i-th response entry is applied to the
						// i-th filtered contact, so the response must follow the request order.
						// yongHuId is overwritten only when the response carries one.
						for(int i = 0 ; i < cache_list.size() ; i++){
							list.get(i).biaoZhi = cache_list.get(i).biaoZhi;
							list.get(i).touXiangUrl = cache_list.get(i).touXiangUrl;
							if(cache_list.get(i).yongHuId != null){
								list.get(i).yongHuId = cache_list.get(i).yongHuId;
							}
						}
						
						//对list重新排序  biaoZhi为 1 的排在前面
						Collections.sort(list,new Comparator<PhoneContactBean>(){
	
							@Override
							public int compare(PhoneContactBean cont0,
									PhoneContactBean cont1) {
								// "1" sorts first, "2" last, anything else in between.
								int r0 = cont0.biaoZhi.equals("1") ? 0 : (cont0.biaoZhi.equals("2") ? 2 : 1);
								int r1 = cont1.biaoZhi.equals("1") ? 0 : (cont1.biaoZhi.equals("2") ? 2 : 1);
								return r0 - r1;
							}
						});
		
						if(list.size() > 0){
							adapter.setList(list);
							tv_no_result.setVisibility(View.GONE);
							listView.setVisibility(View.VISIBLE);
						}else{
							tv_no_result.setVisibility(View.VISIBLE);
							listView.setVisibility(View.GONE);
						}
					}
				}else{
					// Any other code shows the server's message and leaves the list empty.
					showToast(shouJiLianXiRenLieBiao.message);
				}
				// The dialog opened before the request is closed on both the success and the
				// failure path; a failure shows nothing else.
				dismissProgressDialog();
			}
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				dismissProgressDialog();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.rl_delete_phone:// 清空编辑框
			et_phone_search.setText("");
			break;
		default:
			break;
		}
	}

	/**
	 * Holds a row's views in the row's tag, so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView tv_name, tv_yitianjia;
		Button btn_add;
	}

	/*
	 * 适配器
	 */
	class MyAdapter extends ListViewAdapter<PhoneContactBean> {

		public MyAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(SearchPhoneActivity.this.mContext).inflate(
						R.layout.adapter_phone_item, null);
				holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				holder.btn_add = (Button) convertView.findViewById(R.id.btn_add);// 邀请
				holder.tv_yitianjia = (TextView) convertView.findViewById(R.id.tv_yitianjia);// 已经邀请
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final PhoneContactBean bean = myList.get(position);
			holder.tv_name.setText(bean.DisPlayName);

			// Flags 1 and 0 show the invite button and flag 2 shows the already-invited label. A
			// row with any other flag keeps whatever visibility its recycled view last had.
			if (bean.biaoZhi.equals("1") || bean.biaoZhi.equals("0")) {
				holder.btn_add.setVisibility(View.VISIBLE);
				holder.tv_yitianjia.setVisibility(View.GONE);
			} else if (bean.biaoZhi.equals("2")) {
				holder.tv_yitianjia.setVisibility(View.VISIBLE);
				holder.btn_add.setVisibility(View.GONE);
			}

			// The listener is set again on every bind so that it captures this row's bean. The
			// greeting uses the user's real name, or the nickname when that is null.
			holder.btn_add.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(SearchPhoneActivity.this.mContext,YaoQingYanZhengActivity.class);
					intent.putExtra("shouJiHaoMa", bean.Phone);
					intent.putExtra("neiRong","我是"+(application.landUser.zhenShiXingMin == null ? application.landUser.niCheng : application.landUser.zhenShiXingMin));
					startActivityForResult(intent,85);
				}
			});

			return convertView;
		}
	}
}
