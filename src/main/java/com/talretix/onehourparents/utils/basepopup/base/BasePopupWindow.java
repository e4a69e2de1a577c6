/*
 * Wraps a full-screen, focusable PopupWindow around a layout the subclass supplies. The
 * constructor asks the subclass for its views and wires the dismiss click. showPopupWindow shows
 * the window centred and starts the entrance effect, and dismiss plays the exit effect before
 * dismissNow closes the window. isExitAnimating is the only state that dismiss and dismissNow
 * share.
 */
package com.talretix.onehourparents.utils.basepopup.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * 弹层的基类：子类给出弹层布局、做动画的 View 与点击即关闭的 View，以及进出场的 Animation/Animator（可为 null）。
 */
public abstract class BasePopupWindow {

	protected Activity mContext;
	protected View mPopupView;
	protected View mAnimaView;
	protected PopupWindow mPopupWindow;

	/**
	 * True from the start of an exit effect until dismissNow runs; while it is set, further
	 * dismiss calls are ignored, so the exit effect is not restarted.
	 */
	private boolean isExitAnimating;

	public BasePopupWindow(Activity context) {
		mContext = context;
		// Called from the base constructor, before the subclass constructor body runs, so subclass
		// fields are not set yet; only mContext is.
		mPopupView = getPopupView();
		mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
		mPopupWindow.setOutsideTouchable(true);
		mAnimaView = getAnimaView();
		View dismissView = getClickToDismissView();
		if (dismissView != null) {
			dismissView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
	}

	protected abstract Animation getShowAnimation();

	protected abstract Animation getExitAnimation();

	protected abstract Animator getShowAnimator();

	protected abstract Animator getExitAnimator();

	/** 点到即关闭弹层的 View，可为 null */
	protected abstract View getClickToDismissView();

	/** 弹层的整个布局 */
	public abstract View getPopupView();

	/** 做进出场动画的 View，可为 null */
	public abstract View getAnimaView();

	protected View getPopupViewById(int layoutId) {
		return LayoutInflater.from(mContext).inflate(layoutId, null);
	}

	/** 盖在 anchor 所在窗口的中间显示，并播放进场动画 */
	public void showPopupWindow(View anchor) {
		// Centre gravity with zero offsets; since the window is MATCH_PARENT both ways, it fills
		// the window that holds the anchor.
		mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
		startShowAnimation();
	}

	/** 播完出场动画（若有）再关闭 */
	public void dismiss() {
		if (!mPopupWindow.isShowing() || isExitAnimating) {
			return;
		}
		Animation exitAnimation = getExitAnimation();
		Animator exitAnimator = getExitAnimator();
		// When both are given, the Animation on mAnimaView wins; the Animator is used even when
		// there is no mAnimaView.
		if (mAnimaView != null && exitAnimation != null) {
			isExitAnimating = true;
			exitAnimation.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationStart(Animation animation) {
				}

				public void onAnimationEnd(Animation animation) {
					dismissNow();
				}

				public void onAnimationRepeat(Animation animation) {
				}
			});
			// Clears an entrance Animation that is still running, so the exit one starts at once.
			mAnimaView.clearAnimation();
			mAnimaView.startAnimation(exitAnimation);
		} else if (exitAnimator != null) {
			isExitAnimating = true;
			exitAnimator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					dismissNow();
				}
			});
			exitAnimator.start();
		} else {
			dismissNow();
		}
	}

	private void dismissNow() {
		isExitAnimating = false;
		if (mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	private void startShowAnimation() {
		Animation showAnimation = getShowAnimation();
		Animator showAnimator = getShowAnimator();
		if (mAnimaView != null && showAnimation != null) {
			mAnimaView.clearAnimation();
			mAnimaView.startAnimation(showAnimation);
		} else if (showAnimator != null) {
			showAnimator.start();
		}
	}
}
