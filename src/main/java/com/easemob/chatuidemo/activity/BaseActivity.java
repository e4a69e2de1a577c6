/*
 * Gives every subclass screen a shared frame and shared helpers. setContentView inflates the
 * subclass layout into the base layout's fl_fragment container, binds the title-bar views in
 * initView, registers the activity with the application and, from API 19 on, makes the status bar
 * translucent before calling the subclass's setStatusBar. The title-bar helpers, showToast and the
 * dialogs rely on the fields that initView fills, so call setContentView first. The lifecycle
 * overrides report page start and end to analytics, and onDestroy releases the toast, keyboard and
 * progress dialog and unregisters the activity. checkDegreeUpgrade asks the server about the
 * logged-in user and may show a popup.
 */
package com.easemob.chatuidemo.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.bean.DegreeUpgradeBean;
import com.talretix.onehourparents.bean.LandUser;
import com.talretix.onehourparents.popup.DegreeUpgradePopup;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ICallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.view.CustomProgressDialog;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.talretix.ruanko.R;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义一个BaseActivity 作为所有页面的父类
 */
@SuppressWarnings("deprecation")
public abstract class BaseActivity extends FragmentActivity {

	/**
	 * Single progress dialog used by all showProgressDialog variants; it is created on first use
	 * and set back to null whenever it is dismissed, so the next show builds a fresh one.
	 */
	public CustomProgressDialog pd = null;
	public  static final int IMG_SHAIXUAN = R.id.img_shuaixuan;
	public  static final int TV_SHAIXUAN = R.id.tv_shaixuan;
	public DemoApplication application;
	/**
	 * Static, so one Toast is shared by every instance and reused by showToast; it is built with
	 * the Context of whichever activity first shows a message.
	 */
	protected static Toast mToast;
	public Context mContext;

	public TextView text_title;
	public RelativeLayout rl_fanhui_base;
	public Button btn_text;
	public ImageView img_shuaixuan;
	public TextView tv_shaixuan;
	public LinearLayout line_title;

	public RelativeLayout rl_shijing;
	public ImageView img_shijing_tx;

	/**
	 * Both window requests must come before super.setContentView below, because
	 * requestWindowFeature throws once content has been set.
	 */
	@Override
	public void setContentView(int layoutResID) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View v = View.inflate(this, R.layout.activity_base, null);
		FrameLayout fragment = (FrameLayout) v.findViewById(R.id.fl_fragment);
		// The subclass layout becomes a child of fl_fragment, so the title bar from activity_base
		// sits above every screen.
		getLayoutInflater().inflate(layoutResID, fragment, true);

		application = DemoApplication.getInstance();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		DemoApplication.width = dm.widthPixels;//屏幕宽度(像素）
		DemoApplication.height = dm.heightPixels;//屏幕高度

		// Until this runs, the title-bar fields are null and the helpers that use them would
		// throw.
		initView(v);

