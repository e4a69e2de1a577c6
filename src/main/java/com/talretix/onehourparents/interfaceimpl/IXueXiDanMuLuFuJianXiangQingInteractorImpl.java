/*
 * Posts xueXiDanMuLuFuJianId to the huoQuXueXiDanMuLuFuJianXiangQingChuLiH5App endpoint through
 * NetUtils.doPost. An anonymous HttpCallBack passes the raw reply text, unparsed, to the given
 * HuoQuXiangQing: to its success method on onOk, and to its fail method on onFail. Progress
 * updates are ignored.
 */
package com.talretix.onehourparents.interfaceimpl;

import com.talretix.onehourparents.interfaces.IXueXiDanMuLuFuJianXiangQingInteractor;
import com.talretix.onehourparents.interfaces.IXueXiDanMuLuFuJianXiangQingPresenter;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.NetUtils;
import com.loopj.android.http.RequestParams;

public class IXueXiDanMuLuFuJianXiangQingInteractorImpl implements IXueXiDanMuLuFuJianXiangQingInteractor {
    @Override
    public void huoQuXueXiDanMuLuFuJianXiangQingChuLiH5App(String xueXiDanMuLuFuJianId,
                                                            final IXueXiDanMuLuFuJianXiangQingPresenter.HuoQuXiangQing huoQuXiangQing) {
        RequestParams params = new RequestParams();
        params.put("xueXiDanMuLuFuJianId", xueXiDanMuLuFuJianId);
        // huoQuXiangQing is declared final so that the anonymous callback can capture it.
        NetUtils.doPost(CommLinUtils.huoQuXueXiDanMuLuFuJianXiangQingChuLiH5App, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                huoQuXiangQing.IXueXiDanMuLuFuJianXiangQingSuccess(json);
            }

            @Override
            public void onFail(String json, Throwable error) {
                // The Throwable is dropped; only the reply text reaches the presenter.
                huoQuXiangQing.IXueXiDanMuLuFuJianXiangQingFail(json);
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }


        });
    }
}
