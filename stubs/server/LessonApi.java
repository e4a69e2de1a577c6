/*
 * Part of the stand-in for the app's servers (see StubServer): the endpoints of timetable, lessons,
 * orders, ratings and live lessons, and of NetEase's demo server (nim.eduapp.example: IM accounts,
 * mic queue). Tables: "lessons" (date riQi, kaiShiShiJian/jieShuShiJian, state keCiZhuangTai, live
 * room fields), "orders", "courses", "teachingPoints" (an institution's 教学点), "reviews" (duiXiang
 * laoShi/keTang, follow-ups in zhuiPingList: leiXing 0 parent, 1 reply), "shareVoucherEvents",
 * "cameraRooms" and "sceneMessages" (实景), "nimAccounts", "micQueue". Whether a lesson took place
 * (shangKeBiaoZhi) follows from its date and the clock.
 */
package server;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static server.Request.obj;

final class LessonApi {

	/** Order states per list tab (leiXing 1 待支付, 2 待授课, 3 已结束; 0 all). */
	private static final List<List<String>> TABS = Arrays.asList(null, Arrays.asList("1"),
			Arrays.asList("3", "4", "5", "6"), Arrays.asList("2", "7", "8", "9", "10", "11", "12"));
	/** Order states in which a course has been bought. */
	private static final List<String> PAID = Arrays.asList("4", "5", "6", "7");

	private LessonApi() {
	}

	static void routes(StubServer.Routes r) {
		String gw = StubServer.GATEWAY;
		String zb = StubServer.MARKET + "yiJiaJiaoServer/app/v2.4/";
		r.on(gw + "huoQuJiaZhangYueKeBiaoV2", LessonApi::monthTable);
		r.on(gw + "huoQuJiaZhangRiKeBiaoV2", LessonApi::dayTable);
		r.on(gw + "centerTalretix/xuanZeXueSheng", LessonApi::pickStudents);
		r.on(gw + "centerTalretix/xuanZeJiaoXueDian", LessonApi::pickPoints);
		r.on(gw + "huoQuJiaZhangKeCiXiangQingV2", LessonApi::lessonDetail);
		r.on(gw + "jiaZhangQueRenChuQin", LessonApi::confirmAttendance);
		r.on(gw + "jiaZhangShenQingTiaoKe", LessonApi::askReschedule);
		r.on(gw + "jiaZhangChaKanKeCiLieBiao", LessonApi::orderLessons);
		r.on(gw + "jiaZhangPingJiaKeCi", LessonApi::rate);
		r.on(gw + "jiaZhangZhuiPingKeCi", LessonApi::followUp);
		r.on(gw + "laoShiChaKanPingJiaXiangQing", LessonApi::reviewDetail);
		r.on(gw + "huoQuFenXiangQuanHuoDongXinXi", LessonApi::shareVoucher);
		r.on(gw + "jiaZhangDingDanLieBiao", LessonApi::orderList);
		r.on(gw + "huoQuYongHuDingDanShuLiang", LessonApi::orderCount);
		r.on(gw + "dingDanXiangQing", LessonApi::orderDetail);
		r.on(gw + "jiaZhangQueRenShouKe", LessonApi::confirmTaught);
		r.on(gw + "shanChuYiGuanBiDingDan", LessonApi::deleteOrder);
		r.on(gw + "daiZhiFuQuXiaoDingDan", q -> cancelOrder(q, "1"));
		r.on(gw + "yiZhiFuQuXiaoDingDan", q -> cancelOrder(q, "4", "5"));
		r.on(gw + "shenSuDingDan", LessonApi::appeal);
		r.on(zb + "huoQuJiaZhangKeBiao", LessonApi::liveList);
		r.on(zb + "huoQuZhiBoFangJianXinXi", LessonApi::liveRoom);
		r.on(zb + "huoQuZhengZaiKaiBoKeBiaoOne", LessonApi::liveLesson);
		r.on(zb + "yuEZhiFuForZhiBoKeApp", LessonApi::buyLive);
		r.on(StubServer.MARKET + "huoQuTuiSongDeKeBiaoZiYuanXiangQingApp", LessonApi::pushedResource);
		r.on(StubServer.APP + "zhibo/xianChang", LessonApi::cameraRooms);
		r.on(StubServer.APP + "zhibo/shiJingXiaoXi", LessonApi::sceneMessages);
		r.on("/nim/user/register", LessonApi::nimRegister);
		r.on("/nim/user/refreshToken", LessonApi::nimRefreshToken);
		r.on("/chatroom/pushMicLink", LessonApi::pushMicLink);
	}

	// ---------------------------------------------------------------- look-ups

	/** The row, or an empty one (so that str() and num() read "" and 0). */
	private static Store.Row find(Store s, String table, String key, String value) {
		Store.Row r = value.isEmpty() ? null : s.find(table, key, value);
		return r == null ? new Store.Row() : r;
	}

	/** The lesson's order: its dingDanId, else the order of the same course and child. */
	private static Store.Row order(Store s, Store.Row l) {
		if (!l.str("dingDanId").isEmpty()) {
			return find(s, "orders", "dingDanId", l.str("dingDanId"));
		}
		for (Store.Row o : s.where("orders", "haiZiId", l.str("haiZiId"))) {
			if (!l.str("keChengId").isEmpty() && o.str("keChengId").equals(l.str("keChengId"))) {
				return o;
			}
		}
		return new Store.Row();
	}

	private static Store.Row course(Store s, Store.Row l, Store.Row o) {
		return find(s, "courses", "keChengId", l.str("keChengId").isEmpty() ? o.str("keChengId") : l.str("keChengId"));
	}

	/** A teacher's value from the list data, else from the profile. */
	private static String teacher(Store s, String laoShiId, String key) {
		String v = find(s, "teachers", "yongHuId", laoShiId).str(key);
		return v.isEmpty() ? find(s, "teacherProfiles", "yongHuId", laoShiId).str(key) : v;
	}

	/** The order's value, else the course's (subject, grade, institution of course lessons). */
	private static String of(Store.Row o, Store.Row c, String key) {
		return o.str(key).isEmpty() ? c.str(key) : o.str(key);
	}

	/** The course's name; a ying-ke order names its ying-ke class. */
	private static String courseName(Store s, Store.Row o, Store.Row c) {
		return c.str("mingCheng").isEmpty() ? find(s, "ykClasses", "classId", o.str("keChengId")).str("courseName") : c.str("mingCheng");
	}

	private static int yeWu(Store.Row o, Store.Row c) {
		return (int) (o.str("yeWuLeiXing").isEmpty() ? c.num("pinKeLeiXing") : o.num("yeWuLeiXing"));
	}

	private static String organization(Store.Row l, Store.Row o) {
		return l.str("organizationId").isEmpty() ? o.str("organizationId") : l.str("organizationId");
	}

	/** Where the lesson takes place: the classroom, else the 教学点. */
	private static String place(Store s, Store.Row l, Store.Row o) {
		String keTang = find(s, "classrooms", "keTangId", l.str("keTangId")).str("keTangMingCheng");
		return keTang.isEmpty() ? find(s, "teachingPoints", "organizationId", organization(l, o)).str("organizationName") : keTang;
	}

	private static String address(Store s, Store.Row l, Store.Row o) {
		String diZhi = find(s, "classrooms", "keTangId", l.str("keTangId")).str("diZhi");
		return !diZhi.isEmpty() || "3".equals(l.str("shouKeLeiXing")) ? diZhi
				: place(s, l, o).isEmpty() ? o.str("shangKeDiZhi") : place(s, l, o);
	}

	private static Store.Row parentByRuanko(Store s, String ruankoId) {
		return find(s, "accounts", "ruankoId", ruankoId);
	}

	private static Set<String> childIds(Store s, String parentId) {
		Set<String> ids = new LinkedHashSet<String>();
		for (Store.Row c : s.where("children", "jiaZhangId", parentId)) {
			ids.add(c.str("haiZiId"));
		}
		return ids;
	}

