/*
 * Fills the ten view fields of a course-detail activity by looking each layout id up through
 * ButterKnife's Finder, and clears them again on unbind. bind does no lookups itself; it builds an
 * InnerUnbinder whose constructor finds every view at once. That Unbinder keeps the target until
 * unbind nulls every field and then its own reference, so a second unbind throws.
 */
package com.talretix.weidianstudent.activity;

import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.ruanko.R;

public class CourseDetailActivity$$ViewBinder<T extends CourseDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The returned Unbinder is the only handle that can later clear these fields.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends CourseDetailActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            // The target is kept only so unbind can reach the same fields later.
            this.target = target;

            // findRequiredViewAsType throws if the id is absent or the view is not of the given
            // class. The quoted field name is what appears in that error.
            target.mCourseDetailLy = finder.findRequiredViewAsType(source, R.id.course_detail_ly, "field 'mCourseDetailLy'", ScrollView.class);
            target.mCourseSubject = finder.findRequiredViewAsType(source, R.id.course_subject, "field 'mCourseSubject'", TextView.class);
            target.mCourseGrade = finder.findRequiredViewAsType(source, R.id.course_grade, "field 'mCourseGrade'", TextView.class);
            target.mCourseStartTime = finder.findRequiredViewAsType(source, R.id.course_startTime, "field 'mCourseStartTime'", TextView.class);
            target.mCourseEndTime = finder.findRequiredViewAsType(source, R.id.course_endTime, "field 'mCourseEndTime'", TextView.class);
            target.mCourseNum = finder.findRequiredViewAsType(source, R.id.course_num, "field 'mCourseNum'", TextView.class);
            target.mCourseTime = finder.findRequiredViewAsType(source, R.id.course_time, "field 'mCourseTime'", TextView.class);
            target.mCourseDetail = finder.findRequiredViewAsType(source, R.id.course_detail, "field 'mCourseDetail'", TextView.class);
            target.mCourseFeature = finder.findRequiredViewAsType(source, R.id.course_feature, "field 'mCourseFeature'", TextView.class);
            target.mCourseDetailFailTxt = finder.findRequiredViewAsType(source, R.id.course_detail_fail_txt, "field 'mCourseDetailFailTxt'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A repeat call finds the reference already gone and fails loudly instead of clearing
            // twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mCourseDetailLy = null;
            target.mCourseSubject = null;
            target.mCourseGrade = null;
            target.mCourseStartTime = null;
            target.mCourseEndTime = null;
            target.mCourseNum = null;
            target.mCourseTime = null;
            target.mCourseDetail = null;
            target.mCourseFeature = null;
            target.mCourseDetailFailTxt = null;

            // Dropping the reference here is what arms the check above for any later call.
            this.target = null;
        }
    }
}
