/*
 * Posts a resource id to the endpoint held in CommLinUtils.fenXiangCePingBaoGao and hands the HTTP
 * result to the presenter's callback. The model keeps one handler instance. The method stores the
 * caller's callback on that handler before doPost sends the request, so the handler's callback
 * field always holds the most recent caller's callback.
 */
package com.talretix.onehourparents.interfaceimpl;

import com.talretix.onehourparents.interfaces.TestReportModel;
import com.talretix.onehourparents.interfaces.TestReportPresenter;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.NetUtils;
import com.loopj.android.http.RequestParams;

public class TestReportModelImpl implements TestReportModel {
    @Override
    public void huoQuZiYuanCePingBaoGao(String woDeZiYuanId, TestReportPresenter.HuoQuZiYuanCePingBaoGao huoQuZiYuanCePingBaoGaoInterface) {
        huoQuZiYuanCePingBaoGaoJsonHttpResponseHandler.huoQuZiYuanCePingBaoGaoInterface = huoQuZiYuanCePingBaoGaoInterface;
        RequestParams params = new RequestParams();
        // The form field is named woDeZiYuanId, the same name the method parameter uses.
        params.put("woDeZiYuanId",woDeZiYuanId);
        NetUtils.doPost(CommLinUtils.fenXiangCePingBaoGao, params, huoQuZiYuanCePingBaoGaoJsonHttpResponseHandler);
    }
    HuoQuZiYuanCePingBaoGaoJsonHttpResponseHandler huoQuZiYuanCePingBaoGaoJsonHttpResponseHandler = new HuoQuZiYuanCePingBaoGaoJsonHttpResponseHandler();

    private static final class HuoQuZiYuanCePingBaoGaoJsonHttpResponseHandler implements HttpCallBack {
        public TestReportPresenter.HuoQuZiYuanCePingBaoGao huoQuZiYuanCePingBaoGaoInterface;
        @Override
        public void onOk(String res) {
            huoQuZiYuanCePingBaoGaoInterface.huoQuZiYuanCePingBaoGaoSuccess(res);
        }

        @Override
        public void onFail(String res, Throwable e) {
            // The error text and throwable are dropped, and the callback gets no detail.
            huoQuZiYuanCePingBaoGaoInterface.huoQuZiYuanCePingBaoGaoFail();
        }

        @Override
        public void onProgress(int currentBytes, int totalBytes) {

        }
    }


}
