/*
 * Wires the views of one share row into a ShareAdapter.SceneryHolder. bind returns an
 * InnerUnbinder whose constructor looks up each of the six views by id in the source and stores it
 * on the holder, cast to that field's type. Calling unbind clears those fields and its own
 * reference, so the holder no longer holds the row's views.
 */
package com.talretix.onehourparents.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.weidianstudent.utils.GridViewForScrollView;

public class ShareAdapter$SceneryHolder$$ViewBinder<T extends ShareAdapter.SceneryHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShareAdapter.SceneryHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required; the quoted string names the field in the error raised when the
      // view is missing or of the wrong type.
      target.sceneryItemHead = finder.findRequiredViewAsType(source, R.id.scenery_item_head, "field 'sceneryItemHead'", CircleImageView.class);
      target.sceneryItemName = finder.findRequiredViewAsType(source, R.id.scenery_item_name, "field 'sceneryItemName'", TextView.class);
      target.sceneryItemTime = finder.findRequiredViewAsType(source, R.id.scenery_item_time, "field 'sceneryItemTime'", TextView.class);
      target.sceneryItemContent = finder.findRequiredViewAsType(source, R.id.scenery_item_content, "field 'sceneryItemContent'", TextView.class);
      target.sceneryItemPhotoGv = finder.findRequiredViewAsType(source, R.id.scenery_item_photo_gv, "field 'sceneryItemPhotoGv'", GridViewForScrollView.class);
      target.imageShareOnly = finder.findRequiredViewAsType(source, R.id.image_share_only, "field 'imageShareOnly'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A cleared target means unbind has already run, so a second call fails here instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.sceneryItemHead = null;
      target.sceneryItemName = null;
      target.sceneryItemTime = null;
      target.sceneryItemContent = null;
      target.sceneryItemPhotoGv = null;
      target.imageShareOnly = null;

      this.target = null;
    }
  }
}
