/*
 * Sends a clear request for one resource and reports the server reply to an IClearPaperView.
 * qingKongZuoDaYuPiGai posts two form fields through NetUtils. The single handler created in the
 * constructor is reused for every call, and it passes the raw reply string to clearSuccess or
 * calls clearFail on failure.
 */
package com.talretix.onehourparents.interfaceimpl;

import com.talretix.onehourparents.interfaces.IClearPaper;
import com.talretix.onehourparents.interfaces.IClearPaperView;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.NetUtils;
import com.loopj.android.http.RequestParams;

public class IClearPaperImpl implements IClearPaper {
    IClearPaperView iClearPaperView;
    ClearePaperJsonHttpResponseHandler clearePaperJsonHttpResponseHandler;

    public IClearPaperImpl(IClearPaperView iClearPaperView) { // 清空作答回调
        this.iClearPaperView = iClearPaperView;
        this.clearePaperJsonHttpResponseHandler = new ClearePaperJsonHttpResponseHandler();

    }

    @Override
    public void qingKongZuoDaYuPiGai(String woDeZiYuanId, int caoZuoLeiXing) {
        RequestParams params = new RequestParams();
        params.put("woDeZiYuanId", woDeZiYuanId);
        // caoZuoLeiXing goes to the server under the key qingKongBiaoZhi, not under its own name.
        params.put("qingKongBiaoZhi", caoZuoLeiXing);
        NetUtils.doPost(CommLinUtils.qingKongZuoDaYuPiGai, params,
                clearePaperJsonHttpResponseHandler);

    }

    /**
     * As an inner class it reads the outer iClearPaperView field only when each reply arrives, so
     * a null view drops the reply without notice. Upload progress is ignored.
     */
    public class ClearePaperJsonHttpResponseHandler implements HttpCallBack {

        @Override
        public void onOk(String t) {
            if (iClearPaperView != null) {
                iClearPaperView.clearSuccess(t);
            }
        }

        @Override
        public void onProgress(int bytesWritten, int totalSize) {

        }

        @Override
        public void onFail(String strMsg, Throwable t) {
            if (iClearPaperView != null) {
                iClearPaperView.clearFail();
            }

        }


    }

}
