/*
 * Part of the stand-in for the app's servers (see StubServer): the endpoints of home page, classrooms, vouchers and search.
 * Tables (seed-home.json): classrooms (with districts for their area), keTangDaiJinQuan (the vouchers
 * a classroom hands out) and yongHuDaiJinQuan (the ones parents hold), banners, startAdverts,
 * wdSubjects, wdCourses (face-to-face courses), ykClasses (影课), tuoGuan, hotSearches, reviews,
 * albums, classroomFollows, wdComments, attentions, erpClasses, erpStudents, classActivations.
 * Distances are computed from the jingDu/weiDu (or x/y) the request sends.
 */
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.Request.obj;
import static server.Request.page;

final class HomeApi {

	private static final String TIME = "yyyy-MM-dd HH:mm:ss";

	private HomeApi() {
	}

	static void routes(StubServer.Routes r) {
		String gw = StubServer.GATEWAY;
		String app = StubServer.APP;
		r.on(gw + "huoQuLunBoGuangGaoLieBiao", HomeApi::banners);
		r.on(gw + "centerTalretix/huoQuQiDongGuangGao", HomeApi::startAdvert);
		r.on(gw + "guangGaoJiShu", HomeApi::countAdvert);
		r.on(gw + "keTangTuiJianLieBiao", HomeApi::recommendedClassrooms);
		r.on(gw + "shouYeTuiJianKeChengLieBiao", HomeApi::recommendedCourses);
		r.on(gw + "keTangDiQuTongJiLieBiao", HomeApi::areaCounts);
		r.on(gw + "jiaZhangShouYeKeTangLieBiao", HomeApi::classroomList);
		r.on(gw + "souSuoKeTangNew", HomeApi::searchClassrooms);
		r.on(gw + "shouYeSouSuo", HomeApi::search);
		r.on(gw + "reMenSouSuoLieBiao", HomeApi::hotSearches);
		r.on(gw + "keTangJingXuanZhuYe", HomeApi::featuredClassroom);
		r.on(gw + "keTangZhuYeV2", HomeApi::classroomHome);
		r.on(gw + "jiaZhangGuanZhuKeTang", q -> follow(q, true));
		r.on(gw + "jiaZhangQuXiaoGuanZhuKeTang", q -> follow(q, false));
		r.on(gw + "jiaZhangKeTangLiuXiaYiXiang", HomeApi::leaveIntention);
		r.on(gw + "keTangXiangCeLieBiao", HomeApi::album);
		r.on(gw + "keTangJingXuanZhuYePingJiaLieBiao", HomeApi::featuredReviews);
		r.on(gw + "huoQuKeTangGengDuPingJia", HomeApi::classroomReviews);
		r.on(gw + "huoQuLaoShiZhuYeGengDuoPingJia", HomeApi::teacherReviews);
		r.on(gw + "jiaZhangLingQuKeTangDaiJinQuan", HomeApi::claimVoucher);
		r.on(gw + "keTangDaiJinQuanXiangQing", HomeApi::voucherDetail);
		r.on(gw + "daiJinQuanLieBiaoV5", HomeApi::myVouchers);
		r.on(gw + "fuJinJiGouDaiJinQuanLieBiao", HomeApi::nearbyVouchers);
		r.on(gw + "huoQuDaiJinQuanShiYongShuoMing", HomeApi::voucherRules);
		r.on(gw + "keTangLaoShiLieBiao", HomeApi::classroomTeachers);
		r.on(gw + "keTangLaoShiLieBiao2", HomeApi::vipTeachers);
		r.on(gw + "tongYongQuanDuiHuanDaoErp", HomeApi::exchangeVoucher);
		r.on(gw + "erpBaoBanHaiZiLieBiao", HomeApi::erpStudents);
		r.on(gw + "souSuoKeJiHuoBanJiLieBiao", HomeApi::erpClassSearch);
		r.on(gw + "huoQuBanJiYiJiHuoJinE", HomeApi::erpActivated);
		r.on(gw + "daiJinQuanJiHuoDaoBanJi", HomeApi::erpActivate);
		r.on(app + "parent2_1_0/searchRecommendCourse", HomeApi::ykRecommend);
		r.on(app + "primeCourse/primeCourseMarket", HomeApi::ykMarket);
		r.on(app + "primeCourse/searchPrimeCourse", HomeApi::ykSearch);
		r.on(app + "course2_1_0/searchSubject", HomeApi::subjects);
		r.on(app + "course2_1_0/searchCourseByCondition", HomeApi::searchCourses);
		r.on(app + "course2_1_0/searchTuoGuanKeByCondition", HomeApi::tuoGuanList);
		r.on(app + "public2_1_0/getIDByCityName", HomeApi::cityIdByName);
		r.on(app + "public/areaList", HomeApi::areaList);
		r.on(app + "public2_1_0/areaListByName", HomeApi::areaListByName);
		r.on(app + "parent2_1_0/companyCommentListV2", HomeApi::comments);
		r.on(app + "public2_1_0/toCommentV2", HomeApi::toComment);
		r.on(app + "public2_1_0/addNewCommentV2", HomeApi::addComment);
		r.on(app + "public2_1_0/updateComment", HomeApi::updateComment);
		r.on(app + "public2_1_0/pointPariseV2", HomeApi::praiseComment);
		r.on(app + "public2_1_0/replyCommentV2", HomeApi::replyComment);
		r.on(app + "public2_1_0/deleteReplyComment", HomeApi::deleteReply);
		r.on(app + "public2_1_0/attention", HomeApi::attentions);
		r.on(app + "public2_1_0/deleteAttention", HomeApi::deleteAttentions);
	}

	// ---------------------------------------------------------------- common helpers

