/*
 * Presenter contract for four requests that each take a yueJuanId. In the nested callback, each
 * request has a Success method receiving the raw response string and a Fail method that takes no
 * arguments.
 */
package com.talretix.onehourparents.interfaces;

public interface BidingDetailPresenter {
    interface BidingDetailCallBack {
        //*************************************查看试卷ID是否过期****************************************
        void yueJuanXuanShangShiFouGuoQiSuccess(String res);

        void yueJuanXuanShangShiFouGuoQiFail();


        //*************************************悬赏检测*************************************************
        void xuanShangCheBiaoSuccess(String res);

        void xuanShangCheBiaoFail();


        //*************************************悬赏取消*************************************************
        void quXiaoXuanShangNewSuccess(String res);
        void quXiaoXuanShangNewFail();

        //******************************************获取悬赏详情********************************************
        void huoQuXuanShangXiangQingSuccess(String res);
        void huoQuXuanShangXiangQingFail();
    }
    /**
     * Here leiXing is a boxed Integer, while xuanShangCheBiao takes a plain int, so only this call
     * can receive null.
     */
    void yueJuanXuanShangShiFouGuoQi(String yueJuanId, Integer leiXing);
    void xuanShangCheBiao(String yueJuanId, int leiXing);

    void quXiaoXuanShangNew(String yueJuanId);

    void huoQuXuanShangXiangQing(String yueJuanId, int xuanShangJinE, int pageIndex, int pageSize);

}
