/*
 * Binds the view fields and click handlers of KeCiDetailActivity to its inflated layout, and later
 * undoes those bindings. bind creates an InnerUnbinder whose constructor looks up every required
 * view by resource id and stores it in the target's matching field. For four clickable views it
 * also installs a debouncing listener that forwards to target.onClick. The InnerUnbinder keeps the
 * target and those four views, so unbind can null every bound field, detach the listeners and drop
 * the target. unbind works once; a second call throws.
 */
package com.talretix.onehourparents.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.view.ListViewLin;

/**
 * Reached through ButterKnife.bind(this) in the activity's onCreate, so the target's layout must
 * already be set when bind runs.
 */
public class KeCiDetailActivity$$ViewBinder<T extends com.talretix.onehourparents.activity.KeCiDetailActivity> implements ViewBinder<T> {
	/**
	 * All lookups happen eagerly in the InnerUnbinder constructor, so a missing or wrongly typed
	 * view fails at bind time rather than at first use. The returned Unbinder is the only handle
	 * that can clear these bindings.
	 */
	@Override public Unbinder bind(Finder finder, T target, Object source) {
		return new InnerUnbinder<>(target, finder, source);
	}

	/**
	 * Holds the bound target plus the views that received click listeners, so unbind can reach
	 * both.
	 */
	protected static class InnerUnbinder<T extends com.talretix.onehourparents.activity.KeCiDetailActivity> implements Unbinder {
		/**
		 * Set to null at the end of unbind; unbind also uses that null as its already-cleared
		 * marker.
		 */
		protected T target;

		/**
		 * Kept only so unbind can remove the click listener from the btn_pingjia view.
		 */
		private View view2131559189;

		/**
		 * Kept only so unbind can remove the click listener from the tv_order_num view.
		 */
		private View view2131559220;

		/**
		 * Kept only so unbind can remove the click listener from the ll_dizhi view.
		 */
		private View view2131558728;

		/**
		 * Kept only so unbind can remove the click listener from the ll_laoshi_list view.
		 */
		private View view2131559204;

