/*
 * Presenter contract whose nested failure callback carries no detail, so callers learn only that
 * the request failed.
 */
package com.talretix.onehourparents.interfaces;

public interface TestReportPresenter {
    interface HuoQuZiYuanCePingBaoGao {
        void huoQuZiYuanCePingBaoGaoSuccess(String res);
        void huoQuZiYuanCePingBaoGaoFail();
    }
    void huoQuZiYuanCePingBaoGao(String woDeZiYuanId);
}
