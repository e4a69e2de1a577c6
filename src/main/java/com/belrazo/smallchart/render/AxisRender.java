/*
 * Base for axis drawers: each subclass renders through drawGraph and can use textCenter to draw a
 * block of stacked lines centred on a point.
 */
package com.belrazo.smallchart.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * 坐标轴的绘制基类。
 */
public abstract class AxisRender {

    public abstract void drawGraph(Canvas canvas);

    /**
     * 以 point 为中心画多行文字：各行竖直居中排开，水平按 align 对齐到 point.x。
     */
    protected void textCenter(String[] strings, Paint paint, Canvas canvas, PointF point, Paint.Align align) {
        paint.setTextAlign(align);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float lineHeight = fontMetrics.bottom - fontMetrics.top;
        int length = strings.length;
        // 第一行基线：整块文字的中线落在 point.y
        float baseline = point.y - lineHeight * length / 2f - fontMetrics.top;
        // Lines are lineHeight apart. For example, two lines of height 20 centred at y 100 get
        // baselines 80−top and 100−top. A null entry is skipped but keeps its row.
        for (int i = 0; i < length; i++) {
            if (strings[i] != null) {
                canvas.drawText(strings[i], point.x, baseline + i * lineHeight, paint);
            }
        }
    }
}
