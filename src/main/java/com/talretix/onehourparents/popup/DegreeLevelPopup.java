/*
 * Shows a full-screen, centered popup that explains four degree levels, with the first two
 * characters of each text emphasized and a close image that dismisses it. The constructor builds
 * the PopupWindow once. show() centers it over parent, and dismiss() and isShowing() handle a
 * window that is missing or hidden.
 */
package com.talretix.onehourparents.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.utils.LogUtils;

public class DegreeLevelPopup {

    /**
     * 上下文
     */
    Context mContext;
    private PopupWindow pop;
    private View parent;



    /**
     * The window is built immediately; parent is only used later by show().
     */
    public DegreeLevelPopup(Context context, View parent) {
        mContext = context;
        this.parent = parent;
        initPopup(mContext);
    }

    private void initPopup(Context mContext) {
        pop = new PopupWindow();
        //初始化 消息提示框
        View view = LayoutInflater.from(mContext).inflate(R.layout.degree_level_layout, null);

        // An alpha of 140 out of 255 leaves the layout background about 55% opaque, so the screen
        // behind shows through.
        view.getBackground().setAlpha(140);
        ImageView img_close = (ImageView) view.findViewById(R.id.popup_close_img);
        TextView tv_xuemin = (TextView) view.findViewById(R.id.tv_degree_xuemin);
        TextView tv_xueba = (TextView) view.findViewById(R.id.tv_degree_xueba);
        TextView tv_xuesheng = (TextView) view.findViewById(R.id.tv_degree_xuesheng);
        TextView tv_xueshen = (TextView) view.findViewById(R.id.tv_degree_xueshen);

        tv_xuemin.setText(changeStr(mContext.getResources().getString(R.string.degree_level_xuemin)));
        tv_xueba.setText(changeStr(mContext.getResources().getString(R.string.degree_level_xueba)));
        tv_xuesheng.setText(changeStr(mContext.getResources().getString(R.string.degree_level_xuesheng)));
        tv_xueshen.setText(changeStr(mContext.getResources().getString(R.string.degree_level_xueshen)));

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        pop.setContentView(view);
        // Match-parent size covers the whole window, and outside touches are turned off.
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setOutsideTouchable(false);
        pop.setBackgroundDrawable(new BitmapDrawable());

    }


    //显示提示消息
    public void show() {
        if (null == pop) {
            initPopup(mContext);
        }
        LogUtils.d("top_tip_show");
        // The popup is centered over parent's window; parent must be attached to a window for
        // showAtLocation to work.
        pop.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    // 隐藏提示消息
    public void dismiss() {
        // Does nothing when the popup is not showing, so repeated calls are harmless.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            LogUtils.d("top_tip_dismiss");
        }
    }

    public boolean isShowing() {
        return pop == null ? false : pop.isShowing();
    }

    /**
     * Applies bold, 12 dp size and the text_33 color to characters 0 and 1. Strings shorter than
     * two characters make setSpan throw.
     */
    private SpannableStringBuilder changeStr(String str) {
        SpannableStringBuilder builder = new SpannableStringBuilder(str);

        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        builder.setSpan(styleSpan, 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // 改变字样大小
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
        builder.setSpan(absoluteSizeSpan, 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_33));
        builder.setSpan(foregroundColorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return builder;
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


}
