/*
 * Presenter contract whose nested callback carries a string on both success and failure.
 */
package com.talretix.onehourparents.interfaces;

public interface IXueXiDanMuLuFuJianXiangQingPresenter {
    interface HuoQuXiangQing {
        void IXueXiDanMuLuFuJianXiangQingSuccess(String res);
        void IXueXiDanMuLuFuJianXiangQingFail(String msg);
    }
    void huoQuXueXiDanMuLuFuJianXiangQingChuLiH5App(String xueXiDanMuLuFuJianId);
}
