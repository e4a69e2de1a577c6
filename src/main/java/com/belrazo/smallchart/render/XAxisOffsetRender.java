/*
 * Draws an x axis as a line of getAxisLength starting at the origin, then one text label for each
 * step of interval from minimum up to maximum. Each label is the name of the matching LevelPoint
 * from the level list taken in the constructor. Each label is shifted by half a step so it sits
 * between tick positions.
 */
package com.belrazo.smallchart.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.belrazo.smallchart.data.LevelPoint;
import com.belrazo.smallchart.interfaces.iData.IXAxisData;

import java.text.NumberFormat;
import java.util.List;

public class XAxisOffsetRender extends AxisRender {

    private Paint mPaint = new Paint();
    private LevelPoint mPoint = new LevelPoint();
    private IXAxisData xAxisData;
    private NumberFormat numberFormat;
    List<LevelPoint> mPointArrayList;

    public XAxisOffsetRender(IXAxisData xAxisData) {
        this.xAxisData = xAxisData;
        mPaint.setColor(xAxisData.getColor());
        mPaint.setTextSize(xAxisData.getTextSize());
        mPaint.setStrokeWidth(xAxisData.getPaintWidth());

        numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(xAxisData.getDecimalPlaces());
        mPointArrayList = xAxisData.getLevelList();
    }

    @Override
    public void drawGraph(Canvas canvas) {
        // Labels switch the paint to grey, so the axis color has to be set again at the start of
        // each draw.
        mPaint.setColor(xAxisData.getColor());
        canvas.drawLine(0, 0, xAxisData.getAxisLength(), 0, mPaint);
        //画各个X轴值
        int i = 0;
        // Example: minimum 0, maximum 10 and interval 2 give i from 0 to 5, so six labels are
        // drawn, reading level list entries 0 to 5.
        while ((xAxisData.getInterval() * i + xAxisData.getMinimum()) <= xAxisData.getMaximum()) {
            canvas.save();
            canvas.scale(1, -1);
            canvas.translate(xAxisData.getInterval() * xAxisData.getAxisScale() / 2, 0);
            float TextPathX = xAxisData.getInterval() * i * xAxisData.getAxisScale();
            float TextPathY = mPaint.descent() + mPaint.ascent() - xAxisData.getAxisLength() / 100;
            mPoint.x = TextPathX;
            mPoint.y = -TextPathY;
            mPaint.setColor(0xFF999999);
            if (mPointArrayList != null) {
                textCenter(new String[]{mPointArrayList.get(i).getName()}, mPaint, canvas, mPoint, Paint.Align.CENTER);
            }

            canvas.restore();
            i++;
        }
    }
}
