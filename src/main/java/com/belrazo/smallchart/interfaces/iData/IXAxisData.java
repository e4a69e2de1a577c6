/*
 * Describes all that is needed to lay out and draw an X axis: colour, text size, line width, value
 * range, tick step, decimals, pixel scale and labelled ticks.
 */
package com.belrazo.smallchart.interfaces.iData;

import com.belrazo.smallchart.data.LevelPoint;

import java.util.List;

/**
 * X 轴：样式、刻度范围与间隔、轴长与每单位的像素数，以及各刻度的名字。
 */
public interface IXAxisData {

    int getColor();

    float getTextSize();

    float getPaintWidth();

    int getDecimalPlaces();

    List<LevelPoint> getLevelList();

    float getAxisLength();

    float getMinimum();

    float getMaximum();

    float getInterval();

    /** 每个数值单位对应的像素 */
    float getAxisScale();
}
