/*
 * Chart data that keeps one ArrayList of LevelPoint; setValue stores the given list reference and
 * getValue returns that same reference.
 */
package com.belrazo.smallchart.data;

import com.belrazo.smallchart.interfaces.iData.IBarLineCurveData;

import java.util.ArrayList;

public class BarLineCurveData extends ChartData implements IBarLineCurveData {

    protected ArrayList<LevelPoint> value;

    public void setValue(ArrayList<LevelPoint> value) {
        this.value = value;
    }

    public ArrayList<LevelPoint> getValue() {
        return this.value;
    }
}
