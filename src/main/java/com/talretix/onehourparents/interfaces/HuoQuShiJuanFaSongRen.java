/*
 * Callback pair: the raw response string on success, nothing on failure.
 */
package com.talretix.onehourparents.interfaces;

public interface HuoQuShiJuanFaSongRen {
    void huoQuShiJuanFaSongRenSuccess(String res);
    void huoQuShiJuanFaSongRenFail();
}
