/*
 * View methods mirroring the nested callback, so results forward one to one.
 */
package com.talretix.onehourparents.interfaces;

public interface TestReportView {
    void huoQuZiYuanCePingBaoGaoSuccess(String res);
    void huoQuZiYuanCePingBaoGaoFail();
}
