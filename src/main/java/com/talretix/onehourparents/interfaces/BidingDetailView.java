/*
 * View side of the same four requests. Its methods mirror BidingDetailCallBack one to one, so a
 * presenter can forward each result directly.
 */
package com.talretix.onehourparents.interfaces;

public interface BidingDetailView {
    void yueJuanXuanShangShiFouGuoQiSuccess(String res);

    void yueJuanXuanShangShiFouGuoQiFail();


    void xuanShangCheBiaoSuccess(String res);

    void xuanShangCheBiaoFail();

    void quXiaoXuanShangNewSuccess(String res);

    void quXiaoXuanShangNewFail();

    void huoQuXuanShangXiangQingSuccess(String res);

    void huoQuXuanShangXiangQingFail();
}
