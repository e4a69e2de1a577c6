/*
 * Shows the classes of one listing passed in as listBean and lets the user activate a voucher into
 * one of them. A row's button opens the confirm dialog at once for most classes. For classes of
 * another institution that carry a voucher condition, it first fetches how much has already been
 * activated. initActionDialog fills one reused dialog and rebinds its OK button. Confirming posts
 * the activation with the child stored in VipHuiYuanListActivity's statics, and success opens
 * JiHuoSuccessfulActivity.
 */
package com.talretix.onehourparents.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.CommonLvAdapter;
import com.talretix.onehourparents.adapter.CommonLvViewHolder;
import com.talretix.onehourparents.bean.CodeAndMsgBean;
import com.talretix.onehourparents.bean.JiHuoBanJiListBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogUtil;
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
 * 课堂的全部班级（搜索结果里超过两个班级时打开），每个班级可把代金券激活进去，规则与 SouSuoVipKeTangActivity 相同。
 * Extras: yongHuDaiJinQuanId, mianZhi (double), erpJiGouId, banJiListBean (JiHuoBanJiListBean.ListEntity)。
 */
public class BanJiListActivity extends BaseActivity {

	private String yongHuDaiJinQuanId;
	private String erpJiGouId;
	/**
	 * Voucher face value, shown in the dialog.
	 */
	private double mianZhi;
	/**
	 * Required; without it the screen finishes at once.
	 */
	private JiHuoBanJiListBean.ListEntity listBean;

