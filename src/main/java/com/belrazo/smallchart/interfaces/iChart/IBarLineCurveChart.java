/*
 * Contract for two-axis charts: setters for the x level names and for each axis unit string, plus
 * one compute method per axis.
 */
package com.belrazo.smallchart.interfaces.iChart;

import com.belrazo.smallchart.data.LevelPoint;

import java.util.List;

public interface IBarLineCurveChart {
    void setXLevelNameList(List<LevelPoint> pointList);

    void setXAxisUnit(String unit);

    void setYAxisUnit(String unit);

    void computeXAxis();

    void computeYAxis();
}
