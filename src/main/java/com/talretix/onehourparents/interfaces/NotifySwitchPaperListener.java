/*
 * Listener with several switch variants keyed by juanId, one of which takes an int type, plus a
 * status string and four info strings.
 */
package com.talretix.onehourparents.interfaces;

public  interface NotifySwitchPaperListener {
    void switchPaper(String juanId);
    void switchPaper2(String juanId);
    void switchPaper3(String juanId);
    void  commonSwitcher(String juanId,int type);
    void daSanZhuangTai(String daSanZhuangTai);
    void notifyPrade(String choiseInfo, String multyInfo, String  judgeInfo, String  completionInfo);
}
