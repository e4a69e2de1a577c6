/*
 * View counterpart with two no-argument steps, neither returning a value.
 */
package com.talretix.onehourparents.interfaces;

public interface IXuanZeTiView {
    void loadData();

    void initWebViewSetting();
}
