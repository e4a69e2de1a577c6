/*
 * Wires MyCommentDetailActivity's view fields and its four click handlers to views looked up
 * through a Finder, and later undoes all of it. bind only creates an InnerUnbinder, whose
 * constructor does every lookup at once: sixteen fields are assigned first, then four clickable
 * views get listeners that forward to the activity's onClick. The returned Unbinder is the only
 * handle for undoing this, and unbind may run once, after which the activity no longer holds any
 * of these views.
 */
package com.talretix.weidianstudent.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.ruanko.R;
import com.talretix.weidianstudent.utils.ListViewForScrollView;

/**
 * Each call to bind creates a fresh InnerUnbinder, so the caller must keep the returned Unbinder
 * if the bindings are ever to be released.
 */
public class MyCommentDetailActivity$$ViewBinder<T extends MyCommentDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the four clickable views so that unbind can clear the fields and detach
   * exactly the listeners set here.
   */
  protected static class InnerUnbinder<T extends MyCommentDetailActivity> implements Unbinder {
    protected T target;

    /**
     * These four view fields exist only so unbind can reach the views whose listeners it must
     * remove.
     */
    private View view2131559367;

    private View view2131559373;

    private View view2131559374;

    private View view2131559376;

    /**
     * target is final because the anonymous listeners below capture it; the description strings
     * passed to the Finder name the field or method that needed the view, for use when a required
     * id is absent.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mMyCommentDetailHeadImg = finder.findRequiredViewAsType(source, R.id.my_comment_detail_head_img, "field 'mMyCommentDetailHeadImg'", CircleImageView.class);
      target.mMyCommentDetailParentName = finder.findRequiredViewAsType(source, R.id.my_comment_detail_parent_name, "field 'mMyCommentDetailParentName'", TextView.class);
      target.mMyCommentDetailCreateTime = finder.findRequiredViewAsType(source, R.id.my_comment_detail_createTime, "field 'mMyCommentDetailCreateTime'", TextView.class);
      target.mMyCommentDetailRatingBar = finder.findRequiredViewAsType(source, R.id.my_comment_detail_ratingBar, "field 'mMyCommentDetailRatingBar'", RatingBar.class);
      target.mMyCommentDetailScore = finder.findRequiredViewAsType(source, R.id.my_comment_detail_score, "field 'mMyCommentDetailScore'", TextView.class);
      target.mMyCommentDetailContent = finder.findRequiredViewAsType(source, R.id.my_comment_detail_content, "field 'mMyCommentDetailContent'", TextView.class);
      target.mMyCommentDetailClassHead = finder.findRequiredViewAsType(source, R.id.my_comment_detail_class_head, "field 'mMyCommentDetailClassHead'", ImageView.class);
      target.mMyCommentDetailClassName = finder.findRequiredViewAsType(source, R.id.my_comment_detail_class_name, "field 'mMyCommentDetailClassName'", TextView.class);
      target.mMyCommentDetailClassDistance = finder.findRequiredViewAsType(source, R.id.my_comment_detail_class_distance, "field 'mMyCommentDetailClassDistance'", TextView.class);
      target.mMyCommentDetailAttentionNum = finder.findRequiredViewAsType(source, R.id.my_comment_detail_attentionNum, "field 'mMyCommentDetailAttentionNum'", TextView.class);
      target.mMyCommentDetailRegistrationNms = finder.findRequiredViewAsType(source, R.id.my_comment_detail_registrationNms, "field 'mMyCommentDetailRegistrationNms'", TextView.class);
      target.mMyCommentDetailPariseImg = finder.findRequiredViewAsType(source, R.id.my_comment_detail_parise_img, "field 'mMyCommentDetailPariseImg'", ImageView.class);
      target.mMyCommentDetailPariseNames = finder.findRequiredViewAsType(source, R.id.my_comment_detail_parise_names, "field 'mMyCommentDetailPariseNames'", TextView.class);
      // This field is typed as a plain View, so no type check is requested and findRequiredView is
      // used instead of findRequiredViewAsType.
      target.mMyCommentDetailView = finder.findRequiredView(source, R.id.my_comment_detail_view, "field 'mMyCommentDetailView'");
      target.mMyCommentDetailReplyLv = finder.findRequiredViewAsType(source, R.id.my_comment_detail_reply_lv, "field 'mMyCommentDetailReplyLv'", ListViewForScrollView.class);
      target.mCommentDetailPariseReplayLy = finder.findRequiredViewAsType(source, R.id.comment_detail_parise_replay_ly, "field 'mCommentDetailPariseReplayLy'", LinearLayout.class);
      // The same local variable is reused for each clickable view, so it is copied into its own
      // field before being replaced by the next lookup.
      view = finder.findRequiredView(source, R.id.my_comment_detail_class_ly, "method 'onClick'");
      view2131559367 = view;
      // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, so one
      // tap reaches the activity only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The clicked view is passed through unchanged, which lets the activity's single onClick
          // tell the four views apart by id.
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.my_comment_detail_parise_ly, "method 'onClick'");
      view2131559373 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.my_comment_detail_comment_txt, "method 'onClick'");
      view2131559374 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.my_comment_detail_detail_delete, "method 'onClick'");
      view2131559376 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    }

    /**
     * Must be called at most once: target is set to null at the end, so a second call hits the
     * guard below and throws.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Dropping the field references keeps the activity from holding its views after the bindings
      // are released.
      target.mMyCommentDetailHeadImg = null;
      target.mMyCommentDetailParentName = null;
      target.mMyCommentDetailCreateTime = null;
      target.mMyCommentDetailRatingBar = null;
      target.mMyCommentDetailScore = null;
      target.mMyCommentDetailContent = null;
      target.mMyCommentDetailClassHead = null;
      target.mMyCommentDetailClassName = null;
      target.mMyCommentDetailClassDistance = null;
      target.mMyCommentDetailAttentionNum = null;
      target.mMyCommentDetailRegistrationNms = null;
      target.mMyCommentDetailPariseImg = null;
      target.mMyCommentDetailPariseNames = null;
      target.mMyCommentDetailView = null;
      target.mMyCommentDetailReplyLv = null;
      target.mCommentDetailPariseReplayLy = null;

      // Each listener is removed before its view reference is cleared, since once the field is
      // null there is no handle left to detach it with.
      view2131559367.setOnClickListener(null);
      view2131559367 = null;
      view2131559373.setOnClickListener(null);
      view2131559373 = null;
      view2131559374.setOnClickListener(null);
      view2131559374 = null;
      view2131559376.setOnClickListener(null);
      view2131559376 = null;

      // Clearing target is what makes a later unbind call fail.
      this.target = null;
    }
  }
}
