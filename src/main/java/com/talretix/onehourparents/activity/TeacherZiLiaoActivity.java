/*
 * Shows a teacher's profile and starts a booking from it. onCreate reads the booking context from
 * the launching Intent, builds the views, then posts the profile request. When that request
 * succeeds it fills the header, sets up the three tab fragments and, for a logged-in user, loads
 * the subject and teaching-mode list and the friend status. The subject list feeds one of two
 * pickers: a bottom popup for choosing subject and mode when no keTangId was passed, or a dialog
 * of subjects when one was. Picker clicks write shared fields (xueDuan, nianJi, xueKe,
 * shouKeLeiXing, keChengDanJia, mode), which the confirm handlers copy into extras for the next
 * booking screen.
 */
package com.talretix.onehourparents.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.talretix.onehourparents.MainUI;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.LandBean;
import com.talretix.onehourparents.bean.TeacherKeMuShouKeFangShiBean;
import com.talretix.onehourparents.bean.TeacherZhuyeBean2;
import com.talretix.onehourparents.fragment.ChengGongZiLiaoFragment;
import com.talretix.onehourparents.fragment.KeChengZiLiaoFragment;
import com.talretix.onehourparents.fragment.TeacherZiLiaoFragment;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogUtil;
import com.talretix.onehourparents.utils.FilterUtil;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.view.MyFlowLayout;
import com.talretix.onehourparents.view.StretchScrollView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 老师资料
 */
