/*
 * Lists the institutions a parent can choose, loaded from URL_JIAZHANGXUANZEJIGOULIEBIAO, and
 * marks the one whose id is saved under "jiGouId". Tapping a row moves the isSelect flag to that
 * row, posts the chosen JiGouBean on EventBus and closes the screen. This class only reads the
 * saved id and never writes it. jiGouList is shared between the load callback, which sets it, and
 * the click listener, which reads it.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.SelectInstituction;
import com.talretix.onehourparents.bean.JiGouLieBiaoBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 我的课堂：选择当前机构。选中的机构以 JiGouLieBiaoBean.JiGouBean 发到 EventBus（MainUI 保存并回到首页），然后关闭。
 */
public class SelectInstituctionActivity extends BaseActivity {

	private SelectInstituction adapter;
	/**
	 * Null until a successful load. Rows only exist once it has been handed to the adapter, so the
	 * click listener can rely on it.
	 */
	private List<JiGouLieBiaoBean.JiGouBean> jiGouList;
	private TextView tv_wu_jigou;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_instituction);
		showView("我的课堂", View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
		tv_wu_jigou = (TextView) findViewById(R.id.tv_wu_jigou);
		ListView lv_jigou = (ListView) findViewById(R.id.lv_jigou);
		adapter = new SelectInstituction(mContext, R.layout.item_select_instituction);
		lv_jigou.setAdapter(adapter);
		lv_jigou.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Every flag is cleared first so that exactly one row is marked, however many were
				// flagged before.
				for (JiGouLieBiaoBean.JiGouBean bean : jiGouList) {
					bean.isSelect = false;
				}
				JiGouLieBiaoBean.JiGouBean selected = jiGouList.get(position);
				selected.isSelect = true;
				adapter.notifyDataSetChanged();
				// Posts the same object held in jiGouList, so subscribers receive that instance
				// with isSelect already true.
				EventBus.getDefault().post(selected);
				finish();
			}
		});
		getJiGou();
	}

	private void getJiGou() {
		RequestParams params = new RequestParams();
		params.put("yongHuId", application.landUser.yongHuId);
		LogUtils.i("家长选择机构列表>>>  " + CommLinUtils.URL_JIAZHANGXUANZEJIGOULIEBIAO + "?" + params.toString());
		showProgressDialog();
		NetUtils.doPost(mContext, CommLinUtils.URL_JIAZHANGXUANZEJIGOULIEBIAO, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				dismissProgressDialog();
				JiGouLieBiaoBean bean = GsonUtils.json2Bean(json, JiGouLieBiaoBean.class);
				if (bean != null && "1".equals(bean.code)) {
					jiGouList = bean.list;
					if (jiGouList != null) {
						// 当前保存的机构显示为选中
						String jiGouId = SharedPreferencesUtils.getString(mContext, "jiGouId", "");
						for (JiGouLieBiaoBean.JiGouBean jiGou : jiGouList) {
							jiGou.isSelect = jiGouId.length() > 0 && jiGouId.equals(jiGou.jiGouId);
						}
					}
					adapter.setDatas(jiGouList);
					// The empty notice follows the adapter's count after setDatas, not the raw
					// list.
					tv_wu_jigou.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
				} else {
					// A null parse shows the generic network message; otherwise the server's
					// message is shown and the list is left as it was.
					showToast(bean == null ? "网络出错了,稍后再试" : bean.message);
				}
			}

			@Override
			public void onFail(String json, Throwable error) {
				dismissProgressDialog();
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