	private static String now() {
		return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date());
	}

	private static Date date(String s) {
		try {
			return new SimpleDateFormat(s.length() > 10 ? TIME : "yyyy-MM-dd", Locale.CHINA).parse(s);
		} catch (ParseException e) {
			return null;
		}
	}

	private static double dbl(Object v) {
		if (v instanceof Number) {
			return ((Number) v).doubleValue();
		}
		try {
			return Double.parseDouble(String.valueOf(v).trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static boolean contains(String text, String word) {
		return !word.isEmpty() && text.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
	}

	private static Store.Row account(Store s, String yongHuId) {
		return yongHuId.isEmpty() ? null : s.find("accounts", "yongHuId", yongHuId);
	}

	/** The 微店 user: ruankuUserName (the account's user name), else the session's login. */
	private static Store.Row wdUser(Request q) {
		Store.Row a = q.param("ruankuUserName").isEmpty() ? null
				: q.store().find("accounts", "yongHuMing", q.param("ruankuUserName"));
		Object id = q.session().get("yongHuId");
		return a != null || id == null ? a : account(q.store(), String.valueOf(id));
	}

	private static String name(Store.Row a) {
		if (a == null) {
			return "";
		}
		return a.str("zhenShiXingMin").isEmpty() ? a.str("niCheng") : a.str("zhenShiXingMin");
	}

	/** Kilometres between the request's position (jingDu/weiDu, else x/y) and a point; -1 without one. */
	private static double km(Request q, String jingDu, String weiDu) {
		String lng = q.param("jingDu").isEmpty() ? q.param("x") : q.param("jingDu");
		String lat = q.param("weiDu").isEmpty() ? q.param("y") : q.param("weiDu");
		double x1 = dbl(lng), y1 = dbl(lat), x2 = dbl(jingDu), y2 = dbl(weiDu);
		if ((x1 == 0 && y1 == 0) || (x2 == 0 && y2 == 0)) {
			return -1;
		}
		double dLat = Math.toRadians(y2 - y1), dLng = Math.toRadians(x2 - x1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(y1)) * Math.cos(Math.toRadians(y2))
				* Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private static String kmText(double km) {
		return km < 0 ? "0" : String.format(Locale.ROOT, "%.1f", km);
	}

	/** Within juLi metres ("" or 0: any distance; an unknown distance passes). */
	private static boolean near(double km, String juLi) {
		double m = dbl(juLi);
		return m <= 0 || km < 0 || km * 1000 <= m;
	}

	// ---------------------------------------------------------------- classrooms

	private static double km(Request q, Store.Row keTang) {
		return km(q, keTang.str("jingDu"), keTang.str("weiDu"));
	}

	private static Store.Row keTang(Store s, String keTangId) {
		return keTangId.isEmpty() ? null : s.find("classrooms", "keTangId", keTangId);
	}

	private static Store.Row district(Store s, Store.Row keTang) {
		for (Store.Row d : s.where("districts", "cityId", keTang.str("cityId"))) {
			if (keTang.str("diZhi").contains(d.str("areaName"))) {
				return d;
			}
		}
		return null;
	}

	private static String districtName(Store s, Store.Row keTang) {
		Store.Row d = district(s, keTang);
		return d == null ? "" : d.str("areaName");
	}

	private static String cityName(Store s, Store.Row keTang) {
		Store.Row c = s.find("cities", "cityId", keTang.str("cityId"));
		return c == null ? "" : c.str("cityName");
	}

	private static Store.Row institution(Store s, Store.Row keTang) {
		return s.find("institutions", "jiGouId", keTang.str("jiGouId"));
	}

	private static String jiGouName(Store s, Store.Row keTang) {
		Store.Row j = institution(s, keTang);
		return j == null ? "" : j.str("mingCheng");
	}

	private static String phone(Store s, Store.Row keTang) {
		Store.Row j = institution(s, keTang);
		return !keTang.str("dianHua").isEmpty() || j == null ? keTang.str("dianHua") : j.str("dianHua");
	}

	/** An image address, null (left out) when there is none. */
	private static String image(Store.Row r, String key) {
		return r.str(key).isEmpty() ? null : r.str(key);
	}

	private static boolean follows(Store s, String yongHuId, String keTangId) {
		for (Store.Row f : s.where("classroomFollows", "yongHuId", yongHuId)) {
			if (f.str("keTangId").equals(keTangId)) {
				return true;
			}
		}
		return false;
	}

	/** The classrooms of a city (cityId "" = all), of an institution when jiGouId is given. */
	private static List<Store.Row> classrooms(Store s, String cityId, String jiGouId) {
		List<Store.Row> list = new ArrayList<Store.Row>();
		for (Store.Row k : s.rows("classrooms")) {
			if ((cityId.isEmpty() || k.str("cityId").equals(cityId)) && (jiGouId.isEmpty() || k.str("jiGouId").equals(jiGouId))) {
				list.add(k);
			}
		}
		return list;
	}

	/** A ShouYeJingXuanListBean.ListBean: the classroom card with its vouchers for this user. */
	private static Map<String, Object> card(Request q, Store.Row k) {
		Store s = q.store();
		List<Object> quan = new ArrayList<Object>();
		for (Store.Row t : s.where("keTangDaiJinQuan", "keTangId", k.str("keTangId"))) {
			if (!expired(t)) {
				quan.add(obj("keTangId", k.str("keTangId"), "daiJinQuanId", t.str("daiJinQuanId"), "leiXing", t.num("leiXing"),
						"mianZhi", dbl(t.get("mianZhi")), "mianTiaoJian", dbl(t.get("mianTiaoJian")),
						"lingQuRenShu", claimed(s, t), "lingQuBiaoZhi", held(s, q.param("yongHuId"), t) == null ? 0 : 1,
						"shuLiangBiaoZhi", left(s, t) > 0 ? 1 : 0));
			}
		}
		return obj("keTangId", k.str("keTangId"), "changDiMing", k.str("keTangMingCheng"), "jiGouJianCheng", jiGouName(s, k),
				"touXiangUrl", k.str("touXiangUrl"), "keTangJiaoXueTeSe", k.str("keTangJiaoXueTeSe"),
				"liuLanLiang", k.num("liuLanLiang"), "chengJiaoLiang", k.num("chengJiaoLiang"), "juLi", kmText(km(q, k)),
				"daiJinQuanList", quan);
	}

	private static void sortClassrooms(final Request q, List<Store.Row> list, int paiXu) {
		Comparator<Store.Row> byDistance = Comparator.comparingDouble(k -> km(q, k));
		if (paiXu == 2) {
			list.sort(byDistance);
		} else if (paiXu == 3) {
			list.sort(Comparator.comparingLong((Store.Row k) -> k.num("chengJiaoLiang")).reversed());
		} else if (paiXu == 4) {
			list.sort(Comparator.comparingLong((Store.Row k) -> k.num("liuLanLiang")).reversed());
		} else {
			list.sort(Comparator.comparingLong((Store.Row k) -> k.num("tuiJian")).reversed().thenComparing(byDistance));
		}
	}

	/** URL_KETANGTUIJIANLIEBIAO: the recommended classrooms of the city (shiId), nearest first. */
	static void recommendedClassrooms(Request q) {
		Store s = q.store();
		List<Store.Row> rows = new ArrayList<Store.Row>();
		for (Store.Row k : classrooms(s, q.param("shiId"), "")) {
			Store.Row d = district(s, k);
			if (k.str("tuiJian").equals("1") && (q.param("xianId").isEmpty() || (d != null && d.str("areaId").equals(q.param("xianId"))))) {
				rows.add(k);
			}
		}
		sortClassrooms(q, rows, 2);
		List<Object> list = new ArrayList<Object>();
		for (Store.Row k : rows) {
			boolean quan = false;
			for (Store.Row t : s.where("keTangDaiJinQuan", "keTangId", k.str("keTangId"))) {
				quan |= !expired(t);
			}
			list.add(obj("keTangId", k.str("keTangId"), "keTangMingCheng", k.str("keTangMingCheng"), "touXiangUrl", k.str("touXiangUrl"),
					"pingJiaFenShu", k.str("pingJiaFenShu"), "juLi", kmText(km(q, k)), "chengJiaoLiang", k.str("chengJiaoLiang"),
					"keTangJiaoXueTeSe", k.str("keTangJiaoXueTeSe"), "daiJinQuanBiaoZhi", quan ? 1 : 0));
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_KETANGDIQUTONGJILIEBIAO: how many classrooms each area of the city holds (within juLi). */
	static void areaCounts(Request q) {
		Store s = q.store();
		List<Object> list = new ArrayList<Object>();
		for (Store.Row d : s.where("districts", "cityId", q.param("cityId"))) {
			int n = 0;
			for (Store.Row k : classrooms(s, q.param("cityId"), q.param("jiGouId"))) {
				if (k.str("diZhi").contains(d.str("areaName")) && near(km(q, k), q.param("juLi"))) {
					n++;
				}
			}
			list.add(obj("areaId", d.num("areaId"), "areaName", d.str("areaName"), "jiaoXueDianShu", n));
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_JIAZHANGSHOUYEKETANGLIEBIAO: the city's classrooms, by area or distance, sorted (paiXu) and paged. */
	static void classroomList(Request q) {
		Store s = q.store();
		List<Store.Row> rows = new ArrayList<Store.Row>();
		for (Store.Row k : classrooms(s, q.param("cityId"), q.param("jiGouId"))) {
			Store.Row d = district(s, k);
			boolean area = q.param("areaId").isEmpty() || (d != null && d.str("areaId").equals(q.param("areaId")));
			if (area && near(km(q, k), q.param("juLi"))) {
				rows.add(k);
			}
		}
		sortClassrooms(q, rows, q.intParam("paiXu", 0));
		List<Object> list = new ArrayList<Object>();
		for (Store.Row k : page(rows, q.intParam("dangQianYeMa", 1), q.intParam("meiYeShuLiang", 10))) {
			list.add(card(q, k));
		}
		q.json(obj("code", "1", "message", "成功", "list", list, "tuiJianList", new ArrayList<Object>()));
	}

	private static boolean matchesClassroom(Store s, Store.Row k, String word) {
		return contains(k.str("keTangMingCheng"), word) || contains(jiGouName(s, k), word) || contains(k.str("diZhi"), word)
				|| contains(k.str("keTangJiaoXueTeSe"), word);
	}

	/** URL_SOUSUOKETANGNEW: classrooms whose name, institution, address or features hold souSuoStr. */
	static void searchClassrooms(Request q) {
		Store s = q.store();
		String word = q.param("souSuoStr").trim();
		if (word.isEmpty()) {
			q.json(obj("code", "-1", "message", "请输入搜索条件"));
			return;
		}
		List<Store.Row> rows = new ArrayList<Store.Row>();
		for (Store.Row k : classrooms(s, "", q.param("jiGouId"))) {
			if (matchesClassroom(s, k, word)) {
				rows.add(k);
			}
		}
		sortClassrooms(q, rows, 2);
		List<Object> list = new ArrayList<Object>();
		for (Store.Row k : rows) {
			list.add(card(q, k));
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_KETANGJINGXUANZHUYE: a classroom's page: entity, teachers, courses, vouchers, follow flag. */
	static void featuredClassroom(Request q) {
		Store s = q.store();
		Store.Row k = keTang(s, q.param("keTangId"));
		if (k == null) {
			q.json(obj("code", "-1", "message", "课堂不存在"));
			return;
		}
		Map<String, Object> e = obj("keTangId", k.str("keTangId"), "wdJiaoXueDianId", k.str("wdJiaoXueDianId"),
				"changDiMing", k.str("keTangMingCheng"), "changDiWeiZhi", k.str("diZhi"), "beiJingTuUrl", image(k, "beiJingTuUrl"),
				"wdKeTangJianJie", k.str("jianJie"), "dianHua", phone(s, k), "juLi", kmText(km(q, k)),
				"pingJiaFenShu", dbl(k.get("pingJiaFenShu")), "weiDu", dbl(k.get("weiDu")), "jingDu", dbl(k.get("jingDu")),
				"shenFenZhengRenZhengZhuangTai", k.num("renZheng") == 1 ? 2 : 0,
				"yingYeZhiZhaoRenZhengZhuangTai", k.num("renZheng") == 1 ? 2 : 0);
		List<Object> teachers = new ArrayList<Object>();
		for (Store.Row t : s.where("teachers", "jiGouId", k.str("jiGouId"))) {
			teachers.add(obj("laoShiId", t.str("yongHuId"), "zhenShiXingMing", t.str("zhenShiXingMin"), "niCheng", t.str("xianShiMing"),
					"xingXiangZhaoUrl", t.str("touXiangUrl"), "shanChangXueDuan", t.num("shanChangXueDuan"),
					"shanChangXueKe", t.num("shanChangXueKe"), "pingJiaFenShu", dbl(t.get("pingJiaFenShu")),
					"shouKeZuiDiJiaGe", t.str("shouKeZuiDiJiaGe")));
		}
		List<Object> courses = new ArrayList<Object>();
		for (Store.Row c : s.where("wdCourses", "keTangId", k.str("keTangId"))) {
			courses.add(c.pick("id", "name", "coverUrl", "nums", "price", "disCount"));
		}
		List<Object> quan = new ArrayList<Object>();
		String user = q.param("yongHuId");
		for (Store.Row t : s.where("keTangDaiJinQuan", "keTangId", k.str("keTangId"))) {
			if (!expired(t)) {
				Store.Row h = held(s, user, t);
				quan.add(obj("daiJinQuanId", t.str("daiJinQuanId"), "leiXing", t.num("leiXing"), "mianZhi", dbl(t.get("mianZhi")),
						"mianTiaoJian", dbl(t.get("mianTiaoJian")), "lingQuRenShu", claimed(s, t), "lingQuBiaoZhi", h == null ? 0 : 1,
						"shiYongZhuangTai", h == null ? 0 : h.num("shiYongZhuangTai"), "shuLiangBiaoZhi", left(s, t) > 0 ? 1 : 0,
						"shengXiaoBiaoZhi", started(t) ? 1 : 0, "qiShiShiJian", t.str("qiShiShiJian")));
			}
		}
		List<Object> entity = new ArrayList<Object>();
		entity.add(e);
		q.json(obj("code", "1", "message", "成功", "guanZhuBiaoZhi", follows(s, user, k.str("keTangId")) ? 1 : 0,
				"xiangCeCount", s.where("albums", "keTangId", k.str("keTangId")).size(),
				"zongPingJiaShu", reviews(s, "keTang", "keTangId", k.str("keTangId"), 0).size(),
				"jingXuanKeTangZhuYe", entity, "keTangMingShi", teachers, "wdKeChengList", courses, "daiJinQuanList", quan));
	}

	/** URL_KETANGZHUYEV2: a classroom's venue page with its latest reviews. */
	static void classroomHome(Request q) {
		Store s = q.store();
		Store.Row k = keTang(s, q.param("keTangId"));
		if (k == null) {
			q.json(obj("code", "-1", "message", "课堂不存在"));
			return;
		}
		List<Store.Row> rs = reviews(s, "keTang", "keTangId", k.str("keTangId"), 0);
		Store.Row j = institution(s, k);
		Map<String, Object> e = obj("keTangId", k.str("keTangId"), "changDiMing", k.str("keTangMingCheng"),
				"changDiWeiZhi", k.str("diZhi"), "beiJingTuUrl", image(k, "beiJingTuUrl"), "dianHua", phone(s, k),
				"chengJiaoLiang", k.num("chengJiaoLiang"), "jiaGe", dbl(k.get("jiaGe")), "jingDu", dbl(k.get("jingDu")),
				"weiDu", dbl(k.get("weiDu")), "juLi", Double.parseDouble(kmText(km(q, k))), "keTangFuWuTeSe", k.str("keTangFuWuTeSe"),
				"wiFiBiaoZhi", k.num("wiFiBiaoZhi"), "dianNaoBiaoZhi", k.num("dianNaoBiaoZhi"),
				"pingJiaFenShu", dbl(k.get("pingJiaFenShu")), "niCheng", j == null ? "" : j.str("mingCheng"),
				"zhengShiXingMing", j == null ? "" : j.str("mingCheng"),
				"shenFenZhengRenZhengZhuangTai", k.num("renZheng") == 1 ? 2 : 0,
				"yingYeZhiZhaoRenZhengZhuangTai", k.num("renZheng") == 1 ? 2 : 0,
				"guanZhuBiaoZhi", follows(s, q.param("yongHuId"), k.str("keTangId")) ? 1 : 0, "zongPingJiaShu", rs.size());
		List<Object> pingLun = new ArrayList<Object>();
		for (Store.Row r : page(rs, 1, 2)) {
			pingLun.add(reviewEntry(s, r, k, "pingJiaTuPianList", "zhuiPingList"));
		}
		q.json(obj("code", "1", "message", "成功", "keFuDianHua", "400-600-0000", "keTangZhuYe", e,
				"xiangCeCount", s.where("albums", "keTangId", k.str("keTangId")).size(), "pingLunList", pingLun));
	}

	/** URL_JIAZHANGGUANZHUKETANG / URL_JIAZHANGQUXIAOGUANZHUKETANG. */
	static void follow(Request q, boolean on) {
		Store s = q.store();
		String user = q.param("yongHuId"), id = q.param("keTangId");
		if (account(s, user) == null) {
			q.json(obj("code", "-999", "message", "请先登录"));
		} else if (keTang(s, id) == null) {
			q.json(obj("code", "-1", "message", "课堂不存在"));
		} else if (on == follows(s, user, id)) {
			q.json(obj("code", "-1", "message", on ? "您已关注该课堂" : "您未关注该课堂"));
		} else {
			if (on) {
				Store.Row f = new Store.Row();
				f.put("yongHuId", user);
				f.put("keTangId", id);
				s.rows("classroomFollows").add(f);
			} else {
				s.rows("classroomFollows").removeIf(f -> f.str("yongHuId").equals(user) && f.str("keTangId").equals(id));
			}
			q.json(obj("code", "1", "message", on ? "关注成功" : "取消关注成功"));
		}
	}

	/** URL_JIAZHANGKETANGLIUXIAYIXIANG: a study intention left at a classroom (photos and voice kept as names). */
	static void leaveIntention(Request q) {
		Store s = q.store();
		if (keTang(s, q.param("keTangId")) == null) {
			q.json(obj("code", "-1", "message", "课堂不存在"));
			return;
		}
		if (!q.param("dianHua").trim().matches("1\\d{10}|0\\d{2,3}-?\\d{7,8}")) {
			q.json(obj("code", "-1", "message", "联系方式格式不正确"));
			return;
		}
		Store.Row y = new Store.Row();
		for (String key : new String[]{"yongHuId", "keTangId", "xueDuan", "xueKes", "dianHua"}) {
			y.put(key, q.param(key).trim());
		}
		List<Object> images = new ArrayList<Object>();
		for (int i = 0; q.file("images[" + i + "]") != null; i++) {
			images.add(q.param("images[" + i + "]"));
		}
		y.put("images", images);
		y.put("voices", q.file("voices") == null ? "" : q.param("voices"));
		y.put("chuangJianShiJian", now());
		s.insert("intentions", "yiXiangId", y);
		q.json(obj("code", "1", "message", "提交成功，课堂会尽快与您联系"));
	}

	/** URL_KETANGXIANGCELIEBIAO: a classroom's photos of one album (leiXing 0/1/2). */
	static void album(Request q) {
		List<Object> list = new ArrayList<Object>();
		for (Store.Row p : q.store().where("albums", "keTangId", q.param("keTangId"))) {
			if (p.str("leiXing").equals(q.param("leiXing"))) {
				list.add(p.pick("tuPianId", "leiXing", "keTangTuPianUrl", "keTangId"));
			}
		}
		q.json(obj("code", "1", "message", "成功", "tuPianCount", list.size(), "list", list));
	}

	// ---------------------------------------------------------------- reviews

	/** Reviews of a kind (keTang / laoShi) for a classroom or teacher, newest first; leiXing 1..3 filters. */
	private static List<Store.Row> reviews(Store s, String duiXiang, String key, String id, int leiXing) {
		List<Store.Row> list = new ArrayList<Store.Row>();
		for (Store.Row r : s.where("reviews", key, id)) {
			if (r.str("duiXiang").equals(duiXiang) && (leiXing < 1 || leiXing > 3 || r.num("pingJiaLeiXing") == leiXing)) {
				list.add(r);
			}
		}
		list.sort(Comparator.comparing((Store.Row r) -> r.str("chuangJianShiJian")).reversed());
		return list;
	}

	private static Map<String, Object> reviewEntry(Store s, Store.Row r, Store.Row keTang, String picsKey, String repliesKey) {
		Store.Row a = account(s, r.str("yongHuId"));
		List<Object> replies = new ArrayList<Object>();
		Object zhui = r.get("zhuiPingList");
		if (zhui instanceof List) {
			for (Object o : (List<?>) zhui) {
				Store.Row z = (Store.Row) o;
				replies.add(obj("leiXing", z.num("leiXing"), "neiRong", z.str("neiRong"), "chuangJianShiJian", z.str("chuangJianShiJian"),
						"niCheng", a == null ? "" : a.str("niCheng"), "pingLunHuiFuTuPianList", z.get("tuPianList")));
			}
		}
		Map<String, Object> m = obj("pingJiaId", r.str("pingJiaId"), "keTangId", r.str("keTangId"),
				"changDiMing", keTang == null ? "" : keTang.str("keTangMingCheng"), "keTangMing", keTang == null ? "" : keTang.str("keTangMingCheng"),
				"pingJiaRenId", r.str("yongHuId"), "pingJiaRenXingMing", name(a), "pingJiaRenNiCheng", a == null ? "" : a.str("niCheng"),
				"pingJiaRenTouXiangUrl", a == null ? "" : a.str("touXiangUrl"), "pingJiaLeiXing", r.num("pingJiaLeiXing"),
				"neiRong", r.str("neiRong"), "chuangJianShiJian", r.str("chuangJianShiJian"), "xueDuan", r.str("xueDuan"),
				"nianJi", r.num("nianJi"), "xueKe", r.num("xueKe"), "shouKeLeiXing", r.num("shouKeLeiXing"),
				"shiJianChangDu", dbl(r.get("shiJianChangDu")), "miaoShuXiangFuPingJia", dbl(r.get("miaoShuXiangFuPingJia")),
				"xiangYingSuDuPingJia", dbl(r.get("xiangYingSuDuPingJia")), "fuWuTaiDuPingJia", r.str("jiaoXueTaiDuPingJia"),
				"jiaoXueTaiDuPingJia", r.str("jiaoXueTaiDuPingJia"));
		m.put(picsKey, r.get("tuPianList") == null ? new ArrayList<Object>() : r.get("tuPianList"));
		m.put(repliesKey, replies);
		return m;
	}

	/** Counts and average ratings of a set of reviews. */
	private static Map<String, Object> summary(List<Store.Row> all) {
		int[] n = new int[4];
		double miaoShu = 0, taiDu = 0, suDu = 0;
		for (Store.Row r : all) {
			n[(int) Math.max(0, Math.min(3, r.num("pingJiaLeiXing")))]++;
			miaoShu += dbl(r.get("miaoShuXiangFuPingJia"));
			taiDu += dbl(r.get("jiaoXueTaiDuPingJia"));
			suDu += dbl(r.get("xiangYingSuDuPingJia"));
		}
		int c = Math.max(1, all.size());
		double m = round1(miaoShu / c), t = round1(taiDu / c), v = round1(suDu / c);
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		out.put("zongPingJiaShu", all.size());
		out.put("haoPingShu", n[1]);
		out.put("zhongPingShu", n[2]);
		out.put("chaPingShu", n[3]);
		out.put("pingJiaFenShu", all.isEmpty() ? 0 : round1((m + t + v) / 3));
		out.put("pingJiaRenShu", all.size());
		out.put("miaoShuXiangFuPingJia", m);
		out.put("jiaoXueTaiDuPingJia", t);
		out.put("fuWuTaiDuPingJia", t);
		out.put("xiangYingSuDuPingJia", v);
		return out;
	}

	private static double round1(double d) {
		return Math.round(d * 10) / 10.0;
	}

	/** URL_KETANGJINGXUANZHUYEPINGJIALIEBIAO: xianShiLeiXing 1 classroom, 2 teacher reviews of a classroom. */
	static void featuredReviews(Request q) {
		Store s = q.store();
		Store.Row k = keTang(s, q.param("keTangId"));
		if (k == null) {
			q.json(obj("code", "-1", "message", "课堂不存在"));
			return;
		}
		String kind = q.param("xianShiLeiXing").equals("2") ? "laoShi" : "keTang";
		Map<String, Object> m = obj("code", "1", "message", "成功");
		m.putAll(summary(reviews(s, kind, "keTangId", k.str("keTangId"), 0)));
		List<Object> list = new ArrayList<Object>();
		for (Store.Row r : page(reviews(s, kind, "keTangId", k.str("keTangId"), q.intParam("pingJiaLeiXing", 0)),
				q.intParam("dangQianYeMa", 1), q.intParam("meiYeShuLiang", 10))) {
			list.add(reviewEntry(s, r, k, "pingJiaTuPianList", "zhuiPingList"));
		}
		m.put("pingLunList", list);
		q.json(m);
	}

	/** URL_HUOQUKETANGGENGDUPINGJIA: a classroom's summary and one page of its reviews (KeTangAllPingJiaBean). */
	static void classroomReviews(Request q) {
		Store s = q.store();
		Store.Row k = keTang(s, q.param("keTangId"));
		if (k == null) {
			q.json(obj("code", "-1", "message", "课堂不存在"));
			return;
		}
		Map<String, Object> e = obj("changDiMing", k.str("keTangMingCheng"), "keTangTouXiangUrl", k.str("touXiangUrl"),
				"keTangDiZhi", k.str("diZhi"));
		Map<String, Object> sum = summary(reviews(s, "keTang", "keTangId", k.str("keTangId"), 0));
		for (String key : new String[]{"pingJiaFenShu", "miaoShuXiangFuPingJia", "fuWuTaiDuPingJia", "xiangYingSuDuPingJia"}) {
			sum.put(key, String.valueOf(sum.get(key)));
		}
		e.putAll(sum);
		List<Object> list = new ArrayList<Object>();
		for (Store.Row r : page(reviews(s, "keTang", "keTangId", k.str("keTangId"), q.intParam("pingJiaLeiXing", 0)),
				q.intParam("dangQianYeMa", 1), q.intParam("meiYeShuLiang", 10))) {
			Map<String, Object> m = reviewEntry(s, r, k, "keTangPingJiaTuPianList", "keTangPingJiaHuiFuList");
			m.put("xueDuan", r.num("xueDuan"));
			m.put("shiJianChangDu", String.valueOf(dbl(r.get("shiJianChangDu"))));
			List<Object> replies = new ArrayList<Object>();
			for (Object o : (List<?>) m.get("keTangPingJiaHuiFuList")) {
				Map<?, ?> z = (Map<?, ?>) o;
				replies.add(obj("leiXing", String.valueOf(z.get("leiXing")), "neiRong", z.get("neiRong"),
						"chuangJianShiJian", z.get("chuangJianShiJian"), "keTangPingJiaHuiFuTuPianList", pictures(z.get("pingLunHuiFuTuPianList"))));
			}
			m.put("keTangPingJiaHuiFuList", replies);
			list.add(m);
		}
		e.put("pingLunList", list);
		List<Object> wrap = new ArrayList<Object>();
		wrap.add(e);
		q.json(obj("code", "1", "message", "成功", "list", wrap));
	}

	private static List<Object> pictures(Object urls) {
		List<Object> out = new ArrayList<Object>();
		if (urls instanceof List) {
			for (Object u : (List<?>) urls) {
				out.add(obj("tuPianUrl", String.valueOf(u)));
			}
		}
		return out;
	}

	/** URL_HUOQULAOSHIZHUYEGENGDUOPINGJIA: a teacher's summary and one page of reviews (KeChengAllPingJiaBean). */
	static void teacherReviews(Request q) {
		Store s = q.store();
		Store.Row t = s.find("teachers", "yongHuId", q.param("laoShiId"));
		if (t == null) {
			q.json(obj("code", "-1", "message", "老师不存在"));
			return;
		}
		Map<String, Object> e = obj("xianShiMing", t.str("xianShiMing"), "laoShiTouXiangUrl", t.str("touXiangUrl"),
				"dengJiMingCheng", "", "shanChangXueDuan", t.str("shanChangXueDuan"), "shanChangNianJi", t.str("shanChangNianji"),
				"shanChangXueKe", t.str("shanChangXueKe"));
		e.putAll(summary(reviews(s, "laoShi", "laoShiId", t.str("yongHuId"), 0)));
		List<Object> list = new ArrayList<Object>();
		for (Store.Row r : page(reviews(s, "laoShi", "laoShiId", t.str("yongHuId"), q.intParam("pingJiaLeiXing", 0)),
				q.intParam("dangQianYeMa", 1), q.intParam("meiYeShuLiang", 10))) {
			Map<String, Object> m = reviewEntry(s, r, keTang(s, r.str("keTangId")), "laoShiPingJiaTuPianList", "laoShiPingJiaHuiFuList");
			m.put("xueDuan", r.num("xueDuan"));
			m.put("miaoShuXiangFuPingJia", String.valueOf(m.get("miaoShuXiangFuPingJia")));
			m.put("xiangYingSuDuPingJia", String.valueOf(m.get("xiangYingSuDuPingJia")));
			List<Object> replies = new ArrayList<Object>();
			for (Object o : (List<?>) m.get("laoShiPingJiaHuiFuList")) {
				Map<?, ?> z = (Map<?, ?>) o;
				replies.add(obj("leiXing", z.get("leiXing"), "huiFuLeiXing", String.valueOf(z.get("leiXing")), "neiRong", z.get("neiRong"),
						"chuangJianShiJian", z.get("chuangJianShiJian"), "laoShiPingJiaHuiFuTuPianList", pictures(z.get("pingLunHuiFuTuPianList"))));
			}
			m.put("laoShiPingJiaHuiFuList", replies);
			list.add(m);
		}
		e.put("pingLunList", list);
		List<Object> wrap = new ArrayList<Object>();
		wrap.add(e);
		q.json(obj("code", "1", "message", "成功", "list", wrap));
	}

	// ---------------------------------------------------------------- vouchers

	private static long claimed(Store s, Store.Row t) {
		return s.where("yongHuDaiJinQuan", "daiJinQuanId", t.str("daiJinQuanId")).size();
	}

	private static long left(Store s, Store.Row t) {
		return t.num("shuLiang") - claimed(s, t);
	}

	private static Store.Row held(Store s, String yongHuId, Store.Row t) {
		for (Store.Row h : s.where("yongHuDaiJinQuan", "yongHuId", yongHuId)) {
			if (!yongHuId.isEmpty() && h.str("daiJinQuanId").equals(t.str("daiJinQuanId"))) {
				return h;
			}
		}
		return null;
	}

	private static boolean started(Store.Row t) {
		Date from = date(t.str("qiShiShiJian"));
		return from == null || !from.after(new Date());
	}

	private static boolean expired(Store.Row t) {
		Date to = date(t.str("jieZhiShiJian"));
		return to != null && to.before(new Date());
	}

	/** The last day a held voucher can be used: youXiaoYueShu months after claiming, else the voucher's end. */
	private static Date heldUntil(Store.Row h, Store.Row t) {
		Date got = date(h.str("lingQuShiJian"));
		if (t.num("youXiaoYueShu") > 0 && got != null) {
			Calendar c = Calendar.getInstance();
			c.setTime(got);
			c.add(Calendar.MONTH, (int) t.num("youXiaoYueShu"));
			return c.getTime();
		}
		return date(t.str("jieZhiShiJian"));
	}

	/** The first day a held voucher can be used: the claim, unless the voucher itself starts later. */
	private static String heldFrom(Store.Row h, Store.Row t) {
		return t.str("qiShiShiJian").compareTo(h.str("lingQuShiJian")) > 0 ? t.str("qiShiShiJian") : h.str("lingQuShiJian");
	}

	/** 0 usable, 1 used, 2 expired. */
	private static int state(Store.Row h, Store.Row t) {
		if (h.num("shiYongZhuangTai") == 1) {
			return 1;
		}
		Date until = heldUntil(h, t);
		return until != null && until.before(new Date()) ? 2 : 0;
	}

	/** URL_JIAZHANGLINGQUKETANGDAIJINQUAN: the parent takes one of a classroom's vouchers. */
	static void claimVoucher(Request q) {
		Store s = q.store();
		String user = q.param("yongHuId");
		Store.Row t = s.find("keTangDaiJinQuan", "daiJinQuanId", q.param("daiJinQuanId"));
		if (account(s, user) == null) {
			q.json(obj("code", "-999", "message", "请先登录"));
		} else if (t == null || (!q.param("keTangId").isEmpty() && !t.str("keTangId").equals(q.param("keTangId")))) {
			q.json(obj("code", "-1", "message", "代金券不存在"));
		} else if (held(s, user, t) != null) {
			q.json(obj("code", "-2", "message", "您已领取过该代金券"));
		} else if (expired(t)) {
			q.json(obj("code", "-3", "message", "该代金券已过期"));
		} else if (left(s, t) <= 0) {
			q.json(obj("code", "-4", "message", "已领完，请下次早点来"));
		} else {
			hold(s, user, t.str("daiJinQuanId"), q.param("lingQuFangShi"));
			q.json(obj("code", "1", "message", "领取成功"));
		}
	}

	/** The user holds one voucher of the classroom voucher daiJinQuanId from now, taken in the given way. */
	static void hold(Store s, String user, String daiJinQuanId, String way) {
		Store.Row h = new Store.Row();
		h.put("yongHuId", user);
		h.put("daiJinQuanId", daiJinQuanId);
		h.put("lingQuShiJian", now());
		h.put("lingQuFangShi", way);
		h.put("shiYongZhuangTai", 0L);
		s.insert("yongHuDaiJinQuan", "yongHuDaiJinQuanId", h);
		h.put("daiJinQuanBianMa", "DJQ" + h.str("yongHuDaiJinQuanId") + s.digits(3));
	}

	/** URL_KETANGDAIJINQUANXIANGQING: one voucher (by daiJinQuanId or the parent's yongHuDaiJinQuanId). */
	static void voucherDetail(Request q) {
		Store s = q.store();
		Store.Row h = q.param("yongHuDaiJinQuanId").isEmpty() ? null
				: s.find("yongHuDaiJinQuan", "yongHuDaiJinQuanId", q.param("yongHuDaiJinQuanId"));
		Store.Row t = s.find("keTangDaiJinQuan", "daiJinQuanId", h != null ? h.str("daiJinQuanId") : q.param("daiJinQuanId"));
		if (t == null) {
			q.json(obj("code", "-1", "message", "代金券不存在"));
			return;
		}
		if (h == null) {
			h = held(s, q.param("yongHuId"), t);
		}
		Store.Row k = keTang(s, t.str("keTangId"));
		Date until = h == null ? null : heldUntil(h, t);
		List<Object> list = new ArrayList<Object>();
		list.add(obj("keTangId", t.str("keTangId"), "keTangDaiJinQuanId", t.str("daiJinQuanId"),
				"changDiMing", k == null ? "" : k.str("keTangMingCheng"), "xingXiangZhaoUrl", k == null ? "" : k.str("touXiangUrl"),
				"daiJinQuanBianMa", h == null ? null : h.str("daiJinQuanBianMa"), "shiYongGuiZe", t.str("shiYongGuiZe"),
				"leiXing", t.num("leiXing"), "mianZhi", dbl(t.get("mianZhi")), "lingQuRenShu", claimed(s, t),
				"lingQuBiaoZhi", h == null ? 0 : 1, "shiYongZhuangTai", h == null ? 0 : h.num("shiYongZhuangTai"),
				"shuLiangBiaoZhi", left(s, t) > 0 ? 1 : 0, "youXiaoYueShu", h == null ? t.num("youXiaoYueShu") : 0,
				"qiShiShiJian", h == null ? t.str("qiShiShiJian") : heldFrom(h, t),
				"jieZhiShiJian", until == null ? t.str("jieZhiShiJian") : new SimpleDateFormat(TIME, Locale.CHINA).format(until)));
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_DAIJINQUANLIEBIAOV5: the parent's vouchers in one state (daiJinQuanZhuangTai 0 usable, 1 used, 2 expired). */
	static void myVouchers(Request q) {
		Store s = q.store();
		if (account(s, q.param("yongHuId")) == null) {
			q.json(obj("code", "-999", "message", "请先登录"));
			return;
		}
		int want = q.intParam("daiJinQuanZhuangTai", 0);
		List<Object> list = new ArrayList<Object>();
		List<Store.Row> held = new ArrayList<Store.Row>(s.where("yongHuDaiJinQuan", "yongHuId", q.param("yongHuId")));
		held.sort(Comparator.comparing((Store.Row h) -> h.str("lingQuShiJian")).reversed());
		for (Store.Row h : held) {
			Store.Row t = s.find("keTangDaiJinQuan", "daiJinQuanId", h.str("daiJinQuanId"));
			if (t == null || state(h, t) != want) {
				continue;
			}
			Store.Row k = keTang(s, t.str("keTangId"));
			Date until = heldUntil(h, t);
			long days = until == null ? 0 : Math.floorDiv(until.getTime() - System.currentTimeMillis(), 86400000L);
			list.add(obj("yongHuDaiJinQuanId", h.str("yongHuDaiJinQuanId"), "keTangId", t.str("keTangId"),
					"keTangMingCheng", k == null ? "" : k.str("keTangMingCheng"), "biaoTi", t.str("biaoTi"),
					"erpJiGouId", t.str("erpJiGouId"), "erpJiaoXueDianId", t.str("erpJiaoXueDianId"), "leiXing", t.num("leiXing"),
					"laXinDaiJinQuanBiaoZhi", t.num("laXinDaiJinQuanBiaoZhi"), "vipBiaoZhi", t.num("vipBiaoZhi"),
					"mianZhi", dbl(t.get("mianZhi")), "mianTiaoJian", dbl(t.get("mianTiaoJian")),
					"qiShiShiJian", heldFrom(h, t).split(" ")[0],
					"jieZhiShiJian", until == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(until),
					"juLiJinTianTianShu", days));
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_FUJINJIGOUDAIJINQUANLIEBIAO: the vouchers of the city's classrooms near the parent (YouHuiDaiJinQuanBean). */
	static void nearbyVouchers(Request q) {
		Store s = q.store();
		String user = q.param("yongHuId");
		List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
		for (Store.Row k : classrooms(s, q.param("cityId"), "")) {
			Store.Row d = district(s, k);
			double km = km(q, k);
			if (!(q.param("areaId").isEmpty() || (d != null && d.str("areaId").equals(q.param("areaId")))) || !near(km, q.param("juLi"))) {
				continue;
			}
			for (Store.Row t : s.where("keTangDaiJinQuan", "keTangId", k.str("keTangId"))) {
				if (expired(t) || t.num("vipBiaoZhi") == 1) {
					continue;
				}
				Store.Row h = held(s, user, t);
				all.add(obj("keTangDaiJinQuanId", t.str("daiJinQuanId"), "keTangId", k.str("keTangId"),
						"changDiMing", k.str("keTangMingCheng"), "area", d == null ? "" : d.str("areaName"),
						"leiXing", t.num("leiXing"), "mianZhi", dbl(t.get("mianZhi")), "mianTiaoJian", dbl(t.get("mianTiaoJian")),
						"lingQuRenShu", claimed(s, t), "lingQuBiaoZhi", h == null ? 0 : 1,
						"shiYongZhuangTai", h == null ? 0 : h.num("shiYongZhuangTai"), "shuLiangBiaoZhi", left(s, t) > 0 ? 1 : 0,
						"shengXiaoBiaoZhi", started(t) ? 1 : 0, "qiShiShiJian", t.str("qiShiShiJian"),
						"daiJinQuanBianMa", h == null ? "" : h.str("daiJinQuanBianMa"),
						"yongHuDaiJinQuanId", h == null ? "" : h.str("yongHuDaiJinQuanId"),
						"youXiaoYueShu", t.num("youXiaoYueShu"), "juLi", km < 0 ? 0 : round1(km)));
			}
		}
		int paiXu = q.intParam("paiXu", 0);
		if (paiXu == 1) {
			all.sort(Comparator.comparingDouble(m -> dbl(m.get("juLi"))));
		} else if (paiXu == 2) {
			all.sort(Comparator.comparingDouble((Map<String, Object> m) -> dbl(m.get("mianZhi"))).reversed());
		}
		q.json(obj("code", "1", "message", "成功", "list", page(all, q.intParam("dangQianYeMa", 1), q.intParam("meiYeShuLiang", 10))));
	}

	/** URL_huoQuDaiJinQuanShiYongShuoMing: the voucher rules text. */
	static void voucherRules(Request q) {
		List<Object> list = new ArrayList<Object>();
		for (Store.Row r : q.store().rows("voucherRules")) {
			list.add(r.pick("neiRong"));
		}
		q.json(obj("code", list.isEmpty() ? "-1" : "1", "message", list.isEmpty() ? "暂无说明" : "成功", "list", list));
	}

	private static Map<String, Object> teacherOfClassroom(Store.Row t) {
		return obj("laoShiId", t.str("yongHuId"), "huanXinZhangHao", "js" + t.str("yongHuId"), "dianHua", "",
				"zhenShiXingMing", t.str("zhenShiXingMin"), "niCheng", t.str("xianShiMing"), "xingXiangZhaoUrl", t.str("touXiangUrl"),
				"shanChangXueDuan", t.num("shanChangXueDuan"), "shanChangNianJi", t.num("shanChangNianji"),
				"shanChangXueKe", t.num("shanChangXueKe"), "shouKeZuiDiJiaGe", t.num("shouKeZuiDiJiaGe"),
				"jiaoLing", t.num("jiaoLing"), "pingJiaFenShu", dbl(t.get("pingJiaFenShu")), "leiJiShiChang", 0,
				"tuiJianBiaoZhi", 0, "yiJiaJiaoRenZhengZhuangTai", 2, "shenFenZhengRenZhengZhuangTai", 2,
				"jiaoShiZhengRenZhengZhuangTai", 2, "xueLiZhengRenZhengZhuangTai", 2, "zhuanYeZiZhiRenZhengZhuangTai", 2);
	}

	/** URL_KETANGLAOSHILIEBIAO: the classroom with the teachers of its institution, paged. */
	static void classroomTeachers(Request q) {
		Store s = q.store();
		Store.Row k = keTang(s, q.param("keTangId"));
		if (k == null) {
			q.json(obj("code", "-1", "message", "课堂不存在"));
			return;
		}
		List<Object> list = new ArrayList<Object>();
		for (Store.Row t : page(s.where("teachers", "jiGouId", k.str("jiGouId")), q.intParam("dangQianYeMa", 1), q.intParam("meiYeShuLiang", 10))) {
			list.add(teacherOfClassroom(t));
		}
		q.json(obj("code", "1", "message", "成功", "keTangId", k.str("keTangId"), "changDiMing", k.str("keTangMingCheng"),
				"changDiWeiZhi", k.str("diZhi"), "guanLiYuanDianHua", phone(s, k), "jingDu", dbl(k.get("jingDu")),
				"weiDu", dbl(k.get("weiDu")), "juLi", Math.max(0, round1(km(q, k))), "jiaGe", dbl(k.get("jiaGe")),
				"companyId", k.str("jiGouId"), "organizationId", k.str("jiGouId"), "list", list));
	}

	/** URL_KETANGLAOSHILIEBIAO_2: every teacher with a classroom of their institution, nearest first, paged. */
	static void vipTeachers(Request q) {
		Store s = q.store();
		List<Store.Row> rooms = new ArrayList<Store.Row>(s.rows("classrooms"));
		sortClassrooms(q, rooms, 2);
		List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
		for (Store.Row k : rooms) {
			for (Store.Row t : s.where("teachers", "jiGouId", k.str("jiGouId"))) {
				all.add(obj("changDiMing", k.str("keTangMingCheng"), "changDiWeiZhi", k.str("diZhi"), "code", "1",
						"companyId", k.str("jiGouId"), "guanLiYuanDianHua", phone(s, k), "jiaGe", k.num("jiaGe"),
						"jingDu", dbl(k.get("jingDu")), "weiDu", dbl(k.get("weiDu")), "keTangId", k.str("keTangId"),
						"organizationId", k.str("jiGouId"), "message", "", "list", teacherOfClassroom(t)));
			}
		}
		q.json(obj("code", 0, "message", "成功", "succList", page(all, q.intParam("dangQianYeMa", 1), q.intParam("meiYeShuLiang", 10))));
	}

	/** The parent's unused, unexpired voucher: by its own id, or the one held of a classroom voucher. */
	private static Store.Row usable(Store s, String yongHuId, String yongHuDaiJinQuanId, String keTangDaiJinQuanId) {
		Store.Row h = yongHuDaiJinQuanId.isEmpty() ? null : s.find("yongHuDaiJinQuan", "yongHuDaiJinQuanId", yongHuDaiJinQuanId);
		if (h == null && !keTangDaiJinQuanId.isEmpty()) {
			Store.Row t = s.find("keTangDaiJinQuan", "daiJinQuanId", keTangDaiJinQuanId);
			h = t == null ? null : held(s, yongHuId, t);
		}
		Store.Row t = h == null ? null : s.find("keTangDaiJinQuan", "daiJinQuanId", h.str("daiJinQuanId"));
		return t != null && state(h, t) == 0 ? h : null;
	}

	/** URL_TONGYONGQUANDUIHUANDAOERP: a general voucher becomes money in the child's account at the classroom. */
	static void exchangeVoucher(Request q) {
		Store s = q.store();
		Store.Row child = s.find("children", "haiZiId", q.param("studentWdId"));
		Store.Row h = usable(s, q.param("yongHuId"), q.param("yongHuDaiJinQuanId"), q.param("keTangDaiJinQuanId"));
		Store.Row t = h == null ? null : s.find("keTangDaiJinQuan", "daiJinQuanId", h.str("daiJinQuanId"));
		if (child == null) {
			q.json(obj("code", -1, "message", "请选择孩子"));
		} else if (h == null) {
			q.json(obj("code", -1, "message", "代金券不可用"));
		} else if (!child.str("jiaZhangId").equals(h.str("yongHuId"))) {
			q.json(obj("code", -1, "message", "不是您的孩子"));
		} else if (t.num("leiXing") != 0) {
			q.json(obj("code", -1, "message", "只有通用券可以兑换"));
		} else {
			h.put("shiYongZhuangTai", 1L);
			Store.Row x = new Store.Row();
			x.put("yongHuDaiJinQuanId", h.str("yongHuDaiJinQuanId"));
			x.put("haiZiId", child.str("haiZiId"));
			x.put("keTangId", q.param("keTangId").isEmpty() ? t.str("keTangId") : q.param("keTangId"));
			x.put("jinE", dbl(t.get("mianZhi")));
			x.put("chuangJianShiJian", now());
			s.rows("voucherExchanges").add(x);
			q.json(obj("code", 0, "message", "兑换成功"));
		}
	}

	// ---------------------------------------------------------------- ERP classes

	/** URL_ERPBAOBANHAIZILIEBIAO: the parent's children enrolled at the institutions' ERP. */
	static void erpStudents(Request q) {
		List<Object> list = new ArrayList<Object>();
		for (Store.Row x : q.store().where("erpStudents", "yongHuId", q.param("yongHuId"))) {
			list.add(x.pick("xueShengId", "xueShengIdErp", "xueShengXingMing"));
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_SOUSUOKEJIHUOBANJILIEBIAO: classrooms matching the keyword that have ERP classes, with those classes. */
	static void erpClassSearch(Request q) {
		Store s = q.store();
		String word = q.param("keyword").trim();
		List<Store.Row> rooms = new ArrayList<Store.Row>();
		for (Store.Row k : s.rows("classrooms")) {
			if (matchesClassroom(s, k, word) && !s.where("erpClasses", "keTangId", k.str("keTangId")).isEmpty()) {
				rooms.add(k);
			}
		}
		sortClassrooms(q, rooms, 2);
		List<Object> list = new ArrayList<Object>();
		for (Store.Row k : rooms) {
			List<Object> classes = new ArrayList<Object>();
			for (Store.Row c : s.where("erpClasses", "keTangId", k.str("keTangId"))) {
				classes.add(obj("id", c.str("classIdErp"), "classIdErp", c.str("classIdErp"), "className", c.str("className"),
						"nianji", c.str("nianJi"), "price", dbl(c.get("price")), "voucherLimit", dbl(c.get("voucherLimit")),
						"voucherConditionFlag", c.num("voucherConditionFlag")));
			}
			list.add(obj("id", k.str("keTangId"), "name", k.str("keTangMingCheng"), "districtStr", districtName(s, k),
					"juLi", kmText(km(q, k)), "lat_pointer", dbl(k.get("weiDu")), "lng_pointer", dbl(k.get("jingDu")),
					"companyIdErp", k.str("erpJiGouId"), "schoolIdErp", k.str("erpJiaoXueDianId"), "diZhi", k.str("diZhi"),
					"phone", phone(s, k), "centerClass", classes));
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	private static double activated(Store s, String yongHuId, String erpBanJiId) {
		double sum = 0;
		for (Store.Row a : s.where("classActivations", "erpBanJiId", erpBanJiId)) {
			if (a.str("yongHuId").equals(yongHuId)) {
				sum += dbl(a.get("jinE"));
			}
		}
		return sum;
	}

	/** URL_HUOQUBANJIYIJIHUOJINE: how much the parent has already activated into the class. */
	static void erpActivated(Request q) {
		if (q.store().find("erpClasses", "classIdErp", q.param("erpBanJiId")) == null) {
			q.json(obj("code", "-1", "message", "班级不存在"));
			return;
		}
		q.json(obj("code", "1", "message", "成功", "yiJiHuoJinE", String.valueOf(activated(q.store(), q.param("yongHuId"), q.param("erpBanJiId")))));
	}

	/** URL_DAIJINQUANJIHUODAOBANJI: the voucher's value (up to the class's remaining limit) goes into the class. */
	static void erpActivate(Request q) {
		Store s = q.store();
		Store.Row c = s.find("erpClasses", "classIdErp", q.param("erpBanJiId"));
		Store.Row h = usable(s, q.param("yongHuId"), q.param("yongHuDaiJinQuanId"), "");
		Store.Row t = h == null ? null : s.find("keTangDaiJinQuan", "daiJinQuanId", h.str("daiJinQuanId"));
		Store.Row x = s.find("erpStudents", "xueShengId", q.param("xueShengId"));
		if (c == null) {
			q.json(obj("code", "-1", "message", "班级不存在"));
		} else if (h == null || !h.str("yongHuId").equals(q.param("yongHuId"))) {
			q.json(obj("code", "-1", "message", "代金券不可用"));
		} else if (x == null || !x.str("yongHuId").equals(q.param("yongHuId"))) {
			q.json(obj("code", "-1", "message", "没有报班的孩子"));
		} else {
			double jinE = dbl(t.get("mianZhi"));
			if (c.num("voucherConditionFlag") == 1 && !t.str("erpJiGouId").equals(q.param("jiGouUuid"))) {
				double rest = dbl(c.get("voucherLimit")) - activated(s, q.param("yongHuId"), c.str("classIdErp"));
				if (rest <= 0) {
					q.json(obj("code", "-1", "message", "班级可激活的金额为0"));
					return;
				}
				jinE = Math.min(jinE, rest);
			}
			h.put("shiYongZhuangTai", 1L);
			Store.Row a = new Store.Row();
			a.put("yongHuDaiJinQuanId", h.str("yongHuDaiJinQuanId"));
			a.put("yongHuId", q.param("yongHuId"));
			a.put("erpBanJiId", c.str("classIdErp"));
			a.put("erpBanJiMingCheng", c.str("className"));
			a.put("xueShengId", x.str("xueShengId"));
			a.put("xueShengIdErp", x.str("xueShengIdErp"));
			a.put("xueShengXingMing", x.str("xueShengXingMing"));
			a.put("jinE", jinE);
			a.put("chuangJianShiJian", now());
			s.rows("classActivations").add(a);
			q.json(obj("code", "1", "message", "激活成功"));
		}
	}

	// ---------------------------------------------------------------- home banners, adverts, recommendations

	/** URL_HUOQULUNBOGUANGGAOLIEBIAO: the banners of one client kind (duanLeiXing), in order. */
	static void banners(Request q) {
		List<Store.Row> rows = new ArrayList<Store.Row>(q.store().where("banners", "duanLeiXing", q.param("duanLeiXing")));
		rows.sort(Comparator.comparingLong(b -> b.num("paiXu")));
		List<Object> list = new ArrayList<Object>();
		for (Store.Row b : rows) {
			list.add(b.pick("guangGaoId", "biaoTi", "tuPianUrl", "url"));
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_HUOQUYONGHUGUANGGAO: the start-up advert of the product and client kind (AddBean). */
	static void startAdvert(Request q) {
		List<Object> list = new ArrayList<Object>();
		for (Store.Row a : q.store().where("startAdverts", "duanLeiXing", q.param("duanLeiXing"))) {
			if (q.param("chanPinXuHao").isEmpty() || a.str("chanPinXuHao").equals(q.param("chanPinXuHao"))) {
				list.add(a.pick("qiDongGuangGaoId", "biaoTi", "tuPianUrl", "url", "xuanTingShiJian"));
			}
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_GUANGGAOJISHU: counts a click on an advert. */
	static void countAdvert(Request q) {
		Store.Row a = q.store().find("startAdverts", "qiDongGuangGaoId", q.param("guangGaoId"));
		if (a == null) {
			q.json(obj("code", "-1", "message", "广告不存在"));
			return;
		}
		a.put("dianJiShu", a.num("dianJiShu") + 1);
		q.json(obj("code", "1", "message", "成功"));
	}

	/** A TuiJianKeChengListBean.ListEntity / ExcelentCourseBean: the course with its classroom's place. */
	private static Map<String, Object> course(Request q, Store.Row c) {
		Store s = q.store();
		Store.Row k = keTang(s, c.str("keTangId"));
		return obj("id", c.str("id"), "name", c.str("name"), "coverUrl", c.str("coverUrl"), "primeState", c.num("primeState"),
				"district", k == null ? "" : districtName(s, k), "juli", k == null ? "0" : kmText(km(q, k)),
				"oname", k == null ? "" : jiGouName(s, k), "score", dbl(c.get("score")), "price", dbl(c.get("price")),
				"disCount", dbl(c.get("disCount")), "nums", c.num("nums"));
	}

	private static boolean inCity(Store s, Store.Row c, String cityName) {
		Store.Row k = keTang(s, c.str("keTangId"));
		String city = cityName.endsWith("市") ? cityName.substring(0, cityName.length() - 1) : cityName;
		return city.isEmpty() || (k != null && cityName(s, k).startsWith(city));
	}

	/** URL_SHOUYETUIJIANKECHENGLIEBIAO: the recommended courses of the city. */
	static void recommendedCourses(Request q) {
		List<Object> list = new ArrayList<Object>();
		for (Store.Row c : q.store().where("wdCourses", "tuiJian", "1")) {
			if (inCity(q.store(), c, q.param("cityName")) && sectionOk(q, c)) {
				list.add(course(q, c));
			}
		}
		q.json(obj("code", "1", "message", "成功", "list", list, "tuiJianList", new ArrayList<Object>()));
	}

	private static boolean sectionOk(Request q, Store.Row r) {
		return q.param("section").isEmpty() || r.str("section").isEmpty() || r.str("section").equals(q.param("section"));
	}

	/** URL_GETSUBJECT: the subjects of a section (data.subList). */
	static void subjects(Request q) {
		List<Object> list = new ArrayList<Object>();
		for (Store.Row r : q.store().rows("wdSubjects")) {
			if (r.str("section").equals(q.param("subject"))) {
				list.add(obj("id", r.str("id"), "textValue", r.str("textValue"), "createTime", 0, "deleteFlag", 0));
			}
		}
		q.json(obj("code", 0, "msg", "成功", "data", obj("subList", list)));
	}

	/** GETIDBYCITYNAME: the id of the city with this name ("北京" or "北京市"). */
	static void cityIdByName(Request q) {
		String name = q.param("cityName").trim();
		for (Store.Row c : q.store().rows("cities")) {
			if (!name.isEmpty() && c.str("cityName").startsWith(name)) {
				q.json(obj("code", 0, "msg", "成功", "data", obj("id", c.str("cityId"), "name", c.str("cityName"))));
				return;
			}
		}
		q.json(obj("code", -1, "msg", "城市不存在"));
	}

	private static List<Object> areas(Store s, String cityId) {
		List<Object> list = new ArrayList<Object>();
		for (Store.Row d : s.where("districts", "cityId", cityId)) {
			list.add(obj("id", d.str("areaId"), "name", d.str("areaName"), "parentId", cityId, "level", "3", "isHot", 0,
					"sort", 0, "createTime", 0, "deleteFlag", 0));
		}
		return list;
	}

	/** AREALIST: the areas of a city id (data is the array). */
	static void areaList(Request q) {
		q.json(obj("code", "0", "msg", "成功", "data", areas(q.store(), q.param("cityID"))));
	}

	/** URL_FUJINAREA: the areas of a city given by name. */
	static void areaListByName(Request q) {
		String name = q.param("cityName").trim();
		for (Store.Row c : q.store().rows("cities")) {
			if (!name.isEmpty() && (c.str("cityName").equals(name) || c.str("cityName").startsWith(name))) {
				q.json(obj("code", 0, "msg", "成功", "data", areas(q.store(), c.str("cityId"))));
				return;
			}
		}
		q.json(obj("code", 0, "msg", "成功", "data", new ArrayList<Object>()));
	}

	/** SEARCHCOURSEBYCONDITION: face-to-face courses filtered (city, area, subject, price, prime, keyword, distance), sorted (1 most signed up, 2 cheapest, 3 nearest, else newest), paged. */
	static void searchCourses(Request q) {
		Store s = q.store();
		List<Store.Row> rows = new ArrayList<Store.Row>();
		String city = q.param("city").isEmpty() ? "深圳" : q.param("city");
		for (Store.Row c : s.rows("wdCourses")) {
			Store.Row k = keTang(s, c.str("keTangId"));
			Store.Row d = k == null ? null : district(s, k);
			double price = dbl(c.get("price"));
			boolean ok = inCity(s, c, city) && sectionOk(q, c)
					&& (q.param("subjectID").isEmpty() || c.str("subjectId").equals(q.param("subjectID")))
					&& (q.param("scope").isEmpty() || (d != null && d.str("areaId").equals(q.param("scope"))))
					&& (q.param("priceFlg").isEmpty() || q.param("priceFlg").equals("0")
					|| (price >= dbl(q.param("downprice")) && (dbl(q.param("upprice")) <= 0 || price <= dbl(q.param("upprice")))))
					&& (!q.param("primeFlg").equals("1") || c.num("primeState") == 1)
					&& (q.param("keyword").isEmpty() || contains(c.str("name"), q.param("keyword")))
					&& (k == null || near(km(q, k), q.param("juLi")));
			if (ok) {
				rows.add(c);
			}
		}
		String sort = q.param("sort");
		if (sort.equals("1")) {
			rows.sort(Comparator.comparingLong((Store.Row c) -> c.num("nums")).reversed());
		} else if (sort.equals("2")) {
			rows.sort(Comparator.comparingDouble(c -> dbl(c.get("price"))));
		} else if (sort.equals("3")) {
			rows.sort(Comparator.comparingDouble(c -> keTang(s, c.str("keTangId")) == null ? 0 : km(q, keTang(s, c.str("keTangId")))));
		} else {
			rows.sort(Comparator.comparing((Store.Row c) -> c.str("chuangJianShiJian")).reversed());
		}
		List<Object> list = new ArrayList<Object>();
		for (Store.Row c : page(rows, q.intParam("pageNo", 1), q.intParam("pageSize", 10))) {
			list.add(course(q, c));
		}
		q.json(obj("code", "0", "msg", "成功", "data", obj("list", list)));
	}

	// ---------------------------------------------------------------- 影课 and 托管

	private static Map<String, Object> ykSmall(Store.Row y) {
		return obj("classId", y.str("classId"), "coverUrl", y.str("coverUrl"), "keChengId", y.str("keChengId"),
				"name", y.str("courseName"), "parent_nums", y.num("rNums"), "price", y.num("ticketPrice"));
	}

	/** URL_YINGKETUIJIAN: recommendType 1 the home picks (list: the big one, listSmart: the rest), 2 the banner. */
	static void ykRecommend(Request q) {
		List<Object> big = new ArrayList<Object>(), small = new ArrayList<Object>();
		boolean banner = q.param("recommendType").equals("2");
		for (Store.Row y : q.store().rows("ykClasses")) {
			if (!sectionOk(q, y) || !(banner ? y.str("lunBo") : y.str("tuiJian")).equals(q.param("recommend"))) {
				continue;
			}
			if (banner || y.str("daTu").equals("1")) {
				big.add(ykSmall(y));
			} else {
				small.add(ykSmall(y));
			}
		}
		q.json(obj("code", 0, "msg", "成功", "data", obj("list", big, "listSmart", small)));
	}

	private static Map<String, Object> ykRow(Store.Row y) {
		return obj("cName", y.str("cName"), "classId", y.str("classId"), "courseName", y.str("courseName"), "picture", y.str("picture"),
				"rNums", y.num("rNums"), "startTime", y.str("startTime"), "ticketPrice", y.num("ticketPrice"),
				"seasonTicketPrice", y.num("seasonTicketPrice"), "classIdErp", y.str("classId"), "curNums", y.num("curNums"));
	}

	/** URL_YKJISHICHANGLIEBIAO: 影课 by stage, grade and subject ("-1" any), sorted by state (1 newest, 2 most signed, 3 cheapest), paged. */
	static void ykMarket(Request q) {
		List<Store.Row> rows = new ArrayList<Store.Row>();
		for (Store.Row y : q.store().rows("ykClasses")) {
			if (sectionOk(q, y) && any(q, "sectionId", y) && any(q, "gradeId", y) && any(q, "subjectId", y)) {
				rows.add(y);
			}
		}
		String state = q.param("state");
		if (state.equals("2")) {
			rows.sort(Comparator.comparingLong((Store.Row y) -> y.num("rNums")).reversed());
		} else if (state.equals("3")) {
			rows.sort(Comparator.comparingLong(y -> y.num("ticketPrice")));
		} else {
			rows.sort(Comparator.comparing((Store.Row y) -> y.str("chuangJianShiJian")).reversed());
		}
		List<Object> list = new ArrayList<Object>();
		for (Store.Row y : page(rows, q.intParam("pageNo", 1), q.intParam("pageSize", 10))) {
			list.add(ykRow(y));
		}
		q.json(obj("code", 0, "msg", "成功", "data", list));
	}

	private static boolean any(Request q, String key, Store.Row y) {
		String want = q.param(key);
		return want.isEmpty() || want.equals("-1") || y.str(key).equals(want);
	}

	/** URL_YKSEARCH: 影课 whose course or institution name holds courseName, paged. */
	static void ykSearch(Request q) {
		List<Store.Row> rows = new ArrayList<Store.Row>();
		for (Store.Row y : q.store().rows("ykClasses")) {
			if (contains(y.str("courseName"), q.param("courseName").trim()) || contains(y.str("cName"), q.param("courseName").trim())) {
				rows.add(y);
			}
		}
		List<Object> list = new ArrayList<Object>();
		for (Store.Row y : page(rows, q.intParam("pageNo", 1), q.intParam("pageSize", 10))) {
			list.add(ykRow(y));
		}
		q.json(obj("code", 0, "msg", "成功", "data", list));
	}

	/** URL_TUOGUANLIST: after-school care filtered (city, area scope, kind state, juli, keyword), sorted, paged. */
	static void tuoGuanList(Request q) {
		Store s = q.store();
		List<Store.Row> rows = new ArrayList<Store.Row>();
		for (Store.Row t : s.rows("tuoGuan")) {
			Store.Row k = keTang(s, t.str("keTangId"));
			Store.Row d = k == null ? null : district(s, k);
			boolean ok = (q.param("city").isEmpty() || (k != null && cityName(s, k).startsWith(q.param("city"))))
					&& (q.param("scope").isEmpty() || q.param("scope").equals("-1") || (d != null && d.str("areaId").equals(q.param("scope"))))
					&& (q.param("state").isEmpty() || q.param("state").equals("-1") || t.str("state").equals(q.param("state")))
					&& (q.param("keyword").isEmpty() || contains(t.str("name"), q.param("keyword")))
					&& (k == null || near(km(q, k), q.param("juli")));
			if (ok) {
				rows.add(t);
			}
		}
		String sort = q.param("sort");
		if (sort.equals("1")) {
			rows.sort(Comparator.comparingLong((Store.Row t) -> t.num("score")).reversed());
		} else if (sort.equals("2")) {
			rows.sort(Comparator.comparingDouble(t -> keTang(s, t.str("keTangId")) == null ? 0 : km(q, keTang(s, t.str("keTangId")))));
		} else if (sort.equals("3")) {
			rows.sort(Comparator.comparingLong((Store.Row t) -> t.num("nums")).reversed());
		}
		List<Object> list = new ArrayList<Object>();
		for (Store.Row t : page(rows, q.intParam("pageNo", 1), q.intParam("pageSize", 10))) {
			Store.Row k = keTang(s, t.str("keTangId"));
			list.add(obj("id", t.str("id"), "name", t.str("name"), "coverUrl", t.str("coverUrl"), "disCount", dbl(t.get("disCount")),
					"district", k == null ? "" : districtName(s, k), "latPointer", k == null ? 0 : dbl(k.get("weiDu")),
					"lngPointer", k == null ? 0 : dbl(k.get("jingDu")), "juLi", k == null ? "0" : kmText(km(q, k)),
					"nums", t.num("nums"), "oname", k == null ? "" : jiGouName(s, k), "price", t.num("price"),
					"sale", t.num("sale"), "score", t.num("score"), "startTime", t.str("startTime")));
		}
		q.json(obj("code", 0, "msg", "成功", "data", obj("list", list)));
	}

	// ---------------------------------------------------------------- search

	/** URL_reMenSouSuoLieBiao: the hot search tags for the stage range (xueDuan). */
	static void hotSearches(Request q) {
		List<Store.Row> rows = new ArrayList<Store.Row>(q.store().where("hotSearches", "xueDuanFanWei", q.param("xueDuan")));
		rows.sort(Comparator.comparingLong(h -> h.num("paiXu")));
		List<Object> list = new ArrayList<Object>();
		for (Store.Row h : rows) {
			list.add(h.pick("xianShiMing", "keTangId", "leiXing", "nianJi", "xueDuan", "xueKe", "laoShiId"));
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_SHOUYESOUSUO: leiXing 0 courses, 2 classrooms, 3 teachers matching keyWord; recommendations (tuiJianList) when none does. */
	static void search(Request q) {
		Store s = q.store();
		String word = q.param("keyWord").trim();
		int leiXing = q.intParam("leiXing", 0);
		if (word.isEmpty()) {
			q.json(obj("code", "-1", "message", "请输入搜索条件"));
			return;
		}
		List<Object> found = new ArrayList<Object>(), recommended = new ArrayList<Object>();
		String cityId = q.param("cityId");
		if (leiXing == 2) {
			for (Store.Row k : classrooms(s, cityId, "")) {
				if (matchesClassroom(s, k, word)) {
					found.add(card(q, k));
				} else if (k.str("tuiJian").equals("1")) {
					recommended.add(card(q, k));
				}
			}
		} else if (leiXing == 3) {
			for (Store.Row t : s.rows("teachers")) {
				if (cityId.isEmpty() || t.str("cityId").equals(cityId)) {
					boolean hit = contains(t.str("xianShiMing"), word) || contains(t.str("zhenShiXingMin"), word)
							|| contains(t.str("geRenQianMing"), word) || contains(subjectName(s, t.str("shanChangXueKe")), word);
					(hit ? found : recommended).add(searchTeacher(q, t));
				}
			}
		} else {
			Store.Row city = s.find("cities", "cityId", cityId);
			for (Store.Row c : s.rows("wdCourses")) {
				if (city == null || inCity(s, c, city.str("cityName"))) {
					if (contains(c.str("name"), word)) {
						found.add(course(q, c));
					} else if (c.str("tuiJian").equals("1")) {
						recommended.add(course(q, c));
					}
				}
			}
		}
		List<Object> pageOf = page(found, q.intParam("dangQianYeMa", 1), q.intParam("meiYeShuLiang", 100));
		q.json(obj("code", "1", "message", "成功", "list", pageOf,
				"tuiJianList", found.isEmpty() ? recommended : new ArrayList<Object>()));
	}

	private static String subjectName(Store s, String code) {
		Store.Row r = s.find("subjects", "code", code);
		return r == null ? "" : r.str("name");
	}

	private static Map<String, Object> searchTeacher(Request q, Store.Row t) {
		double km = km(q, t.str("changYongDiZhiJingDu"), t.str("changYongDiZhiWeiDu"));
		return obj("xianShiMing", t.str("xianShiMing"), "yongHuId", t.str("yongHuId"), "changYongDiZhi", t.str("changYongDiZhi"),
				"changYongDiZhiJingDu", dbl(t.get("changYongDiZhiJingDu")), "changYongDiZhiWeiDu", dbl(t.get("changYongDiZhiWeiDu")),
				"juLi", Math.max(0, round1(km)), "jiaoLing", t.str("jiaoLing"), "leiJiShiChang", 0, "zaiXianZhuangTai", t.num("zaiXianZhuangTai"),
				"shouKeZuiDiJiaGe", dbl(t.get("shouKeZuiDiJiaGe")), "shanChangXueDuan", t.num("shanChangXueDuan"),
				"shanChangNianji", t.num("shanChangNianji"), "shanChangXueKe", t.num("shanChangXueKe"), "geRenQianMing", t.str("geRenQianMing"),
				"yiJiaJiaoRenZhengZhuangTai", 2, "pingJiaFenShu", dbl(t.get("pingJiaFenShu")), "touXiangUrl", t.str("touXiangUrl"));
	}

	// ---------------------------------------------------------------- 微店 comments on a teaching point

	/** A MyCommentBean; isMain tells whether the viewer liked it. */
	private static Map<String, Object> comment(Store s, Store.Row c, Store.Row viewer) {
		Store.Row a = account(s, c.str("yongHuId"));
		List<Object> praise = new ArrayList<Object>(), replies = new ArrayList<Object>();
		boolean liked = false;
		for (Object o : (List<?>) c.get("pariseUser")) {
			Store.Row p = (Store.Row) o;
			liked |= viewer != null && p.str("yongHuId").equals(viewer.str("yongHuId"));
			praise.add(obj("id", p.str("yongHuId"), "pariseUserName", name(account(s, p.str("yongHuId"))), "pariseUpdateTime", p.str("shiJian")));
		}
		for (Object o : (List<?>) c.get("replyComemnt")) {
			Store.Row r = (Store.Row) o;
			replies.add(obj("id", r.str("id"), "replyUserId", r.str("yongHuId"), "replyName", name(account(s, r.str("yongHuId"))),
					"toUserName", name(account(s, r.str("toUserId"))), "replyContent", r.str("content")));
		}
		return obj("id", c.str("id"), "content", c.str("content"), "createTime", c.str("createTime"), "updateTime", c.str("createTime"),
				"allscore", dbl(c.get("allscore")), "image", c.str("image"), "orgId", c.str("objectId"), "objectType", "organization",
				"isMain", liked ? 1 : 0, "deleteFlag", 0, "avatar", a == null ? "" : a.str("touXiangUrl"), "parentAvatar", a == null ? "" : a.str("touXiangUrl"),
				"parentName", name(a), "objectName", name(a), "pariseUser", praise, "replyComemnt", replies);
	}

	/** COMPANYCOMMENTLISTV2: a teaching point's comments (type 1: with pictures) by keyWord (all/good/bad/new or a tag), with the tag counts. */
	static void comments(Request q) {
		Store s = q.store();
		List<Store.Row> all = s.where("wdComments", "objectId", q.param("objectID"));
		// JingXuanKeTangPingJiaActivity takes its 全部/好评/差评/最新评价 filters from this list, then the tags.
		Map<String, Integer> words = new LinkedHashMap<String, Integer>();
		words.put("全部", all.size());
		words.put("好评", 0);
		words.put("差评", 0);
		words.put("最新评价", all.size());
		for (Store.Row c : all) {
			words.merge("好评", dbl(c.get("allscore")) >= 4 ? 1 : 0, Integer::sum);
			words.merge("差评", dbl(c.get("allscore")) < 3 ? 1 : 0, Integer::sum);
			for (Object w : (List<?>) c.get("words")) {
				words.merge(String.valueOf(w), 1, Integer::sum);
			}
		}
		String key = q.param("keyWord");
		List<Store.Row> rows = new ArrayList<Store.Row>();
		for (Store.Row c : all) {
			double score = dbl(c.get("allscore"));
			boolean kind = !q.param("type").equals("1") || !c.str("image").isEmpty();
			boolean word = key.isEmpty() || key.equals("all") || key.equals("new") || (key.equals("good") && score >= 4)
					|| (key.equals("bad") && score < 3) || ((List<?>) c.get("words")).contains(key);
			if (kind && word) {
				rows.add(c);
			}
		}
		rows.sort(Comparator.comparing((Store.Row c) -> c.str("createTime")).reversed());
		List<Object> list = new ArrayList<Object>();
		Store.Row viewer = wdUser(q);
		for (Store.Row c : page(rows, q.intParam("pageNo", 1), q.intParam("pageSize", 10))) {
			list.add(comment(s, c, viewer));
		}
		List<Object> wordList = new ArrayList<Object>();
		for (Map.Entry<String, Integer> w : words.entrySet()) {
			wordList.add(obj("word", w.getKey(), "num", w.getValue()));
		}
		q.json(obj("code", 0, "msg", "成功", "data", obj("commentList", list, "wordList", wordList)));
	}

	private static Store.Row ownComment(Store s, Store.Row user, String objectId) {
		for (Store.Row c : s.where("wdComments", "objectId", objectId)) {
			if (user != null && c.str("yongHuId").equals(user.str("yongHuId"))) {
				return c;
			}
		}
		return null;
	}

	/** TOCOMMENTV2: code 0 with the user's comment on the teaching point, 1 when there is none yet. */
	static void toComment(Request q) {
		Store.Row user = wdUser(q);
		if (user == null) {
			q.json(obj("code", "-999", "msg", "请先登录"));
			return;
		}
		Store.Row c = ownComment(q.store(), user, q.param("objectID"));
		if (c == null) {
			q.json(obj("code", 1, "msg", "未评价"));
		} else {
			q.json(obj("code", 0, "msg", "已评价", "data", obj("id", c.str("id"), "scoreAll", dbl(c.get("allscore")),
					"content", c.str("content"), "image", c.str("image"))));
		}
	}

	/** ADDNEWCOMMENT_URLV2: the user's comment on a teaching point. */
	static void addComment(Request q) {
		Store s = q.store();
		Store.Row user = wdUser(q);
		if (user == null) {
			q.json(obj("code", "-999", "msg", "请先登录"));
		} else if (q.param("content").trim().isEmpty()) {
			q.json(obj("code", "-1", "msg", "请输入评价内容"));
		} else if (ownComment(s, user, q.param("objectID")) != null) {
			q.json(obj("code", "-1", "msg", "您已评价过"));
		} else {
			Store.Row c = new Store.Row();
			c.put("objectId", q.param("objectID"));
			c.put("yongHuId", user.str("yongHuId"));
			c.put("content", q.param("content").trim());
			c.put("allscore", dbl(q.param("allscore")));
			c.put("image", q.param("photoUrl"));
			c.put("createTime", now());
			c.put("words", new ArrayList<Object>());
			c.put("pariseUser", new ArrayList<Object>());
			c.put("replyComemnt", new ArrayList<Object>());
			s.insert("wdComments", "id", c);
			q.json(obj("code", "0", "msg", "评价成功"));
		}
	}

	/** UPDATECOMMENT_URL: changes a comment. */
	static void updateComment(Request q) {
		Store.Row c = q.store().find("wdComments", "id", q.param("commentId"));
		if (c == null) {
			q.json(obj("code", "-1", "msg", "评价不存在"));
		} else if (q.param("content").trim().isEmpty()) {
			q.json(obj("code", "-1", "msg", "请输入评价内容"));
		} else {
			c.put("content", q.param("content").trim());
			c.put("allscore", dbl(q.param("allscore")));
			c.put("image", q.param("photoUrl"));
			q.json(obj("code", "0", "msg", "修改成功"));
		}
	}

	/** POINTPARISEV2: likes a comment, or takes the like back. */
	static void praiseComment(Request q) {
		Store.Row c = q.store().find("wdComments", "id", q.param("commentId"));
		Store.Row user = wdUser(q);
		if (c == null || user == null) {
			q.json(obj("code", -1, "msg", c == null ? "评价不存在" : "请先登录"));
			return;
		}
		@SuppressWarnings("unchecked")
		List<Object> likes = (List<Object>) c.get("pariseUser");
		if (!likes.removeIf(p -> ((Store.Row) p).str("yongHuId").equals(user.str("yongHuId")))) {
			Store.Row p = new Store.Row();
			p.put("yongHuId", user.str("yongHuId"));
			p.put("shiJian", now());
			likes.add(p);
		}
		q.json(obj("code", 0, "msg", "成功"));
	}

	/** REPLYCOMMENTV2: a reply under a comment. */
	static void replyComment(Request q) {
		Store s = q.store();
		Store.Row c = s.find("wdComments", "id", q.param("commentId"));
		Store.Row user = wdUser(q);
		if (c == null || user == null) {
			q.json(obj("code", -1, "msg", c == null ? "评价不存在" : "请先登录"));
		} else if (q.param("content").trim().isEmpty()) {
			q.json(obj("code", -1, "msg", "请输入回复内容"));
		} else {
			@SuppressWarnings("unchecked")
			List<Object> replies = (List<Object>) c.get("replyComemnt");
			Store.Row r = new Store.Row();
			long max = 0;
			for (Store.Row x : s.rows("wdComments")) {
				for (Object o : (List<?>) x.get("replyComemnt")) {
					max = Math.max(max, ((Store.Row) o).num("id"));
				}
			}
			r.put("id", String.valueOf(max + 1));
			r.put("yongHuId", user.str("yongHuId"));
			r.put("toUserId", q.param("toUserId").isEmpty() ? c.str("yongHuId") : q.param("toUserId"));
			r.put("content", q.param("content").trim());
			replies.add(r);
			q.json(obj("code", 0, "msg", "回复成功"));
		}
	}

	/** DELETEREPLYCOMMENT: removes a reply. */
	static void deleteReply(Request q) {
		for (Store.Row c : q.store().rows("wdComments")) {
			if (((List<?>) c.get("replyComemnt")).removeIf(o -> ((Store.Row) o).str("id").equals(q.param("replyId")))) {
				q.json(obj("code", 0, "msg", "删除成功"));
				return;
			}
		}
		q.json(obj("code", -1, "msg", "回复不存在"));
	}

	// ---------------------------------------------------------------- followed courses

	/** ATTENTION: the session user's followed items of a type (3: face-to-face courses), paged. */
	static void attentions(Request q) {
		Store s = q.store();
		Store.Row user = wdUser(q);
		if (user == null) {
			q.json(obj("code", "-999", "msg", "请先登录"));
			return;
		}
		List<Object> list = new ArrayList<Object>();
		List<Store.Row> mine = new ArrayList<Store.Row>();
		for (Store.Row a : s.where("attentions", "yongHuId", user.str("yongHuId"))) {
			if (a.str("type").equals(q.param("type"))) {
				mine.add(a);
			}
		}
		for (Store.Row a : page(mine, q.intParam("pageNo", 1), q.intParam("pageSize", 10))) {
			Store.Row c = s.find("wdCourses", "id", a.str("contentId"));
			if (c != null) {
				Map<String, Object> m = course(q, c);
				list.add(obj("cId", c.str("id"), "cName", c.str("name"), "avatar", c.str("coverUrl"), "primeState", c.num("primeState"),
						"distrctStr", m.get("district"), "juli", m.get("juli"), "oName", m.get("oname"), "score", m.get("score"),
						"price", m.get("price"), "disCount", m.get("disCount"), "baoMingShu", c.num("nums")));
			}
		}
		q.json(obj("code", 0, "msg", "成功", "data", obj("dataList", list)));
	}

	/** DELETEATTENTION: drops the session user's follows of the given ids (comma separated). */
	static void deleteAttentions(Request q) {
		Store.Row user = wdUser(q);
		if (user == null) {
			q.json(obj("code", "-999", "msg", "请先登录"));
			return;
		}
		List<String> ids = java.util.Arrays.asList(q.param("contentIDJSON").split(","));
		boolean removed = q.store().rows("attentions").removeIf(a -> a.str("yongHuId").equals(user.str("yongHuId"))
				&& a.str("type").equals(q.param("type")) && ids.contains(a.str("contentId")));
		q.json(removed ? obj("code", "0", "msg", "取消关注成功") : obj("code", "-1", "msg", "未关注"));
	}
}