public class TeacherZiLiaoActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * Labels of the three tabs (profile, course, cases). ChangTextImage recolours them with
	 * select_color or un_select_color.
	 */
	private TextView text_ziliao, text_kecheng, text_anli;

	private ImageView img_ziliao, img_kecheng, img_anli;

	/**
	 * Resolved once in onCreate from R.color.green and R.color.gray_666666, so ChangTextImage does
	 * not look them up on every tab switch.
	 */
	private int select_color, un_select_color;

	/**
	 * Follow flag as text, where "1" means followed. It is set from guanZhuBiaoZhi when the
	 * profile loads and flipped by GuanZhu after a successful request.
	 */
	private String type;

	/**
	 * Assigned only in the img_gengduo branch of onClick. onCreate and the other branches use
	 * locals of the same name instead.
	 */
	private Intent intent;
	/**
	 * laoShiId comes from the "laoShiId" extra and is sent with every request here. laoshiName is
	 * filled from the profile's xingMing and passed on to the chat screen.
	 */
	public String laoShiId, laoshiName;

	private PopupWindow mPopupWindow;
	private TextView text_jiaoling, text_xueduan_nianji_kemu, text_min_jiage,
			text_des, text_xingxing, text_teacher, ziliao_zhanghao;
	private AlertDialog alertDialog, msgAlertDialog;
	private RelativeLayout rl_cancel;
	private RatingBar item_rating;
	private ImageView img_beijing, img_guanzhu;
	private StretchScrollView scrollview;
	private Button btn_yueke, btn_zixun, btn_add_friend;
	private LinearLayout ll_zixunkefu;
	private CircleImageView ziliao_touxiang;
	/**
	 * Raw haoYouBiaoZhi from the friend check: "0" not friends, "1" friends, "2" request sent (set
	 * by onActivityResult). While it is null, btn_add_friend matches none of its branches and does
	 * nothing.
	 */
	private String friend_tag;
	private RelativeLayout rl_fanhui;
	private RelativeLayout rl_all;
	/**
	 * Grade, stage and subject codes of the chosen list entry. Either picker copies them from the
	 * entry's bean when a label is selected.
	 */
	private int nianJi;
	private Button btn_ok;
	private int xueDuan;
	/**
	 * Price of the chosen mode as text, without the ￥ sign. Picking a new subject in the popup
	 * sets it to "" until a mode row is tapped.
	 */
	private String keChengDanJia;
	private int xueKe;
	/**
	 * When non-null, the screen confirms a grab order: the book button reads 同意抢单 and calls
	 * DoPostNet instead of opening a picker.
	 */
	private String tongyiqiangdan_dingDanId;
	/**
	 * Teaching-mode code set by the mode rows in onClick: "0" teacher goes, "1" student goes, "2"
	 * classroom, "3" video. The btn_ok handler branches on it.
	 */
	private String shouKeLeiXing;
	private TextView tv_ketang_price;
	private LinearLayout ll_class;
	private LinearLayout ll_video;
	private LinearLayout ll_teacher_go;
	private LinearLayout ll_student_go;
	private TextView tv_class;
	private TextView tv_video;
	private TextView tv_teacher_go;
	private TextView tv_student_go;
	private TextView tv_video_price;
	private TextView tv_teacher_go_price;
	private TextView tv_student_go_price;
	private MyFlowLayout flowLayout;
	/**
	 * Highlighted mode row in the popup: 0 classroom, 1 video, 2 teacher goes, 3 student goes. -1
	 * means none, which keeps btn_ok disabled.
	 */
	private int mode = -1;
	/**
	 * Shared layout params for every label added to either flow layout. onCreate sets leftMargin
	 * on them, and the margin is in pixels.
	 */
	LinearLayout.LayoutParams item_layoutParams;
	/**
	 * Display text of the subject chosen in the popup. setSelectMode enables btn_ok only once this
	 * is non-empty and a mode is chosen.
	 */
	private String mXueDuanNianJiXueKe;
	private TextView tv_biji_num;
	private TextView tv_leijikeshi_num;
	private TextView tv_liulang_num;
	/**
	 * mViews holds the popup subject labels and mClassViews the dialog labels, so a click can
	 * reset every sibling to gray before highlighting itself.
	 */
	private List<View> mViews = new ArrayList<View>();
	private List<View> mClassViews = new ArrayList<View>();
	/**
	 * Parsed profile reply. newView and getKeMuAndShouKeFangShi read list.get(0) from it;
	 * getKeMuAndShouKeFangShi is called only from the profile success path, so it is loaded by
	 * then.
	 */
	TeacherZhuyeBean2 teacherZhuYeBean;
	private String dingDanId;
	/**
	 * First entry of the profile list. Almost every click handler reads it, so those handlers
	 * depend on the profile having loaded.
	 */
	public TeacherZhuyeBean2.ListBean teacherZhuYe;
	/**
	 * Built once by initClassDialog when a keTangId was passed. classFlowLayout is the container
	 * for its subject labels.
	 */
	Dialog jingXuanClassDialog;
	MyFlowLayout classFlowLayout;
	/**
	 * Becomes true once a dialog label is selected, either auto-selected at index 0 or tapped. The
	 * dialog's confirm button does nothing while it is false.
	 */
	boolean isJingXuanYueKeOk = false;
	/**
	 * Coupon values from the launching Intent. The booking handlers and the class dialog forward
	 * them as extras.
	 */
	int leiXing;
	double mianTiaoJian;
	double mianZhi;
	String keTangDaiJinQuanId;
	String yongHuDaiJinQuanId;
	/**
	 * When non-empty, initView builds the class dialog instead of the popup, and dialog labels are
	 * made only for entries that have a classroom price.
	 */
	String keTangId;
	double keTangDanJia;
	boolean isVipPay;
	String changDiMing;
	double keTangJinDu;
	double keTangWeiDu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views must exist before getDataForNet, because its callbacks write into them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_ziliao);
		rl_all = (RelativeLayout) findViewById(R.id.rl_all);
		scrollview = (StretchScrollView) findViewById(R.id.scrollview);
		// Content stays hidden until the profile request succeeds and getDataForNet makes it
		// visible.
		rl_all.setVisibility(View.GONE);
		rl_fanhui = (RelativeLayout) findViewById(R.id.rl_fanhui);
		rl_fanhui.setOnClickListener(this);
		findViewById(R.id.rl_biji).setOnClickListener(this);
		btn_add_friend = (Button) findViewById(R.id.btn_add_friend);
		btn_add_friend.setOnClickListener(this);

		tv_liulang_num = (TextView) findViewById(R.id.tv_liulang_num);
		tv_leijikeshi_num = (TextView) findViewById(R.id.tv_leijikeshi_num);
		tv_biji_num = (TextView) findViewById(R.id.tv_biji_num);

		select_color = getResources().getColor(R.color.green);
		un_select_color = getResources().getColor(R.color.gray_666666);

		// Local variable that shadows the intent field; the extras are read into fields that the
		// booking handlers forward later.
		Intent intent = getIntent();
		laoShiId = intent.getStringExtra("laoShiId");
		dingDanId = intent.getStringExtra("dingDanId");
		keTangDaiJinQuanId = intent.getStringExtra("keTangDaiJinQuanId");
		yongHuDaiJinQuanId = intent.getStringExtra("yongHuDaiJinQuanId");
		keTangId = intent.getStringExtra("keTangId");
		keTangDanJia = intent.getDoubleExtra("keTangDanJia", 0);
		leiXing = getIntent().getIntExtra("leiXing", 0);
		isVipPay = getIntent().getBooleanExtra("isVipPay", false);
		// The default given here is the field itself, which is still 0.0 at this point, like the
		// other numeric defaults.
		mianTiaoJian = getIntent().getDoubleExtra("mianTiaoJian", mianTiaoJian);
		mianZhi = getIntent().getDoubleExtra("mianZhi", 0);
		changDiMing = intent.getStringExtra("changDiMing");
		keTangJinDu = intent.getDoubleExtra("keTangJinDu", 0);
		keTangWeiDu = intent.getDoubleExtra("keTangWeiDu", 0);

		tongyiqiangdan_dingDanId = intent.getStringExtra("tongyiqiangdan_dingDanId");
		item_layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		item_layoutParams.leftMargin = 10; // 设置两则的间距
		// initView decides between popup and class dialog from keTangId, so keTangId must already
		// be read. getDataForNet's callbacks then fill flowLayout or classFlowLayout, which
		// initView creates.
		initView();
		getDataForNet();
	}

	/**
	 * Overridden with an empty body, so this screen does nothing in this hook.
	 */
	@Override
	protected void setStatusBar() {
	}

	/**
	 * The first call builds the dialog, wires cancel and confirm, and looks up its flow layout,
	 * without showing it. Later calls only show it. initView makes the first call, so btn_yueke
	 * always reaches the show branch.
	 */
	private void initClassDialog() {
		if (jingXuanClassDialog == null) {
			jingXuanClassDialog = DialogUtil.createNewDialogForContentView(
					mContext, R.layout.dialog_jingxuan_class);
			jingXuanClassDialog.findViewById(R.id.rl_cancel)
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							jingXuanClassDialog.dismiss();
						}
					});
			jingXuanClassDialog.findViewById(R.id.btn_ok).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Proceeds only after a label has been selected. The extras carry
							// keTangId plus the picked subject, with its classroom price passed as
							// keChengDanJia.
							if (isJingXuanYueKeOk) {
								jingXuanClassDialog.dismiss();
								startActivity(new Intent(mContext,
										KuaiZhaoOtherActivity.class)
										.putExtra("laoshiID", laoShiId)
										.putExtra("keTangId", keTangId)
										.putExtra("xueDuan", xueDuan)
										.putExtra("nianJi", nianJi)
										.putExtra("xueKe", xueKe)
										.putExtra("keChengDanJia", keChengDanJia)
										.putExtra("keTangDaiJinQuanId",
												keTangDaiJinQuanId)
										.putExtra("yongHuDaiJinQuanId",
												yongHuDaiJinQuanId)
										.putExtra("leiXing", leiXing)
										.putExtra("mianTiaoJian", mianTiaoJian)
										.putExtra("mianZhi", mianZhi)
										.putExtra("changDiMing", changDiMing)
										.putExtra("keTangJinDu", keTangJinDu)
										.putExtra("keTangWeiDu", keTangWeiDu)
										.putExtra("xianShiMing",
												teacherZhuYe.xingMing));
							}
						}
					});
			classFlowLayout = (MyFlowLayout) jingXuanClassDialog
					.findViewById(R.id.flowLayout);
		} else {
			jingXuanClassDialog.show();
		}
	}

	private void initView() {
		// line_title is inherited from BaseActivity. It is hidden here but still serves as the
		// popup's anchor in the btn_yueke handler.
		line_title.setVisibility(View.GONE);
		findViewById(R.id.ll_ziliao).setOnClickListener(this);
		findViewById(R.id.ll_kecheng).setOnClickListener(this);
		findViewById(R.id.ll_anli).setOnClickListener(this);
		findViewById(R.id.img_gengduo).setOnClickListener(this);

		img_ziliao = (ImageView) findViewById(R.id.img_ziliao);
		img_kecheng = (ImageView) findViewById(R.id.img_kecheng);
		img_anli = (ImageView) findViewById(R.id.img_anli);

		text_ziliao = (TextView) findViewById(R.id.text_ziliao);
		text_kecheng = (TextView) findViewById(R.id.text_kecheng);
		text_anli = (TextView) findViewById(R.id.text_anli);
		text_teacher = (TextView) findViewById(R.id.text_teacher);

		ziliao_touxiang = (CircleImageView) findViewById(R.id.ziliao_touxiang);
		img_beijing = (ImageView) findViewById(R.id.img_beijing);
		ziliao_zhanghao = (TextView) findViewById(R.id.ziliao_zhanghao);
		text_jiaoling = (TextView) findViewById(R.id.text_jiaoling);
		text_xueduan_nianji_kemu = (TextView) findViewById(R.id.text_xueduan_nianji_kemu);
		text_min_jiage = (TextView) findViewById(R.id.text_min_jiage);
		text_des = (TextView) findViewById(R.id.text_des);
		item_rating = (RatingBar) findViewById(R.id.item_rating);
		text_xingxing = (TextView) findViewById(R.id.text_xingxing);

		img_guanzhu = (ImageView) findViewById(R.id.img_guanzhu); // 关注
		img_guanzhu.setOnClickListener(this);
		ziliao_touxiang.setOnClickListener(this); // 头像

		btn_zixun = (Button) findViewById(R.id.btn_zixun);
		btn_yueke = (Button) findViewById(R.id.btn_yueke);
		ll_zixunkefu = (LinearLayout) findViewById(R.id.ll_zixunkefu);

		btn_zixun.setOnClickListener(this);
		btn_yueke.setOnClickListener(this);
		ll_zixunkefu.setOnClickListener(this);

		// Guests also lose the more button, which opens the sharing screen with friend
		// information.
		if (MainUI.nearlyTab) {
		} else {
			img_guanzhu.setVisibility(View.GONE);
		}

		if (application.isLan) {

		} else {
			img_guanzhu.setVisibility(View.GONE);
			findViewById(R.id.img_gengduo).setVisibility(View.GONE);
		}
		// Hides the follow icon whatever the two checks above decided.
		img_guanzhu.setVisibility(View.GONE);

		// Same keTangId test as in getKeMuAndShouKeFangShi and btn_yueke, so the labels and the
		// shown picker always refer to the container built here.
		if (TextUtils.isEmpty(keTangId)) {
			initPopupWindow();
		} else {
			initClassDialog();
		}
	}

	/**
	 * Subject-list reply. The btn_ok handler also reads the parent and teacher address fields from
	 * it.
	 */
	TeacherKeMuShouKeFangShiBean mTeacherKeMuShouKeFangShiBean;
	/**
	 * Teacher binding type as text, re-read from the profile before labels are built.
	 * createFragment parses it for the course tab.
	 */
	private String mBangDingJiaoXueDian;

	/**
	 * Posts laoShiId, plus yongHuId when logged in, and on code "1" builds one label per list
	 * entry. It runs only after the profile succeeded and only for logged-in users, so
	 * teacherZhuYeBean is set.
	 */
	private void getKeMuAndShouKeFangShi() {
		RequestParams params = new RequestParams();
		if (application.isLan) {
			params.put("yongHuId", application.landUser.yongHuId);
		}

		params.put("laoShiId", laoShiId);
		LogUtils.i("URL_huoQuLaoShiKeMuShouKeFangShiLieBiao>>> " + CommLinUtils.URL_huoQuLaoShiKeMuShouKeFangShiLieBiao + "?" + params.toString());
		NetUtils.doPost(mContext, CommLinUtils.URL_huoQuLaoShiKeMuShouKeFangShiLieBiao, params, new HttpCallBack() {

			@Override
			public void onProgress(int bytesWritten, int totalSize) {

			}

			@Override
			public void onOk(String json) {
				mTeacherKeMuShouKeFangShiBean = GsonUtils.json2Bean(json, TeacherKeMuShouKeFangShiBean.class);
				if ("1".equals(mTeacherKeMuShouKeFangShiBean.getCode())) {
					if (mTeacherKeMuShouKeFangShiBean.getList() != null && mTeacherKeMuShouKeFangShiBean.getList().size() > 0) {
						for (int i = 0; i < mTeacherKeMuShouKeFangShiBean.getList().size(); i++) {

							// Popup path: every entry gets a label, whatever its prices. The mode
							// rows that newView reveals decide what can be booked.
							if (TextUtils.isEmpty(keTangId)) {
								View view;
								mBangDingJiaoXueDian = teacherZhuYeBean.list.get(0).bangDingJiaoXueDian + "";
								view = newView(mTeacherKeMuShouKeFangShiBean.getList().get(i), i);
								mViews.add(view);
								flowLayout.addView(view, item_layoutParams);
							} else {
									// Dialog path: entries whose classroom price is -1 get no
									// label. Example: prices 80, -1, 120 give two labels, for
									// indices 0 and 2. pos stays the list index, so when index 0
									// is skipped nothing is auto-selected and confirm waits for a
									// tap.
									if (mTeacherKeMuShouKeFangShiBean.getList().get(i).getXieShangKeTangJiaGe() != -1) {
										View view = addClassView(mTeacherKeMuShouKeFangShiBean.getList().get(i), i);
										mClassViews.add(view);
										classFlowLayout.addView(view, item_layoutParams);
									}
							}
						}
					}
				} else {
					// Any code other than "1" shows the server message. A failed request is
					// silent.
					showToast(mTeacherKeMuShouKeFangShiBean.getMessage());
				}
			}

			@Override
			public void onFail(String json, Throwable error) {

			}
		});
	}

	/**
	 * Builds the bottom sheet used to pick a subject and a teaching mode. It is focusable and
	 * outside-touchable with a background drawable set, which PopupWindow needs on older platform
	 * versions for outside touches and the back key to dismiss it.
	 */
	private void initPopupWindow() {
		View popView = LayoutInflater.from(mContext).inflate(
				R.layout.popupwindow_select_class, null);

		mPopupWindow = new PopupWindow(popView,
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);

		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setAnimationStyle(R.style.AnimBottom);

		rl_cancel = (RelativeLayout) popView.findViewById(R.id.rl_cancel);
		flowLayout = (MyFlowLayout) popView.findViewById(R.id.flowLayout);

		ll_class = (LinearLayout) popView.findViewById(R.id.ll_class);
		ll_video = (LinearLayout) popView.findViewById(R.id.ll_video);
		ll_teacher_go = (LinearLayout) popView
				.findViewById(R.id.ll_teacher_go);
		ll_student_go = (LinearLayout) popView
				.findViewById(R.id.ll_student_go);

		tv_ketang_price = (TextView) popView.findViewById(R.id.tv_ketang_price);
		tv_class = (TextView) popView.findViewById(R.id.tv_class);
		tv_video = (TextView) popView.findViewById(R.id.tv_video);
		tv_teacher_go = (TextView) popView.findViewById(R.id.tv_teacher_go);
		tv_student_go = (TextView) popView.findViewById(R.id.tv_student_go);

		tv_video_price = (TextView) popView.findViewById(R.id.tv_video_price);
		tv_teacher_go_price = (TextView) popView
				.findViewById(R.id.tv_teacher_go_price);
		tv_student_go_price = (TextView) popView
				.findViewById(R.id.tv_student_go_price);

		btn_ok = (Button) popView.findViewById(R.id.btn_ok);

		// Releasing a touch above the top edge of scr_content dismisses the sheet. Example: with
		// scr_content at top 600px, ACTION_UP at y=300 dismisses and y=700 does not. Returning
		// true consumes every touch that reaches the root view.
		popView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				int height = popView.findViewById(R.id.scr_content).getTop();
				int y = (int) motionEvent.getY();
				if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						mPopupWindow.dismiss();
					}
				}
				return true;
			}
		});
		// All four mode rows start hidden. newView reveals the priced ones for the selected
		// subject.
		ll_class.setVisibility(View.GONE);
		ll_video.setVisibility(View.GONE);
		ll_teacher_go.setVisibility(View.GONE);
		ll_student_go.setVisibility(View.GONE);
		rl_cancel.setOnClickListener(this);
		ll_class.setOnClickListener(this);
		ll_video.setOnClickListener(this);
		ll_teacher_go.setOnClickListener(this);
		ll_student_go.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		// Stays disabled until setSelectMode sees both a subject and a mode.
		btn_ok.setEnabled(false);
	}

	/**
	 * Builds one label for the class dialog. Minimum width is (screen width − 40) / 3 in integer
	 * division, for example 1080 gives 346 pixels. The text joins the stage, grade and subject
	 * names from NianJiXueKeUtil.
	 */
	private View addClassView(TeacherKeMuShouKeFangShiBean.ListEntity bean,
							  final int pos) {

		View view = View.inflate(this, R.layout.view_label, null);
		final TextView textView = (TextView) view.findViewById(R.id.textView1);

		textView.setMinWidth((DemoApplication.width - 40) / 3);
		textView.setTextSize(13f);
		textView.setBackgroundResource(R.drawable.cornor_biankuang_gray);

		String xueDuanText = NianJiXueKeUtil.xueDuan(bean.getXueDuan() + "");
		String nianJiText = NianJiXueKeUtil.nianJi(bean.getNianJi() + "");
		String xueKeText = NianJiXueKeUtil.xueKe(bean.getXueKe() + "");
		String xueDuanNianJiXueKe = xueDuanText + nianJiText + xueKeText;

		// Drops every 不限 from the joined text, so placeholder parts show as nothing.
		String value = xueDuanNianJiXueKe.replace("不限", "");

		textView.setText(value);

		// Single selection: every dialog label goes back to gray, then this one turns yellow and
		// its entry becomes the choice, with its classroom price as keChengDanJia.
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				for (View itemView : mClassViews) {
					((TextView) itemView.findViewById(R.id.textView1))
							.setBackgroundResource(R.drawable.cornor_biankuang_gray);
					((TextView) itemView.findViewById(R.id.textView1))
							.setTextColor(getResources().getColor(
									R.color.center_gray));
				}
				textView.setBackgroundResource(R.drawable.cornor_biankuang_yellow);
				textView.setTextColor(getResources().getColor(
						R.color.support_yellow));

				xueDuan = bean.getXueDuan();
				nianJi = bean.getNianJi();
				xueKe = bean.getXueKe();
				keChengDanJia = (String.valueOf(bean.getXieShangKeTangJiaGe()));
				isJingXuanYueKeOk = true;

			}
		});

		// The first label is preselected at build time and writes the same fields as a click, so
		// the dialog can be confirmed without a tap.
		if (pos == 0) {
			textView.setBackgroundResource(R.drawable.cornor_biankuang_yellow);
			textView.setTextColor(getResources().getColor(
					R.color.support_yellow));
			xueDuan = bean.getXueDuan();
			nianJi = bean.getNianJi();
			xueKe = bean.getXueKe();
			keChengDanJia = (String.valueOf(bean.getXieShangKeTangJiaGe()));
			isJingXuanYueKeOk = true;
		}

		return view;
	}

	/**
	 * Builds one label for the popup. Selecting it decides which mode rows and prices are shown
	 * for that subject, from its prices and the teacher's binding type.
	 */
	private View newView(TeacherKeMuShouKeFangShiBean.ListEntity bean,
						 final int pos) {

		View view = View.inflate(TeacherZiLiaoActivity.this, R.layout.view_label, null);
		final TextView textView = (TextView) view.findViewById(R.id.textView1);

		textView.setMinWidth((DemoApplication.width - 40) / 3);
		textView.setTextSize(13f);
		textView.setBackgroundResource(R.drawable.cornor_biankuang_gray);
		String xueDuanText = NianJiXueKeUtil.xueDuan(bean.getXueDuan() + "");
		String nianJiText = NianJiXueKeUtil.nianJi(bean.getNianJi() + "");
		String xueKeText = NianJiXueKeUtil.xueKe(bean.getXueKe() + "");

		final String xueDuanNianJiXueKe = xueDuanText + nianJiText + xueKeText;
		String value = xueDuanNianJiXueKe.replace("不限", "");
		textView.setText(value);
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				for (View itemView : mViews) {
					((TextView) itemView.findViewById(R.id.textView1))
							.setBackgroundResource(R.drawable.cornor_biankuang_gray);
					((TextView) itemView.findViewById(R.id.textView1))
							.setTextColor(getResources().getColor(
									R.color.center_gray));
				}
				textView.setBackgroundResource(R.drawable.cornor_biankuang_yellow);
				textView.setTextColor(getResources().getColor(
						R.color.support_yellow));
				// Every mode row is reset and btn_ok disabled, because a mode picked earlier
				// belonged to the previous subject.
				ll_class.setBackgroundResource(R.drawable.cornor_biankuang_gray);
				ll_video.setBackgroundResource(R.drawable.cornor_biankuang_gray);
				ll_teacher_go
						.setBackgroundResource(R.drawable.cornor_biankuang_gray);
				ll_student_go
						.setBackgroundResource(R.drawable.cornor_biankuang_gray);
				tv_class.setTextColor(getResources().getColor(
						R.color.center_gray));
				tv_video.setTextColor(getResources().getColor(
						R.color.center_gray));
				tv_teacher_go.setTextColor(getResources().getColor(
						R.color.center_gray));
				tv_student_go.setTextColor(getResources().getColor(
						R.color.center_gray));

				tv_ketang_price.setTextColor(getResources().getColor(
						R.color.center_gray));
				tv_video_price.setTextColor(getResources().getColor(
						R.color.center_gray));
				tv_teacher_go_price.setTextColor(getResources().getColor(
						R.color.center_gray));
				tv_student_go_price.setTextColor(getResources().getColor(
						R.color.center_gray));
				btn_ok.setBackgroundResource(R.drawable.btn_cornor_gray);
				btn_ok.setEnabled(false);
				// The classroom row follows its price here, but the binding checks below may hide
				// it again.
				if (bean.getXieShangKeTangJiaGe() != -1) {
					ll_class.setVisibility(View.VISIBLE);
					tv_ketang_price.setText("￥"
							+ String.valueOf(bean.getXieShangKeTangJiaGe()));
				} else {
					ll_class.setVisibility(View.GONE);
				}

				// Binding 0: classroom hidden; video shown only if priced and mZhiboInt is 1; the
				// two home rows shown by price. Binding 1: only video can show, needing
				// zhiBoQuanXian 1 and a price. Other values keep the classroom row as set above
				// and hide the rest. Example: binding 1, zhiBoQuanXian 1, classroom 100, video 60
				// shows both rows.
				if (teacherZhuYeBean.list.get(0).bangDingJiaoXueDian == 0) {// 上门老师
				// 课堂
				ll_class.setVisibility(View.GONE);
				// 视频
				if (bean.getShiPinJiaGe() != -1&&(mZhiboInt == 1)) {
					ll_video.setVisibility(View.VISIBLE);
					tv_video_price.setText("￥"
							+ String.valueOf(bean.getShiPinJiaGe()));
				} else {
					ll_video.setVisibility(View.GONE);
				}
				// 老师上门
				if (bean.getLaoShiShangMenJiaGe() != -1) {
					ll_teacher_go.setVisibility(View.VISIBLE);
					tv_teacher_go_price.setText("￥"
							+ String.valueOf(bean
							.getLaoShiShangMenJiaGe()));
				} else {
					ll_teacher_go.setVisibility(View.GONE);
				}
				// 学生上门
				if (bean.getXueShengShangMenJiaGe() != -1) {
					ll_student_go.setVisibility(View.VISIBLE);
					tv_student_go_price.setText("￥"
							+ String.valueOf(bean
							.getXueShengShangMenJiaGe()));
				} else {
					ll_student_go.setVisibility(View.GONE);
				}

			} else if (teacherZhuYeBean.list.get(0).bangDingJiaoXueDian == 1) {// 视频老师

				// 视频
				if (teacherZhuYeBean.list.get(0).zhiBoQuanXian == 1) {
					if (bean.getShiPinJiaGe() != -1) {
						ll_video.setVisibility(View.VISIBLE);
						tv_video_price.setText("￥"
								+ String.valueOf(bean.getShiPinJiaGe()));
					} else {
						ll_video.setVisibility(View.GONE);
					}
				} else {
					ll_video.setVisibility(View.GONE);
				}
				// 老师上门
				ll_teacher_go.setVisibility(View.GONE);
				// 学生上门
				ll_student_go.setVisibility(View.GONE);

			} else {
				ll_video.setVisibility(View.GONE);
				ll_student_go.setVisibility(View.GONE);
				ll_teacher_go.setVisibility(View.GONE);
			}
					// Records the subject and clears mode, shouKeLeiXing and keChengDanJia, so a
					// mode row must be tapped again before btn_ok enables.
					mXueDuanNianJiXueKe = xueDuanNianJiXueKe;
					xueDuan = bean.getXueDuan();
					nianJi = bean.getNianJi();
					xueKe = bean.getXueKe();
					mode = -1;
					shouKeLeiXing = "";
					keChengDanJia = "";
				}
		});

		// 默认选中第一个
		if (pos == 0) {
			// Preselects the first label at build time with the same visibility rules as a click.
			// The sibling and btn_ok reset is not needed because everything is still in its
			// initial state.
			textView.setBackgroundResource(R.drawable.cornor_biankuang_yellow);
			textView.setTextColor(getResources().getColor(
					R.color.support_yellow));

			if (bean.getXieShangKeTangJiaGe() != -1) {
				ll_class.setVisibility(View.VISIBLE);
				tv_ketang_price.setText("￥"
						+ String.valueOf(bean.getXieShangKeTangJiaGe()));
			} else {
				ll_class.setVisibility(View.GONE);
			}
			if (bean.getXieShangKeTangJiaGe() != -1) {
				ll_class.setVisibility(View.VISIBLE);
				tv_ketang_price.setText("￥"
						+ String.valueOf(bean.getXieShangKeTangJiaGe()));
			} else {
				ll_class.setVisibility(View.GONE);
			}

			// Same binding rules as in the click handler, using the first entry's prices.
			if (teacherZhuYeBean.list.get(0).bangDingJiaoXueDian == 0) {// 上门老师
				// 课堂
				ll_class.setVisibility(View.GONE);
				// 视频
				if (bean.getShiPinJiaGe() != -1&&(mZhiboInt == 1)) {
					ll_video.setVisibility(View.VISIBLE);
					tv_video_price.setText("￥"
							+ String.valueOf(bean.getShiPinJiaGe()));
				} else {
					ll_video.setVisibility(View.GONE);
				}
				// 老师上门
				if (bean.getLaoShiShangMenJiaGe() != -1) {
					ll_teacher_go.setVisibility(View.VISIBLE);
					tv_teacher_go_price.setText("￥"
							+ String.valueOf(bean.getLaoShiShangMenJiaGe()));
				} else {
					ll_teacher_go.setVisibility(View.GONE);
				}
				// 学生上门
				if (bean.getXueShengShangMenJiaGe() != -1) {
					ll_student_go.setVisibility(View.VISIBLE);
					tv_student_go_price.setText("￥"
							+ String.valueOf(bean.getXueShengShangMenJiaGe()));
				} else {
					ll_student_go.setVisibility(View.GONE);
				}

			} else if (teacherZhuYeBean.list.get(0).bangDingJiaoXueDian == 1) {// 视频老师

				// 视频
				if (teacherZhuYeBean.list.get(0).zhiBoQuanXian == 1) {
					if (bean.getShiPinJiaGe() != -1) {
						ll_video.setVisibility(View.VISIBLE);
						tv_video_price.setText("￥"
								+ String.valueOf(bean.getShiPinJiaGe()));
					} else {
						ll_video.setVisibility(View.GONE);
					}
				} else {
					ll_video.setVisibility(View.GONE);
				}
				// 老师上门
				ll_teacher_go.setVisibility(View.GONE);
				// 学生上门
				ll_student_go.setVisibility(View.GONE);

			} else {
				ll_video.setVisibility(View.GONE);
				ll_student_go.setVisibility(View.GONE);
				ll_teacher_go.setVisibility(View.GONE);
			}
			// Like a click, this leaves mode at -1, so btn_ok stays disabled until a mode row is
			// tapped.
			mXueDuanNianJiXueKe = xueDuanNianJiXueKe;
			xueDuan = bean.getXueDuan();
			nianJi = bean.getNianJi();
			xueKe = bean.getXueKe();
			mode = -1;
			shouKeLeiXing = "";
			keChengDanJia = "";
		}

		return view;
	}

	/**
	 * Posts laoShiId, yongHuId when logged in, and the user position (jingDu from jingDuY, weiDu
	 * from weiDuX). It shows a progress dialog that every callback path dismisses.
	 */
	private void getDataForNet() {
		showProgressDialog();
		RequestParams params = new RequestParams();
		params.put("laoShiId", laoShiId);
		if (application.isLan) {
			params.put("yongHuId", application.landUser.getYongHuId());
		}
		params.put("jingDu", application.jingDuY);
		params.put("weiDu", application.weiDuX);
		LogUtils.i("获取老师主页个人信息>>>>  "
				+ CommLinUtils.URL_HUOQULAOSHIZHUYEGERENXINGXI + "?"
				+ params.toString());
		NetUtils.doPost(mContext, CommLinUtils.URL_HUOQULAOSHIZHUYEGERENXINGXI,
				params, new HttpCallBack() {

					public void onOk(String json) {
						try {
							teacherZhuYeBean = GsonUtils.json2Bean(json,
									TeacherZhuyeBean2.class);
							// The success path fills the header, then starts the tabs and the
							// follow-up requests. Those requests rely on teacherZhuYe being set
							// here.
							if (teacherZhuYeBean.code.equals("1")) {
								teacherZhuYe = teacherZhuYeBean.list.get(0);
								// Copied out because the course fragment and the popup's video
								// rule read mZhiboInt.
								mZhiboInt = teacherZhuYe.zhiBoQuanXian;

								Picasso.with(mContext)
										.load(teacherZhuYe.touXiangUrl)
										.placeholder(R.drawable.icon_empty)
										.error(R.drawable.icon_demo3)
										.into(ziliao_touxiang);
								Picasso.with(mContext)
										.load(teacherZhuYe.beiJingTu)
										.placeholder(R.drawable.icon_empty)
										.error(R.drawable.icon_empty)
										.into(img_beijing);

								laoshiName = teacherZhuYe.xingMing;
								ziliao_zhanghao.setText(laoshiName);
								// Counters show only when positive, and values above 10000 read
								// "10000+". Example: 12345 gives "10000+", 10000 gives "10000",
								// and 0 leaves the layout's own text.
								if (teacherZhuYe.liuLanLiang > 0) {
									if (teacherZhuYe.liuLanLiang > 10000) {
										tv_liulang_num.setText("10000+");
									} else {
										tv_liulang_num.setText(teacherZhuYe.liuLanLiang
												+ "");
									}
								}

								if (teacherZhuYe.leiJiShiChang > 0) {
									if (teacherZhuYe.leiJiShiChang > 10000) {
										tv_leijikeshi_num.setText("10000+");
									} else {
										tv_leijikeshi_num
												.setText(teacherZhuYe.leiJiShiChang
														+ "");
									}
								}

								if (teacherZhuYe.keTangBiJiShu > 0) {
									if (teacherZhuYe.keTangBiJiShu > 10000) {
										tv_biji_num.setText("10000+");
									} else {
										tv_biji_num.setText(teacherZhuYe.keTangBiJiShu
												+ "");
									}
								}

								// 11 or more years gives 10年以上教龄, 0 to 10 gives "N年教龄", and a
								// negative value gives "0年教龄". Example: 11 gives 10年以上教龄 and 3
								// gives 3年教龄.
								if (teacherZhuYe.jiaoLing >= 0) {
									if (teacherZhuYe.jiaoLing >= 11) {
										text_jiaoling.setText("10年以上教龄");
									} else {
										text_jiaoling
												.setText(teacherZhuYe.jiaoLing
														+ "年教龄");
									}
								} else {
									text_jiaoling.setText("0" + "年教龄");
								}
								// These locals shadow the int fields and hold display names, not
								// codes.
								String xueDuan = NianJiXueKeUtil
										.xueDuan(teacherZhuYe.shanChangXueDuan);
								String nianJi = NianJiXueKeUtil
										.nianJi(teacherZhuYe.shanChangNianJi);
								String xueKe = NianJiXueKeUtil
										.xueKe(teacherZhuYe.shanChangXueKe);

								LogUtils.i("学段年级学科:"
										+ teacherZhuYe.shanChangXueDuan
										+ xueDuan + ";"
										+ teacherZhuYe.shanChangNianJi + nianJi
										+ ";" + teacherZhuYe.shanChangXueKe
										+ xueKe);

								text_xueduan_nianji_kemu.setText(FilterUtil
										.FilterStr(xueDuan + nianJi + xueKe));
								// A negative minimum price shows "￥/课时" without a number.
								if (teacherZhuYe.shouKeZuiDiJiaGe >= 0) {
									text_min_jiage.setText("￥"
											+ teacherZhuYe.shouKeZuiDiJiaGe
											+ "/课时");
								} else {
									text_min_jiage.setText("￥" + "/课时");
								}
								text_des.setText(teacherZhuYe.geRenQianMing);
								item_rating
										.setRating((float) teacherZhuYe.pingJiaFenShu);

								// A five-character value is cut to its first three characters,
								// which truncates rather than rounds. Example: 4.667 becomes
								// "4.6", while 4.5 is shown as "4.5".
								if (String.valueOf(teacherZhuYe.pingJiaFenShu)
										.length() == 5) {
									text_xingxing
											.setText(String
													.valueOf(
															teacherZhuYe.pingJiaFenShu)
													.substring(0, 3));
								} else {
									text_xingxing
											.setText(teacherZhuYe.pingJiaFenShu
													+ "");
								}

								text_teacher
										.setText(teacherZhuYe.dengJiMingCheng);

								// Any value other than "1" shows the unfollowed icon, and GuanZhu
								// then sends a follow request.
								type = teacherZhuYe.guanZhuBiaoZhi + "";
								if (type.equals("1")) {
									img_guanzhu
											.setImageResource(R.drawable.shoucang_2);
								} else {
									img_guanzhu
											.setImageResource(R.drawable.shoucang);
								}
								// Grab-order mode only relabels the button; btn_yueke's handler
								// routes it to DoPostNet.
								if (tongyiqiangdan_dingDanId != null) {
									btn_yueke.setText("同意抢单");
								}

								// For a logged-in user, qiangDanBiaoZhi 0 hides the book button.
								if (application.isLan) {
									if (teacherZhuYe.qiangDanBiaoZhi == 0) {
										btn_yueke.setVisibility(View.GONE);
									}
								}

								// Set before init_fragments, because the course fragment's
								// constructor parses it with Integer.valueOf when tab 1 is first
								// created.
								mBangDingJiaoXueDian = teacherZhuYeBean.list.get(0).bangDingJiaoXueDian + "";

								// Creates the tab slots and shows tab 0 before the content is
								// revealed.
								init_fragments();
								rl_all.setVisibility(View.VISIBLE);

								// Both follow-ups need the loaded teacherZhuYe. isFriend itself
								// also returns early for guests.
								if (application.isLan) {
									getKeMuAndShouKeFangShi();
								}

								isFriend();

							} else {
								showToast(teacherZhuYeBean.message);
							}
						} catch (Exception e) {
							LogUtils.d("老师详情出错： " + e.getMessage());
							showToast("网络出错了,稍后再试");
						}
						dismissProgressDialog();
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

	/**
	 * One slot per tab, filled lazily by showFragmment. It stays null until the profile loads, and
	 * tab clicks before that would index into it.
	 */
	private Fragment[] fragments = null;

	/**
	 * A fresh three-slot array with tab 0 shown. currentIndex is -1 on the first load, so nothing
	 * is hidden.
	 */
	private void init_fragments() {
		fragments = new Fragment[3];
		showFragmment(0);
	}

	/**
	 * -1 means no tab is shown yet, so showFragmment skips the hide step on its first call.
	 */
	private int currentIndex = -1;
	/**
	 * Live permission copied from the profile. Comparisons with 1 unbox it, so it must be set
	 * before a popup label is built or selected.
	 */
	private Integer mZhiboInt;

	// 是否好友点选
	private void isFriend() {
		if (!application.isLan) { // 登陆判断
			return;
		}
		if (TextUtils.isEmpty(teacherZhuYe.qiTaYongHuMing)) {
			return;
		}

		RequestParams params = new RequestParams();
		params.put("yongHuId", application.landUser.yongHuId);
		params.put("qiTaYongHuMing", teacherZhuYe.qiTaYongHuMing);

		showProgressDialog();
		LogUtil.i("判断是否为好友>>>   "
				+ CommLinUtils.URL_PANDUANSHIFOUWEIHAOYOU + "?"
				+ params.toString());
		NetUtils.doPost(mContext, CommLinUtils.URL_PANDUANSHIFOUWEIHAOYOU,
				params, new HttpCallBack() {

					public void onOk(String json) {
						try {
							JSONObject object = new JSONObject(json);
							String code = object.optString("code");
							String message = object.optString("message");
							if ("1".equals(code)) {
								String haoYouBiaoZhi = object
										.optString("haoYouBiaoZhi");
								friend_tag = haoYouBiaoZhi;

								if ("0".equals(haoYouBiaoZhi)) {// 非好友
									btn_add_friend.setVisibility(View.VISIBLE);
									btn_add_friend.setText("加好友");
								} else if ("1".equals(haoYouBiaoZhi)) {// 好友
									btn_add_friend.setVisibility(View.VISIBLE);
									btn_add_friend.setText("发消息");
								}
							} else {
								showToast(message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						dismissProgressDialog();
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

	/**
	 * Hides the current fragment, then adds the target (creating it first) or shows it if it
	 * already exists, and commits. Example: 0→1 the first time hides 0 and adds 1 into
	 * R.id.content; 1→0 hides 1 and shows 0. Fragments are hidden rather than replaced, so they
	 * keep their state. The same index does nothing.
	 */
	public void showFragmment(int index) {
		if (index != currentIndex) {
			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();

			if (currentIndex != -1) {
				ft.hide(fragments[currentIndex]);
			}

			if (fragments[index] == null) {
				createFragment(index);
				ft.add(R.id.content, fragments[index]);
			} else {
				ft.show(fragments[index]);
			}
			ft.commit();
			currentIndex = index;
		}
	}

	/**
	 * An index outside 0–2 leaves the slot null.
	 */
	private void createFragment(int index) {
		switch (index) {
			case 0:
				fragments[index] = new TeacherZiLiaoFragment();
				break;
			case 1:
				// The course tab gets the binding type parsed from text and the live permission,
				// both taken from the profile.
				fragments[index] = new KeChengZiLiaoFragment(Integer.valueOf(mBangDingJiaoXueDian), mZhiboInt);
				break;
			case 2:
				fragments[index] = new ChengGongZiLiaoFragment();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Pairs with startActivityForResult(..., 85) in the add-friend branch. Once a request
		// has been sent, the tag becomes "2" (awaiting verification).
		if (requestCode == 85 && resultCode == RESULT_OK) {
			btn_add_friend.setText("待验证");
			friend_tag = "2";
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches every click wired in this class. Most branches read teacherZhuYe, so they
		// rely on the profile having loaded.
		switch (v.getId()) {
			case R.id.btn_ok:

				// "2" (classroom) goes to KuaiZhaoKeTangActivity, adding bangDingJiaoXueDian 1 for
				// binding-1 teachers. "0" and "1" (home visits) go to KuaiZhaoOtherActivity. "3"
				// (video) goes to KuaiZhaoOtherActivity for binding-0 teachers and to
				// KuaiZhaoKeTangActivity with bangDingJiaoXueDian 0 otherwise. The address
				// coordinates are sent as strings.
				if (shouKeLeiXing.equals("2")) {// 课堂
					Intent intent = new Intent(mContext, KuaiZhaoKeTangActivity.class);
					if (teacherZhuYe.bangDingJiaoXueDian == 1) {//视频老师
						intent.putExtra("bangDingJiaoXueDian", 1);
					}
					intent.putExtra("xueDuan", xueDuan)
							.putExtra("nianJi", nianJi)
							.putExtra("xueKe", xueKe)
							.putExtra("dingDanId", dingDanId)
							.putExtra("laoshiID", laoShiId)
							.putExtra("shouKeLeiXing", shouKeLeiXing)
							.putExtra("keChengDanJia", keChengDanJia)
							.putExtra("xianShiMing", teacherZhuYe.xingMing)
							.putExtra("keTangDaiJinQuanId", keTangDaiJinQuanId)
							.putExtra("yongHuDaiJinQuanId", yongHuDaiJinQuanId)
							.putExtra("leiXing", leiXing)
							.putExtra("mianTiaoJian", mianTiaoJian)
							.putExtra("mianZhi", mianZhi)
							.putExtra("isVipPay", isVipPay)
							.putExtra("jiaZhangChangYongDiZhi", mTeacherKeMuShouKeFangShiBean.getJiaZhangChangYongDiZhi())
							.putExtra("jiaZhangChangYongDiZhiJingDu", mTeacherKeMuShouKeFangShiBean.getJiaZhangChangYongDiZhiJingDu() + "")
							.putExtra("jiaZhangChangYongDiZhiWeiDu", mTeacherKeMuShouKeFangShiBean.getJiaZhangChangYongDiZhiWeiDu() + "")
							.putExtra("laoShiShouKeDiZhi", mTeacherKeMuShouKeFangShiBean.getLaoShiShouKeDiZhi())
							.putExtra("laoShiShouKeDiZhiJingDu", mTeacherKeMuShouKeFangShiBean.getLaoShiShouKeDiZhiJingDu() + "")
							.putExtra("laoShiShouKeDiZhiWeiDu", mTeacherKeMuShouKeFangShiBean.getLaoShiShouKeDiZhiWeiDu() + "");
					startActivity(intent);
					mPopupWindow.dismiss();
				} else if (shouKeLeiXing.equals("0") || shouKeLeiXing.equals("1")) {// 上门：老师+学生
					startActivity(

							new Intent(mContext, KuaiZhaoOtherActivity.class)
									.putExtra("laoshiID", laoShiId)
									.putExtra("xueDuan", xueDuan)
									.putExtra("nianJi", nianJi)
									.putExtra("xueKe", xueKe)
									.putExtra("keTangDaiJinQuanId", keTangDaiJinQuanId)
									.putExtra("yongHuDaiJinQuanId", yongHuDaiJinQuanId)
									.putExtra("leiXing", leiXing)
									.putExtra("mianTiaoJian", mianTiaoJian)
									.putExtra("mianZhi", mianZhi)
									.putExtra("dingDanId", dingDanId)
									.putExtra("shouKeLeiXing", shouKeLeiXing)
									.putExtra("keChengDanJia", keChengDanJia)
									.putExtra("xianShiMing", teacherZhuYe.xingMing)
									.putExtra("jiaZhangChangYongDiZhi", mTeacherKeMuShouKeFangShiBean.getJiaZhangChangYongDiZhi())
									.putExtra("jiaZhangChangYongDiZhiJingDu", mTeacherKeMuShouKeFangShiBean.getJiaZhangChangYongDiZhiJingDu() + "")
									.putExtra("jiaZhangChangYongDiZhiWeiDu", mTeacherKeMuShouKeFangShiBean.getJiaZhangChangYongDiZhiWeiDu() + "")
									.putExtra("laoShiShouKeDiZhi", mTeacherKeMuShouKeFangShiBean.getLaoShiShouKeDiZhi())
									.putExtra("laoShiShouKeDiZhiJingDu", mTeacherKeMuShouKeFangShiBean.getLaoShiShouKeDiZhiJingDu() + "")
									.putExtra("laoShiShouKeDiZhiWeiDu", mTeacherKeMuShouKeFangShiBean.getLaoShiShouKeDiZhiWeiDu() + ""));
					mPopupWindow.dismiss();
				} else if (shouKeLeiXing.equals("3")) {// 视频
					if (teacherZhuYe.bangDingJiaoXueDian == 0) {
						startActivity(
								new Intent(mContext, KuaiZhaoOtherActivity.class)
										.putExtra("xueDuan", xueDuan)
										.putExtra("keTangDaiJinQuanId", keTangDaiJinQuanId)
										.putExtra("yongHuDaiJinQuanId", yongHuDaiJinQuanId)
										.putExtra("leiXing", leiXing)
										.putExtra("mianTiaoJian", mianTiaoJian)
										.putExtra("mianZhi", mianZhi)
										.putExtra("nianJi", nianJi)
										.putExtra("xueKe", xueKe)
										.putExtra("dingDanId", dingDanId)
										.putExtra("laoshiID", laoShiId)
										.putExtra("shouKeLeiXing", shouKeLeiXing)
										.putExtra("keChengDanJia", keChengDanJia)
										.putExtra("xianShiMing", teacherZhuYe.xingMing)
										.putExtra("jiaZhangChangYongDiZhi", mTeacherKeMuShouKeFangShiBean.getJiaZhangChangYongDiZhi())
										.putExtra("jiaZhangChangYongDiZhiJingDu", mTeacherKeMuShouKeFangShiBean.getJiaZhangChangYongDiZhiJingDu() + "")
										.putExtra("jiaZhangChangYongDiZhiWeiDu", mTeacherKeMuShouKeFangShiBean.getJiaZhangChangYongDiZhiWeiDu() + "")
										.putExtra("laoShiShouKeDiZhi", mTeacherKeMuShouKeFangShiBean.getLaoShiShouKeDiZhi())
										.putExtra("laoShiShouKeDiZhiJingDu", mTeacherKeMuShouKeFangShiBean.getLaoShiShouKeDiZhiJingDu() + "")
										.putExtra("laoShiShouKeDiZhiWeiDu", mTeacherKeMuShouKeFangShiBean.getLaoShiShouKeDiZhiWeiDu() + ""));
					} else {
						Intent intent = new Intent(mContext, KuaiZhaoKeTangActivity.class);
						intent.putExtra("bangDingJiaoXueDian", 0);
						intent.putExtra("xueDuan", xueDuan)
								.putExtra("nianJi", nianJi)
								.putExtra("xueKe", xueKe)
								.putExtra("dingDanId", dingDanId)
								.putExtra("laoshiID", laoShiId)
								.putExtra("shouKeLeiXing", shouKeLeiXing)
								.putExtra("keChengDanJia", keChengDanJia)
								.putExtra("xianShiMing", teacherZhuYe.xingMing)
								.putExtra("keTangDaiJinQuanId", keTangDaiJinQuanId)
								.putExtra("yongHuDaiJinQuanId", yongHuDaiJinQuanId)
								.putExtra("leiXing", leiXing)
								.putExtra("mianTiaoJian", mianTiaoJian)
								.putExtra("mianZhi", mianZhi)
								.putExtra("jiaZhangChangYongDiZhi", mTeacherKeMuShouKeFangShiBean.getJiaZhangChangYongDiZhi())
								.putExtra("jiaZhangChangYongDiZhiJingDu", mTeacherKeMuShouKeFangShiBean.getJiaZhangChangYongDiZhiJingDu() + "")
								.putExtra("jiaZhangChangYongDiZhiWeiDu", mTeacherKeMuShouKeFangShiBean.getJiaZhangChangYongDiZhiWeiDu() + "")
								.putExtra("laoShiShouKeDiZhi", mTeacherKeMuShouKeFangShiBean.getLaoShiShouKeDiZhi())
								.putExtra("laoShiShouKeDiZhiJingDu", mTeacherKeMuShouKeFangShiBean.getLaoShiShouKeDiZhiJingDu() + "")
								.putExtra("laoShiShouKeDiZhiWeiDu", mTeacherKeMuShouKeFangShiBean.getLaoShiShouKeDiZhiWeiDu() + "");
						startActivity(intent);
					}
					mPopupWindow.dismiss();
				} else {
					// Any other mode code only shows an upgrade toast and leaves the popup open.
					showToast("该版本不支持，请升级");
				}
				break;
			case R.id.btn_zixun: // 咨询老师
				// mianDaRaoShiJianBiaoZhi "1" offers a private chat instead of a call, and the
				// chat needs login. Otherwise ACTION_DIAL opens the dialer with the number filled
				// in; no call is placed.
				if (teacherZhuYe.mianDaRaoShiJianBiaoZhi.equals("1")) {
					AlertDialog.Builder builder1 = new AlertDialog.Builder(
							mContext);
					builder1.setMessage("老师在忙,暂时不方便接听电话,您可以给他发私信哟");
					builder1.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
													int which) {
									if (application.isLan) {
										Intent intent = new Intent(mContext,
												ChatActivity.class);
										intent.putExtra("chatType", 1);
										intent.putExtra("userId",
												teacherZhuYe.huanXinZhangHao);
										intent.putExtra("TeacherName",
												laoshiName);
										intent.putExtra("duifangtouxiang",
												teacherZhuYe.touXiangUrl);
										startActivity(intent);
										// alertDialog holds the dialog that builder1.show()
										// returned, so the positive button can close it.
										alertDialog.dismiss();
									} else {
										showLoginAlert();
									}

								}
							});
					builder1.setNegativeButton("取消", null);
					alertDialog = builder1.show();

				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							mContext);
					builder.setMessage("确定拨打老师电话吗?");
					builder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
													int which) {
									Intent intent = new Intent(
											Intent.ACTION_DIAL, Uri
											.parse("tel:"
													+ teacherZhuYe.dianHua));
									startActivity(intent);
									alertDialog.dismiss();
								}
							});
					builder.setNegativeButton("取消", null);
					alertDialog = builder.show();
				}
				break;
			// Guests get the login prompt. A grab order is confirmed through DoPostNet.
			// yunXuXiaDan 0 opens the popup or the class dialog, and any other value only shows a
			// toast.
			case R.id.btn_yueke: // 约他上课
				if (!application.isLan) {
					showLoginAlert();
				} else {
					if (tongyiqiangdan_dingDanId != null) {
						DoPostNet();
					} else if (teacherZhuYe.yunXuXiaDan == 0) {
						if (TextUtils.isEmpty(keTangId)) {
							// The sheet is anchored at the bottom of the window through
							// line_title, the inherited title view.
							mPopupWindow.showAtLocation(line_title,
									Gravity.BOTTOM, 0, 0);
						} else {
							// initView already built the dialog, so this call only shows it.
							initClassDialog();
						}
					} else {
						showToast("该老师设置了不允许下单");
					}
				}
				break;
			// Asks before opening the dialer with the profile's keFuDianHua.
			case R.id.ll_zixunkefu: // 咨询客服
				AlertDialog.Builder builder3 = new AlertDialog.Builder(mContext);
				builder3.setMessage("是否拨打电话给示例教育客服?");
				builder3.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								Intent intent = new Intent(
										Intent.ACTION_DIAL,
										Uri.parse("tel:"
												+ teacherZhuYe.keFuDianHua));
								startActivity(intent);
							}
						});
				builder3.setNegativeButton("取消", null);
				alertDialog = builder3.show();

				break;

			case R.id.rl_fanhui:
				finish();
				break;

			case R.id.rl_biji: // 跳转笔记圈
				// Guests get no response here; logged-in users open the teacher's note feed with
				// the teacher's id, name and avatar.
				if (application.isLan) {
					Intent intent = new Intent(mContext,
							TeacherClassNoteQuanActivity.class);
					intent.putExtra("yongHuId", laoShiId);
					intent.putExtra("yongHuName", teacherZhuYe.xingMing);
					intent.putExtra("yongHuUrl", teacherZhuYe.touXiangUrl);
					startActivity(intent);
				}
				break;

			case R.id.img_guanzhu: // 关注
				GuanZhu();
				break;

			case R.id.img_gengduo: // 更多

				// Opens DataSettingActivity with share texts, the teacher's ids and friend_tag.
				if (!TextUtils.isEmpty(laoShiId)) {
					intent = new Intent(mContext, DataSettingActivity.class);
					intent.putExtra("type", 1);
					intent.putExtra("biaoti",
							getResources()
									.getString(R.string.app_share_type_teacher));
					intent.putExtra("neirong",
							getResources().getString(R.string.app_share_content));
					intent.putExtra("tupianUrl", teacherZhuYe.touXiangUrl);
					intent.putExtra("qiTaYongHuMing", teacherZhuYe.qiTaYongHuMing);
					intent.putExtra("yongHuId", laoShiId);
					intent.putExtra("friend_tag", friend_tag);
					startActivity(intent);
				}
				break;

			case R.id.ziliao_touxiang: // 大头像

				// Shows the avatar full screen. Tapping rela_quanbu closes it.
				final Dialog dialog = new Dialog(mContext,
						R.style.Dialog_Fullscreen);
				dialog.setContentView(R.layout.dialog_touxiang);
				ImageView img_fangda = (ImageView) dialog
						.findViewById(R.id.img_fangda);
				// Any exception from the image loader is printed, and the dialog still opens.
				try {
					ImageLoader.getInstance().displayImage(
							teacherZhuYe.touXiangUrl,
							img_fangda,
							ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_demo3, R.drawable.icon_demo3));
				} catch (Exception e) {
					e.printStackTrace();
				}
				dialog.findViewById(R.id.rela_quanbu).setOnClickListener(
						new OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
				dialog.show();

				break;

			case R.id.btn_add_friend:
				// 点击加好友

				if ("0".equals(friend_tag)) {// 非好友

					// Not friends: opens the verification screen with the teacher's phone and "我是"
					// plus the user's real name, or the nickname when the real name is empty.
					// Request code 85 is matched in onActivityResult.
					Intent intent = new Intent(mContext,
							YaoQingYanZhengActivity.class);// 要请验证界面
					intent.putExtra("shouJiHaoMa", teacherZhuYe.dianHua);
					intent.putExtra(
							"neiRong",
							"我是"
									+ (TextUtils.isEmpty(application.landUser.zhenShiXingMin) ? application.landUser.niCheng
									: application.landUser.zhenShiXingMin));
					startActivityForResult(intent, 85);

				} else if ("1".equals(friend_tag)) { // 好友
					intent = new Intent(mContext, ChatActivity.class);
					intent.putExtra("chatType", 1);
					intent.putExtra("userId", teacherZhuYe.huanXinZhangHao);
					intent.putExtra("TeacherName", laoshiName);
					intent.putExtra("duifangtouxiang", teacherZhuYe.touXiangUrl);
					startActivity(intent);
				} else if ("2".equals(friend_tag)) { // 待验证
					showToast("等待对方验证!");
				}
				break;

			case R.id.ll_ziliao:
				// Tapping the current tab does nothing. The scroll is posted so it runs after the
				// switch, returning the page to the top.
				if (currentIndex != 0) {
					ChangTextImage(0);
					showFragmment(0);
					scrollview.post(new Runnable() {

						@Override
						public void run() {
							scrollview.smoothScrollTo(0, 0);
						}
					});
				}
				break;
			case R.id.ll_kecheng:
				if (currentIndex != 1) {
					ChangTextImage(1);
					showFragmment(1);
					scrollview.post(new Runnable() {

						@Override
						public void run() {
							scrollview.smoothScrollTo(0, 0);
						}
					});
				}
				break;
			case R.id.ll_anli:
				if (currentIndex != 2) {
					ChangTextImage(2);
					showFragmment(2);
					scrollview.post(new Runnable() {

						@Override
						public void run() {
							scrollview.smoothScrollTo(0, 0);
						}
					});
				}
				break;
			case R.id.rl_cancel:
				mPopupWindow.dismiss();
				break;

			case R.id.ll_class:
				// Each mode row stores its code and its price text with the ￥ removed, for example
				// "￥120" becomes "120". The setSelectMode index differs from the code: classroom
				// is code "2" but index 0.
				shouKeLeiXing = "2";
				keChengDanJia = tv_ketang_price.getText().toString().trim().replace("￥", "");
				setSelectMode(0);
				break;
			case R.id.ll_video:
				shouKeLeiXing = "3";
				keChengDanJia = tv_video_price.getText().toString().trim().replace("￥", "");
				setSelectMode(1);
				break;
			case R.id.ll_teacher_go:
				shouKeLeiXing = "0";
				keChengDanJia = tv_teacher_go_price.getText().toString().trim().replace("￥", "");
				setSelectMode(2);
				break;
			case R.id.ll_student_go:
				shouKeLeiXing = "1";
				keChengDanJia = tv_student_go_price.getText().toString().trim().replace("￥", "");
				setSelectMode(3);
				break;
		}
	}

	/**
	 * The custom view's buttons close msgAlertDialog, which builder.show() assigns before any
	 * click can arrive. The login button also sets YouKeTuiChu on the application before opening
	 * LoginOneActivity.
	 */
	private void showLoginAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		View view = View.inflate(mContext, R.layout.alert_youkemoshi, null);
		view.findViewById(R.id.tv_debglu).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						msgAlertDialog.dismiss();
						DemoApplication.getInstance().YouKeTuiChu = true;
						mContext.startActivity(new Intent(mContext,
								LoginOneActivity.class));
					}
				});
		view.findViewById(R.id.tv_cancle).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						msgAlertDialog.dismiss();
					}
				});
		builder.setView(view);
		msgAlertDialog = builder.show();
	}

	/**
	 * Resets all four mode rows to gray, then highlights the one for pMode. Example: after a
	 * subject is chosen, setSelectMode(3) highlights the student row and enables btn_ok. This
	 * method never disables btn_ok; newView does that when the subject changes.
	 */
	private void setSelectMode(int pMode) {
		mode = pMode;
		ll_class.setBackgroundResource(R.drawable.cornor_biankuang_gray);
		ll_video.setBackgroundResource(R.drawable.cornor_biankuang_gray);
		ll_teacher_go.setBackgroundResource(R.drawable.cornor_biankuang_gray);
		ll_student_go.setBackgroundResource(R.drawable.cornor_biankuang_gray);
		tv_class.setTextColor(getResources().getColor(R.color.center_gray));
		tv_video.setTextColor(getResources().getColor(R.color.center_gray));
		tv_teacher_go
				.setTextColor(getResources().getColor(R.color.center_gray));
		tv_student_go
				.setTextColor(getResources().getColor(R.color.center_gray));
		tv_ketang_price.setTextColor(getResources()
				.getColor(R.color.center_gray));
		tv_video_price.setTextColor(getResources().getColor(R.color.center_gray));
		tv_teacher_go_price.setTextColor(getResources().getColor(
				R.color.center_gray));
		tv_student_go_price.setTextColor(getResources().getColor(
				R.color.center_gray));
		if (mode == 0) {
			ll_class.setBackgroundResource(R.drawable.cornor_biankuang_yellow);
			tv_class.setTextColor(getResources()
					.getColor(R.color.support_yellow));
			tv_ketang_price.setTextColor(getResources().getColor(
					R.color.support_yellow));
		} else if (mode == 1) {
			ll_video.setBackgroundResource(R.drawable.cornor_biankuang_yellow);
			tv_video.setTextColor(getResources()
					.getColor(R.color.support_yellow));
			tv_video_price.setTextColor(getResources().getColor(
					R.color.support_yellow));
		} else if (mode == 2) {
			ll_teacher_go
					.setBackgroundResource(R.drawable.cornor_biankuang_yellow);
			tv_teacher_go.setTextColor(getResources().getColor(
					R.color.support_yellow));
			tv_teacher_go_price.setTextColor(getResources().getColor(
					R.color.support_yellow));
		} else if (mode == 3) {
			ll_student_go
					.setBackgroundResource(R.drawable.cornor_biankuang_yellow);
			tv_student_go.setTextColor(getResources().getColor(
					R.color.support_yellow));
			tv_student_go_price.setTextColor(getResources().getColor(
					R.color.support_yellow));
		}

		// Both a chosen subject and a mode are required. With mode -1 or no subject, the button
		// keeps its state.
		if (!TextUtils.isEmpty(mXueDuanNianJiXueKe) && mode != -1) {
			btn_ok.setBackgroundResource(R.drawable.button_land);
			btn_ok.setEnabled(true);
		}
	}

	/**
	 * "1" sends an unfollow; null or any other value sends a follow. On code "1" the flag and the
	 * icon flip. Other codes only dismiss the progress dialog.
	 */
	private void GuanZhu() {
		LogUtils.i("tyep:" + type);
		String Post_Url = "";
		if (type == null) {
			Post_Url = CommLinUtils.URL_JIAZHANGGUANZHULAOSHI;// 关注
		} else if (type.equals("1")) {
			Post_Url = CommLinUtils.URL_JIAZHANGQUXIAOGUANZHULAOSHI;// 取消关注
		} else {
			Post_Url = CommLinUtils.URL_JIAZHANGGUANZHULAOSHI; // 关注
		}

		showProgressDialog();
		RequestParams params = new RequestParams();
		params.put("yongHuId", application.landUser.getYongHuId());
		params.put("laoShiId", laoShiId);

		// The URL is captured so the callback knows which action it answers without re-reading
		// type, which may change before the reply arrives.
		final String requestUrl = Post_Url;
		NetUtils.doPost(mContext, Post_Url, params, new HttpCallBack() {

			public void onOk(String json) {
				try {
					LandBean landBean = GsonUtils.json2Bean(json, LandBean.class);
					if (landBean.code.equals("1")) {
						// 关注 改变图片，改变关注类型
						if (requestUrl.equals(CommLinUtils.URL_JIAZHANGQUXIAOGUANZHULAOSHI)) {
							type = "0";
							img_guanzhu.setImageResource(R.drawable.shoucang);
						} else {
							type = "1";
							img_guanzhu.setImageResource(R.drawable.shoucang_2);
						}
						showToast(landBean.message);
					}
				} catch (Exception e) {
					showToast("网络出错");
				}

				dismissProgressDialog();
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

	/**
	 * Highlights the icon and label of tab index and greys the other two. Indices outside 0–2
	 * change nothing.
	 */
	private void ChangTextImage(int index) {
		if (index == 0) {
			img_ziliao.setImageResource(R.drawable.gerenzhuye);
			img_kecheng.setImageResource(R.drawable.kechengxinxi_unselect);
			img_anli.setImageResource(R.drawable.chenggonganli_unselect);

			text_ziliao.setTextColor(select_color);
			text_kecheng.setTextColor(un_select_color);
			text_anli.setTextColor(un_select_color);

		} else if (index == 1) {
			img_ziliao.setImageResource(R.drawable.geren_unselect);
			img_kecheng.setImageResource(R.drawable.kechengxinxi);
			img_anli.setImageResource(R.drawable.chenggonganli_unselect);

			text_ziliao.setTextColor(un_select_color);
			text_kecheng.setTextColor(select_color);
			text_anli.setTextColor(un_select_color);
		} else if (index == 2) {
			img_ziliao.setImageResource(R.drawable.geren_unselect);
			img_kecheng.setImageResource(R.drawable.kechengxinxi_unselect);
			img_anli.setImageResource(R.drawable.chenggong);

			text_ziliao.setTextColor(un_select_color);
			text_kecheng.setTextColor(un_select_color);
			text_anli.setTextColor(select_color);

		}
	}

	/**
	 * Posts the grab-order id and laoShiId. On code "1" it opens the order details with the yuYue
	 * marker, finishes any QiangDanTeacherActivity instance still held in its static field, then
	 * finishes itself.
	 */
	private void DoPostNet() {
		showProgressDialog();
		RequestParams params = new RequestParams();
		params.put("dingDanId", tongyiqiangdan_dingDanId);
		params.put("laoShiId", laoShiId);
		LogUtils.i("同意抢单>>>  " + CommLinUtils.URL_TONGYIQIANGDAN + "?"
				+ params.toString());

		NetUtils.doPost(mContext, CommLinUtils.URL_TONGYIQIANGDAN, params,
				new HttpCallBack() {

					public void onOk(String json) {
						try {
							LogUtils.i("返回同意抢单的数据:" + json);
							// Dismissed before parsing, so the progress dialog closes even if
							// parsing throws. The server message is shown whatever the code.
							dismissProgressDialog();
							LandBean landBean = GsonUtils.json2Bean(json,
									LandBean.class);
							showToast(landBean.message);
							if (landBean.code.equals("1")) {
								Intent intent = new Intent(mContext,
										DdXiangQingActivity.class);
								intent.putExtra("dingDanId",
										tongyiqiangdan_dingDanId);
								intent.putExtra("yuYue", "yuYue");
								startActivity(intent);

								if (QiangDanTeacherActivity.activity != null) {
									QiangDanTeacherActivity.activity.finish();
								}

								finish();
							}
						} catch (Exception e) {
							LogUtils.d("老师详情： " + e.toString());
							showToast("网络出错了,稍后再试");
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
