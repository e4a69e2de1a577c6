/*
 * Shows a short tip at the top of the parent view's window, 60% of the screen width. The tip
 * closes after 1.5 seconds or on any touch. Instances come from getIntance, which builds the
 * PopupWindow at once. show() displays it and schedules the delayed close on the parent view.
 * dismiss() does nothing unless the popup is showing, so the timer and a touch can both call it.
 */
package com.talretix.onehourparents.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.utils.LogUtils;

public class TopTipPopup {

  Context context;

  PopupWindow popup;

  View parent;

  private TopTipPopup(View view, Context context) {

    this.context = context;

    this.parent = view;

    initPopup(context);
  }

  private void initPopup(Context context) {

    // Example: a 1080 px wide display gives (int) 648.0 = 648 px.
    int width = (int) (0.6 * context.getResources().getDisplayMetrics().widthPixels);

    @SuppressLint("InflateParams")
    View contentV = LayoutInflater.from(context).inflate(
        R.layout.top_tip_popup, null);

    popup = new PopupWindow();
    popup.setContentView(contentV);
    popup.setWidth(width);
    popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    popup.setOutsideTouchable(false);
    popup.setBackgroundDrawable(new BitmapDrawable());
    popup.setAnimationStyle(R.style.top_tip_pop);

    popup.setTouchable(true);

    // 任何触摸都关闭提示
    popup.setTouchInterceptor(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Any touch closes the tip.
        dismiss();
        // Returning false leaves the touch unconsumed, so it still reaches the popup's normal
        // handling.
        return false;
      }
    });
  }

  public static TopTipPopup getIntance(View view, Context context) {
    return new TopTipPopup(view, context);
  }

  public void show() {

    // The constructor already builds popup, so this rebuild runs only if popup is null.
    if (popup == null) {
      initPopup(context);
    }

    LogUtils.d("top_tip_show");

    // Gravity.TOP with zero offsets places the tip at the top of the window that holds parent.
    popup.showAtLocation(parent, Gravity.TOP, 0, 0);

    // The timer runs through the parent view; if a touch already closed the tip, the delayed
    // dismiss finds it hidden and does nothing.
    parent.postDelayed(new Runnable() {
      @Override
      public void run() {
        dismiss();
      }
    }, 1500);

  }

  public void dismiss() {

    if (popup != null && popup.isShowing()) {
      popup.dismiss();

      LogUtils.d("top_tip_dismiss");
    }

  }

}
