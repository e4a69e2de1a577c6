/*
 * Holds one FuJianInfo record as private fields, each with a plain getter and setter, and extends
 * TreeNodeBase while implementing Serializable. No method checks, converts or copies a value;
 * until its setter runs, a String field reads as null, an int field as 0 and the long as 0L. The
 * fields are independent, so setting one never changes another.
 */
package com.talretix.onehourparents.bean;

import com.talretix.onehourparents.utils.treeadapter.bean.TreeNodeBase;

import java.io.Serializable;

public class FuJianInfo extends TreeNodeBase implements Serializable {

    /**
     * Stored as given; no check ties it to any other id field here.
     */
    private String yongYouZheId;
    private int xueDuan;
    /**
     * 附件ID
     */
    private String fuJianId;

    /**
     * 标题
     */
    private String biaoTi;

    /**
     * 资源大小
     */
    private long ziYuanDaXiao;
    /**
     * 我的资源ID
     */
    private String woDeZiYuanId;

    /**
     * 查看状态
     */
    private int chaKanZhuangTai;

    /**
     * 出卷答题状态
     */
    private int shiJuanDaTiZhuangTai;

    /**
     * An int flag with no constraint here, so any int, not only 0 or 1, can be set.
     */
    private int shiFouZipH5BiaoZhi;
    /**
     * 百度文档ID
     */
    private String baiDuYunDocId;
    /**
     * Not transient, so Java serialization writes it together with the other fields.
     */
    private String token;
    private String host;
    /**
     * 文档页数
     */
    private int baiDuYunDocPageCount;

    /**
     * Kept as text; nothing here parses it or checks that it is well formed.
     */
    private String waiBuLianJieUrl;

    private String tuoZhanMing;

    private String chuangJianShiJian;

    /**
     * An int here while nianJi is a String, so the two are read and compared in different ways.
     */
    private int xueKe;

    private String ziYuanLuJing;
    /**
     * Defaults to 0 when unset, which a caller cannot tell from a stored 0.
     */
    private int leiXing;
    private String kaoLaZiYuanId;
    private String nianJi;

    /**
     * Stored as given, and stays null until setQiniuPersistentId runs.
     */
    private String qiniuPersistentId;

    private String shiPinLuJing;

    /**
     * Only stored; nothing in this type orders records by it, so any sorting is up to the caller.
     */
    private int shunXu;

    public String getYongYouZheId() {
        return yongYouZheId;
    }

    public void setYongYouZheId(String yongYouZheId) {
        this.yongYouZheId = yongYouZheId;
    }

    public int getXueDuan() {
        return xueDuan;
    }

    public void setXueDuan(int xueDuan) {
        this.xueDuan = xueDuan;
    }

    /**
     * Returns 0 for a record whose shunXu was never set, so unset records sort alongside ones set
     * to 0.
     */
    public int getShunXu() {
        return shunXu;
    }

    public void setShunXu(int shunXu) {
        this.shunXu = shunXu;
    }

    public String getShiPinLuJing() {
        return shiPinLuJing;
    }

    public void setShiPinLuJing(String shiPinLuJing) {
        this.shiPinLuJing = shiPinLuJing;
    }

    public String getQiniuPersistentId() {
        return qiniuPersistentId;
    }

    public void setQiniuPersistentId(String qiniuPersistentId) {
        this.qiniuPersistentId = qiniuPersistentId;
    }

    public String getNianJi() {
        return nianJi;
    }

    public void setNianJi(String nianJi) {
        this.nianJi = nianJi;
    }

    public String getKaoLaZiYuanId() {
        return kaoLaZiYuanId;
    }

    public void setKaoLaZiYuanId(String kaoLaZiYuanId) {
        this.kaoLaZiYuanId = kaoLaZiYuanId;
    }

    public int getLeiXing() {
        return leiXing;
    }

    public void setLeiXing(int leiXing) {
        this.leiXing = leiXing;
    }

    public String getZiYuanLuJing() {
        return ziYuanLuJing;
    }

    public void setZiYuanLuJing(String ziYuanLuJing) {
        this.ziYuanLuJing = ziYuanLuJing;
    }

    public int getXueKe() {
        return xueKe;
    }

    public void setXueKe(int xueKe) {
        this.xueKe = xueKe;
    }

    public String getChuangJianShiJian() {
        return chuangJianShiJian;
    }

    public void setChuangJianShiJian(String chuangJianShiJian) {
        this.chuangJianShiJian = chuangJianShiJian;
    }

    public String getTuoZhanMing() {
        return tuoZhanMing;
    }

    public void setTuoZhanMing(String tuoZhanMing) {
        this.tuoZhanMing = tuoZhanMing;
    }

    public String getWaiBuLianJieUrl() {
        return waiBuLianJieUrl;
    }

    public void setWaiBuLianJieUrl(String waiBuLianJieUrl) {
        this.waiBuLianJieUrl = waiBuLianJieUrl;
    }

    public String getFuJianId() {
        return fuJianId;
    }

    public void setFuJianId(String fuJianId) {
        this.fuJianId = fuJianId;
    }

    public String getBiaoTi() {
        return biaoTi;
    }

    public void setBiaoTi(String biaoTi) {
        this.biaoTi = biaoTi;
    }

    public long getZiYuanDaXiao() {
        return ziYuanDaXiao;
    }

    /**
     * Accepts any long, including negative values.
     */
    public void setZiYuanDaXiao(long ziYuanDaXiao) {
        this.ziYuanDaXiao = ziYuanDaXiao;
    }

    public String getWoDeZiYuanId() {
        return woDeZiYuanId;
    }

    public void setWoDeZiYuanId(String woDeZiYuanId) {
        this.woDeZiYuanId = woDeZiYuanId;
    }

    public int getShiJuanDaTiZhuangTai() {
        return shiJuanDaTiZhuangTai;
    }

    public void setShiJuanDaTiZhuangTai(int shiJuanDaTiZhuangTai) {
        this.shiJuanDaTiZhuangTai = shiJuanDaTiZhuangTai;
    }

    public int getShiFouZipH5BiaoZhi() {
        return shiFouZipH5BiaoZhi;
    }

    public void setShiFouZipH5BiaoZhi(int shiFouZipH5BiaoZhi) {
        this.shiFouZipH5BiaoZhi = shiFouZipH5BiaoZhi;
    }

    public String getBaiDuYunDocId() {
        return baiDuYunDocId;
    }

    public void setBaiDuYunDocId(String baiDuYunDocId) {
        this.baiDuYunDocId = baiDuYunDocId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Returns 0 until set, the same as a stored 0.
     */
    public int getBaiDuYunDocPageCount() {
        return baiDuYunDocPageCount;
    }

    public void setBaiDuYunDocPageCount(int baiDuYunDocPageCount) {
        this.baiDuYunDocPageCount = baiDuYunDocPageCount;
    }

    public int getChaKanZhuangTai() {
        return chaKanZhuangTai;
    }

    /**
     * Stores any int as given, with no check against a known set of states.
     */
    public void setChaKanZhuangTai(int chaKanZhuangTai) {
        this.chaKanZhuangTai = chaKanZhuangTai;
    }
}
