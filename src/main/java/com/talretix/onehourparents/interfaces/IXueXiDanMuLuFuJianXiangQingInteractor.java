/*
 * Takes an id and the presenter's callback. Since it returns nothing, results come back through
 * that callback.
 */
package com.talretix.onehourparents.interfaces;

public interface IXueXiDanMuLuFuJianXiangQingInteractor {
    void huoQuXueXiDanMuLuFuJianXiangQingChuLiH5App(String xueXiDanMuLuFuJianId, IXueXiDanMuLuFuJianXiangQingPresenter.HuoQuXiangQing huoQuXiangQing);
}
