/*
 * Declares a source that produces a Bitmap when given a Context.
 */
package com.talretix.onehourparents.image;

import android.content.Context;
import android.graphics.Bitmap;

public interface SmartImage {
    Bitmap getBitmap(Context context);
}