		application.addActivity(this);
		super.setContentView(v);
		// setStatusBar runs only from API 19 on and after the translucent flag is set, so
		// subclasses style a bar the content now draws under.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //透明状态栏
			setStatusBar();
		}

		// A caller can pass isFinish=true to close the screen right after its layout is built.
		if (getIntent().getBooleanExtra("isFinish", false)) {
			finish();
		}
	}

	/**
	 * Called by the title-bar back area; subclasses can override it to intercept leaving the
	 * screen.
	 */
	protected void onBackPressOnBase() {
		finish();
	}

	private void initView(View v) {
		mContext = this;

		text_title = (TextView) v.findViewById(R.id.text_title);
		rl_fanhui_base = (RelativeLayout) v.findViewById(R.id.rl_fanhui_base);
		rl_fanhui_base.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressOnBase();
			}
		});
		img_shuaixuan = (ImageView) v.findViewById(R.id.img_shuaixuan);
		btn_text = (Button) v.findViewById(R.id.btn_text);
		line_title = (LinearLayout) v.findViewById(R.id.line_title);
		tv_shaixuan = (TextView) v.findViewById(R.id.tv_shaixuan);

		rl_shijing = (RelativeLayout) v.findViewById(R.id.rl_shijing);
		img_shijing_tx = (ImageView) v.findViewById(R.id.img_shijing_tx);

	}

	abstract protected void setStatusBar();

	/**
	 * v1, v2 and v3 are View visibility constants for the back area, the filter icon and the text
	 * button, in that order; the action text is always hidden here, so call setActionView after
	 * this to show it.
	 */
	public void showView(String title, int v1, int v2, int v3) {
		text_title.setText(title);
		rl_fanhui_base.setVisibility(v1);
		img_shuaixuan.setVisibility(v2);
		btn_text.setVisibility(v3);
		tv_shaixuan.setVisibility(View.GONE);
	}

	public void setActionView(String actMsg,View.OnClickListener listener)
	{
		tv_shaixuan.setVisibility(View.VISIBLE);
		tv_shaixuan.setText(actMsg);
		tv_shaixuan.setOnClickListener(listener);
	}

	public void setBaseTitle(boolean isViewState) {
		line_title.setVisibility(isViewState ? View.VISIBLE : View.GONE);
	}

	public <T> void startActivity(Class<T> class1) {
		Intent intent = new Intent(this, class1);
		startActivity(intent);
	}

	/**
	 * Does nothing before setContentView, since mContext is set in initView; repeated calls
	 * replace the text of the shared toast instead of stacking new ones.
	 */
	public void showToast(String msg) {
		if(mContext != null){
			if (mToast == null) {
				mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
				mToast.setGravity(Gravity.CENTER, 0, 0);
			} else {
				mToast.setText(msg);
			}
			mToast.show();

		}
	}

	public void hideToast(){
		if(mToast != null){
			mToast.cancel();
		}
	}

	public ImageView getImgShaiXuan() {
		return img_shuaixuan;
	}

	public TextView getTextShaiXuan() {
		return tv_shaixuan;
	}

	public LinearLayout getLine_title() {
		return line_title;
	}

	/**
	 * show progress dialog
	 */
	public void showProgressDialog() {
		if (pd == null)
			pd = CustomProgressDialog.createDialog(this);
		pd.setMessage("努力加载中...");
		pd.setCanceledOnTouchOutside(true);
		pd.show();
	}
	/**
	 * show progress dialog
	 */
	public void showProgressDialogNoCancel() {
		if (pd == null)
			pd = CustomProgressDialog.createDialog(this);
		pd.setMessage("努力加载中...");
		pd.setCanceledOnTouchOutside(false);
		pd.show();
	}

	/**
	 * show progress dialog and set MSG
	 */
	public void showProgressDialog(String msg) {
		if (pd == null)
			pd = CustomProgressDialog.createDialog(this);
		pd.setMessage(msg);
		pd.setCanceledOnTouchOutside(true);
		pd.show();
	}

	/**
	 * dismiss progress dialog
	 */
	public void dismissProgressDialog() {
		// Skipped once the activity is finishing; onDestroy dismisses pd in that case.
		if (!this.isFinishing()) {
			if (pd != null) {
				pd.dismiss();
				pd = null;
			}
		}
	}

	/**
	 * 隐藏软键盘
	 */
	protected void hideSoftInput(View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (inputMethodManager.isActive()) {
			inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
		}
	}

	/**
	 * 隐藏软件盘
	 */
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Acts only when the window's soft input mode is not the hidden state and some view has
		// focus, since that view's window token is needed.
		if (getWindow().getAttributes().softInputMode!= WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN){
			if (getCurrentFocus()!=null){
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	protected void onResume() {
		super.onResume();
		// Clears pending chat notifications whenever a screen comes to the front; the analytics
		// page name started here is ended under the same name in onPause.
		HXSDKHelper.getInstance().getNotifier().reset();
		MobclickAgent.onPageStart(getRunningActivityName());
		MobclickAgent.onResume(this);
	}


	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getRunningActivityName());
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		hideToast();
		hideKeyboard();
		if (pd != null) {
			pd.dismiss();
			pd = null;
		}
		// Counterpart of addActivity in setContentView.
		application.removeActivity(this);

	}

	private String getRunningActivityName(){
		String contextString = this.toString();
		// Takes the text between the last dot and the @ of Object.toString; for example,
		// a.b.MainActivity@41a2b3 gives MainActivity.
		return contextString.substring(contextString.lastIndexOf(".")+1,contextString.indexOf("@"));
	}

	public void back(View view) {
		finish();
	}

	/**
	 * 隐藏虚拟键盘
	 */
	public void closeSoftKey() {
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	protected AlertDialog alertDialog;

	/**
	 * Shows a two-button confirm dialog with the given title and stores it in alertDialog; both
	 * buttons dismiss it, and only the confirm button then calls iCallBack.confirm. The listeners
	 * read alertDialog when clicked, so they act on the dialog shown most recently.
	 */
	protected void creatDialog(String title, final ICallBack iCallBack) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
		View dialog_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_del_friend, null);
		builder.setView(dialog_view);
		TextView dialog_del_friend_title = (TextView) dialog_view.findViewById(R.id.dialog_del_friend_title);
		TextView dialog_fbcg_cancel = (TextView) dialog_view.findViewById(R.id.dialog_del_friend_cancel);
		TextView dialog_fbcg_sure = (TextView) dialog_view.findViewById(R.id.dialog_del_friend_sure);
		dialog_del_friend_title.setText(title);
		dialog_fbcg_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		dialog_fbcg_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				iCallBack.confirm();
			}
		});
		alertDialog = builder.show();
	}

	public float pxTodp(float pxValue) {
		DisplayMetrics dm = new DisplayMetrics();
		float valueDP;
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// COMPLEX_UNIT_DIP multiplies by the display density, so the argument is read as dp and
		// the result is in pixels; 10 at density 2.0 returns 20.
		valueDP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pxValue, dm);
		return valueDP;
	}

	public void finishiDelay(int time){
		// time is in milliseconds; new Handler() binds to the calling thread's Looper, so this
		// needs a thread that has one, such as the main thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		},time);
	}

	public String  getStringById(int id){
		return getResources().getString(id);
	}



	public DegreeUpgradePopup mDegreeUpgradePopup;

	/**
	 * 是否学位升级
	 */
	public void checkDegreeUpgrade() {
		RequestParams requestParams = new RequestParams();
		LandUser landUser = application.landUser;
		// No request is sent unless a user is stored in application.landUser.
		if (landUser != null) {
			requestParams.put("yongHuId", landUser.yongHuId);
			LogUtils.i("学位升级》》》" + CommLinUtils.XUEWEISHENGJI + "?" + requestParams.toString());
			NetUtils.doPost(BaseActivity.this, CommLinUtils.XUEWEISHENGJI, requestParams, new HttpCallBack() {
				@Override
				public void onProgress(int bytesWritten, int totalSize) {

				}

				@Override
				public void onOk(String json) {
					LogUtils.i("学位升级》》》" + json);
					DegreeUpgradeBean degreeUpgradeBean = GsonUtils.json2Bean(json, DegreeUpgradeBean.class);
					// Only a response code of "0" leads anywhere; onFail and onProgress do
					// nothing.
					if (TextUtils.equals("0", degreeUpgradeBean.code)) {
						List<DegreeUpgradeBean.ListBean> list = degreeUpgradeBean.list;
						if (list != null) {
							List<DegreeUpgradeBean.ListBean> data = new ArrayList<>();
							for (DegreeUpgradeBean.ListBean bean : list) {
								// Keeps entries with xianShiBiaoZhi 1 and xueWei from 0 to 3; for
								// example, flags 1, 1, 0 with xueWei 2, 5, 1 keep only the first
								// entry. The popup appears only if an entry remains, anchored on
								// line_title.
								if (bean.xianShiBiaoZhi == 1 && bean.xueWei >= 0 && bean.xueWei <= 3) {
									data.add(bean);
								}
							}
							if (data.size() > 0) {
								mDegreeUpgradePopup = new DegreeUpgradePopup(mContext, line_title, data);
								mDegreeUpgradePopup.show();
							}
						}
					}
				}

				@Override
				public void onFail(String error, Throwable e) {

				}
			});
		}
	}
}
