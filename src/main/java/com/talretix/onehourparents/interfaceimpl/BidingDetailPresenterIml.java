/*
 * Passes requests from a BidingDetailView to a BidingDetailInteractor and passes the interactor's
 * results back. This class is both the presenter and the interactor's callback. Each request
 * method forwards its arguments unchanged, and each Success or Fail callback hands the JSON
 * string, or nothing, to the view method of the same name.
 */
package com.talretix.onehourparents.interfaceimpl;

import com.talretix.onehourparents.interfaces.BidingDetailPresenter;
import com.talretix.onehourparents.interfaces.BidingDetailView;
import com.talretix.onehourparents.model.asymodel.BidingDetailInteractor;

public class BidingDetailPresenterIml implements BidingDetailPresenter,BidingDetailPresenter.BidingDetailCallBack{
    BidingDetailView bidingDetailView;
    BidingDetailInteractor   bidingDetailInteractor;
    /**
     * The view is stored before the interactor is built with this object as its callback, so any
     * callback that arrives once construction returns already finds the view.
     */
    public BidingDetailPresenterIml(BidingDetailView bidingDetailView) {
        this.bidingDetailView=bidingDetailView;
        this.bidingDetailInteractor = new BidingDetailInteractor(this);
    }

    @Override
    public void huoQuXuanShangXiangQing(String xuanShangId, int yeMa, int meiYeShuLiang, int yueJuanLeiXing) {
        bidingDetailInteractor.huoQuXuanShangXiangQing(xuanShangId, yeMa, meiYeShuLiang, yueJuanLeiXing);
    }

    @Override
    public void xuanShangCheBiao(String xuanShangId, int baoMingLeiXing) {
        bidingDetailInteractor.xuanShangCheBiao(xuanShangId, baoMingLeiXing);
    }

    @Override
    public void quXiaoXuanShangNew(String xuanShangId) {
        bidingDetailInteractor.quXiaoXuanShangNew(xuanShangId);
    }

    @Override
    public void yueJuanXuanShangShiFouGuoQi(String xuanShangId, Integer i) {


        // The boxed Integer is passed on as it is, and a null value reaches the interactor
        // unchanged.
        bidingDetailInteractor.yueJuanXuanShangShiFouGuoQi(xuanShangId, i);
    }

    @Override
    public void huoQuXuanShangXiangQingSuccess(String json) {

        bidingDetailView.huoQuXuanShangXiangQingSuccess(json);
    }

    @Override
    public void huoQuXuanShangXiangQingFail() {
        bidingDetailView.huoQuXuanShangXiangQingFail();
    }

    @Override
    public void xuanShangCheBiaoSuccess(String json) {
        bidingDetailView.xuanShangCheBiaoSuccess(json);
    }

    @Override
    public void xuanShangCheBiaoFail() {
        bidingDetailView.xuanShangCheBiaoFail();
    }

    @Override
    public void quXiaoXuanShangNewSuccess(String json) {
        bidingDetailView.quXiaoXuanShangNewSuccess(json);
    }

    @Override
    public void quXiaoXuanShangNewFail() {
        bidingDetailView.quXiaoXuanShangNewFail();
    }

    @Override
    public void yueJuanXuanShangShiFouGuoQiSuccess(String json) {
        bidingDetailView.yueJuanXuanShangShiFouGuoQiSuccess(json);
    }

    @Override
    public void yueJuanXuanShangShiFouGuoQiFail() {
        bidingDetailView.yueJuanXuanShangShiFouGuoQiFail();
    }
}
