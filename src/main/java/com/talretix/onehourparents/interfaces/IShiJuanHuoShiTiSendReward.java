/*
 * Two requests. The publishing request takes a double amount and three boxed Integers that may be
 * null, and the other request takes no arguments.
 */
package com.talretix.onehourparents.interfaces;

public interface IShiJuanHuoShiTiSendReward {
    void faBuYueJuanXuanShang(String shiJuanJuanId, String xuanShangMoRenBiaoTi,
                              String xuanShangMoRenMiaoShu, double shangLeiXuanShangJinE, int shuLiang, Integer xuanShangShiXiao,
                              Integer laoShiId, Integer xuanShangLeiXing);

    void huoQuWoDeYuE();
}
