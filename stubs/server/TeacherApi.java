/*
 * Part of the stand-in for the app's servers (see StubServer): the endpoints of teachers and booking
 * (nearby map, teacher lists, profile pages, follows, friend check, subjects and modes, tutoring
 * requests with bids, recommendations and ignores, classroom slots for lesson sessions, the 微店
 * teacher page). Tables: "teachers" (list data), "teacherProfiles" (profile page), "teacherSubjects"
 * (prices per subject, -1 = mode not offered), "teacherReviews", "teacherFollows", "xuQiu" (tutoring
 * requests; an accepted one becomes an "orders" row with the same dingDanId), "qiangDan" (bids),
 * "huLue" (ignored teachers), "keTangLiShiQingKong" (classroom history cleared).
 */
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.Request.obj;

final class TeacherApi {

	/** How long a new (or re-waited) request stays open for bids. */
	static final long QIANGDAN_MS = 30 * 60 * 1000L;
	/** Base of the teachers' album paths and of the default avatar and background (the page loads both). */
	static final String IMAGES = "http://images.example/";

	private TeacherApi() {
	}

	static void routes(StubServer.Routes r) {
		String gw = StubServer.GATEWAY;
		r.on(gw + "fuJinLaoShiLieBiao", TeacherApi::nearbyMarkers);
		r.on(gw + "laoShiXiangQing", TeacherApi::teacherCard);
		r.on(gw + "laoShiLieBiao", q -> teacherList(q, false));
		r.on(gw + "kuaiZhaoLaoShiLieBiao", q -> teacherList(q, true));
		r.on(gw + "huoQuLaoShiZhuYeGeRenXingxi", TeacherApi::profile);
		r.on(gw + "huoQuLaoShiZhuYeKeChengXingXi", TeacherApi::courseInfo);
		r.on(gw + "huoQuLaoShiZhuYeJingLiXingXi", TeacherApi::experience);
		r.on(gw + "huoQuLaoShiKeMuShouKeFangShiLieBiao", TeacherApi::subjectModes);
		r.on(gw + "chat/V2/panDuanShiFouWeiHaoYou", TeacherApi::isFriend);
		r.on(gw + "jiaZhangGuanZhuLaoShi", q -> follow(q, true));
		r.on(gw + "jiaZhangQuXiaoGuanZhuLaoShi", q -> follow(q, false));
		r.on(gw + "fuDaoGuoWoDeLaoShiLieBiao", TeacherApi::myTeachers);
		r.on(gw + "yuYueJiaJiaoWithoutFuJian", TeacherApi::newRequest);
		r.on(gw + "chongXinYuYueChaXunXiangQing", TeacherApi::requestDetail);
		r.on(gw + "chongXinYuYue", TeacherApi::rebook);
		r.on(gw + "woDeYuYueLieBiao", TeacherApi::myRequests);
		r.on(gw + "quXiaoXuQiu", TeacherApi::cancelRequest);
		r.on(gw + "shanChuXuQiu", TeacherApi::deleteRequest);
		r.on(gw + "jiXuDengDai", TeacherApi::waitAgain);
		r.on(gw + "qiangDanLaoShiLieBiao", TeacherApi::bidders);
		r.on(gw + "tongYiQiangDan", TeacherApi::acceptBid);
		r.on(gw + "tuiJianLaoShi", TeacherApi::recommended);
		r.on(gw + "huLue", TeacherApi::ignore);
		r.on(gw + "huLueLiShiLieBiao", TeacherApi::ignored);
		r.on(gw + "qingKongHuLueLiShi", TeacherApi::clearIgnored);
		r.on(gw + "huoQuKeTangYuDingZhuangTai", TeacherApi::classroomSlot);
		r.on(gw + "fuJinKeTangLieBiao", TeacherApi::nearbyClassrooms);
		r.on(gw + "shanChuLiShiKeTangJiLu", TeacherApi::clearClassroomHistory);
		r.on(StubServer.APP + "teacher2_1_0/teacherCommonMain", TeacherApi::shopTeacherPage);
	}

	// ---- teachers and distances ----

	private static Store.Row profileOf(Store s, String laoShiId) {
		Store.Row p = s.find("teacherProfiles", "yongHuId", laoShiId);
		return p != null ? p : new Store.Row();
	}

	private static double dbl(String v, double def) {
		try {
			return Double.parseDouble(v.trim());
		} catch (RuntimeException e) {
			return def;
		}
	}

	/** Great-circle distance in km, NaN when a coordinate is missing. */
	static double km(String lat1, String lng1, String lat2, String lng2) {
		double a = dbl(lat1, Double.NaN), b = dbl(lng1, Double.NaN), c = dbl(lat2, Double.NaN), d = dbl(lng2, Double.NaN);
		double dLat = Math.toRadians(c - a), dLng = Math.toRadians(d - b);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(a)) * Math.cos(Math.toRadians(c)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
	}

	private static double kmTo(Store.Row t, String weiDu, String jingDu) {
		return km(weiDu, jingDu, t.str("changYongDiZhiWeiDu"), t.str("changYongDiZhiJingDu"));
	}

	private static String juLi(double km) {
		return Double.isNaN(km) ? "" : String.format(Locale.US, "%.2f", km);
	}

	private static String or(String v, String def) {
		return v.isEmpty() ? def : v;
	}

	/** A teacher as the list beans read it (TeacherBean, DiTuTeacherBean, TuiJianTeacherBean, ...). */
	static Map<String, Object> card(Store s, Store.Row t, double km) {
		Store.Row p = profileOf(s, t.str("yongHuId"));
		Map<String, Object> m = t.pick("yongHuId", "xianShiMing", "zhenShiXingMin", "touXiangUrl", "jiaoLing",
				"pingJiaFenShu", "shouKeZuiDiJiaGe", "shanChangXueDuan", "shanChangNianji", "shanChangXueKe",
				"geRenQianMing", "changYongDiZhi", "changYongDiZhiJingDu", "changYongDiZhiWeiDu");
		m.put("niCheng", t.str("xianShiMing"));
		m.put("shanChangNianJi", t.str("shanChangNianji"));
		m.put("zaiXianZhuangTai", or(t.str("zaiXianZhuangTai"), "0"));
		m.put("yiJiaJiaoRenZhengZhuangTai", or(t.str("yiJiaJiaoRenZhengZhuangTai"), "0"));
		m.put("xingBie", or(t.str("xingBie"), p.str("xingBie")));
		m.put("laoShiLeiXing", or(p.str("laoShiLeiXing"), "1"));
		m.put("chengJiaoLiang", String.valueOf(deals(s, t.str("yongHuId"))));
		m.put("newLeiJiShiChang", String.valueOf(p.num("leiJiShiChang")));
		m.put("juLi", juLi(km));
		return m;
	}

	/** Orders the teacher has been booked for. */
	private static int deals(Store s, String laoShiId) {
		return s.where("orders", "laoShiId", laoShiId).size();
	}

