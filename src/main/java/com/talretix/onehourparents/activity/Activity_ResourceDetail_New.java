/*
 * Shows one market resource and lets the user get or buy it, like it, share it, update their copy
 * or take it down. onCreate binds views and calls initView, which reads intent extras, builds the
 * dialogs and the three-tab pager, then posts the detail request.
 * ResourceDetailJsonHttpResponseHandler either forwards to MyResourceDetails_New and finishes, or
 * fills the header and caches the first list entry in resourceInfo together with resId,
 * resourcePrice and the counters. Most later actions read that cached entry. The balance from
 * woDeYuE decides whether getting a paid resource goes through Activity_Pay, and the comment and
 * like counts are handed back through setResult and a ResourceDetailEvent.
 */
package com.talretix.onehourparents.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aigestudio.datepicker.utils.LogUtil;

import co.lujun.androidtagview.TagContainerLayout;

import com.alibaba.fastjson.JSON;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.easemob.chatuidemo.activity.LoginActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.BaseEntity;
import com.talretix.onehourparents.bean.BaseInfo;
import com.talretix.onehourparents.bean.CodeAndMsgBean;
import com.talretix.onehourparents.bean.MarketList;
import com.talretix.onehourparents.bean.MarketResDetailInfo;
import com.talretix.onehourparents.bean.MyResc;
import com.talretix.onehourparents.download.AsyModel;
import com.talretix.onehourparents.event.ResourceDetailEvent;
import com.talretix.onehourparents.event.WXPayEvent;
import com.talretix.onehourparents.fragment.ActivityResourceDetail_Fragment_1;
import com.talretix.onehourparents.fragment.ActivityResourceDetail_Fragment_2;
import com.talretix.onehourparents.fragment.ActivityResourceDetail_Fragment_3;
import com.talretix.onehourparents.interfaces.UpdateResListener;
import com.talretix.onehourparents.utils.ApplicationUtil;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DecimalFormatUtil;
import com.talretix.onehourparents.utils.DialogHelper;
import com.talretix.onehourparents.utils.Dictionary;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ListUtils;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.RegularUtil;
import com.talretix.onehourparents.utils.ShareSDKUtil;
import com.talretix.onehourparents.utils.StatusBarUtils;
import com.talretix.onehourparents.utils.URLHelper;
import com.talretix.onehourparents.utils.WechatUtil;
import com.talretix.onehourparents.view.ViewPagerWithoutScroll;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.lang.ref.SoftReference;
import java.math.BigDecimal;

import me.gujun.android.taggroup.TagGroup;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 网站扫描进入点击获取-->若有WoDeZIYuanId->转到我的资源详情-->再关掉Activity_ResourceDetail_New
 */
