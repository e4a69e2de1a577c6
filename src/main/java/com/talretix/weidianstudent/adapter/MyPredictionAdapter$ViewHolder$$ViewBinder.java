/*
 * Connects the views of one prediction detail row to the fields of a
 * MyPredictionAdapter.ViewHolder through ButterKnife, and releases them again. bind passes the
 * work to InnerUnbinder, whose constructor looks up each view in the source by resource id and
 * stores it on the target. unbind later sets those same fields to null and drops the target. Each
 * unbinder can be used once: a second unbind call throws because the target reference is already
 * gone.
 */
package com.talretix.weidianstudent.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.ruanko.R;

/**
 * The type bound lets any subclass of ViewHolder be bound with the same lookups.
 */
public class MyPredictionAdapter$ViewHolder$$ViewBinder<T extends MyPredictionAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target between binding and unbinding, and a null target marks an unbinder that has
   * already been used.
   */
  protected static class InnerUnbinder<T extends MyPredictionAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required: under ButterKnife's findRequiredViewAsType, a missing id or a
      // view of another class makes binding fail, and the quoted field name appears in that error.
      target.mMyPredictionLy = finder.findRequiredViewAsType(source, R.id.my_prediction_ly, "field 'mMyPredictionLy'", LinearLayout.class);
      target.mPredictionItemCourseImg = finder.findRequiredViewAsType(source, R.id.prediction_item_course_img, "field 'mPredictionItemCourseImg'", ImageView.class);
      target.mPredictionItemCourseName = finder.findRequiredViewAsType(source, R.id.prediction_item_course_name, "field 'mPredictionItemCourseName'", TextView.class);
      target.mPredictionItemDistrictStr = finder.findRequiredViewAsType(source, R.id.prediction_item_districtStr, "field 'mPredictionItemDistrictStr'", TextView.class);
      target.mPredictionItemClassName = finder.findRequiredViewAsType(source, R.id.prediction_item_class_name, "field 'mPredictionItemClassName'", TextView.class);
      target.mPredictionItemClassScore = finder.findRequiredViewAsType(source, R.id.prediction_item_class_score, "field 'mPredictionItemClassScore'", TextView.class);
      target.mPredictionItemPrice = finder.findRequiredViewAsType(source, R.id.prediction_item_price, "field 'mPredictionItemPrice'", TextView.class);
      target.mPredictionItemParentName = finder.findRequiredViewAsType(source, R.id.prediction_item_parent_name, "field 'mPredictionItemParentName'", TextView.class);
      target.mPredictionItemParentPhone = finder.findRequiredViewAsType(source, R.id.prediction_item_parent_phone, "field 'mPredictionItemParentPhone'", TextView.class);
      target.mPredictionItemParentRemark = finder.findRequiredViewAsType(source, R.id.prediction_item_parent_remark, "field 'mPredictionItemParentRemark'", TextView.class);
      target.mPredictionItemPayState = finder.findRequiredViewAsType(source, R.id.prediction_item_pay_state, "field 'mPredictionItemPayState'", TextView.class);
      target.mPredictionItemMoney = finder.findRequiredViewAsType(source, R.id.prediction_item_money, "field 'mPredictionItemMoney'", TextView.class);
      // The divider is taken as a plain View, so no class check applies to it.
      target.mMyPredictionNormalView = finder.findRequiredView(source, R.id.my_prediction_normal_view, "field 'mMyPredictionNormalView'");
    }

    @Override public void unbind() {
      T target = this.target;
      // Because the target is read into a local first, the null check and the clearing below act
      // on the same object.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mMyPredictionLy = null;
      target.mPredictionItemCourseImg = null;
      target.mPredictionItemCourseName = null;
      target.mPredictionItemDistrictStr = null;
      target.mPredictionItemClassName = null;
      target.mPredictionItemClassScore = null;
      target.mPredictionItemPrice = null;
      target.mPredictionItemParentName = null;
      target.mPredictionItemParentPhone = null;
      target.mPredictionItemParentRemark = null;
      target.mPredictionItemPayState = null;
      target.mPredictionItemMoney = null;
      target.mMyPredictionNormalView = null;

      // The target is cleared last, which makes the check above throw on any later call.
      this.target = null;
    }
  }
}
