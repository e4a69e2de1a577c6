/*
 * ButterKnife binder for SaosaoActivity. bind creates an InnerUnbinder whose constructor looks up
 * six views by id and stores them in the activity's fields, and unbind sets those fields back to
 * null.
 */
package com.talretix.weishiparent.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.ruanko.R;

@SuppressWarnings("unchecked")
public class SaosaoActivity$$ViewBinder<T extends com.talretix.weishiparent.activity.SaosaoActivity>
        implements butterknife.internal.ViewBinder<T> {
    /**
     * Binding happens at once in the InnerUnbinder constructor; the returned object only undoes
     * it.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.talretix.weishiparent.activity.SaosaoActivity>
            implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType throws when the id is missing or the view has a different
            // type; the quoted field name goes into that error message.
            target.saosaoHead = finder.findRequiredViewAsType(source, R.id.saosao_head, "field 'saosaoHead'", CircleImageView.class);
            target.saosaoName = finder.findRequiredViewAsType(source, R.id.saosao_name, "field 'saosaoName'", TextView.class);
            target.saosaoChildSexImg = finder.findRequiredViewAsType(source, R.id.saosao_child_sex_img, "field 'saosaoChildSexImg'", ImageView.class);
            target.saosaoMsg = finder.findRequiredViewAsType(source, R.id.saosao_msg, "field 'saosaoMsg'", TextView.class);
            target.ivSaosao = finder.findRequiredViewAsType(source, R.id.iv_saosao, "field 'ivSaosao'", ImageView.class);
            target.mTv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'mTv_type'", TextView.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // A second unbind throws, because the first one clears target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.saosaoHead = null;
            target.saosaoName = null;
            target.saosaoChildSexImg = null;
            target.saosaoMsg = null;
            target.ivSaosao = null;
            target.mTv_type = null;

            // Clearing target marks this unbinder as used and releases the activity.
            this.target = null;
        }
    }
}
