/*
 * Binds the detail screen's layout views into the activity's fields, routes taps on nine of them
 * to the activity's single onClick(View), and undoes both on unbind. bind creates an InnerUnbinder
 * whose constructor does every lookup against the given source through the Finder, so the
 * activity's fields are filled as soon as bind returns. Each clickable view is also kept in one of
 * the unbinder's own view fields. unbind needs those references to detach the listeners after the
 * activity's fields have been nulled. unbind may be called only once per bind; a second call
 * throws.
 */
package com.talretix.onehourparents.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.view.DrawableHorizontalButton;
import com.talretix.weidianstudent.utils.XCFlowLayout;

/**
 * The type bound lets this binder serve TuoGuanDetailActivity or any subclass of it. The returned
 * Unbinder is the only handle for releasing the bindings later.
 */
public class TuoGuanDetailActivity$$ViewBinder<T extends TuoGuanDetailActivity>
    implements ViewBinder<T> {
  /**
   * Nothing happens here beyond construction: the InnerUnbinder constructor performs every lookup
   * and listener registration, so a missing required view fails inside this call.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus one reference to each view that was given a click listener. target also
   * serves as the "still bound" flag and is null only after unbind.
   */
  protected static class InnerUnbinder<T extends TuoGuanDetailActivity> implements Unbinder {
    protected T target;

    /**
     * This field and the eight like it below each keep one clickable view so unbind can remove its
     * listener. They are set in the constructor and cleared in unbind; use the names as they stand
     * when adding a new clickable view.
     */
    private View view2131559867;

    private View view2131559118;

    private View view2131559874;

    private View view2131559875;

    private View view2131559879;

    private View view2131559880;

    private View view2131559889;

    private View view2131559866;

    private View view2131559888;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // view is reused for every view that needs both a field and a listener. Each such view is
      // looked up untyped, cast into the activity's field, saved in this unbinder, then given a
      // listener, in that order.
      View view;
      // findRequiredView fails when the id is absent from source. The description string names
      // both the field and the method, so the failure says which binding broke.
      view = finder.findRequiredView(source, R.id.iv_tg_share, "field 'mIvTgShare' and method 'onClick'");
      target.mIvTgShare = (ImageView) finder.castView(view, R.id.iv_tg_share, "field 'mIvTgShare'");
      view2131559867 = view;
      // DebouncingOnClickListener hands the tap to doClick. All nine listeners forward to the same
      // target.onClick, which tells the views apart by their id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views with no click handler go through findRequiredViewAsType, which looks up and casts in
      // one step and needs no saved reference for unbind.
      target.mIvTgGuanzhu = finder.findRequiredViewAsType(source, R.id.iv_tg_guanzhu, "field 'mIvTgGuanzhu'", CheckBox.class);
      target.mTvTgTitle = finder.findRequiredViewAsType(source, R.id.tv_tg_title, "field 'mTvTgTitle'", TextView.class);
      target.mIvTgBg = finder.findRequiredViewAsType(source, R.id.iv_tg_bg, "field 'mIvTgBg'", ImageView.class);
      target.mTvXiangceShuliang = finder.findRequiredViewAsType(source, R.id.tv_xiangce_shuliang, "field 'mTvXiangceShuliang'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_xiangce, "field 'mRlXiangce' and method 'onClick'");
      target.mRlXiangce = (RelativeLayout) finder.castView(view, R.id.rl_xiangce, "field 'mRlXiangce'");
      view2131559118 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mTvTgCourseName = finder.findRequiredViewAsType(source, R.id.tv_tg_course_name, "field 'mTvTgCourseName'", TextView.class);
      target.mTvTgPrice = finder.findRequiredViewAsType(source, R.id.tv_tg_price, "field 'mTvTgPrice'", TextView.class);
      target.mTvTgYouhui = finder.findRequiredViewAsType(source, R.id.tv_tg_youhui, "field 'mTvTgYouhui'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_tg_house_name, "field 'mTvTgHouseName' and method 'onClick'");
      target.mTvTgHouseName = (TextView) finder.castView(view, R.id.tv_tg_house_name, "field 'mTvTgHouseName'");
      view2131559874 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_tel, "field 'mIvTel' and method 'onClick'");
      target.mIvTel = (ImageView) finder.castView(view, R.id.iv_tel, "field 'mIvTel'");
      view2131559875 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mRatTgKetang = finder.findRequiredViewAsType(source, R.id.rat_tg_ketang, "field 'mRatTgKetang'", RatingBar.class);
      target.mTvPingjiaCount = finder.findRequiredViewAsType(source, R.id.tv_pingjia_count, "field 'mTvPingjiaCount'", TextView.class);
      target.mTvTgDistance = finder.findRequiredViewAsType(source, R.id.tv_tg_distance, "field 'mTvTgDistance'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_tg_location, "field 'mTvTgLocation' and method 'onClick'");
      target.mTvTgLocation = (TextView) finder.castView(view, R.id.tv_tg_location, "field 'mTvTgLocation'");
      view2131559879 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_tg_kcdetail, "field 'mTvTgKcdetail' and method 'onClick'");
      target.mTvTgKcdetail = (TextView) finder.castView(view, R.id.tv_tg_kcdetail, "field 'mTvTgKcdetail'");
      view2131559880 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mFlTgCourse = finder.findRequiredViewAsType(source, R.id.fl_tg_course, "field 'mFlTgCourse'", XCFlowLayout.class);
      view = finder.findRequiredView(source, R.id.btn_tg_baoming, "field 'mBtnTgBaoming' and method 'onClick'");
      target.mBtnTgBaoming = (DrawableHorizontalButton) finder.castView(view, R.id.btn_tg_baoming, "field 'mBtnTgBaoming'");
      view2131559889 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mLlTg = finder.findRequiredViewAsType(source, R.id.ll_tg, "field 'mLlTg'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.iv_tg_back, "field 'mIvTgBack' and method 'onClick'");
      target.mIvTgBack = (ImageView) finder.castView(view, R.id.iv_tg_back, "field 'mIvTgBack'");
      view2131559866 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mIvTgJp = finder.findRequiredViewAsType(source, R.id.iv_tg_jp, "field 'mIvTgJp'", ImageView.class);
      target.mTvTgParentCount = finder.findRequiredViewAsType(source, R.id.tv_tg_parent_count, "field 'mTvTgParentCount'", TextView.class);
      target.mIvParents0 = finder.findRequiredViewAsType(source, R.id.iv_parents0, "field 'mIvParents0'", CircleImageView.class);
      target.mIvParents1 = finder.findRequiredViewAsType(source, R.id.iv_parents1, "field 'mIvParents1'", CircleImageView.class);
      target.mIvParents2 = finder.findRequiredViewAsType(source, R.id.iv_parents2, "field 'mIvParents2'", CircleImageView.class);
      target.mIvParents3 = finder.findRequiredViewAsType(source, R.id.iv_parents3, "field 'mIvParents3'", CircleImageView.class);
      target.mIvParents4 = finder.findRequiredViewAsType(source, R.id.iv_parents4, "field 'mIvParents4'", CircleImageView.class);
      // Bound as a plain View with no cast, since the activity only toggles its visibility.
      target.mViewDividerYouhui = finder.findRequiredView(source, R.id.view_divider_youhui, "field 'mViewDividerYouhui'");
      view = finder.findRequiredView(source, R.id.btn_tg_ask, "field 'mBtnTgAsk' and method 'onClick'");
      target.mBtnTgAsk = (DrawableHorizontalButton) finder.castView(view, R.id.btn_tg_ask, "field 'mBtnTgAsk'");
      view2131559888 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    /**
     * Order matters: the activity's fields are nulled first, then the listeners are removed
     * through this unbinder's own saved references, which are still set at that point.
     */
    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvTgShare = null;
      target.mIvTgGuanzhu = null;
      target.mTvTgTitle = null;
      target.mIvTgBg = null;
      target.mTvXiangceShuliang = null;
      target.mRlXiangce = null;
      target.mTvTgCourseName = null;
      target.mTvTgPrice = null;
      target.mTvTgYouhui = null;
      target.mTvTgHouseName = null;
      target.mIvTel = null;
      target.mRatTgKetang = null;
      target.mTvPingjiaCount = null;
      target.mTvTgDistance = null;
      target.mTvTgLocation = null;
      target.mTvTgKcdetail = null;
      target.mFlTgCourse = null;
      target.mBtnTgBaoming = null;
      target.mLlTg = null;
      target.mIvTgBack = null;
      target.mIvTgJp = null;
      target.mTvTgParentCount = null;
      target.mIvParents0 = null;
      target.mIvParents1 = null;
      target.mIvParents2 = null;
      target.mIvParents3 = null;
      target.mIvParents4 = null;
      target.mViewDividerYouhui = null;
      target.mBtnTgAsk = null;

      // Setting the listener to null drops the anonymous listener, which holds the final target
      // captured in the constructor, so the view no longer keeps the activity reachable.
      view2131559867.setOnClickListener(null);
      view2131559867 = null;
      view2131559118.setOnClickListener(null);
      view2131559118 = null;
      view2131559874.setOnClickListener(null);
      view2131559874 = null;
      view2131559875.setOnClickListener(null);
      view2131559875 = null;
      view2131559879.setOnClickListener(null);
      view2131559879 = null;
      view2131559880.setOnClickListener(null);
      view2131559880 = null;
      view2131559889.setOnClickListener(null);
      view2131559889 = null;
      view2131559866.setOnClickListener(null);
      view2131559866 = null;
      view2131559888.setOnClickListener(null);
      view2131559888 = null;

      // Clearing target last marks this unbinder as spent, which the null check at the top of
      // unbind relies on.
      this.target = null;
    }
  }
}