	/**
	 * Built on first use and then reused. The TextViews, layout and button below are looked up
	 * from it once and are set only after that first use.
	 */
	private Dialog actionDialog;
	private TextView tv_banji_mingcheng, tv_daijinjuan_jine, tv_banji_jihuo_jine;
	private LinearLayout ll_kejihuo_jine;
	private Button btn_ok;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banji_list);
		yongHuDaiJinQuanId = getIntent().getStringExtra("yongHuDaiJinQuanId");
		erpJiGouId = getIntent().getStringExtra("erpJiGouId");
		mianZhi = getIntent().getDoubleExtra("mianZhi", 0);
		listBean = (JiHuoBanJiListBean.ListEntity) getIntent().getSerializableExtra("banJiListBean");
		showView("全部班级", View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
		if (listBean == null) {
			finish();
			// Returning here skips all view setup, since everything below reads listBean.
			return;
		}

		((TextView) findViewById(R.id.tv_ketang_mingcheng)).setText(listBean.getName());
		((TextView) findViewById(R.id.tv_dizhi_juli)).setText(listBean.getDistrictStr() + " " + listBean.getJuLi() + "km");

		List<JiHuoBanJiListBean.ListEntity.CenterClassEntity> classes = listBean.getCenterClass();
		ListView lv_banji = (ListView) findViewById(R.id.lv_banji);
		lv_banji.setAdapter(new CommonLvAdapter<JiHuoBanJiListBean.ListEntity.CenterClassEntity>(mContext,
				classes == null ? new ArrayList<JiHuoBanJiListBean.ListEntity.CenterClassEntity>() : classes, R.layout.item_vip_banji) {
			@Override
			public void convert(CommonLvViewHolder holder, final JiHuoBanJiListBean.ListEntity.CenterClassEntity bean, int position) {
				holder.setText(R.id.tv_banji_mingcheng, bean.getClassName());
				holder.setText(R.id.tv_banji_nianji, bean.getNianJi());
				holder.setText(R.id.tv_banji_jiage, "￥" + bean.getPrice() + "元/课次");
				// 其他机构的班级且有抵用条件时显示最高抵用额
				if (bean.getVoucherConditionFlag() == 1 && !tongJiGou()) {
					holder.setViewVisibility(R.id.tv_diyong_jine, View.VISIBLE);
					holder.setText(R.id.tv_diyong_jine, "最高抵用￥" + bean.getVoucherLimit());
				} else {
					holder.setViewVisibility(R.id.tv_diyong_jine, View.GONE);
				}
				holder.setOnClickListener(R.id.btn_jihuo, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// These classes need the already-activated amount from the server before
						// the dialog can show what remains. All others get an uncapped dialog with
						// type 0.
						if (!tongJiGou() && bean.getVoucherConditionFlag() == 1) {
							huoQuBanJiYiJiHuoJinE(bean);
						} else {
							initActionDialog(bean, "0", 0);
						}
					}
				});
			}
		});
	}

	/** 班级属于发券的机构 */
	private boolean tongJiGou() {
		// An empty company id on the listing counts as another institution.
		return !TextUtils.isEmpty(listBean.getCompanyIdErp()) && listBean.getCompanyIdErp().equals(erpJiGouId);
	}

	private void huoQuBanJiYiJiHuoJinE(final JiHuoBanJiListBean.ListEntity.CenterClassEntity bean) {
		RequestParams params = new RequestParams();
		params.put("yongHuId", application.landUser.yongHuId);
		params.put("erpBanJiId", bean.getClassIdErp());
		LogUtils.i("URL_HUOQUBANJIYIJIHUOJINE>>  " + CommLinUtils.URL_HUOQUBANJIYIJIHUOJINE + "?" + params.toString());
		NetUtils.doPost(mContext, CommLinUtils.URL_HUOQUBANJIYIJIHUOJINE, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				// The reply is read as raw JSON. Code "1" carries yiJiHuoJinE, which is passed on
				// as text and parsed in initActionDialog.
				try {
					JSONObject object = new JSONObject(json);
					if ("1".equals(object.optString("code"))) {
						initActionDialog(bean, object.optString("yiJiHuoJinE"), 1);
					} else {
						showToast(object.optString("message"));
					}
				} catch (JSONException e) {
					// A reply that is not JSON shows the generic network error.
					showToast("网络出错了,稍后再试");
				}
			}

			@Override
			public void onFail(String json, Throwable e) {
			}

			@Override
			public void onProgress(int written, int totalSize) {
			}
		});
	}

	/** type 1：有激活上限，显示还可激活的金额。 */
	private void initActionDialog(final JiHuoBanJiListBean.ListEntity.CenterClassEntity bean, final String yiJiHuoJinE, final int type) {
		if (actionDialog == null) {
			actionDialog = DialogUtil.createNewDialogForContentView(mContext, R.layout.dialog_daijinquan_jihuo);
			tv_banji_mingcheng = (TextView) actionDialog.findViewById(R.id.tv_banji_mingcheng);
			tv_daijinjuan_jine = (TextView) actionDialog.findViewById(R.id.tv_daijinjuan_jine);
			tv_banji_jihuo_jine = (TextView) actionDialog.findViewById(R.id.tv_banji_jihuo_jine);
			ll_kejihuo_jine = (LinearLayout) actionDialog.findViewById(R.id.ll_kejihuo_jine);
			btn_ok = (Button) actionDialog.findViewById(R.id.btn_ok);
			actionDialog.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					actionDialog.dismiss();
				}
			});
		}
		tv_banji_mingcheng.setText(bean.getClassName());
		tv_daijinjuan_jine.setText(mianZhi + "元");
		// For a limit of 100 with "30" already activated, 70 remains. With "120", the result is
		// -20, which is shown as 0 and refused on OK.
		final double keJiHuoJinE = type == 1 ? bean.getVoucherLimit() - parse(yiJiHuoJinE) : 0;
		if (type == 1) {
			ll_kejihuo_jine.setVisibility(View.VISIBLE);
			// The double prints in Java's default form, for example 70.0元.
			tv_banji_jihuo_jine.setText((keJiHuoJinE < 0 ? 0 : keJiHuoJinE) + "元");
		} else {
			ll_kejihuo_jine.setVisibility(View.GONE);
			tv_banji_jihuo_jine.setText("没有限制");
		}
		// The listener is replaced on every show, so it acts on the current bean and type rather
		// than those of the dialog's first use.
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionDialog.dismiss();
				// Only the capped path is checked; type 0 always goes on to activation.
				if (type == 1 && keJiHuoJinE <= 0) {
					showToast("班级可激活的金额为0");
				} else {
					daiJinQuanJiHuoDaoBanJi(bean);
				}
			}
		});
		actionDialog.show();
	}

	/**
	 * Unparseable or null text counts as 0, so an unreadable yiJiHuoJinE leaves the full limit
	 * available.
	 */
	private static double parse(String money) {
		try {
			return Double.parseDouble(money);
		} catch (Exception e) {
			return 0;
		}
	}

	private void daiJinQuanJiHuoDaoBanJi(JiHuoBanJiListBean.ListEntity.CenterClassEntity bean) {
		// 孩子取自会员列表页选中的孩子
		if (TextUtils.isEmpty(VipHuiYuanListActivity.studentId) || TextUtils.isEmpty(VipHuiYuanListActivity.studentName)) {
			showToast("没有报班的孩子");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("xueShengIdErp", VipHuiYuanListActivity.studentIdErp);
		params.put("yongHuId", application.landUser.yongHuId);
		params.put("yongHuDaiJinQuanId", yongHuDaiJinQuanId);
		params.put("erpBanJiId", bean.getClassIdErp());
		params.put("erpBanJiMingCheng", bean.getClassName());
		params.put("xueShengId", VipHuiYuanListActivity.studentId);
		params.put("xueShengXingMing", VipHuiYuanListActivity.studentName);
		// Price and limit are sent as their string forms.
		params.put("keShiDanJia", bean.getPrice() + "");
		params.put("zuiGaoShiYongEDu", bean.getVoucherLimit() + "");
		// The institution and teaching-point ids come from the listing, not from the class.
		params.put("jiGouUuid", listBean.getCompanyIdErp());
		params.put("erpJiaoXueDianId", listBean.getSchoolIdErp());
		LogUtils.i("URL_DAIJINQUANJIHUODAOBANJI>>  " + CommLinUtils.URL_DAIJINQUANJIHUODAOBANJI + "?" + params.toString());
		NetUtils.doPost(mContext, CommLinUtils.URL_DAIJINQUANJIHUODAOBANJI, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				CodeAndMsgBean codeAndMsgBean = GsonUtils.json2Bean(json, CodeAndMsgBean.class);
				if (codeAndMsgBean != null && "1".equals(codeAndMsgBean.getCode())) {
					// Success opens JiHuoSuccessfulActivity; this screen stays open beneath it.
					startActivity(JiHuoSuccessfulActivity.class);
				} else {
					showToast(codeAndMsgBean == null ? "网络出错了,稍后再试" : codeAndMsgBean.getMessage());
				}
			}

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
