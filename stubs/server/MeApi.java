/*
 * Part of the stand-in for the app's servers (see StubServer): the endpoints of me and family (profile, children, addresses, degrees, points, sign-in, QR cards, feedback, member levels paid from the wallet).
 * Answers carry the keys the callers' beans read: MeBean, MeAndChildren, DefaultChildBean, DegreeInfoBean,
 * SignInBean, HaoYouXueShiBean, JiaTingDiZhiBean, WeiXinQQBean, TouXiangBean, LandBean, HuiYuanZhongXinBean.
 * Study minutes per child are in table "studyTime" (online, offline); the degree (xueWei) follows from them.
 * Uploaded avatars are kept in table "files" and served by wenJian?id=N.
 */
package server;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static server.Request.obj;

final class MeApi {

	/** Hours of study needed for 学霸, 学圣, 学神 (学民 from the start). */
	private static final long[] DEGREE_HOURS = {50, 100, 200};
	/** Consecutive sign-in days that earn a bonus, and the bonus points. */
	private static final int[] BONUS_DAYS = {7, 15, 30};
	private static final int[] BONUS_POINTS = {5, 10, 20};

	private MeApi() {
	}

	static void routes(StubServer.Routes r) {
		String gw = StubServer.GATEWAY;
		r.on(gw + "huoQuJiaZhangYongHuWo", MeApi::meSummary);
		r.on(gw + "huoQuJiaZhangJiBenXinXi", MeApi::parentAndChildren);
		r.on(gw + "huoQuJiaZhangHaiZiLieBiao", MeApi::childList);
		r.on(gw + "tianJiaHaiZiWithFuJian", MeApi::addChild);
		r.on(gw + "xiuGaiHaiZi", MeApi::editChild);
		r.on(gw + "xiuGaiHaiZiWithFuJian", MeApi::editChild);
		r.on(gw + "shanChuHaiZi", MeApi::unbindChild);
		r.on(gw + "sheZhiZhuYeHaiZi", MeApi::setDefaultChild);
		r.on(gw + "haiZiXueWeiInfo", MeApi::degreeInfo);
		r.on(gw + "jiaZhangHaoYouXueShiPaiHangBang", MeApi::friendRanking);
		r.on(gw + "qianDao", MeApi::signIn);
		r.on(gw + "xiuGaiJiaZhangXingMing", MeApi::changeName);
		r.on(gw + "xiuGaiJiaZhangChuShengRiQi", MeApi::changeBirthDate);
		r.on(gw + "shangChuanJiaZhangTouXiangV2", MeApi::uploadAvatar);
		r.on(gw + "jiaTingDiZhiLieBiao", MeApi::addressList);
		r.on(gw + "jiaZhangDuanTianJiaChangYongDiZhi", MeApi::addAddress);
		r.on(gw + "jiaZhangShanChuChangYongDiZhi", MeApi::deleteAddress);
		r.on(gw + "xiuGaiJiaZhangJiaTingDiZhi", MeApi::setHomeAddress);
		r.on(gw + "huoQuYongHuBangDingZhuangTai", MeApi::bindingState);
		r.on(gw + "bangDingDiSanFang", MeApi::bindThirdParty);
		r.on(gw + "weiXingZhangHaoBangDing", q -> loginSetting(q, "weiXinSheZhi"));
		r.on(gw + "qqZhangHaoBangDing", q -> loginSetting(q, "qqSheZhi"));
		r.on(gw + "gengGaiShouJiHaoMaHuoQuYanZhengMa", MeApi::changePhoneSms);
		r.on(gw + "gengGaiShouJiHaoMaHuoQuTuPianYanZhengMa", q -> Codes.picture(q, "gengGai"));
		r.on(gw + "gengGaiShouJiHaoMa", MeApi::changePhone);
		r.on(gw + "yongHuXiuGaiMiMa", MeApi::changePassword);
		r.on(gw + "yiJianFanKui", MeApi::feedback);
		r.on(gw + "huiYuanZhongXinXiangQing", MeApi::memberCenter);
		r.on(gw + "xuFeiHuiYuan", q -> payMembership(q, false));
		r.on(gw + "kaiTongXiaYiJiHuiYuan", q -> payMembership(q, true));
		r.on(gw + "wenJian", MeApi::file);
	}

	private static Store.Row account(Request q, String key) {
		String id = q.param(key);
		return id.isEmpty() ? null : q.store().find("accounts", "yongHuId", id);
	}

	private static void noUser(Request q) {
		q.json(obj("code", "-1", "message", "用户不存在"));
	}

	private static String displayName(Store.Row a) {
		return a.str("zhenShiXingMin").isEmpty() ? a.str("niCheng") : a.str("zhenShiXingMin");
	}

