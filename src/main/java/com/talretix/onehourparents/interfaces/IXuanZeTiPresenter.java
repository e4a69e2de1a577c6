/*
 * Two no-argument presenter steps, neither with a result callback.
 */
package com.talretix.onehourparents.interfaces;

public interface IXuanZeTiPresenter {
    void loadData();

    void webViewSettring();
}
