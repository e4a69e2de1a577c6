/*
 * Presenter that asks its model for a report by resource id and forwards either the string result
 * or a bare failure to the view given at construction. The constructor creates the model itself.
 * Each request passes a new callback that reads the view field when the reply arrives.
 */
package com.talretix.onehourparents.interfaceimpl;

import com.talretix.onehourparents.interfaces.TestReportModel;
import com.talretix.onehourparents.interfaces.TestReportPresenter;
import com.talretix.onehourparents.interfaces.TestReportView;

public class TestReportPresenterImpl implements TestReportPresenter {
    TestReportView testReportView;

    public TestReportPresenterImpl(TestReportView testReportView) {
        this.testReportView = testReportView;
        testReportModel = new TestReportModelImpl();
    }

    TestReportModel testReportModel;
    @Override
    public void huoQuZiYuanCePingBaoGao(String woDeZiYuanId) {
        testReportModel.huoQuZiYuanCePingBaoGao(woDeZiYuanId, new HuoQuZiYuanCePingBaoGao() {
            @Override
            public void huoQuZiYuanCePingBaoGaoSuccess(String res) {
                testReportView.huoQuZiYuanCePingBaoGaoSuccess(res);
            }

            @Override
            public void huoQuZiYuanCePingBaoGaoFail() {
                testReportView.huoQuZiYuanCePingBaoGaoFail();
            }
        });
    }
}
