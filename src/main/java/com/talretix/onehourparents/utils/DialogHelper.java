/*
 * Builds every dialog in code from plain views. Static methods make centered confirm, input and
 * permission dialogs whose buttons carry the ids btn_1 and btn_2. An instance holds one progress
 * dialog and one bottom menu for its context. Each centered dialog is a rounded white vertical
 * LinearLayout, filled by the shared helpers in a fixed order: optional avatar, title, message,
 * input or check boxes, then the button row. Button taps close the dialog and pass the tapped view
 * on, so callers tell choices apart by view id. showComfirm, showCreateFloderDialog and
 * showRightDialog do nothing when the Activity is finishing.
 */
package com.talretix.onehourparents.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.MyResc;
import com.talretix.onehourparents.interfaces.RightSelectListener;

import java.util.Arrays;
import java.util.List;

/**
 * 资源页的对话框：确认框（btn_1 取消、btn_2 确定）、新建文件夹、发送权限、加载与下载进度，以及底部菜单。
 * 菜单项的点击交给 setOnClickListener 设的监听，点到的 View 的 id 即菜单项。每个实例的同一组菜单项只建一次，
 * 所以菜单项上切换过的文字下次打开还在。
 */
public class DialogHelper {

	/**
	 * Receives the view tapped in a dialog or menu. Its id (btn_1, btn_2, tv_other_read_method or
	 * a menu item id) tells which choice was made.
	 */
	public interface OnClickListener {
		void onClick(View v);
	}

	/** 新建文件夹对话框里确认时输入的名字 */
	public static String fileName;

	/**
	 * Used for the progress dialog, the menu and the finishing check. When it is an Activity,
	 * showMenu and showProgress skip showing once it is finishing.
	 */
	private final Context context;
	/**
	 * Read at tap time, not when the menu is built, so setting it after a menu exists still takes
	 * effect.
	 */
	private OnClickListener onClickListener;
	/**
	 * Null until initProgressDialog or intiProgressHorizontal runs. Until then setProgress,
	 * showProgress and dismissProgressDialog do nothing.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Kept between calls together with menuIds, so showMenu can reuse the built menu when asked
	 * for the same id list.
	 */
	private Dialog menuDialog;
	private int[] menuIds;

	public DialogHelper(Context context) {
		this.context = context;
	}

	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	// ---------- 确认框 ----------

	public static void showComfirm(Context context, String title, String msg, String cancel, String sure,
			OnClickListener listener) {
		// Cancelable by default. The back key and outside taps close the dialog without calling
		// the listener.
		showComfirm(context, title, msg, cancel, sure, true, listener);
	}

