/*
 * Part of the stand-in for the app's servers (see StubServer): the start and account endpoints
 * (grade list, open cities, version check, logins, registration, SMS and picture codes, password
 * reset, the parent's institutions, default child, degree upgrades, the user agreement, about us, logout, provinces,
 * cities and districts, the app download). Answers carry the keys the callers' beans read:
 * LandBean, ParentInfo, LaoShiInfo, SelectCityBean, ZuiXinVersionBean, XueDuanNianJiXueKeListBean,
 * JiGouLieBiaoBean, DegreeUpgradeBean, RenZhengShouCe, ShengBean, ShiBean, QuBean.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static server.Request.obj;

/**
 * Maps endpoint paths to handlers that read request parameters through Request, look up or write
 * rows of the shared Store, and answer one JSON object whose "code" reports the outcome. Gateway
 * answers use "1" for success and negative codes for failures. The 微店 logins answer "0" with a
 * "msg" key instead of "message", and degreeUpgrade also answers "0". Registration and password
 * reset depend on Codes: an SMS code sent under the purpose "zhuCe" or "zhaoHui" is only accepted
 * when checked under that same purpose. Handlers write new accounts, passwords, bindings and
 * default children into the Store, so later requests see those changes.
 */
final class AccountApi {

	private AccountApi() {
	}

	/**
	 * Each path is a prefix constant joined to the endpoint name, so a handler answers only under
	 * the prefix it is registered with. The picture-code routes pass the same purpose tags
	 * ("zhuCe", "zhaoHui") that the SMS send and check steps use.
	 */
	static void routes(StubServer.Routes r) {
		String gw = StubServer.GATEWAY;
		r.on(gw + "xueDuanNianJiXueKeList", AccountApi::gradeList);
		r.on(gw + "kaiTongFuWuChengShi", AccountApi::openCities);
		r.on(StubServer.APP + "banBenJianChaService/jianChaBanBen", AccountApi::versionCheck);
		r.on(gw + "dengLu", AccountApi::login);
		r.on(StubServer.MARKET + "dengLu", AccountApi::marketLogin);
		r.on(StubServer.APP + "user2_1_0/login", AccountApi::shopLogin);
		r.on(StubServer.APP + "centerUserService/login", AccountApi::shopLoginByName);
		r.on(gw + "diSanFangDengLu", AccountApi::thirdPartyLogin);
		r.on(gw + "checkMoRenHaiZi", AccountApi::defaultChild);
		r.on(gw + "shouJiZhuCeHuoQuYanZhengMa", AccountApi::registerSms);
		r.on(gw + "shouJiZhuCeHuoQuTuPianYanZhengMa", q -> Codes.picture(q, "zhuCe"));
		r.on(gw + "shouJiZhuCe", AccountApi::register);
		r.on(gw + "zhaoHuiMiMaHuoQuShouJiYanZhengMa", AccountApi::resetSms);
		r.on(gw + "zhaoHuiMiMaHuoQuShouJiTuPianYanZhengMa", q -> Codes.picture(q, "zhaoHui"));
		r.on(gw + "zhaoHuiMiMaChongZhiMiMa", AccountApi::resetPassword);
		r.on(gw + "jiaZhangXuanZeJiGouLieBiao", AccountApi::institutions);
		r.on(gw + "chaKanHaiZiShengJi", AccountApi::degreeUpgrade);
		r.on(gw + "huoQuYongHuXieYi", AccountApi::agreement);
		r.on(gw + "guanYuWoMen", AccountApi::aboutUs);
		r.on(gw + "tuiChuDengLu", AccountApi::logout);
		r.on(gw + "huoQuSheng", AccountApi::provinces);
		r.on(gw + "tongGuoProviceIDHuoQuShi", AccountApi::citiesOfProvince);
		r.on(gw + "tongGuoCityIDHuoQuQu", AccountApi::districtsOfCity);
		r.on("/download/app", AccountApi::downloadApp);
	}

	/** URL_XUEDUANNIANJIXUEKE: 学段 with their 年级 and 学科, and the 学科. */
	static void gradeList(Request q) {
		// Built once and put into every 学段 entry as well as at the top level, so each stage lists
		// all subjects.
		List<Object> xueKe = new ArrayList<Object>();
		for (Store.Row r : q.store().rows("subjects")) {
			xueKe.add(r.pick("code", "name"));
		}
		List<Object> xueDuan = new ArrayList<Object>();
		for (Store.Row r : q.store().rows("grades")) {
			List<Object> nianJi = new ArrayList<Object>();
			// Each stored grade row holds its 年级 as a list of Store.Row, which this cast requires.
			for (Object n : (List<?>) r.get("nianJiList")) {
				nianJi.add(((Store.Row) n).pick("code", "name"));
			}
			Map<String, Object> m = r.pick("code", "name");
			m.put("nianJiList", nianJi);
			m.put("xueKeList", xueKe);
			xueDuan.add(m);
		}
		q.json(obj("code", "1", "message", "成功", "xueDuanNianJiList", xueDuan, "xueKeList", xueKe));
	}

