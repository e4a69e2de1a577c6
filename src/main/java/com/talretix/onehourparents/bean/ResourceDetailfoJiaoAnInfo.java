/*
 * One Serializable record covers several kinds of resource at once. It has common identity and
 * text fields, fields that locate the file, Integer classifiers and counters, and a group of
 * shiJuan-prefixed fields. Fields that do not apply to a given resource simply stay null or 0, and
 * every accessor returns or stores its field unchanged, so nothing here ties the groups together.
 * With no serialVersionUID declared, the JVM derives one from the class's members, so adding or
 * removing a field makes earlier serialized copies unreadable.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;
import java.util.List;

/** Detail of a resource (lesson plan, paper, exercise, document). */
public class ResourceDetailfoJiaoAnInfo implements Serializable {
	/**
	 * These are three separate ids. Nothing here requires any of them to be set, so each may be
	 * null.
	 */
	private String woDeZiYuanId;
	private String ziYuanId;
	private String cePingId;
	private String biaoTi;
	private String miaoShu;
	private String shiTiNeiRong;
	private String ziYuanTuPian;
	private String ziYuanLaiYuan;
	private String zhiShiDianMingChengs;
	/**
	 * Times are kept as text, both here and in the shiJuan fields below; nothing in this class
	 * parses them.
	 */
	private String chuangJianShiJian;
	private String url;
	private String tuoZhanMing;
	/**
	 * These six are boxed, so each is null when absent. Unboxing one into an int throws
	 * NullPointerException.
	 */
	private Integer leiXing;
	private Integer xueDuan;
	private Integer nianJi;
	private Integer xueKe;
	private Integer liuLanRenShu;
	private Integer faSongRenShu;
	/**
	 * These are primitive ints: an absent value reads 0, which cannot be told apart from a real 0.
	 * Any int is accepted, and the class does not restrict the range.
	 */
	private int shiFouXiaJia;
	private int shiFouZipH5BiaoZhi;
	private String baiDuYunDocId;
	/**
	 * This is 0 both when no page count was given and when the count was 0.
	 */
	private int baiDuYunDocPageCount;
	private String host;
	/**
	 * This is a plain, non-transient String field, so Java serialization writes it out with the
	 * rest of the object.
	 */
	private String token;
	/**
	 * This state is a primitive int that defaults to 0, while the next one is an Integer that can
	 * be null.
	 */
	private int shiJuanDaTiZhuangTai;
	private Integer shiJuanDaSanZhuangTai;
	/**
	 * This is Double, not double, so the score can be null. Arithmetic on it unboxes the value and
	 * throws NullPointerException when it is null.
	 */
	private Double shiJuanZongDeFen;
	/**
	 * The name and time fields for each side are independent; setting one does not fill in the
	 * other.
	 */
	private String shiJuanZuoDaRenName;
	private String shiJuanZuoDaShiJian;
	private String shiJuanPiYueRenName;
	private String shiJuanPiYueShiJian;
	/**
	 * Serializing this object also serializes this list and its BiaoQianInfo elements. It fails
	 * with NotSerializableException if any of them is not serializable.
	 */
	private List<BiaoQianInfo> suoShuBiaoQianList;

	public String getWoDeZiYuanId() {
		return woDeZiYuanId;
	}

	public void setWoDeZiYuanId(String woDeZiYuanId) {
		this.woDeZiYuanId = woDeZiYuanId;
	}

	public String getZiYuanId() {
		return ziYuanId;
	}

	public void setZiYuanId(String ziYuanId) {
		this.ziYuanId = ziYuanId;
	}

	public String getCePingId() {
		return cePingId;
	}

	public void setCePingId(String cePingId) {
		this.cePingId = cePingId;
	}

	public String getBiaoTi() {
		return biaoTi;
	}

	public void setBiaoTi(String biaoTi) {
		this.biaoTi = biaoTi;
	}

	public String getMiaoShu() {
		return miaoShu;
	}

	public void setMiaoShu(String miaoShu) {
		this.miaoShu = miaoShu;
	}

	public String getShiTiNeiRong() {
		return shiTiNeiRong;
	}

	public void setShiTiNeiRong(String shiTiNeiRong) {
		this.shiTiNeiRong = shiTiNeiRong;
	}

	public String getZiYuanTuPian() {
		return ziYuanTuPian;
	}

	public void setZiYuanTuPian(String ziYuanTuPian) {
		this.ziYuanTuPian = ziYuanTuPian;
	}

	public String getZiYuanLaiYuan() {
		return ziYuanLaiYuan;
	}

