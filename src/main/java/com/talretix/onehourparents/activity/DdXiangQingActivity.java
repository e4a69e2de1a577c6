/*
 * Shows one order's details. onCreate reads the order id and display flags from the Intent, hides
 * the content, and requests the order from the server. The response callback then fills every
 * section, picks button and action labels from the order's status string, and reveals the content.
 * All clicks arrive in onClick, which switches on view id. The bottom buttons and the title-bar
 * action branch again on the saved status, leading to other screens or to delete and confirm
 * requests. On success, those requests post an EventBus refresh event and close the screen.
 * mDingDan and dingDanZhuangTai stay null until a successful response with a non-empty list, so
 * most click paths expect the load to have finished.
 */
package com.talretix.onehourparents.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaiduMapActivity;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.DingDanBean;
import com.talretix.onehourparents.bean.LandBean;
import com.talretix.onehourparents.event.EventBusBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.utils.StringLinUtils;
import com.talretix.onehourparents.utils.ToolLinlUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class DdXiangQingActivity extends BaseActivity {

	/**
	 * These fields are filled by ButterKnife.bind in onCreate and nulled when the bindings are
	 * cleared; they are null before bind runs.
	 */
	@BindView(R.id.img_back)
	ImageView imgBack;
	@BindView(R.id.tv_back_title)
	TextView tvBackTitle;
	@BindView(R.id.ll_back)
	LinearLayout llBack;
	@BindView(R.id.tv_action)
	TextView tvAction;
	@BindView(R.id.rl_more_setting)
	RelativeLayout rlMoreSetting;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.btn_state1)
	Button btnState1;
	@BindView(R.id.btn_state2)
	Button btnState2;
	@BindView(R.id.ll_bottom_btn)
	LinearLayout llBottomBtn;
	@BindView(R.id.tv_total_money)
	TextView tvTotalMoney;
	@BindView(R.id.tv_go_pay)
	TextView tvGoPay;
	@BindView(R.id.ll_bottom_gopay)
	LinearLayout llBottomGopay;
	@BindView(R.id.fl_fragment)
	FrameLayout flFragment;
	@BindView(R.id.tv_dingdan_state)
	TextView tvDingdanState;
	@BindView(R.id.tv_dingdan_jine)
	TextView tvDingdanJine;
	@BindView(R.id.img_call_teacher)
	ImageView imgCallTeacher;
	@BindView(R.id.img_msg_teacher)
	ImageView imgMsgTeacher;
	@BindView(R.id.iv_kechengxinxi_arrow)
	ImageView ivKechengxinxiArrow;
	@BindView(R.id.tv_xueduan_nianji_kemu)
	TextView tvXueduanNianjiKemu;
	@BindView(R.id.iv_tip)
	ImageView ivTip;
	@BindView(R.id.tv_zongkeshi)
	TextView tvZongkeshi;
	@BindView(R.id.tv_zongkeci)
	TextView tvZongkeci;
	@BindView(R.id.iv_kecianpai_arrow)
	ImageView ivKecianpaiArrow;
	@BindView(R.id.ll_keci_anpai)
	LinearLayout llKeciAnpai;
	@BindView(R.id.tv_liuyan)
	TextView tvLiuyan;
	@BindView(R.id.iv_voice)
	ImageView ivVoice;
	@BindView(R.id.tv_voice_length)
	TextView tvVoiceLength;
	@BindView(R.id.rl_voice)
	RelativeLayout rlVoice;
	@BindView(R.id.iv_feiyongxinxi_arrow)
	ImageView ivFeiyongxinxiArrow;
	@BindView(R.id.tv_dingdan_bianhao)
	TextView tvDingdanBianhao;
	@BindView(R.id.tv_xiadan_shijian)
	TextView tvXiadanShijian;
	@BindView(R.id.tv_daijinjuan_dikou)
	TextView tvDaijinjuanDikou;
	@BindView(R.id.tv_shifu_jine)
	TextView tvShifuJine;
	@BindView(R.id.ll_daijinjuan)
	LinearLayout ll_daijinjuan;

	@BindView(R.id.ll_tupian_list)
	LinearLayout ll_tupian_list;
	@BindView(R.id.cir_touXiang)
	ImageView cir_touXiang;
	@BindView(R.id.tv_laoshi_mingzi)
	TextView tv_laoshi_mingzi;
	@BindView(R.id.ll_kecheng_xinxi)
	LinearLayout ll_kecheng_xinxi;
	@BindView(R.id.ll_feiyong_xinxi)
	LinearLayout ll_feiyong_xinxi;
	@BindView(R.id.ll_qita_xuqiu)
	LinearLayout ll_qita_xuqiu;
	@BindView(R.id.iv_qitaxuqiu_arrow)
	ImageView iv_qitaxuqiu_arrow;
	@BindView(R.id.scrollview)
	ScrollView scrollview;
	@BindView(R.id.ll_qq)
	LinearLayout ll_qq;
	@BindView(R.id.tv_qq)
	TextView tv_qq;

	// 定义
	private boolean isPlaying = false;
	/**
	 * URL of the first voice note in the response. It stays null when the order has none, and
	 * rl_voice then keeps the visibility the layout gives it.
	 */
	private String voiceFilePath;
	/**
	 * Playback player: playVoice creates a new one for each play, and it is released on
	 * completion, on a setup error, or in stopPlayVoice.
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * Frame animation taken from ivVoice while audio plays; stopPlayVoice stops it and puts the
	 * static icon back.
	 */
	AnimationDrawable voiceAnimation;
	/**
	 * Kept in a field so that the dialog's own positive button can dismiss it.
	 */
	private AlertDialog phoneAlertDialog;
	/**
	 * Lesson rows of the loaded order; each becomes one inflated row in llKeciAnpai.
	 */
	private List<DingDanBean.shangKeShiJian> keCiList;
	/**
	 * Picture URLs in server order; every thumbnail passes this whole list and its own index to
	 * the viewer.
	 */
	private ArrayList<String> xiangCeList;
	/**
	 * Square thumbnail size, computed once in onCreate before any response arrives.
	 */
	LinearLayout.LayoutParams itemLayoutParams;
	private AlertDialog alertDialog_cancel;

	/**
	 * From the Intent extra of the same name; it is sent with every request and passed on to the
	 * follow-up screens.
	 */
	private String dingDanId;// 订单id
	/**
	 * Status code string copied from the response. It drives the labels set in getDataForNet and
	 * the branches in onClick, and it is null until a successful load.
	 */
	String dingDanZhuangTai;// 订单状态
	/**
	 * Intent extra; only the exact value "yuYue" switches the screen to the pay-now layout.
	 */
	private String yuYue;// 预约
	private Intent intent;
	/**
	 * Intent extra with default 0; the value 1 appends a suffix to the teacher's name.
	 */
	int banZhuRenBiaoZh;
	DingDanBean.DingDan mDingDan;
	DingDanBean dingDanBean;
	private int isZhujiao = 0;
	/**
	 * Intent extra "leixing" with default 0. The value 3 changes the teacher header text and shows
	 * primecourseName instead of the joined stage, grade and subject text.
	 */
	private int mLeixing;
	@BindView(R.id.tv_teacher)
	TextView mTvTeacher;
	@BindView(R.id.rl_kechengxinxi_arrow)
	RelativeLayout mRlKechengxinxiArrow;
	@BindView(R.id.tv_haizi)
	TextView mTvHaizi;
	@BindView(R.id.rl_kecianpai_arrow)
	RelativeLayout mRlKecianpaiArrow;
	@BindView(R.id.rl_qitaxuqiu_arrow)
	RelativeLayout mRlQitaxuqiuArrow;
	@BindView(R.id.rl_feiyongxinxi_arrow)
	RelativeLayout mRlFeiyongxinxiArrow;
	@BindView(R.id.ll_shifu)
	LinearLayout mLlShifu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		// Must come after setContentView so that the ids exist; every @BindView field is null
		// before this line.
		ButterKnife.bind(this);

		line_title.setVisibility(View.GONE);

		tvBackTitle.setText("订单");
		tvTitle.setText("订单详情");

		// Both bottom bars start hidden, and the yuYue check below shows exactly one of them.
		llBottomBtn.setVisibility(View.GONE);
		llBottomGopay.setVisibility(View.GONE);

		dingDanId = getIntent().getStringExtra("dingDanId");
		banZhuRenBiaoZh = getIntent().getIntExtra("banZhuRenBiaoZh", 0);// 班主任标志
		yuYue = getIntent().getStringExtra("yuYue");
		mLeixing = getIntent().getIntExtra("leixing", 0);
		if (mLeixing == 3) {
			mTvTeacher.setText("助教信息");
		} else {
			mTvTeacher.setText("老师信息");
		}

		// isEmpty guards against a missing extra. Any other value, or none, takes the detail
		// layout, which shows the paid amount and the two-button bar.
		if (!TextUtils.isEmpty(yuYue) && yuYue.equals("yuYue")) {
			llBottomGopay.setVisibility(View.VISIBLE);
			tvTitle.setText("确认订单");
			tvShifuJine.setVisibility(View.GONE);
		} else {
			tvTitle.setText("订单详情");
			tvShifuJine.setVisibility(View.VISIBLE);
			llBottomBtn.setVisibility(View.VISIBLE);
		}

		itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Four thumbnails fit one row. With DemoApplication.width 1080 and dip2px returning 105,
		// each side is (1080 - 105) / 4 = 243 px; integer division drops the remainder.
		itemLayoutParams.width = (DemoApplication.width - ToolLinlUtils.dip2px(mContext, 35)) / 4;
		itemLayoutParams.height = itemLayoutParams.width;

		// The content stays hidden until a response is applied. If the request fails or the
		// reply's code is not "1", the scroll view is never revealed.
		flFragment.setVisibility(View.GONE);
		scrollview.setVisibility(View.GONE);

		// Asynchronous: this returns at once, and the callback fills the views later.
		getDataForNet();

	}

	@Override
	protected void setStatusBar() {
		// title_order has no bound field, so it is looked up directly; fitsSystemWindows makes it
		// pad itself for the status bar.
		findViewById(R.id.title_order).setFitsSystemWindows(true);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Stops the audio and the animation when the screen leaves the foreground, so playback
		// does not continue behind another screen.
		if (isPlaying) {
			stopPlayVoice();
		}

	}

	/**
	 * Posts the order id. On a reply with code "1", it fills the page from the first element of
	 * list and ignores any others. The progress dialog is dismissed on both the success and the
	 * failure path.
	 */
	private void getDataForNet() {
		showProgressDialog();
		RequestParams params = new RequestParams();
		params.put("dingDanId", dingDanId);
		LogUtils.i("URL_DINGDANXIANGQING>>>" + CommLinUtils.URL_DINGDANXIANGQING + "?" + params.toString());
		NetUtils.doPost(mContext, CommLinUtils.URL_DINGDANXIANGQING, params, new HttpCallBack() {

			@Override
			public void onProgress(int bytesWritten, int totalSize) {

			}

			@Override
			public void onOk(String json) {
				// The whole body is parsed at once; only the code field decides whether the page
				// is filled.
				dingDanBean = GsonUtils.json2Bean(json, DingDanBean.class);

				if ("1".equals(dingDanBean.code)) {

					// With a missing or empty list nothing is filled, but the content is still
					// revealed below because the code was "1".
					if (dingDanBean.list != null && dingDanBean.list.size() > 0) {
						mDingDan = dingDanBean.list.get(0);
						// Only shouKeLeiXing "3" shows the ll_qq row with qqHaoMa; any other value
						// hides it.
						if ("3".equals(mDingDan.shouKeLeiXing)) {
							ll_qq.setVisibility(View.VISIBLE);
							tv_qq.setText(mDingDan.qqHaoMa);
						} else {
							ll_qq.setVisibility(View.GONE);
						}

						// For dingDanLaiYuan "1", the voucher row and both amount texts are
						// hidden. The voucher row's visibility is set again further down by the
						// same rule.
						if ("1".equals(mDingDan.dingDanLaiYuan)) {
							ll_daijinjuan.setVisibility(View.GONE);
							tvDingdanJine.setVisibility(View.GONE);
							tvShifuJine.setVisibility(View.GONE);
						}

						// 语音

						if (mDingDan.dingDanYuYinList != null && mDingDan.dingDanYuYinList.size() > 0) {
							// Only the first voice entry is used, and only if its URL is
							// non-empty.
							if (!TextUtils.isEmpty(mDingDan.dingDanYuYinList.get(0).yuYinUrl)) {
								rlVoice.setVisibility(View.VISIBLE);
								voiceFilePath = mDingDan.dingDanYuYinList.get(0).yuYinUrl;
								// The length label fills in later, once the asynchronous prepare
								// inside voiceLength finishes.
								voiceLength(voiceFilePath);
							}
						}

						// 图片列表
						if (mDingDan.dingDanTuPianList != null && mDingDan.dingDanTuPianList.size() > 0) {
							ll_tupian_list.setVisibility(View.VISIBLE);
							// The whole URL list is built before any view is made, so every
							// thumbnail shares the complete list it hands to the viewer.
							xiangCeList = new ArrayList<String>();
							for (int i = 0; i < mDingDan.dingDanTuPianList.size(); i++) {
								xiangCeList.add(mDingDan.dingDanTuPianList.get(i).tuPianUrl);
							}
							for (int pos = 0; pos < xiangCeList.size(); pos++) {
								ll_tupian_list.addView(addImageView(xiangCeList.get(pos), pos, xiangCeList));
							}
						} else {
							ll_tupian_list.setVisibility(View.GONE);
						}

						// 课次安排
						if (mDingDan.shangKeShiJian != null && mDingDan.shangKeShiJian.size() > 0) {
							// addKeCiItem also reads mDingDan, so mDingDan must be assigned before
							// this loop runs, as it is above.
							keCiList = mDingDan.shangKeShiJian;
							for (int pos = 0; pos < keCiList.size(); pos++) {
								llKeciAnpai.addView(addKeCiItem(keCiList.get(pos), pos));
							}
						}

						dingDanZhuangTai = mDingDan.dingDanZhuangTai;
						ImageLoader.getInstance().displayImage(mDingDan.touXiangUrl, cir_touXiang, ImageTools.getFadeOptionsOfRound(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
						if (banZhuRenBiaoZh == 1) {
							// An empty name stays empty instead of showing the suffix on its own.
							tv_laoshi_mingzi.setText(TextUtils.isEmpty(mDingDan.xianShiMing) ? "" : mDingDan.xianShiMing + "(班主任)");
						} else {
							tv_laoshi_mingzi.setText(TextUtils.isEmpty(mDingDan.xianShiMing) ? "" : mDingDan.xianShiMing);
						}

						String xueDuan = NianJiXueKeUtil.xueDuan(mDingDan.xueDuan);
						String nianJi = NianJiXueKeUtil.nianJi(mDingDan.nianJi);
						String xueKe = NianJiXueKeUtil.xueKe(mDingDan.xueKe);
						if (mLeixing == 3) {
							tvXueduanNianjiKemu.setText(mDingDan.primecourseName);
						} else {
							// NianJiXueKeUtil turns the three codes into text. replace then
							// removes that literal wherever it appears in the joined string.
							tvXueduanNianjiKemu.setText((xueDuan + nianJi + xueKe).replace("不限", ""));
						}

						tvZongkeshi.setText(TextUtils.isEmpty(mDingDan.newZongKeShi) ? "" : mDingDan.newZongKeShi);
						tvZongkeci.setText(mDingDan.keCi);
						tvDingdanBianhao.setText(mDingDan.dingDanBianHao);
						tvXiadanShijian.setText(mDingDan.chuangJianShiJian);
						// A missing voucher amount shows zero and hides the row.
						if (TextUtils.isEmpty(mDingDan.daiJinQuanZongFeiYong)) {
							ll_daijinjuan.setVisibility(View.GONE);
							tvDaijinjuanDikou.setText("￥0");
						} else {
							ll_daijinjuan.setVisibility("1".equals(mDingDan.dingDanLaiYuan) ? View.GONE : View.VISIBLE);
							tvDaijinjuanDikou.setText("￥" + mDingDan.daiJinQuanZongFeiYong);
						}
						tvShifuJine.setText("￥" + mDingDan.shiJiFuKuanZongFeiYong);
						// Float.parseFloat throws on null or non-numeric text, so
						// dingDanZongFeiYong must be a number for the lines below to run.
						float zongfeiyong = Float.parseFloat(mDingDan.dingDanZongFeiYong);

						// Totals of zero or less print as 0.00. For example, "-5" shows 0.00 and
						// "120.5" shows 120.50, both at two decimals.
						if (zongfeiyong <= 0) {
							tvDingdanJine.setText(Html.fromHtml("订单金额:  <font color=#eb2126>￥" + String.format("%.2f", Float.parseFloat("0")) + "</font>"));
						} else {
							tvDingdanJine.setText(Html.fromHtml("订单金额:  <font color=#eb2126>￥" + String.format("%.2f", Float.parseFloat(zongfeiyong + "")) + "</font>"));
						}
						tvTotalMoney.setText("￥" + String.format("%.2f", Float.parseFloat(zongfeiyong + "")));
						if (!TextUtils.isEmpty(mDingDan.dingDanMiaoShu)) {
							tvLiuyan.setText(mDingDan.dingDanMiaoShu);
						} else {
							tvLiuyan.setText("暂无其他需求");
						}

						// Sets the status text and labels. Statuses "1", "6" and "10" leave
						// llBottomBtn as onCreate set it, every listed status except "1", "3", "6"
						// and "8" sets a title-bar action label, and an unlisted status changes
						// nothing. A null status throws here, because a switch on a String calls
						// hashCode.
						switch (dingDanZhuangTai) {
						case "1":
							String zhuangtai = "待支付";
							btnState1.setText("取消订单");
							btnState2.setText("确认支付");
							tvDingdanState.setText(zhuangtai);
							break;
						case "2":
							zhuangtai = "已关闭";
							tvAction.setText("删除订单");
							tvDingdanState.setText(zhuangtai);
							llBottomBtn.setVisibility(View.GONE);
							break;
						case "3":
							zhuangtai = "投诉处理维护中";
							llBottomBtn.setVisibility(View.GONE);
							tvDingdanState.setText(zhuangtai);
							break;
						case "4":
							zhuangtai = "已支付";
							tvAction.setText("取消订单");
							llBottomBtn.setVisibility(View.GONE);
							tvDingdanState.setText(zhuangtai);
							break;
						case "5":
							zhuangtai = "待授课";
							tvAction.setText("取消订单");
							llBottomBtn.setVisibility(View.GONE);
							tvDingdanState.setText(zhuangtai);
							break;
						case "6":
							zhuangtai = "已支付";
							btnState1.setText("申诉");
							btnState2.setText("确认授课");
							tvDingdanState.setText(zhuangtai);
							break;
						case "7":
							zhuangtai = "订单完成";
							tvAction.setText("再次下单");
							tvDingdanState.setText(zhuangtai);
							llBottomBtn.setVisibility(View.GONE);
							break;
						case "8":
							zhuangtai = "投诉已处理完成";
							btn_text.setVisibility(View.GONE);
							llBottomBtn.setVisibility(View.GONE);
							tvDingdanState.setText(zhuangtai);
							break;
						case "9":
							zhuangtai = "响应过期";
							tvAction.setText("再次下单");
							llBottomBtn.setVisibility(View.GONE);
							tvDingdanState.setText(zhuangtai);
							break;
						case "10":
							zhuangtai = "已取消";
							tvAction.setText("再次下单");
							tvDingdanState.setText(zhuangtai);
							btnState1.setText("再次下单");
							break;
						case "11":
							zhuangtai = "已过期";
							tvAction.setText("再次下单");
							tvDingdanState.setText(zhuangtai);
							llBottomBtn.setVisibility(View.GONE);
							break;
						case "12":
							zhuangtai = "取消需求";
							tvAction.setText("再次下单");
							tvDingdanState.setText(zhuangtai);
							llBottomBtn.setVisibility(View.GONE);
							break;
						}

						// For dingDanLaiYuan "1", the action text shows only for status "2" and is
						// hidden for all others.
						if (!TextUtils.isEmpty(mDingDan.dingDanLaiYuan) && mDingDan.dingDanLaiYuan.equals("1")) {// 商城订单

							if ("2".equals(dingDanZhuangTai)) {
								tvAction.setVisibility(View.VISIBLE);
							} else {
								tvAction.setVisibility(View.GONE);
							}

							flFragment.setVisibility(View.GONE);
						}
					}
					// Reached for every reply with code "1", including one whose list was empty.
					flFragment.setVisibility(View.VISIBLE);
					scrollview.setVisibility(View.VISIBLE);

				} else {
					showToast(dingDanBean.message);
				}

				dismissProgressDialog();
			}

			@Override
			public void onFail(String content, Throwable error) {
				dismissProgressDialog();
			}
		});
	}

	/**
	 * 课次安排
	 */
	private View addKeCiItem(final DingDanBean.shangKeShiJian mshangKeShiJian, int pos) {
		// Inflated without a parent, so the row takes its layout params from llKeciAnpai when
		// addView attaches it.
		View view = getLayoutInflater().inflate(R.layout.item_yuyue_keci, null);

		LinearLayout ll_xinxi = (LinearLayout) view.findViewById(R.id.ll_xinxi);
		LinearLayout ll_classroom_address = (LinearLayout) view.findViewById(R.id.ll_classroom_address);
		LinearLayout ll_service_money = (LinearLayout) view.findViewById(R.id.ll_service_money);
		LinearLayout ll_class_unit_price = (LinearLayout) view.findViewById(R.id.ll_class_unit_price);
		LinearLayout ll_total_money = (LinearLayout) view.findViewById(R.id.ll_total_money);
		// 图标
		ImageView img_loc = (ImageView) view.findViewById(R.id.img_loc);// 位置
		// 左
		TextView tv_number = (TextView) view.findViewById(R.id.tv_number);// 序号
		TextView tv_service = (TextView) view.findViewById(R.id.tv_service);// 服务费
		TextView tv_danjia = (TextView) view.findViewById(R.id.tv_danjia);// 课时单价
		TextView tv_zongjia = (TextView) view.findViewById(R.id.tv_zongjia);// 课次总价
		// 中
		TextView tv_year_month_day = (TextView) view.findViewById(R.id.tv_year_month_day);// 年月日
		TextView tv_week = (TextView) view.findViewById(R.id.tv_week);// 星期
		TextView tv_time = (TextView) view.findViewById(R.id.tv_time);// 几点
		TextView tv_time_length = (TextView) view.findViewById(R.id.tv_time_length);// 时长
		// 右
		TextView tv_classroom_address = (TextView) view.findViewById(R.id.tv_classroom_address);// 教室地址
		TextView tv_service_money = (TextView) view.findViewById(R.id.tv_service_money);// 服务费钱
		TextView tv_class_unit_price = (TextView) view.findViewById(R.id.tv_class_unit_price);// 课时单价
		TextView tv_total_money = (TextView) view.findViewById(R.id.tv_total_money);// 课次总价

		// The row's navigation entry is always hidden on this screen.
		view.findViewById(R.id.rl_go_point).setVisibility(View.GONE);
		ImageView icon_go_point = (ImageView) view.findViewById(R.id.icon_go_point);
		// 判断是否显示定位图标
		if ("0".equals(mDingDan.dingDanLaiYuan) && !"3".equals(mshangKeShiJian.shouKeLeiXing)) {
			img_loc.setVisibility(View.VISIBLE);
		} else {
			img_loc.setVisibility(View.GONE);
		}

		// A click prefers the classroom screen when keTangId is set. Without one, it opens the map
		// only when both coordinates exist and the lesson's shouKeLeiXing is not "3"; in every
		// other case the click does nothing.
		tv_classroom_address.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(mshangKeShiJian.keTangId)) {// 课堂
					intent = new Intent(mContext, KeTangZhuYeActivity.class);
					intent.putExtra("keTangId", mshangKeShiJian.keTangId);
					intent.putExtra("touXiangUrl", "");
					intent.putExtra("type", 1);

					startActivity(intent);
					return;
				}

				if (!TextUtils.isEmpty(mshangKeShiJian.weiDu) && !TextUtils.isEmpty(mshangKeShiJian.jingDu) && !"3".equals(mshangKeShiJian.shouKeLeiXing)) {
					intent = new Intent(mContext, BaiduMapActivity.class);
					intent.putExtra("latitude", mshangKeShiJian.weiDu);
					intent.putExtra("longitude", mshangKeShiJian.jingDu);
					intent.putExtra("gone", "gone");
					startActivity(intent);
					return;
				}
			}
		});

		// Same rule as at page level: dingDanLaiYuan "1" hides the row's info block.
		if ("1".equals(mDingDan.dingDanLaiYuan)) {
			ll_xinxi.setVisibility(View.GONE);
		} else {
			ll_xinxi.setVisibility(View.VISIBLE);
		}

		// Rows are numbered from 1 by their position.
		tv_number.setText(String.valueOf(pos + 1));

		// shangKeBiaoZhi "1" greys out every text in the row; the field must not be null, since
		// equals is called on it.
		if (mshangKeShiJian.shangKeBiaoZhi.equals("1")) {
			tv_number.setBackgroundResource(R.drawable.icon_keci_hui);
			tv_year_month_day.setTextColor(mContext.getResources().getColor(R.color.low_gray));
			tv_week.setTextColor(mContext.getResources().getColor(R.color.low_gray));
			tv_time.setTextColor(mContext.getResources().getColor(R.color.low_gray));
			tv_time_length.setTextColor(mContext.getResources().getColor(R.color.low_gray));
			tv_service_money.setTextColor(mContext.getResources().getColor(R.color.low_gray));
			tv_class_unit_price.setTextColor(mContext.getResources().getColor(R.color.low_gray));
			tv_total_money.setTextColor(mContext.getResources().getColor(R.color.low_gray));
			tv_service.setTextColor(mContext.getResources().getColor(R.color.low_gray));
			tv_danjia.setTextColor(mContext.getResources().getColor(R.color.low_gray));
			tv_zongjia.setTextColor(mContext.getResources().getColor(R.color.low_gray));
			tv_classroom_address.setTextColor(mContext.getResources().getColor(R.color.low_gray));
		}

		// A row shows a placeholder instead of schedule and prices when either condition holds:
		// xuQiuLeiXing "1" with shouKeLeiXing "0", "1" or "3", or jiaoXueDianLaoShi 1 with
		// shouKeLeiXing "2". Both also require status "1", "2", "4" or "9". These read order-level
		// fields, so all rows of one order take the same branch.
		if (mDingDan.xuQiuLeiXing.equals("1") && (mDingDan.shouKeLeiXing.equals("0") || mDingDan.shouKeLeiXing.equals("1") || mDingDan.shouKeLeiXing.equals("3")) && (mDingDan.dingDanZhuangTai.equals("1") || mDingDan.dingDanZhuangTai.equals("2") || mDingDan.dingDanZhuangTai.equals("4") || mDingDan.dingDanZhuangTai.equals("9"))) {
			// 没有排课

			tv_year_month_day.setText("老师未排课");
			tv_classroom_address.setText(mDingDan.shangKeDiZhi);
			ll_service_money.setVisibility(View.GONE);
			ll_class_unit_price.setVisibility(View.GONE);
			ll_total_money.setVisibility(View.GONE);
		} else if (mDingDan.jiaoXueDianLaoShi == 1 && "2".equals(mDingDan.shouKeLeiXing) && (mDingDan.dingDanZhuangTai.equals("1") || mDingDan.dingDanZhuangTai.equals("2") || mDingDan.dingDanZhuangTai.equals("4") || mDingDan.dingDanZhuangTai.equals("9"))) {
			tv_year_month_day.setText("老师未排课");
			tv_classroom_address.setText(mDingDan.shangKeDiZhi);
			ll_service_money.setVisibility(View.GONE);
			ll_class_unit_price.setVisibility(View.GONE);
			ll_total_money.setVisibility(View.GONE);
		} else {
			if (!TextUtils.isEmpty(mshangKeShiJian.qiShiShiJian)) {
				// The start time is split on a space, then on colons: "A 09:30:00" shows date "A"
				// and time "09:30". The value needs a space and at least one colon after it.
				tv_year_month_day.setText(mshangKeShiJian.qiShiShiJian.split(" ")[0]);
				String hms = mshangKeShiJian.qiShiShiJian.split(" ")[1];
				String hm = hms.split(":")[0] + ":" + hms.split(":")[1];
				tv_time.setText(hm);
			}

			if (!TextUtils.isEmpty(mshangKeShiJian.xingQiJi)) {
				tv_week.setText(StringLinUtils.toWeek(mshangKeShiJian.xingQiJi));
			}

			if (!TextUtils.isEmpty(mshangKeShiJian.shiJianChangDu)) {
				// One decimal place: "1.5" shows 1.5 and "2" shows 2.0, each followed by the unit
				// text.
				tv_time_length.setText(String.format("%1$.1f", Float.parseFloat(mshangKeShiJian.shiJianChangDu)) + "课时");
			}

			if (!TextUtils.isEmpty(mshangKeShiJian.shouKeLeiXing)) {

				switch (mshangKeShiJian.shouKeLeiXing) {
				case "0":
					tv_classroom_address.setText(mshangKeShiJian.diZhi);
					tv_service_money.setText("");
					ll_service_money.setVisibility(View.GONE);
					break;
				case "1":
					tv_classroom_address.setText(mshangKeShiJian.diZhi);
					tv_service_money.setText("");
					ll_service_money.setVisibility(View.GONE);
					break;
				case "2":
					// For type "2", the address and fee are filled only when keTangId is set;
					// otherwise both keep the layout's text.
					if (!TextUtils.isEmpty(mshangKeShiJian.keTangId)) {
						tv_classroom_address.setText(mshangKeShiJian.diZhi);
						if (!TextUtils.isEmpty(mshangKeShiJian.keTangDanJia) && !TextUtils.isEmpty(mshangKeShiJian.shiJianChangDu)) {
							// The classroom fee is unit price times length, so "50" and "2" show
							// "￥50.00x2.0". A missing price or length shows ￥0.00.
							tv_service_money.setText("￥" + String.format("%.2f", Float.parseFloat(mshangKeShiJian.keTangDanJia)) + "x" + String.format("%1$.1f", Float.parseFloat(mshangKeShiJian.shiJianChangDu)));
						} else {
							tv_service_money.setText("￥" + String.format("%.2f", Float.parseFloat("0.00")));
						}

					}

					break;
				// Type "3" shows a fixed label in place of an address and hides the fee row.
				case "3":
					tv_classroom_address.setText("视频辅导");
					tv_service_money.setText("");
					ll_service_money.setVisibility(View.GONE);
					break;
				}

			}

			// Unit price times length: "80" and "1.5" show 80.00, then the per-unit text, then
			// x1.5. If either value is missing, the price shows 0.00.
			if (!TextUtils.isEmpty(mshangKeShiJian.danCiShouKeDanJia) && !TextUtils.isEmpty(mshangKeShiJian.shiJianChangDu)) {

				tv_class_unit_price
						.setText("￥" + String.format("%.2f", Float.parseFloat(mshangKeShiJian.danCiShouKeDanJia)) + "/课时x" + String.format("%1$.1f", Float.parseFloat(mshangKeShiJian.shiJianChangDu)));
			} else {

				tv_class_unit_price.setText("￥" + String.format("%.2f", Float.parseFloat("0.00")));
			}

			// With no total, tv_total_money keeps the layout's text.
			if (!TextUtils.isEmpty(mshangKeShiJian.danCiZongFeiYong)) {

				tv_total_money.setText("￥" + String.format("%.2f", Float.parseFloat(mshangKeShiJian.danCiZongFeiYong)));
			}

		}
		return view;
	}

	/**
	 * 动态生成语音时间
	 */
	private void voiceLength(String url) {
		// Reads the duration by preparing the URL asynchronously on a separate player, which is
		// released once the duration is read or the load fails.
		final MediaPlayer lengthPlayer = new MediaPlayer();
		try {
			lengthPlayer.setDataSource(mContext, Uri.parse(url));
			lengthPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					// getDuration is in milliseconds. Integer division plus one always adds a
					// second, so 2300 ms shows 3s and exactly 2000 ms also shows 3s.
					tvVoiceLength.setText((mp.getDuration() / 1000 + 1) + "s");
					mp.release();
				}
			});
			lengthPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					mp.release();
					// Returning true marks the error as handled, so MediaPlayer does not go on to
					// report completion.
					return true;
				}
			});
			lengthPlayer.prepareAsync();

		} catch (IOException e) {
			e.printStackTrace();
			lengthPlayer.release();
		}
	}

	/**
	 * Builds one thumbnail. Position 0 has no left margin and later ones get 5dp, so gaps appear
	 * only between items. A tap opens XiangCeActivity at that index.
	 */
	private View addImageView(String imgPath, final int pos, final List<String> list) {
		View view = View.inflate(mContext, R.layout.view_imageview, null);
		ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);

		iv_img.getLayoutParams().height = itemLayoutParams.height;
		iv_img.getLayoutParams().width = itemLayoutParams.width;

		// The cast requires iv_img's parent in view_imageview to be a LinearLayout.
		if (pos > 0) {

			((LinearLayout.LayoutParams) iv_img.getLayoutParams()).leftMargin = ToolLinlUtils.dip2px(mContext, 5);
		} else {
			((LinearLayout.LayoutParams) iv_img.getLayoutParams()).leftMargin = 0;
		}

		ImageLoader.getInstance().displayImage(imgPath, iv_img, ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
		// putStringArrayListExtra takes an ArrayList, and the caller in getDataForNet passes
		// xiangCeList, which is one.
		final ArrayList<String> xiangCeList1 = (ArrayList<String>) list;
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				intent = new Intent(mContext, XiangCeActivity.class);
				intent.putStringArrayListExtra("XiangCeList", xiangCeList1);
				// The viewer receives the full list plus the tapped index, so it can page through
				// all the pictures.
				intent.putExtra("XiangCeList_position", pos);

				startActivity(intent);

			}
		});
		return view;
	}

	/**
	 * 拨打电话提示
	 */
	private void callPhone() {

		// mianDaRaoBiaoZhi "1" offers a private chat instead of a call, and any other value offers
		// the dialer; the field must not be null.
		if (mDingDan.mianDaRaoBiaoZhi.equals("1")) {

			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setMessage("老师在忙,暂时不方便接听电话,您可以给他发私信哟");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(mContext, ChatActivity.class);
					intent.putExtra("chatType", 1);
					intent.putExtra("userId", mDingDan.huanXinZhangHao);
					intent.putExtra("TeacherName", mDingDan.xianShiMing);
					intent.putExtra("duifangtouxiang", mDingDan.touXiangUrl);
					startActivity(intent);
					phoneAlertDialog.dismiss();
				}
			});
			builder.setNegativeButton("取消", null);
			// Assigned before either button can be pressed, so the positive handler's dismiss
			// finds this dialog.
			phoneAlertDialog = builder.show();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setMessage("确定拨打电话给老师吗?");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// ACTION_DIAL opens the dialer with the number filled in but does not place
					// the call, so no call permission is needed.
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mDingDan.dianHua));
					startActivity(intent);
					phoneAlertDialog.dismiss();
				}
			});
			builder.setNegativeButton("取消", null);
			phoneAlertDialog = builder.show();
		}

	}

	/**
	 * 播放语音
	 */
	private void playVoice(String filePath) {
		// Switches the icon to the animated drawable and starts it; stopPlayVoice puts the static
		// icon back.
		ivVoice.setImageResource(R.drawable.voice_anim_icon);
		voiceAnimation = (AnimationDrawable) ivVoice.getDrawable();
		voiceAnimation.start();
		AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		mediaPlayer = new MediaPlayer();

		// Plays through the speaker on the ring stream; these settings go to the device-wide
		// AudioManager.
		audioManager.setMode(AudioManager.MODE_NORMAL);
		audioManager.setSpeakerphoneOn(true);
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);

		try {
			mediaPlayer.setDataSource(filePath);
			LogUtils.i("filePath>>> :" + filePath);
			// prepare is synchronous, so for a network URL it blocks the calling thread until the
			// stream is ready or fails.
			mediaPlayer.prepare();

			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mediaPlayer.release();
					mediaPlayer = null;
					stopPlayVoice(); // stop animation
				}

			});
			// Set just before start; the rl_voice click case uses this flag to choose between play
			// and stop.
			isPlaying = true;
			mediaPlayer.start();
		} catch (Exception e) {
			// Any failure during setup releases the player, then resets the icon and the flag
			// through stopPlayVoice.
			e.printStackTrace();
			mediaPlayer.release();
			mediaPlayer = null;
			stopPlayVoice();
		}

	}

	/**
	 * 停止播放语音
	 */
	private void stopPlayVoice() {
		// The animation and the player are checked for null first, so this works whether or not
		// playback ever started.
		if (voiceAnimation != null && voiceAnimation.isRunning())
			voiceAnimation.stop();
		ivVoice.setImageResource(R.drawable.icon_voice);

		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		// Cleared last, so the next tap on rl_voice starts a new player.
		isPlaying = false;

	}

	/**
	 * 删除已关闭的订单
	 */
	private void cancelDingdan(String id, String duanLeiXing) {
		// Called only from the delete confirmation, with duanLeiXing "1". optString turns missing
		// keys into empty strings, and the server message is shown whatever the code.
		showProgressDialog();
		RequestParams params = new RequestParams();
		params.put("dingDanId", id);
		params.put("duanLeiXing", duanLeiXing);
		NetUtils.doPost(mContext, CommLinUtils.URL_shanChuYiGuanBiDingDan, params, new HttpCallBack() {

			@Override
			public void onProgress(int bytesWritten, int totalSize) {

			}

			@Override
			public void onOk(String json) {
				dismissProgressDialog();
				JSONObject jsobJson;
				try {
					jsobJson = new JSONObject(json);
					String code = jsobJson.optString("code");
					String message = jsobJson.optString("message");
					showToast(message);
					if (code.equals("1")) {
						// Notifies EventBus subscribers with type 6 and "order_refresh", then
						// closes the screen.
						EventBus.getDefault().post(new EventBusBean(6, "order_refresh"));
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFail(String content, Throwable error) {
				dismissProgressDialog();
			}
		});

	}

	/**
	 * 取消订单
	 */
	private void QuXiaoDingDan(final String number) {
		// "4" comes from the title-bar action for statuses "4" and "5" and asks for confirmation
		// first. "1" comes from the left button for status "1" and goes straight to CancelDingD.
		if (number.equals("4")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setMessage("临时取消订单将会对您的信誉值造成影响,请谨慎操作。是否确认取消订单?");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					CancelDingD(number);
					alertDialog.dismiss();
					finish();
				}
			});
			builder.setNegativeButton("取消", null);
			alertDialog = builder.show();
		} else {
			CancelDingD(number);
		}
	}

	/**
	 * Does nothing until an order has loaded. Otherwise it opens CancelDingDanActivity with the
	 * order details and the type code, then closes this screen.
	 */
	private void CancelDingD(String s) {
		if (mDingDan != null) {
			intent = new Intent(mContext, CancelDingDanActivity.class);
			intent.putExtra("dingDanId", dingDanId);
			intent.putExtra("dingDanBianHao", mDingDan.dingDanBianHao);
			intent.putExtra("teacher_name", mDingDan.xianShiMing);
			// Sends the course text already on screen rather than rebuilding it from the codes.
			intent.putExtra("xueduankemu", tvXueduanNianjiKemu.getText().toString().toString());
			intent.putExtra("TYPE", s);
			startActivity(intent);
			finish();
		}

	}

	/**
	 * 跳转左边事件
	 */
	private void startActivity_Left(String dingDanZhuangTai) {
		// Left button: status "1" cancels, "6" opens ShenSuActivity, and "10" opens
		// TeacherZiLiaoActivity; other statuses do nothing. A null status throws here.
		if (dingDanZhuangTai.equals("1")) {
			QuXiaoDingDan("1");
		} else if (dingDanZhuangTai.equals("6")) {
			// 去申诉界面
			intent = new Intent(mContext, ShenSuActivity.class);
			intent.putExtra("dingDanId", dingDanId);
			intent.putExtra("dingDanZhuangTai", dingDanZhuangTai);
			intent.putExtra("dingDanBianHao", mDingDan.dingDanBianHao);
			intent.putExtra("teacher_name", mDingDan.xianShiMing);
			intent.putExtra("xueduankemu", tvXueduanNianjiKemu.getText().toString().trim());
			startActivity(intent);
			finish();
		} else if (dingDanZhuangTai.equals("10")) {
			intent = new Intent(mContext, TeacherZiLiaoActivity.class);
			intent.putExtra("laoShiId", mDingDan.laoShiId);
			intent.putExtra("huanXinZhangHao", mDingDan.huanXinZhangHao);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * 跳转右边事件
	 */
	private void startActivity_Right(String dingDanZhuangTai2) {
		// Right button: status "1" opens ZhiFuActivity with content 1, the same as tv_go_pay, and
		// "6" posts the confirmation request. Other statuses do nothing.
		if (dingDanZhuangTai2.equals("1")) {// 待支付
			intent = new Intent(mContext, ZhiFuActivity.class);
			intent.putExtra("dingDanId", dingDanId);
			intent.putExtra("content", 1);
			startActivity(intent);
			finish();
		} else if (dingDanZhuangTai2.equals("6")) {// 已支付
			RequestNet(dingDanId);
		}
	}

	/**
	 * 网络请求
	 */
	private void RequestNet(String id) {
		// Posts the order id. On code "1" it toasts, posts the refresh event and finishes;
		// otherwise it shows the server message. The progress dialog is dismissed in both
		// callbacks.
		showProgressDialog();
		RequestParams params = new RequestParams();
		params.put("dingDanId", id);
		NetUtils.doPost(mContext, CommLinUtils.URL_JIAZHANGQUERENSHOUKE, params, new HttpCallBack() {
			@Override
			public void onProgress(int bytesWritten, int totalSize) {

			}

			@Override
			public void onOk(String json) {
				dismissProgressDialog();
				LandBean landBean = GsonUtils.json2Bean(json, LandBean.class);
				// landBean.code must be present, since equals is called on it.
				if (landBean.code.equals("1")) {
					showToast("确认授课成功");
					EventBus.getDefault().post(new EventBusBean(6, "order_refresh"));
					finish();
				} else {
					showToast(landBean.message);
				}
			}

			@Override
			public void onFail(String content, Throwable error) {
				dismissProgressDialog();
			}
		});

	}

	/**
	 * One handler for all thirteen bound ids. img_call_teacher checks mDingDan for null first; the
	 * other order-dependent cases expect the load to have finished.
	 */
	@OnClick({ R.id.img_msg_teacher, R.id.img_call_teacher, R.id.rl_kechengxinxi_arrow, R.id.iv_tip, R.id.rl_kecianpai_arrow, R.id.rl_qitaxuqiu_arrow, R.id.rl_voice, R.id.rl_feiyongxinxi_arrow,
			R.id.btn_state1, R.id.btn_state2, R.id.tv_go_pay, R.id.tv_action, R.id.ll_back })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_call_teacher:// 拨打老师电话
			if (mDingDan != null) {
				callPhone();
			}
			break;
		case R.id.img_msg_teacher:// 给老师发私信
			// laoShiId is only checked for null, but huanXinZhangHao must be non-empty because it
			// is the chat target.
			if (mDingDan.laoShiId != null && !TextUtils.isEmpty(mDingDan.huanXinZhangHao)) {
				intent = new Intent(mContext, ChatActivity.class);
				intent.putExtra("chatType", 1);
				intent.putExtra("userId", mDingDan.huanXinZhangHao);
				intent.putExtra("TeacherName", mDingDan.xianShiMing);
				intent.putExtra("duifangtouxiang", mDingDan.touXiangUrl);
				startActivity(intent);
			} else {
				showToast("老师未设置聊天账号");
			}
			break;
		case R.id.rl_kechengxinxi_arrow:
			// All four arrow cases follow one pattern: toggle the section between VISIBLE and GONE
			// and swap the arrow, down when closed and up when open.
			if (ll_kecheng_xinxi.getVisibility() == View.VISIBLE) {
				ll_kecheng_xinxi.setVisibility(View.GONE);
				ivKechengxinxiArrow.setBackgroundResource(R.drawable.img_arrowdown);
			} else {
				ll_kecheng_xinxi.setVisibility(View.VISIBLE);
				ivKechengxinxiArrow.setBackgroundResource(R.drawable.img_arrowup);
			}
			break;
		case R.id.iv_tip:
			// Shows the tip only when keShiShiChang is set. Orders with dingDanLaiYuan "1" show
			// that value in minutes, so "45" gives 1课时=45min; all others show a fixed text.
			if (!TextUtils.isEmpty(mDingDan.keShiShiChang)) {// 课时时长
				if (!TextUtils.isEmpty(mDingDan.dingDanLaiYuan) && "1".equals(mDingDan.dingDanLaiYuan)) {// 只有商城显示
					showToast("1课时=" + mDingDan.keShiShiChang + "min");
				} else {
					showToast("1课时=1小时");
				}
			}

			break;
		case R.id.rl_kecianpai_arrow:
			if (llKeciAnpai.getVisibility() == View.VISIBLE) {
				llKeciAnpai.setVisibility(View.GONE);
				ivKecianpaiArrow.setBackgroundResource(R.drawable.img_arrowdown);
			} else {
				llKeciAnpai.setVisibility(View.VISIBLE);
				ivKecianpaiArrow.setBackgroundResource(R.drawable.img_arrowup);
			}
			break;
		case R.id.rl_qitaxuqiu_arrow:
			if (ll_qita_xuqiu.getVisibility() == View.VISIBLE) {
				ll_qita_xuqiu.setVisibility(View.GONE);
				iv_qitaxuqiu_arrow.setBackgroundResource(R.drawable.img_arrowdown);
			} else {
				ll_qita_xuqiu.setVisibility(View.VISIBLE);
				iv_qitaxuqiu_arrow.setBackgroundResource(R.drawable.img_arrowup);
			}
			break;
		case R.id.rl_voice:
			// 播放语音
			try {
				// Toggles on isPlaying; exceptions from either path are caught and ignored here.
				if (isPlaying) {
					stopPlayVoice();
				} else {
					playVoice(voiceFilePath);
				}
			} catch (Exception e) {
			}
			break;
		case R.id.rl_feiyongxinxi_arrow:
			if (ll_feiyong_xinxi.getVisibility() == View.VISIBLE) {
				ll_feiyong_xinxi.setVisibility(View.GONE);
				ivFeiyongxinxiArrow.setBackgroundResource(R.drawable.img_arrowdown);
			} else {
				ll_feiyong_xinxi.setVisibility(View.VISIBLE);
				ivFeiyongxinxiArrow.setBackgroundResource(R.drawable.img_arrowup);
				// Posting runs the scroll after the layout pass that the visibility change
				// triggers, so fullScroll sees the new height and brings the opened fee section
				// into view.
				scrollview.post(new Runnable() {

					@Override
					public void run() {
						scrollview.fullScroll(ScrollView.FOCUS_DOWN);

					}
				});

			}
			break;

		case R.id.btn_state1:// 左点
			startActivity_Left(dingDanZhuangTai);
			break;
		case R.id.btn_state2:
			startActivity_Right(dingDanZhuangTai);
			break;
		// Pay-now button of the yuYue layout; it leads to the same screen as the right button for
		// status "1".
		case R.id.tv_go_pay:
			intent = new Intent(mContext, ZhiFuActivity.class);
			intent.putExtra("dingDanId", dingDanId);
			intent.putExtra("content", 1);
			startActivity(intent);
			finish();
			break;
		case R.id.tv_action:

			// These branches match the labels set in getDataForNet. Statuses "7", "9", "10", "11"
			// and "12" open TeacherZiLiaoActivity, "2" deletes after a confirmation, and "4" and
			// "5" go to cancellation. Any other status does nothing.
			if (dingDanZhuangTai.equals("7") || dingDanZhuangTai.equals("9") || dingDanZhuangTai.equals("10") || dingDanZhuangTai.equals("11") || dingDanZhuangTai.equals("12")) {// 再次下单
				intent = new Intent(mContext, TeacherZiLiaoActivity.class);
				intent.putExtra("laoShiId", mDingDan.laoShiId);
				intent.putExtra("huanXinZhangHao", mDingDan.huanXinZhangHao);
				startActivity(intent);
				finish();
			} else if (dingDanZhuangTai.equals("2")) {
				// 删除订单
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setMessage("是否删除订单");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						cancelDingdan(dingDanId, "1");
						alertDialog_cancel.dismiss();
					}
				});
				builder.setNegativeButton("取消", null);
				// Kept in a field so that the positive button can dismiss this dialog.
				alertDialog_cancel = builder.show();

			} else if (dingDanZhuangTai.equals("4") || dingDanZhuangTai.equals("5")) {
				// 已支付，取消订单
				QuXiaoDingDan("4");
			}
			break;
		case R.id.ll_back:
			// The back row only closes the screen; it sends no event.
			finish();
			break;
		}

	}
}
