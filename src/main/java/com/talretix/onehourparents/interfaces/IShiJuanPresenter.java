/*
 * Presenter contract for fetching, saving and marking work by id. Some methods are void and others
 * return a String, so callers of the latter get a value from the call itself.
 */
package com.talretix.onehourparents.interfaces;

import com.talretix.onehourparents.bean.DatiXiangqingInfo;
import com.talretix.onehourparents.bean.UploadFileInfo;

import java.util.ArrayList;
import java.util.List;

public interface IShiJuanPresenter {
    //获取试题或者试卷
    void huoQuShiTiHuoShiJuanQuZuoDa(String id);
    /**
     * Overload that adds a url, two int modes and an answer string to the id-only form.
     */
    void huoQuShiTiHuoShiJuanQuZuoDa(String id, String url, int modeNumber, int zuoDaMode, String daanstr);
    //保存试卷的作答
    void baoCunShiJuanZuoDa(String url, ArrayList<DatiXiangqingInfo> ShiJuanNeedUploadData, String daa);
    //保存试题的作答
    void baoCunShiTiZuoDa(String postUrl, List<UploadFileInfo> list);
    void shiTiHuoShiJuanPiGaiWanCheng(String leiBie, String postUrl,ArrayList<DatiXiangqingInfo> daTiList,int modeNumber);
    /**
     * Compared with IShiJuanHuoShiTiSendReward, the amount here arrives as a String and the count
     * as a boxed Double, with six parameters instead of eight.
     */
    String faBuYueJuanXuanShang(String shiJuanJuanId, String xuanShangMoRenBiaoTi,
                                String xuanShangMoRenMiaoShu, String shangLeiXuanShangJinE1, Double shuLiang, int xuanSHangShiXiao1);
    void huoQuWoDeShiTiZiYuanWeiZuoDaXiangQing(String ziYuanId);
    String huoQuWoDeShiTiZiYuanYiPiYueXiangQing(String ziYuanId);
    //获取悬赏列表
    String huoQuXuanShangLeiXingLieBiao();
    /**
     * Same arguments as IClearPaper's method, except that leiXing is boxed and a String is
     * returned.
     */
    String qingKongZuoDaYuPiGai(String shiJuanginFenId, Integer leiXing);
    void huoQuWoDeShiTiZiYuanDaiPiYueXiangQing(String ziYuanId);
    String huoQuWoDeShiJuanZiYuanDaiPiYueXiangQing(String ziYuanId);
    String huoQuWoDeShiJuanZiYuanYiPiYueXiangQing(String ziYuanId);
}