		protected InnerUnbinder(final T target, Finder finder, Object source) {
			this.target = target;

			// Reused for each view that needs both a field and a listener: the view is found
			// untyped, cast into the field, remembered and then given a listener.
			View view;
			// The description string goes into the error raised when source has no view with this
			// id.
			view = finder.findRequiredView(source, R.id.btn_pingjia, "field 'btnPingjia' and method 'onClick'");
			target.btnPingjia = finder.castView(view, R.id.btn_pingjia, "field 'btnPingjia'");
			view2131559189 = view;
			// Rapid repeat taps reach doClick only once. All four listeners call the same onClick,
			// which tells the views apart by id.
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View p0) {
					target.onClick(p0);
				}
			});
			// findRequiredViewAsType both finds the view and checks it against the given class, so
			// a layout element of another type makes binding fail.
			target.kechengState = finder.findRequiredViewAsType(source, R.id.kecheng_state, "field 'kechengState'", TextView.class);
			target.tvTeacherName = finder.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
			view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum' and method 'onClick'");
			target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
			view2131559220 = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View p0) {
					target.onClick(p0);
				}
			});
			target.tvSubject = finder.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
			target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
			target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
			target.imgLoc = finder.findRequiredViewAsType(source, R.id.img_loc, "field 'imgLoc'", ImageView.class);
			target.ll_qingjia_liyou = finder.findRequiredViewAsType(source, R.id.ll_qingjia_liyou, "field 'll_qingjia_liyou'", LinearLayout.class);
			// castView casts to the field's declared type, a RelativeLayout here, so the layout
			// element must be one.
			view = finder.findRequiredView(source, R.id.ll_dizhi, "field 'll_dizhi' and method 'onClick'");
			target.ll_dizhi = finder.castView(view, R.id.ll_dizhi, "field 'll_dizhi'");
			view2131558728 = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View p0) {
					target.onClick(p0);
				}
			});
			target.tv_qingjia_liyou = finder.findRequiredViewAsType(source, R.id.tv_qingjia_liyou, "field 'tv_qingjia_liyou'", TextView.class);
			target.listFour01 = finder.findRequiredViewAsType(source, R.id.list_four_01, "field 'listFour01'", ImageView.class);
			target.listFour02 = finder.findRequiredViewAsType(source, R.id.list_four_02, "field 'listFour02'", ImageView.class);
			target.listFour03 = finder.findRequiredViewAsType(source, R.id.list_four_03, "field 'listFour03'", ImageView.class);
			target.listFour04 = finder.findRequiredViewAsType(source, R.id.list_four_04, "field 'listFour04'", ImageView.class);
			target.llIv04 = finder.findRequiredViewAsType(source, R.id.ll_iv_04, "field 'llIv04'", LinearLayout.class);
			target.ivThree01 = finder.findRequiredViewAsType(source, R.id.iv_three_01, "field 'ivThree01'", ImageView.class);
			target.ivThree02 = finder.findRequiredViewAsType(source, R.id.iv_three_02, "field 'ivThree02'", ImageView.class);
			target.ivThree03 = finder.findRequiredViewAsType(source, R.id.iv_three_03, "field 'ivThree03'", ImageView.class);
			target.llIv03 = finder.findRequiredViewAsType(source, R.id.ll_iv_03, "field 'llIv03'", LinearLayout.class);
			target.ivTwo01 = finder.findRequiredViewAsType(source, R.id.iv_two_01, "field 'ivTwo01'", ImageView.class);
			target.ivTwo02 = finder.findRequiredViewAsType(source, R.id.iv_two_02, "field 'ivTwo02'", ImageView.class);
			target.llIv02 = finder.findRequiredViewAsType(source, R.id.ll_iv_02, "field 'llIv02'", LinearLayout.class);
			target.ivOne01 = finder.findRequiredViewAsType(source, R.id.iv_one_01, "field 'ivOne01'", ImageView.class);
			target.llIv01 = finder.findRequiredViewAsType(source, R.id.ll_iv_01, "field 'llIv01'", LinearLayout.class);
			view = finder.findRequiredView(source, R.id.ll_laoshi_list, "field 'llLaoshiList' and method 'onClick'");
			target.llLaoshiList = finder.castView(view, R.id.ll_laoshi_list, "field 'llLaoshiList'");
			view2131559204 = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View p0) {
					target.onClick(p0);
				}
			});
			target.mtv_method = finder.findRequiredViewAsType(source, R.id.tv_method_type, "field 'mtv_method'", TextView.class);
			target.mKcxyZiyuanList = finder.findRequiredViewAsType(source, R.id.kcxy_ziyuan_list, "field 'mKcxyZiyuanList'", ListViewLin.class);
			target.mKcxqZiyuanLayout = finder.findRequiredViewAsType(source, R.id.kcxq_ziyuan_layout, "field 'mKcxqZiyuanLayout'", LinearLayout.class);
			target.tvHaizi = finder.findRequiredViewAsType(source, R.id.tv_haizi, "field 'tvHaizi'", TextView.class);
			target.tvClassType = finder.findRequiredViewAsType(source, R.id.tv_class_type, "field 'tvClassType'", TextView.class);
			target.mTvTeacher = finder.findRequiredViewAsType(source, R.id.tv_teacher, "field 'mTvTeacher'", TextView.class);
		}

		/**
		 * Releases everything the constructor set up, in reverse order: first the target's fields,
		 * then the listeners, then the target itself.
		 */
		@Override public void unbind() {
			T target = this.target;
			// A second unbind throws instead of silently doing nothing.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			// After this, activity code that touches any of these fields sees null.
			target.btnPingjia = null;
			target.kechengState = null;
			target.tvTeacherName = null;
			target.tvOrderNum = null;
			target.tvSubject = null;
			target.tvTime = null;
			target.tvAddress = null;
			target.imgLoc = null;
			target.ll_qingjia_liyou = null;
			target.ll_dizhi = null;
			target.tv_qingjia_liyou = null;
			target.listFour01 = null;
			target.listFour02 = null;
			target.listFour03 = null;
			target.listFour04 = null;
			target.llIv04 = null;
			target.ivThree01 = null;
			target.ivThree02 = null;
			target.ivThree03 = null;
			target.llIv03 = null;
			target.ivTwo01 = null;
			target.ivTwo02 = null;
			target.llIv02 = null;
			target.ivOne01 = null;
			target.llIv01 = null;
			target.llLaoshiList = null;
			target.mtv_method = null;
			target.mKcxyZiyuanList = null;
			target.mKcxqZiyuanLayout = null;
			target.tvHaizi = null;
			target.tvClassType = null;
			target.mTvTeacher = null;

			// Each listener is removed before its reference is dropped, so the views can no longer
			// call back into the target.
			view2131559189.setOnClickListener(null);
			view2131559189 = null;
			view2131559220.setOnClickListener(null);
			view2131559220 = null;
			view2131558728.setOnClickListener(null);
			view2131558728 = null;
			view2131559204.setOnClickListener(null);
			view2131559204 = null;

			// Cleared last; this also arms the guard at the top of unbind.
			this.target = null;
		}
	}
}
