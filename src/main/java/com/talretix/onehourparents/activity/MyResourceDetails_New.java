/*
 * Shows one of the user's resources in a single container, picking the fragment from a numeric
 * type read from the launching intent. onCreate registers with EventBus, binds the views, reads
 * extras in initparams and builds the menu dialogs in initView; then showType fills fl_container.
 * Type 4 instead goes through the presenter, and its result callback picks an answering,
 * awaiting-marking or marked fragment by the paper's answer state. The menu dialogs, the switch
 * callbacks from the fragments and the back handling all share resourceType,
 * shiJuanHuoShiTiZhuangTai, myResc and switchModeForPaper, so that state decides which menu
 * appears and whether leaving asks for confirmation.
 */
package com.talretix.onehourparents.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.ClearPaper;
import com.talretix.onehourparents.bean.DelSuccessEvent;
import com.talretix.onehourparents.bean.MyResc;
import com.talretix.onehourparents.bean.MyResourceEvent;
import com.talretix.onehourparents.bean.ResourceDetailfoJiaoAnInfo;
import com.talretix.onehourparents.bean.ResourceDetailfoJiaoAnResult;
import com.talretix.onehourparents.fragment.ActivityJiaoAn_Fragment1_New;
import com.talretix.onehourparents.fragment.ActivityShiJuan_Fragment4_DaiPiGai;
import com.talretix.onehourparents.fragment.ActivityShiJuan_Fragment4_Dati;
import com.talretix.onehourparents.fragment.ActivityShiJuan_Fragment4_YiPiGai;
import com.talretix.onehourparents.fragment.ActivityShiPin_Fragment2_New;
import com.talretix.onehourparents.fragment.ActivityShiTi_Fragment3_Native_UI;
import com.talretix.onehourparents.fragment.ActivityXueXiDan_Fragment5_Native_UI_;
import com.talretix.onehourparents.fragment.BaseFragment;
import com.talretix.onehourparents.interfaceimpl.IShiJuanPresenterImpl;
import com.talretix.onehourparents.interfaceimpl.IShiJuanView;
import com.talretix.onehourparents.interfaces.ExtractFileListener;
import com.talretix.onehourparents.interfaces.NotifySwitchPaperListener;
import com.talretix.onehourparents.interfaces.SwitchModeForPaper;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogHelper;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.IntentHelper;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.ShareSDKUtil;
import com.loopj.android.http.RequestParams;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener through which fragments switch the paper's state, as the archive-extraction
 * listener, and as the view that IShiJuanPresenterImpl reports its results to.
 */
public class MyResourceDetails_New extends BaseActivity implements NotifySwitchPaperListener, ExtractFileListener, IShiJuanView {

	@BindView(R.id.titlebar)
	LinearLayout titlebar;

	@BindView(R.id.rl_back_mydb)
	RelativeLayout mRlBackMydb;

	@BindView(R.id.tv_retitle1111)
	TextView mTvRetitle1111;

	@BindView(R.id.dfsf)
	LinearLayout mDfsf;

	@BindView(R.id.iv_menu)
	ImageView mIvMenu;

	@BindView(R.id.btn_edit)
	Button mBtnEdit;

	@BindView(R.id.rl_title_bar)
	RelativeLayout mRlTitleBar;

	@BindView(R.id.fl_container)
	FrameLayout mFlContainer;

	@BindView(R.id.progressbar)
	ProgressBar mProgressbar;

	/**
	 * When true, initparams reads type, resourceId and title straight from the extras and leaves
	 * myResc null; initView also hides the menu icon.
	 */
	public boolean isFive_deparment_reousrce = false;// 是否是从五级部门进入的
	/**
	 * Static, so the paths gathered by refreshFileList build up across instances of this activity
	 * for as long as the process lives; the code here only appends to it.
	 */
	private static ArrayList filelist = new ArrayList();


	/**
	 * Result code passed to setResult after a successful delete, with the list index carried in
	 * the "position" extra.
	 */
	public static final int DEL_SUCCESS = 113;

