/*
 * A header for PtrFrameLayout that shows an arrow and a status line for each stage of a
 * pull-to-refresh. The frame calls the PtrUIHandler methods in turn. A reset hides the arrow.
 * Prepare shows the arrow and the pull text. Position changes flip the arrow and swap the text as
 * the pull crosses the refresh offset. Begin hides the arrow and shows the refreshing text, and
 * complete shows the finished text. The setters change the colours and the arrow image.
 */
package com.talretix.onehourparents.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talretix.onehourparents.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrHeaderView extends FrameLayout implements PtrUIHandler {

    private static final String TAG = "PtrHeaderView";

    private LinearLayout ptrheaderview_header;
    private ImageView ivWindmill;
    private TextView tvHeadTitle;
    private boolean mShouldShowLastUpdate;
    private String lastRefreshTime = null;
    private RotateAnimation mFlipAnimation;
    private RotateAnimation mReverseFlipAnimation;
    private ViewGroup headView;
    private LayoutInflater inflater;

    /**
     * 默认的旋转动画时长
     */
    private static final int ROTATE_ANIM_DURATION = 180;

    public PtrHeaderView(Context context) {
        this(context, null);
    }

    public PtrHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        inflater = LayoutInflater.from(context);
        // With attachToRoot set to true, inflate returns this view itself, so headView and this
        // header are the same object.
        headView = (ViewGroup) inflater.inflate(R.layout.listview_header, this, true);
        ptrheaderview_header = (LinearLayout) headView.findViewById(R.id.ptrheaderview_header);// 父布局
        ivWindmill = (ImageView) headView.findViewById(R.id.listview_header_arrow);// 向下的箭头
        tvHeadTitle = (TextView) headView.findViewById(R.id.refresh_status_textview);// 下拉刷新

        // 初始化动画
        mFlipAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mFlipAnimation.setInterpolator(new LinearInterpolator());
        mFlipAnimation.setDuration(ROTATE_ANIM_DURATION);
        mFlipAnimation.setFillAfter(true);

        // Turns the arrow back from -180 to 0. It runs when the pull drops below the refresh
        // offset again.
        mReverseFlipAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mReverseFlipAnimation.setInterpolator(new LinearInterpolator());
        mReverseFlipAnimation.setDuration(ROTATE_ANIM_DURATION);
        mReverseFlipAnimation.setFillAfter(true);
    }

    /**
     * 隐藏ivWindmill
     */
    private void hideRotateView() {
        // Clears the animation first, so a kept fill-after rotation does not carry over to the
        // next time the arrow is shown.
        ivWindmill.clearAnimation();
        ivWindmill.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
        resetView();
        mShouldShowLastUpdate = true;
    }

    private void resetView() {
        hideRotateView();
    }

    public void setBackGround(int color) {
        ptrheaderview_header.setBackgroundColor(color);
    }

    public void setHeadTitleColor(int color) {
        tvHeadTitle.setTextColor(color);
    }

    public void setDownArrowDrawable(int drawable) {
        ivWindmill.setImageResource(drawable);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
        mShouldShowLastUpdate = true;
        ivWindmill.setVisibility(View.VISIBLE);
        tvHeadTitle.setVisibility(View.VISIBLE);
        // In pull-to-refresh mode the text comes from a string resource; otherwise a fixed
        // pull-down prompt is shown.
        if (ptrFrameLayout.isPullToRefresh()) {
            tvHeadTitle.setText(getResources()
                    .getString(R.string.cube_ptr_pull_down_to_refresh));
        } else {
            tvHeadTitle.setText("下拉刷新");
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        mShouldShowLastUpdate = false;
        hideRotateView();
        tvHeadTitle.setVisibility(View.VISIBLE);
        tvHeadTitle.setText(R.string.cube_ptr_refreshing);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
        hideRotateView();
        tvHeadTitle.setVisibility(VISIBLE);
        tvHeadTitle.setText(getResources().getString(
                R.string.cube_ptr_refresh_complete));
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch,
                                   byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();
        // Acts only on the frame where the offset is crossed, and only while the finger is down in
        // prepare status. For example, with an offset of 100, a last position of 105 and a current
        // position of 95, the arrow turns back. With 95 and then 105, it flips.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                crossRotateLineFromBottomUnderTouch(frame);
                if (ivWindmill != null) {
                    ivWindmill.clearAnimation();
                    ivWindmill.startAnimation(mReverseFlipAnimation);
                }
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                crossRotateLineFromTopUnderTouch(frame);
                if (ivWindmill != null) {
                    ivWindmill.clearAnimation();
                    ivWindmill.startAnimation(mFlipAnimation);
                }
            }
        }
    }

    private void crossRotateLineFromTopUnderTouch(PtrFrameLayout frame) {
        // The release prompt is set only when the frame is not in pull-to-refresh mode. Otherwise
        // the text shown at prepare stays in place.
        if (!frame.isPullToRefresh()) {
            tvHeadTitle.setVisibility(View.VISIBLE);
            tvHeadTitle.setText(R.string.cube_ptr_release_to_refresh);
        }
    }


    private void crossRotateLineFromBottomUnderTouch(PtrFrameLayout frame) {
        tvHeadTitle.setVisibility(View.VISIBLE);
        if (frame.isPullToRefresh()) {
            tvHeadTitle.setText(getResources().getString(
                    R.string.cube_ptr_pull_down_to_refresh));
        } else {
            tvHeadTitle.setText("下拉刷新");
        }

    }

}
