/*
 * Mutable record of one picture: its path, an optional Bitmap and a selected flag.
 */
package com.talretix.weidianstudent.bean;

import android.graphics.Bitmap;

/** A picked or taken picture. */
public class ImageItem {
    /**
     * Public as well as behind getter and setter, so code can change it directly without going
     * through setImagePath.
     */
    public String imagePath;
    /**
     * Holds a reference only; nothing here recycles the Bitmap or frees its memory.
     */
    private Bitmap bitmap;
    private boolean selected;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
