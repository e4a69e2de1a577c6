/*
 * Presenter that sends a request keyed by an id to an interactor and relays the result to the view
 * it was given at construction. The constructor builds its own interactor, so each presenter owns
 * one. Each request registers a callback whose two methods pass the message string to the matching
 * view method unchanged.
 */
package com.talretix.onehourparents.interfaceimpl;

import com.talretix.onehourparents.interfaces.IXueXiDanMuLuFuJianXiangQingInteractor;
import com.talretix.onehourparents.interfaces.IXueXiDanMuLuFuJianXiangQingPresenter;
import com.talretix.onehourparents.interfaces.IXueXiDanMuLuFuJianXiangQingView;

public class IXueXiDanMuLuFuJianXiangQingPresenterImpl implements IXueXiDanMuLuFuJianXiangQingPresenter {

    private IXueXiDanMuLuFuJianXiangQingInteractor iXueXiDanMuLuFuJianXiangQingInteractor;
    private IXueXiDanMuLuFuJianXiangQingView iXueXiDanMuLuFuJianXiangQingView;

    public IXueXiDanMuLuFuJianXiangQingPresenterImpl(IXueXiDanMuLuFuJianXiangQingView iXueXiDanMuLuFuJianXiangQingView) {
        this.iXueXiDanMuLuFuJianXiangQingInteractor = new IXueXiDanMuLuFuJianXiangQingInteractorImpl();
        this.iXueXiDanMuLuFuJianXiangQingView = iXueXiDanMuLuFuJianXiangQingView;
    }

    @Override
    public void huoQuXueXiDanMuLuFuJianXiangQingChuLiH5App(String xueXiDanMuLuFuJianId) {
        // Each call passes a new callback. The id is handed on as given, with no check for null or
        // empty.
        iXueXiDanMuLuFuJianXiangQingInteractor.huoQuXueXiDanMuLuFuJianXiangQingChuLiH5App(xueXiDanMuLuFuJianId, new HuoQuXiangQing() {
            @Override
            public void IXueXiDanMuLuFuJianXiangQingSuccess(String msg) {
                iXueXiDanMuLuFuJianXiangQingView.IXueXiDanMuLuFuJianXiangQingSuccess(msg);
            }

            @Override
            public void IXueXiDanMuLuFuJianXiangQingFail(String msg) {
                iXueXiDanMuLuFuJianXiangQingView.IXueXiDanMuLuFuJianXiangQingFail(msg);
            }
        });
    }
}