	/** cancelable 为 false 时返回键和点外面都关不掉，只能点按钮 */
	public static void showComfirm(Context context, String title, String msg, String cancel, String sure,
			boolean cancelable, final OnClickListener listener) {
		if (isFinishing(context)) {
			return;
		}
		final Dialog dialog = newCenterDialog(context, cancelable);
		LinearLayout body = body(context);
		addTitleAndMessage(context, body, title, msg);
		addButtons(context, body, cancel, sure, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both buttons share this handler, so the listener gets v and must check its id
				// for btn_1 or btn_2.
				dialog.dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
		dialog.setContentView(body);
		dialog.show();
	}

	/** 带输入框的确认框；点确定时输入（去掉首尾空白）存进 fileName 再回调 */
	public static void showCreateFloderDialog(Context context, String title, String hint, String cancel, String sure,
			final OnClickListener listener, String defaultName) {
		if (isFinishing(context)) {
			return;
		}
		final Dialog dialog = newCenterDialog(context, true);
		LinearLayout body = body(context);
		addTitleAndMessage(context, body, title, null);
		final EditText editText = new EditText(context);
		editText.setHint(hint);
		editText.setSingleLine(true);
		// A null default name shows an empty field.
		editText.setText(defaultName == null ? "" : defaultName);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		int margin = ToolLinlUtils.dip2px(context, 16);
		lp.setMargins(margin, margin, margin, margin);
		body.addView(editText, lp);
		addButtons(context, body, cancel, sure, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the confirm button stores the name. On cancel, fileName keeps its previous
				// value, which is static and shared by every dialog.
				if (v.getId() == R.id.btn_2) {
					fileName = editText.getText().toString().trim();
				}
				dialog.dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
		dialog.setContentView(body);
		dialog.show();
	}

	/**
	 * 发送资源前的确认。发送自己的资源时可勾选是否允许复制、打印、下载；转发别人的资源时沿用资源上已有的限制
	 * （任一资源不许即不许）。回调的三个标志：0 允许，1 不允许。
	 */
	public static void showRightDialog(Context context, String title, String msg, String cancel, String sure,
			boolean cancelable, final RightSelectListener listener, boolean isZiJiZiYuan, List<MyResc> myResc) {
		if (isFinishing(context)) {
			return;
		}
		final Dialog dialog = newCenterDialog(context, cancelable);
		LinearLayout body = body(context);
		addTitleAndMessage(context, body, title, msg);
		final CheckBox ckFuZhi = new CheckBox(context);
		final CheckBox ckDaYin = new CheckBox(context);
		final CheckBox ckXiaZai = new CheckBox(context);
		// All three flags start at 0 (allowed). When forwarding with a null list, the callback
		// gets 0, 0, 0.
		int fuZhi = 0, daYin = 0, xiaZai = 0;
		if (isZiJiZiYuan) {
			int padding = ToolLinlUtils.dip2px(context, 16);
			// The boxes start checked (see addCheck), so confirming without changes reports 0, 0,
			// 0.
			addCheck(body, ckFuZhi, "允许复制", padding);
			addCheck(body, ckDaYin, "允许打印", padding);
			addCheck(body, ckXiaZai, "允许下载", padding);
		} else if (myResc != null) {
			// With 0 meaning allowed, the maximum keeps any refusal. Copy flags 0 and 1 on two
			// resources give 1, not allowed.
			for (MyResc res : myResc) {
				fuZhi = Math.max(fuZhi, res.getFuZhiQuanXianBiaoZhi());
				daYin = Math.max(daYin, res.getDaYinQuanXianBiaoZhi());
				xiaZai = Math.max(xiaZai, res.getXiaZaiQuanXian());
			}
		}
		final boolean ziJi = isZiJiZiYuan;
		// The loop reassigns fuZhi, daYin and xiaZai, so the anonymous listener cannot capture
		// them directly; this array holds their final values.
		final int[] inherited = {fuZhi, daYin, xiaZai};
		addButtons(context, body, cancel, sure, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener == null) {
					return;
				}
				// Cancel also reaches the listener with the same flags, so it must check v's id to
				// tell btn_1 from btn_2.
				if (ziJi) {
					listener.selectRightResult(ckFuZhi.isChecked() ? 0 : 1, ckDaYin.isChecked() ? 0 : 1,
							ckXiaZai.isChecked() ? 0 : 1, v);
				} else {
					listener.selectRightResult(inherited[0], inherited[1], inherited[2], v);
				}
			}
		});
		dialog.setContentView(body);
		dialog.show();
	}

	/**
	 * 待批改试卷：请发送者（头像、昵称）批改。btn_2 请 TA 批改，tv_other_read_method 其他方式阅卷，btn_1 取消；
	 * 返回未显示的对话框。
	 */
	public static Dialog showLaoYueJuan(Context context, String touXiangUrl, String niCheng,
			final OnClickListener listener, boolean cancelable) {
		// There is no finishing check here and the dialog is never shown; the caller must call
		// show() on the returned dialog.
		final Dialog dialog = newCenterDialog(context, cancelable);
		LinearLayout body = body(context);
		int padding = ToolLinlUtils.dip2px(context, 16);
		ImageView avatar = new ImageView(context);
		int size = ToolLinlUtils.dip2px(context, 60);
		LinearLayout.LayoutParams avatarLp = new LinearLayout.LayoutParams(size, size);
		avatarLp.gravity = Gravity.CENTER_HORIZONTAL;
		avatarLp.topMargin = padding;
		body.addView(avatar, avatarLp);
		// icon_user is passed for all three placeholder slots of the fade options.
		ImageTools.getImageLoader().displayImage(touXiangUrl, avatar,
				ImageTools.getFadeOptions(R.drawable.icon_user, R.drawable.icon_user, R.drawable.icon_user));
		addTitleAndMessage(context, body, null, "试卷由 " + (niCheng == null ? "" : niCheng) + " 发来，是否请TA批改？");
		// One listener serves both buttons and the text link. The callback tells them apart by id:
		// btn_1, btn_2 or tv_other_read_method.
		View.OnClickListener click = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		};
		addButtons(context, body, "取消", "请TA批改", click);
		TextView other = new TextView(context);
		other.setId(R.id.tv_other_read_method);
		other.setText("其他方式阅卷");
		other.setTextColor(0xFF0C678C);
		other.setGravity(Gravity.CENTER);
		other.setPadding(padding, padding / 2, padding, padding);
		other.setOnClickListener(click);
		body.addView(other);
		dialog.setContentView(body);
		return dialog;
	}

	// ---------- 进度 ----------

	/** 转圈的加载框 */
	public void initProgressDialog(String msg, boolean cancelable) {
		// Replaces the progress dialog this instance refers to. Outside taps never cancel it; call
		// showProgress to display it.
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(TextUtils.isEmpty(msg) ? "加载中..." : msg);
		progressDialog.setCancelable(cancelable);
		progressDialog.setCanceledOnTouchOutside(false);
	}

	/** 下载用的横条进度框，0~100 */
	public void intiProgressHorizontal(boolean cancelable) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("下载中...");
		// With max 100, setProgress takes a percentage: 512 KB of 2048 KB is setProgress(25).
		progressDialog.setMax(100);
		progressDialog.setCancelable(cancelable);
		progressDialog.setCanceledOnTouchOutside(false);
	}

	public void setProgress(int progress) {
		if (progressDialog != null) {
			progressDialog.setProgress(progress);
		}
	}

	public void showProgress() {
		// Skipped when already showing, so repeated calls show it once, and also skipped when the
		// Activity is finishing.
		if (progressDialog != null && !progressDialog.isShowing() && !isFinishing(context)) {
			progressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			try {
				progressDialog.dismiss();
			} catch (IllegalArgumentException e) {
				// 窗口已随 Activity 销毁
			}
		}
	}

	/** 关掉本实例打开的进度框和菜单 */
	public void dismiss() {
		// Leaves menuDialog and progressDialog set, so a later showProgress or a showMenu with the
		// same ids shows the same instances again.
		dismissProgressDialog();
		if (menuDialog != null && menuDialog.isShowing()) {
			menuDialog.dismiss();
		}
	}

	// ---------- 菜单 ----------

	/** 我的资源：打标签、发送、删除 */
	public void myFloder() {
		showMenu(new int[]{R.id.tv_tag_, R.id.tv_send_resource, R.id.tv_delete},
				new String[]{"打标签", "发送", "删除"});
	}

	/** 资源列表里长按的菜单，同 myFloder */
	public void myFloderV2() {
		myFloder();
	}

	/** 别处打开的资源：打标签、发送（不可删） */
	public void myFloder2() {
		showMenu(new int[]{R.id.tv_tag_, R.id.tv_send_resource}, new String[]{"打标签", "发送"});
	}

	/**
	 * 已作答待批改的试卷：批改/阅读模式切换、清除、发送、打标签、删除。切换项显示下一步的动作：教师（角色 1）
	 * 进来是阅读模式，显示“进入批改”；家长（角色 2、3）进来是批改模式，显示“进入阅读”。
	 */
	public void myFloder3(int customRole) {
		// Role 1 gets inter_correction and any other role gets enter_read_mode. The id list is the
		// same for every role, so once built, the menu keeps its first label until a different
		// menu replaces it.
		showMenu(new int[]{R.id.tv_correction_mode, R.id.tv_send_clear, R.id.tv_send_resource, R.id.tv_tag_, R.id.tv_delete},
				new String[]{context.getString(customRole == 1 ? R.string.inter_correction : R.string.enter_read_mode),
						"清除", "发送", "打标签", "删除"});
	}

	/** 已批改的试卷：查看测评报告（有报告时）、隐藏答案、清除、发送、打标签、删除 */
	public void myFloder4(boolean isShowCePing) {
		// The two id lists differ, so toggling isShowCePing rebuilds the menu instead of reusing
		// it.
		if (isShowCePing) {
			showMenu(new int[]{R.id.tv_chakan_cepingbaogao, R.id.tv_send_yinchang, R.id.tv_send_clear, R.id.tv_send_resource,
					R.id.tv_tag_, R.id.tv_delete}, new String[]{"查看测评报告", "隐藏答案", "清除", "发送", "打标签", "删除"});
		} else {
			showMenu(new int[]{R.id.tv_send_yinchang, R.id.tv_send_clear, R.id.tv_send_resource, R.id.tv_tag_, R.id.tv_delete},
					new String[]{"隐藏答案", "清除", "发送", "打标签", "删除"});
		}
	}

	/** 未作答的试卷：作答模式切换、发送、打标签、删除 */
	public void myFloder5() {
		showMenu(new int[]{R.id.tv_read_mode, R.id.tv_send_resource, R.id.tv_tag_, R.id.tv_delete},
				new String[]{context.getString(R.string.enter_answers_mode), "发送", "打标签", "删除"});
	}

	/** 市场资源的获取/分享弹层；自己的资源（ziJiZiYuanBiaoZhi 为 1）多一项“下架” */
	public void showHuoquFenxiang(int ziJiZiYuanBiaoZhi, String huoQuText) {
		// Any value other than 1 gets the two-item menu.
		if (ziJiZiYuanBiaoZhi == 1) {
			showFreshMenu(new int[]{R.id.button0, R.id.button1, R.id.button2}, new String[]{"下架", huoQuText, "分享"});
		} else {
			showFreshMenu(new int[]{R.id.button1, R.id.button2}, new String[]{huoQuText, "分享"});
		}
	}

	/** 分享面板：QQ、微信、微博、QQ空间、朋友圈；type 为 1 时多一项“分享获取” */
	public void showShare(int type) {
		// Any type other than 1 gets the five-item panel.
		if (type == 1) {
			showFreshMenu(new int[]{R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_6, R.id.ll_7, R.id.ll_5},
					new String[]{"QQ好友", "微信好友", "新浪微博", "QQ空间", "微信朋友圈", "分享获取"});
		} else {
			showFreshMenu(new int[]{R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_6, R.id.ll_7},
					new String[]{"QQ好友", "微信好友", "新浪微博", "QQ空间", "微信朋友圈"});
		}
	}

	/** 菜单每次按当前内容新建 */
	private void showFreshMenu(int[] ids, String[] labels) {
		// Clearing menuDialog forces showMenu to rebuild even for the same ids, so the current
		// labels such as huoQuText always appear.
		menuDialog = null;
		showMenu(ids, labels);
	}

	/** 底部菜单；同样的菜单项已建过时直接再显示（保留菜单项上的文字） */
	private void showMenu(int[] ids, String[] labels) {
		if (isFinishing(context)) {
			return;
		}
		// Reuse needs an existing dialog and an id array that is equal element by element. Labels
		// are not compared, so a reused menu ignores the labels passed in and keeps any text
		// changed on its items.
		if (menuDialog == null || !Arrays.equals(ids, menuIds)) {
			menuIds = ids;
			menuDialog = new Dialog(context);
			menuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			menuDialog.setCanceledOnTouchOutside(true);
			LinearLayout list = new LinearLayout(context);
			list.setOrientation(LinearLayout.VERTICAL);
			list.setBackgroundColor(Color.WHITE);
			int height = ToolLinlUtils.dip2px(context, 48);
			// One listener serves all items: it closes the menu and forwards the tapped item,
			// whose id is the entry of ids at the same index.
			View.OnClickListener click = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					menuDialog.dismiss();
					if (onClickListener != null) {
						onClickListener.onClick(v);
					}
				}
			};
			// ids and labels are paired by index, so labels must be at least as long as ids.
			for (int i = 0; i < ids.length; i++) {
				TextView item = new TextView(context);
				item.setId(ids[i]);
				item.setText(labels[i]);
				item.setGravity(Gravity.CENTER);
				item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				item.setTextColor(0xFF333333);
				item.setOnClickListener(click);
				list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
			}
			// The cancel row has no id and only closes the menu; onClickListener is not called.
			TextView cancel = new TextView(context);
			cancel.setText("取消");
			cancel.setGravity(Gravity.CENTER);
			cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			cancel.setTextColor(0xFF999999);
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					menuDialog.dismiss();
				}
			});
			list.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
			menuDialog.setContentView(list);
			// Bottom gravity with full width places the menu along the bottom edge. getWindow may
			// return null, hence the check.
			Window window = menuDialog.getWindow();
			if (window != null) {
				window.setGravity(Gravity.BOTTOM);
				window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
		}
		menuDialog.show();
	}

	// ---------- 共用 ----------

	private static boolean isFinishing(Context context) {
		// Only an Activity can be finishing; for any other Context this is false and the dialog is
		// attempted.
		return context instanceof Activity && ((Activity) context).isFinishing();
	}

	private static Dialog newCenterDialog(Context context, boolean cancelable) {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(cancelable);
		// Both flags follow cancelable, so a non-cancelable dialog closes only through its
		// buttons.
		dialog.setCanceledOnTouchOutside(cancelable);
		return dialog;
	}

	private static LinearLayout body(Context context) {
		LinearLayout body = new LinearLayout(context);
		body.setOrientation(LinearLayout.VERTICAL);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setCornerRadius(ToolLinlUtils.dip2px(context, 8));
		body.setBackgroundDrawable(bg);
		// The 280 dp minimum width keeps a short message from producing a narrow box.
		body.setMinimumWidth(ToolLinlUtils.dip2px(context, 280));
		return body;
	}

	private static void addTitleAndMessage(Context context, LinearLayout body, String title, String msg) {
		int padding = ToolLinlUtils.dip2px(context, 16);
		// A null or empty title or message adds no view, which is why showLaoYueJuan can pass null
		// for the title.
		if (!TextUtils.isEmpty(title)) {
			TextView tvTitle = new TextView(context);
			tvTitle.setText(title);
			tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			tvTitle.setTextColor(0xFF333333);
			tvTitle.setGravity(Gravity.CENTER);
			tvTitle.setPadding(padding, padding, padding, 0);
			body.addView(tvTitle);
		}
		if (!TextUtils.isEmpty(msg)) {
			TextView tvMsg = new TextView(context);
			tvMsg.setText(msg);
			tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tvMsg.setTextColor(0xFF666666);
			tvMsg.setGravity(Gravity.CENTER);
			tvMsg.setPadding(padding, padding, padding, padding);
			body.addView(tvMsg);
		}
	}

	private static void addCheck(LinearLayout body, CheckBox checkBox, String text, int padding) {
		checkBox.setText(text);
		// Boxes start checked, so permissions default to allowed.
		checkBox.setChecked(true);
		checkBox.setPadding(padding, 0, padding, 0);
		body.addView(checkBox);
	}

	/** 取消 btn_1 在左，确定 btn_2 在右 */
	private static void addButtons(Context context, LinearLayout body, String cancel, String sure,
			View.OnClickListener click) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		Button btnCancel = new Button(context);
		btnCancel.setId(R.id.btn_1);
		btnCancel.setText(cancel);
		btnCancel.setOnClickListener(click);
		Button btnSure = new Button(context);
		btnSure.setId(R.id.btn_2);
		btnSure.setText(sure);
		btnSure.setOnClickListener(click);
		// Zero width with weight 1 on each button gives the two buttons equal halves of the row.
		row.addView(btnCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		row.addView(btnSure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		body.addView(row);
	}
}