public class Activity_ResourceDetail_New extends BaseActivity implements
		ActivityResourceDetail_Fragment_1.OnFragment1InteractionListener,
		ActivityResourceDetail_Fragment_2.OnFragment2InteractionListener,
		ActivityResourceDetail_Fragment_3.OnFragment3InteractionListener,
		UpdateResListener {
	@BindView(R.id.rl_back_resourcedetail)
	RelativeLayout rl_back_resourcedetail;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resourcedetail_new);
		// line_title is inherited from BaseActivity and is hidden before binding because this
		// layout supplies its own header.
		line_title.setVisibility(View.GONE);
		// bind must follow setContentView so the ids resolve, and must come before initView, which
		// uses bound fields straight away.
		ButterKnife.bind(this);
		initView();

	}

	// 知识点释放箭头背景
	@BindView(R.id.img_arrows)
	ImageView img_arrows;

	/**
	 * True while the knowledge scroll view is expanded; it starts false, so the first tap on
	 * img_arrows expands it.
	 */
	private boolean knowLedgeSwitch = false;
	@OnClick(R.id.img_arrows)
	public void getKnowLedge() {
		// Each tap flips the flag and swaps the arrow background together with the scroll view's
		// visibility, keeping the icon and the visible state in step.
		if (!knowLedgeSwitch) {
			knowLedgeSwitch = true;
			img_arrows.setBackground(getResources().getDrawable(
					R.drawable.go_shang));
			sv_knowleadge.setVisibility(View.VISIBLE);

		} else {
			knowLedgeSwitch = false;
			img_arrows.setBackground(getResources().getDrawable(
					R.drawable.go_xia));
			sv_knowleadge.setVisibility(View.GONE);
		}

	}

	@OnClick(R.id.rl_back_resourcedetail)
	public void back() {
		// The comment, like and download counts go back to the caller with RESULT_OK; xiaZaiShu
		// includes the increment made after a successful get.
		setResult(
				RESULT_OK,
				new Intent().putExtra("pingLunShu", pingLunShu)
						.putExtra("zanShu", zanShu)
						.putExtra("xiaZaiShu", xiaZaiShu));
		finish();
	}

	@Override
	public void onBackPressed() {
		// The result here carries only pingLunShu and zanShu.
		setResult(RESULT_OK, new Intent().putExtra("pingLunShu", pingLunShu)
				.putExtra("zanShu", zanShu));
		super.onBackPressed();
	}

	@BindView(R.id.ll_zan)
	LinearLayout ll_zan;
	@BindView(R.id.ll_comment)
	LinearLayout il_comment;

	@OnClick(R.id.ll_zan)
	public void favourite() {
		// checkLogin returns true when nobody is logged in, after it has already opened the login
		// screen, so the like request is sent only for a logged-in user.
		if (!checkLogin()) {

			// 赞
			zan();

		}
	}

	@OnClick(R.id.tv_to_Update)
	public void updateRes() {
		// 更新资源
		upDateResource();
	}

	/**
	 * 更新资源
	 */
	private void upDateResource() {
		// Uses the first list entry's woDeZiYuanId and the current resId. Passing this as the
		// UpdateResListener means the outcome arrives in updateSuccess or updateFail.
		asyModel.gengXinWoDeZiYuan(
				marketResDetailInfo.getList().get(0).getWoDeZiYuanId(), resId,
				this);
	}

	// 获取我的资源网络请求
	HuoQuShiChangZiYuanMCacheRequest huoQuShiChangZiYuanMCacheRequest;
	@BindView(R.id.tv_huoqu)
	TextView tv_huoqu;

	@OnClick(R.id.tv_huoqu)
	public void huoqu() {
		if (!checkLogin()) {
			// The label is switched to this text after a successful get, so a second tap opens the
			// owned copy instead of requesting the resource again.
			if (tv_huoqu.getText().toString().equals("查看")) {
				checkLook();
			} else {
				// 存在该资源
				if (!isFinishing()) {
					// No payment step is needed when the first entry's getShiFouGouMaiGuo() is
					// "1", or getZiJiZiYuanBiaoZhi() or getHuiYuanBiaoZhi() is 1. In that case the
					// confirm leads straight to the get request.
					if (marketResDetailInfo != null
							&& !ListUtils
									.isEmpty(marketResDetailInfo.getList())
							&& marketResDetailInfo.getList().get(0)
									.getShiFouGouMaiGuo() != null
							&& (marketResDetailInfo.getList().get(0)
									.getShiFouGouMaiGuo().equals("1")
									||marketResDetailInfo.getList().get(0).getZiJiZiYuanBiaoZhi() == 1
									|| marketResDetailInfo.getList().get(0).getHuiYuanBiaoZhi() == 1)) {
						DialogHelper.showComfirm(Activity_ResourceDetail_New.this, "", "确认获取?",
								"取消", "确认", new DialogHelper.OnClickListener() {

									@Override
									public void onClick(View v) {
										// A click on btn_1 does nothing; any other button in the
										// dialog goes ahead.
										if (v.getId() == R.id.btn_1) {

										} else {
											huoQuShiChangZiYuan("获取成功");

										}

									}
								});

					} else {
						DialogHelper.showComfirm(Activity_ResourceDetail_New.this, "", "确认获取?",
								"取消", "确认", new DialogHelper.OnClickListener() {

									@Override
									public void onClick(View v) {
										if (v.getId() == R.id.btn_1) {

										} else {
											// A paid resource compares the balance string with the
											// price. For example, price 10 and yuE "6.5" give 6.5
											// < 10, so showNotiDialog("10.0", true) runs. A null
											// yuE, meaning the balance was never loaded, counts as
											// enough.
											if (resourcePrice > 0) {
												// 检查余额

												if (yuE != null
														&& Float.parseFloat(yuE) < resourcePrice) {
													yuEEnouch = false;
													showNotiDialog(resourcePrice
															+ "", true);
												} else {
													yuEEnouch = true;
													showNotiDialog(resourcePrice
															+ "", false);
												}

											} else {
												// This path is only reached when resourcePrice is 0
												// or less, and showNotiDialog then returns early and
												// sends the get request directly despite the true
												// flag.
												yuEEnouch = false;
												showNotiDialog(resourcePrice + "", true);
											}

										}

									}
								});

					}
				}
			}
		}

	}

	/**
	 * Returns true and opens LoginOneActivity when there is no user; callers go ahead only on
	 * false.
	 */
	private boolean checkLogin() {

		if (DemoApplication.getInstance().getUser_2() == null) {
			DemoApplication.getInstance().isLan = false;
			startActivity(new Intent(Activity_ResourceDetail_New.this,
					LoginOneActivity.class));

			return true;
		}
		return false;
	}

	private void checkLook() {
		// 转到我的资源查看-我的资源
		if (resourceInfo.getWoDeZiYuanId() != null) {
			Intent intent = new Intent(Activity_ResourceDetail_New.this,
					MyResourceDetails_New.class);
			intent.putExtra("title", "" + resourceInfo.getZiYuanBiaoTi());
			intent.putExtra("type", "" + resourceInfo.getZiYuanLeiXing());
			intent.putExtra("resourceId", "" + resourceInfo.getWoDeZiYuanId());
			intent.putExtra("myResces", resourceInfo);
			// The code-resource flag read from this screen's intent is passed on, so the next
			// screen sees the same entry mode.
			intent.putExtra(ISCODE_RESOURCE, isCodeResource);
			startActivityForResult(intent, delSuccesRefresh);

		} else {
			startActivity(new Intent(Activity_ResourceDetail_New.this,
					Activity_MyResource.class));

		}
	}

	@OnClick(R.id.ll_comment)
	public void comment() {
		if (checkLogin()) {

		}

	}

	@OnClick(R.id.rl_showpopu)
	public void openWindow() {
		// This assumes a loaded detail has at least one list entry.
		if (marketResDetailInfo != null && marketResDetailInfo.getList() != null) {
			// helper1 receives the own-resource flag and the current button label to build its
			// menu; taps in that menu come back to onClickListener.
			helper1.showHuoquFenxiang(marketResDetailInfo.getList().get(0)
					.getZiJiZiYuanBiaoZhi(), tv_huoqu.getText().toString());
		}
	}

	@BindView(R.id.viewpager)
	ViewPagerWithoutScroll viewpager;

	@BindView(R.id.radioButton1)
	RadioButton radioButton1;

	@BindView(R.id.radioButton2)
	RadioButton radioButton2;

	@BindView(R.id.radioButton3)
	RadioButton radioButton3;

	@BindView(R.id.radioGroup)
	RadioGroup radioGroup;
	/**
	 * 知识点
	 */
	@BindView(R.id.tv_knowledge)
	TextView tv_knowledge;
	/**
	 * 知识点scrollView
	 */
	@BindView(R.id.sv_knowleadge)
	ScrollView sv_knowleadge;

	/**
	 * 知识点标签显示图式
	 */
	@BindView(R.id.tag_group)
	TagGroup tag_group;
	/**
	 * 知识点标签显示图式
	 */
	@BindView(R.id.tag_group_)
	TagContainerLayout tag_group_;
	@BindView(R.id.rl_showpopu)
	RelativeLayout rl_showpopu;
	/**
	 * 标题
	 */
	@BindView(R.id.tv_resdetail_title)
	TextView tv_resdetail_title;
	/**
	 * 学科
	 */
	@BindView(R.id.tv_subject)
	TextView tv_subject;
	/**
	 * 阶段
	 */
	@BindView(R.id.tv_stage)
	TextView tv_stage;
	/**
	 * 类型
	 */
	@BindView(R.id.tv_type)
	TextView tv_type;
	/**
	 * 年级
	 */
	@BindView(R.id.tv_grade)
	TextView tv_grade;

	/**
	 * 资源平分
	 */
	@BindView(R.id.rb_rate)
	RatingBar rb_rate;

	/**
	 * 资源评分
	 */
	@BindView(R.id.tv_resource_score)
	TextView tv_resource_score;

	@BindView(R.id.tv_pinglun)
	TextView tv_pinglun;

	@BindView(R.id.tv_mainfei_or_shoufei)
	TextView tv_mainfei_or_shoufei;
	/**
	 * 资源更新tip
	 */
	@BindView(R.id.tv_update)
	TextView tv_update;

	/**
	 * 图标
	 */
	@BindView(R.id.im_ziyuantupian)
	ImageView im_ziyuantupian;

	/**
	 * 知识点的rlayout
	 */
	@BindView(R.id.ll_knowledge)
	RelativeLayout ll_knowledge;

	/**
	 * 更新试图
	 */
	@BindView(R.id.rl_res_update)
	RelativeLayout rl_res_update;

	@BindView(R.id.tv_to_Update)
	TextView tv_to_Update;

	/**
	 * 知识点布局
	 */
	@BindView(R.id.rl_zhishidian)
	RelativeLayout rl_zhishidian;

	@BindView(R.id.tv_zan)
	TextView tv_zan;

	/**
	 * 请求码 发表评论
	 */
	private static final int REQUESTCODE_ADD_COMMENT = 10;

	/**
	 * Set from the intent's ziYuanLeiXing extra and used only to choose the placeholder icon; it
	 * defaults to 0 when the extra is missing.
	 */
	private int ziYuanLeiXing;
	private MyFragmentAdapter mFragmentAdapter;
	/**
	 * The three fragments are created lazily by MyFragmentAdapter.getItem and kept here so results
	 * and responses can refresh them directly.
	 */
	private ActivityResourceDetail_Fragment_1 fragment1;
	private ActivityResourceDetail_Fragment_2 fragment2;
	private ActivityResourceDetail_Fragment_3 fragment3;
	/**
	 * Stays null until the first detail response with code "1"; later successful responses replace
	 * it.
	 */
	private MarketResDetailInfo marketResDetailInfo;
	/**
	 * 分享
	 */
	ShareSDKUtil util;

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void initParams() {
		// In scan-code mode this extra may be absent; resId is then filled in from the detail
		// response.
		resId = getIntent().getStringExtra("rid");
		ziYuanLeiXing = getIntent().getIntExtra("ziYuanLeiXing", 0);

		xiaZaiShu = getIntent().getIntExtra("xiaZaiShu", 0);
		isCodeResource = getIntent().getBooleanExtra(ISCODE_RESOURCE, false);
		shiYongRenId = getIntent().getStringExtra("shiYongRenId");
		// The field's own value, false, is the default, so an intent without the extra keeps the
		// normal detail request.
		isnewScanCodeRule = getIntent().getBooleanExtra(NEWSCANCODERULE, isnewScanCodeRule);
		// The three scan-code values are read only in that mode and otherwise stay null, since
		// getMarketResourcesDetail does not use them outside it.
		if (isnewScanCodeRule) {
			id_newScanCode = getIntent().getStringExtra(ID_NEWSCANCODE);
			publicType_newScanCode = getIntent().getStringExtra(
					PUBLICTYPE_NEWSCANCODE);
			usrid_newScanCode = getIntent().getStringExtra(USRID_NEWSCANCODE);
		}

		// Values 1 to 5 and 7 pick a type icon; 0, 6 and any other value keep default_image. The
		// chosen drawable also serves as Picasso's placeholder and error image later.
		placeHolder = getResources().getDrawable(R.drawable.default_image);
		if (ziYuanLeiXing == 1) {
			placeHolder = getResources().getDrawable(R.drawable.icon_jiaoan);
		} else if (ziYuanLeiXing == 2) {
			placeHolder = getResources().getDrawable(R.drawable.icon_shiping);
		} else if (ziYuanLeiXing == 3) {
			placeHolder = getResources().getDrawable(R.drawable.icon_shiti);
		} else if (ziYuanLeiXing == 4) {
			placeHolder = getResources().getDrawable(R.drawable.icon_shijuan);
		} else if (ziYuanLeiXing == 5) {
			placeHolder = getResources().getDrawable(R.drawable.icon_xuexidang);
		} else if (ziYuanLeiXing == 7) {
			// 课件图标
			placeHolder = getResources().getDrawable(R.drawable.icon_kejian);

		}
		// setBackground exists only from API 16, so older devices use the deprecated
		// setBackgroundDrawable instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			im_ziyuantupian.setBackground(placeHolder);
		} else {
			im_ziyuantupian.setBackgroundDrawable(placeHolder);
		}
		// userid stays null for a guest; zan() sets it again itself.
		if (DemoApplication.getInstance().getUser_2() != null) {
			userid = DemoApplication.getInstance().getUser_2().getYongHuId();
		}

	}

	/**
	 * Chooses between three outcomes: a price of 0 or less sends the get request at once, a short
	 * balance asks to top up, and an enough balance asks to confirm the charge.
	 */
	private void showNotiDialog(final String num, boolean yueNotEnouch) {

		if (resourcePrice <= 0) {
			huoQuShiChangZiYuan("获取成功");
			return;
		}
		if (yueNotEnouch) {
			float price = resourcePrice;
			// Going through Float.toString keeps the decimal form of the float, so 10.0 minus
			// "6.5" gives exactly 3.5 instead of carrying binary float noise.
			BigDecimal b1 = new BigDecimal(Float.toString(price));
			BigDecimal b2 = new BigDecimal(yuE);
			final float needPay = b1.subtract(b2).floatValue();
			if (!isFinishing()) {
				DialogHelper.showComfirm(Activity_ResourceDetail_New.this, "", "余额不足，需要充值"
						+ needPay + "，您确认继续吗？", "取消", "确认",
						new DialogHelper.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (v.getId() == R.id.btn_1) {

								} else {
									// Opens Activity_Pay for the shortfall under REQUEST_PAY; when
									// it returns, onActivityResult reloads the detail whatever the
									// result code.
									Intent intent = new Intent(
											Activity_ResourceDetail_New.this,
											Activity_Pay.class);
									intent.putExtra(
											"yongHuId",
											DemoApplication.getInstance()
													.getUser_2().getYongHuId());
									intent.putExtra("caoZuoLeiXing", 1);
									intent.putExtra("caoZuoId", resId);
									intent.putExtra("jinQian", needPay);
									intent.putExtra("total_fee", needPay);
									intent.putExtra("miaoShu", "购买考拉资源");
									intent.putExtra("subject", "购买考拉资源");
									intent.putExtra("body", "购买考拉资源");
									startActivityForResult(intent, REQUEST_PAY);
								}

							}
						});
			}
		} else {
			if (!isFinishing()) {
				DialogHelper.showComfirm(Activity_ResourceDetail_New.this, "",
						"您将需要支付" + resourcePrice + "，您确认继续吗？", "取消", "确认",
						new DialogHelper.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (v.getId() == R.id.btn_1) {

								} else {
									// 获取资源
									huoQuShiChangZiYuan("付款成功");

								}

							}
						});
			}
		}

	}



	/**
	 * Posts the take-down request for the given id. The progress dialog is dismissed before
	 * parsing, so a JSON error still closes it.
	 */
	private void quXiaoXiaJia(String resId) {
		progress.showProgress();
		RequestParams params = new RequestParams();
		params.put("ziYuanId", resId);
		NetUtils.doPost(CommLinUtils.ziYuanXiaJia, params, new HttpCallBack() {

			@Override
			public void onOk(String json) {
				progress.dismissProgressDialog();
				try {
					JSONObject response = new JSONObject(json);
					if (response.getString("code").equals("1")) {
						Toast.makeText(Activity_ResourceDetail_New.this,
								response.getString("message"),
								Toast.LENGTH_LONG).show();
						Intent intent = new Intent();
						// Result code 1 goes back to the caller only when the take-down succeeds,
						// after which the screen closes.
						setResult(1, intent);
						finish();
					} else {
						Toast.makeText(Activity_ResourceDetail_New.this,
								response.getString("message"),
								Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}

			@Override
			public void onFail(String json, Throwable error) {
				progress.dismissProgressDialog();
			}
		});
	}

	/**
	 * Dereferences the logged-in user directly, so it must only be reached after a login. The
	 * server's "1" code selects the success toast, and every other code or a failure shows the
	 * failure toast.
	 */
	public void fenXiangShiChangZiYuan() {
		RequestParams mRequestParams = new RequestParams();
		mRequestParams.put("yongHuId", DemoApplication.getInstance()
				.getUser_2().getYongHuId());
		mRequestParams.put("shiChangZiYuanId", resId);
		NetUtils.doPost(CommLinUtils.fenXiangShiChangZiYuan, mRequestParams,
				new HttpCallBack() {

					@Override
					public void onOk(String json) {

						CodeAndMsgBean mCodeAndMsgBean = GsonUtils.json2Bean(
								json, CodeAndMsgBean.class);
						if (mCodeAndMsgBean.getCode().equals("1")) {

							Toast.makeText(Activity_ResourceDetail_New.this,
									"分享成功", Toast.LENGTH_LONG).show();

						} else {

							Toast.makeText(Activity_ResourceDetail_New.this,
									"分享失败", Toast.LENGTH_LONG).show();

						}

					}

					@Override
					public void onProgress(int bytesWritten, int totalSize) {

					}

					@Override
					public void onFail(String json, Throwable error) {

						Toast.makeText(Activity_ResourceDetail_New.this, "分享失败",
								Toast.LENGTH_LONG).show();

					}

				});

	}

	private void huoQuShiChangZiYuan(String msg) {
		// The button is disabled until HuoQuShiChangZiYuanMCacheRequest gets any response, which
		// stops a second get request from a repeated tap.
		tv_huoqu.setClickable(false);
		// Each request gets a new callback object, and this field always holds the latest one.
		huoQuShiChangZiYuanMCacheRequest = new HuoQuShiChangZiYuanMCacheRequest(
				Activity_ResourceDetail_New.this, msg);
		RequestParams mRequestParams = new RequestParams();
		mRequestParams.put("yongHuId", DemoApplication.getInstance()
				.getUser_2().getYongHuId());
		mRequestParams.put("shiChangZiYuanId", resId);
		LogUtil.d("获取市场资源:    " + CommLinUtils.huoQuShiChangZiYuan + "?"
				+ mRequestParams);
		NetUtils.doPost(CommLinUtils.huoQuShiChangZiYuan, mRequestParams,
				huoQuShiChangZiYuanMCacheRequest);
	}

	@Override
	protected void setStatusBar() {
		StatusBarUtils.setColor(this,
				getResources().getColor(R.color.main_green));
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void updateSuccess(String success) {

		// Code "1" shows progress again and reloads the detail; the detail handler dismisses that
		// dialog. "-4" closes the screen after the toast, while "-5" and every other code only
		// show the server message.
		BaseInfo baseInfo = GsonUtils.json2Bean(success, BaseInfo.class);
		if (baseInfo.getCode().equals("1")) {

			progress.showProgress();
			getMarketResourcesDetail();

		} else if (baseInfo.getCode().equals("-4")) {
			Toast.makeText(Activity_ResourceDetail_New.this,
					baseInfo.getMessage(), Toast.LENGTH_SHORT).show();
			finish();
		} else if (baseInfo.getCode().equals("-5")) {
			Toast.makeText(Activity_ResourceDetail_New.this,
					baseInfo.getMessage(), Toast.LENGTH_SHORT).show();
		} else {

			Toast.makeText(Activity_ResourceDetail_New.this,
					baseInfo.getMessage(), Toast.LENGTH_SHORT).show();

		}

	}

	@Override
	public void updateFail(String fail) {

		// Dismisses any progress dialog that updateSuccess may have shown before this failure.
		progress.dismissProgressDialog();
		Toast.makeText(Activity_ResourceDetail_New.this,
				getResources().getString(R.string.update_error),
				Toast.LENGTH_SHORT).show();
	}

	ViewGroup.LayoutParams lp;

	public void initView() {
		// Registers for onEvent(WXPayEvent); onDestroy unregisters.
		EventBus.getDefault().register(this);

		util = new ShareSDKUtil(this);
		helper1 = new DialogHelper(this);
		helper2 = new DialogHelper(this);
		progress = new DialogHelper(this);

		// Both helpers share one listener, so menu items and share-sheet items are all handled in
		// onClickListener by view id.
		helper1.setOnClickListener(onClickListener);
		helper2.setOnClickListener(onClickListener);

		// Must run before the detail request, because getMarketResourcesDetail reads resId,
		// shiYongRenId and the scan-code fields that it sets.
		initParams();
		// With swiping off, the pager changes page only through the radio group.
		viewpager.setCanScroll(false);

		// Checking the first tab before the listener is attached keeps the listener from firing
		// for the initial state.
		radioButton1.setChecked(true);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				if (checkedId == R.id.radioButton1) {

					viewpager.setCurrentItem(0);
				} else if (checkedId == R.id.radioButton2) {

					viewpager.setCurrentItem(1);
				} else if (checkedId == R.id.radioButton3) {

					viewpager.setCurrentItem(2);
				}

			}
		});
		progress.initProgressDialog("", false);
		// This dialog stays up until the detail handler's onOk or onFail dismisses it.
		progress.showProgress();

		// The handler must exist before the request below, because getMarketResourcesDetail passes
		// this field as the callback.
		resourceDetaildHandler = new ResourceDetailJsonHttpResponseHandler(this);
		getMarketResourcesDetail();
		// woDeYuE reads the logged-in user's id, so a guest gets no balance request and yuE stays
		// null.
		if (DemoApplication.getInstance().getUser_2() != null){
			woDeYuE();
		}


		tv_resdetail_title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		drawableknowleup = getResources().getDrawable(R.drawable.icon_white_arrow_up);
		// setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
		// arrow would not show; here it is 20 by 20 pixels.
		drawableknowleup.setBounds(0, 0, 20, 20);
		drawableknowledown = getResources().getDrawable(R.drawable.icon_white_arrow_down);
		drawableknowledown.setBounds(0, 0, 20, 20);
		tv_knowledge.setCompoundDrawables(null, null, drawableknowledown, null);
	}

	Drawable drawableknowleup;
	Drawable drawableknowledown;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The final comment and like counts are posted so other screens can update without waiting
		// for a result intent.
		EventBus.getDefault().post(new ResourceDetailEvent(pingLunShu, zanShu));
		EventBus.getDefault().unregister(Activity_ResourceDetail_New.this);
		try {

			resourceDetaildHandler = null;
			huoQuShiChangZiYuanMCacheRequest = null;
			// Clearing the callback detaches the drawable from the view that used it as
			// background.
			placeHolder.setCallback(null);
			placeHolder = null;

			mFragmentAdapter = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void refresh() {

		getMarketResourcesDetail();
	}

	/**
	 * Serves three fixed pages from the cached fragment fields instead of creating new ones each
	 * time.
	 */
	class MyFragmentAdapter extends FragmentStatePagerAdapter {


		@Override
		public void setPrimaryItem(ViewGroup container, int position,
								   Object object) {

			super.setPrimaryItem(container, position, object);
		}

		public MyFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			Fragment fragment = null;
			if (position == 0) {
				if (fragment1 == null) {
					// Fragment 1 gets no arguments; it receives its data later through
					// fragment1.refresh(resourceInfo).
					fragment1 = ActivityResourceDetail_Fragment_1.newInstance(
							null, null);

				}
				fragment = fragment1;

			} else if (position == 1) {

				if (fragment2 == null) {
					// The adapter is created in the detail handler after resId has been replaced
					// by the response's market id, so fragments 2 and 3 start with that id.
					fragment2 = ActivityResourceDetail_Fragment_2.newInstance(
							resId, null);

				}
				fragment = fragment2;
			} else if (position == 2) {

				if (fragment3 == null) {
					fragment3 = ActivityResourceDetail_Fragment_3.newInstance(
							resId, null);

				}
				fragment = fragment3;
			}

			return fragment;
		}

		/**
		 * This override does nothing, so pages the pager lets go are neither removed nor saved by
		 * the adapter and stay in the fragment fields.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			return super.instantiateItem(container, position);
		}

		@Override
		public int getCount() {
			return 3;
		}

	}

	@Override
	public void onFragment1Interaction(Uri uri) {
	}

	@Override
	public void onFragment2Interaction(Uri uri) {
	}

	@Override
	public void onFragment3Interaction(Uri uri) {
	}

	/**
	 * 提出已获取按钮布局属性
	 */
	public void setReSetWeight(View view) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(params);

	}

	/**
	 * 给获取按钮布局属性
	 */
	public void setSetWeight() {
		tv_huoqu.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT, 1));
		tv_huoqu.setText(getResources().getString(R.string.get));
		tv_mainfei_or_shoufei.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT, 2));

		tv_mainfei_or_shoufei.setVisibility(View.VISIBLE);

	}

	private class ResourceDetailJsonHttpResponseHandler implements HttpCallBack {
		/**
		 * Holds the activity strongly and writes its fields directly, including isloading and
		 * progress.
		 */
		Activity_ResourceDetail_New main;

		public ResourceDetailJsonHttpResponseHandler(
				Activity_ResourceDetail_New main) {
			super();
			this.main = main;
		}

		@Override
		public void onOk(String json) {
			if (main != null) {
				main.isloading = false;
				main.progress.dismissProgressDialog();
				JSONObject response = null;
				try {
					response = new JSONObject(json);
					// Forwards only when the response has code "1" and a non-empty woDeZiYuanId,
					// and the intent's flag extra is "0". The user then goes straight to the owned
					// copy, or to login if nobody is logged in, and this screen closes.
					if (response.getString("code").equals("1")
							&& response.has("woDeZiYuanId")
							&& "0".equals(getIntent().getStringExtra(WINDOWS_FLAG))
							&& !TextUtils.isEmpty(response
									.getString("woDeZiYuanId"))) {
						// 已有我的资源时直接转到我的资源详情
						if (DemoApplication.getInstance().getUser_2() == null) {
							startActivity(new Intent(
									Activity_ResourceDetail_New.this, LoginActivity.class));
							finish();
						} else {

							Intent intent = new Intent(
									Activity_ResourceDetail_New.this,
									MyResourceDetails_New.class);
							MyResc myResc = new MyResc();
							myResc.setWoDeZiYuanId(response
									.getString("woDeZiYuanId"));
							// The forwarded copy is always marked as type 4, and "type" is set to
							// "4" to match, whatever the market resource's own type.
							myResc.setZiYuanLeiXing(4);
							intent.putExtra("myResces", myResc);
							intent.putExtra("type", "4");
							intent.putExtra("flag", getIntent()
									.getStringExtra(WINDOWS_FLAG));
							intent.putExtra("studentID", getIntent()
									.getStringExtra(STUDENTID));
							startActivity(intent);
							finish();
						}

					} else if (response.getString("code").equals("1")) {

						// fastjson maps the whole response. The top-level user fields are then
						// copied onto the first entry so that code holding only resourceInfo can
						// read them.
						marketResDetailInfo = JSON.parseObject(
								response.toString(), MarketResDetailInfo.class);
						if (!marketResDetailInfo.getList().isEmpty()) {
						marketResDetailInfo.getList().get(0)
								.setShiYongRenId(
										marketResDetailInfo.getShiYongRenId());
						marketResDetailInfo.getList().get(0)
								.setShiYongRenTouXiang(
										marketResDetailInfo
												.getShiYongRenTouXiang());
						marketResDetailInfo.getList().get(0)
								.setShiYongRenNiCheng(
										marketResDetailInfo
												.getShiYongRenNiCheng());

							resourceInfo = marketResDetailInfo.getList().get(0);

							if (!TextUtils.isEmpty(resourceInfo
									.getZiYuanTuPian())) {
								// A bad image address makes Picasso throw, and the exception is
								// swallowed; the placeholder background then stays.
								try {
									Picasso.with(main.getApplicationContext())
											.load(URLHelper
													.encodedURL(resourceInfo
															.getZiYuanTuPian()))
											.error(placeHolder)
											.placeholder(placeHolder)
											.into(im_ziyuantupian);
								} catch (Exception e) {

								}
							}

							if (resourceInfo.getShiChangZiYuanId() != null) {

								// From here on the get, like, share and take-down requests use
								// this market id, even in scan-code mode where the intent may not
								// have carried one.
								resId = resourceInfo.getShiChangZiYuanId();

							}

							// The adapter is created once; later refreshes keep the same pager and
							// fragments.
							if (mFragmentAdapter == null) {
								mFragmentAdapter = new MyFragmentAdapter(
										getSupportFragmentManager());
								viewpager.setAdapter(mFragmentAdapter);
							}
							tv_resdetail_title.setText(resourceInfo
									.getZiYuanBiaoTi());
							tv_subject.setText(Dictionary
									.XueKe(resourceInfo.getXueKe()));
							if (TextUtils.isEmpty(Dictionary
									.XueKe(resourceInfo.getXueKe()))) {
								tv_subject.setVisibility(View.GONE);
							}
							// Removing "全部" from the grade label can leave it empty, which hides
							// the stage view. tv_grade still shows the unstripped label.
							String biaoqian = Dictionary.NianJi(
									resourceInfo.getNianJi()).replaceAll(
									"全部", "");
							tv_stage.setText(biaoqian);
							if (TextUtils.isEmpty(biaoqian)) {
								tv_stage.setVisibility(View.GONE);
							}

							tv_type.setText(Dictionary.ZiyuanLeixing(resourceInfo
									.getZiYuanLeiXing()));
							tv_grade.setText(Dictionary.NianJi(resourceInfo
									.getNianJi()));
							tv_resource_score
									.setText(""
											+ DecimalFormatUtil
													.formatPingFen(resourceInfo
															.getPingJunPingFen()));

							// The text and the rating bar use two different DecimalFormatUtil
							// helpers, formatPingFen and formatPingfen, on the same value.
							rb_rate.setRating(DecimalFormatUtil
									.formatPingfen(resourceInfo
											.getPingJunPingFen()));// 半颗星评分

							resourcePrice = resourceInfo.getZiYuanJiaGe();

							int left_right_ = getResources()
									.getDimensionPixelOffset(
											R.dimen.tag_left_right);
							int top_ = getResources().getDimensionPixelOffset(
									R.dimen.tag_top_button);
							// A positive price is shown with the currency sign after formatting; 0
							// or less shows the free label, which matches how showNotiDialog skips
							// payment.
							if (resourcePrice > 0) {
								tv_mainfei_or_shoufei.setText("￥"
										+ DecimalFormatUtil
												.format(resourcePrice));

							} else {

								tv_mainfei_or_shoufei.setText("免费");
							}
							if (!TextUtils.isEmpty(resourceInfo
									.getZhiShiDianMingChengs())) {
								rl_zhishidian.setVisibility(View.VISIBLE);
								// The comma-separated names go to both tag views. For example,
								// "a,b" gives two tags, and a trailing comma adds no empty tag
								// because split drops trailing empties.
								String[] knowLedgeArray = resourceInfo
										.getZhiShiDianMingChengs().split(",");
								tag_group.setTags(knowLedgeArray);
								tag_group_.setTags(knowLedgeArray);
								int height = RegularUtil.getViewHeight(
										Activity_ResourceDetail_New.this,
										tag_group_);
								// Once the measured tag height is 660 or more, the scroll view is
								// capped at dp_120 so long tag lists scroll instead of pushing the
								// tabs down.
								if (height >= 660) {
									lp = sv_knowleadge.getLayoutParams();
									lp.height = (int) getResources()
											.getDimension(R.dimen.dp_120);
									sv_knowleadge.setLayoutParams(lp);
								}

							}
							zanShu = resourceInfo.getZanShu();
							// On the first load the pager may not have created fragment1 yet; in
							// that case it is created by getItem with no arguments.
							if (fragment1 != null) {

								fragment1.refresh(resourceInfo);
							}

							pingLunShu = resourceInfo.getPingLunShu();
							resourcePrice = resourceInfo.getZiYuanJiaGe();
							if (resourceInfo.getShiFouShiWoDeShiChangZiYuan() != null
									&& resourceInfo
											.getShiFouShiWoDeShiChangZiYuan()
											.equals("0")) {

							}

							if ("1".equals(mIsTuiSong)) {
								tv_huoqu.setText("查看");
								tv_mainfei_or_shoufei.setVisibility(View.GONE);

								setReSetWeight(tv_huoqu);
							} else {
								// Re-enables the button in case an earlier get request disabled
								// it.
								tv_huoqu.setText("获取");
								tv_huoqu.setClickable(true);
							}

							// A null value leaves the update banner as it was; 0 hides it and any
							// other value shows it.
							if (resourceInfo.getShiFouXuYaoGengXin() != null) {
								if (resourceInfo.getShiFouXuYaoGengXin() == 0) {
									rl_res_update.setVisibility(View.GONE);
								} else {
									rl_res_update.setVisibility(View.VISIBLE);
								}
							}

							// A taken-down resource still fills the views, then the screen shows
							// the toast and closes.
							if (marketResDetailInfo.getList().get(0)
									.getShiFouXiaJia() != null
									&& marketResDetailInfo.getList().get(0)
											.getShiFouXiaJia() == 1) {
								Toast.makeText(Activity_ResourceDetail_New.this,
										"该资源已下架", Toast.LENGTH_SHORT).show();
								finish();
							}

						}

						if (!marketResDetailInfo.getList().isEmpty()) {
						tv_pinglun.setText(""
								+ marketResDetailInfo.getList().get(0)
										.getPingLunShu());

						tv_zan.setText(""
								+ marketResDetailInfo.getList().get(0)
										.getZanShu());
						}

					} else if (response.getString("code").equals("-3")) {
						// Only this exact message closes the screen; any other "-3" response
						// leaves it open with nothing else updated.
						if (response.optString("message").equals("资源已下架")) {

							showToast("该资源已下架");
							finish();
						}

					} else {
						Toast.makeText(Activity_ResourceDetail_New.this,
								response.getString("message"),
								Toast.LENGTH_SHORT).show();
						// 数据获取失败
						rl_showpopu.setClickable(false);
						ll_zan.setClickable(false);
						il_comment.setClickable(false);

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}

		@Override
		public void onProgress(int bytesWritten, int totalSize) {

		}

		@Override
		public void onFail(String json, Throwable error) {
			// Clears the loading state and the progress dialog on network failure; the views stay
			// as they were.
			if (main != null) {
				main.isloading = false;
				main.progress.dismissProgressDialog();
			}

		}
	}

	private class HuoQuShiChangZiYuanMCacheRequest implements HttpCallBack {
		/**
		 * The activity is held through a SoftReference, and each callback checks get() first, so a
		 * response that arrives after the reference is cleared is dropped.
		 */
		SoftReference<Activity_ResourceDetail_New> main;
		String msg;

		public HuoQuShiChangZiYuanMCacheRequest(
				Activity_ResourceDetail_New main, String msg) {
			this.main = new SoftReference<Activity_ResourceDetail_New>(main);
			this.msg = msg;

		}

		@Override
		public void onOk(String json) {
			if (main.get() != null) {
				// The button disabled by huoQuShiChangZiYuan is re-enabled on every response,
				// successful or not.
				main.get().tv_huoqu.setClickable(true);
				BaseEntity data = JSON.parseObject(json, BaseEntity.class);
				if (data.getCode().equals("1")) {
					Toast.makeText(main.get(), "获取成功", Toast.LENGTH_SHORT).show();
					// The local download count goes up by one and is returned to the caller by
					// back().
					main.get().xiaZaiShu = main.get().xiaZaiShu + 1;

					// Switching the label makes the next tap on tv_huoqu go to checkLook. The
					// price text is hidden and the button is widened to fill the row.
					main.get().tv_huoqu.setText("查看");
					main.get().tv_mainfei_or_shoufei.setVisibility(View.GONE);
					main.get().setReSetWeight(main.get().tv_huoqu);

					int left_ = main.get().getResources()
							.getDimensionPixelOffset(R.dimen.tag_left_right);
					int top_ = main.get().getResources()
							.getDimensionPixelOffset(R.dimen.tag_top_button);
					main.get()
							.tv_huoqu
							.setPadding(left_, top_, left_,
									top_);
					// Storing the new woDeZiYuanId lets checkLook open the copy that was just
					// obtained, instead of the generic list.
					if (data.getWoDeZiYuanId() != null) {
						main.get().resourceInfo.setWoDeZiYuanId(data
								.getWoDeZiYuanId());
					}

				} else {
					Toast.makeText(main.get(), data.getMessage(),
							Toast.LENGTH_LONG).show();

				}

			}

		}

		@Override
		public void onProgress(int bytesWritten, int totalSize) {

		}

		@Override
		public void onFail(String json, Throwable error) {
			if (main.get() != null) {
				main.get().tv_huoqu.setClickable(true);
				Toast.makeText(main.get(), "获取失败", Toast.LENGTH_LONG).show();

			}

		}

	}

	/**
	 * helper1 shows the get and share menu and helper2 the share sheet; progress is the loading
	 * dialog used by the detail and take-down requests.
	 */
	DialogHelper helper1;
	DialogHelper helper2;
	DialogHelper progress;

	ResourceDetailJsonHttpResponseHandler resourceDetaildHandler;
	private String resId;
	private String userid;
	private String shiYongRenId;
	private int xiaZaiShu;
	/**
	 * Stays 0 until a detail response arrives, so before loading, every path treats the resource
	 * as free.
	 */
	float resourcePrice;
	Drawable placeHolder;
	boolean isloading = false;

	/**
	 * The first entry of the latest detail response; checkLook, upDateResource's list lookup and
	 * the share content all depend on it.
	 */
	MarketList resourceInfo;
	int pingLunShu;
	int zanShu;
	public boolean isCodeResource = false;
	/**
	 * Request code for Activity_Pay, matched in onActivityResult.
	 */
	private static final int REQUEST_PAY = 401;

	/**
	 * Dereferences the current user, so it is called only after checkLogin has passed. On success
	 * the like count is raised locally and fragment3 refreshed; a network failure is silent.
	 */
	private void zan() {
		RequestParams params = new RequestParams();
		params.put("shiChangZiYuanId", resId);
		userid = DemoApplication.getInstance().getUser_2().getYongHuId();
		params.put("dianZanRenId", userid);

		NetUtils.doPost(CommLinUtils.upResource, params, new HttpCallBack() {

			@Override
			public void onOk(String json) {
				try {
					JSONObject response = new JSONObject(json);
					if (response.getString("code").equals("1")) {
						Toast.makeText(Activity_ResourceDetail_New.this, "点赞成功",
								Toast.LENGTH_SHORT).show();
						zanShu = zanShu + 1;
						tv_zan.setText("" + zanShu);
						if (fragment3 != null) {
							fragment3.refresh();
						}
					} else {
						Toast.makeText(Activity_ResourceDetail_New.this,
								response.getString("message"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}

			@Override
			public void onFail(String json, Throwable error) {
			}
		});
	}

	private DialogHelper.OnClickListener onClickListener = new DialogHelper.OnClickListener() {

		@Override
		public void onClick(View v) {

			String title = null;
			String content = null;
			String imgUrl = null;
			String url = null;
			// Share fields are rebuilt on every tap, even for non-share ids, and stay null while
			// no detail is loaded. A fixed fallback image address is used when the resource has no
			// picture.
			if (resourceInfo != null) {
				title = resourceInfo.getZiYuanBiaoTi();
				content = resourceInfo.getZiYuanMiaoShu();
				if (resourceInfo.getZiYuanTuPian() == null) {
					imgUrl = "http://ww1.sinaimg.cn/square/8fe93ea4gw1evstw3cim8j2028028dfp.jpg";
				} else {
					imgUrl = resourceInfo.getZiYuanTuPian();
				}

				url = resourceInfo.getFenXiangUrl();

			}
			String shareTitle = ApplicationUtil
					.getApplicationName(Activity_ResourceDetail_New.this);

			util.setShareContent(title, content, url, imgUrl, shareTitle);
			// View ids from both helpers are handled here: ll_1, ll_2, ll_3, ll_6 and ll_7 share,
			// button0 asks before taking the resource down, ll_5 records a share, button1 runs
			// huoqu and button2 opens helper2's share sheet.
			switch (v.getId()) {
			case R.id.ll_1:
				// 腾讯QQ分享到朋友
				util.shareToQQ();
				break;
			case R.id.ll_2:
				// 微信分享朋友
				if (WechatUtil
						.isWXAppInstalledAndSupported(Activity_ResourceDetail_New.this)) {
					util.wechatShare(0);
				} else {

					Toast.makeText(Activity_ResourceDetail_New.this,
							"您还未安装微信", Toast.LENGTH_SHORT).show();
				}

				break;
			case R.id.ll_3:
				// 微博分享
				util.shareWeiBo();
				break;
			case R.id.button0:
				// 下架
				if (!isFinishing()) {
					DialogHelper.showComfirm(Activity_ResourceDetail_New.this,
							"", "下架资源？", "取消", "确认",
							new DialogHelper.OnClickListener() {

								@Override
								public void onClick(View v) {
									if (v.getId() == R.id.btn_1) {

									} else {

										quXiaoXiaJia(resId);

									}

								}
							});
				}
				break;
			case R.id.ll_5:
				// 获取分享
				fenXiangShiChangZiYuan();
				break;

			case R.id.button1:
				// 获取资源
				huoqu();
				break;

			case R.id.button2:
				// 显示分享
				helper2.showShare(0);
				break;
			case R.id.ll_6:
				// 分享到qq空间
				util.shareToQZone();
				break;

			case R.id.ll_7:
				// 分享到朋友圈
				util.wechatShare(1);
				break;
			}

		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This block runs before and apart from the request-code switch. A RESULT_OK from any
		// child raises pingLunShu, relabels the comment tab and reloads, so REQUEST_PAY with
		// RESULT_OK reloads twice.
		if (resultCode == RESULT_OK) {
			pingLunShu = pingLunShu + 1;
			radioButton2.setText("评论(" + pingLunShu + ")");
			if (fragment2 != null) {
				fragment2.refresh();
			}

			refresh();

		}
		switch (requestCode) {
		case REQUEST_PAY:
			refresh();
			break;
		case delSuccesRefresh: {

			// Result 113 restores the weighted get-button layout; any other result keeps the
			// button at full width. Both paths then reload the detail.
			if (resultCode == 113) {
				setSetWeight();
			} else {

				setReSetWeight(tv_huoqu);
			}

			getMarketResourcesDetail();
		}
			break;
		}
	}

	private String usrid_newScanCode;

	/**
	 * The EventBus library calls this method by its onEvent name for each posted WXPayEvent while
	 * the activity is registered. Only events with goumai set show a toast, chosen by resultCode.
	 */
	public void onEvent(WXPayEvent event) {
		if (event.goumai) {
			switch (event.resultCode) {
			case 1:
				Toast.makeText(Activity_ResourceDetail_New.this, "购买成功", Toast.LENGTH_SHORT).show();
				break;
			case -1:
				Toast.makeText(Activity_ResourceDetail_New.this, "系统错误", Toast.LENGTH_SHORT).show();
				break;
			case -2:
				Toast.makeText(Activity_ResourceDetail_New.this, "购买失败", Toast.LENGTH_SHORT).show();
				break;
			case -3:
				Toast.makeText(Activity_ResourceDetail_New.this, "商务订单不存在", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	}

	public static final int RESULT_RECHARGE_SUCCEED = 200;
	public static final int RESULT_RECHARGE_FAILED = 201;
	/**
	 * Request code for MyResourceDetails_New opened from checkLook.
	 */
	public static final int delSuccesRefresh = 203;
	private String mIsTuiSong;

	private String mRealResId;

	/**
	 * Sends a GET for mRealResId with the logged-in user's ids and only logs the response; it
	 * needs a logged-in user.
	 */
	public void getRealRes() {
		LogUtils.d("获取资源 url:  " + CommLinUtils.MarketResourcesDetail
				+ "?shiChangZiYuanId=" + mRealResId + "&yongHuId="
				+ DemoApplication.getInstance().getUser_2().getYongHuId()
				+ "&shiYongRenId="
				+ DemoApplication.getInstance().getUser_2().getUserId());
		OkHttpUtils.get().url(CommLinUtils.MarketResourcesDetail)
				.addParams("shiChangZiYuanId", mRealResId)
				.addParams("yongHuId",
						DemoApplication.getInstance().getUser_2().getYongHuId())
				.addParams(
						"shiYongRenId",
						DemoApplication.getInstance().getUser_2().getUserId())
				.build().execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {

					}

					@Override
					public void onResponse(String response, int id) {

						LogUtils.d("获取真实资源： " + response);
					}
				});
	}

	/**
	 * Builds one of two requests: the normal market detail by resId, or the scan-code detail from
	 * the scan-code extras plus the flag and studentId extras. Both go to resourceDetaildHandler,
	 * which is set in initView and nulled in onDestroy.
	 */
	private void getMarketResourcesDetail() {
		RequestParams params = new RequestParams();
		String url;
		if (!isnewScanCodeRule) {
			// 市场资源ID
			params.put("shiChangZiYuanId", resId);
			// 用户ID
			if (DemoApplication.getInstance().getUser_2() != null)
				// 用户ID
				params.put("yongHuId", DemoApplication.getInstance()
						.getUser_2().getYongHuId());
			if (shiYongRenId != null) {
				params.put("shiYongRenId", shiYongRenId);

			}
			url = CommLinUtils.MarketResourcesDetail;
		} else {
			if (DemoApplication.getInstance().getUser_2() != null)
				params.put("saoMaYongHuId", DemoApplication.getInstance()
						.getUser_2().getYongHuId());
			params.put("id", id_newScanCode);
			params.put("publicType", publicType_newScanCode);
			params.put("userId", usrid_newScanCode);

			params.put("flag", getIntent().getStringExtra(WINDOWS_FLAG));
			params.put("studentID", getIntent().getStringExtra(STUDENTID));
			url = CommLinUtils.saoMaHuoQuZiYuanXiangQing;
		}
		LogUtil.d(url + "?" + params);
		Log.d("崩溃了：", url + "?" + params);
		NetUtils.doPost(url, params, resourceDetaildHandler);

	}

	// 新规则变量
	public static String ISCODE_RESOURCE ="iscode_resource";
	public static String STUDENTID = "studentId";
	public static String WINDOWS_FLAG = "flag";
	public static String PUBLICTYPE_NEWSCANCODE = "publicType_newScanCode";
	public static String ID_NEWSCANCODE = "id_newScanCode";
	public static String USRID_NEWSCANCODE = "usrid_newScanCode";
	public static String NEWSCANCODERULE = "newScanCodeRule";

	private boolean isnewScanCodeRule = false;
	private String id_newScanCode, publicType_newScanCode;
	/**
	 * Runs the update request for upDateResource and reports back through UpdateResListener.
	 */
	private AsyModel asyModel = new AsyModel();

	private int shiFouGouMaiZiYuan = -1;

	/**
	 * Balance as returned by the server; null until woDeYuE succeeds, and huoqu treats null as
	 * enough.
	 */
	String yuE = null;
	boolean yuEEnouch;
	/**
	 * 获取账户余额
	 */
	private void woDeYuE() {
		RequestParams params = new RequestParams();
		params.put("yongHuId", application.landUser.yongHuId);
		showProgressDialog();
		NetUtils.doPost(mContext, CommLinUtils.URL_WODEYUE, params,
				new HttpCallBack() {

					@Override
					public void onOk(String json) {
						try {
							JSONObject obj = new JSONObject(json);
							String code = obj.optString("code");
							String message = obj.optString("message");

							if (code.equalsIgnoreCase("1")) {
								// optString returns an empty string rather than null when
								// keYongJinE is missing, so yuE is set on every "1" response.
								yuE = obj.optString("keYongJinE");
							} else {
								showToast(message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

						dismissProgressDialog();
					}

					@Override
					public void onProgress(int bytesWritten, int totalSize) {

					}

					@Override
					public void onFail(String json, Throwable error) {
						dismissProgressDialog();
					}
				});

	}
}
