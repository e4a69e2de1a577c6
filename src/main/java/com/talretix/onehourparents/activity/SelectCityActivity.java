/*
 * Picks a city, either the one passed in extra "city" or one from the served-city list fetched
 * from URL_KAITONGFUWUCHENGSHI. Both kinds of tap go through xuanZe, which strips a trailing 市 and
 * returns the name with RESULT_OK. The current-city label is clickable only when a real city was
 * passed, not when it is empty or the 定位失败 placeholder.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.XuanZeCityAdapter;
import com.talretix.onehourparents.bean.SelectCityBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.view.GridViewLin;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

/**
 * 选择上课地址所在的城市。Extra "city"：当前城市（或"定位失败"）。选中后 RESULT_OK 带回 "city"
 * （去掉末尾的"市"，与定位得到的写法一致）。
 */
public class SelectCityActivity extends BaseActivity {

	private XuanZeCityAdapter adapter;
	private SelectCityBean mSelectCityBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_city);
		showView("选择城市", View.VISIBLE, View.INVISIBLE, View.INVISIBLE);

		// Kept final so the label's click listener can capture it.
		final String city = getIntent().getStringExtra("city");
		TextView tv_dangqian_city = (TextView) findViewById(R.id.tv_dangqian_city);
		tv_dangqian_city.setText(TextUtils.isEmpty(city) ? "定位失败" : city);
		if (!TextUtils.isEmpty(city) && !"定位失败".equals(city)) {
			tv_dangqian_city.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					xuanZe(city);
				}
			});
		}

		// The grid stays empty until the served-city request succeeds.
		GridViewLin gv_city = (GridViewLin) findViewById(R.id.gv_city);
		adapter = new XuanZeCityAdapter(mContext);
		gv_city.setAdapter(adapter);
		gv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				xuanZe(adapter.getItem(position).cityName);
			}
		});
		getKaiTongCity();
	}

	private void xuanZe(String cityName) {
		// The length check keeps a lone "市" from becoming empty: "北京市" returns "北京", and "市" is
		// returned unchanged.
		if (cityName.length() > 1 && cityName.endsWith("市")) {
			cityName = cityName.substring(0, cityName.length() - 1);
		}
		setResult(RESULT_OK, new Intent().putExtra("city", cityName));
		finish();
	}

	private void getKaiTongCity() {
		RequestParams params = new RequestParams();
		params.put("from", "kuKe");
		showProgressDialog();
		NetUtils.doPost(mContext, CommLinUtils.URL_KAITONGFUWUCHENGSHI, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				dismissProgressDialog();
				mSelectCityBean = GsonUtils.json2Bean(json, SelectCityBean.class);
				// Success means code "1". A null parse shows the generic network message and any
				// other code shows the server's message; either way the grid stays empty.
				if (mSelectCityBean != null && "1".equals(mSelectCityBean.code)) {
					adapter.setList(mSelectCityBean.list);
				} else {
					showToast(mSelectCityBean == null ? "网络出错了,稍后再试" : mSelectCityBean.message);
				}
			}

			@Override
			public void onFail(String json, Throwable error) {
				dismissProgressDialog();
				// The list is not retried; the user can only pick the current city or leave.
				showToast("网络出错了,稍后再试");
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
		});
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}
}
