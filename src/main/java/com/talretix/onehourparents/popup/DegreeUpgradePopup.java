/*
 * Shows a full-screen popup that pages through upgrade entries in a ViewPager, with a row of
 * radio-button dots tracking the page, and closes itself three seconds after each show. The
 * constructor builds the window once from its list. show() centers the popup over parent and
 * restarts the auto-dismiss timer on mHandler, whose message calls dismiss(). The close image
 * dismisses it sooner.
 */
package com.talretix.onehourparents.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.DegreeUpgradeAdapter;
import com.talretix.onehourparents.bean.DegreeUpgradeBean;
import com.talretix.onehourparents.utils.LogUtils;

import java.util.List;

public class DegreeUpgradePopup {

    /**
     * 上下文
     */
    Context mContext;
    private PopupWindow pop;
    private View parent;

    private List<DegreeUpgradeBean.ListBean> list;

    /**
     * list must not be null; it is stored so show() can rebuild with the same entries.
     */
    public DegreeUpgradePopup(Context context, View parent, List<DegreeUpgradeBean.ListBean> list) {
        mContext = context;
        this.parent = parent;
        this.list = list;
        initPopup(mContext, list);
    }

    private void initPopup(Context mContext, List<DegreeUpgradeBean.ListBean> list) {
        pop = new PopupWindow();
        //初始化 消息提示框
        View view = LayoutInflater.from(mContext).inflate(R.layout.degree_upgrade_layout, null);

        view.getBackground().setAlpha(140);
        ImageView img_close = (ImageView) view.findViewById(R.id.popup_close_img);
        ViewPager vp_content = (ViewPager) view.findViewById(R.id.pop_degree_update_vp);


        RadioGroup indicators = (RadioGroup) view.findViewById(R.id.pop_indicator);
        vp_content.setAdapter(new DegreeUpgradeAdapter(mContext, list));

        // A single LayoutParams object with a dp_10 left margin spaces every dot from the one
        // before it.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = mContext.getResources().getDimensionPixelSize(R.dimen.dp_10);
        params.leftMargin = margin;
        // Dots appear only for two or more entries, one dot per entry. The dot at the pager's
        // current item, index 0 for a fresh pager, starts checked; for example, 3 entries give 3
        // dots with the first one checked.
        if (list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                RadioButton indicator = createIndicator();
                indicators.addView(indicator, params);
            }
            ((RadioButton) indicators.getChildAt(vp_content.getCurrentItem())).setChecked(true);
        }

        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((RadioButton) indicators.getChildAt(position)).toggle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        pop.setContentView(view);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setOutsideTouchable(false);
        pop.setBackgroundDrawable(new BitmapDrawable());

    }

    private RadioButton createIndicator() {
        RadioButton rb = new RadioButton(mContext);
        // Each dot is a dp_8 square with no radio glyph or text; bg_indicator_selector alone draws
        // its checked and unchecked looks.
        int wh = mContext.getResources().getDimensionPixelSize(R.dimen.dp_8);
        rb.setWidth(wh);
        rb.setHeight(wh);
        rb.setText("");
        rb.setButtonDrawable(null);
        rb.setBackground(mContext.getResources().getDrawable(R.drawable.bg_indicator_selector));

        return rb;
    }


    //显示提示消息
    public void show() {
        if (null == pop) {
            initPopup(mContext, list);
        }
        LogUtils.d("top_tip_show");
        pop.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // Removing any pending message 1 before posting a new one makes each show() restart the
        // 3000 ms countdown instead of stacking dismissals.
        mHandler.removeMessages(1);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(1), 3000);
    }

    public boolean isShowing() {
        return pop == null ? false : pop.isShowing();
    }

    // 隐藏提示消息
    public void dismiss() {
        // Also reached from the timer, so it skips the call when the popup is already hidden.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            LogUtils.d("top_tip_dismiss");
        }
    }

    /**
     * Sets the Activity window's alpha, from 0 (transparent) to 1 (opaque); a non-Activity context
     * is left unchanged.
     */
    private void changeAlpha(float bgAlpha) {
        if (mContext instanceof Activity) {
            Activity ac = (Activity) mContext;
            WindowManager.LayoutParams lp = ac.getWindow().getAttributes();
            lp.alpha = bgAlpha;
            ac.getWindow().setAttributes(lp);
        }
    }

    /**
     * The Handler binds to the constructing thread's Looper, so the popup must be built on a
     * thread that has one. Any message it receives dismisses the popup.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            dismiss();
        }

        ;
    };


}