	private ActivityJiaoAn_Fragment1_New activityJiaoAn_fragment1;
	private ActivityShiPin_Fragment2_New activityShiPin_fragment2;
	private FrameLayout fl_container;
	public boolean error;
	public boolean isCodeResource;
	public String studentID;
	/**
	 * Comes from the "myResces" extra on the normal path. It stays null on the five-department
	 * path and when the paper belongs to another user, and onClickListener ignores every menu
	 * click while it is null.
	 */
	public MyResc myResc;
	private DialogHelper helper3, helper4, helper5, helper6, dialogHelper7, dialogHelper8, dialogHelper9, dialogHelper10;
	ShareSDKUtil util;
	public static String userid;
	TextView defaulpigaitextView;
	TextView weizuodatextView;
	/**
	 * Index of this resource in the caller's list, read from the intent and echoed back on delete.
	 */
	private int position;
	public String windows_flag;
	private String title = "";
	/**
	 * Stays -1 when no usable "type" extra is given; showType has no case for -1, so the container
	 * then stays empty.
	 */
	private int resourceType = -1;
	private String resourceId = "";
	/**
	 * Answer state of the paper, following the switch callbacks: 0 unanswered, 1 awaiting marking,
	 * 2 marked. It stays -1 until myResc or the presenter's result supplies a value.
	 */
	private int shiJuanHuoShiTiZhuangTai = -1;
	/**
	 * From the "bidforyuejuan" extra; when true, switchPaper2 also posts the string event
	 * "piyuechenggong".
	 */
	boolean BIDFORYUEJUAN = false;
	IShiJuanPresenterImpl mIShiJuanPresenter;
	/**
	 * Set to true by switchWeiZuoDa when entering answer mode. giveUpAnswer asks before leaving an
	 * unanswered paper only while this is false.
	 */
	boolean isDaTiMode = false;
	/**
	 * Starts from the "isChangeMode" extra (default false), and daiPiGaiMode may then override it
	 * by role.
	 */
	boolean isPigaiMode = true;//是否是批改模式为false的话就是阅读模式
	public boolean isScanYuejuan = false;//是否是从扫描进入到的阅卷界面
	String xuanShangId=null;
	/**
	 * The fragment most recently chosen for fl_container. The switch callbacks cast it to
	 * SwitchModeForPaper.
	 */
	private BaseFragment mCurrentFragment;
	public boolean isShowCePingId = false;
	/**
	 * Non-null only while the current paper fragment accepts mode changes. The two mode-toggle
	 * menu handlers check it for null before calling it.
	 */
	private SwitchModeForPaper switchModeForPaper;
	/**
	 * Records the type last passed to showType.
	 */
	int mCurrent;
	/**
	 * The "from" extra, default -1, handed to the answering fragment. showDialog reads the same
	 * extra again with a default of 0.
	 */
	private int from = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this call has to stay first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Registered before the views exist, so a posted MyResc can reach onEvent as soon as
		// onCreate runs; the matching unregister is in onDestroy.
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_resource_details_new);
		// line_title belongs to the base activity and is hidden, so only this layout's own title
		// bar shows.
		line_title.setVisibility(View.GONE);
		// Must follow setContentView so the ids resolve; it fills the @BindView fields and wires
		// onBack and showDialog.
		ButterKnife.bind(this);

		from = getIntent().getIntExtra("from", -1);

		// Must run before initView and showType. initView reads isFive_deparment_reousrce and
		// isScanYuejuan, and showType reads resourceType, resourceId and myResc.
		initparams(); // 初始化参数

		initView(); // 找控件

		showType(resourceType);
	}
	
	
	/**
	 * 根据不同的类型跳转到不同的fragment中去
	 * @param resourceType
	 */
	private void showType(int resourceType) {
		mCurrent = resourceType;
		// Types 1 and 7 both show the lesson-plan fragment. Types 3 and 5 are built from myResc,
		// so they need the normal entry path. Type 4 loads asynchronously, and any other value,
		// including -1, leaves the container empty.
		switch (resourceType) {
		case 1://这个是教案的
			activityJiaoAn_fragment1 = ActivityJiaoAn_Fragment1_New.newInstance(resourceId,isFive_deparment_reousrce);
			mCurrentFragment = activityJiaoAn_fragment1;
			getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, activityJiaoAn_fragment1).commit();
			break;
		case 2://这个是视频的，先将视频界面显示出来
			activityShiPin_fragment2 = ActivityShiPin_Fragment2_New.newInstance(resourceId,isFive_deparment_reousrce);
			mCurrentFragment = activityShiPin_fragment2;
			getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, activityShiPin_fragment2).commit();
			break;
		case 3://试题
			// myResc must be non-null here; the five-department path never sets it.
			mCurrentFragment = ActivityShiTi_Fragment3_Native_UI.newInstance(myResc.getWoDeZiYuanId());
			getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mCurrentFragment).commit();
			break;
		case 4://子模块试卷
			getShijuanDada();
			break;
		case 5:
			mCurrentFragment = ActivityXueXiDan_Fragment5_Native_UI_.newInstance(myResc.getWoDeZiYuanId());
			getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mCurrentFragment).commit();
			break;
		case 7:
			activityJiaoAn_fragment1 = ActivityJiaoAn_Fragment1_New.newInstance(resourceId,isFive_deparment_reousrce);
			mCurrentFragment = activityJiaoAn_fragment1;
			getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, activityJiaoAn_fragment1).commit();
			break;
		}
	}

	public void getShijuanDada() {
		// A new presenter is created on every call. Its reply arrives in
		// huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingResult or ...Error, and both of them hide this
		// progress bar again.
		mProgressbar.setVisibility(View.VISIBLE);
		mIShiJuanPresenter = new IShiJuanPresenterImpl(this);
		mIShiJuanPresenter.huoQuShiTiHuoShiJuanQuZuoDa(myResc.getWoDeZiYuanId());
	}
	
	
	private void daiPiGaiMode() {
		// Role 1 turns marking mode off and roles 2 or 3 turn it on; any other role keeps the
		// value taken from the intent.
		if(DemoApplication.getInstance().CUSTOM_ROLE==1){
			//教师的身份：
			isPigaiMode = false;
		}else if(DemoApplication.getInstance().CUSTOM_ROLE==2||DemoApplication.getInstance().CUSTOM_ROLE==3){
			//家长的身份：
			isPigaiMode = true;
		}else{
			return;
		}
	}


	/**
	 * 全屏播放状态切换
	 *
	 * @param isFull
	 */
	public void onFullVideoPlayToggle(boolean isFull) {
		// Slides titlebar from 0 to -300 px over 500 ms when entering full screen, and from -300
		// back to 0 when leaving.
		if (isFull) {
			//隐藏头部的视图，向上移出
			PropertyValuesHolder animatorTitlebarTY = PropertyValuesHolder.ofFloat("translationY", 0, -300);
			ObjectAnimator animatorTitlebar = ObjectAnimator.ofPropertyValuesHolder(titlebar, animatorTitlebarTY);
			animatorTitlebar.setDuration(500);
			animatorTitlebar.start();
		} else {
			//显示头部视图
			PropertyValuesHolder animatorTitlebarTY = PropertyValuesHolder.ofFloat("translationY", -300, 0);
			ObjectAnimator animatorTitlebar = ObjectAnimator.ofPropertyValuesHolder(titlebar, animatorTitlebarTY);
			animatorTitlebar.setDuration(500);
			animatorTitlebar.start();
		}
	}


	public void initView() {
		fl_container = (FrameLayout) findViewById(R.id.fl_container);
		mTvRetitle1111.setText(getResources().getString(R.string.detail));
		
		// The hideRightButton extra decides visibility first; entry from a five-level department
		// or from a scan can then only hide the icon.
		boolean hideRightButton = getIntent().getBooleanExtra("hideRightButton", false);
		if(hideRightButton){
			mIvMenu.setVisibility(View.GONE);
		}else{
			mIvMenu.setVisibility(View.VISIBLE);
		}
		if(isFive_deparment_reousrce){
			//从五级部门过来的就隐藏三个点的那个按钮
			mIvMenu.setVisibility(View.GONE);
		}
		if(isScanYuejuan){
			mIvMenu.setVisibility(View.GONE);
		}
		initDialog();
	}

	/**
	 * 加载对应的资源的样式布局
	 */
	public void initDialog(){

		// All seven dialog helpers share onClickListener, so the id of the tapped menu item, not
		// the helper that showed it, decides the action.
		util = new ShareSDKUtil(this);

		helper3 = new DialogHelper(this);
		helper3.setOnClickListener(onClickListener);

		helper4 = new DialogHelper(this);
		helper4.setOnClickListener(onClickListener);

		helper5 = new DialogHelper(this);
		helper5.setOnClickListener(onClickListener);

		helper6 = new DialogHelper(this);
		helper6.setOnClickListener(onClickListener);

		dialogHelper7 = new DialogHelper(this);
		dialogHelper8 = new DialogHelper(this);
		dialogHelper9 = new DialogHelper(this);
		dialogHelper10 = new DialogHelper(this);

		dialogHelper7.setOnClickListener(onClickListener);
		dialogHelper8.setOnClickListener(onClickListener);
		dialogHelper9.setOnClickListener(onClickListener);
		dialogHelper10.setOnClickListener(onClickListener);
	}

	private void initparams() {

		SharedPreferences sp = getSharedPreferences("loginstate", Context.MODE_PRIVATE);
		// userid is static, so deletRes sends whatever value the most recently created instance
		// read, or "" when nothing is stored.
		userid = sp.getString("userId", "");

		// 是否从五级部门进入
		isFive_deparment_reousrce = getIntent().getBooleanExtra("opne_five_department_res", false);

		if (!isFive_deparment_reousrce) {// 不是五级部门进入

			String yongHuId = getIntent().getStringExtra("yongHuId");
			// If the yongHuId extra names another user, only a confirm dialog is shown and nothing
			// else is read, so resourceType stays -1 and myResc stays null. Its listener finishes
			// the activity without checking which button was pressed.
			if(yongHuId!=null&&!yongHuId.equals(DemoApplication.getInstance().getUser_2().getYongHuId())){
				DialogHelper.showComfirm(this, "","您不能作答他人的试卷!", "取消", "确定", false, new DialogHelper.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
			}else{
				position = getIntent().getIntExtra("position", 0);
				// "type" is parsed only when it is present and is not the text "null"; otherwise
				// resourceType stays -1. A non-numeric value makes parseInt throw
				// NumberFormatException.
				if (!TextUtils.isEmpty(getIntent().getStringExtra("type")) && !getIntent().getStringExtra("type").equals("null")) {
					resourceType = Integer.parseInt(getIntent().getStringExtra("type"));
				}
				// The extra is required on this path, because myResc is dereferenced a few lines
				// below.
				myResc = (MyResc) getIntent().getSerializableExtra("myResces");
				BIDFORYUEJUAN = getIntent().getBooleanExtra("bidforyuejuan", false);
				isScanYuejuan = getIntent().getBooleanExtra("isScanYuejuan", false);
				isPigaiMode = getIntent().getBooleanExtra("isChangeMode", false);
				xuanShangId=getIntent().getStringExtra("xuanShangId");
				resourceId = myResc.getWoDeZiYuanId();
				title = myResc.getZiYuanBiaoTi();
				shiJuanHuoShiTiZhuangTai = myResc.getShiJuanDaTiZhuangTai();
				windows_flag = getIntent().getStringExtra("flag");
				studentID = getIntent().getStringExtra("studentID");
			}

		} else {
			// This path parses "type" without any check, so a caller from a five-level department
			// must always pass a numeric string.
			resourceType = Integer.parseInt((getIntent().getStringExtra("type")));
			resourceId = getIntent().getStringExtra("resourceId");
			title = getIntent().getStringExtra("title");
			windows_flag = getIntent().getStringExtra("flag");
			studentID = getIntent().getStringExtra("studentID");
		}
	}
	
	
	
	private void switchWeiZuoDa(View view){
		weizuodatextView = (TextView) view.findViewById(R.id.tv_read_mode);
		// The label shows the action on offer. If it reads enter_answers_mode, a tap enters
		// answering (isDaTiMode true, switcherMode(false)); otherwise a tap returns. isDaTiMode
		// changes only while a fragment is listening, though the label always flips.
		if (weizuodatextView.getText().equals(getResources().getString(R.string.enter_answers_mode))) {
			weizuodatextView.setText(getResources().getString(R.string.for_the_answer));
			if (switchModeForPaper!=null) {
				isDaTiMode = true;
				switchModeForPaper.switcherMode(false);
			}
		} else {
			weizuodatextView.setText(getResources().getString(R.string.enter_answers_mode));
			if (switchModeForPaper!=null) {
				isDaTiMode = false;
				switchModeForPaper.switcherMode(true);
			}
		}
	}

	/** 处理各个idalog的点击事件 */
	private DialogHelper.OnClickListener onClickListener = new DialogHelper.OnClickListener() {

		@Override
		public void onClick(View view2) {
			// Every menu action is ignored while myResc is null.
			if(myResc!=null){
				Intent mIntent = null;
				switch (view2.getId()) {
				case R.id.tv_tag_:
					mIntent = new Intent(MyResourceDetails_New.this, Activity_SeleTag.class);
					mIntent.putExtra("resouceId", myResc.getWoDeZiYuanId());
					startActivity(mIntent);
					break;
				case R.id.tv_send_resource://发送
					mIntent = new Intent(MyResourceDetails_New.this, Activity_SelectedContacts.class);
					List<MyResc> res = new ArrayList<MyResc>();
					res.add(myResc);
					if(resourceType == 4){
						myResc.setShiJuanDaTiZhuangTai(shiJuanHuoShiTiZhuangTai);
					}
					mIntent.putExtra("type", 2);
					// Passed as Serializable; MyResc already travels this way as the "myResces"
					// extra in initparams.
					mIntent.putExtra("myResces", (Serializable) res);
					startActivity(mIntent);
					break;
				case R.id.tv_delete:
					// The resource is deleted only when the confirm dialog's btn_2 is pressed.
					dialogHelper8.showComfirm(MyResourceDetails_New.this, "", getResources().getString(R.string.sure_delete), getResources().getString(R.string.cancel), getResources().getString(R.string.sure), new DialogHelper.OnClickListener() {

								@Override
								public void onClick(View v) {
									if (v.getId() == R.id.btn_2) {
										deletRes(myResc.getWoDeZiYuanId(), myResc.getZiYuanLeiXing());
									}
								}
							});

					break;
				case R.id.tv_correction_mode:
					// view2 is itself the tv_correction_mode view in this case, so findViewById
					// returns it. If the label reads enter_read_mode, a tap leaves marking mode
					// (isPigaiMode false); otherwise a tap returns to it.
					defaulpigaitextView = (TextView) view2.findViewById(R.id.tv_correction_mode);
					if (defaulpigaitextView.getText().equals(getResources().getString(R.string.enter_read_mode))) {
						defaulpigaitextView.setText(getResources().getString(R.string.inter_correction));
						if (switchModeForPaper!=null) {
							isPigaiMode = false;
							switchModeForPaper.switcherMode(false);
						}
					} else {
						defaulpigaitextView.setText(getResources().getString(R.string.enter_read_mode));
						if (switchModeForPaper!=null) {
							isPigaiMode = true;
							switchModeForPaper.switcherMode(true);
						}
					}
					break;
				case R.id.tv_chakan_cepingbaogao:
					//查看测评报告
					if (!TextUtils.isEmpty(myResc.getWoDeZiYuanId())) {
						startActivity(new Intent(MyResourceDetails_New.this, TestReportActivity.class)
								.putExtra(TestReportActivity.WODEZIAYUANID, myResc.getWoDeZiYuanId()));
					}
					break;
				case R.id.tv_send_yinchang:
					//隐藏答案
					switchModeForPaper.hindAnswer();
					break;
				case R.id.tv_send_clear:
					//清除
					switchModeForPaper.clearPaper(2);
					break;
				case R.id.tv_read_mode:
					switchWeiZuoDa(view2);
					break;
				}
			}
		}
	};

	public void deletRes(String resourceId, final int type) {
		// Sends "id/type" as a single woDeZiYuanIdHeLeiXings value together with the stored
		// userid. For example, id "abc" and type 4 are sent as "abc/4".
		RequestParams params = new RequestParams();
		params.put("yongHuId", userid);
		params.put("woDeZiYuanIdHeLeiXings", resourceId + "/" + type);
		NetUtils.doPost(CommLinUtils.deleteMyResc, params, new HttpCallBack() {

			@Override
			public void onProgress(int progress, int max) {

			}

			@Override
			public void onOk(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String code = jsonObject.getString("code");
					// Only code "1" counts as success. Any other code, or a JSON parse error,
					// shows the same failure toast.
					if (code.equals("1")) {
						System.out.println("kankan = " + jsonObject.toString());
						System.out.println("kankan =position =  " + position);
						Intent rt = new Intent();
						rt.putExtra("position", position);
						// The position reaches the caller three ways before finishing: this
						// result, a DelSuccessEvent and a MyResourceEvent(true).
						setResult(DEL_SUCCESS, rt);

						EventBus.getDefault().post(new DelSuccessEvent(position));

						MyResourceEvent delSuccess = new MyResourceEvent(true);
						delSuccess.position = position;
						EventBus.getDefault().post(delSuccess);


						MyResourceDetails_New.this.finish();
						Toast.makeText(MyResourceDetails_New.this, "删除成功", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(MyResourceDetails_New.this, "删除失败", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(MyResourceDetails_New.this, "删除失败", Toast.LENGTH_SHORT).show();
				}
			}

			// A network failure shows the same failure message.
			@Override
			public void onFail(String error, Throwable e) {
				Toast.makeText(MyResourceDetails_New.this, "删除失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the back key goes through the same confirmation as the title-bar
		// back area, and the activity finishes only inside giveUpAnswer.
		giveUpAnswer();
	}

	Animator.AnimatorListener listener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationStart(Animator animation) {

		}

		@Override
		public void onAnimationEnd(Animator animation) {
		}

		@Override
		public void onAnimationCancel(Animator animation) {

		}

		@Override
		public void onAnimationRepeat(Animator animation) {

		}
	};


	@Override
	public void switchPaper(String wodeZiyuanId) {// 切换到待批改的试卷
		// State 1 is written into myResc and flagged as changed. For papers, the marking mode is
		// recomputed by role before the paper is reloaded.
		this.shiJuanHuoShiTiZhuangTai = 1;
		this.myResc.setShiJuanDaTiZhuangTai(shiJuanHuoShiTiZhuangTai);
		this.myResc.setChangeDaTiZhuangTai(true);
		this.switchModeForPaper = null;
		if(defaulpigaitextView!=null){
			defaulpigaitextView.setText(getResources().getString(R.string.enter_read_mode));
		}
		if(resourceType==4){
			daiPiGaiMode();
			getShijuanDada();
			// This still holds the fragment that was current before the reload; the result
			// callback assigns it again once the new fragment is built.
			this.switchModeForPaper = (SwitchModeForPaper) mCurrentFragment;
		}
		// The ClearPaper event carries the type and the new state, and it is posted for every
		// resource type, not only papers.
		ClearPaper myClearPaper = new ClearPaper();
		myClearPaper.setZiYuanLeixing(resourceType);
		myClearPaper.setDaTiZhuangTai(shiJuanHuoShiTiZhuangTai);
		EventBus.getDefault().post(myClearPaper);
	}
	
	@Override
	public void switchPaper2(String wodeZiyuanId) {// 切换到已批改的试卷
		this.shiJuanHuoShiTiZhuangTai = 2;
		this.myResc.setShiJuanDaTiZhuangTai(shiJuanHuoShiTiZhuangTai);
		this.myResc.setChangeDaTiZhuangTai(true);
		this.switchModeForPaper = null;
		if(resourceType==4){
			getShijuanDada();
			this.switchModeForPaper = (SwitchModeForPaper) mCurrentFragment;
		}else if(resourceType==3){
			getShijuanDada();
			this.switchModeForPaper = (SwitchModeForPaper) mCurrentFragment;
		}
		ClearPaper myClearPaper = new ClearPaper();
		myClearPaper.setZiYuanLeixing(resourceType);
		myClearPaper.setDaTiZhuangTai(shiJuanHuoShiTiZhuangTai);
		EventBus.getDefault().post(myClearPaper);

		if(BIDFORYUEJUAN){
			EventBus.getDefault().post("piyuechenggong");
		}
	}

	@Override
	public void switchPaper3(String wodeZiyuanId) {// 切换到未作答的试卷
		this.shiJuanHuoShiTiZhuangTai = 0;
		this.myResc.setShiJuanDaTiZhuangTai(shiJuanHuoShiTiZhuangTai);
		this.myResc.setChangeDaTiZhuangTai(true);
		this.isDaTiMode = false;
		this.switchModeForPaper = null;
		if (weizuodatextView!=null){
			weizuodatextView.setText(getResources().getString(R.string.enter_answers_mode));
		}
		if(resourceType==4){
			getShijuanDada();
			this.switchModeForPaper = (SwitchModeForPaper) mCurrentFragment;
		}else if(resourceType==3){
			this.switchModeForPaper = (SwitchModeForPaper) mCurrentFragment;
			getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mCurrentFragment).commit();
		}
		ClearPaper myClearPaper = new ClearPaper();
		myClearPaper.setZiYuanLeixing(resourceType);
		myClearPaper.setDaTiZhuangTai(shiJuanHuoShiTiZhuangTai);
		EventBus.getDefault().post(myClearPaper);
	}

	@Override
	public void commonSwitcher(String wodeZiyuanId, int daTiMode) {
		// daTiMode 0, 1 and 2 mirror switchPaper3, switchPaper and switchPaper2, but reload only
		// papers. Any other value just updates myResc and posts ClearPaper. For example, daTiMode
		// 2 with type 3 reloads nothing, while switchPaper2 would reload.
		this.shiJuanHuoShiTiZhuangTai = daTiMode;
		this.myResc.setShiJuanDaTiZhuangTai(shiJuanHuoShiTiZhuangTai);
		this.myResc.setChangeDaTiZhuangTai(true);
		if (daTiMode==0) {
			this.switchModeForPaper = null;
			if (weizuodatextView!=null){
				weizuodatextView.setText(getResources().getString(R.string.enter_answers_mode));
			}
			if(resourceType==4){
				getShijuanDada();
				this.switchModeForPaper = (SwitchModeForPaper) mCurrentFragment;
			}
		} else if (daTiMode==1) {
			this.switchModeForPaper = null;
			if(defaulpigaitextView!=null){
				defaulpigaitextView.setText(getResources().getString(R.string.enter_read_mode));
			}
			if(resourceType==4){
				daiPiGaiMode();
				getShijuanDada();
				this.switchModeForPaper = (SwitchModeForPaper) mCurrentFragment;
			}
		} else if (daTiMode==2) {
			this.switchModeForPaper = null;
			if(resourceType==4){
				getShijuanDada();
				this.switchModeForPaper = (SwitchModeForPaper) mCurrentFragment;
			}
		}
		ClearPaper myClearPaper = new ClearPaper();
		myClearPaper.setZiYuanLeixing(resourceType);
		myClearPaper.setDaTiZhuangTai(shiJuanHuoShiTiZhuangTai);
		EventBus.getDefault().post(myClearPaper);
	}

	/**
	 * 跳转到答题状态
	 */
	@Override
	public void daSanZhuangTai(String wodeZiyuanId) {
		// Shows a lesson-plan fragment for the given id, leaving mCurrentFragment and the mode
		// fields unchanged.
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, ActivityJiaoAn_Fragment1_New.newInstance(wodeZiyuanId)).commit();
	}

	@Override
	public void notifyPrade(String keGuanTiZhengQuelv, String chengGongJiBai, String fenXiangUrl, String ziYuanBiaoTi) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * onExtraFileSucceed reads this as the root to scan, so it must be set before extraction
	 * completes.
	 */
	public String openZipOrRarPath = "";

	@Override
	public void onExtraFileSucceed() {
		refreshFileList(openZipOrRarPath);
	}
	//刷新文件列表
	public void refreshFileList(String strPath) {

		File dir = new File(strPath);
		// listFiles returns null when the path is not a readable directory; in that case nothing
		// is recorded or opened.
		File[] files = dir.listFiles();

		if (files != null) {
			// Depth-first walk: every file path goes into filelist, and the first file named
			// exactly "index.html" (case-sensitive) is opened. The return ends only the current
			// level; callers further up the recursion keep looping.
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					refreshFileList(files[i].getAbsolutePath());
				} else {
					File tempFile = files[i];
					String fileName = files[i].getAbsolutePath().toLowerCase();
					filelist.add(files[i].getAbsolutePath());// 将文件全都放在这里
					if (tempFile.getName().equals("index.html")) {
						IntentHelper.openFile(this, new File(files[i].getAbsolutePath()));
						return;
					}
				}
			}
		}
	}

	@Override
	public void onExtraFileFailed() {
		
	}

	// EventBus回调：同步资源来源
	public void onEvent(MyResc myResc) {
		// greenrobot EventBus delivers posted MyResc objects to this method. Only the resource's
		// source field is copied into the current myResc.
		this.myResc.setZiYuanLaiYuan(myResc.getZiYuanLaiYuan());
	}

	@Override
	protected void setStatusBar() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call at the start of onCreate.
		EventBus.getDefault().unregister(this);
	}
	@OnClick(R.id.iv_menu)
	public void showDialog() {
		// Nothing is shown while error is true. For papers, state 1 uses the menu built for the
		// current role, 2 the marked-paper menu and 0 the unanswered menu. Every other case,
		// including a paper whose state is still -1, uses helper3, with a different menu when
		// "from" is 1.
		if(!error){
			if (shiJuanHuoShiTiZhuangTai == 1&&resourceType==4) {
					helper4.myFloder3(DemoApplication.getInstance().CUSTOM_ROLE);
			} else if (shiJuanHuoShiTiZhuangTai == 2&&resourceType==4) {
				helper5.myFloder4(isShowCePingId);
			}else if(shiJuanHuoShiTiZhuangTai == 0&&resourceType==4){
				helper6.myFloder5();
			} else {
				if(getIntent().getIntExtra("from", 0)==1){
					helper3.myFloder2();
				}else{
					helper3.myFloder();
				}
			}
		}
	}

	@OnClick(R.id.rl_back_mydb)
	public void onBack() {
		giveUpAnswer();
	}

	private void giveUpAnswer(){
		try{
			// Confirmation is asked only for an unanswered paper outside answer mode, or for a
			// paper awaiting marking in marking mode whose fragment reports that marks were made.
			// Entry from a scan skips the second dialog, and every other case finishes at once. An
			// exception is printed and the activity stays open.
			if (resourceType==4&&shiJuanHuoShiTiZhuangTai==0&&isDaTiMode==false) {
				dialogHelper7.showComfirm(this, "", getResources().getString(R.string.shifou_fangqi_dati), getResources().getString(R.string.cancel), getResources().getString(R.string.sure), new DialogHelper.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (v.getId() == R.id.btn_2) {
							finish();
						}
					}
				});
			} else if (resourceType==4&&shiJuanHuoShiTiZhuangTai==1&&isPigaiMode&&mCurrentFragment instanceof ActivityShiJuan_Fragment4_DaiPiGai&&((ActivityShiJuan_Fragment4_DaiPiGai) mCurrentFragment).toCheckIsPiGai()) {//试卷是待批改的情况，并且批改过
				if (!isScanYuejuan) {
					dialogHelper7.showComfirm(this, "", getResources().getString(R.string.shifou_fangqi_yipigai), getResources().getString(R.string.cancel), getResources().getString(R.string.sure), new DialogHelper.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (v.getId() == R.id.btn_2) {
								finish();
							}
						}
					});
				}else{
					finish();
				}
			} else {
				finish();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingResult(ResourceDetailfoJiaoAnResult result) {
		mProgressbar.setVisibility(View.GONE);
		// Only code "1" is handled; any other code leaves the container as it was.
		mProgressbar.setVisibility(View.GONE);
		if (result.getCode().equals("1")) {
			// The first list entry supplies the state. For a state outside 0 to 2,
			// mCurrentFragment stays as before and is replaced with itself.
			ResourceDetailfoJiaoAnInfo listinfo = result.getList().get(0);
			shiJuanHuoShiTiZhuangTai = listinfo.getShiJuanDaTiZhuangTai();
			if (shiJuanHuoShiTiZhuangTai!=-1&&shiJuanHuoShiTiZhuangTai==0) {//答题界面
				mCurrentFragment = ActivityShiJuan_Fragment4_Dati.newInstance(result,from);
				// The answering fragment becomes the mode target only if it implements
				// SwitchModeForPaper; the other two fragments are cast directly.
				if(mCurrentFragment instanceof SwitchModeForPaper){
					this.switchModeForPaper = (SwitchModeForPaper) mCurrentFragment;
				}
			} else if (shiJuanHuoShiTiZhuangTai != -1 && shiJuanHuoShiTiZhuangTai == 1) {//待批改界面
				// Runs before the fragment is created, so isPigaiMode already reflects the role
				// when it is passed in.
				daiPiGaiMode();
				mCurrentFragment = ActivityShiJuan_Fragment4_DaiPiGai.newInstance(result, myResc,isScanYuejuan,xuanShangId,isPigaiMode);
				this.switchModeForPaper = (SwitchModeForPaper) mCurrentFragment;
			} else if (shiJuanHuoShiTiZhuangTai != -1 && shiJuanHuoShiTiZhuangTai == 2){//已批改界面
				 mCurrentFragment = ActivityShiJuan_Fragment4_YiPiGai.newInstance(result);
			    this.switchModeForPaper = (SwitchModeForPaper) mCurrentFragment;
			}
			// The transaction is skipped when the activity is already finishing, for example after
			// the user leaves while the paper is loading.
			if (!isFinishing()){
				getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,mCurrentFragment).commit();
			}
		}
	}

	@Override
	public void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingError(String error) {
		// On error, only the progress bar is hidden and the container keeps whatever it showed.
		mProgressbar.setVisibility(View.GONE);
	}

	/**
	 * This and the following presenter callbacks for marking and saving do nothing in this
	 * activity.
	 */
	@Override
	public void shiTiHuoShiJuanPiGaiResutl(String result) {

	}

	@Override
	public void shiTiHuoShiJuanPiGaiError() {

	}

	@Override
	public void baoCunShiTiZuoDaResult(String result) {

	}

	@Override
	public void baoCunShiTiZuoDaError(String error) {

	}

	@Override
	public void baoCunShiJuanZuoDaResult(String result) {

	}

	@Override
	public void baoCunShiJuanTiZuoDaError(String error) {

	}

	@Override
	public void baoCunShiJuanTiZuoDaError() {

	}


}