	/** True when one of the teacher's subjects matches every code given ("" or "0" = any). */
	static boolean teaches(Store s, String laoShiId, String xueDuan, String nianJi, String xueKe) {
		for (Store.Row k : s.where("teacherSubjects", "laoShiId", laoShiId)) {
			if (any(xueDuan, k.str("xueDuan")) && any(nianJi, k.str("nianJi")) && any(xueKe, k.str("xueKe"))) {
				return true;
			}
		}
		return false;
	}

	private static boolean any(String wanted, String value) {
		return wanted.isEmpty() || wanted.equals("0") || wanted.equals(value);
	}

	/** True when the teacher offers this mode (0 老师上门, 1 学生上门, 2 认证课堂, 3 视频辅导) for some subject. */
	private static boolean offers(Store s, String laoShiId, String shouKeType) {
		String key = "0".equals(shouKeType) ? "laoShiShangMenJiaGe" : "1".equals(shouKeType) ? "xueShengShangMenJiaGe"
				: "2".equals(shouKeType) ? "xieShangKeTangJiaGe" : "shiPinJiaGe";
		for (Store.Row k : s.where("teacherSubjects", "laoShiId", laoShiId)) {
			if (dbl(k.str(key), -1) >= 0) {
				return true;
			}
		}
		return false;
	}

	private static boolean oneHourTeacher(Store.Row t) {
		return "2".equals(t.str("yiJiaJiaoRenZhengZhuangTai"));
	}

	/** jiaoShiLeiXing "1" = 壹家教 (certified), else ordinary tutors. */
	private static boolean ofType(Store.Row t, String jiaoShiLeiXing) {
		return oneHourTeacher(t) == "1".equals(jiaoShiLeiXing);
	}

	// ---- map and lists ----

	/** URL_FUJINLAOSHILIEBIAO: teachers within juLi m, grouped into markers distanceShow m wide. */
	static void nearbyMarkers(Request q) {
		Store s = q.store();
		String weiDu = q.param("weiDu"), jingDu = q.param("jingDu");
		double radius = dbl(q.param("juLi"), 2000) / 1000;
		double cluster = dbl(q.param("distanceShow"), 300) / 1000;
		List<Store.Row> found = new ArrayList<Store.Row>();
		for (Store.Row t : s.rows("teachers")) {
			double d = kmTo(t, weiDu, jingDu);
			if (!Double.isNaN(d) && d <= radius && ofType(t, q.param("jiaoShiLeiXing"))
					&& teaches(s, t.str("yongHuId"), q.param("xueDuan"), q.param("nianJi"), q.param("xueKe"))) {
				found.add(t);
			}
		}
		found.sort(Comparator.comparingDouble(t -> kmTo(t, weiDu, jingDu)));
		List<Map<String, Object>> markers = new ArrayList<Map<String, Object>>();
		List<List<Store.Row>> groups = new ArrayList<List<Store.Row>>();
		for (Store.Row t : found) {
			int hit = -1;
			for (int i = 0; i < groups.size() && hit < 0; i++) {
				Map<String, Object> m = markers.get(i);
				if (km(String.valueOf(m.get("lat")), String.valueOf(m.get("lng")), t.str("changYongDiZhiWeiDu"),
						t.str("changYongDiZhiJingDu")) <= cluster) {
					hit = i;
				}
			}
			if (hit < 0) {
				markers.add(new LinkedHashMap<String, Object>());
				groups.add(new ArrayList<Store.Row>());
				hit = groups.size() - 1;
			}
			groups.get(hit).add(t);
			double lat = 0, lng = 0;
			for (Store.Row g : groups.get(hit)) {
				lat += dbl(g.str("changYongDiZhiWeiDu"), 0);
				lng += dbl(g.str("changYongDiZhiJingDu"), 0);
			}
			markers.get(hit).put("lng", lng / groups.get(hit).size());
			markers.get(hit).put("lat", lat / groups.get(hit).size());
		}
		for (int i = 0; i < markers.size(); i++) {
			List<Object> list = new ArrayList<Object>();
			for (Store.Row t : groups.get(i)) {
				list.add(card(s, t, kmTo(t, weiDu, jingDu)));
			}
			markers.get(i).put("list", list);
		}
		q.json(obj("code", "1", "message", "成功", "totalCount", String.valueOf(found.size()), "list", markers));
	}

