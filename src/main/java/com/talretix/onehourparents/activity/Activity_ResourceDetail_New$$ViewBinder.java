/*
 * Connects the resource detail screen's views to the activity's fields and sends clicks on seven
 * of those views to the activity's handler methods. bind creates an InnerUnbinder, whose
 * constructor looks up each view by resource id through the Finder, casts it to the field's type
 * and, for the clickable ones, attaches a debounced listener that calls the matching method on the
 * target. The unbinder keeps its own references to the seven clickable views so that unbind can
 * detach their listeners later. unbind works once: it nulls every bound field on the target,
 * removes the listeners and drops the target, and a second call throws.
 */
package com.talretix.onehourparents.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.lujun.androidtagview.TagContainerLayout;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.view.ViewPagerWithoutScroll;

import me.gujun.android.taggroup.TagGroup;

/**
 * Holds no state of its own; each bind call returns a new unbinder that owns that one binding.
 */
public class Activity_ResourceDetail_New$$ViewBinder<T extends Activity_ResourceDetail_New> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Owns one binding of one activity instance; the target and the seven view references live
     * here rather than in the activity.
     */
    protected static class InnerUnbinder<T extends Activity_ResourceDetail_New> implements Unbinder {

        /**
         * This field and the six below are kept only so unbind can remove the click listeners,
         * because unbind nulls the matching target fields first.
         */
        private View rlBackResourcedetailView;

        private View rlShowpopuView;

        private View llZanView;

        private View llCommentView;

        private View tvHuoquView;

        private View tvToUpdateView;

        private View imgArrowsView;

        /**
         * Doubles as the bound flag: non-null from construction until unbind, after which unbind
         * refuses to run again.
         */
        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // If no view with this id exists in the source, the Finder throws, and the description
            // string names the field and method in that error. Binding therefore fails as soon as
            // the layout lacks any listed id.
            view = finder.findRequiredView(source, R.id.rl_back_resourcedetail,
                "field 'rl_back_resourcedetail' and method 'back'");
            // castView checks that the found view fits the declared type of rl_back_resourcedetail
            // before the assignment.
            target.rl_back_resourcedetail = finder.castView(view, R.id.rl_back_resourcedetail,
                "field 'rl_back_resourcedetail'");
            rlBackResourcedetailView = view;
            // The debouncing listener ignores further debounced clicks until the main thread's
            // next frame, so a quick double tap calls back() once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.back();
                }
            });
            view = finder.findRequiredView(source, R.id.rl_showpopu, "field 'rl_showpopu' and method 'openWindow'");
            target.rl_showpopu = finder.castView(view, R.id.rl_showpopu, "field 'rl_showpopu'");
            rlShowpopuView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.openWindow();
                }
            });
            // Views with no click handler are looked up and cast in one step; none of them gets a
            // listener, so unbind only nulls these fields.
            target.im_ziyuantupian = finder.findRequiredViewAsType(source, R.id.im_ziyuantupian,
                "field 'im_ziyuantupian'", ImageView.class);
            target.tv_resdetail_title = finder.findRequiredViewAsType(source, R.id.tv_resdetail_title,
                "field 'tv_resdetail_title'", TextView.class);
            target.tv_subject = finder.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'",
                TextView.class);
            target.tv_stage = finder.findRequiredViewAsType(source, R.id.tv_stage, "field 'tv_stage'", TextView.class);
            target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
            target.tv_grade = finder.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
            target.rb_rate = finder.findRequiredViewAsType(source, R.id.rb_rate, "field 'rb_rate'", RatingBar.class);
            target.tv_resource_score = finder.findRequiredViewAsType(source, R.id.tv_resource_score,
                "field 'tv_resource_score'", TextView.class);
            view = finder.findRequiredView(source, R.id.ll_zan, "field 'll_zan' and method 'favourite'");
            target.ll_zan = finder.castView(view, R.id.ll_zan, "field 'll_zan'");
            llZanView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.favourite();
                }
            });
            // The view id is ll_comment, but the target field is il_comment, so binding errors for
            // this view name il_comment.
            view = finder.findRequiredView(source, R.id.ll_comment, "field 'il_comment' and method 'comment'");
            target.il_comment = finder.castView(view, R.id.ll_comment, "field 'il_comment'");
            llCommentView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.comment();
                }
            });
            view = finder.findRequiredView(source, R.id.tv_huoqu, "field 'tv_huoqu' and method 'huoqu'");
            target.tv_huoqu = finder.castView(view, R.id.tv_huoqu, "field 'tv_huoqu'");
            tvHuoquView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.huoqu();
                }
            });
            target.tv_mainfei_or_shoufei = finder.findRequiredViewAsType(source, R.id.tv_mainfei_or_shoufei,
                "field 'tv_mainfei_or_shoufei'", TextView.class);
            target.tv_update = finder.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
            // The pager is the project's ViewPagerWithoutScroll, so the field must keep that type
            // for the cast to succeed.
            target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPagerWithoutScroll.class);
            target.radioButton1 = finder.findRequiredViewAsType(source, R.id.radioButton1, "field 'radioButton1'", RadioButton.class);
            target.radioButton2 = finder.findRequiredViewAsType(source, R.id.radioButton2, "field 'radioButton2'", RadioButton.class);
            target.radioButton3 = finder.findRequiredViewAsType(source, R.id.radioButton3, "field 'radioButton3'", RadioButton.class);
            target.radioGroup = finder.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
            target.tv_knowledge = finder.findRequiredViewAsType(source, R.id.tv_knowledge, "field 'tv_knowledge'", TextView.class);
            target.sv_knowleadge = finder.findRequiredViewAsType(source, R.id.sv_knowleadge, "field 'sv_knowleadge'", ScrollView.class);
            target.tag_group = finder.findRequiredViewAsType(source, R.id.tag_group, "field 'tag_group'", TagGroup.class);
            // tag_group_ is a separate TagContainerLayout, distinct from the TagGroup bound just
            // above; both are filled with the same tags by the activity.
            target.tag_group_ = finder.findRequiredViewAsType(source, R.id.tag_group_, "field 'tag_group_'", TagContainerLayout.class);
            target.ll_knowledge = finder.findRequiredViewAsType(source, R.id.ll_knowledge, "field 'll_knowledge'", RelativeLayout.class);
            target.tv_pinglun = finder.findRequiredViewAsType(source, R.id.tv_pinglun, "field 'tv_pinglun'", TextView.class);
            target.tv_zan = finder.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
            target.rl_res_update = finder.findRequiredViewAsType(source, R.id.rl_res_update, "field 'rl_res_update'", RelativeLayout.class);
            view = finder.findRequiredView(source, R.id.tv_to_Update, "field 'tv_to_Update' and method 'updateRes'");
            target.tv_to_Update = finder.castView(view, R.id.tv_to_Update, "field 'tv_to_Update'");
            tvToUpdateView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.updateRes();
                }
            });
            target.rl_zhishidian = finder.findRequiredViewAsType(source, R.id.rl_zhishidian, "field 'rl_zhishidian'", RelativeLayout.class);
            view = finder.findRequiredView(source, R.id.img_arrows, "field 'img_arrows' and method 'getKnowLedge'");
            target.img_arrows = finder.castView(view, R.id.img_arrows, "field 'img_arrows'");
            imgArrowsView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.getKnowLedge();
                }
            });
        }

        /**
         * Must be called at most once per unbinder; afterwards the target's bound fields are null
         * and any access to them throws a NullPointerException.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // The local copy of target is checked here, which is what makes a second unbind throw
            // instead of failing partway through.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Clearing every bound field lets the activity's view tree be collected even if the
            // activity object itself stays reachable.
            target.rl_back_resourcedetail = null;
            target.rl_showpopu = null;
            target.im_ziyuantupian = null;
            target.tv_resdetail_title = null;
            target.tv_subject = null;
            target.tv_stage = null;
            target.tv_type = null;
            target.tv_grade = null;
            target.rb_rate = null;
            target.tv_resource_score = null;
            target.ll_zan = null;
            target.il_comment = null;
            target.tv_huoqu = null;
            target.tv_mainfei_or_shoufei = null;
            target.tv_update = null;
            target.viewpager = null;
            target.radioButton1 = null;
            target.radioButton2 = null;
            target.radioButton3 = null;
            target.radioGroup = null;
            target.tv_knowledge = null;
            target.sv_knowleadge = null;
            target.tag_group = null;
            target.tag_group_ = null;
            target.ll_knowledge = null;
            target.tv_pinglun = null;
            target.tv_zan = null;
            target.rl_res_update = null;
            target.tv_to_Update = null;
            target.rl_zhishidian = null;
            target.img_arrows = null;

            // The anonymous listeners capture target, so removing them stops the views from
            // keeping the activity reachable.
            rlBackResourcedetailView.setOnClickListener(null);
            rlBackResourcedetailView = null;
            rlShowpopuView.setOnClickListener(null);
            rlShowpopuView = null;
            llZanView.setOnClickListener(null);
            llZanView = null;
            llCommentView.setOnClickListener(null);
            llCommentView = null;
            tvHuoquView.setOnClickListener(null);
            tvHuoquView = null;
            tvToUpdateView.setOnClickListener(null);
            tvToUpdateView = null;
            imgArrowsView.setOnClickListener(null);
            imgArrowsView = null;

            // Setting target to null last marks the binding as cleared for the guard at the top.
            this.target = null;
        }
    }
}
