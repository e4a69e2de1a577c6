package com.belrazo.smallchart.interfaces.iData;

/**
 * 图表数据的共同类型。
 */
public interface IChartData {
}
