/*
 * Lists the districts for the id passed in as proviceID and stores the one tapped. The list comes
 * from SharedPreferences under that id when cached; otherwise a POST fetches it, and a successful
 * JSON reply is cached under the same key before filling Myadapter. Tapping a row writes the
 * district name and id to fixed preference keys, sets a boolean flag and finishes, so the choice
 * reaches other screens through preferences and not through an activity result.
 */
package com.talretix.onehourparents.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ListViewAdapter;
import com.talretix.onehourparents.bean.QuBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

public class Select_QuActivity extends BaseActivity {
	private Myadapter myadapter;
	/**
	 * Id read from the intent; it is sent as cityID and also serves as the cache key for the
	 * district JSON.
	 */
	private String proviceID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sheng_shi_xian_list);
		showView("请选择区", View.VISIBLE, View.INVISIBLE, View.INVISIBLE);


		proviceID = getIntent().getStringExtra("proviceID");
		ListView listview = (ListView) findViewById(R.id.listview);
		// A transparent selector hides the default press highlight on rows.
		listview.setSelector(android.R.color.transparent);
		myadapter = new Myadapter(mContext);
		listview.setAdapter(myadapter);
		getDataForNet();

	}
	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}
	/**
	 * 请求网络数据
	 */
	private void getDataForNet() {
		//1.先判断缓存中有没有,  
		final String qu = SharedPreferencesUtils.getString(mContext, proviceID, null);
		// Any non-empty cached string is parsed and shown without a network call, so once cached
		// the list is not refreshed here.
		if(!TextUtils.isEmpty(qu)){
			LogUtils.i("区的缓存");
			//有,就直接解析缓存中的数据
			QuBean quBean = GsonUtils.json2Bean(qu, QuBean.class);
			myadapter.setList(quBean.list);
		}else{
			//没有就从网络获取
			showProgressDialog();
			RequestParams params=new RequestParams();
			params.addBodyParameter("cityID", proviceID);
			application.doPost(CommLinUtils.URL_TONGGUOCITYIDHUOQUQU, params, new  DemoApplication.httpCallBack(){

				@Override
				public void onSuccess(ResponseInfo<String> arg0) {
					try{
					LogUtils.i("返回市:"+arg0.result);
					QuBean quBean = GsonUtils.json2Bean(arg0.result, QuBean.class);
					// Only a code "1" reply is cached and shown; other codes change nothing and
					// show no message.
					if(quBean.code.equals("1")){
						SharedPreferencesUtils.putString(mContext, proviceID, arg0.result);
						//数据填充到适配器中
						myadapter.setList(quBean.list);
					}
					}catch(Exception e){
						// Any exception while parsing or reading the reply lands here and shows a
						// retry message.
						showToast("网络出错了,稍后再试");
					}
					// Placed outside the try so the progress dialog closes on every success path.
					dismissProgressDialog();
				}

				@Override
				public void onFailure(HttpException arg0,String arg1) {
					LogUtils.i(arg1);
					dismissProgressDialog();
				}
			});
		}
	}
	class Holder{
		TextView text_pxixu;
		ImageView img_duihao;
		RelativeLayout rl_line;
	}
	class Myadapter extends ListViewAdapter<QuBean.QuZ>{

		public Myadapter(Context context) {
			super(context);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder;
			if(convertView==null){
				convertView = View.inflate(mContext, R.layout.item_paixu_list, null);
				holder = new Holder();
				holder.text_pxixu = (TextView) convertView.findViewById(R.id.text_pxixu);
				holder.img_duihao = (ImageView) convertView.findViewById(R.id.img_duihao);
				holder.rl_line = (RelativeLayout) convertView.findViewById(R.id.rl_line);
				convertView.setTag(holder);
			}else{
				holder = (Holder) convertView.getTag();
			}

			final QuBean.QuZ quZ = myList.get(position);
			holder.text_pxixu.setText(quZ.area);

			// Final copy for the click listener, since holder itself is not final.
			final Holder clickedHolder = holder;
			// The listener is replaced on every bind, so a recycled row acts on its current quZ.
			holder.rl_line.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					//设置为选中
					clickedHolder.img_duihao.setVisibility(View.VISIBLE);
					//把数据添加到sp中
					SharedPreferencesUtils.putString(mContext, "shouKeQuYuXian", quZ.area);
					// The district id is stored as the string the server sent, next to the name
					// stored under two keys.
					SharedPreferencesUtils.putString(mContext, "shouKeQuYuXian_int", quZ.areaID);
					SharedPreferencesUtils.putString(mContext, "fapiao_xian",quZ.area);
					// Written with every pick, just before the screen finishes.
					SharedPreferencesUtils.putBoolean(mContext, "shengshixianfanhui", true);
					finish();
				}
			});

			return convertView;
		}
	}

}
