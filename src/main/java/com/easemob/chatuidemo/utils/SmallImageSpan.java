/*
 * Image span that offers every ImageSpan constructor form and forwards each one unchanged to the
 * superclass; only getDrawable is overridden. Whatever source the span was built from, the
 * drawable it returns has its bounds set 10 pixels smaller than its intrinsic width and height.
 */
package com.easemob.chatuidemo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

public class SmallImageSpan extends ImageSpan {

    public SmallImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public SmallImageSpan(Bitmap b) {
        super(b);
    }

    public SmallImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public SmallImageSpan(Bitmap b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public SmallImageSpan(Context context, Uri uri) {
        super(context, uri);
    }

    public SmallImageSpan(Context context, Uri uri, int verticalAlignment) {
        super(context, uri, verticalAlignment);
    }

    public SmallImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public SmallImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    public SmallImageSpan(Drawable d, String source) {
        super(d, source);
    }

    public SmallImageSpan(Drawable d, String source, int verticalAlignment) {
        super(d, source, verticalAlignment);
    }

    public SmallImageSpan(Drawable b) {
        super(b);
    }

    public SmallImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    @Override
    public Drawable getDrawable() {
        Drawable drawable = super.getDrawable();
        // Bounds start at 0,0, so a 48 by 48 drawable gets bounds of 38 by 38 and is drawn that
        // much smaller; the bounds are set again on every call.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() - 10, drawable.getIntrinsicHeight() - 10);
        return drawable;
    }
}
