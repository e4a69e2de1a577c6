/*
 * Shows the cities of the province passed in the "provinceID" extra. Each province's list is
 * cached under its own preference key; when no cached list exists, the ID is posted to the server.
 * Tapping a city stores its name and ID and clears the stored district if the city changed. It
 * then opens the district screen with the city ID and finishes. The province screen that launches
 * it has already stored the province and emptied "fapiao_shi" when the province changed, so any
 * city picked after that also clears the district.
 */
package com.talretix.onehourparents.activity;

import android.content.Context;
import android.content.Intent;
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
import com.talretix.onehourparents.bean.ShiBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

/**
 *  发票-市
 */
public class Select_ShiActivity extends BaseActivity  {

	/**
	 * Read from the launching intent and used both in the cache key and as the request body
	 * parameter; if absent, the key becomes "shi_null".
	 */
	private String provinceID;
	private Myadapter myadapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sheng_shi_xian_list);
		showView("请选择市", View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
		provinceID = getIntent().getStringExtra("provinceID");

		ListView listview =(ListView) findViewById(R.id.listview);
		listview.setSelector(android.R.color.transparent); //去除点击之后留下的黑色背景
		myadapter = new Myadapter(mContext);
		listview.setAdapter(myadapter);
		getDataForNet();
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	/**
	 * 网络请求市的列表
	 */
	private void getDataForNet() {
		// Cities are cached per province, keyed by a prefixed province ID, and written under the
		// same key at the success step below.
		final String cacheKey = "shi_" + provinceID;
		// Example: province ID "11" reads and writes "shi_11", so switching provinces never shows
		// another province's cached cities.
		String shi = SharedPreferencesUtils.getString(mContext, cacheKey, null);
		if(!TextUtils.isEmpty(shi)){
			LogUtils.i("市的缓存");
			ShiBean bean_shi = GsonUtils.json2Bean(shi, ShiBean.class);
			myadapter.setList(bean_shi.list);
		}else{
			showProgressDialog();
			RequestParams params = new RequestParams();
			params.addBodyParameter("provinceID", provinceID);
			application.doPost(CommLinUtils.URL_TONGGUOPROVICEIDHUOQUSHI, params,new DemoApplication.httpCallBack() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					try {
						LogUtils.i("返回市:"+responseInfo.result);
						ShiBean bean = GsonUtils.json2Bean(responseInfo.result, ShiBean.class);
						// Only code "1" is cached and listed; other codes leave the list empty
						// silently, and parse errors show the toast.
						if(bean.code .equals( "1")){
							SharedPreferencesUtils.putString(mContext, cacheKey, responseInfo.result);
							myadapter.setList(bean.list);
						}
					} catch (Exception e) {
						showToast("网络出错了,稍后再试");
					}
					// Runs after the catch so the dialog always closes on a received response.
					dismissProgressDialog();
				}
				@Override
				public void onFailure(HttpException arg0, String arg1) {
					LogUtils.i(arg1);
					dismissProgressDialog();
				}
			});
		}
	}

	class Myadapter extends ListViewAdapter<ShiBean.ShiZ>{

		public Myadapter(Context ctx) {
			super(ctx);
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {
			Holder holder = null;
			if(view==null){
				view = View.inflate(mContext, R.layout.item_paixu_list, null);
				holder = new Holder();
				holder.text_pxixu =(TextView) view.findViewById(R.id.text_pxixu);
				holder.img_duihao =(ImageView) view.findViewById(R.id.img_duihao);
				holder.rl_line =(RelativeLayout) view.findViewById(R.id.rl_line);
				view.setTag(holder);
			}else{
				holder =(Holder) view.getTag();
			}

			final ShiBean.ShiZ shiZ = myList.get(position);
			holder.text_pxixu.setText(shiZ.city);

			final Holder holder2 = holder;
			// Rebound on every getView so a recycled row acts on its current city.
			holder.rl_line.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					/** 如果 相同的 市 则不执行, 不同则 清空 县的缓存 */
					String shi = SharedPreferencesUtils.getString(mContext, "fapiao_shi", "");
					// Example: stored "X", tapping "Y" resets the district; tapping "X" again
					// keeps it.
					if(!shi.equals(shiZ.city)){
						SharedPreferencesUtils.putString(mContext, "fapiao_xian", "");
					}

					holder2.img_duihao.setVisibility(View.VISIBLE);
					Intent intent = new Intent(mContext, Select_QuActivity.class);
					// The city ID is sent under the key "proviceID", the name the district screen
					// is given here.
					intent.putExtra("proviceID", shiZ.cityID);
					SharedPreferencesUtils.putString(mContext, "shouKeQuYuShi", shiZ.city);
					SharedPreferencesUtils.putString(mContext, "shouKeQuYuShi_int", shiZ.cityID);

					SharedPreferencesUtils.putString(mContext, "fapiao_shi", shiZ.city);
					startActivity(intent);
					// Finishing removes the city screen once the district screen is opened.
					finish();
				}
			});
			return view;
		}
	}

	/**
	 * Row view holder reused through the view tag, as in the province screen.
	 */
	class  Holder{
		TextView text_pxixu;
		ImageView img_duihao;
		RelativeLayout rl_line;
	}
}
