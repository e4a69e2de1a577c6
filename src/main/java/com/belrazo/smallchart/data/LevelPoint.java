/*
 * A PointF that also carries a public name, used as a labelled point.
 */
package com.belrazo.smallchart.data;

import android.graphics.PointF;

/**
 * 图上的一个点，带名字（如 X 轴上的刻度名）。
 */
public class LevelPoint extends PointF {

    public String name;

    public String getName() {
        return name;
    }
}
