/*
 * Lists the logged-in user's children enrolled in the ERP and lets one be picked to continue
 * voucher activation. onCreate builds a one-text-row adapter over JSONObject rows. getDataForNet
 * then posts the user id to URL_ERPBAOBANHAIZILIEBIAO and replaces the rows with the response's
 * list array. Tapping a row stores that child's ids and name in the static fields, then opens
 * SouSuoVipKeTangActivity with this screen's extras copied over. The static fields are therefore
 * set before the next screen starts.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.CommonLvAdapter;
import com.talretix.onehourparents.adapter.CommonLvViewHolder;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员代金券激活：先选报班的孩子（ERP 学生），再搜索课堂选班级（SouSuoVipKeTangActivity、BanJiListActivity
 * 读这里选中的孩子）。Extras（原样交给搜索页）：yongHuDaiJinQuanId, erpJiGouId, erpJiaoXueDianId, mianZhi (double)。
 */
public class VipHuiYuanListActivity extends BaseActivity {

	/** 选中的孩子 */
	public static String studentId, studentName, studentIdErp;

	/**
	 * Starts empty; rows arrive only after the network call, and the click handler reads them back
	 * by position through getDatas.
	 */
	private CommonLvAdapter<JSONObject> mAdapter;
	/**
	 * Empty-list label; its visibility is changed only by a response with code "1".
	 */
	private View tv_vip_huiyuan_kong;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_huiyuan_list);
		showView("选择孩子", View.VISIBLE, View.GONE, View.GONE);
		tv_vip_huiyuan_kong = findViewById(R.id.tv_vip_huiyuan_kong);
		ListView lv_vip_huiyuan = (ListView) findViewById(R.id.lv_vip_huiyuan);
		mAdapter = new CommonLvAdapter<JSONObject>(mContext, new ArrayList<JSONObject>(), R.layout.view_textview) {
			@Override
			public void convert(CommonLvViewHolder holder, JSONObject bean, int position) {
				holder.setText(R.id.textview, bean.optString("xueShengXingMing"));
			}
		};
		lv_vip_huiyuan.setAdapter(mAdapter);
		lv_vip_huiyuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				JSONObject xueSheng = mAdapter.getDatas().get(position);
				// optString gives an empty string for a missing key, so a row without ids still
				// opens the search screen, carrying empty values.
				studentId = xueSheng.optString("xueShengId");
				studentName = xueSheng.optString("xueShengXingMing");
				studentIdErp = xueSheng.optString("xueShengIdErp");
				// putExtras(getIntent()) copies every extra this screen received into the search
				// screen's intent.
				startActivity(new Intent(mContext, SouSuoVipKeTangActivity.class).putExtras(getIntent()));
			}
		});
		getDataForNet();
	}

	/** 用户在 ERP 报班的孩子 */
	private void getDataForNet() {
		RequestParams params = new RequestParams();
		params.put("yongHuId", application.landUser.yongHuId);
		LogUtils.i("URL_ERPBAOBANHAIZILIEBIAO>>  " + CommLinUtils.URL_ERPBAOBANHAIZILIEBIAO + "?" + params.toString());
		NetUtils.doPost(mContext, CommLinUtils.URL_ERPBAOBANHAIZILIEBIAO, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				try {
					JSONObject object = new JSONObject(json);
					// Any code other than "1" shows the server message and keeps the current rows
					// and empty-label state.
					if (!"1".equals(object.optString("code"))) {
						showToast(object.optString("message"));
						return;
					}
					List<JSONObject> list = new ArrayList<JSONObject>();
					JSONArray array = object.optJSONArray("list");
					// A missing list array yields an empty list, which clears the rows and shows
					// the empty label.
					for (int i = 0; array != null && i < array.length(); i++) {
						list.add(array.getJSONObject(i));
					}
					mAdapter.setDatas(list);
					tv_vip_huiyuan_kong.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
				} catch (JSONException e) {
					showToast("网络出错了,稍后再试");
				}
			}

			// Transport failures show nothing and leave the rows unchanged.
			@Override
			public void onFail(String json, Throwable e) {
			}

			@Override
			public void onProgress(int written, int totalSize) {
			}
		});
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}
}
