package com.belrazo.smallchart.data;

import com.belrazo.smallchart.interfaces.iData.IChartData;

/**
 * 各种图表数据的基类。
 */
public abstract class ChartData implements IChartData {
}