	// ---------------------------------------------------------------- time

	private static long time(String day, String hm) {
		try {
			return LocalDateTime.parse(day + "T" + hm).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static LocalDate date(String day) {
		try {
			return LocalDate.parse(day.trim());
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** "1" once the lesson is over. */
	private static String taken(Store.Row l) {
		long end = time(l.str("riQi"), l.str("jieShuShiJian"));
		return end > 0 && end <= System.currentTimeMillis() ? "1" : "0";
	}

	/** Length in lesson hours (课时), e.g. 1.5. */
	private static double hours(Store.Row l) {
		long span = time(l.str("riQi"), l.str("jieShuShiJian")) - time(l.str("riQi"), l.str("kaiShiShiJian"));
		return Math.max(0, Math.round(span / 1800000.0) / 2.0);
	}

	private static String hoursText(Store.Row l) {
		double h = hours(l);
		return h == Math.floor(h) ? String.valueOf((long) h) : String.valueOf(h);
	}

	/** 0 Monday .. 6 Sunday. */
	private static int weekday(String day) {
		LocalDate d = date(day);
		return d == null ? 0 : d.getDayOfWeek().getValue() - 1;
	}

	private static String seconds(Store.Row l, String key) {
		return l.str("riQi") + " " + l.str(key) + ":00";
	}

	private static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	private static final Comparator<Store.Row> BY_START = Comparator.comparing((Store.Row l) -> l.str("riQi"))
			.thenComparing(l -> l.str("kaiShiShiJian"));

	// ---------------------------------------------------------------- timetable

	/** The lessons of the parent's children, filtered by studentId, organizationId and jiGouId. */
	private static List<Store.Row> parentLessons(Request q, Store s) {
		Set<String> children = childIds(s, q.param("yongHuId"));
		List<Store.Row> list = new ArrayList<Store.Row>();
		for (Store.Row l : s.rows("lessons")) {
			Store.Row o = order(s, l);
			if (children.contains(l.str("haiZiId"))
					&& (q.param("studentId").isEmpty() || q.param("studentId").equals(l.str("haiZiId")))
					&& (q.param("organizationId").isEmpty() || q.param("organizationId").equals(organization(l, o)))
					&& (q.param("jiGouId").isEmpty() || q.param("jiGouId").equals(of(o, course(s, l, o), "jiGouId")))) {
				list.add(l);
			}
		}
		list.sort(BY_START);
		return list;
	}

	/** URL_HUOQUJIAZHANGYUEKEBIAO_V2: the days from qiShiRiQi to jieZhiRiQi with lessons, with their grid cell. */
	static void monthTable(Request q) {
		Store s = q.store();
		LocalDate from = date(q.param("qiShiRiQi"));
		LocalDate to = date(q.param("jieZhiRiQi"));
		if (from == null || to == null || s.find("accounts", "yongHuId", q.param("yongHuId")) == null) {
			q.json(obj("code", "-1", "message", "参数错误"));
			return;
		}
		Map<LocalDate, Integer> counts = new TreeMap<LocalDate, Integer>();
		for (Store.Row l : parentLessons(q, s)) {
			LocalDate d = date(l.str("riQi"));
			if (d != null && !d.isBefore(from) && !d.isAfter(to)) {
				counts.put(d, counts.containsKey(d) ? counts.get(d) + 1 : 1);
			}
		}
		List<Object> list = new ArrayList<Object>();
		for (Map.Entry<LocalDate, Integer> e : counts.entrySet()) {
			LocalDate d = e.getKey();
			int blank = d.withDayOfMonth(1).getDayOfWeek().getValue() - 1;
			list.add(obj("riQi", d.toString(), "dayOfWeek", d.getDayOfWeek().getValue() - 1,
					"weekOfMonth", (blank + d.getDayOfMonth() - 1) / 7 + 1, "keCiZongShu", e.getValue()));
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_HUOQUJIAZHANGRIKEBIAO_V2: the lessons of dangQianRiQi (DayDate). */
	static void dayTable(Request q) {
		Store s = q.store();
		if (date(q.param("dangQianRiQi")) == null) {
			q.json(obj("code", "-1", "message", "日期错误"));
			return;
		}
		List<Object> list = new ArrayList<Object>();
		for (Store.Row l : parentLessons(q, s)) {
			if (l.str("riQi").equals(q.param("dangQianRiQi").trim())) {
				list.add(dayEntry(s, l));
			}
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	private static Map<String, Object> dayEntry(Store s, Store.Row l) {
		Store.Row o = order(s, l);
		Store.Row c = course(s, l, o);
		String laoShiId = l.str("laoShiId");
		long hour = num(l.str("kaiShiShiJian").split(":")[0]);
		boolean live = "3".equals(l.str("shouKeLeiXing"));
		return obj("keCiId", l.str("keCiId"), "ruanKoId", num(laoShiId),
				"zhenShiXingMing", teacher(s, laoShiId, "zhenShiXingMin"), "dianHua", teacher(s, laoShiId, "dianHua"),
				"banJiMingCheng", c.str("banJiMingCheng"), "keChengMingCheng", c.str("mingCheng"),
				"primecourseName", yeWu(o, c) == 3 ? c.str("mingCheng") : "",
				"qiShiShiJian", l.str("kaiShiShiJian"), "jieZhiShiJian", l.str("jieShuShiJian"),
				"shiJianDuan", hour < 12 ? 0 : hour < 18 ? 1 : 2, "keTangMingCheng", place(s, l, o),
				"jiGouMingCheng", find(s, "institutions", "jiGouId", of(o, c, "jiGouId")).str("mingCheng"),
				"haiZiXingMing", find(s, "children", "haiZiId", l.str("haiZiId")).str("xingMing"),
				"keCiZhuangTai", l.num("keCiZhuangTai"), "shangKeBiaoZhi", Integer.parseInt(taken(l)),
				"yeWuLeiXing", yeWu(o, c), "yeWuLeiXingV2", yeWu(o, c), "laoShiShu", 1,
				"xueDuan", num(of(o, c, "xueDuan")), "nianJi", num(of(o, c, "nianJi")),
				"xueKe", num(of(o, c, "xueKe")), "dingDanZhuangTai", o.num("dingDanZhuangTai"),
				"dingDanLaiYuan", o.isEmpty() ? 1 : o.num("dingDanLaiYuan"), "shouKeLeiXing", l.str("shouKeLeiXing"),
				"erpDaKeBiaoKeCiUuid", l.str("erpDaKeBiaoKeCiUuid"), "zhiBoZhuangTai", live ? liveNow(l) : "");
	}

	private static long num(String v) {
		try {
			return Long.parseLong(v.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The room's state: 0 not started, 1 live, 2 moved to another platform, 3 over. */
	private static String zhiBo(Store.Row l) {
		return l.str("zhiBoZhuangTai").isEmpty() ? "0" : l.str("zhiBoZhuangTai");
	}

	/** What the lesson lists show: "1" while the lesson is live, else "0". */
	private static String liveNow(Store.Row l) {
		return "1".equals(zhiBo(l)) ? "1" : "0";
	}

	/** URL_XUANZEXUESHENG: the parent's children (with lessons at organizationId when given). */
	static void pickStudents(Request q) {
		Store s = q.store();
		Store.Row a = parentByRuanko(s, q.param("ruankoId"));
		if (a.isEmpty()) {
			q.json(obj("code", "-1", "message", "用户不存在"));
			return;
		}
		List<Object> list = new ArrayList<Object>();
		for (Store.Row c : s.where("children", "jiaZhangId", a.str("yongHuId"))) {
			boolean there = q.param("organizationId").isEmpty();
			for (Store.Row l : s.where("lessons", "haiZiId", c.str("haiZiId"))) {
				there |= q.param("organizationId").equals(organization(l, order(s, l)));
			}
			if (there) {
				list.add(obj("studentId", c.str("haiZiId"), "studentName", c.str("xingMing")));
			}
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_XUANZEJIAOXUEDIAN: the 教学点 where the parent's children (or studentId) have lessons. */
	static void pickPoints(Request q) {
		Store s = q.store();
		Store.Row a = parentByRuanko(s, q.param("ruankoId"));
		if (a.isEmpty()) {
			q.json(obj("code", "-1", "message", "用户不存在"));
			return;
		}
		Set<String> ids = new LinkedHashSet<String>();
		for (String child : childIds(s, a.str("yongHuId"))) {
			for (Store.Row l : s.where("lessons", "haiZiId", child)) {
				if (q.param("studentId").isEmpty() || q.param("studentId").equals(child)) {
					ids.add(organization(l, order(s, l)));
				}
			}
		}
		List<Object> list = new ArrayList<Object>();
		for (Store.Row p : s.rows("teachingPoints")) {
			if (ids.contains(p.str("organizationId"))) {
				list.add(obj("organizationId", p.str("organizationId"), "organizationName", p.str("organizationName"),
						"companyId", p.str("jiGouId"), "companyName", find(s, "institutions", "jiGouId", p.str("jiGouId")).str("mingCheng")));
			}
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	// ---------------------------------------------------------------- one lesson

	/** URL_HUOQUJIAZHANGKECIXIANGQING_V2 (keCiId) -> KeCiDetailBean. */
	static void lessonDetail(Request q) {
		Store s = q.store();
		Store.Row l = s.find("lessons", "keCiId", q.param("keCiId"));
		if (l == null) {
			q.json(obj("code", "-1", "message", "课次不存在"));
			return;
		}
		Store.Row o = order(s, l);
		Store.Row c = course(s, l, o);
		Store.Row k = find(s, "classrooms", "keTangId", l.str("keTangId"));
		String laoShiId = l.str("laoShiId");
		Map<String, Object> m = obj("keCiId", l.str("keCiId"), "keChengMingCheng", c.str("mingCheng"),
				"banJiMingCheng", c.str("banJiMingCheng"), "erpBanJiId", c.str("erpBanJiId"),
				"oId", of(o, c, "jiGouId"), "jiGouId", of(o, c, "jiGouId"), "pinKeLeiXing", yeWu(o, c),
				"yeWuLeiXing", yeWu(o, c), "primecourseName", yeWu(o, c) == 3 ? c.str("mingCheng") : null,
				"haiZiXingMing", find(s, "children", "haiZiId", l.str("haiZiId")).str("xingMing"),
				"laoShiId", laoShiId, "laoShiRuanKoId", num(laoShiId), "zhenShiXingMing", teacher(s, laoShiId, "zhenShiXingMin"),
				"dianHua", teacher(s, laoShiId, "dianHua"), "huanXinZhangHao", teacher(s, laoShiId, "huanXinZhangHao"),
				"banZhuRenBiaoZhi", 0, "nianYueRi", l.str("riQi"), "xingQiJi", weekday(l.str("riQi")),
				"shiJian", l.str("kaiShiShiJian") + "-" + l.str("jieShuShiJian"), "shiJianChangDu", hoursText(l),
				"keTangId", l.str("keTangId"), "touXiangUrl", k.str("touXiangUrl"), "diDian", address(s, l, o),
				"xueDuan", num(of(o, c, "xueDuan")), "nianJi", num(of(o, c, "nianJi")), "xueKe", num(of(o, c, "xueKe")),
				"shangKeBiaoZhi", taken(l), "keCiZhuangTai", l.num("keCiZhuangTai"),
				"dingDanId", o.str("dingDanId"), "dingDanBianHao", o.str("dingDanBianHao"),
				"dingDanZhuangTai", o.num("dingDanZhuangTai"), "dingDanLaiYuan", o.isEmpty() ? 1 : o.num("dingDanLaiYuan"),
				"shouKeLeiXing", l.num("shouKeLeiXing"), "shouKeLeiXingStr", "3".equals(l.str("shouKeLeiXing")) ? "视频直播" : "面授",
				"zhiBoZhuangTai", liveNow(l), "erpDaKeBiaoUuid", l.str("erpDaKeBiaoKeCiUuid"));
		if (!k.isEmpty()) {
			m.put("weiDu", Double.parseDouble(k.str("weiDu")));
			m.put("jingDu", Double.parseDouble(k.str("jingDu")));
		}
		List<Object> list = new ArrayList<Object>();
		list.add(m);
		List<Object> teachers = new ArrayList<Object>();
		teachers.add(obj("laoShiId", laoShiId, "zhenShiXingMing", teacher(s, laoShiId, "zhenShiXingMin"),
				"touXiangUrl", teacher(s, laoShiId, "touXiangUrl"), "banZhuRenBiaoZhi", 0,
				"dianHua", teacher(s, laoShiId, "dianHua"), "huanXinZhangHao", teacher(s, laoShiId, "huanXinZhangHao")));
		Store.Row byTeacher = review(s, l.str("keCiId"), "laoShi");
		Store.Row byKeTang = review(s, l.str("keCiId"), "keTang");
		q.json(obj("code", "1", "message", "成功", "list", list, "laoShiList", teachers,
				"huiFuBiaoZhi", byTeacher == null ? "0" : followed(byTeacher) || followed(byKeTang) ? "2" : "1",
				"pingJiaLaoShiId", byTeacher == null ? "" : byTeacher.str("pingJiaId"),
				"pingJiaKeTangId", byKeTang == null ? "" : byKeTang.str("pingJiaId"),
				"xueXiZiLiaoList", listOf(l.get("xueXiZiLiaoList")), "huiFangList", listOf(l.get("huiFangList"))));
	}

	private static List<?> listOf(Object v) {
		return v instanceof List ? (List<?>) v : new ArrayList<Object>();
	}

	/** Ids of the request's lessons ("ids", comma-separated) that belong to dingDanId of yongHuId. */
	private static List<Store.Row> lessonsOf(Request q) {
		Store s = q.store();
		Store.Row o = find(s, "orders", "dingDanId", q.param("dingDanId"));
		List<Store.Row> list = new ArrayList<Store.Row>();
		if (o.isEmpty() || !o.str("yongHuId").equals(q.param("yongHuId"))) {
			return list;
		}
		for (String id : q.param("ids").split(",")) {
			Store.Row l = s.find("lessons", "keCiId", id.trim());
			if (l != null && order(s, l) == o) {
				list.add(l);
			}
		}
		return list;
	}

	/** URL_JIAZHANGQUERENCHUQIN: lessons waiting for the parent (keCiZhuangTai 1) become attended (4). */
	static void confirmAttendance(Request q) {
		List<Store.Row> lessons = lessonsOf(q);
		for (Store.Row l : lessons) {
			if (l.num("keCiZhuangTai") != 1) {
				q.json(obj("code", "-1", "message", "所选课次不是待确认出勤状态"));
				return;
			}
		}
		if (lessons.isEmpty()) {
			q.json(obj("code", "-1", "message", "请选择课次"));
			return;
		}
		for (Store.Row l : lessons) {
			l.put("keCiZhuangTai", "4");
		}
		q.json(obj("code", "1", "message", "确认出勤成功"));
	}

	/** URL_JIAZHANGShenQingTiaoKe: coming lessons (keCiZhuangTai 0) wait for rescheduling (5), with the reason. */
	static void askReschedule(Request q) {
		String reason = q.param("shenQingTiaoKeYuanYin").trim();
		List<Store.Row> lessons = lessonsOf(q);
		for (Store.Row l : lessons) {
			if (l.num("keCiZhuangTai") != 0 || "1".equals(taken(l))) {
				q.json(obj("code", "-1", "message", "只能为未上的课次申请调课"));
				return;
			}
		}
		if (lessons.isEmpty() || reason.isEmpty()) {
			q.json(obj("code", "-1", "message", lessons.isEmpty() ? "请选择课次" : "请输入请假事由"));
			return;
		}
		for (Store.Row l : lessons) {
			l.put("keCiZhuangTai", "5");
			l.put("shenQingTiaoKeYuanYin", reason);
		}
		q.json(obj("code", "1", "message", "调课申请已提交"));
	}

	/** URL_JIAZHANGCHAKANKECILIEBIAO: the lessons of an order (TimeTableList). */
	static void orderLessons(Request q) {
		Store s = q.store();
		Store.Row o = find(s, "orders", "dingDanId", q.param("dingDanId"));
		if (o.isEmpty() || !o.str("yongHuId").equals(q.param("yongHuId"))) {
			q.json(obj("code", "-1", "message", "订单不存在"));
			return;
		}
		q.json(obj("code", "1", "message", "成功", "list", timetable(s, o)));
	}

	private static List<Object> timetable(Store s, Store.Row o) {
		List<Store.Row> lessons = new ArrayList<Store.Row>();
		for (Store.Row l : s.rows("lessons")) {
			if (order(s, l) == o) {
				lessons.add(l);
			}
		}
		lessons.sort(BY_START);
		List<Object> list = new ArrayList<Object>();
		for (Store.Row l : lessons) {
			list.add(obj("dingDanShangKeShiJianId", l.str("keCiId"), "dingDanId", o.str("dingDanId"),
					"qiShiShiJian", seconds(l, "kaiShiShiJian"), "jieZhiShiJian", seconds(l, "jieShuShiJian"),
					"keCiZhuangTai", String.valueOf(l.num("keCiZhuangTai")), "shangKeBiaoZhi", taken(l),
					"shiJianChangDu", hoursText(l), "xingQiJi", String.valueOf(weekday(l.str("riQi"))),
					"keTangId", l.str("keTangId"), "kuangKeYuanYin", l.str("kuangKeYuanYin"),
					"qingJiaShiYou", l.str("qingJiaShiYou"), "shenQingTiaoKeYuanYin", l.str("shenQingTiaoKeYuanYin"),
					"chuangJianShiJian", o.str("chuangJianShiJian")));
		}
		return list;
	}

	// ---------------------------------------------------------------- reviews

	private static Store.Row review(Store s, String keCiId, String duiXiang) {
		for (Store.Row r : s.where("reviews", "keCiId", keCiId)) {
			if (r.str("duiXiang").equals(duiXiang)) {
				return r;
			}
		}
		return null;
	}

	/** True when the parent added a follow-up (leiXing 0). */
	private static boolean followed(Store.Row r) {
		if (r != null) {
			for (Object z : listOf(r.get("zhuiPingList"))) {
				if (((Store.Row) z).num("leiXing") == 0) {
					return true;
				}
			}
		}
		return false;
	}

	/** The uploaded files named prefix[0], prefix[1] ... as URLs (kept in table "files"). */
	private static List<Object> pictures(Request q, String prefix) {
		List<Object> urls = new ArrayList<Object>();
		for (int i = 0; q.file(prefix + "[" + i + "]") != null; i++) {
			Store.Row f = new Store.Row();
			f.put("mingCheng", q.param(prefix + "[" + i + "]"));
			f.put("data", q.file(prefix + "[" + i + "]"));
			q.store().insert("files", "wenJianId", f);
			urls.add("http://gateway.eduapp.example" + StubServer.GATEWAY + "wenJian?id=" + f.str("wenJianId"));
		}
		return urls;
	}

	private static Store.Row newReview(Request q, Store.Row l, String duiXiang, String suffix, String taiDu) {
		Store s = q.store();
		Store.Row o = order(s, l);
		Store.Row c = course(s, l, o);
		Store.Row r = new Store.Row();
		r.put("duiXiang", duiXiang);
		r.put("keCiId", l.str("keCiId"));
		r.put("dingDanId", o.str("dingDanId"));
		r.put("yongHuId", q.param("yongHuId"));
		r.put("laoShiId", l.str("laoShiId"));
		r.put("keTangId", l.str("keTangId"));
		r.put("pingJiaLeiXing", num(q.param("pingJiaLeiXing" + suffix)));
		r.put("miaoShuXiangFuPingJia", num(q.param("miaoShuXiangFu" + suffix)));
		r.put("jiaoXueTaiDuPingJia", num(q.param(taiDu + suffix)));
		r.put("xiangYingSuDuPingJia", num(q.param("xiangYingSuDu" + suffix)));
		r.put("neiRong", q.param("pingJiaNeiRong" + suffix).trim());
		r.put("chuangJianShiJian", now());
		r.put("xueDuan", of(o, c, "xueDuan"));
		r.put("nianJi", num(of(o, c, "nianJi")));
		r.put("xueKe", num(of(o, c, "xueKe")));
		r.put("shouKeLeiXing", l.num("shouKeLeiXing"));
		r.put("shiJianChangDu", hours(l));
		r.put("tuPianList", pictures(q, "LaoShi".equals(suffix) ? "images" : "keTangImages"));
		r.put("zhuiPingList", new ArrayList<Object>());
		return s.insert("reviews", "pingJiaId", r);
	}

	/** URL_jiaZhangPingJiaKeCi: the parent's review of a lesson's teacher and, with a classroom, of the classroom. */
	static void rate(Request q) {
		Store s = q.store();
		Store.Row l = s.find("lessons", "keCiId", q.param("keCiId"));
		Store.Row o = l == null ? null : order(s, l);
		boolean room = l != null && !l.str("keTangId").isEmpty();
		String message = null;
		if (l == null || !o.str("yongHuId").equals(q.param("yongHuId"))) {
			message = "课次不存在";
		} else if (!"1".equals(taken(l)) && l.num("keCiZhuangTai") != 4 && l.num("keCiZhuangTai") != 7) {
			message = "课次尚未结束，暂不能评价";
		} else if (review(s, l.str("keCiId"), "laoShi") != null) {
			message = "该课次已评价";
		} else if (q.param("pingJiaNeiRongLaoShi").trim().isEmpty() || room && q.param("pingJiaNeiRongKeTang").trim().isEmpty()) {
			message = "评价内容不能为空";
		}
		if (message != null) {
			q.json(obj("code", "-1", "message", message));
			return;
		}
		newReview(q, l, "laoShi", "LaoShi", "jiaoXueTaiDu");
		if (room) {
			newReview(q, l, "keTang", "KeTang", "fuWuTaiDu");
		}
		q.json(obj("code", "1", "message", "评价成功"));
	}

	/** URL_jiaZhangZhuiPingKeCi: follow-ups to the teacher review and the classroom review. */
	static void followUp(Request q) {
		Store s = q.store();
		Store.Row laoShi = s.find("reviews", "pingJiaId", q.param("laoShiPingJiaId"));
		Store.Row keTang = q.param("keTangPingJiaId").isEmpty() ? null : s.find("reviews", "pingJiaId", q.param("keTangPingJiaId"));
		String toTeacher = q.param("zhuiPingLaoShiNeiRong").trim();
		String toRoom = q.param("zhuiPingKeTangNeiRong").trim();
		if (laoShi == null || !laoShi.str("yongHuId").equals(q.param("yongHuId"))) {
			q.json(obj("code", "-1", "message", "评价不存在"));
		} else if (followed(laoShi) || followed(keTang)) {
			q.json(obj("code", "-1", "message", "已追加过评价"));
		} else if (toTeacher.isEmpty() && toRoom.isEmpty()) {
			q.json(obj("code", "-1", "message", "追评内容不能为空"));
		} else {
			addFollowUp(laoShi, toTeacher, pictures(q, "images"));
			if (keTang != null) {
				addFollowUp(keTang, toRoom, pictures(q, "keTangImages"));
			}
			q.json(obj("code", "1", "message", "追加评价成功"));
		}
	}

	@SuppressWarnings("unchecked")
	private static void addFollowUp(Store.Row r, String text, List<Object> pictures) {
		if (!text.isEmpty()) {
			Store.Row z = new Store.Row();
			z.put("leiXing", 0L);
			z.put("neiRong", text);
			z.put("chuangJianShiJian", now());
			z.put("tuPianList", pictures);
			if (!(r.get("zhuiPingList") instanceof List)) {
				r.put("zhuiPingList", new ArrayList<Object>());
			}
			((List<Object>) r.get("zhuiPingList")).add(z);
		}
	}

	/** URL_laoShiChaKanPingJiaXiangQing (laoShiPingJiaId, keTangPingJiaId) -> keCiPingJiaDetailBean. */
	static void reviewDetail(Request q) {
		Store s = q.store();
		Store.Row laoShi = s.find("reviews", "pingJiaId", q.param("laoShiPingJiaId"));
		Store.Row keTang = q.param("keTangPingJiaId").isEmpty() ? null : s.find("reviews", "pingJiaId", q.param("keTangPingJiaId"));
		if (laoShi == null) {
			q.json(obj("code", "-1", "message", "评价不存在"));
			return;
		}
		q.json(obj("code", "1", "message", "成功", "laoShiPingJia", reviewEntity(s, laoShi, true),
				"keTangPingJia", keTang == null ? null : reviewEntity(s, keTang, false)));
	}

	private static Map<String, Object> reviewEntity(Store s, Store.Row r, boolean laoShi) {
		Store.Row a = find(s, "accounts", "yongHuId", r.str("yongHuId"));
		Store.Row l = find(s, "lessons", "keCiId", r.str("keCiId"));
		Store.Row o = order(s, l);
		Store.Row k = find(s, "classrooms", "keTangId", r.str("keTangId"));
		double miaoShu = r.num("miaoShuXiangFuPingJia");
		double taiDu = r.num("jiaoXueTaiDuPingJia");
		double suDu = r.num("xiangYingSuDuPingJia");
		String average = String.format("%.1f", (miaoShu + taiDu + suDu) / 3);
		double keShi = l.isEmpty() ? 0 : hours(l);
		double keTangDanJia = num(k.str("jiaGe"));
		Map<String, Object> m = obj("pingJiaId", r.str("pingJiaId"), "keCiId", r.str("keCiId"), "dingDanId", r.str("dingDanId"),
				"chuangJianShiJian", r.str("chuangJianShiJian"), "jiSuanShiJian", r.str("chuangJianShiJian"),
				"neiRong", r.str("neiRong"), "pingJiaLeiXing", r.num("pingJiaLeiXing"),
				"pingJiaRenId", r.str("yongHuId"), "pingJiaRenNiCheng", a.str("niCheng"),
				"pingJiaRenXingMing", a.str("zhenShiXingMin"), "pingJiaRenTouXiangUrl", a.str("touXiangUrl"),
				"miaoShuXiangFuPingJia", String.valueOf(miaoShu), "xiangYingSuDuPingJia", String.valueOf(suDu),
				"pingJunPingJia", average, "xueDuan", num(r.str("xueDuan")), "nianJi", r.num("nianJi"), "xueKe", r.num("xueKe"),
				"shouKeLeiXing", r.num("shouKeLeiXing"), "shiJianChangDu", keShi);
		List<Object> replies = new ArrayList<Object>();
		String replier = laoShi ? teacher(s, r.str("laoShiId"), "xianShiMing") : k.str("keTangMingCheng");
		for (Object x : listOf(r.get("zhuiPingList"))) {
			Store.Row z = (Store.Row) x;
			boolean parent = z.num("leiXing") == 0;
			replies.add(obj("leiXing", z.num("leiXing"), "neiRong", z.str("neiRong"), "chuangJianShiJian", z.str("chuangJianShiJian"),
					"niCheng", parent ? a.str("niCheng") : replier, "zhenShiXingMing", parent ? a.str("zhenShiXingMin") : replier,
					laoShi ? "laoShiPingJiaHuiFuTuPianList" : "keTangPingLunHuiFuTuPianList", listOf(z.get("tuPianList"))));
		}
		m.put("zhuiPingList", replies);
		if (laoShi) {
			m.put("laoShiId", r.str("laoShiId"));
			m.put("laoShiXianShiMing", teacher(s, r.str("laoShiId"), "xianShiMing"));
			m.put("laoShiTouXiangUrl", teacher(s, r.str("laoShiId"), "touXiangUrl"));
			m.put("laoShiPingJiaFenShu", Double.parseDouble(average));
			m.put("jiaoXueTaiDuPingJia", String.valueOf(taiDu));
			m.put("danCiZongFeiYong", num(o.str("keChengDanJia")) * keShi);
			m.put("laoShiPingJiaTuPianList", listOf(r.get("tuPianList")));
		} else {
			m.put("keTangId", r.str("keTangId"));
			m.put("changDiMing", k.str("keTangMingCheng"));
			m.put("keTangDiZhi", k.str("diZhi"));
			m.put("keTangTouXiangUrl", k.str("touXiangUrl"));
			m.put("keTangPingJiaFenShu", Double.parseDouble(average));
			m.put("fuWuTaiDu", String.valueOf(taiDu));
			m.put("danCiChangDiFeiYong", keTangDanJia * keShi);
			m.put("keTangPingJiaTuPianList", listOf(r.get("tuPianList")));
		}
		return m;
	}

	/** URL_huoQuFenXiangQuanHuoDongXinXi: the running share-voucher events, for a parent who has reviewed a lesson. */
	static void shareVoucher(Request q) {
		Store s = q.store();
		List<Object> list = new ArrayList<Object>();
		String today = LocalDate.now().toString();
		if (!s.where("reviews", "yongHuId", q.param("yongHuId")).isEmpty()) {
			for (Store.Row e : s.rows("shareVoucherEvents")) {
				if (e.str("kaiShiRiQi").compareTo(today) <= 0 && e.str("jieShuRiQi").compareTo(today) >= 0) {
					list.add(e.pick("id", "biaoTi", "zhaiYao", "fenXiangTuBiaoUrl", "lingQuanUrl"));
				}
			}
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	// ---------------------------------------------------------------- orders

	private static List<Store.Row> parentOrders(Store s, Request q, List<String> states) {
		List<Store.Row> list = new ArrayList<Store.Row>();
		for (Store.Row o : s.where("orders", "yongHuId", q.param("yongHuId"))) {
			if (!"1".equals(o.str("jiaZhangShanChu")) && (states == null || states.contains(o.str("dingDanZhuangTai")))
					&& (q.param("jiGouId").isEmpty() || q.param("jiGouId").equals(of(o, find(s, "courses", "keChengId", o.str("keChengId")), "jiGouId")))) {
				list.add(o);
			}
		}
		list.sort(Comparator.comparing((Store.Row o) -> o.str("chuangJianShiJian")).reversed());
		return list;
	}

	/** URL_JIAZHANGDINGDANLIEBIAO: one page of the parent's orders of a tab (OrderformBean), newest first. */
	static void orderList(Request q) {
		Store s = q.store();
		int tab = q.intParam("leiXing", 0);
		if (tab < 0 || tab >= TABS.size() || s.find("accounts", "yongHuId", q.param("yongHuId")) == null) {
			q.json(obj("code", "-1", "message", "参数错误"));
			return;
		}
		List<Object> list = new ArrayList<Object>();
		for (Store.Row o : Request.page(parentOrders(s, q, TABS.get(tab)), q.intParam("dangQianYeMa", 1), q.intParam("meiYeShuLiang", 10))) {
			Store.Row c = find(s, "courses", "keChengId", o.str("keChengId"));
			String laoShiId = o.str("laoShiId");
			int done = 0;
			int left = 0;
			double hoursLeft = 0;
			List<Object> rows = timetable(s, o);
			if (rows.isEmpty()) {
				left = (int) o.num("keCi");
				hoursLeft = dbl(o.str("newZongKeShi"));
			}
			for (Object x : rows) {
				Map<?, ?> l = (Map<?, ?>) x;
				String state = String.valueOf(l.get("keCiZhuangTai"));
				if ("1".equals(l.get("shangKeBiaoZhi")) || "4".equals(state) || "7".equals(state)) {
					done += "4".equals(state) || "7".equals(state) ? 1 : 0;
				} else {
					left++;
					hoursLeft += Double.parseDouble(String.valueOf(l.get("shiJianChangDu")));
				}
			}
			boolean erp = "1".equals(o.str("dingDanLaiYuan"));
			list.add(obj("dingDanId", o.str("dingDanId"), "dingDanZhuangTai", o.num("dingDanZhuangTai"),
					"dingDanLaiYuan", o.num("dingDanLaiYuan"), "yeWuLeiXing", yeWu(o, c), "chuangJianShiJian", o.str("chuangJianShiJian"),
					"xueDuan", num(of(o, c, "xueDuan")), "nianJi", num(of(o, c, "nianJi")), "xueKe", num(of(o, c, "xueKe")),
					"yongHuId", laoShiId, "xianShiMing", teacher(s, laoShiId, "xianShiMing"), "touXiangUrl", teacher(s, laoShiId, "touXiangUrl"),
					"dianHua", teacher(s, laoShiId, "dianHua"), "huanXinZhangHao", teacher(s, laoShiId, "huanXinZhangHao"),
					"zaiXianZhuangTai", num(teacher(s, laoShiId, "zaiXianZhuangTai")),
					"jiGouMingCheng", find(s, "institutions", "jiGouId", of(o, c, "jiGouId")).str("mingCheng"),
					"keChengDanJia", dbl(o.str("keChengDanJia")), "dingDanZongFeiYong", dbl(o.str("dingDanZongFeiYong")),
					"changDiZongFeiYong", dbl(o.str("changDiZongFeiYong")), "newZongKeShi", dbl(o.str("newZongKeShi")),
					"zongKeShi", dbl(o.str("newZongKeShi")), "shengYuKeCi", erp ? done : left, "shengYuKeShi", hoursLeft,
					"primecourseName", yeWu(o, c) == 3 ? courseName(s, o, c) : null, "banZhuRenBiaoZh", 0));
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	private static double dbl(String v) {
		try {
			return Double.parseDouble(v.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** GET_ORDER_COUNT: how many orders wait for payment and for lessons (OrderCountBean, code "0"). */
	static void orderCount(Request q) {
		Store s = q.store();
		if (s.find("accounts", "yongHuId", q.param("yongHuId")) == null) {
			q.json(obj("code", "-1", "message", "用户不存在"));
			return;
		}
		List<Object> list = new ArrayList<Object>();
		list.add(obj("daiZhiFuDingDanShu", parentOrders(s, q, TABS.get(1)).size(),
				"daiShouKeDingDanShu", parentOrders(s, q, TABS.get(2)).size()));
		q.json(obj("code", "0", "message", "成功", "list", list));
	}

	/** URL_DINGDANXIANGQING (dingDanId) -> DingDanBean with the sessions (shangKeShiJian). */
	static void orderDetail(Request q) {
		Store s = q.store();
		Store.Row o = s.find("orders", "dingDanId", q.param("dingDanId"));
		if (o == null || "1".equals(o.str("jiaZhangShanChu"))) {
			q.json(obj("code", "-1", "message", "订单不存在"));
			return;
		}
		Store.Row c = find(s, "courses", "keChengId", o.str("keChengId"));
		String laoShiId = o.str("laoShiId");
		Map<String, Object> m = o.pick("dingDanId", "dingDanBianHao", "dingDanLaiYuan", "dingDanZhuangTai", "chuangJianShiJian",
				"keTangId", "keCi", "newZongKeShi", "dingDanMiaoShu", "shangKeDiZhi", "xuQiuLeiXing", "shouKeLeiXing",
				"keChengDanJia", "dingDanZongFeiYong", "shiJiFuKuanZongFeiYong", "daiJinQuanZongFeiYong", "jingDu", "weiDu");
		m.put("xueDuan", of(o, c, "xueDuan"));
		m.put("nianJi", of(o, c, "nianJi"));
		m.put("xueKe", of(o, c, "xueKe"));
		m.put("laoShiId", laoShiId);
		m.put("xianShiMing", teacher(s, laoShiId, "xianShiMing"));
		m.put("touXiangUrl", teacher(s, laoShiId, "touXiangUrl"));
		m.put("dianHua", teacher(s, laoShiId, "dianHua"));
		m.put("huanXinZhangHao", teacher(s, laoShiId, "huanXinZhangHao"));
		m.put("qqHaoMa", teacher(s, laoShiId, "qqHaoMa"));
		m.put("mianDaRaoBiaoZhi", "1".equals(teacher(s, laoShiId, "mianDaRaoShiJianBiaoZhi")) ? "1" : "0");
		m.put("changYongDiZhi", teacher(s, laoShiId, "changYongDiZhi"));
		m.put("jiaoLing", teacher(s, laoShiId, "jiaoLing"));
		m.put("jiGouMingCheng", find(s, "institutions", "jiGouId", of(o, c, "jiGouId")).str("mingCheng"));
		m.put("primecourseName", courseName(s, o, c));
		m.put("jiaoXueDianLaoShi", 0);
		m.put("keShiShiChang", "60");
		m.put("dingDanTuPianList", listOf(o.get("dingDanTuPianList")));
		m.put("dingDanYuYinList", listOf(o.get("dingDanYuYinList")));
		List<Object> sessions = new ArrayList<Object>();
		for (Object x : timetable(s, o)) {
			Map<?, ?> t = (Map<?, ?>) x;
			Store.Row l = s.find("lessons", "keCiId", String.valueOf(t.get("dingDanShangKeShiJianId")));
			Store.Row k = find(s, "classrooms", "keTangId", l.str("keTangId"));
			double keShi = hours(l);
			sessions.add(obj("id", l.str("keCiId"), "dingDanId", o.str("dingDanId"), "shangKeLeiXing", "1",
					"qiShiShiJian", t.get("qiShiShiJian"), "jieZhiShiJian", t.get("jieZhiShiJian"),
					"zhuangTai", "1".equals(t.get("shangKeBiaoZhi")) ? "3" : "1", "shangKeBiaoZhi", t.get("shangKeBiaoZhi"),
					"suoDingZhuangTai", "0", "shouKeLeiXing", l.str("shouKeLeiXing"), "xingQiJi", t.get("xingQiJi"),
					"changDiMing", place(s, l, o), "diZhi", address(s, l, o), "jingDu", k.str("jingDu"), "weiDu", k.str("weiDu"),
					"shiJianChangDu", t.get("shiJianChangDu"), "keTangId", l.str("keTangId"), "keTangDanJia", k.str("jiaGe"),
					"danCiShouKeDanJia", o.str("keChengDanJia"),
					"danCiZongFeiYong", String.valueOf((dbl(o.str("keChengDanJia")) + dbl(k.str("jiaGe"))) * keShi)));
		}
		m.put("shangKeShiJian", sessions);
		List<Object> list = new ArrayList<Object>();
		list.add(m);
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** The order named by dingDanId when it is in one of the states, else null. */
	private static Store.Row orderIn(Request q, String... states) {
		Store.Row o = q.store().find("orders", "dingDanId", q.param("dingDanId"));
		return o != null && Arrays.asList(states).contains(o.str("dingDanZhuangTai")) ? o : null;
	}

	/** URL_JIAZHANGQUERENSHOUKE: a taught order (6) is completed (7). */
	static void confirmTaught(Request q) {
		Store.Row o = orderIn(q, "6");
		if (o == null) {
			q.json(obj("code", "-1", "message", "订单状态已变更，请刷新"));
			return;
		}
		o.put("dingDanZhuangTai", "7");
		q.json(obj("code", "1", "message", "确认授课成功"));
	}

	/** URL_shanChuYiGuanBiDingDan: a closed order (2) leaves the parent's lists. */
	static void deleteOrder(Request q) {
		Store.Row o = orderIn(q, "2");
		if (o == null) {
			q.json(obj("code", "-1", "message", "只能删除已关闭的订单"));
			return;
		}
		o.put("jiaZhangShanChu", "1");
		q.json(obj("code", "1", "message", "删除成功"));
	}

	/** URL_DAIZHIFUQUXIAODINGDAN / URL_YIZHIFUQUXIAODINGDAN: the order is cancelled (10) with its reason. */
	static void cancelOrder(Request q, String... states) {
		Store.Row o = orderIn(q, states);
		String reason = q.param("quXiaoYuanYin").trim();
		if (o == null || reason.isEmpty()) {
			q.json(obj("code", "-1", "message", o == null ? "该订单不能取消" : "请选择取消订单原因"));
			return;
		}
		o.put("dingDanZhuangTai", "10");
		o.put("quXiaoYuanYin", reason);
		o.put("quXiaoBeiZhu", q.param("quXiaoBeiZhu"));
		o.put("quXiaoShiJian", now());
		q.json(obj("code", "1", "message", "取消成功"));
	}

	/** URL_SHENSUDINGDAN: a taught order (6) is under appeal (3); the appeal is kept in table "appeals". */
	static void appeal(Request q) {
		Store.Row o = orderIn(q, "6");
		String text = q.param("neiRong").trim();
		if (o == null || !o.str("yongHuId").equals(q.param("yongHuId")) || text.isEmpty()) {
			q.json(obj("code", "-1", "message", text.isEmpty() ? "请输入投诉内容" : "该订单不能申诉"));
			return;
		}
		Store.Row a = new Store.Row();
		a.put("dingDanId", o.str("dingDanId"));
		a.put("yongHuId", q.param("yongHuId"));
		a.put("neiRong", text);
		a.put("beiZhu", q.param("beiZhu"));
		a.put("tuiKuanBiaoZhi", "1".equals(q.param("tuiKuanBiaoZhi")) ? "1" : "0");
		a.put("shiJian", now());
		q.store().insert("appeals", "shenSuId", a);
		o.put("dingDanZhuangTai", "3");
		q.json(obj("code", "1", "message", "申诉已提交，请等待处理"));
	}

	// ---------------------------------------------------------------- live lessons

	/** Whether the parent may watch: a free course, or one of the parent's orders bought it. */
	private static boolean access(Store s, Store.Row parent, Store.Row l, Store.Row c) {
		if (dbl(c.str("jiaGe")) == 0) {
			return true;
		}
		for (Store.Row o : s.where("orders", "yongHuId", parent.str("yongHuId"))) {
			if (!parent.isEmpty() && PAID.contains(o.str("dingDanZhuangTai"))
					&& (o == order(s, l) || !c.isEmpty() && o.str("keChengId").equals(c.str("keChengId")))) {
				return true;
			}
		}
		return false;
	}

	private static Map<String, Object> liveEntry(Store s, Store.Row parent, Store.Row l) {
		Store.Row o = order(s, l);
		Store.Row c = course(s, l, o);
		String laoShiId = l.str("laoShiId");
		return obj("keCiId", l.str("keCiId"), "erpDaKeBiaoKeCiUuid", l.str("erpDaKeBiaoKeCiUuid"),
				"qiShiShiJian", seconds(l, "kaiShiShiJian"), "jieZhiShiJian", seconds(l, "jieShuShiJian"),
				"shiJianChangDu", hoursText(l), "keChengMingCheng", c.str("mingCheng"), "banJiMingCheng", c.str("banJiMingCheng"),
				"keChengTuPian", c.str("keChengTuPian").isEmpty() ? null : c.str("keChengTuPian"), "keChengShouJia", dbl(c.str("jiaGe")),
				"xueDuan", num(c.str("xueDuan")), "nianJi", num(c.str("nianJi")), "xueKe", num(c.str("xueKe")),
				"xueDuanName", name(s, "grades", c.str("xueDuan")), "nianJiName", gradeName(s, c.str("nianJi")),
				"xueKeName", name(s, "subjects", c.str("xueKe")), "laoShiXingMing", teacher(s, laoShiId, "zhenShiXingMin"),
				"laoShiRuanKoId", num(laoShiId), "touXiangUrl", teacher(s, laoShiId, "touXiangUrl"),
				"isHaveQuanXian", access(s, parent, l, c) ? 1 : 0, "shouKeLeiXing", 3, "yeWuLeiXing", yeWu(o, c),
				"zhiBoPingTai", num(l.str("zhiBoPingTai")), "channelName", l.str("liveChannelName"),
				"erpBanJiId", c.str("erpBanJiId"), "erpJiGouId", c.str("jiGouId"));
	}

	private static String name(Store s, String table, String code) {
		return find(s, table, "code", code).str("name");
	}

	private static String gradeName(Store s, String code) {
		for (Store.Row g : s.rows("grades")) {
			for (Object n : listOf(g.get("nianJiList"))) {
				if (((Store.Row) n).str("code").equals(code)) {
					return ((Store.Row) n).str("name");
				}
			}
		}
		return "";
	}

	/** LIVELIST_URL: live lessons (kaiBoBiaoZhi 0: not over yet, 1: over), by start, one page (ZhiBoTangBean). */
	static void liveList(Request q) {
		Store s = q.store();
		boolean over = "1".equals(q.param("kaiBoBiaoZhi"));
		List<Store.Row> lessons = new ArrayList<Store.Row>();
		for (Store.Row l : s.where("lessons", "shouKeLeiXing", "3")) {
			if ("1".equals(taken(l)) == over) {
				lessons.add(l);
			}
		}
		lessons.sort(BY_START);
		Store.Row parent = parentByRuanko(s, q.param("ruankoId"));
		List<Object> list = new ArrayList<Object>();
		for (Store.Row l : Request.page(lessons, q.intParam("dangQianYeMa", 1), q.intParam("meiYeShuLiang", 10))) {
			list.add(liveEntry(s, parent, l));
		}
		q.json(obj("code", "1", "message", "成功", "count", lessons.size(), "jiaZhangKeBiaoList", list));
	}

	/** LIVEROOM_URL: the room of a live lesson and whether the parent may watch (LiveRoomBean). */
	static void liveRoom(Request q) {
		Store s = q.store();
		Store.Row parent = parentByRuanko(s, q.param("jiaZhangRuankoId"));
		Store.Row l = q.param("erpDaKeBiaoKeCiUuid").isEmpty() ? null : s.find("lessons", "erpDaKeBiaoKeCiUuid", q.param("erpDaKeBiaoKeCiUuid"));
		if (parent.isEmpty() || l == null || !l.str("laoShiId").equals(q.param("laoShiRuankoId"))) {
			q.json(obj("code", "-1", "message", parent.isEmpty() ? "用户不存在" : "直播课次不存在"));
			return;
		}
		Store.Row c = course(s, l, order(s, l));
		q.json(obj("code", "1", "message", "成功", "zhiBoPingTai", l.str("zhiBoPingTai"), "zhiBoZhuangTai", zhiBo(l),
				"isHaveQuanXian", access(s, parent, l, c) ? "1" : "0", "roomId", l.str("roomId"),
				"channelId", l.str("liveChannelName"), "liveChannelName", l.str("liveChannelName"),
				"rtmpPullUrl", l.str("rtmpPullUrl"), "pushUrl", "", "pinKeLeiXing", c.num("pinKeLeiXing")));
	}

	/** GETLIVEROOM_URL: the lesson data of a lesson that is live now (ZhiBoTangBean with one entry). */
	static void liveLesson(Request q) {
		Store s = q.store();
		Store.Row l = q.param("erpDaKeBiaoKeCiUuid").isEmpty() ? null : s.find("lessons", "erpDaKeBiaoKeCiUuid", q.param("erpDaKeBiaoKeCiUuid"));
		if (l == null || !"1".equals(zhiBo(l))) {
			q.json(obj("code", "-1", "message", "该课次未在直播"));
			return;
		}
		List<Object> list = new ArrayList<Object>();
		list.add(liveEntry(s, parentByRuanko(s, q.param("jiaZhangRuankoId")), l));
		q.json(obj("code", "1", "message", "成功", "count", 1, "jiaZhangKeBiaoList", list));
	}

	/**
	 * URL_YUEZHIFUFORZHIBOKEAPP (yongHuId, keCiId, jinE; the password was checked before):
	 * debits jinE from the wallet and records the purchase as a paid order of the course (ZbYueBean, int code).
	 */
	static void buyLive(Request q) {
		Store s = q.store();
		Store.Row w = WalletApi.wallet(s, q.param("yongHuId"));
		Store.Row l = find(s, "lessons", "keCiId", q.param("keCiId"));
		Store.Row c = course(s, l, order(s, l));
		BigDecimal jinE = WalletApi.amount(q.param("jinE"));
		if (w == null || c.isEmpty() || jinE == null) {
			q.json(obj("code", -1, "message", w == null ? "用户不存在" : "课程不存在"));
			return;
		} else if (access(s, find(s, "accounts", "yongHuId", w.str("yongHuId")), l, c)) {
			q.json(obj("code", -2, "message", "已报名，不能重复报名!"));
			return;
		} else if (jinE.compareTo(WalletApi.yuE(w)) > 0) {
			q.json(obj("code", -4, "message", "余额不足"));
			return;
		}
		WalletApi.book(s, w, jinE.negate(), WalletApi.ZHIFU, "直播课-" + c.str("mingCheng"), null);
		Store.Row o = new Store.Row();
		s.insert("orders", "dingDanId", o);
		o.put("dingDanBianHao", "ZB" + LocalDate.now() + "-" + String.format("%04d", o.num("dingDanId")));
		o.put("yongHuId", w.str("yongHuId"));
		o.put("laoShiId", c.str("laoShiId"));
		o.put("keChengId", c.str("keChengId"));
		o.put("jiGouId", c.str("jiGouId"));
		o.put("dingDanLaiYuan", "1");
		o.put("dingDanZhuangTai", "5");
		o.put("shouKeLeiXing", "3");
		o.put("keCi", "1");
		o.put("keChengDanJia", c.str("jiaGe"));
		o.put("dingDanZongFeiYong", WalletApi.fmt(jinE));
		o.put("shiJiFuKuanZongFeiYong", WalletApi.fmt(jinE));
		o.put("chuangJianShiJian", now());
		q.json(obj("code", 1, "message", "购买成功"));
	}

	/** URL_TUISONGDETAIL: a resource the teacher pushed with a lesson (ResDetailBean / MarketResDetailInfo). */
	static void pushedResource(Request q) {
		Store s = q.store();
		Store.Row r = s.find("resources", "ziYuanId", q.param("woDeZiYuanId"));
		if (r == null) {
			q.json(obj("code", "-1", "message", "资源不存在"));
			return;
		}
		Store.Row owner = find(s, "accounts", "ruankoId", r.str("yongHuId"));
		Map<String, Object> m = obj("woDeZiYuanId", r.str("ziYuanId"), "shiChangZiYuanId", r.str("ziYuanId"),
				"biaoTi", r.str("mingCheng"), "ziYuanBiaoTi", r.str("mingCheng"), "leiXing", r.num("leiXing"),
				"ziYuanLeiXing", r.num("leiXing"), "xueDuan", r.num("xueDuan"), "nianJi", r.num("nianJi"), "xueKe", r.num("xueKe"),
				"yongHuId", r.str("yongHuId"), "niCheng", owner.str("niCheng"), "chuangJianShiJian", r.str("chuangJianShiJian"),
				"miaoShu", "", "isTuiSong", "1", "ziYuanTuPian", "", "fengMian", "");
		List<Object> list = new ArrayList<Object>();
		list.add(m);
		Store.Row viewer = find(s, "accounts", "ruankoId", q.param("yongHuId"));
		q.json(obj("code", "1", "message", "成功", "list", list, "shiYongRenId", q.param("yongHuId"),
				"shiYongRenNiCheng", viewer.str("niCheng"), "shiYongRenTouXiang", viewer.str("touXiangUrl")));
	}

	/** XIANCHANG_URL (oid): the institution's rooms with a camera (XianChangBean, code 0). */
	static void cameraRooms(Request q) {
		if (q.param("oid").isEmpty()) {
			q.json(obj("code", 1, "msg", "缺少机构编号"));
			return;
		}
		List<Object> rooms = new ArrayList<Object>();
		for (Store.Row r : q.store().where("cameraRooms", "oId", q.param("oid"))) {
			rooms.add(obj("roomName", r.str("roomName")));
		}
		q.json(obj("code", 0, "msg", rooms.isEmpty() ? "该机构暂无实景教室" : "成功", "data", obj("crList", rooms)));
	}

	/** SHIJINGXIAOXI_URL (classId): how many scene messages of the class are unread (ShiJingTiXingBean, code 0). */
	static void sceneMessages(Request q) {
		int unread = 0;
		for (Store.Row m : q.store().where("sceneMessages", "classId", q.param("classId"))) {
			unread += "0".equals(m.str("yiDu")) ? 1 : 0;
		}
		q.json(obj("code", 0, "msg", "成功", "data", obj("i", unread)));
	}

	// ---------------------------------------------------------------- NetEase demo server

	/** nim/user/register: a new IM account; 414 "already register" when it exists. */
	static void nimRegister(Request q) {
		String account = q.param("account").trim();
		if (account.isEmpty()) {
			q.json(obj("code", 414, "msg", "account is empty"));
		} else if (q.store().find("nimAccounts", "account", account) != null) {
			q.json(obj("code", 414, "msg", "already register"));
		} else {
			Store.Row a = new Store.Row();
			a.put("account", account);
			a.put("nickName", q.param("nickName"));
			a.put("token", q.param("token"));
			a.put("avatar", q.param("avatar"));
			q.store().rows("nimAccounts").add(a);
			q.json(obj("code", 200));
		}
	}

	/** nim/user/refreshToken: a known account gets the new token (password); 404 when unknown. */
	static void nimRefreshToken(Request q) {
		Store.Row a = q.param("account").isEmpty() ? null : q.store().find("nimAccounts", "account", q.param("account"));
		if (a == null) {
			q.json(obj("code", 404, "msg", "account not found"));
			return;
		}
		a.put("token", q.param("password"));
		q.json(obj("code", 200));
	}

	/** chatroom/pushMicLink: the account joins the mic queue of a live room (table "micQueue"). */
	static void pushMicLink(Request q) {
		Store s = q.store();
		Store.Row l = q.param("roomId").isEmpty() ? null : s.find("lessons", "roomId", q.param("roomId"));
		if (l == null || !"1".equals(zhiBo(l)) || q.param("account").isEmpty()) {
			q.json(obj("code", 404, "msg", l == null ? "room not found" : "room not live"));
			return;
		}
		s.rows("micQueue").removeIf(m -> m.str("roomId").equals(q.param("roomId")) && m.str("account").equals(q.param("account")));
		Store.Row m = new Store.Row();
		m.put("roomId", q.param("roomId"));
		m.put("account", q.param("account"));
		m.put("ext", q.param("ext"));
		m.put("shiJian", now());
		s.rows("micQueue").add(m);
		q.json(obj("code", 200));
	}
}