	/** URL_LAOSHIXIANGQING: one teacher's card for the map pager. */
	static void teacherCard(Request q) {
		Store.Row t = q.store().find("teachers", "yongHuId", q.param("laoShiId"));
		if (t == null) {
			q.json(obj("code", "-1", "message", "老师不存在"));
			return;
		}
		List<Object> list = new ArrayList<Object>();
		list.add(card(q.store(), t, kmTo(t, q.param("weiDu"), q.param("jingDu"))));
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_LAOSHILIEBIAO / URL_KUAIZHAOLAOSHILIEBIAO (快招: online teachers only): filtered, sorted, paged. */
	static void teacherList(Request q, boolean kuaiZhao) {
		Store s = q.store();
		String weiDu = q.param("weiDu"), jingDu = q.param("jingDu");
		double radius = dbl(q.param("juLi"), Double.NaN) / 1000;
		List<Store.Row> found = new ArrayList<Store.Row>();
		int online = 0;
		for (Store.Row t : s.rows("teachers")) {
			String id = t.str("yongHuId");
			double d = kmTo(t, weiDu, jingDu);
			boolean isOnline = !"0".equals(or(t.str("zaiXianZhuangTai"), "0"));
			if ((Double.isNaN(radius) || d <= radius) && ofType(t, q.param("jiaoShiLeiXing"))
					&& (!kuaiZhao || isOnline)
					&& teaches(s, id, q.param("xueDuan"), q.param("nianJi"), q.param("xueKe"))
					&& within(t.str("jiaoLing"), q.param("jiaoLingQiShi"), q.param("jiaoLingJieZhi"))
					&& within(t.str("shouKeZuiDiJiaGe"), q.param("jiaGeQiShi"), q.param("jiaGeJieZhi"))
					&& (q.param("xingBie").isEmpty() || q.param("xingBie").equals(card(s, t, d).get("xingBie")))
					&& (q.param("shouKeType").isEmpty() || offers(s, id, q.param("shouKeType")))
					&& inRegion(profileOf(s, id), q.param("shouKeQuYuSheng"), q.param("shouKeQuYuShi"), q.param("shouKeQuYuXian"))) {
				found.add(t);
				online += isOnline ? 1 : 0;
			}
		}
		Comparator<Store.Row> near = Comparator.comparingDouble(t -> {
			double d = kmTo(t, weiDu, jingDu);
			return Double.isNaN(d) ? Double.MAX_VALUE : d;
		});
		Comparator<Store.Row> price = Comparator.comparingDouble(t -> dbl(t.str("shouKeZuiDiJiaGe"), 0));
		switch (q.param("paiXu")) {
		case "1":
			found.sort(near);
			break;
		case "2":
			found.sort(Comparator.comparingLong((Store.Row t) -> profileOf(s, t.str("yongHuId")).num("liuLanLiang")).reversed());
			break;
		case "3":
			found.sort(Comparator.comparingInt((Store.Row t) -> deals(s, t.str("yongHuId"))).reversed().thenComparing(near));
			break;
		case "4":
			found.sort(price.thenComparing(near));
			break;
		case "5":
			found.sort(price.reversed().thenComparing(near));
			break;
		default:
			found.sort(Comparator.comparingDouble((Store.Row t) -> dbl(t.str("pingJiaFenShu"), 0)).reversed().thenComparing(near));
		}
		List<Object> list = new ArrayList<Object>();
		for (Store.Row t : Request.page(found, q.intParam("dangQianYeMa", 1), q.intParam("meiYeShuLiang", 10))) {
			list.add(card(s, t, kmTo(t, weiDu, jingDu)));
		}
		List<Object> count = new ArrayList<Object>();
		count.add(obj("zaiXianJiaoShiZongShu", online));
		q.json(obj("code", "1", "message", "成功", "count", count, "list", list));
	}

	/** A number inside [from, to]; an empty bound is open. */
	private static boolean within(String value, String from, String to) {
		double v = dbl(value, 0);
		return (from.isEmpty() || v >= dbl(from, 0)) && (to.isEmpty() || v <= dbl(to, Double.MAX_VALUE));
	}

	private static boolean inRegion(Store.Row p, String sheng, String shi, String xian) {
		if (sheng.isEmpty()) {
			return true;
		}
		Object quYu = p.get("shouKeQuYu");
		for (Object o : quYu instanceof List ? (List<?>) quYu : new ArrayList<Object>()) {
			Store.Row r = (Store.Row) o;
			if (r.str("provinceId").equals(sheng) && (shi.isEmpty() || r.str("cityId").equals(shi))
					&& (xian.isEmpty() || r.str("areaId").equals(xian))) {
				return true;
			}
		}
		return false;
	}

	// ---- the teacher's page ----

	private static List<?> list(Store.Row r, String key) {
		Object v = r.get(key);
		return v instanceof List ? (List<?>) v : new ArrayList<Object>();
	}

	private static double avg(List<Store.Row> rows, String key) {
		double sum = 0;
		for (Store.Row r : rows) {
			sum += dbl(r.str(key), 0);
		}
		return rows.isEmpty() ? 0 : Math.round(sum / rows.size() * 10) / 10.0;
	}

	/** URL_HUOQULAOSHIZHUYEGERENXINGXI: the profile page (TeacherZhuyeBean2); each view counts. */
	static void profile(Request q) {
		Store s = q.store();
		String id = q.param("laoShiId");
		Store.Row t = s.find("teachers", "yongHuId", id);
		if (t == null) {
			q.json(obj("code", "-1", "message", "老师不存在"));
			return;
		}
		Store.Row p = s.find("teacherProfiles", "yongHuId", id);
		if (p == null) {
			p = new Store.Row();
			p.put("yongHuId", id);
			s.rows("teacherProfiles").add(p);
		}
		p.put("liuLanLiang", p.num("liuLanLiang") + 1);
		List<Store.Row> reviews = new ArrayList<Store.Row>(s.where("teacherReviews", "laoShiId", id));
		reviews.sort(Comparator.comparing((Store.Row r) -> r.str("chuangJianShiJian")).reversed());
		int[] byKind = new int[4];
		List<Object> pingLun = new ArrayList<Object>();
		for (Store.Row r : reviews) {
			byKind[(int) Math.max(0, Math.min(3, r.num("pingJiaLeiXing")))]++;
			Map<String, Object> m = r.pick("pingJiaId", "dingDanId", "chuangJianShiJian", "neiRong", "xueDuan", "nianJi",
					"xueKe", "shouKeLeiXing", "shiJianChangDu", "pingJiaLeiXing", "jiaoXueTaiDu", "pingJiaRenId",
					"pingJiaRenNiCheng", "pingJiaRenXingMing", "pingJiaRenTouXiangUrl", "laoShiPingJiaTuPianList",
					"laoShiPingJiaHuiFuList");
			m.put("jiaoXueTaiDuPingJia", dbl(r.str("jiaoXueTaiDu"), 0));
			m.put("miaoShuXiangFuPingJia", dbl(r.str("miaoShuXiangFu"), 0));
			m.put("xiangYingSuDuPingJia", dbl(r.str("xiangYingSuDu"), 0));
			m.put("zongKeShi", r.num("shiJianChangDu"));
			m.put("newZongKeShi", dbl(r.str("shiJianChangDu"), 0));
			pingLun.add(m);
		}
		List<Object> xiangCe = new ArrayList<Object>();
		for (Object o : list(p, "xiangCe")) {
			Store.Row x = (Store.Row) o;
			xiangCe.add(obj("tuPianId", x.str("tuPianId"), "tuPianUrl", IMAGES + x.str("tuPianUrl")));
		}
		boolean followed = false;
		for (Store.Row f : s.where("teacherFollows", "laoShiId", id)) {
			followed |= f.str("yongHuId").equals(q.param("yongHuId")) && !q.param("yongHuId").isEmpty();
		}
		Store.Row jiGou = s.find("institutions", "jiGouId", t.str("jiGouId"));
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("xingMing", t.str("xianShiMing"));
		m.put("touXiangUrl", or(t.str("touXiangUrl"), IMAGES + "touxiang/moren.png"));
		m.put("beiJingTu", or(p.str("beiJingTu"), IMAGES + "beijingtu/moren.jpg"));
		m.put("geRenQianMing", t.str("geRenQianMing"));
		m.put("jiaoLing", t.num("jiaoLing"));
		m.put("pingJiaFenShu", dbl(t.str("pingJiaFenShu"), 0));
		m.put("shouKeZuiDiJiaGe", t.num("shouKeZuiDiJiaGe"));
		m.put("shanChangXueDuan", t.num("shanChangXueDuan"));
		m.put("shanChangNianJi", t.num("shanChangNianji"));
		m.put("shanChangXueKe", t.num("shanChangXueKe"));
		m.put("zaiXianZhuangTai", t.num("zaiXianZhuangTai"));
		m.put("yiJiaJiaoRenZhengZhuangTai", t.num("yiJiaJiaoRenZhengZhuangTai"));
		m.put("juLi", Double.isNaN(kmTo(t, q.param("weiDu"), q.param("jingDu"))) ? 0 : kmTo(t, q.param("weiDu"), q.param("jingDu")));
		for (String k : new String[]{"nianLing", "bangDingJiaoXueDian", "zhiBoQuanXian", "yunXuXiaDan", "qiangDanBiaoZhi",
				"liuLanLiang", "leiJiShiChang", "keTangBiJiShu", "xueLiZhengRenZhengZhuangTai", "jiaoShiZhengRenZhengZhuangTai",
				"zhuanYeZiZhiRenZhengZhuangTai", "shenFenZhengRenZhengZhuangTai"}) {
			m.put(k, p.num(k));
		}
		for (String k : new String[]{"xueLi", "yuanXiao", "zhuanYe", "dengJiMingCheng", "dianHua", "huanXinZhangHao"}) {
			m.put(k, p.str(k));
		}
		m.put("mianDaRaoShiJianBiaoZhi", or(p.str("mianDaRaoShiJianBiaoZhi"), "0"));
		m.put("qiTaYongHuMing", p.str("yongHuMing"));
		m.put("keFuDianHua", jiGou == null ? "" : jiGou.str("dianHua"));
		m.put("guanZhuBiaoZhi", followed ? 1 : 0);
		m.put("zongPingJiaShu", reviews.size());
		m.put("haoPingShu", byKind[1]);
		m.put("zhongPingShu", byKind[2]);
		m.put("chaPingShu", byKind[3]);
		m.put("jiaoXueTaiDuPingJia", avg(reviews, "jiaoXueTaiDu"));
		m.put("miaoShuXiangFuPingJia", avg(reviews, "miaoShuXiangFu"));
		m.put("xiangYingSuDuPingJia", avg(reviews, "xiangYingSuDu"));
		m.put("laoShiXiangCeList", xiangCe);
		m.put("pingLunList", pingLun);
		List<Object> out = new ArrayList<Object>();
		out.add(m);
		q.json(obj("code", "1", "message", "成功", "list", out));
	}

	/** URL_HUOQULAOSHIZHUYEKECHENGXINGXII: prices per mode, teaching features, address and areas (KeChengBean). */
	static void courseInfo(Request q) {
		Store s = q.store();
		String id = q.param("laoShiId");
		Store.Row t = s.find("teachers", "yongHuId", id);
		if (t == null) {
			q.json(obj("code", "-1", "message", "老师不存在"));
			return;
		}
		Store.Row p = profileOf(s, id);
		String[][] modes = {{"laoShiShangMenList", "laoShiShangMenJiaGe"}, {"xueShengShangMenList", "xueShengShangMenJiaGe"},
				{"xieShangDiZhiList", "xieShangKeTangJiaGe"}, {"shiPinList", "shiPinJiaGe"}};
		Map<String, Object> m = obj("shouKeDiZhi", t.str("changYongDiZhi"), "shouKeDiZhiJingDu", t.str("changYongDiZhiJingDu"),
				"shouKeDiZhiWeiDu", t.str("changYongDiZhiWeiDu"), "shouKeTeDian", p.str("shouKeTeDian"));
		List<Store.Row> subjects = s.where("teacherSubjects", "laoShiId", id);
		for (String[] mode : modes) {
			List<Object> prices = new ArrayList<Object>();
			for (int i = 0; i < subjects.size(); i++) {
				Store.Row k = subjects.get(i);
				if (dbl(k.str(mode[1]), -1) >= 0) {
					prices.add(obj("shouKeKeChengId", id + "-" + (i + 1), "xueDuan", k.str("xueDuan"), "nianJi", k.str("nianJi"),
							"xueKe", k.str("xueKe"), "jiaGe", k.str(mode[1])));
				}
			}
			m.put(mode[0], prices);
		}
		List<Object> quYu = new ArrayList<Object>();
		for (Object o : list(p, "shouKeQuYu")) {
			quYu.add(((Store.Row) o).pick("shouKeQuYuId", "province", "city", "area"));
		}
		m.put("shouKeQuYuList", quYu);
		List<Object> out = new ArrayList<Object>();
		out.add(m);
		q.json(obj("code", "1", "message", "成功", "list", out));
	}

	/** URL_HUOQULAOSHIZHUYEJINGLIXINGXI: past experience, outstanding students, self-assessment (ChengGongBean). */
	static void experience(Request q) {
		Store s = q.store();
		if (s.find("teachers", "yongHuId", q.param("laoShiId")) == null) {
			q.json(obj("code", "-1", "message", "老师不存在"));
			return;
		}
		Store.Row p = profileOf(s, q.param("laoShiId"));
		List<Object> out = new ArrayList<Object>();
		out.add(obj("guoWangJingLiList", list(p, "jingLi"), "youXiuXueShengList", list(p, "youXiuXueSheng"),
				"chengGongAnLiList", new ArrayList<Object>(), "ziWoPingJia", p.str("ziWoPingJia")));
		q.json(obj("code", "1", "message", "成功", "list", out));
	}

	/** URL_huoQuLaoShiKeMuShouKeFangShiLieBiao: subjects with mode prices, the parent's home address (as MeApi keeps it) and the teacher's. */
	static void subjectModes(Request q) {
		Store s = q.store();
		Store.Row t = s.find("teachers", "yongHuId", q.param("laoShiId"));
		if (t == null) {
			q.json(obj("code", "-1", "message", "老师不存在"));
			return;
		}
		List<Object> list = new ArrayList<Object>();
		for (Store.Row k : s.where("teacherSubjects", "laoShiId", t.str("yongHuId"))) {
			list.add(obj("xueDuan", k.num("xueDuan"), "nianJi", k.num("nianJi"), "xueKe", k.num("xueKe"),
					"xieShangKeTangJiaGe", dbl(k.str("xieShangKeTangJiaGe"), -1), "shiPinJiaGe", dbl(k.str("shiPinJiaGe"), -1),
					"laoShiShangMenJiaGe", dbl(k.str("laoShiShangMenJiaGe"), -1),
					"xueShengShangMenJiaGe", dbl(k.str("xueShengShangMenJiaGe"), -1)));
		}
		Store.Row a = s.find("accounts", "yongHuId", q.param("yongHuId"));
		a = a == null ? new Store.Row() : a;
		q.json(obj("code", "1", "message", "成功", "list", list,
				"jiaZhangChangYongDiZhi", a.str("jiaTingDiZhi"),
				"jiaZhangChangYongDiZhiJingDu", dbl(a.str("jiaTingDiZhiJingDu"), 0),
				"jiaZhangChangYongDiZhiWeiDu", dbl(a.str("jiaTingDiZhiWeiDu"), 0),
				"laoShiShouKeDiZhi", t.str("changYongDiZhi"),
				"laoShiShouKeDiZhiJingDu", dbl(t.str("changYongDiZhiJingDu"), 0),
				"laoShiShouKeDiZhiWeiDu", dbl(t.str("changYongDiZhiWeiDu"), 0)));
	}

	/** URL_PANDUANSHIFOUWEIHAOYOU: haoYouBiaoZhi "1" when the user named qiTaYongHuMing is in the friends table. */
	static void isFriend(Request q) {
		Store s = q.store();
		String name = q.param("qiTaYongHuMing");
		Store.Row other = name.isEmpty() ? null : s.find("teacherProfiles", "yongHuMing", name);
		if (other == null && !name.isEmpty()) {
			other = s.find("accounts", "yongHuMing", name);
		}
		if (other == null) {
			q.json(obj("code", "-1", "message", "用户不存在"));
			return;
		}
		boolean friend = false;
		for (Store.Row f : s.where("friends", "yongHuId", q.param("yongHuId"))) {
			friend |= f.str("haoYouYongHuId").equals(other.str("yongHuId"));
		}
		q.json(obj("code", "1", "message", "成功", "haoYouBiaoZhi", friend ? "1" : "0"));
	}

	/** URL_JIAZHANGGUANZHULAOSHI / URL_JIAZHANGQUXIAOGUANZHULAOSHI. */
	static void follow(Request q, boolean on) {
		Store s = q.store();
		String user = q.param("yongHuId"), laoShiId = q.param("laoShiId");
		if (s.find("accounts", "yongHuId", user) == null || s.find("teachers", "yongHuId", laoShiId) == null) {
			q.json(obj("code", "-1", "message", "用户或老师不存在"));
			return;
		}
		Store.Row found = null;
		for (Store.Row f : s.where("teacherFollows", "yongHuId", user)) {
			found = f.str("laoShiId").equals(laoShiId) ? f : found;
		}
		if (on && found == null) {
			Store.Row f = new Store.Row();
			f.put("yongHuId", user);
			f.put("laoShiId", laoShiId);
			f.put("shiJian", now());
			s.rows("teacherFollows").add(f);
			q.json(obj("code", "1", "message", "关注成功"));
		} else if (!on && found != null) {
			s.rows("teacherFollows").remove(found);
			q.json(obj("code", "1", "message", "取消关注成功"));
		} else {
			q.json(obj("code", "-1", "message", on ? "您已关注该老师" : "您还未关注该老师"));
		}
	}

	/** URL_FUDAOGUOWODELAOSHILIEBIAO: teachers of my children's lessons that took place, most hours first. */
	static void myTeachers(Request q) {
		Store s = q.store();
		Map<String, Double> hours = new LinkedHashMap<String, Double>();
		long now = System.currentTimeMillis();
		for (Store.Row c : s.where("children", "jiaZhangId", q.param("yongHuId"))) {
			for (Store.Row l : s.where("lessons", "haiZiId", c.str("haiZiId"))) {
				long start = time(l.str("riQi") + " " + l.str("kaiShiShiJian") + ":00");
				long end = time(l.str("riQi") + " " + l.str("jieShuShiJian") + ":00");
				if (start > 0 && end > start && end <= now) {
					Double h = hours.get(l.str("laoShiId"));
					hours.put(l.str("laoShiId"), (h == null ? 0 : h) + (end - start) / 3600000.0);
				}
			}
		}
		List<Map.Entry<String, Double>> ranked = new ArrayList<Map.Entry<String, Double>>(hours.entrySet());
		ranked.sort(Map.Entry.<String, Double>comparingByValue().reversed());
		List<Object> list = new ArrayList<Object>();
		for (Map.Entry<String, Double> e : Request.page(ranked, q.intParam("dangQianYeMa", 1), q.intParam("meiYeShuLiang", 10))) {
			Store.Row t = s.find("teachers", "yongHuId", e.getKey());
			if (t != null) {
				double h = e.getValue();
				list.add(obj("laoShiId", e.getKey(), "xianShiMing", t.str("xianShiMing"), "niCheng", t.str("xianShiMing"),
						"zhenShiXingMing", t.str("zhenShiXingMin"), "touXiangUrl", t.str("touXiangUrl"),
						"leiJiKeShi", h == Math.floor(h) ? String.valueOf((long) h) : String.valueOf(h)));
			}
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	// ---- tutoring requests (约课需求) ----

	private static final String TIME = "yyyy-MM-dd HH:mm:ss";

	static String now() {
		return new SimpleDateFormat(TIME, Locale.US).format(new java.util.Date());
	}

	/** Millis of "yyyy-MM-dd HH:mm[:ss]", 0 when it can't be read. */
	static long time(String text) {
		String t = text.trim();
		try {
			return new SimpleDateFormat(TIME, Locale.US).parse(t.length() == 16 ? t + ":00" : t).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	private static Store.Row request(Store s, String dingDanId) {
		return dingDanId.isEmpty() ? null : s.find("xuQiu", "dingDanId", dingDanId);
	}

	private static void noRequest(Request q) {
		q.json(obj("code", "-1", "message", "需求不存在"));
	}

	/** Seconds left for bids on a waiting request. */
	private static long secondsLeft(Store.Row r) {
		if (!"0".equals(r.str("dingDanZhuangTai"))) {
			return 0;
		}
		long since = time(r.str("dengDaiKaiShiShiJian"));
		return Math.max(0, (since + QIANGDAN_MS - System.currentTimeMillis()) / 1000);
	}

	/** The fields a request form sends; "" when valid, else the message. */
	private static String readForm(Request q, Store.Row r) {
		if (q.param("xueDuan").isEmpty() || q.param("nianJi").isEmpty() || q.param("xueKe").isEmpty()) {
			return "请选择学段、年级和学科";
		}
		if ("1".equals(q.param("xuQiuLeiXing")) && q.param("shangKeDiZhi").trim().isEmpty()) {
			return "请输入上课地址";
		}
		for (String k : new String[]{"xueDuan", "nianJi", "xueKe", "xuQiuLeiXing", "shangKeDiZhi", "jingDu", "weiDu", "miaoShu"}) {
			r.put(k, q.param(k).trim());
		}
		r.put("dingDanZhuangTai", "0");
		r.put("chuangJianShiJian", now());
		r.put("dengDaiKaiShiShiJian", r.str("chuangJianShiJian"));
		r.put("laoShiId", "");
		return "";
	}

	/** URL_YUYUEJIAJIAOWITHOUTFUJIAN: a new request, open for bids. */
	static void newRequest(Request q) {
		Store s = q.store();
		if (s.find("accounts", "yongHuId", q.param("yongHuId")) == null) {
			q.json(obj("code", "-999", "message", "请先登录"));
			return;
		}
		Store.Row r = new Store.Row();
		String error = readForm(q, r);
		if (!error.isEmpty()) {
			q.json(obj("code", "-1", "message", error));
			return;
		}
		long id = 9000;
		for (Store.Row x : s.rows("xuQiu")) {
			id = Math.max(id, x.num("dingDanId"));
		}
		r.put("dingDanId", String.valueOf(id + 1));
		r.put("dingDanBianHao", "YY" + r.str("chuangJianShiJian").replaceAll("\\D", "").substring(0, 8) + String.format("%04d", (id + 1) % 10000));
		r.put("yongHuId", q.param("yongHuId"));
		r.put("jiaZhangShanChu", "0");
		s.rows("xuQiu").add(r);
		q.json(obj("code", "1", "message", "预约成功，请等待老师抢单", "dingDanId", r.str("dingDanId")));
	}

	private static Map<String, Object> requestRow(Store s, Store.Row r) {
		Map<String, Object> m = r.pick("dingDanId", "dingDanBianHao", "xueDuan", "nianJi", "xueKe", "xuQiuLeiXing",
				"shangKeDiZhi", "jingDu", "weiDu", "chuangJianShiJian", "jiaZhangShanChu");
		Store.Row order = r.str("laoShiId").isEmpty() ? null : s.find("orders", "dingDanId", r.str("dingDanId"));
		m.put("dingDanZhuangTai", order != null ? order.str("dingDanZhuangTai") : r.str("dingDanZhuangTai"));
		m.put("dingDanJinE", order != null ? order.str("dingDanZongFeiYong") : "");
		m.put("shengYuMiaoShu", String.valueOf(secondsLeft(r)));
		m.put("qiangDanZongRenShu", String.valueOf(s.where("qiangDan", "dingDanId", r.str("dingDanId")).size()));
		return m;
	}

	/** URL_CHONGXINYUYUECHAXUNXIANGQING: the request to fill the rebooking form. */
	static void requestDetail(Request q) {
		Store.Row r = request(q.store(), q.param("dingDanId"));
		if (r == null) {
			noRequest(q);
			return;
		}
		List<Object> list = new ArrayList<Object>();
		list.add(requestRow(q.store(), r));
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_CHONGXINYUYUE: a cancelled or expired request opens again with the new form; old bids go. */
	static void rebook(Request q) {
		Store s = q.store();
		Store.Row r = request(s, q.param("dingDanId"));
		if (r == null) {
			noRequest(q);
			return;
		}
		if (!"11".equals(r.str("dingDanZhuangTai")) && !"12".equals(r.str("dingDanZhuangTai"))) {
			q.json(obj("code", "-1", "message", "该需求不能再次预约"));
			return;
		}
		Store.Row form = new Store.Row();
		String error = readForm(q, form);
		if (!error.isEmpty()) {
			q.json(obj("code", "-1", "message", error));
			return;
		}
		r.putAll(form);
		s.rows("qiangDan").removeIf(b -> b.str("dingDanId").equals(r.str("dingDanId")));
		q.json(obj("code", "1", "message", "预约成功，请等待老师抢单"));
	}

	/** URL_WODEYUYUELIEBIAO: my requests not deleted, newest first, paged. */
	static void myRequests(Request q) {
		Store s = q.store();
		List<Store.Row> mine = new ArrayList<Store.Row>();
		for (Store.Row r : s.where("xuQiu", "yongHuId", q.param("yongHuId"))) {
			if (!"1".equals(r.str("jiaZhangShanChu"))) {
				mine.add(r);
			}
		}
		mine.sort(Comparator.comparing((Store.Row r) -> r.str("chuangJianShiJian")).reversed());
		List<Object> list = new ArrayList<Object>();
		for (Store.Row r : Request.page(mine, q.intParam("dangQianYeMa", 1), q.intParam("meiYeShuLiang", 10))) {
			list.add(requestRow(s, r));
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_QUXIAOXUQIU: a waiting request is cancelled (11). */
	static void cancelRequest(Request q) {
		Store.Row r = request(q.store(), q.param("dingDanId"));
		if (r == null) {
			noRequest(q);
		} else if (!"0".equals(r.str("dingDanZhuangTai"))) {
			q.json(obj("code", "-1", "message", "该需求不在等待中"));
		} else {
			r.put("dingDanZhuangTai", "11");
			q.json(obj("code", "1", "message", "取消成功"));
		}
	}

	/** URL_SHANCHUXUQIU: the parent no longer sees the request. */
	static void deleteRequest(Request q) {
		Store.Row r = request(q.store(), q.param("dingDanId"));
		if (r == null) {
			noRequest(q);
		} else if ("0".equals(r.str("dingDanZhuangTai"))) {
			q.json(obj("code", "-1", "message", "请先取消需求"));
		} else {
			r.put("jiaZhangShanChu", "1");
			q.json(obj("code", "1", "message", "删除成功"));
		}
	}

	/** URL_jiXuDengDai: a waiting request gets a new bidding window. */
	static void waitAgain(Request q) {
		Store.Row r = request(q.store(), q.param("dingDanId"));
		if (r == null) {
			noRequest(q);
		} else if (!"0".equals(r.str("dingDanZhuangTai"))) {
			q.json(obj("code", "-1", "message", "该需求不在等待中"));
		} else {
			r.put("dengDaiKaiShiShiJian", now());
			q.json(obj("code", "1", "message", "已继续等待老师抢单"));
		}
	}

	/** URL_QIANGDANLAOSHILIEBIAO: the teachers who bid on the request, with their price. */
	static void bidders(Request q) {
		Store s = q.store();
		if (request(s, q.param("dingDanId")) == null) {
			noRequest(q);
			return;
		}
		List<Object> list = new ArrayList<Object>();
		for (Store.Row b : s.where("qiangDan", "dingDanId", q.param("dingDanId"))) {
			Store.Row t = s.find("teachers", "yongHuId", b.str("laoShiId"));
			if (t != null) {
				Map<String, Object> m = card(s, t, kmTo(t, q.param("weiDu"), q.param("jingDu")));
				m.put("zongFeiYong", b.str("zongFeiYong"));
				m.put("leiXing", m.get("laoShiLeiXing"));
				list.add(m);
			}
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_TONGYIQIANGDAN: the bid is taken; the request becomes an order waiting for payment (1). */
	static void acceptBid(Request q) {
		Store s = q.store();
		Store.Row r = request(s, q.param("dingDanId"));
		Store.Row bid = null;
		for (Store.Row b : s.where("qiangDan", "dingDanId", q.param("dingDanId"))) {
			bid = b.str("laoShiId").equals(q.param("laoShiId")) ? b : bid;
		}
		if (r == null) {
			noRequest(q);
		} else if (!"0".equals(r.str("dingDanZhuangTai"))) {
			q.json(obj("code", "-1", "message", "该需求已不在抢单中"));
		} else if (bid == null) {
			q.json(obj("code", "-1", "message", "该老师没有抢这个单"));
		} else {
			r.put("dingDanZhuangTai", "1");
			r.put("laoShiId", bid.str("laoShiId"));
			Store.Row child = null;
			for (Store.Row c : s.where("children", "jiaZhangId", r.str("yongHuId"))) {
				child = child == null || "1".equals(c.str("moRen")) ? c : child;
			}
			Store.Row o = new Store.Row();
			o.put("dingDanId", r.str("dingDanId"));
			o.put("dingDanBianHao", "DD" + r.str("dingDanBianHao").substring(2));
			o.put("yongHuId", r.str("yongHuId"));
			o.put("haiZiId", child == null ? "" : child.str("haiZiId"));
			o.put("laoShiId", bid.str("laoShiId"));
			o.put("keTangId", "");
			o.put("dingDanLaiYuan", "0");
			o.put("dingDanZhuangTai", "1");
			o.put("xuQiuLeiXing", r.str("xuQiuLeiXing"));
			o.put("xueDuan", r.str("xueDuan"));
			o.put("nianJi", r.str("nianJi"));
			o.put("xueKe", r.str("xueKe"));
			o.put("shangKeDiZhi", r.str("shangKeDiZhi"));
			o.put("dingDanZongFeiYong", bid.str("zongFeiYong"));
			o.put("shiJiFuKuanZongFeiYong", bid.str("zongFeiYong"));
			o.put("daiJinQuanId", "");
			o.put("chuangJianShiJian", now());
			s.rows("orders").add(o);
			q.json(obj("code", "1", "message", "已同意该老师抢单"));
		}
	}

	/** The request's ignored teacher ids. */
	private static List<String> ignoredIds(Store s, String dingDanId) {
		List<String> ids = new ArrayList<String>();
		for (Store.Row h : s.where("huLue", "dingDanId", dingDanId)) {
			ids.add(h.str("laoShiId"));
		}
		return ids;
	}

	/** URL_TUIJIANLAOSHI: teachers of the request's stage and subject, not ignored and not bidding, nearest first. */
	static void recommended(Request q) {
		Store s = q.store();
		Store.Row r = request(s, q.param("dingDanId"));
		if (r == null) {
			noRequest(q);
			return;
		}
		List<String> skip = ignoredIds(s, r.str("dingDanId"));
		for (Store.Row b : s.where("qiangDan", "dingDanId", r.str("dingDanId"))) {
			skip.add(b.str("laoShiId"));
		}
		List<Store.Row> found = new ArrayList<Store.Row>();
		for (Store.Row t : s.rows("teachers")) {
			if (!skip.contains(t.str("yongHuId")) && teaches(s, t.str("yongHuId"), r.str("xueDuan"), "", r.str("xueKe"))) {
				found.add(t);
			}
		}
		found.sort(Comparator.comparingDouble(t -> {
			double d = kmTo(t, r.str("weiDu"), r.str("jingDu"));
			return Double.isNaN(d) ? -dbl(t.str("pingJiaFenShu"), 0) : d;
		}));
		List<Object> list = new ArrayList<Object>();
		for (Store.Row t : Request.page(found, q.intParam("dangQianYeMa", 1), q.intParam("meiYeShuLiang", 5))) {
			list.add(card(s, t, kmTo(t, r.str("weiDu"), r.str("jingDu"))));
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_HULUE: the teacher is no longer recommended for this request. */
	static void ignore(Request q) {
		Store s = q.store();
		Store.Row r = request(s, q.param("dingDanId"));
		if (r == null) {
			noRequest(q);
		} else if (s.find("teachers", "yongHuId", q.param("laoShiId")) == null) {
			q.json(obj("code", "-1", "message", "老师不存在"));
		} else {
			if (!ignoredIds(s, r.str("dingDanId")).contains(q.param("laoShiId"))) {
				Store.Row h = new Store.Row();
				h.put("dingDanId", r.str("dingDanId"));
				h.put("laoShiId", q.param("laoShiId"));
				h.put("shiJian", now());
				s.rows("huLue").add(h);
			}
			q.json(obj("code", "1", "message", "已忽略"));
		}
	}

	/** URL_HULUELISHILIEBIAO: the ignored teachers, last ignored first, paged. */
	static void ignored(Request q) {
		Store s = q.store();
		Store.Row r = request(s, q.param("dingDanId"));
		if (r == null) {
			noRequest(q);
			return;
		}
		List<Store.Row> rows = new ArrayList<Store.Row>(s.where("huLue", "dingDanId", r.str("dingDanId")));
		Collections.reverse(rows);
		List<Object> list = new ArrayList<Object>();
		for (Store.Row h : Request.page(rows, q.intParam("dangQianYeMa", 1), q.intParam("meiYeShuLiang", 5))) {
			Store.Row t = s.find("teachers", "yongHuId", h.str("laoShiId"));
			if (t != null) {
				list.add(card(s, t, kmTo(t, r.str("weiDu"), r.str("jingDu"))));
			}
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_QINGKONGHULUELISHI: every ignored teacher is recommended again. */
	static void clearIgnored(Request q) {
		Store s = q.store();
		if (request(s, q.param("dingDanId")) == null) {
			noRequest(q);
			return;
		}
		s.rows("huLue").removeIf(h -> h.str("dingDanId").equals(q.param("dingDanId")));
		q.json(obj("code", "1", "message", "清空成功"));
	}

	// ---- classrooms for lesson sessions ----

	/** True when a lesson in the classroom overlaps [from, to). */
	private static boolean taken(Store s, String keTangId, long from, long to) {
		for (Store.Row l : s.where("lessons", "keTangId", keTangId)) {
			long start = time(l.str("riQi") + " " + l.str("kaiShiShiJian"));
			long end = time(l.str("riQi") + " " + l.str("jieShuShiJian"));
			if (start < to && from < end) {
				return true;
			}
		}
		return false;
	}

	/** URL_HUOQUKETANGYUDINGZHUANGTAI: shiFouManBiaoZhi "1" when the classroom is taken then. */
	static void classroomSlot(Request q) {
		Store s = q.store();
		long from = time(q.param("qiShiShiJian")), to = time(q.param("jieZhiShiJian"));
		if (s.find("classrooms", "keTangId", q.param("keTangId")) == null) {
			q.json(obj("code", "-1", "message", "课堂不存在"));
		} else if (from == 0 || to <= from) {
			q.json(obj("code", "-1", "message", "上课时间不正确"));
		} else {
			q.json(obj("code", "1", "message", "成功", "shiFouManBiaoZhi", taken(s, q.param("keTangId"), from, to) ? "1" : "0"));
		}
	}

	private static Map<String, Object> classroom(Store s, Store.Row k, String weiDu, String jingDu, long from, long to) {
		Map<String, Object> m = k.pick("keTangId", "keTangMingCheng", "diZhi", "jiaGe", "jingDu", "weiDu", "rongNaRenShu",
				"kaiShiYinYeShiJian", "jieShuYinYeShiJian", "pingJiaFenShu", "chengJiaoLiang", "touXiangUrl");
		m.put("juLi", or(juLi(km(weiDu, jingDu, k.str("weiDu"), k.str("jingDu"))), "0"));
		m.put("keTangShiFouMan", from > 0 && to > from && taken(s, k.str("keTangId"), from, to) ? "1" : "0");
		m.put("keTangZiLiaoWanShanDu", "100");
		return m;
	}

	/** URL_FUJINKETANGLIEBIAO: classrooms within juLi m (of the picked point, else me), nearest first; count = my history. */
	static void nearbyClassrooms(Request q) {
		Store s = q.store();
		boolean point = !q.param("diZhiJingDu").isEmpty() && !q.param("diZhiWeiDu").isEmpty();
		String weiDu = point ? q.param("diZhiWeiDu") : q.param("weiDu");
		String jingDu = point ? q.param("diZhiJingDu") : q.param("jingDu");
		long from = time(q.param("qiShiShiJian")), to = time(q.param("jieZhiShiJian"));
		double radius = dbl(q.param("juLi"), 20000) / 1000;
		Store.Row teacher = q.param("laoShiId").isEmpty() ? null : s.find("teachers", "yongHuId", q.param("laoShiId"));
		List<Store.Row> found = new ArrayList<Store.Row>();
		for (Store.Row k : s.rows("classrooms")) {
			double d = km(weiDu, jingDu, k.str("weiDu"), k.str("jingDu"));
			if (!Double.isNaN(d) && d <= radius && (teacher == null || teacher.str("jiGouId").equals(k.str("jiGouId")))) {
				found.add(k);
			}
		}
		found.sort(Comparator.comparingDouble(k -> km(weiDu, jingDu, k.str("weiDu"), k.str("jingDu"))));
		List<Object> list = new ArrayList<Object>();
		for (Store.Row k : Request.page(found, q.intParam("dangQianYeMa", 1), q.intParam("meiYeShuLiang", 10))) {
			list.add(classroom(s, k, weiDu, jingDu, from, to));
		}
		List<Object> count = new ArrayList<Object>();
		if (q.intParam("dangQianYeMa", 1) == 1) {
			Store.Row cleared = s.find("keTangLiShiQingKong", "yongHuId", q.param("yongHuId"));
			List<String> seen = new ArrayList<String>();
			for (Store.Row o : s.where("orders", "yongHuId", q.param("yongHuId"))) {
				Store.Row k = s.find("classrooms", "keTangId", o.str("keTangId"));
				if (k != null && !seen.contains(k.str("keTangId"))
						&& (cleared == null || o.str("chuangJianShiJian").compareTo(cleared.str("shiJian")) > 0)) {
					seen.add(k.str("keTangId"));
					count.add(classroom(s, k, weiDu, jingDu, from, to));
				}
			}
		}
		q.json(obj("code", "1", "message", "成功", "count", count, "list", list));
	}

	/** URL_SHANCHULISHIKETANGJILU: classrooms used before now no longer show as history. */
	static void clearClassroomHistory(Request q) {
		Store s = q.store();
		if (s.find("accounts", "yongHuId", q.param("yongHuId")) == null) {
			q.json(obj("code", "-1", "message", "用户不存在"));
			return;
		}
		Store.Row c = s.find("keTangLiShiQingKong", "yongHuId", q.param("yongHuId"));
		if (c == null) {
			c = new Store.Row();
			c.put("yongHuId", q.param("yongHuId"));
			s.rows("keTangLiShiQingKong").add(c);
		}
		c.put("shiJian", now());
		q.json(obj("code", "1", "message", "删除成功"));
	}

	// ---- 微店 teacher page ----

	/** TEACHERCOMMONMAIN (id = teacher, oId = institution): code 0, data TeacherBean. */
	static void shopTeacherPage(Request q) {
		Store s = q.store();
		Store.Row t = s.find("teachers", "yongHuId", q.param("id"));
		if (t == null) {
			q.json(obj("code", -1, "msg", "教师不存在"));
			return;
		}
		Store.Row p = profileOf(s, t.str("yongHuId"));
		Store.Row org = s.find("institutions", "jiGouId", or(q.param("oId"), t.str("jiGouId")));
		org = org == null ? new Store.Row() : org;
		StringBuilder subjects = new StringBuilder();
		for (Store.Row k : s.where("teacherSubjects", "laoShiId", t.str("yongHuId"))) {
			subjects.append(subjects.length() > 0 ? "," : "").append(name(s, k.str("xueDuan"), k.str("nianJi"), k.str("xueKe")));
		}
		List<Object> photos = new ArrayList<Object>();
		for (Object o : list(p, "xiangCe")) {
			photos.add(obj("photoUrl", ((Store.Row) o).str("tuPianUrl")));
		}
		List<Object> experience = new ArrayList<Object>();
		for (Object o : list(p, "jingLi")) {
			Store.Row j = (Store.Row) o;
			experience.add(obj("createTime", j.str("kaiShiShiJian"), "updateTime", j.str("jieShuShiJian"), "experience", j.str("miaoShu")));
		}
		int courses = 0;
		for (Store.Row c : s.where("courses", "laoShiId", t.str("yongHuId"))) {
			courses += "1".equals(c.str("zhuangTai")) ? 1 : 0;
		}
		List<Store.Row> rooms = s.where("classrooms", "jiGouId", org.str("jiGouId"));
		List<Store.Row> reviews = new ArrayList<Store.Row>();
		for (Store.Row r : s.rows("teacherReviews")) {
			Store.Row rt = s.find("teachers", "yongHuId", r.str("laoShiId"));
			if (rt != null && rt.str("jiGouId").equals(org.str("jiGouId"))) {
				reviews.add(r);
			}
		}
		Map<String, Object> data = obj(
				"teacher", obj("name", t.str("xianShiMing"), "avatar", t.str("touXiangUrl"), "education", p.str("xueLi"),
						"teachingYear", t.str("jiaoLing"), "subject", subjects.toString(), "teachingCharacter", p.str("shouKeTeDian"),
						"teachingConcept", t.str("geRenQianMing")),
				"count", obj("count", s.where("teacherFollows", "laoShiId", t.str("yongHuId")).size()),
				"teacherPhoto", photos,
				"organization", obj("id", org.str("jiGouId"), "name", org.str("mingCheng"), "score", avg(rooms, "pingJiaFenShu"),
						"totalNum", reviews.size(), "provinceStr", "", "cityStr", "", "districtStr", "", "address", org.str("diZhi"),
						"latPointer", rooms.isEmpty() ? 0 : dbl(rooms.get(0).str("weiDu"), 0),
						"lngPointer", rooms.isEmpty() ? 0 : dbl(rooms.get(0).str("jingDu"), 0), "phone", org.str("dianHua")),
				"juLi", "", "experience", experience, "courseCount", courses);
		q.json(obj("code", 0, "msg", "成功", "data", data));
	}

	/** "小学五年级数学" from the stored grade and subject names. */
	private static String name(Store s, String xueDuan, String nianJi, String xueKe) {
		StringBuilder b = new StringBuilder();
		for (Store.Row g : s.where("grades", "code", xueDuan)) {
			b.append(g.str("name"));
			for (Object n : list(g, "nianJiList")) {
				b.append(((Store.Row) n).str("code").equals(nianJi) ? ((Store.Row) n).str("name") : "");
			}
		}
		for (Store.Row k : s.where("subjects", "code", xueKe)) {
			b.append(k.str("name"));
		}
		return b.toString();
	}
}
