package com.belrazo.smallchart.interfaces.iData;

import com.belrazo.smallchart.data.LevelPoint;

import java.util.ArrayList;

/*折线数据*/
public interface IBarLineCurveData extends IChartData {
    /**填入数据*/
    void setValue(ArrayList<LevelPoint> value);

    /**获得数据集*/
    ArrayList<LevelPoint> getValue();
}
