/*
 * Builds a teacher-request form and posts it, either as a new request or as a rebooking of order
 * dingDanId. The stage spinner is filled from the application's cached stage list, and each stage
 * selection refills the grade and subject spinners through fillNianJiXueKe. When rebooking,
 * getYuanXuQiu loads the old request and stores its grade and subject codes in yuanNianJi and
 * yuanXueKe. It then selects the stage and refills, so those fields are set before fillNianJiXueKe
 * looks for them. tiJiao checks the three spinner positions and the address, then posts to the
 * new-request or rebooking URL.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.XueDuanNianJiXueKeListBean;
import com.talretix.onehourparents.bean.YuYueTeacherListBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.FilterUtil;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约老师：发布找老师的需求（学段、年级、学科，求单一指导或仅求视频文件，上课地址，描述），
 * 老师来抢单。带 extra dingDanId 时为再次预约：先取出原需求填好，提交到重新预约。
 */
public class YuYueTeacherActivity extends BaseActivity {

	private Spinner sp_xueduan;
	private Spinner sp_nianji;
	private Spinner sp_xueke;
	private RadioGroup rg_xuqiu_leixing;
	private EditText et_yuyue_dizhi;
	private EditText et_yuyue_miaoshu;

	/**
	 * Starts as an empty list, so the spinner setup and the index checks still work when the
	 * application has no cached stages.
	 */
	private List<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity> xueDuanList = new ArrayList<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity>();
	/**
	 * Null or empty means a new request; otherwise it selects the title, the initial load and the
	 * submit URL.
	 */
	private String dingDanId;
	/** 原需求的年级和学科，学段的年级、学科列表建好后再选中 */
	private String yuanNianJi;
	private String yuanXueKe;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yuyue_teacher_xuqiu);
		dingDanId = getIntent().getStringExtra("dingDanId");
		showView(TextUtils.isEmpty(dingDanId) ? "预约老师" : "再次预约", View.VISIBLE, View.GONE, View.GONE);
		sp_xueduan = (Spinner) findViewById(R.id.sp_yuyue_xueduan);
		sp_nianji = (Spinner) findViewById(R.id.sp_yuyue_nianji);
		sp_xueke = (Spinner) findViewById(R.id.sp_yuyue_xueke);
		rg_xuqiu_leixing = (RadioGroup) findViewById(R.id.rg_xuqiu_leixing);
		et_yuyue_dizhi = (EditText) findViewById(R.id.et_yuyue_dizhi);
		et_yuyue_miaoshu = (EditText) findViewById(R.id.et_yuyue_miaoshu);
		// The description accepts no emoji and at most 200 characters.
		et_yuyue_miaoshu.setFilters(new InputFilter[]{FilterUtil.FILTER_EMOJI, new InputFilter.LengthFilter(200)});

		XueDuanNianJiXueKeListBean bean = application.getXueDuanNianJiXueKeListBean();
		if (bean != null && bean.getXueDuanNianJiList() != null) {
			xueDuanList = bean.getXueDuanNianJiList();
		}
		List<String> names = new ArrayList<String>();
		for (XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity entity : xueDuanList) {
			names.add(entity.getName());
		}
		sp_xueduan.setAdapter(spinnerAdapter(names));
		sp_xueduan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Rebuilds the grade and subject lists for each stage the spinner settles on.
				fillNianJiXueKe(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		if (!xueDuanList.isEmpty()) {
			// Fills the grade and subject spinners at once instead of waiting for the listener. An
			// empty stage list leaves them empty, and tiJiao then stops at the stage check.
			fillNianJiXueKe(0);
		}
		findViewById(R.id.btn_yuyue_tijiao).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tiJiao();
			}
		});
		if (!TextUtils.isEmpty(dingDanId)) {
			// Loaded after the form is built, because the response selects entries in the spinners
			// set up above.
			getYuanXuQiu();
		}
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	private ArrayAdapter<String> spinnerAdapter(List<String> names) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, names);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	/** Grades and subjects of the chosen stage; keeps the original request's picks when rebooking. */
	private void fillNianJiXueKe(int position) {
		// position must be a valid index into xueDuanList; both callers pass either a spinner
		// position or a loop index over that list.
		XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity xueDuan = xueDuanList.get(position);
		List<String> nianJiNames = new ArrayList<String>();
		// Defaults to the first entry when no code matches, and if several match the last one
		// wins. A null yuanNianJi never matches, so a new request starts at index 0.
		int nianJiIndex = 0;
		if (xueDuan.getNianJiList() != null) {
			for (int i = 0; i < xueDuan.getNianJiList().size(); i++) {
				nianJiNames.add(xueDuan.getNianJiList().get(i).getName());
				if (xueDuan.getNianJiList().get(i).getCode().equals(yuanNianJi)) {
					nianJiIndex = i;
				}
			}
		}
		List<String> xueKeNames = new ArrayList<String>();
		int xueKeIndex = 0;
		if (xueDuan.getXueKeList() != null) {
			for (int i = 0; i < xueDuan.getXueKeList().size(); i++) {
				xueKeNames.add(xueDuan.getXueKeList().get(i).getName());
				if (xueDuan.getXueKeList().get(i).getCode().equals(yuanXueKe)) {
					xueKeIndex = i;
				}
			}
		}
		// New adapters replace the old lists outright, so a previous grade or subject pick is
		// dropped on each stage change.
		sp_nianji.setAdapter(spinnerAdapter(nianJiNames));
		sp_xueke.setAdapter(spinnerAdapter(xueKeNames));
		// setSelection is skipped for an empty list, which has no index 0.
		if (!nianJiNames.isEmpty()) {
			sp_nianji.setSelection(nianJiIndex);
		}
		if (!xueKeNames.isEmpty()) {
			sp_xueke.setSelection(xueKeIndex);
		}
	}

	/** 再次预约：取出原需求填入表单 */
	private void getYuanXuQiu() {
		RequestParams params = new RequestParams();
		params.put("dingDanId", dingDanId);
		LogUtils.i("URL_CHONGXINYUYUECHAXUNXIANGQING>> " + CommLinUtils.URL_CHONGXINYUYUECHAXUNXIANGQING + "?" + params.toString());
		showProgressDialog();
		NetUtils.doPost(mContext, CommLinUtils.URL_CHONGXINYUYUECHAXUNXIANGQING, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				dismissProgressDialog();
				YuYueTeacherListBean bean = GsonUtils.json2Bean(json, YuYueTeacherListBean.class);
				// Only code "1" with at least one row fills the form. Other answers show the
				// server message if there is one and leave the form blank, while dingDanId still
				// sends the submit to the rebooking URL.
				if (bean == null || !"1".equals(bean.code) || bean.list == null || bean.list.isEmpty()) {
					if (bean != null && !TextUtils.isEmpty(bean.message)) {
						showToast(bean.message);
					}
					return;
				}
				// Only the first row is used.
				YuYueTeacherListBean.YuYueTeacherBean xuQiu = bean.list.get(0);
				yuanNianJi = xuQiu.nianJi;
				yuanXueKe = xuQiu.xueKe;
				// Type "0" checks the video-only button; any other value, null included, checks
				// the guidance button.
				rg_xuqiu_leixing.check("0".equals(xuQiu.xuQiuLeiXing) ? R.id.rb_xuqiu_shipin : R.id.rb_xuqiu_zhidao);
				et_yuyue_dizhi.setText(xuQiu.shangKeDiZhi == null ? "" : xuQiu.shangKeDiZhi);
				// fillNianJiXueKe is called directly after setSelection, so the old grade and
				// subject are applied right away with yuanNianJi and yuanXueKe already set. If no
				// stage code matches, the spinners keep their current choice.
				for (int i = 0; i < xueDuanList.size(); i++) {
					if (xueDuanList.get(i).getCode().equals(xuQiu.xueDuan)) {
						sp_xueduan.setSelection(i);
						fillNianJiXueKe(i);
						break;
					}
				}
			}

			@Override
			public void onFail(String json, Throwable error) {
				dismissProgressDialog();
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
		});
	}

	private void tiJiao() {
		// Each position is checked against its backing list before use, so an empty spinner
		// (INVALID_POSITION, -1) stops here with a prompt.
		int xueDuanIndex = sp_xueduan.getSelectedItemPosition();
		if (xueDuanIndex < 0 || xueDuanIndex >= xueDuanList.size()) {
			showToast("请选择学段");
			return;
		}
		XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity xueDuan = xueDuanList.get(xueDuanIndex);
		int nianJiIndex = sp_nianji.getSelectedItemPosition();
		if (xueDuan.getNianJiList() == null || nianJiIndex < 0 || nianJiIndex >= xueDuan.getNianJiList().size()) {
			showToast("请选择年级");
			return;
		}
		int xueKeIndex = sp_xueke.getSelectedItemPosition();
		if (xueDuan.getXueKeList() == null || xueKeIndex < 0 || xueKeIndex >= xueDuan.getXueKeList().size()) {
			showToast("请选择学科");
			return;
		}
		// 0 仅求视频文件，1 求单一指导（要上课地址）
		String xuQiuLeiXing = rg_xuqiu_leixing.getCheckedRadioButtonId() == R.id.rb_xuqiu_shipin ? "0" : "1";
		String diZhi = et_yuyue_dizhi.getText().toString().trim();
		// Guidance requests need an address; video-only requests may leave it out.
		if ("1".equals(xuQiuLeiXing) && TextUtils.isEmpty(diZhi)) {
			showToast("请输入上课地址");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("yongHuId", application.landUser.getYongHuId());
		if (!TextUtils.isEmpty(dingDanId)) {
			params.put("dingDanId", dingDanId);
		}
		params.put("xueDuan", xueDuan.getCode());
		params.put("nianJi", xueDuan.getNianJiList().get(nianJiIndex).getCode());
		params.put("xueKe", xueDuan.getXueKeList().get(xueKeIndex).getCode());
		params.put("xuQiuLeiXing", xuQiuLeiXing);
		// The address goes out only when one was typed, video-only requests included, together
		// with the application's jingDuY and weiDuX values.
		if (!TextUtils.isEmpty(diZhi)) {
			params.put("shangKeDiZhi", diZhi);
			params.put("jingDu", application.jingDuY);
			params.put("weiDu", application.weiDuX);
		}
		String miaoShu = et_yuyue_miaoshu.getText().toString().trim();
		if (!TextUtils.isEmpty(miaoShu)) {
			params.put("miaoShu", miaoShu);
		}
		// Both cases send the same parameters; rebooking adds dingDanId above and posts to
		// URL_CHONGXINYUYUE.
		String url = TextUtils.isEmpty(dingDanId) ? CommLinUtils.URL_YUYUEJIAJIAOWITHOUTFUJIAN : CommLinUtils.URL_CHONGXINYUYUE;
		LogUtils.i("预约老师>> " + url + "?" + params.toString());
		showProgressDialog();
		NetUtils.doPost(mContext, url, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				dismissProgressDialog();
				try {
					JSONObject object = new JSONObject(json);
					showToast(object.optString("message"));
					// The server message is toasted either way; only code "1" returns RESULT_OK
					// and closes the screen.
					if ("1".equals(object.optString("code"))) {
						setResult(RESULT_OK);
						finish();
					}
				} catch (JSONException e) {
					showToast("提交失败，请稍后再试");
				}
			}

			@Override
			public void onFail(String json, Throwable error) {
				dismissProgressDialog();
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
		});
	}
}