	public void setZiYuanLaiYuan(String ziYuanLaiYuan) {
		this.ziYuanLaiYuan = ziYuanLaiYuan;
	}

	public String getZhiShiDianMingChengs() {
		return zhiShiDianMingChengs;
	}

	public void setZhiShiDianMingChengs(String zhiShiDianMingChengs) {
		this.zhiShiDianMingChengs = zhiShiDianMingChengs;
	}

	public String getChuangJianShiJian() {
		return chuangJianShiJian;
	}

	public void setChuangJianShiJian(String chuangJianShiJian) {
		this.chuangJianShiJian = chuangJianShiJian;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTuoZhanMing() {
		return tuoZhanMing;
	}

	public void setTuoZhanMing(String tuoZhanMing) {
		this.tuoZhanMing = tuoZhanMing;
	}

	public Integer getLeiXing() {
		return leiXing;
	}

	public void setLeiXing(Integer leiXing) {
		this.leiXing = leiXing;
	}

	public Integer getXueDuan() {
		return xueDuan;
	}

	public void setXueDuan(Integer xueDuan) {
		this.xueDuan = xueDuan;
	}

	public Integer getNianJi() {
		return nianJi;
	}

	public void setNianJi(Integer nianJi) {
		this.nianJi = nianJi;
	}

	public Integer getXueKe() {
		return xueKe;
	}

	public void setXueKe(Integer xueKe) {
		this.xueKe = xueKe;
	}

	public Integer getLiuLanRenShu() {
		return liuLanRenShu;
	}

	public void setLiuLanRenShu(Integer liuLanRenShu) {
		this.liuLanRenShu = liuLanRenShu;
	}

	public Integer getFaSongRenShu() {
		return faSongRenShu;
	}

	public void setFaSongRenShu(Integer faSongRenShu) {
		this.faSongRenShu = faSongRenShu;
	}

	public int getShiFouXiaJia() {
		return shiFouXiaJia;
	}

	public void setShiFouXiaJia(int shiFouXiaJia) {
		this.shiFouXiaJia = shiFouXiaJia;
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

	public int getBaiDuYunDocPageCount() {
		return baiDuYunDocPageCount;
	}

	public void setBaiDuYunDocPageCount(int baiDuYunDocPageCount) {
		this.baiDuYunDocPageCount = baiDuYunDocPageCount;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getShiJuanDaTiZhuangTai() {
		return shiJuanDaTiZhuangTai;
	}

	public void setShiJuanDaTiZhuangTai(int shiJuanDaTiZhuangTai) {
		this.shiJuanDaTiZhuangTai = shiJuanDaTiZhuangTai;
	}

	public Integer getShiJuanDaSanZhuangTai() {
		return shiJuanDaSanZhuangTai;
	}

	public void setShiJuanDaSanZhuangTai(Integer shiJuanDaSanZhuangTai) {
		this.shiJuanDaSanZhuangTai = shiJuanDaSanZhuangTai;
	}

	public Double getShiJuanZongDeFen() {
		return shiJuanZongDeFen;
	}

	public void setShiJuanZongDeFen(Double shiJuanZongDeFen) {
		this.shiJuanZongDeFen = shiJuanZongDeFen;
	}

	public String getShiJuanZuoDaRenName() {
		return shiJuanZuoDaRenName;
	}

	public void setShiJuanZuoDaRenName(String shiJuanZuoDaRenName) {
		this.shiJuanZuoDaRenName = shiJuanZuoDaRenName;
	}

	public String getShiJuanZuoDaShiJian() {
		return shiJuanZuoDaShiJian;
	}

	public void setShiJuanZuoDaShiJian(String shiJuanZuoDaShiJian) {
		this.shiJuanZuoDaShiJian = shiJuanZuoDaShiJian;
	}

	public String getShiJuanPiYueRenName() {
		return shiJuanPiYueRenName;
	}

	public void setShiJuanPiYueRenName(String shiJuanPiYueRenName) {
		this.shiJuanPiYueRenName = shiJuanPiYueRenName;
	}

	public String getShiJuanPiYueShiJian() {
		return shiJuanPiYueShiJian;
	}

	public void setShiJuanPiYueShiJian(String shiJuanPiYueShiJian) {
		this.shiJuanPiYueShiJian = shiJuanPiYueShiJian;
	}

	public List<BiaoQianInfo> getSuoShuBiaoQianList() {
		return suoShuBiaoQianList;
	}

	public void setSuoShuBiaoQianList(List<BiaoQianInfo> suoShuBiaoQianList) {
		this.suoShuBiaoQianList = suoShuBiaoQianList;
	}
}
