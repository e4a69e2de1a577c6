/*
 * Wires a TeacherHomeActivity to its layout. bind hands the target and a Finder to InnerUnbinder,
 * whose constructor looks up each view by resource id, casts it and stores it in the activity's
 * fields. Two of those views, the course count text and the phone image, also get debounced click
 * listeners. Both listeners forward to the activity's onClick, which tells the views apart by id.
 * The returned Unbinder keeps the target and both clickable views until unbind clears every field
 * and listener, and it can be unbound only once.
 */
package com.talretix.weidianstudent.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.ruanko.R;
import com.talretix.weidianstudent.utils.ListViewForScrollView;
import com.talretix.weidianstudent.utils.XCFlowLayout;

public class TeacherHomeActivity$$ViewBinder<T extends TeacherHomeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target so unbind reaches the same instance; a null target marks the bindings
   * as already cleared.
   */
  protected static class InnerUnbinder<T extends TeacherHomeActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the course count listener; the same view also sits in the
     * activity's field.
     */
    private View courseNumView;

    private View phoneImgView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup throws, naming the quoted field, when the id is missing from source
      // or the view has another type. A layout change therefore fails here instead of leaving a
      // null field for later.
      target.mTeacherHomeFailTxt = finder.findRequiredViewAsType(source, R.id.teacher_home_fail_txt, "field 'mTeacherHomeFailTxt'", TextView.class);
      target.mTeacherHomeSv = finder.findRequiredViewAsType(source, R.id.teacher_home_sv, "field 'mTeacherHomeSv'", ScrollView.class);
      target.mTeacherHomeName = finder.findRequiredViewAsType(source, R.id.teacher_home_name, "field 'mTeacherHomeName'", TextView.class);
      target.mTeacherHomeEducation = finder.findRequiredViewAsType(source, R.id.teacher_home_education, "field 'mTeacherHomeEducation'", TextView.class);
      target.mTeacherHomeTeachingYear = finder.findRequiredViewAsType(source, R.id.teacher_home_teachingYear, "field 'mTeacherHomeTeachingYear'", TextView.class);
      target.mTeacherHomeAttention = finder.findRequiredViewAsType(source, R.id.teacher_home_attention, "field 'mTeacherHomeAttention'", TextView.class);
      target.mTeacherHomeRv = finder.findRequiredViewAsType(source, R.id.teacher_home_rv, "field 'mTeacherHomeRv'", RecyclerView.class);
      target.mTeacherHomeClassName = finder.findRequiredViewAsType(source, R.id.teacher_home_class_name, "field 'mTeacherHomeClassName'", TextView.class);
      target.mTeacherHomeRatingBar = finder.findRequiredViewAsType(source, R.id.teacher_home_ratingBar, "field 'mTeacherHomeRatingBar'", RatingBar.class);
      target.mTeacherHomeCommentNum = finder.findRequiredViewAsType(source, R.id.teacher_home_comment_num, "field 'mTeacherHomeCommentNum'", TextView.class);
      target.mTeacherHomeDistance = finder.findRequiredViewAsType(source, R.id.teacher_home_distance, "field 'mTeacherHomeDistance'", TextView.class);
      target.mTeacherHomeAddress = finder.findRequiredViewAsType(source, R.id.teacher_home_address, "field 'mTeacherHomeAddress'", TextView.class);
      target.mTeacherHomeSectionFlowLayout = finder.findRequiredViewAsType(source, R.id.teacher_home_section_flowLayout, "field 'mTeacherHomeSectionFlowLayout'", XCFlowLayout.class);
      target.mTeacherHomeCharacteristicFlowLayout = finder.findRequiredViewAsType(source, R.id.teacher_home_characteristic_flowLayout, "field 'mTeacherHomeCharacteristicFlowLayout'", XCFlowLayout.class);
      target.mOrganizationHomeConceptFlowLayout = finder.findRequiredViewAsType(source, R.id.organization_home_concept_flowLayout, "field 'mOrganizationHomeConceptFlowLayout'", XCFlowLayout.class);
      target.mTeacherHomeTeachExperience = finder.findRequiredViewAsType(source, R.id.teacher_home_teach_experience, "field 'mTeacherHomeTeachExperience'", ListViewForScrollView.class);
      // The course count view is fetched once as a plain View and reused for the field cast and
      // the listener, so both refer to the same instance.
      View view = finder.findRequiredView(source, R.id.teacher_home_course_num, "field 'mTeacherHomeCourseNum' and method 'onClick'");
      target.mTeacherHomeCourseNum = finder.castView(view, R.id.teacher_home_course_num, "field 'mTeacherHomeCourseNum'");
      courseNumView = view;
      // The debouncing listener drops a repeat click that arrives before the main thread returns
      // to its queue, so a double tap does not start two screens.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The phone image has no activity field; it is looked up only to attach the click forwarder,
      // which is why the message names just the method.
      view = finder.findRequiredView(source, R.id.teacher_home_phone_img, "method 'onClick'");
      phoneImgView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTeacherHomeFailTxt = null;
      target.mTeacherHomeSv = null;
      target.mTeacherHomeName = null;
      target.mTeacherHomeEducation = null;
      target.mTeacherHomeTeachingYear = null;
      target.mTeacherHomeAttention = null;
      target.mTeacherHomeRv = null;
      target.mTeacherHomeClassName = null;
      target.mTeacherHomeRatingBar = null;
      target.mTeacherHomeCommentNum = null;
      target.mTeacherHomeDistance = null;
      target.mTeacherHomeAddress = null;
      target.mTeacherHomeSectionFlowLayout = null;
      target.mTeacherHomeCharacteristicFlowLayout = null;
      target.mOrganizationHomeConceptFlowLayout = null;
      target.mTeacherHomeTeachExperience = null;
      target.mTeacherHomeCourseNum = null;

      // Listeners are removed before the references are dropped, so the views stop holding the
      // anonymous listeners that capture target.
      courseNumView.setOnClickListener(null);
      courseNumView = null;
      phoneImgView.setOnClickListener(null);
      phoneImgView = null;

      this.target = null;
    }
  }
}
