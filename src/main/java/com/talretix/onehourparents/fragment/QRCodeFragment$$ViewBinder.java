/*
 * Binds the five view fields of QRCodeFragment by id from a source view through a Butter Knife
 * Finder, and clears them again on unbind. bind hands the work to an InnerUnbinder: its
 * constructor does the lookups, and it keeps the target so that unbind can null the same fields
 * later.
 */
package com.talretix.onehourparents.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.view.CircleImageView;

public class QRCodeFragment$$ViewBinder<T extends QRCodeFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends QRCodeFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required, so a missing id or a view of another type fails here. The
            // quoted field name goes into that error message.
            target.saosaoHead = finder.findRequiredViewAsType(source, R.id.saosao_head, "field 'saosaoHead'", CircleImageView.class);
            target.saosaoName = finder.findRequiredViewAsType(source, R.id.saosao_name, "field 'saosaoName'", TextView.class);
            target.saosaoChildSexImg = finder.findRequiredViewAsType(source, R.id.saosao_child_sex_img, "field 'saosaoChildSexImg'", ImageView.class);
            target.saosaoMsg = finder.findRequiredViewAsType(source, R.id.saosao_msg, "field 'saosaoMsg'", TextView.class);
            target.ivSaosao = finder.findRequiredViewAsType(source, R.id.iv_saosao, "field 'ivSaosao'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target is set to null at the end of unbind, so calling unbind a second time ends
            // here with an exception rather than silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.saosaoHead = null;
            target.saosaoName = null;
            target.saosaoChildSexImg = null;
            target.saosaoMsg = null;
            target.ivSaosao = null;

            this.target = null;
        }
    }
}
