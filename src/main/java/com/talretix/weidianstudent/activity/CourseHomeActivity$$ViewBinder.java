/*
 * Binds the fields of CourseHomeActivity to their layout views by id, sends clicks on six views
 * into the activity's single onClick(View), and later undoes all of it. bind does no lookups
 * itself: it builds an InnerUnbinder, and that constructor finds every view at once, so all fields
 * are set when bind returns. The unbinder keeps the target and each view that got a listener, so
 * that unbind can null the fields and detach the listeners. unbind may run only once; a second
 * call throws IllegalStateException.
 */
package com.talretix.weidianstudent.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.ruanko.R;
import com.talretix.weidianstudent.utils.XCFlowLayout;

/**
 * Binder for CourseHomeActivity; T is bounded to that activity so every field write and onClick
 * call below is checked against its declared types.
 */
public class CourseHomeActivity$$ViewBinder<T extends CourseHomeActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All binding happens inside the InnerUnbinder constructor, so the returned Unbinder
        // already holds a fully bound target.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound activity plus every view that received a click listener; those view
     * references exist only so unbind can remove the listeners again.
     */
    protected static class InnerUnbinder<T extends CourseHomeActivity> implements Unbinder {
        /**
         * Cleared by unbind; a null value is how unbind detects that bindings were already
         * released.
         */
        protected T target;

        /**
         * Each of these six fields holds a view whose DebouncingOnClickListener was set in the
         * constructor and is removed in unbind.
         */
        private View view2131560445;
        private View view2131560423;
        private View view2131560425;
        private View view2131560448;
        private View view2131560441;
        private View view2131560435;

        /**
         * Every lookup is required: a missing id or a view of the wrong type makes the finder fail
         * during construction, and the quoted text is the description it uses to name the field or
         * method in that failure.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // Plain field bindings: each call finds the view in source and casts it to the
            // declared widget type in one step.
            target.mCourseHomeFailTxt = finder.findRequiredViewAsType(source, R.id.course_home_fail_txt, "field 'mCourseHomeFailTxt'", TextView.class);
            target.mCourseHomeBottomLy = finder.findRequiredViewAsType(source, R.id.course_home_bottom_ly, "field 'mCourseHomeBottomLy'", LinearLayout.class);
            target.mCourseHomeSv = finder.findRequiredViewAsType(source, R.id.course_home_sv, "field 'mCourseHomeSv'", ScrollView.class);
            target.mCourseHomeHeadImg = finder.findRequiredViewAsType(source, R.id.course_home_head_img, "field 'mCourseHomeHeadImg'", ImageView.class);
            target.mExcellentCourseImg = finder.findRequiredViewAsType(source, R.id.excellent_course_img, "field 'mExcellentCourseImg'", ImageView.class);
            target.mCourseHomeName = finder.findRequiredViewAsType(source, R.id.course_home_name, "field 'mCourseHomeName'", TextView.class);
            target.mCourseHomePrice = finder.findRequiredViewAsType(source, R.id.course_home_price, "field 'mCourseHomePrice'", TextView.class);
            target.mExcellentCourseRy = finder.findRequiredViewAsType(source, R.id.excellent_course_ry, "field 'mExcellentCourseRy'", RelativeLayout.class);
            target.mCourseHomeDiscountTxt = finder.findRequiredViewAsType(source, R.id.course_home_discount_txt, "field 'mCourseHomeDiscountTxt'", TextView.class);
            target.mCourseHomeDiscountLy = finder.findRequiredViewAsType(source, R.id.course_home_discount_ly, "field 'mCourseHomeDiscountLy'", LinearLayout.class);
            target.mCourseHomeClassName = finder.findRequiredViewAsType(source, R.id.course_home_class_name, "field 'mCourseHomeClassName'", TextView.class);
            target.mCourseHomeRatingBar = finder.findRequiredViewAsType(source, R.id.course_home_ratingBar, "field 'mCourseHomeRatingBar'", RatingBar.class);
            target.mCourseHomeCommentNum = finder.findRequiredViewAsType(source, R.id.course_home_comment_num, "field 'mCourseHomeCommentNum'", TextView.class);
            target.mCourseHomeDistance = finder.findRequiredViewAsType(source, R.id.course_home_distance, "field 'mCourseHomeDistance'", TextView.class);
            target.mCourseHomeAddressTxt = finder.findRequiredViewAsType(source, R.id.course_home_address_txt, "field 'mCourseHomeAddressTxt'", TextView.class);
            target.mCourseHomeFlowLayout = finder.findRequiredViewAsType(source, R.id.course_home_flowLayout, "field 'mCourseHomeFlowLayout'", XCFlowLayout.class);
            target.mCourseHomeTeacherImg = finder.findRequiredViewAsType(source, R.id.course_home_teacher_img, "field 'mCourseHomeTeacherImg'", ImageView.class);
            target.mCourseHomeTeacherName = finder.findRequiredViewAsType(source, R.id.course_home_teacher_name, "field 'mCourseHomeTeacherName'", TextView.class);
            target.mCourseHomeTeachingYear = finder.findRequiredViewAsType(source, R.id.course_home_teaching_year, "field 'mCourseHomeTeachingYear'", TextView.class);
            target.mCourseHomeEducation = finder.findRequiredViewAsType(source, R.id.course_home_education, "field 'mCourseHomeEducation'", TextView.class);
            target.mCourseHomeTeachingCharacteristic = finder.findRequiredViewAsType(source, R.id.course_home_teaching_characteristic, "field 'mCourseHomeTeachingCharacteristic'", TextView.class);
            target.mCourseHomeParentHeadRv = finder.findRequiredViewAsType(source, R.id.course_home_parent_head_rv, "field 'mCourseHomeParentHeadRv'", RecyclerView.class);
            target.mCourseHomeParentNum = finder.findRequiredViewAsType(source, R.id.course_home_parent_num, "field 'mCourseHomeParentNum'", TextView.class);
            target.mCourseHomeTeacherRy = finder.findRequiredViewAsType(source, R.id.course_home_teacher_ry, "field 'mCourseHomeTeacherRy'", RelativeLayout.class);
            target.mCourseHomeYubaomingTv = finder.findRequiredViewAsType(source, R.id.course_home_yubaoming_tv, "field 'mCourseHomeYubaomingTv'", TextView.class);
            target.mIvFanhui = finder.findRequiredViewAsType(source, R.id.iv_fanhui, "field 'mIvFanhui'", ImageView.class);
            target.mTvTitile = finder.findRequiredViewAsType(source, R.id.tv_titile, "field 'mTvTitile'", TextView.class);
            target.mIvShoucang = finder.findRequiredViewAsType(source, R.id.iv_shoucang, "field 'mIvShoucang'", ImageView.class);
            target.mIvFenxiang = finder.findRequiredViewAsType(source, R.id.iv_fenxiang, "field 'mIvFenxiang'", ImageView.class);
            // what_excellent_txt is both a field and a click target, so it is found once untyped,
            // cast for the field, then kept for its listener.
            view = finder.findRequiredView(source, R.id.what_excellent_txt, "field 'mWhatExcellentTxt' and method 'onClick'");
            target.mWhatExcellentTxt = finder.castView(view, R.id.what_excellent_txt, "field 'mWhatExcellentTxt'");
            view2131560435 = view;
            // DebouncingOnClickListener filters rapid repeated clicks and hands the remaining ones
            // to doClick.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // Every listener here calls the same target.onClick, which tells the views
                    // apart by id.
                    target.onClick(p0);
                }
            });
            // The other five click targets assign no field; only the listener and the stored view
            // reference are kept.
            view = finder.findRequiredView(source, R.id.course_home_more_detail_ry, "method 'onClick'");
            view2131560445 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.course_home_zixun_layout, "method 'onClick'");
            view2131560423 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.course_home_yubaoming_layout, "method 'onClick'");
            view2131560425 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.course_home_more_teacher_ry, "method 'onClick'");
            view2131560448 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.course_home_phone_img, "method 'onClick'");
            view2131560441 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            // Reads the field into a local so the check and all clearing below work on one
            // snapshot.
            T target = this.target;
            // Guards against a second unbind, since the last step below sets this.target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            // Nulling the fields drops the activity's references to the views of its layout.
            target.mCourseHomeFailTxt = null;
            target.mCourseHomeBottomLy = null;
            target.mCourseHomeSv = null;
            target.mCourseHomeHeadImg = null;
            target.mExcellentCourseImg = null;
            target.mCourseHomeName = null;
            target.mCourseHomePrice = null;
            target.mExcellentCourseRy = null;
            target.mCourseHomeDiscountTxt = null;
            target.mCourseHomeDiscountLy = null;
            target.mCourseHomeClassName = null;
            target.mCourseHomeRatingBar = null;
            target.mCourseHomeCommentNum = null;
            target.mCourseHomeDistance = null;
            target.mCourseHomeAddressTxt = null;
            target.mCourseHomeFlowLayout = null;
            target.mCourseHomeTeacherImg = null;
            target.mCourseHomeTeacherName = null;
            target.mCourseHomeTeachingYear = null;
            target.mCourseHomeEducation = null;
            target.mCourseHomeTeachingCharacteristic = null;
            target.mCourseHomeParentHeadRv = null;
            target.mCourseHomeParentNum = null;
            target.mCourseHomeTeacherRy = null;
            target.mCourseHomeYubaomingTv = null;
            target.mIvFanhui = null;
            target.mTvTitile = null;
            target.mIvShoucang = null;
            target.mIvFenxiang = null;
            target.mWhatExcellentTxt = null;

            // Removing each listener breaks the path from the view back to the activity through
            // the anonymous listener that captured target.
            view2131560445.setOnClickListener(null);
            view2131560445 = null;
            view2131560423.setOnClickListener(null);
            view2131560423 = null;
            view2131560425.setOnClickListener(null);
            view2131560425 = null;
            view2131560448.setOnClickListener(null);
            view2131560448 = null;
            view2131560441.setOnClickListener(null);
            view2131560441 = null;
            view2131560435.setOnClickListener(null);
            view2131560435 = null;

            // Cleared last so that any later call stops at the guard above.
            this.target = null;
        }
    }
}
