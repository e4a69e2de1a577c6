/*
 * Model contract: fetch by id, answering through the presenter's nested callback.
 */
package com.talretix.onehourparents.interfaces;

public interface TestReportModel {
    void huoQuZiYuanCePingBaoGao(String woDeZiYuanId, TestReportPresenter.HuoQuZiYuanCePingBaoGao huoQuZiYuanCePingBaoGaoInterface);
}
