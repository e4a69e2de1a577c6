/*
 * Shows a test report for the resource id passed in the WODEZIAYUANID extra. onCreate binds the
 * views, then goes straight to the empty state when the id is missing or blank. Otherwise it shows
 * a progress dialog and asks a TestReportPresenterImpl, which is given this activity as its view,
 * to load the report. The presenter answers through huoQuZiYuanCePingBaoGaoSuccess with the raw
 * JSON, or through huoQuZiYuanCePingBaoGaoFail. Both dismiss the dialog, then either fill the
 * report panel or swap it for the empty label through showEmpty.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.TestReportEntity;
import com.talretix.onehourparents.interfaceimpl.TestReportPresenterImpl;
import com.talretix.onehourparents.interfaces.TestReportPresenter;
import com.talretix.onehourparents.interfaces.TestReportView;
import com.talretix.onehourparents.xutls.GsonUtils;

/**
 * 测评报告：试卷（extra WODEZIAYUANID）的标题、得分和测评耗时。
 */
public class TestReportActivity extends BaseActivity implements TestReportView {
	/**
	 * Extra key the caller must set; it is read with getStringExtra, so the value has to be put as
	 * a String.
	 */
	public static final String WODEZIAYUANID = "woDeZiYuanId";

	private LinearLayout ll_report;
	private TextView tv_report_biaoti;
	private TextView tv_report_defen;
	private TextView tv_report_haoshi;
	private TextView tv_report_empty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_report_ceping);
		showView("测评报告", View.VISIBLE, View.GONE, View.GONE);
		ll_report = (LinearLayout) findViewById(R.id.ll_report);
		tv_report_biaoti = (TextView) findViewById(R.id.tv_report_biaoti);
		tv_report_defen = (TextView) findViewById(R.id.tv_report_defen);
		tv_report_haoshi = (TextView) findViewById(R.id.tv_report_haoshi);
		tv_report_empty = (TextView) findViewById(R.id.tv_report_empty);

		String woDeZiYuanId = getIntent().getStringExtra(WODEZIAYUANID);
		if (TextUtils.isEmpty(woDeZiYuanId)) {
			// Reuses the fail callback, so a missing id ends in the same empty state as a failed
			// load, with no request made.
			huoQuZiYuanCePingBaoGaoFail();
			return;
		}
		showProgressDialog();
		TestReportPresenter presenter = new TestReportPresenterImpl(this);
		presenter.huoQuZiYuanCePingBaoGao(woDeZiYuanId);
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	@Override
	public void huoQuZiYuanCePingBaoGaoSuccess(String res) {
		dismissProgressDialog();
		TestReportEntity entity = GsonUtils.json2Bean(res, TestReportEntity.class);
		// Only code "1" counts as success. If json2Bean gives null or the code differs, the server
		// message is shown when there is one, otherwise the fixed fallback text.
		if (entity == null || !"1".equals(entity.getCode())) {
			showToast(entity == null || TextUtils.isEmpty(entity.getMessage()) ? "获取测评报告失败" : entity.getMessage());
			showEmpty();
			return;
		}
		ll_report.setVisibility(View.VISIBLE);
		tv_report_empty.setVisibility(View.GONE);
		tv_report_biaoti.setText(entity.getShiJuanBiaoTi() == null ? "" : entity.getShiJuanBiaoTi());
		// The score keeps one decimal, so 87.25 shows as "87.3分". The time rounds to whole
		// minutes, so 12.6 shows as "13分钟".
		tv_report_defen.setText(String.format("%.1f分", entity.getDeFen()));
		tv_report_haoshi.setText("测评耗时: " + String.format("%.0f分钟", entity.getCePingHaoShi()));
	}

	@Override
	public void huoQuZiYuanCePingBaoGaoFail() {
		dismissProgressDialog();
		showEmpty();
	}

	/**
	 * Hides the report panel and shows the empty label, the reverse of the two visibility calls in
	 * the success path.
	 */
	private void showEmpty() {
		ll_report.setVisibility(View.GONE);
		tv_report_empty.setVisibility(View.VISIBLE);
	}
}