	/** URL_KAITONGFUWUCHENGSHI: the cities with service. */
	static void openCities(Request q) {
		List<Object> list = new ArrayList<Object>();
		for (Store.Row r : q.store().where("cities", "kaiTong", "1")) {
			list.add(r.pick("cityName", "cityId", "provinceName", "provinceId"));
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_banbengengxinV2: status "0" with the address when the store holds a newer version. */
	static void versionCheck(Request q) {
		String version = q.param("version");
		if (version.isEmpty()) {
			q.json(obj("code", "-1", "message", "缺少版本号"));
			return;
		}
		Store.Row newest = null;
		// Candidates must share appLeiXing and chanPin. A row with an empty quDaoId serves every
		// channel; otherwise its quDaoId must equal the client's. Among the candidates the highest
		// banBenHao wins, e.g. 1.2.1 and 1.10 give 1.10.
		for (Store.Row r : q.store().where("appVersions", "appLeiXing", q.param("appLeiXing"))) {
			boolean channel = r.str("quDaoId").isEmpty() || r.str("quDaoId").equals(q.param("quDaoId"));
			if (r.str("chanPin").equals(q.param("chanPin")) && channel
					&& (newest == null || compareVersions(r.str("banBenHao"), newest.str("banBenHao")) > 0)) {
				newest = r;
			}
		}
		// Status "0" (update) is given only when the newest is strictly higher than the client's
		// version. An equal or older store version, or no candidate at all, gives status "1".
		if (newest != null && compareVersions(newest.str("banBenHao"), version) > 0) {
			q.json(obj("code", "1", "message", "成功", "status", "0", "statusDesc", newest.str("gengXinShuoMing"),
					"zuiXinAppDiZhi", newest.str("zuiXinAppDiZhi")));
		} else {
			q.json(obj("code", "1", "message", "成功", "status", "1", "statusDesc", "已是最新版本",
					"zuiXinAppDiZhi", ""));
		}
	}

	/**
	 * Compares dotted versions part by part as numbers, padding the shorter one with zeros: "1.10"
	 * vs "1.9" gives a positive result (10 > 9), and "2.0" vs "2" gives 0.
	 */
	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(part(x, i), part(y, i));
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static int part(String[] parts, int i) {
		try {
			// Non-digits are stripped first, so "3b" counts as 3. A part left empty, or one too
			// large for an int, makes parseInt throw and counts as 0.
			return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The account with this phone or user name whose password matches, else null. */
	private static Store.Row checkPassword(Store s, String name, String password) {
		Store.Row a = account(s, name);
		// An empty password never matches, even against an account whose stored miMa is empty.
		return a != null && !password.isEmpty() && a.str("miMa").equals(password) ? a : null;
	}

	private static Store.Row account(Store s, String name) {
		Store.Row a = s.find("accounts", "yongHuMing", name);
		// The user name is tried first, and the phone (dianHua) only after that misses; an empty
		// name skips the phone lookup.
		return a != null || name.isEmpty() ? a : s.find("accounts", "dianHua", name);
	}

	/**
	 * The LandBean fields of an account, shared by the gateway login and the third-party login.
	 */
	private static Map<String, Object> land(Store.Row a) {
		return a.pick("yongHuId", "dianHua", "huanXinZhangHao", "jiFen", "niCheng", "touXiangUrl", "ruankoId",
				"yongHuBianHao", "dianZiYouXiang", "zhenShiXingMin", "yongHuMing");
	}

	/** LOGIN_URL: yongHuMin + miMa -> LandBean. */
	static void login(Request q) {
		// Only the name is trimmed; the password must match exactly.
		Store.Row a = checkPassword(q.store(), q.param("yongHuMin").trim(), q.param("miMa"));
		if (a == null) {
			q.json(obj("code", "-1", "message", "用户名或密码错误"));
			return;
		}
		List<Object> list = new ArrayList<Object>();
		list.add(land(a));
		q.json(obj("code", "1", "message", "登录成功", "list", list));
	}

	/** LOGIN_URL_BK (备课 market): yongHuMing + miMa -> LoginResultInfo with one LaoShiInfo. */
	static void marketLogin(Request q) {
		Store.Row a = checkPassword(q.store(), q.param("yongHuMing").trim(), q.param("miMa"));
		if (a == null) {
			q.json(obj("code", "-1", "message", "用户名或密码错误"));
			return;
		}
		// The market sees the account under its ruankoId, given as both yongHuId and userId.
		// ziYuanCount counts the studyResources rows owned by that ruankoId.
		Map<String, Object> user = obj("yongHuId", a.str("ruankoId"), "yongHuMing", a.str("yongHuMing"),
				"userId", a.str("ruankoId"), "userName", a.str("yongHuMing"),
				"huanXinDengLuId", a.str("huanXinZhangHao"), "niCheng", a.str("niCheng"),
				"touXiangUrl", a.str("touXiangUrl"),
				"ziYuanCount", q.store().where("studyResources", "yongHuId", a.str("ruankoId")).size());
		List<Object> list = new ArrayList<Object>();
		list.add(user);
		q.json(obj("code", "1", "message", "登录成功", "list", list));
	}

	/** The 微店 ParentInfo of an account. */
	private static Map<String, Object> parentInfo(Store.Row a) {
		// userid carries the 微店 number wdUserId, while pId carries the gateway yongHuId.
		return obj("name", a.str("niCheng"), "phone", a.str("dianHua"), "userid", a.str("wdUserId"),
				"huanxinID", a.str("huanXinZhangHao"), "registerPhone", a.str("dianHua"),
				"ruankoUserId", a.str("ruankoId"), "ruankoUserName", a.str("yongHuMing"),
				"wdJiaoXueDianId", a.str("wdJiaoXueDianId"), "pId", a.str("yongHuId"), "modeType", a.str("modeType"));
	}

	/** LOGIN (微店): phone + pwd -> code "0", data ParentInfo; the session is the user's from now on. */
	static void shopLogin(Request q) {
		Store.Row a = checkPassword(q.store(), q.param("phone").trim(), q.param("pwd"));
		if (a == null) {
			q.json(obj("code", "-1", "msg", "用户名或密码错误"));
			return;
		}
		q.session().put("yongHuId", a.str("yongHuId"));
		q.json(obj("code", "0", "msg", "登录成功", "data", parentInfo(a)));
	}

	/** CENTERUSERSERVICE_LOGIN: the 微店 login by the user name the third-party login gave. */
	static void shopLoginByName(Request q) {
		Store.Row a = q.store().find("accounts", "yongHuMing", q.param("userName").trim());
		// The empty-name check follows the lookup, so an account with an empty user name cannot be
		// logged into this way.
		if (a == null || q.param("userName").trim().isEmpty()) {
			q.json(obj("code", "-1", "msg", "用户不存在"));
			return;
		}
		q.session().put("yongHuId", a.str("yongHuId"));
		q.json(obj("code", "0", "msg", "登录成功", "data", parentInfo(a)));
	}

	/** URL_DISANFANGDENGLU: the account bound to this WeChat/QQ id, "-4" when none is. */
	static void thirdPartyLogin(Request q) {
		String id = q.param("yingSheId").trim();
		for (Store.Row b : q.store().where("bindings", "yingSheId", id)) {
			// An empty id is refused here for every binding. A binding of another sheJiaoLeiXing,
			// or one whose account no longer exists, is passed over so the loop tries the next
			// one.
			if (!id.isEmpty() && b.str("sheJiaoLeiXing").equals(q.param("sheJiaoLeiXing"))) {
				Store.Row a = q.store().find("accounts", "yongHuId", b.str("yongHuId"));
				if (a != null) {
					List<Object> list = new ArrayList<Object>();
					list.add(land(a));
					q.json(obj("code", "1", "message", "登录成功", "list", list));
					return;
				}
			}
		}
		q.json(obj("code", "-4", "message", "未绑定账号"));
	}

	/** checkMoRenHaiZi: makes sure the parent has a default child (the first one, else a new one). */
	static void defaultChild(Request q) {
		Store s = q.store();
		String parent = q.param("jiaZhangId");
		if (s.find("accounts", "yongHuId", parent) == null) {
			q.json(obj("code", "-1", "message", "用户不存在"));
			return;
		}
		List<Store.Row> children = s.where("children", "jiaZhangId", parent);
		Store.Row child = null;
		// When several children are marked moRen, the last one in store order is kept.
		for (Store.Row c : children) {
			if (c.str("moRen").equals("1")) {
				child = c;
			}
		}
		// With no marked child, the first one is made default. With no children at all, a new one
		// is inserted, its weiDu taken from x and jingDu from y.
		if (child == null && !children.isEmpty()) {
			child = children.get(0);
			child.put("moRen", "1");
		} else if (child == null) {
			child = new Store.Row();
			child.put("jiaZhangId", parent);
			child.put("xingMing", q.param("xingMing"));
			child.put("weiDu", q.param("x"));
			child.put("jingDu", q.param("y"));
			child.put("moRen", "1");
			child.put("xueWei", 0L);
			child.put("xueWeiYiTiShi", 0L);
			// The answer below reads haiZiId, which is set only by this insert.
			s.insert("children", "haiZiId", child);
		}
		q.json(obj("code", "1", "message", "成功", "haiZiId", child.str("haiZiId")));
	}

	private static boolean isPhone(String phone) {
		// Eleven digits starting with 1, e.g. 13800000000; spaces or a +86 prefix fail.
		return phone.matches("1\\d{10}");
	}

	/** YANZHENGMA: registration SMS; "-5" when the phone has an account (unless binding, zhuCeBiaoZhi=1). */
	static void registerSms(Request q) {
		String phone = q.param("shouJiHaoMa").trim();
		if (!isPhone(phone)) {
			q.json(obj("code", "-1", "message", "手机号码格式不正确"));
		} else if (account(q.store(), phone) != null && !"1".equals(q.param("zhuCeBiaoZhi"))) {
			q.json(obj("code", "-5", "message", "该手机号已注册"));
		} else {
			q.json(Codes.sendSms(q, phone, "zhuCe"));
		}
	}

	/** ZHUCE: a new account; with yingSheId it binds that identity (to the existing account, new password). */
	static void register(Request q) {
		Store s = q.store();
		String phone = q.param("shouJiHaoMa").trim();
		String password = q.param("miMa");
		String yingSheId = q.param("yingSheId").trim();
		Store.Row a = account(s, phone);
		// Checks run in this order: a bad or taken phone is reported before a short password, and
		// the SMS code is checked last. When the phone already has an account and yingSheId is
		// given, the request binds instead of creating.
		if (!isPhone(phone)) {
			q.json(obj("code", "-1", "message", "手机号码格式不正确"));
		} else if (a != null && yingSheId.isEmpty()) {
			q.json(obj("code", "-5", "message", "该手机号已注册"));
		} else if (password.length() < 6) {
			q.json(obj("code", "-1", "message", "密码不能少于6位"));
		} else if (!Codes.checkSms(s, phone, "zhuCe", q.param("yanZhengMa"))) {
			q.json(obj("code", "-2", "message", "验证码错误或已过期"));
		} else {
			boolean bind = a != null;
			if (a == null) {
				a = new Store.Row();
				a.put("yongHuMing", phone);
				a.put("dianHua", phone);
				a.put("leiXing", q.param("leiXing").isEmpty() ? "1" : q.param("leiXing"));
				a.put("niCheng", q.param("niCheng").isEmpty() ? phone : q.param("niCheng"));
				a.put("touXiangUrl", q.param("touXiang"));
				a.put("xingBie", q.param("xingBie"));
				a.put("jiFen", "0");
				a.put("quDaoId", q.param("quDaoId"));
				// Both numbers are one past the largest already held in accounts.
				a.put("ruankoId", nextNumber(s, "ruankoId"));
				a.put("wdUserId", nextNumber(s, "wdUserId"));
				a.put("jiGouIds", new ArrayList<Object>());
				a.put("shiFouZhanShiPingKeShiChangAnNiu", "1");
				a.put("modeType", "1");
				// yongHuBianHao and huanXinZhangHao are built from yongHuId, which is read only
				// after this insert, so they must follow it.
				s.insert("accounts", "yongHuId", a);
				a.put("yongHuBianHao", "JZ" + a.str("yongHuId"));
				a.put("huanXinZhangHao", "jz" + a.str("yongHuId"));
			}
			// Set for both a new account and a bind, so binding also replaces the existing
			// account's password.
			a.put("miMa", password);
			if (!yingSheId.isEmpty()) {
				bindIdentity(s, a, q.param("diSanFangLeiXing").isEmpty() ? "1" : q.param("diSanFangLeiXing"), yingSheId);
			}
			q.json(obj("code", "1", "message", bind ? "绑定成功" : "注册成功"));
		}
	}

	private static String nextNumber(Store s, String key) {
		// Scans every account: with ruankoIds 3 and 7, the next one is "8".
		long max = 0;
		for (Store.Row r : s.rows("accounts")) {
			max = Math.max(max, r.num(key));
		}
		return String.valueOf(max + 1);
	}

	private static void bindIdentity(Store s, Store.Row account, String type, String yingSheId) {
		// Drops bindings of this type that carry the same yingSheId or belong to this account.
		// Afterwards the id points to one account, and the account holds one id of this type.
		// Removal goes through the iterator so the loop avoids a ConcurrentModificationException.
		for (Iterator<Store.Row> it = s.rows("bindings").iterator(); it.hasNext(); ) {
			Store.Row b = it.next();
			if (b.str("sheJiaoLeiXing").equals(type)
					&& (b.str("yingSheId").equals(yingSheId) || b.str("yongHuId").equals(account.str("yongHuId")))) {
				it.remove();
			}
		}
		Store.Row b = new Store.Row();
		b.put("yongHuId", account.str("yongHuId"));
		b.put("sheJiaoLeiXing", type);
		b.put("yingSheId", yingSheId);
		s.rows("bindings").add(b);
	}

	/** ZHAOHUIMIMA: password-reset SMS for a registered phone. */
	static void resetSms(Request q) {
		String phone = q.param("shouJiHaoMa").trim();
		if (!isPhone(phone)) {
			q.json(obj("code", "-1", "message", "手机号码格式不正确"));
		} else if (account(q.store(), phone) == null) {
			q.json(obj("code", "-3", "message", "该手机号未注册"));
		} else {
			q.json(Codes.sendSms(q, phone, "zhaoHui"));
		}
	}

	/** CHONGZHIMIMA: sets the new password when the SMS code matches. */
	static void resetPassword(Request q) {
		String phone = q.param("shouJiHaoMa").trim();
		// An ill-formed phone is reported as unregistered (-3), not as a format error.
		Store.Row a = isPhone(phone) ? account(q.store(), phone) : null;
		if (a == null) {
			q.json(obj("code", "-3", "message", "该手机号未注册"));
		} else if (q.param("xinMiMa").length() < 6) {
			q.json(obj("code", "-1", "message", "密码不能少于6位"));
		} else if (!Codes.checkSms(q.store(), phone, "zhaoHui", q.param("yanZhengMa"))) {
			q.json(obj("code", "-2", "message", "验证码错误或已过期"));
		} else {
			a.put("miMa", q.param("xinMiMa"));
			q.json(obj("code", "1", "message", "密码重置成功"));
		}
	}

	/** URL_JIAZHANGXUANZEJIGOULIEBIAO: the institutions of the parent (yongHuId) -> JiGouLieBiaoBean. */
	static void institutions(Request q) {
		Store.Row a = q.store().find("accounts", "yongHuId", q.param("yongHuId"));
		if (a == null) {
			q.json(obj("code", "-1", "message", "用户不存在"));
			return;
		}
		List<Object> list = new ArrayList<Object>();
		Object ids = a.get("jiGouIds");
		for (Store.Row j : q.store().rows("institutions")) {
			// Institutions come in the order of the institutions table, not of the account's
			// jiGouIds; an account without a jiGouIds list gets none.
			if (ids instanceof List && ((List<?>) ids).contains(j.str("jiGouId"))) {
				list.add(j.pick("jiGouId", "mingCheng", "jiGouLoGo", "qiangDanBiaoZhi", "laoShiBiaoZhi", "pinKeBiaoZhi"));
			}
		}
		q.json(obj("code", "1", "message", "成功", "list", list,
				"shiFouZhanShiPingKeShiChangAnNiu", a.str("shiFouZhanShiPingKeShiChangAnNiu")));
	}

	/** URL_HUOQURENZHENGSHOUCE: the agreement for a kind of user (yongHuLeiXing) -> RenZhengShouCe. */
	static void agreement(Request q) {
		List<Object> list = new ArrayList<Object>();
		for (Store.Row r : q.store().where("agreements", "yongHuLeiXing", q.param("yongHuLeiXing"))) {
			list.add(r.pick("biaoTi", "neiRong"));
		}
		// An unknown yongHuLeiXing gives "-1" instead of an empty list.
		q.json(list.isEmpty() ? obj("code", "-1", "message", "没有该协议")
				: obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_GUANYUWOMEN: 关于我们 (table aboutUs) -> aboutBean list of biaoTi, neiRong. */
	static void aboutUs(Request q) {
		List<Object> list = new ArrayList<Object>();
		for (Store.Row r : q.store().rows("aboutUs")) {
			list.add(r.pick("biaoTi", "neiRong"));
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** TUICHUDENGLU (yongHuId): the account's logout time is kept (tuiChuShiJian). */
	static void logout(Request q) {
		Store.Row a = q.store().find("accounts", "yongHuId", q.param("yongHuId"));
		// The empty check follows the lookup, so a row with an empty yongHuId is never logged out.
		if (a == null || q.param("yongHuId").isEmpty()) {
			q.json(obj("code", "-1", "message", "用户不存在"));
			return;
		}
		a.put("tuiChuShiJian", WalletApi.now());
		q.json(obj("code", "1", "message", "退出成功"));
	}

	/** URL_HUOQUSHENG: every province -> ShengBean. */
	static void provinces(Request q) {
		List<Object> list = new ArrayList<Object>();
		for (Store.Row r : q.store().rows("provinces")) {
			// Renames the store's provinceId and provinceName to the provinceID and province keys
			// that ShengBean reads; the city and district lists below rename their keys the same
			// way.
			list.add(obj("provinceID", r.str("provinceId"), "province", r.str("provinceName")));
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_TONGGUOPROVICEIDHUOQUSHI: the cities of a province (provinceID) -> ShiBean. */
	static void citiesOfProvince(Request q) {
		List<Object> list = new ArrayList<Object>();
		for (Store.Row r : q.store().where("cities", "provinceId", q.param("provinceID").trim())) {
			list.add(obj("cityID", r.str("cityId"), "city", r.str("cityName")));
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_TONGGUOCITYIDHUOQUQU: the districts of a city (cityID) -> QuBean. */
	static void districtsOfCity(Request q) {
		List<Object> list = new ArrayList<Object>();
		for (Store.Row r : q.store().where("districts", "cityId", q.param("cityID").trim())) {
			list.add(obj("areaID", r.str("areaId"), "area", r.str("areaName")));
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/**
	 * The download address versionCheck hands out (zuiXinAppDiZhi): the package of that version
	 * (appLeiXing, chanPin, banBenHao), a zip naming the version; 404 when the store has none.
	 */
	static void downloadApp(Request q) throws IOException {
		// A version matches on banBenHao, appLeiXing and chanPin; unlike versionCheck, quDaoId
		// plays no part here.
		for (Store.Row r : q.store().where("appVersions", "banBenHao", q.param("banBenHao"))) {
			if (r.str("appLeiXing").equals(q.param("appLeiXing")) && r.str("chanPin").equals(q.param("chanPin"))) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				// The zip holds only a manifest naming the version and its notes.
				// try-with-resources closes the stream before toByteArray, and closing writes the
				// zip's central directory, so the bytes form a complete archive.
				try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
					zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
					zip.write(("Manifest-Version: 1.0\nVersion-Name: " + r.str("banBenHao") + "\nDescription: "
							+ r.str("gengXinShuoMing") + "\n").getBytes(StandardCharsets.UTF_8));
				}
				q.bytes("application/vnd.android.package-archive", bytes.toByteArray());
				return;
			}
		}
		q.status(404).json(obj("code", "-404", "message", "没有该版本"));
	}

	/** XUEWEISHENGJI: the parent's children, flagged (xianShiBiaoZhi 1) once per degree gained. */
	static void degreeUpgrade(Request q) {
		String parent = q.param("yongHuId");
		if (q.store().find("accounts", "yongHuId", parent) == null) {
			q.json(obj("code", "-1", "message", "用户不存在"));
			return;
		}
		List<Object> list = new ArrayList<Object>();
		for (Store.Row c : q.store().where("children", "jiaZhangId", parent)) {
			// Example: xueWeiYiTiShi 2 and a current xueWei of 3 give xianShiBiaoZhi 1 and store
			// 3, so the next call gives 0 until the degree rises again.
			long xueWei = MeApi.xueWei(q.store(), c);
			list.add(obj("haiZiId", c.str("haiZiId"), "xingMing", c.str("xingMing"), "xueWei", xueWei,
					"xianShiBiaoZhi", xueWei > c.num("xueWeiYiTiShi") ? 1 : 0));
			c.put("xueWeiYiTiShi", xueWei);
		}
		// This answer uses code "0" for success, unlike the other gateway answers here.
		q.json(obj("code", "0", "message", "成功", "list", list));
	}
}
