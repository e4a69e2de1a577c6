/*
 * View methods matching the nested callback, so results forward unchanged.
 */
package com.talretix.onehourparents.interfaces;

public interface IXueXiDanMuLuFuJianXiangQingView {
    void IXueXiDanMuLuFuJianXiangQingSuccess(String msg);
    void IXueXiDanMuLuFuJianXiangQingFail(String msg);

}