	private static double number(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	// ---- children, grades and degrees

	/** The grade (学段) row of this code, or null. */
	private static Store.Row stage(Store s, String code) {
		return code.trim().isEmpty() ? null : s.find("grades", "code", code.trim());
	}

	/** The name of 年级 code within the stage, or null when the stage has no such grade. */
	private static String gradeName(Store.Row stage, String code) {
		for (Object n : (List<?>) stage.get("nianJiList")) {
			if (((Store.Row) n).str("code").equals(code.trim())) {
				return ((Store.Row) n).str("name");
			}
		}
		return null;
	}

	private static String stageName(Store s, Store.Row c) {
		Store.Row st = stage(s, c.str("xueDuan"));
		return st == null ? "" : st.str("name");
	}

	private static String gradeName(Store s, Store.Row c) {
		Store.Row st = stage(s, c.str("xueDuan"));
		String n = st == null ? null : gradeName(st, c.str("nianJi"));
		return n == null ? "" : n;
	}

	private static boolean bound(Store.Row c) {
		return c.num("deleteFlag") != 1;
	}

	private static List<Store.Row> boundChildren(Store s, String parent) {
		List<Store.Row> out = new ArrayList<Store.Row>();
		for (Store.Row c : s.where("children", "jiaZhangId", parent)) {
			if (bound(c)) {
				out.add(c);
			}
		}
		return out;
	}

	/** The parent's default child (moRen "1") among the bound ones, or null. */
	private static Store.Row defaultChild(Store s, String parent) {
		for (Store.Row c : boundChildren(s, parent)) {
			if (c.str("moRen").equals("1")) {
				return c;
			}
		}
		return null;
	}

	/** Makes this child the parent's only default one. */
	private static void makeDefault(Store s, Store.Row child) {
		for (Store.Row c : s.where("children", "jiaZhangId", child.str("jiaZhangId"))) {
			c.put("moRen", c == child ? "1" : "0");
		}
	}

	/** After a change: when no bound child is the default, the first bound one becomes it. */
	private static void keepDefault(Store s, String parent) {
		List<Store.Row> bound = boundChildren(s, parent);
		if (defaultChild(s, parent) == null && !bound.isEmpty()) {
			makeDefault(s, bound.get(0));
		}
	}

	/** Online and offline study minutes of the child. */
	private static long[] studyMinutes(Store s, String haiZiId) {
		Store.Row t = s.find("studyTime", "haiZiId", haiZiId);
		return t == null ? new long[]{0, 0} : new long[]{t.num("onlineStudyTime"), t.num("xianXiaKeShi")};
	}

	/** The child's degree (0 学民 .. 3 学神) from the hours studied; kept in the row as xueWei. */
	static long xueWei(Store s, Store.Row child) {
		long[] m = studyMinutes(s, child.str("haiZiId"));
		long hours = (m[0] + m[1]) / 60;
		long degree = 0;
		while (degree < DEGREE_HOURS.length && hours >= DEGREE_HOURS[(int) degree]) {
			degree++;
		}
		child.put("xueWei", degree);
		return degree;
	}

	/** Stores an uploaded file and gives the address it is served at. */
	private static String saveFile(Store s, byte[] data, String name) {
		Store.Row f = new Store.Row();
		f.put("mingCheng", name);
		f.put("data", data);
		s.insert("files", "wenJianId", f);
		return "http://gateway.eduapp.example" + StubServer.GATEWAY + "wenJian?id=" + f.str("wenJianId");
	}

	/** wenJian?id=N: an uploaded file. */
	static void file(Request q) {
		Store.Row f = q.store().find("files", "wenJianId", q.param("id"));
		if (f == null) {
			q.status(404).json(obj("code", "-1", "message", "文件不存在"));
			return;
		}
		String name = f.str("mingCheng").toLowerCase();
		q.bytes(name.endsWith(".png") ? "image/png" : "image/jpeg", (byte[]) f.get("data"));
	}

	// ---- the 我的 page and the parent's profile

	/** URL_HUOQUJIAZHANGYONGHUWO (jiaZhangId) -> MeBean: points, sign-in, member level, the default child's study. */
	static void meSummary(Request q) {
		Store s = q.store();
		Store.Row a = account(q, "jiaZhangId");
		if (a == null) {
			noUser(q);
			return;
		}
		Map<String, Object> m = obj("jiFenNew", number(a.str("jiFen")),
				"qianDao", s.where("signIns", "yongHuId", a.str("yongHuId")).stream()
						.anyMatch(r -> r.str("riQi").equals(LocalDate.now().toString())) ? 1 : 0);
		Store.Row level = memberLevel(s, a);
		m.put("huiYuanBiaoZhi", level == null ? 0 : 1);
		m.put("huiYuanDengJi", level == null ? 0 : level.num("xuHao"));
		m.put("huiYuanDengJiShu", s.rows("memberLevels").size());
		Store.Row c = defaultChild(s, a.str("yongHuId"));
		if (c != null) {
			long[] minutes = studyMinutes(s, c.str("haiZiId"));
			m.put("haiZiId", c.str("haiZiId"));
			m.put("haiZiXingMing", c.str("xingMing"));
			m.put("xueWei", xueWei(s, c));
			m.put("ziYuanXueXi", minutes[0]);
			m.put("xianXiaKeShi", minutes[1]);
		}
		List<Object> list = new ArrayList<Object>();
		list.add(m);
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	private static Map<String, Object> childInfo(Store s, Store.Row c) {
		return obj("haiZaiId", c.str("haiZiId"), "haiZiXingMing", c.str("xingMing"),
				"touXiangUrl", c.str("haiZiTouXiangUrl"), "xingBie", c.str("xingBie"),
				"xueDuan", c.str("xueDuan"), "nianJi", c.str("nianJi"),
				"newXueDuan", stageName(s, c), "newNianJi", gradeName(s, c), "school", c.str("school"),
				"jingDu", number(c.str("jingDu")), "weiDu", number(c.str("weiDu")),
				"flag", bound(c) && c.str("moRen").equals("1") ? 1 : 0, "deleteFlag", bound(c) ? 0 : 1);
	}

	/** URL_HUOQUJIAZHANGJIBENXINXI (jiaZhangId) -> MeAndChildren: the parent and every child, unbound ones too. */
	static void parentAndChildren(Request q) {
		Store s = q.store();
		Store.Row a = account(q, "jiaZhangId");
		if (a == null) {
			noUser(q);
			return;
		}
		List<Object> children = new ArrayList<Object>();
		for (Store.Row c : s.where("children", "jiaZhangId", a.str("yongHuId"))) {
			children.add(childInfo(s, c));
		}
		Map<String, Object> p = obj("xingMing", displayName(a), "shouJiHaoMa", a.str("dianHua"),
				"touXiangUrl", a.str("touXiangUrl").isEmpty() ? null : a.str("touXiangUrl"), // absent when none (Picasso refuses "")
				"xingBie", a.str("xingBie"), "chuShengRiQi", a.str("chuShengRiQi"),
				"jiaTingDiZhi", a.str("jiaTingDiZhi"), "changYongDiZhiJingDu", a.str("jiaTingDiZhiJingDu"),
				"changYongDiZhiWeiDu", a.str("jiaTingDiZhiWeiDu"), "haiZiList", children);
		List<Object> list = new ArrayList<Object>();
		list.add(p);
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_HUOQUJIAZHANGHAIZILIEBIAO (jiaZhangId) -> DefaultChildBean: the bound children. */
	static void childList(Request q) {
		Store s = q.store();
		Store.Row a = account(q, "jiaZhangId");
		if (a == null) {
			noUser(q);
			return;
		}
		List<Object> list = new ArrayList<Object>();
		for (Store.Row c : boundChildren(s, a.str("yongHuId"))) {
			list.add(obj("haiZiId", c.str("haiZiId"), "haiZiXingMing", c.str("xingMing"),
					"newXueDuan", stageName(s, c), "newNianJi", gradeName(s, c), "xueDuan", c.num("xueDuan"),
					"nianJi", c.num("nianJi"), "xingBie", c.num("xingBie"), "touXiangUrl", c.str("haiZiTouXiangUrl")));
		}
		q.json(obj("code", "1", "message", "成功", "haiZiList", list));
	}

	/** Checks the child fields of an add or edit; the message when one is wrong (field names as the app replaces them), else null. */
	private static String checkChild(Request q) {
		Store.Row st = stage(q.store(), q.param("xueDuan"));
		if (q.param("xingMing").trim().isEmpty()) {
			return "xingMing不能为空";
		} else if (q.param("xingMing").trim().length() > 20) {
			return "名字长度不能大于20个字符";
		} else if (st == null) {
			return "xueDuan无效";
		} else if (gradeName(st, q.param("nianJi")) == null) {
			return "nianJi无效";
		} else if (!q.param("xingBie").equals("0") && !q.param("xingBie").equals("1")) {
			return "请选择孩子性别";
		}
		return null;
	}

	private static void putChildFields(Request q, Store.Row c) {
		c.put("xingMing", q.param("xingMing").trim());
		c.put("xueDuan", q.param("xueDuan").trim());
		c.put("nianJi", q.param("nianJi").trim());
		c.put("xingBie", q.param("xingBie"));
		c.put("school", q.param("school").trim());
		c.put("weiDu", q.param("x").trim());
		c.put("jingDu", q.param("y").trim());
		if (q.file("touXiang") != null) {
			c.put("haiZiTouXiangUrl", saveFile(q.store(), q.file("touXiang"), q.param("touXiang")));
		}
	}

	/** URL_TIANJIAHAIZI (multipart): a new child; "2" when the parent already has a child of this name. */
	static void addChild(Request q) {
		Store s = q.store();
		Store.Row a = account(q, "jiaZhangId");
		String wrong = checkChild(q);
		if (a == null) {
			noUser(q);
			return;
		} else if (wrong != null) {
			q.json(obj("code", "-1", "message", wrong));
			return;
		} else if (q.file("touXiang") == null) {
			q.json(obj("code", "-1", "message", "请上传孩子头像"));
			return;
		}
		for (Store.Row c : boundChildren(s, a.str("yongHuId"))) {
			if (c.str("xingMing").equals(q.param("xingMing").trim())) {
				q.json(obj("code", "2", "message", "孩子已存在"));
				return;
			}
		}
		Store.Row c = new Store.Row();
		c.put("jiaZhangId", a.str("yongHuId"));
		putChildFields(q, c);
		c.put("chuangJianShiJian", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
		c.put("moRen", "0");
		c.put("deleteFlag", 0L);
		c.put("xueWei", 0L);
		c.put("xueWeiYiTiShi", 0L);
		s.insert("children", "haiZiId", c);
		if (q.param("shiFouMoRen").equals("1")) {
			makeDefault(s, c);
		}
		keepDefault(s, a.str("yongHuId"));
		q.json(obj("code", "1", "message", "添加成功", "haiZiId", c.str("haiZiId")));
	}

	/** URL_XIUGAIHAIZI / URL_XIUGAIHAIZIWITHOUTFUJIAN: edits a child; deleteFlag=0 binds an unbound one again. */
	static void editChild(Request q) {
		Store s = q.store();
		Store.Row c = s.find("children", "haiZiId", q.param("haiZiId"));
		String wrong = checkChild(q);
		if (c == null || q.param("haiZiId").isEmpty()) {
			q.json(obj("code", "-1", "message", "孩子不存在"));
			return;
		} else if (wrong != null) {
			q.json(obj("code", "-1", "message", wrong));
			return;
		}
		putChildFields(q, c);
		if (q.param("deleteFlag").equals("0")) {
			c.put("deleteFlag", 0L);
		}
		if (q.param("shiFouMoRen").equals("1") && bound(c)) {
			makeDefault(s, c);
		}
		keepDefault(s, c.str("jiaZhangId"));
		q.json(obj("code", "1", "message", "修改成功"));
	}

	/** URL_SHANCHUHAIZI (haiZiId, yongHuId): unbinds the child (kept, shown greyed); the default moves on. */
	static void unbindChild(Request q) {
		Store s = q.store();
		Store.Row c = s.find("children", "haiZiId", q.param("haiZiId"));
		if (c == null || !c.str("jiaZhangId").equals(q.param("yongHuId"))) {
			q.json(obj("code", "-1", "message", "孩子不存在"));
			return;
		}
		c.put("deleteFlag", 1L);
		c.put("moRen", "0");
		keepDefault(s, c.str("jiaZhangId"));
		q.json(obj("code", "1", "message", "解绑成功"));
	}

	/** URL_SHEZHIZHUYEHAIZI (yongHuId, id): the default child shown on 我的. */
	static void setDefaultChild(Request q) {
		Store s = q.store();
		Store.Row c = s.find("children", "haiZiId", q.param("id"));
		if (c == null || !c.str("jiaZhangId").equals(q.param("yongHuId"))) {
			q.json(obj("code", "-1", "message", "孩子不存在"));
		} else if (!bound(c)) {
			q.json(obj("code", "-1", "message", "孩子已解绑，不能设为默认"));
		} else {
			makeDefault(s, c);
			q.json(obj("code", "1", "message", "设置成功"));
		}
	}

	/** GET_HAIZI_XUEWEI_XINGXI (haiZiId) -> DegreeInfoBean, code "0". */
	static void degreeInfo(Request q) {
		Store s = q.store();
		Store.Row c = s.find("children", "haiZiId", q.param("haiZiId"));
		if (c == null || q.param("haiZiId").isEmpty()) {
			q.json(obj("code", "-1", "message", "孩子不存在"));
			return;
		}
		long[] m = studyMinutes(s, c.str("haiZiId"));
		List<Object> list = new ArrayList<Object>();
		list.add(obj("onlineStudyTime", m[0], "xianXiaKeShi", m[1], "xueWei", xueWei(s, c)));
		q.json(obj("code", "0", "message", "成功", "list", list));
	}

	/** Hours studied by all bound children of the parent. */
	private static long parentHours(Store s, String parent) {
		long minutes = 0;
		for (Store.Row c : boundChildren(s, parent)) {
			long[] m = studyMinutes(s, c.str("haiZiId"));
			minutes += m[0] + m[1];
		}
		return minutes / 60;
	}

	/** URL_JIAZHANGHAOYOUXUESHIPAIHANGBANG: the user and the parent friends by their children's hours, most first. */
	static void friendRanking(Request q) {
		Store s = q.store();
		Store.Row me = account(q, "yongHuId");
		if (me == null) {
			noUser(q);
			return;
		}
		List<Store.Row> people = new ArrayList<Store.Row>();
		List<String> names = new ArrayList<String>();
		people.add(me);
		names.add(displayName(me));
		for (Store.Row f : s.where("friends", "yongHuId", me.str("yongHuId"))) {
			Store.Row a = s.find("accounts", "yongHuId", f.str("haoYouYongHuId"));
			if (a != null && !people.contains(a)) {
				people.add(a);
				names.add(f.str("beiZhuMing").isEmpty() ? displayName(a) : f.str("beiZhuMing"));
			}
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < people.size(); i++) {
			Store.Row a = people.get(i);
			rows.add(obj("jiaZhangId", a.str("yongHuId"), "touXiangUrl", a.str("touXiangUrl"), "xianShiMing", names.get(i),
					"qiTaYongHuMing", a.str("yongHuMing"), "leiJiKeShi", String.valueOf(parentHours(s, a.str("yongHuId")))));
		}
		rows.sort((x, y) -> Long.compare(Long.parseLong((String) y.get("leiJiKeShi")), Long.parseLong((String) x.get("leiJiKeShi"))));
		int rank = 0;
		while (!rows.get(rank).get("jiaZhangId").equals(me.str("yongHuId"))) {
			rank++;
		}
		q.json(obj("code", "1", "message", "成功", "xianShiMing", displayName(me), "paiMing", String.valueOf(rank + 1),
				"leiJiShiChang", String.valueOf(parentHours(s, me.str("yongHuId"))),
				"list", Request.page(rows, q.intParam("dangQianYeMa", 1), q.intParam("meiYeShuLiang", 20))));
	}

	// ---- points

	/** QIANDAO (yongHuId) -> SignInBean, code "0": today's points (1, then 0.5 more each day in a row up to 4, plus the bonus of days 7, 15, 30). */
	static void signIn(Request q) {
		Store s = q.store();
		Store.Row a = account(q, "yongHuId");
		if (a == null) {
			noUser(q);
			return;
		}
		String today = LocalDate.now().toString();
		String yesterday = LocalDate.now().minusDays(1).toString();
		int days = 1;
		for (Store.Row r : s.where("signIns", "yongHuId", a.str("yongHuId"))) {
			if (r.str("riQi").equals(today)) {
				q.json(obj("code", "-1", "message", "今天已经签到过了"));
				return;
			} else if (r.str("riQi").equals(yesterday) && r.num("lianXuTianShu") < BONUS_DAYS[BONUS_DAYS.length - 1]) {
				days = (int) r.num("lianXuTianShu") + 1;
			}
		}
		BigDecimal points = BigDecimal.ONE.add(new BigDecimal("0.5").multiply(BigDecimal.valueOf(Math.min(days, 7) - 1)));
		int nextDay = 0;
		int nextBonus = 0;
		for (int i = 0; i < BONUS_DAYS.length; i++) {
			if (BONUS_DAYS[i] == days) {
				points = points.add(BigDecimal.valueOf(BONUS_POINTS[i]));
			} else if (BONUS_DAYS[i] > days && nextDay == 0) {
				nextDay = BONUS_DAYS[i];
				nextBonus = BONUS_POINTS[i];
			}
		}
		BigDecimal total = new BigDecimal(a.str("jiFen").isEmpty() ? "0" : a.str("jiFen")).add(points);
		a.put("jiFen", total.stripTrailingZeros().toPlainString());
		Store.Row r = new Store.Row();
		r.put("yongHuId", a.str("yongHuId"));
		r.put("riQi", today);
		r.put("lianXuTianShu", (long) days);
		r.put("jiFen", points.doubleValue());
		s.rows("signIns").add(r);
		List<Object> list = new ArrayList<Object>();
		list.add(obj("parentIntegral", total.doubleValue(), "integral", points.doubleValue(), "signInTime", days,
				"msgSignInTime", nextDay == 0 ? "" : String.valueOf(nextDay - days), "msgIntegral", nextBonus));
		q.json(obj("code", "0", "message", "签到成功", "list", list));
	}

	// ---- the parent's own data

	/** URL_XIUGAIJIAZHANGXINGMING (jiaZhangId, zhenShiXingMing). */
	static void changeName(Request q) {
		Store.Row a = account(q, "jiaZhangId");
		String name = q.param("zhenShiXingMing").trim();
		if (a == null) {
			noUser(q);
		} else if (name.isEmpty() || name.length() > 20) {
			q.json(obj("code", "-1", "message", "姓名不能为空且不能超过20个字"));
		} else {
			a.put("zhenShiXingMin", name);
			q.json(obj("code", "1", "message", "修改成功"));
		}
	}

	/** URL_XIUGAIJIAZHANGCHUSHENGRIQI (yongHuId, chuShengRiQi yyyy-MM-dd, not in the future). */
	static void changeBirthDate(Request q) {
		Store.Row a = account(q, "yongHuId");
		if (a == null) {
			noUser(q);
			return;
		}
		try {
			LocalDate d = LocalDate.parse(q.param("chuShengRiQi").trim());
			if (d.isAfter(LocalDate.now())) {
				q.json(obj("code", "-1", "message", "出生日期不能晚于今天"));
				return;
			}
			a.put("chuShengRiQi", d.toString());
			q.json(obj("code", "1", "message", "修改成功"));
		} catch (DateTimeParseException e) {
			q.json(obj("code", "-1", "message", "日期格式不正确,示例:1990-01-01"));
		}
	}

	/** URL_SHANGCHUANJIAZHANGTOUXIANG (jiaZhangId, touXiang file) -> TouXiangBean. */
	static void uploadAvatar(Request q) {
		Store.Row a = account(q, "jiaZhangId");
		if (a == null) {
			noUser(q);
		} else if (q.file("touXiang") == null || q.file("touXiang").length == 0) {
			q.json(obj("code", "-1", "message", "请选择头像图片"));
		} else {
			a.put("touXiangUrl", saveFile(q.store(), q.file("touXiang"), q.param("touXiang")));
			List<Object> list = new ArrayList<Object>();
			list.add(obj("touXiang", a.str("touXiangUrl")));
			q.json(obj("code", "1", "message", "头像上传成功", "list", list));
		}
	}

	/** URL_JIATINGDIZHILIEBIAO (yongHuId, dangQianYeMa, meiYeShuLiang) -> JiaTingDiZhiBean. */
	static void addressList(Request q) {
		List<Object> list = new ArrayList<Object>();
		for (Store.Row r : q.store().where("parentAddresses", "jiaZhangId", q.param("yongHuId"))) {
			list.add(r.pick("diZhiId", "diZhi", "jingDu", "weiDu"));
		}
		q.json(obj("code", "1", "message", "成功",
				"list", Request.page(list, q.intParam("dangQianYeMa", 1), q.intParam("meiYeShuLiang", 10))));
	}

	/** URL_JIAZHANGDUANTIANJIACHANGYONGDIZHI (jiaZhangId, changYongDiZhi, jingDu, weiDu). */
	static void addAddress(Request q) {
		Store.Row a = account(q, "jiaZhangId");
		String diZhi = q.param("changYongDiZhi").trim();
		if (a == null) {
			noUser(q);
			return;
		} else if (diZhi.isEmpty() || q.param("jingDu").trim().isEmpty() || q.param("weiDu").trim().isEmpty()) {
			q.json(obj("code", "-1", "message", "地址不能为空"));
			return;
		}
		for (Store.Row r : q.store().where("parentAddresses", "jiaZhangId", a.str("yongHuId"))) {
			if (r.str("diZhi").equals(diZhi) && r.str("jingDu").equals(q.param("jingDu").trim())
					&& r.str("weiDu").equals(q.param("weiDu").trim())) {
				q.json(obj("code", "-2", "message", "该地址已存在"));
				return;
			}
		}
		Store.Row r = new Store.Row();
		r.put("jiaZhangId", a.str("yongHuId"));
		r.put("diZhi", diZhi);
		r.put("jingDu", q.param("jingDu").trim());
		r.put("weiDu", q.param("weiDu").trim());
		q.store().insert("parentAddresses", "diZhiId", r);
		q.json(obj("code", "1", "message", "添加成功"));
	}

	/** URL_JIAZHANGSHANCHUCHANGYONGDIZHI (jiaZhangChangYongDiZhiId). */
	static void deleteAddress(Request q) {
		for (Iterator<Store.Row> it = q.store().rows("parentAddresses").iterator(); it.hasNext(); ) {
			if (it.next().str("diZhiId").equals(q.param("jiaZhangChangYongDiZhiId"))) {
				it.remove();
				q.json(obj("code", "1", "message", "删除成功"));
				return;
			}
		}
		q.json(obj("code", "-1", "message", "地址不存在"));
	}

	/** URL_XIUGAIJIAZHANGJIATINGDIZHI (jiaZhangId, jiaTingDiZhi, jingDu, weiDu): the home address. */
	static void setHomeAddress(Request q) {
		Store.Row a = account(q, "jiaZhangId");
		if (a == null) {
			noUser(q);
		} else if (q.param("jiaTingDiZhi").trim().isEmpty()) {
			q.json(obj("code", "-1", "message", "地址不能为空"));
		} else {
			a.put("jiaTingDiZhi", q.param("jiaTingDiZhi").trim());
			a.put("jiaTingDiZhiJingDu", q.param("jingDu").trim());
			a.put("jiaTingDiZhiWeiDu", q.param("weiDu").trim());
			q.json(obj("code", "1", "message", "家庭地址修改成功"));
		}
	}

	// ---- account settings

	private static boolean hasBinding(Store s, String yongHuId, String type) {
		for (Store.Row b : s.where("bindings", "yongHuId", yongHuId)) {
			if (b.str("sheJiaoLeiXing").equals(type)) {
				return true;
			}
		}
		return false;
	}

	/** URL_HUOQUYONGHUBANGDINGZHUANGTAI (yongHuId) -> WeiXinQQBean ("1" bound, "0" not). */
	static void bindingState(Request q) {
		Store.Row a = account(q, "yongHuId");
		if (a == null) {
			noUser(q);
			return;
		}
		List<Object> list = new ArrayList<Object>();
		list.add(obj("weiXingBangDing", hasBinding(q.store(), a.str("yongHuId"), "1") ? "1" : "0",
				"qqBangDing", hasBinding(q.store(), a.str("yongHuId"), "2") ? "1" : "0"));
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_BANGDINGDISANFANG (yongHuId, yingSheId, diSanFangLeiXing 1 WeChat / 2 QQ). */
	static void bindThirdParty(Request q) {
		Store s = q.store();
		Store.Row a = account(q, "yongHuId");
		String type = q.param("diSanFangLeiXing");
		String id = q.param("yingSheId").trim();
		String what = type.equals("2") ? "QQ" : "微信";
		if (a == null) {
			noUser(q);
			return;
		} else if (id.isEmpty() || (!type.equals("1") && !type.equals("2"))) {
			q.json(obj("code", "-1", "message", "授权信息不完整"));
			return;
		} else if (hasBinding(s, a.str("yongHuId"), type)) {
			q.json(obj("code", "-6", "message", "该账号已绑定" + what));
			return;
		}
		for (Store.Row b : s.where("bindings", "yingSheId", id)) {
			if (b.str("sheJiaoLeiXing").equals(type)) {
				q.json(obj("code", "-6", "message", "该" + what + "已绑定其他账号"));
				return;
			}
		}
		Store.Row b = new Store.Row();
		b.put("yongHuId", a.str("yongHuId"));
		b.put("sheJiaoLeiXing", type);
		b.put("yingSheId", id);
		s.rows("bindings").add(b);
		q.json(obj("code", "1", "message", "绑定成功"));
	}

	/** URL_WEIXINGZHANGHAOBANGDING / URL_QQZHANGHAOBANGDING (yongHuId, sheZhi): the login-by setting. */
	static void loginSetting(Request q, String key) {
		Store.Row a = account(q, "yongHuId");
		if (a == null) {
			noUser(q);
		} else {
			a.put(key, q.param("sheZhi"));
			q.json(obj("code", "1", "message", "设置成功"));
		}
	}

	private static boolean isPhone(String phone) {
		return phone.matches("1\\d{10}");
	}

	private static boolean phoneTaken(Store s, String phone) {
		return s.find("accounts", "dianHua", phone) != null || s.find("accounts", "yongHuMing", phone) != null;
	}

	/** URL_GENGGAISHOUJIHAOMAHUOQUYANZHENGMA (new shouJiHaoMa, tuPianYanZhengMa when asked, session). */
	static void changePhoneSms(Request q) {
		String phone = q.param("shouJiHaoMa").trim();
		if (!isPhone(phone)) {
			q.json(obj("code", "-1", "message", "手机号码格式不正确"));
		} else if (phoneTaken(q.store(), phone)) {
			q.json(obj("code", "-5", "message", "该手机号已注册"));
		} else {
			q.json(Codes.sendSms(q, phone, "gengGai"));
		}
	}

	/** URL_GENGGAISHOUJIHAOMA (shouJiHaoMa old, miMa, xinShouJiHaoMa, yanZhengMa). */
	static void changePhone(Request q) {
		Store s = q.store();
		String old = q.param("shouJiHaoMa").trim();
		String phone = q.param("xinShouJiHaoMa").trim();
		Store.Row a = old.isEmpty() ? null : s.find("accounts", "dianHua", old);
		if (a == null) {
			noUser(q);
		} else if (!a.str("miMa").equals(q.param("miMa"))) {
			q.json(obj("code", "-2", "message", "登录密码不正确"));
		} else if (!isPhone(phone)) {
			q.json(obj("code", "-1", "message", "手机号码格式不正确"));
		} else if (phoneTaken(s, phone)) {
			q.json(obj("code", "-5", "message", "该手机号已注册"));
		} else if (!Codes.checkSms(s, phone, "gengGai", q.param("yanZhengMa"))) {
			q.json(obj("code", "-3", "message", "验证码错误或已过期"));
		} else {
			if (a.str("yongHuMing").equals(old)) {
				a.put("yongHuMing", phone);
			}
			a.put("dianHua", phone);
			q.json(obj("code", "1", "message", "手机号码更改成功"));
		}
	}

	/** URL_YONGHUXIUGAIMIMA (yongHuId, jiuMiMa, xinMiMa). */
	static void changePassword(Request q) {
		Store.Row a = account(q, "yongHuId");
		if (a == null) {
			noUser(q);
		} else if (!a.str("miMa").equals(q.param("jiuMiMa"))) {
			q.json(obj("code", "-2", "message", "旧密码不正确"));
		} else if (q.param("xinMiMa").length() < 6) {
			q.json(obj("code", "-1", "message", "密码不能少于6位"));
		} else {
			a.put("miMa", q.param("xinMiMa"));
			q.json(obj("code", "1", "message", "密码修改成功"));
		}
	}

	/** URL_YIJIANFANKUI (yongHuId, fanKuiNeiRong, fanKuiLaiYuan). */
	static void feedback(Request q) {
		Store.Row a = account(q, "yongHuId");
		String text = q.param("fanKuiNeiRong").trim();
		if (a == null) {
			noUser(q);
		} else if (text.isEmpty() || text.length() > 300) {
			q.json(obj("code", "-1", "message", "反馈内容不能为空且不能超过300字"));
		} else {
			Store.Row f = new Store.Row();
			f.put("yongHuId", a.str("yongHuId"));
			f.put("fanKuiNeiRong", text);
			f.put("fanKuiLaiYuan", q.param("fanKuiLaiYuan"));
			f.put("shiJian", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
			q.store().insert("feedback", "fanKuiId", f);
			q.json(obj("code", "1", "message", "意见反馈成功"));
		}
	}

	// ---- member level

	/** The member level the account holds (table memberships, levels in memberLevels), or null. */
	private static Store.Row memberLevel(Store s, Store.Row a) {
		Store.Row m = s.find("memberships", "yongHuId", a.str("yongHuId"));
		return m == null ? null : s.find("memberLevels", "dengJiId", m.str("dengJiId"));
	}

	/** What the account's orders came to (累计激活), which opens the next levels. */
	private static double paid(Store s, Store.Row a) {
		double paid = 0;
		for (Store.Row o : s.where("orders", "yongHuId", a.str("yongHuId"))) {
			paid += number(o.str("shiJiFuKuanZongFeiYong"));
		}
		return paid;
	}

	/** URL_HUIYUANZHONGXINXIANGQING (yongHuId) -> HuiYuanZhongXinBean: level, next level, paid total, member vouchers. */
	static void memberCenter(Request q) {
		Store s = q.store();
		Store.Row a = account(q, "yongHuId");
		if (a == null) {
			noUser(q);
			return;
		}
		Store.Row level = memberLevel(s, a);
		long xuHao = level == null ? 0 : level.num("xuHao");
		Store.Row next = s.find("memberLevels", "xuHao", String.valueOf(xuHao + 1));
		double paid = paid(s, a);
		long vouchers = s.where("vouchers", "yongHuId", a.str("yongHuId")).stream()
				.filter(v -> v.str("zhuangTai").equals("1")).count();
		Map<String, Object> m = obj("huiYuanBiaoZhi", level == null ? 0 : 1, "leiJiHuoYi", paid, "huiYuanDaiJinQuanShuLiang", vouchers);
		if (level != null) {
			m.put("dangQianId", level.str("dengJiId"));
			m.put("dangQianMingCheng", level.str("mingCheng"));
			m.put("dangQianNianFei", number(level.str("nianFei")));
			m.put("dangQianFanQuanBi", number(level.str("fanQuanBi")));
			m.put("dangQianFanXianBi", number(level.str("fanXianBi")));
		}
		if (next != null) {
			m.put("xiaYiJiId", next.str("dengJiId"));
			m.put("xiaYiJiMingCheng", next.str("mingCheng"));
			m.put("xiaYiJiNianFei", number(next.str("nianFei")));
			m.put("xiaYiJiFanQuanBi", number(next.str("fanQuanBi")));
			m.put("xiaYiJiFanXianBi", number(next.str("fanXianBi")));
			m.put("fuHeXiaYiJiBiaoZhi", paid >= number(next.str("tiaoJian")) ? "1" : "0");
		}
		List<Object> list = new ArrayList<Object>();
		list.add(m);
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/**
	 * URL_XUFEIHUIYUAN (yongHuId, dangQianId, zhiFuMiMa): renews the held level for a year;
	 * URL_KAITONGXIAYIJIHUIYUAN (yongHuId, xiaYiJiId, zhiFuMiMa): opens the next level, once the paid total reaches
	 * its tiaoJian, for a year from today. The level's nianFei is paid from the wallet; wallet codes as WalletApi's.
	 */
	static void payMembership(Request q, boolean next) {
		Store s = q.store();
		Store.Row a = account(q, "yongHuId");
		if (a == null) {
			noUser(q);
			return;
		}
		Store.Row held = s.find("memberships", "yongHuId", a.str("yongHuId"));
		Store.Row level = memberLevel(s, a);
		if (next) {
			level = s.find("memberLevels", "xuHao", String.valueOf(level == null ? 1 : level.num("xuHao") + 1));
		}
		if (level == null || !level.str("dengJiId").equals(q.param(next ? "xiaYiJiId" : "dangQianId"))) {
			q.json(obj("code", "-2", "message", next ? "没有可开通的下一级会员" : "您还不是该等级会员"));
			return;
		}
		if (next && paid(s, a) < number(level.str("tiaoJian"))) {
			q.json(obj("code", "-3", "message", "暂未达到开通" + level.str("mingCheng") + "的条件"));
			return;
		}
		Store.Row w = WalletApi.wallet(s, a.str("yongHuId"));
		Map<String, Object> check = WalletApi.password(w, q.param("zhiFuMiMa"));
		BigDecimal fee = new BigDecimal(level.str("nianFei"));
		if (!"1".equals(check.get("code"))) {
			q.json(check);
			return;
		}
		if (fee.compareTo(WalletApi.yuE(w)) > 0) {
			q.json(obj("code", "-4", "message", "余额不足"));
			return;
		}
		WalletApi.book(s, w, fee.negate(), WalletApi.ZHIFU, (next ? "开通" : "续费") + level.str("mingCheng"), null);
		LocalDate from = LocalDate.now();
		if (held == null) {
			held = new Store.Row();
			held.put("yongHuId", a.str("yongHuId"));
			s.rows("memberships").add(held);
		} else if (!next && held.str("daoQiRiQi").compareTo(from.toString()) > 0) {
			from = LocalDate.parse(held.str("daoQiRiQi"));
		}
		held.put("dengJiId", level.str("dengJiId"));
		held.put("daoQiRiQi", from.plusYears(1).toString());
		q.json(obj("code", "1", "message", (next ? "开通" : "续费") + "成功"));
	}
}
