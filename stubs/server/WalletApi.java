/*
 * Part of the stand-in for the app's servers (see StubServer): the endpoints of wallet, payments and invoices.
 * The 考拉 wallet (table "wallets": yuE, zhiFuMiMa, wrong tries and lock), its ledger (each wallet's
 * jiaoYiJiLu list plus table "jiaoYiJiLu"), bank cards and withdrawals, transfers, the school ERP
 * accounts ("erpAccounts"), order payment, prepaid tuition of the 嘉校云 server ("prepaidFees")
 * and invoices. Wallet codes: "1" ok, "-60" wrong payment password, "-50" locked
 * (3 wrong tries lock payments for 24 h).
 */
package server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.Request.obj;

/**
 * Each handler that routes registers reads request parameters, works on rows of the shared Store
 * and answers JSON through q.json. Many handlers first call wallet, which adds an empty wallet row
 * for any known account that has none. Money moves go through book, which changes yuE and inserts
 * a ledger row. The password gate in front of transfers, ERP moves and order payments updates the
 * wallet's wrong-try count and lock time. Orders go from newOrder (state 1) through orderToPay to
 * payOrder (state 6), where a voucher can lower the amount charged. The prepaid-tuition handlers
 * total prepaidFees rows by company or by organisation and answer with "msg" instead of "message".
 */
final class WalletApi {

	static final int MAX_TRIES = 3;
	static final long LOCK_MS = 24 * 60 * 60 * 1000L;

	/** caoZuoLeiXing of a ledger entry and its name. */
	static final String CHONGZHI = "1", ZHIFU = "2", TIXIAN = "3", ZHUANCHU = "4", ZHUANRU = "5", DAO_ERP = "6", SAOMA = "8";
	private static final String[] LEIXING = {"", "充值", "支付", "提现", "转账", "收到转账", "转入ERP", "ERP转入", "扫码付款"};

	private WalletApi() {
	}

	static void routes(StubServer.Routes r) {
		String gw = StubServer.GATEWAY;
		String app = StubServer.APP + "parent2_1_0/";
		r.on(gw + "woDeYuE", WalletApi::balance);
		r.on(gw + "heDuiZhiFuMiMa", WalletApi::checkPassword);
		r.on(gw + "sheZhiZhiFuMiMa", WalletApi::setPassword);
		r.on(gw + "xiuGaiZhiFuMiMa", WalletApi::changePassword);
		r.on(gw + "shouJiZhaoHuiZhiFuMiMaHuoQuYanZhengMa", WalletApi::resetSms);
		r.on(gw + "shouJiZhaoHuiZhiFuMiMaHuoQuTuPianYanZhengMa", q -> Codes.picture(q, "zhiFuMiMa"));
		r.on(gw + "yanZhengShouJiZhaoHuiZhiFuMiMaYanZhengMa", WalletApi::resetCheckSms);
		r.on(gw + "shouJiZhaoHuiZhiFuMiMaTwo", WalletApi::resetPassword);
		r.on(gw + "jiaoYiJiLu", WalletApi::ledger);
		r.on(gw + "huoQuYinHanMingTuBiaoList", WalletApi::banks);
		r.on(gw + "yongHuYinHangKaLieBiao", WalletApi::cards);
		r.on(gw + "huoQuTiXianChuXuKa", WalletApi::withdrawalCard);
		r.on(gw + "tianJiaYinHangKa", WalletApi::addCard);
		r.on(gw + "shanChuYinHangKa", WalletApi::deleteCard);
		r.on(gw + "tiXian", WalletApi::withdraw);
		r.on(gw + "zhuanZhangYongHuLieBiao", WalletApi::transferPeople);
		r.on(gw + "appZhuanZhang", WalletApi::transfer);
		r.on(gw + "huoQuErpXueShengXinXiLieBiao", WalletApi::erpStudents);
		r.on(gw + "zhuanRuErp", WalletApi::toErp);
		r.on(gw + "shenQingErpZhuanChu", WalletApi::fromErp);
		r.on(gw + "zhiFuSaoYiSaoErp", WalletApi::payErpFee);
		r.on(gw + "qianWangZhiFuNew", WalletApi::newOrder);
		r.on(gw + "qianWangZhiFuV4", WalletApi::newOrder);
		r.on(gw + "dingDanZhiFu", WalletApi::orderToPay);
		r.on(gw + "queRenZhiFu", WalletApi::payOrder);
		r.on(gw + "yingKefuKuan", WalletApi::payOrder);
		r.on(gw + "faPiaoKaiJu", WalletApi::requestInvoice);
		r.on(gw + "faPiaoKaiJuLiShi", WalletApi::invoices);
		r.on(app + "companyBalance", WalletApi::companyBalance);
		r.on(app + "organizationBalance", WalletApi::organizationBalance);
		r.on(app + "studentList2", WalletApi::wdStudents);
	}

	// ---------------------------------------------------------------- wallet, password, ledger

	/** The user's wallet (an empty one is opened for a known account); null for an unknown user. */
	static Store.Row wallet(Store s, String yongHuId) {
		Store.Row w = s.find("wallets", "yongHuId", yongHuId);
		if (w == null && !yongHuId.isEmpty() && s.find("accounts", "yongHuId", yongHuId) != null) {
			w = new Store.Row();
			w.put("yongHuId", yongHuId);
			w.put("yuE", "0.00");
			w.put("zhiFuMiMa", "");
			w.put("jiaoYiJiLu", new ArrayList<Object>());
			s.rows("wallets").add(w);
		}
		return w;
	}

	static BigDecimal yuE(Store.Row wallet) {
		BigDecimal v = money(wallet.str("yuE"));
		return v == null ? BigDecimal.ZERO : v;
	}

	/** A positive amount with at most 2 decimals, else null. */
	static BigDecimal amount(String text) {
		BigDecimal v = money(text);
		return v != null && v.signum() > 0 && v.stripTrailingZeros().scale() <= 2 ? v : null;
	}

	private static BigDecimal money(String text) {
		try {
			return new BigDecimal(text.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static String fmt(BigDecimal v) {
		return v.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * Adds the signed amount to the balance and writes the ledger entry (leiXing: CHONGZHI...), with the
	 * other party when there is one.
	 */
	static void book(Store s, Store.Row wallet, BigDecimal signed, String leiXing, String shuoMing, String duiFang) {
		wallet.put("yuE", fmt(yuE(wallet).add(signed)));
		Store.Row e = new Store.Row();
		e.put("yongHuId", wallet.str("yongHuId"));
		e.put("leiXing", leiXing);
		e.put("jinE", fmt(signed));
		e.put("shuoMing", shuoMing);
		e.put("shiJian", now());
		if (duiFang != null) {
			e.put("duiFangYongHuId", duiFang);
		}
		s.insert("jiaoYiJiLu", "jiaoYiId", e);
	}

	/**
	 * Checks a payment password: "1" right (the wrong tries start over), "-60" wrong, "-50" locked
	 * (the third wrong try locks for 24 h), "-1" no password set. Returns the answer.
	 */
	static Map<String, Object> password(Store.Row w, String given) {
		long now = System.currentTimeMillis();
		if (w.str("zhiFuMiMa").isEmpty()) {
			return obj("code", "-1", "message", "请先设置支付密码");
		}
		if (now - w.num("suoDingShiJian") < LOCK_MS) {
			return obj("code", "-50", "message", "支付已锁定，请24小时后重试");
		}
		if (w.str("zhiFuMiMa").equals(given)) {
			w.put("cuoWuCiShu", 0L);
			return obj("code", "1", "message", "支付密码正确");
		}
		long tries = w.num("cuoWuCiShu") + 1;
		if (tries >= MAX_TRIES) {
			w.put("cuoWuCiShu", 0L);
			w.put("suoDingShiJian", now);
			return obj("code", "-50", "message", "支付已锁定，请24小时后重试");
		}
		w.put("cuoWuCiShu", tries);
		return obj("code", "-60", "message", "支付密码错误，还可输入" + (MAX_TRIES - tries) + "次");
	}

	private static boolean sixDigits(String p) {
		return p.matches("\\d{6}");
	}

	private static Map<String, Object> noUser() {
		return obj("code", "-1", "message", "用户不存在");
	}

	/** URL_WODEYUE: balance, total (with withdrawals in progress), prepaid tuition, password flag. */
	static void balance(Request q) {
		Store s = q.store();
		Store.Row w = wallet(s, q.param("yongHuId"));
		if (w == null) {
			q.json(noUser());
			return;
		}
		BigDecimal zong = yuE(w);
		for (Store.Row t : s.where("withdrawals", "yongHuId", w.str("yongHuId"))) {
			if (t.str("zhuangTai").equals("0")) {
				zong = zong.add(money(t.str("jinQian")));
			}
		}
		double yuCun = 0;
		Store.Row a = s.find("accounts", "yongHuId", w.str("yongHuId"));
		for (Store.Row f : s.where("prepaidFees", "userName", a == null ? "" : a.str("yongHuMing"))) {
			yuCun += ((Number) f.get("classBalance")).doubleValue();
		}
		q.json(obj("code", "1", "message", "成功", "keYongJinE", fmt(yuE(w)), "zongJinE", fmt(zong),
				"yuCunXueFei", fmt(BigDecimal.valueOf(yuCun)),
				"shouCiSheZhiZhiFuMiMaBiaoZhi", w.str("zhiFuMiMa").isEmpty() ? "0" : "1"));
	}

	/** URL_HEDUIZHIFUMIMA (yongHuId, zhiFuMiMa). */
	static void checkPassword(Request q) {
		Store.Row w = wallet(q.store(), q.param("yongHuId"));
		q.json(w == null ? noUser() : password(w, q.param("zhiFuMiMa")));
	}

	/** URL_SHEZHIZHIFUMIMA: the first payment password (6 digits). */
	static void setPassword(Request q) {
		Store.Row w = wallet(q.store(), q.param("yongHuId"));
		if (w == null) {
			q.json(noUser());
		} else if (!w.str("zhiFuMiMa").isEmpty()) {
			q.json(obj("code", "-2", "message", "支付密码已设置"));
		} else if (!sixDigits(q.param("zhiFuMiMa"))) {
			q.json(obj("code", "-3", "message", "支付密码须为6位数字"));
		} else {
			w.put("zhiFuMiMa", q.param("zhiFuMiMa"));
			q.json(obj("code", "1", "message", "支付密码设置成功"));
		}
	}

	/** URL_XIUGAIZHIFUMIMA (jiuZhiFuMiMa, xinZhiFuMiMa). */
	static void changePassword(Request q) {
		Store.Row w = wallet(q.store(), q.param("yongHuId"));
		if (w == null) {
			q.json(noUser());
			return;
		}
		Map<String, Object> check = password(w, q.param("jiuZhiFuMiMa"));
		if (!"1".equals(check.get("code"))) {
			q.json(check);
		} else if (!sixDigits(q.param("xinZhiFuMiMa"))) {
			q.json(obj("code", "-3", "message", "支付密码须为6位数字"));
		} else {
			w.put("zhiFuMiMa", q.param("xinZhiFuMiMa"));
			q.json(obj("code", "1", "message", "支付密码修改成功"));
		}
	}

	/** URL_shouJiZhaoHuiZhiFuMiMaHuoQuYanZhengMa: SMS code to the account's phone ("-10": picture code needed). */
	static void resetSms(Request q) {
		Store.Row a = q.store().find("accounts", "yongHuId", q.param("yongHuId"));
		q.json(a == null ? noUser() : Codes.sendSms(q, a.str("dianHua"), "zhiFuMiMa"));
	}

	/** URL_YANZHENGSHOUJIZHAOHUIZHIFUMIMAYANZHENGMA: a right SMS code gives the token for step two. */
	static void resetCheckSms(Request q) {
		Store s = q.store();
		Store.Row a = s.find("accounts", "yongHuId", q.param("yongHuId"));
		if (a == null) {
			q.json(noUser());
		} else if (!Codes.checkSms(s, a.str("dianHua"), "zhiFuMiMa", q.param("yanZhengMa"))) {
			q.json(obj("code", "-2", "message", "验证码错误或已过期"));
		} else {
			String token = UUID.randomUUID().toString().replace("-", "");
			wallet(s, a.str("yongHuId")).put("chongZhiToken", token);
			q.json(obj("code", "1", "message", "验证成功", "token", token));
		}
	}

	/** URL_SHOUJIZHAOHUIZHIFUMIMATWO (yongHuId, token, xinZhiFuMiMa): sets the new password and lifts the lock. */
	static void resetPassword(Request q) {
		Store.Row w = wallet(q.store(), q.param("yongHuId"));
		if (w == null) {
			q.json(noUser());
		} else if (w.str("chongZhiToken").isEmpty() || !w.str("chongZhiToken").equals(q.param("token"))) {
			q.json(obj("code", "-2", "message", "验证已失效，请重新获取验证码"));
		} else if (!sixDigits(q.param("xinZhiFuMiMa"))) {
			q.json(obj("code", "-3", "message", "支付密码须为6位数字"));
		} else {
			w.put("zhiFuMiMa", q.param("xinZhiFuMiMa"));
			w.remove("chongZhiToken");
			w.put("cuoWuCiShu", 0L);
			w.put("suoDingShiJian", 0L);
			q.json(obj("code", "1", "message", "支付密码重置成功"));
		}
	}

	/** The user's ledger, newest first: the wallet's own jiaoYiJiLu list and table "jiaoYiJiLu". */
	private static List<Store.Row> entries(Store s, Store.Row w) {
		List<Store.Row> all = new ArrayList<Store.Row>(s.where("jiaoYiJiLu", "yongHuId", w.str("yongHuId")));
		Object own = w.get("jiaoYiJiLu");
		if (own instanceof List) {
			for (Object e : (List<?>) own) {
				all.add((Store.Row) e);
			}
		}
		Collections.sort(all, (x, y) -> y.str("shiJian").compareTo(x.str("shiJian")));
		return all;
	}

	/** URL_JIAOYIJILU (jiaoYiLeiXing 0 all / 1 in / 2 out, caoZuoLeiXing 0 all or one kind, paged) -> JiaoYiJiLuBean. */
	static void ledger(Request q) {
		Store s = q.store();
		Store.Row w = wallet(s, q.param("yongHuId"));
		if (w == null) {
			q.json(noUser());
			return;
		}
		int in = q.intParam("jiaoYiLeiXing", 0);
		String kind = q.param("caoZuoLeiXing");
		List<Object> list = new ArrayList<Object>();
		for (Store.Row e : entries(s, w)) {
			BigDecimal jinE = money(e.str("jinE"));
			int sign = jinE == null ? 0 : jinE.signum();
			if ((in == 1 && sign < 0) || (in == 2 && sign > 0) || (!kind.isEmpty() && !kind.equals("0") && !kind.equals(e.str("leiXing")))) {
				continue;
			}
			int k = (int) e.num("leiXing");
			list.add(obj("jinQian", e.str("jinE"), "jiaoYiLeiXing", sign < 0 ? "2" : "1", "caoZuoLeiXing", e.str("leiXing"),
					"caoZuoLeiXingStr", k > 0 && k < LEIXING.length ? LEIXING[k] : "其他",
					"caoZuoRiQi", e.str("shiJian"), "caoZuoRiQiStr", e.str("shiJian"), "shuoMing", e.str("shuoMing"),
					"jiaoYiHao", "JY" + (e.str("shiJian").replaceAll("\\D", "") + "00000000").substring(0, 8) + String.format("%06d", e.num("jiaoYiId"))));
		}
		q.json(obj("code", "1", "message", "成功", "list",
				Request.page(list, q.intParam("dangQianYeMa", 1), q.intParam("meiYeShuLiang", 10))));
	}

	// ---------------------------------------------------------------- bank cards, withdrawal

	/** URL_HUOQUYINHANGMINGTUBIAOLIST -> YingHangIconBean. */
	static void banks(Request q) {
		List<Object> list = new ArrayList<Object>();
		for (Store.Row b : q.store().rows("banks")) {
			list.add(b.pick("bankName", "imgUrl"));
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	private static Map<String, Object> card(Store s, Store.Row c) {
		Map<String, Object> m = c.pick("yongHuYinHangKaId", "yinHangKaLeiXing", "yinHangKaHao", "yinHangKaHuMing",
				"kaiHuZhiHangMingCheng", "shenFenZhengHaoMa");
		Store.Row bank = s.find("banks", "bankName", c.str("yinHangKaLeiXing"));
		m.put("url", bank == null ? "" : bank.str("imgUrl"));
		return m;
	}

	/** URL_yongHuYinHangKaLieBiao -> ChuXuKaListBean, newest card first. */
	static void cards(Request q) {
		List<Object> list = new ArrayList<Object>();
		List<Store.Row> rows = q.store().where("bankCards", "yongHuId", q.param("yongHuId"));
		for (int i = rows.size() - 1; i >= 0; i--) {
			list.add(card(q.store(), rows.get(i)));
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_huoQuTiXianChuXuKa: the card of the last withdrawal, else the newest card; no card id when none. */
	static void withdrawalCard(Request q) {
		Store s = q.store();
		List<Store.Row> rows = s.where("bankCards", "yongHuId", q.param("yongHuId"));
		Store.Row pick = rows.isEmpty() ? null : rows.get(rows.size() - 1);
		for (Store.Row t : s.where("withdrawals", "yongHuId", q.param("yongHuId"))) {
			for (Store.Row c : rows) {
				if (c.str("yinHangKaHao").equals(t.str("yinHangKaHao"))) {
					pick = c;
				}
			}
		}
		Map<String, Object> answer = obj("code", "1", "message", "成功");
		if (pick != null) {
			answer.putAll(card(s, pick));
		}
		q.json(answer);
	}

	/** URL_tianJiaYinHangKa: binds a debit card (16-19 digits, a known bank, once per user). */
	static void addCard(Request q) {
		Store s = q.store();
		String no = q.param("yinHangKaHao").trim();
		if (wallet(s, q.param("yongHuId")) == null) {
			q.json(noUser());
		} else if (!no.matches("\\d{16,19}")) {
			q.json(obj("code", "-2", "message", "银行卡号不正确"));
		} else if (s.find("banks", "bankName", q.param("yinHangMingCheng")) == null) {
			q.json(obj("code", "-3", "message", "暂不支持该银行"));
		} else if (q.param("yinHangHuMing").trim().isEmpty() || q.param("shenFenZhengHaoMa").trim().isEmpty()) {
			q.json(obj("code", "-4", "message", "请填写开户人信息"));
		} else {
			for (Store.Row c : s.where("bankCards", "yongHuId", q.param("yongHuId"))) {
				if (c.str("yinHangKaHao").equals(no)) {
					q.json(obj("code", "-5", "message", "该银行卡已绑定"));
					return;
				}
			}
			Store.Row c = new Store.Row();
			c.put("yongHuId", q.param("yongHuId"));
			c.put("yinHangKaLeiXing", q.param("yinHangMingCheng"));
			c.put("yinHangKaHao", no);
			c.put("yinHangKaHuMing", q.param("yinHangHuMing").trim());
			c.put("kaiHuZhiHangMingCheng", q.param("kaiHuZhiHangMingCheng").trim());
			c.put("shenFenZhengHaoMa", q.param("shenFenZhengHaoMa").trim());
			c.put("chuangJianShiJian", now());
			s.insert("bankCards", "yongHuYinHangKaId", c);
			q.json(obj("code", "1", "message", "绑定成功"));
		}
	}

	/** URL_shanChuYinHangKa (yongHuYinHangKaId). */
	static void deleteCard(Request q) {
		for (Iterator<Store.Row> it = q.store().rows("bankCards").iterator(); it.hasNext(); ) {
			if (it.next().str("yongHuYinHangKaId").equals(q.param("yongHuYinHangKaId"))) {
				it.remove();
				q.json(obj("code", "1", "message", "解除绑定成功"));
				return;
			}
		}
		q.json(obj("code", "-2", "message", "银行卡不存在"));
	}

	/** URL_TIXIAN: takes the amount off the balance to one of the user's cards; the withdrawal is in progress. */
	static void withdraw(Request q) {
		Store s = q.store();
		Store.Row w = wallet(s, q.param("yongHuId"));
		BigDecimal jinQian = amount(q.param("jinQian"));
		Store.Row card = null;
		for (Store.Row c : s.where("bankCards", "yongHuId", q.param("yongHuId"))) {
			if (c.str("yinHangKaHao").equals(q.param("yinHangKaHao"))) {
				card = c;
			}
		}
		if (w == null) {
			q.json(noUser());
		} else if (card == null) {
			q.json(obj("code", "-2", "message", "请选择储蓄卡"));
		} else if (jinQian == null) {
			q.json(obj("code", "-3", "message", "请输入正确的金额"));
		} else if (jinQian.compareTo(yuE(w)) > 0) {
			q.json(obj("code", "-4", "message", "提现金额不能超过可提现金额"));
		} else {
			String no = card.str("yinHangKaHao");
			book(s, w, jinQian.negate(), TIXIAN, "提现到" + card.str("yinHangKaLeiXing") + "(" + no.substring(no.length() - 4) + ")", null);
			Store.Row t = new Store.Row();
			t.put("yongHuId", w.str("yongHuId"));
			t.put("yinHangKaHao", no);
			t.put("jinQian", fmt(jinQian));
			t.put("zhuangTai", "0");
			t.put("shiJian", now());
			s.insert("withdrawals", "tiXianId", t);
			q.json(obj("code", "1", "message", "提现申请已提交，预计1-3个工作日到账"));
		}
	}

	// ---------------------------------------------------------------- transfer

	private static Map<String, Object> person(Store.Row a, String xianShiMing) {
		return obj("yongHuId", a.str("yongHuId"), "niCheng", a.str("niCheng"), "huanXinZhangHao", a.str("huanXinZhangHao"),
				"xianShiMing", xianShiMing.isEmpty() ? a.str("niCheng") : xianShiMing, "touXiangUrl", a.str("touXiangUrl"),
				"zhenShiXingMing", a.str("zhenShiXingMin"));
	}

	/** URL_ZHUANZHANGYONGHULIEBIAO: people last paid (newest first) and the friends who hold an account. */
	static void transferPeople(Request q) {
		Store s = q.store();
		Store.Row w = wallet(s, q.param("yongHuId"));
		if (w == null) {
			q.json(noUser());
			return;
		}
		Map<String, String> names = new LinkedHashMap<String, String>();
		for (Store.Row f : s.where("friends", "yongHuId", w.str("yongHuId"))) {
			names.put(f.str("haoYouYongHuId"), f.str("beiZhuMing"));
		}
		List<Object> recent = new ArrayList<Object>();
		List<String> seen = new ArrayList<String>();
		for (Store.Row e : entries(s, w)) {
			String to = e.str("duiFangYongHuId");
			Store.Row a = s.find("accounts", "yongHuId", to);
			if (e.str("leiXing").equals(ZHUANCHU) && a != null && !seen.contains(to)) {
				seen.add(to);
				recent.add(person(a, names.containsKey(to) ? names.get(to) : ""));
			}
		}
		List<Object> friends = new ArrayList<Object>();
		for (Map.Entry<String, String> f : names.entrySet()) {
			Store.Row a = s.find("accounts", "yongHuId", f.getKey());
			if (a != null) {
				friends.add(person(a, f.getValue()));
			}
		}
		q.json(obj("code", "1", "message", "成功", "zuiJinZhuanZhangRenList", recent, "haoYouList", friends));
	}

	/** URL_APPZHUANZHANG (fromYongHuId, toYongHuId, zhiFuMiMa, jinQian, beiZhu): from one wallet to another. */
	static void transfer(Request q) {
		Store s = q.store();
		Store.Row from = wallet(s, q.param("fromYongHuId"));
		Store.Row to = wallet(s, q.param("toYongHuId"));
		BigDecimal jinQian = amount(q.param("jinQian"));
		if (from == null || to == null || from == to) {
			q.json(obj("code", "-2", "message", "收款人不存在"));
			return;
		}
		Map<String, Object> check = password(from, q.param("zhiFuMiMa"));
		if (!"1".equals(check.get("code"))) {
			q.json(check);
		} else if (jinQian == null) {
			q.json(obj("code", "-3", "message", "请输入正确的金额"));
		} else if (jinQian.compareTo(yuE(from)) > 0) {
			q.json(obj("code", "-4", "message", "余额不足"));
		} else {
			String note = q.param("beiZhu").trim();
			String fromName = s.find("accounts", "yongHuId", from.str("yongHuId")).str("niCheng");
			String toName = s.find("accounts", "yongHuId", to.str("yongHuId")).str("niCheng");
			book(s, from, jinQian.negate(), ZHUANCHU, note.isEmpty() ? "转账给" + toName : note, to.str("yongHuId"));
			book(s, to, jinQian, ZHUANRU, note.isEmpty() ? "收到" + fromName + "的转账" : note, from.str("yongHuId"));
			q.json(obj("code", "1", "message", "转账成功"));
		}
	}

	// ---------------------------------------------------------------- school ERP

	private static Store.Row erpStudent(Store s, String yongHuId, String studentId) {
		for (Store.Row e : s.where("erpAccounts", "studentId", studentId)) {
			if (e.str("yongHuId").equals(yongHuId)) {
				return e;
			}
		}
		return null;
	}

	/** URL_HUOQUERPXUESHENGXINXILIEBIAO: the user's ERP student accounts and wallet balance; "-4" when none. */
	static void erpStudents(Request q) {
		Store s = q.store();
		Store.Row w = wallet(s, q.param("yongHuId"));
		List<Store.Row> rows = s.where("erpAccounts", "yongHuId", q.param("yongHuId"));
		if (w == null) {
			q.json(noUser());
		} else if (rows.isEmpty()) {
			q.json(obj("code", "-4", "message", "您的账号未在考拉ERP中登记"));
		} else {
			List<Object> list = new ArrayList<Object>();
			for (Store.Row e : rows) {
				list.add(e.pick("studentId", "studentName", "schoolId", "schoolName", "balance", "corpCode", "corpPhoneNum", "guardAccount"));
			}
			q.json(obj("code", "1", "message", "成功", "keYongJinE", fmt(yuE(w)), "zongJinE", fmt(yuE(w)), "list", list));
		}
	}

	/** Shared checks of the ERP moves: wallet, student, password, amount; null when all pass. */
	private static Map<String, Object> erpCheck(Store.Row w, Store.Row student, Request q, BigDecimal jinQian, BigDecimal most) {
		if (w == null || student == null) {
			return obj("code", "-2", "message", "学生账户不存在");
		}
		Map<String, Object> check = password(w, q.param("zhiFuMiMa"));
		if (!"1".equals(check.get("code"))) {
			return check;
		}
		if (jinQian == null) {
			return obj("code", "-3", "message", "请输入正确的金额");
		}
		return jinQian.compareTo(most) > 0 ? obj("code", "-4", "message", "余额不足") : null;
	}

	/** URL_ZHUANRUERP: wallet money into the student's ERP account. */
	static void toErp(Request q) {
		Store s = q.store();
		Store.Row w = wallet(s, q.param("yongHuId"));
		Store.Row student = erpStudent(s, q.param("yongHuId"), q.param("studentId"));
		BigDecimal jinQian = amount(q.param("money"));
		Map<String, Object> error = erpCheck(w, student, q, jinQian, w == null ? BigDecimal.ZERO : yuE(w));
		if (error != null) {
			q.json(error);
			return;
		}
		book(s, w, jinQian.negate(), DAO_ERP, "转入" + student.str("schoolName") + "-" + student.str("studentName")
				+ (q.param("remark").trim().isEmpty() ? "" : "(" + q.param("remark").trim() + ")"), null);
		student.put("balance", fmt(money(student.str("balance")).add(jinQian)));
		q.json(obj("code", "1", "message", "转入成功", "balance", student.str("balance")));
	}

	/** URL_SHENQINGERPZHUANCHU: applies to move ERP money into the wallet; the ERP amount is held until the school pays it out. */
	static void fromErp(Request q) {
		Store s = q.store();
		Store.Row w = wallet(s, q.param("yongHuId"));
		Store.Row student = erpStudent(s, q.param("yongHuId"), q.param("studentId"));
		BigDecimal jinQian = amount(q.param("money"));
		Map<String, Object> error = erpCheck(w, student, q, jinQian, student == null ? BigDecimal.ZERO : money(student.str("balance")));
		if (error != null) {
			q.json(error);
			return;
		}
		student.put("balance", fmt(money(student.str("balance")).subtract(jinQian)));
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long t = System.currentTimeMillis();
		Store.Row a = new Store.Row();
		a.put("yongHuId", w.str("yongHuId"));
		a.put("studentId", student.str("studentId"));
		a.put("money", fmt(jinQian));
		a.put("remark", q.param("remark").trim());
		a.put("zhuangTai", "1");
		a.put("shenQingShiJian", f.format(new Date(t)));
		a.put("yuJiWanChengShiJian", f.format(new Date(t + 3 * 24 * 60 * 60 * 1000L)));
		s.insert("erpApplications", "shenQingId", a);
		q.json(obj("code", "1", "message", "申请已提交", "shenQingShiJian", a.str("shenQingShiJian"),
				"yuJiWanChengShiJian", a.str("yuJiWanChengShiJian")));
	}

	/** URL_ZHIFUSAOYISAOERP: pays a school charge read from its QR code out of the wallet. */
	static void payErpFee(Request q) {
		Store s = q.store();
		Store.Row w = wallet(s, q.param("yongHuId"));
		Store.Row student = null;
		for (Store.Row e : s.where("erpAccounts", "studentId", q.param("studentId"))) {
			if (e.str("schoolId").equals(q.param("schoolId"))) {
				student = e;
			}
		}
		BigDecimal jinQian = amount(q.param("money"));
		Map<String, Object> error = erpCheck(w, student, q, jinQian, w == null ? BigDecimal.ZERO : yuE(w));
		if (error == null && q.param("sign").trim().isEmpty()) {
			error = obj("code", "-5", "message", "收费二维码无效");
		}
		if (error != null) {
			q.json(error);
			return;
		}
		book(s, w, jinQian.negate(), SAOMA, student.str("schoolName") + "-" + q.param("subject"), null);
		Store.Row p = new Store.Row();
		p.put("yongHuId", w.str("yongHuId"));
		p.put("studentId", student.str("studentId"));
		p.put("schoolId", student.str("schoolId"));
		p.put("subject", q.param("subject"));
		p.put("chargeType", q.param("chargeType"));
		p.put("money", fmt(jinQian));
		p.put("sign", q.param("sign"));
		p.put("shiJian", now());
		s.insert("erpCharges", "jiaoFeiId", p);
		q.json(obj("code", "1", "message", "支付成功"));
	}

	// ---------------------------------------------------------------- orders

	private static double num(String text) {
		BigDecimal v = money(text);
		return v == null ? 0 : v.doubleValue();
	}

	/** Hours between "yyyy-MM-dd HH:mm:ss" texts, 0 when unreadable. */
	private static double hours(String from, String to) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			return Math.max(0, (f.parse(to).getTime() - f.parse(from).getTime()) / 3600000.0);
		} catch (java.text.ParseException e) {
			return 0;
		}
	}

	/**
	 * URL_qianWangZhiFuNew / URL_QIANWANGZHIFUV4: the booking becomes an order waiting for payment
	 * (dingDanZhuangTai 1), priced from the lesson price and the classrooms' prices; answers dingDanId.
	 */
	static void newOrder(Request q) {
		Store s = q.store();
		String user = q.param("yongHuId");
		Store.Row child = s.find("children", "haiZiId", q.param("haiZiId"));
		Store.Row teacher = s.find("teachers", "yongHuId", q.param("laoShiId"));
		double danJia = num(q.param("keChengDanJia"));
		if (s.find("accounts", "yongHuId", user) == null) {
			q.json(noUser());
			return;
		} else if (child == null || !child.str("jiaZhangId").equals(user)) {
			q.json(obj("code", "-2", "message", "请选择上课孩子"));
			return;
		} else if (teacher == null || danJia <= 0) {
			q.json(obj("code", "-3", "message", "老师或课程信息不正确"));
			return;
		}
		double keShi = 0, changDi = 0;
		String keTangId = q.param("keTangId");
		if (!keTangId.isEmpty()) {
			keShi = num(q.param("meiKeCiKeShi")) * num(q.param("keCi"));
			Store.Row room = s.find("classrooms", "keTangId", keTangId);
			changDi = room == null ? 0 : num(room.str("jiaGe")) * keShi;
		} else if (!q.param("list[0].qiShiShiJianStr").isEmpty()) {
			for (int i = 0; !q.param("list[" + i + "].jingDu").isEmpty() || !q.param("list[" + i + "].qiShiShiJianStr").isEmpty(); i++) {
				double h = hours(q.param("list[" + i + "].qiShiShiJianStr"), q.param("list[" + i + "].jieZhiShiJianStr"));
				Store.Row room = s.find("classrooms", "keTangId", q.param("list[" + i + "].keTangId"));
				keShi += h;
				changDi += room == null ? 0 : num(room.str("jiaGe")) * h;
			}
		} else {
			keShi = num(q.param("zongKeShi"));
		}
		if (keShi <= 0) {
			q.json(obj("code", "-4", "message", "请选择课时"));
			return;
		}
		Store.Row o = q.param("dingDanId").isEmpty() ? null : s.find("orders", "dingDanId", q.param("dingDanId"));
		if (o == null || !o.str("yongHuId").equals(user)) {
			o = new Store.Row();
			s.insert("orders", "dingDanId", o);
			o.put("dingDanBianHao", "DD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", o.num("dingDanId")));
			o.put("chuangJianShiJian", now());
		}
		String voucher = q.param("yongHuDaiJinQuanId").isEmpty() ? q.param("keTangDaiJinQuanId") : q.param("yongHuDaiJinQuanId");
		double zong = danJia * keShi + changDi;
		o.put("yongHuId", user);
		o.put("haiZiId", child.str("haiZiId"));
		o.put("laoShiId", teacher.str("yongHuId"));
		o.put("keTangId", keTangId);
		o.put("dingDanLaiYuan", "1");
		o.put("dingDanZhuangTai", "1");
		o.put("xueDuan", q.param("xueDuan"));
		o.put("nianJi", q.param("nianJi"));
		o.put("xueKe", q.param("xueKe"));
		o.put("keCi", q.param("keCi"));
		o.put("newZongKeShi", String.valueOf(keShi));
		o.put("keChengDanJia", fmt(BigDecimal.valueOf(danJia)));
		o.put("changDiZongFeiYong", fmt(BigDecimal.valueOf(changDi)));
		o.put("dingDanZongFeiYong", fmt(BigDecimal.valueOf(zong)));
		o.put("shiJiFuKuanZongFeiYong", fmt(BigDecimal.valueOf(zong)));
		o.put("daiJinQuanId", voucher);
		o.put("miaoShu", q.param("miaoShu"));
		q.json(obj("code", "1", "message", "下单成功", "dingDanId", o.str("dingDanId")));
	}

	/** The order's voucher when it is the user's, unused and its threshold is met; else null. */
	private static Store.Row voucher(Store s, Store.Row o, double zong) {
		Store.Row v = o.str("daiJinQuanId").isEmpty() ? null : s.find("vouchers", "daiJinQuanId", o.str("daiJinQuanId"));
		boolean ok = v != null && v.str("zhuangTai").equals("0") && v.str("yongHuId").equals(o.str("yongHuId"))
				&& zong >= num(v.str("manE"));
		return ok ? v : null;
	}

	/** URL_DINGDANZHIFU (dingDanId, yongHuId) -> ZhiFuBean: what an unpaid order costs. */
	static void orderToPay(Request q) {
		Store s = q.store();
		Store.Row o = s.find("orders", "dingDanId", q.param("dingDanId"));
		if (o == null || !o.str("yongHuId").equals(q.param("yongHuId"))) {
			q.json(obj("code", "-2", "message", "订单不存在"));
			return;
		} else if (!o.str("dingDanZhuangTai").equals("1")) {
			q.json(obj("code", "-3", "message", "订单已支付或已关闭"));
			return;
		}
		Store.Row course = s.find("courses", "keChengId", o.str("keChengId"));
		Store.Row teacher = s.find("teachers", "yongHuId", o.str("laoShiId"));
		Store.Row w = wallet(s, o.str("yongHuId"));
		double zong = num(o.str("dingDanZongFeiYong"));
		Map<String, Object> m = obj("dingDanBianHao", o.str("dingDanBianHao"),
				"xianShiMing", teacher == null ? "" : teacher.str("xianShiMing"), "keTangId", o.str("keTangId"),
				"xueDuan", or(o, course, "xueDuan"), "nianJi", or(o, course, "nianJi"), "xueKe", or(o, course, "xueKe"),
				"keCi", o.str("keCi"), "newZongKeShi", num(or(o, course, "newZongKeShi").isEmpty() ? or(o, course, "keShiShu") : or(o, course, "newZongKeShi")),
				"keChengDanJia", o.str("keChengDanJia").isEmpty() && course != null ? course.str("jiaGe") : o.str("keChengDanJia"),
				"changDiZongFeiYong", o.str("changDiZongFeiYong").isEmpty() ? "0" : o.str("changDiZongFeiYong"),
				"zongFeiYong", o.str("dingDanZongFeiYong"), "keYongYuE", fmt(yuE(w)));
		Store.Row v = voucher(s, o, zong);
		if (v != null) {
			m.put("yongHuDaiJinQuanId", v.str("daiJinQuanId"));
			m.put("leiXing", num(v.str("manE")) > 0 ? 1 : 0);
			m.put("mianZhi", num(v.str("jinE")));
			m.put("mianTiaoJian", num(v.str("manE")));
		}
		List<Object> list = new ArrayList<Object>();
		list.add(m);
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	private static String or(Store.Row o, Store.Row course, String key) {
		return !o.str(key).isEmpty() || course == null ? o.str(key) : course.str(key);
	}

	/** URL_QUERENZHIFU and URL_YINGKE_FUKUAN (yongHuId, dingDanId, zhiFuMiMa, yongHuDaiJinQuanId?): pays the order from the wallet (state 6). */
	static void payOrder(Request q) {
		Store s = q.store();
		Store.Row o = s.find("orders", "dingDanId", q.param("dingDanId"));
		Store.Row w = wallet(s, q.param("yongHuId"));
		if (w == null || o == null || !o.str("yongHuId").equals(w.str("yongHuId")) || !o.str("dingDanZhuangTai").equals("1")) {
			q.json(obj("code", "-2", "message", "订单不存在或已支付"));
			return;
		}
		Map<String, Object> check = password(w, q.param("zhiFuMiMa"));
		if (!"1".equals(check.get("code"))) {
			q.json(check);
			return;
		}
		BigDecimal zong = money(o.str("dingDanZongFeiYong"));
		Store.Row v = q.param("yongHuDaiJinQuanId").isEmpty() ? null : voucher(s, o, zong.doubleValue());
		BigDecimal shiFu = v == null ? zong : zong.subtract(money(v.str("jinE")).min(zong));
		if (shiFu.compareTo(yuE(w)) > 0) {
			q.json(obj("code", "-4", "message", "余额不足"));
			return;
		}
		book(s, w, shiFu.negate(), ZHIFU, "订单" + o.str("dingDanBianHao"), null);
		if (v != null) {
			v.put("zhuangTai", "1");
		}
		o.put("shiJiFuKuanZongFeiYong", fmt(shiFu));
		o.put("dingDanZhuangTai", "6");
		q.json(obj("code", "1", "message", "支付成功"));
	}

	// ---------------------------------------------------------------- invoices

	/** URL_FAPIAOKAIJU: a new invoice request (待开票, leiXing 0); the amount must be a positive sum. */
	static void requestInvoice(Request q) {
		Store s = q.store();
		String[] keys = {"faPiaoTaiTou", "faPiaoJingE", "youJiDiZhi", "shouJianRen", "lianXiDianHua"};
		for (String k : keys) {
			if (q.param(k).trim().isEmpty()) {
				q.json(obj("code", "-2", "message", "请填写完整的开票信息"));
				return;
			}
		}
		if (s.find("accounts", "yongHuId", q.param("yongHuId")) == null) {
			q.json(noUser());
		} else if (amount(q.param("faPiaoJingE")) == null) {
			q.json(obj("code", "-3", "message", "发票金额不正确"));
		} else {
			Store.Row f = new Store.Row();
			f.put("yongHuId", q.param("yongHuId"));
			f.put("faPiaoTaiTou", q.param("faPiaoTaiTou").trim());
			f.put("jingE", q.param("faPiaoJingE").trim());
			f.put("youJiDiZhi", q.param("youJiDiZhi").trim());
			f.put("shouJianRen", q.param("shouJianRen").trim());
			f.put("lianXiDianHua", q.param("lianXiDianHua").trim());
			f.put("zhuangTai", "0");
			f.put("shiJian", now());
			s.insert("invoices", "faPiaoId", f);
			q.json(obj("code", "1", "message", "提交成功"));
		}
	}

	/** URL_FAPIAOKAIJULISHI (yongHuId, leiXing 0 待开票 / 1 待邮寄 / 2 已寄出) -> KaiPiaoLiShi, newest first. */
	static void invoices(Request q) {
		List<Object> list = new ArrayList<Object>();
		for (Store.Row f : q.store().where("invoices", "yongHuId", q.param("yongHuId"))) {
			if (f.str("zhuangTai").equals(q.param("leiXing"))) {
				list.add(0, f.pick("faPiaoTaiTou", "shiJian", "jingE"));
			}
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	// ---------------------------------------------------------------- prepaid tuition (嘉校云, code 0)

	/** The fee rows of the parent, of one student when studentId is given, of one company when given. */
	private static List<Store.Row> fees(Request q) {
		List<Store.Row> rows = new ArrayList<Store.Row>();
		for (Store.Row f : q.store().where("prepaidFees", "userName", q.param("userName"))) {
			if ((q.param("studentId").isEmpty() || f.str("studentWdId").equals(q.param("studentId")))
					&& (q.param("companyId").isEmpty() || f.str("companyId").equals(q.param("companyId")))) {
				rows.add(f);
			}
		}
		return rows;
	}

	private static double d(Store.Row r, String key) {
		Object v = r.get(key);
		return v instanceof Number ? ((Number) v).doubleValue() : 0;
	}

	/** URL_COMPANYBALANCE (userName, studentId?) -> InsttutionalFigureEntity: balance and vouchers per institution. */
	static void companyBalance(Request q) {
		Map<String, Map<String, Object>> byCompany = new LinkedHashMap<String, Map<String, Object>>();
		for (Store.Row f : fees(q)) {
			Map<String, Object> c = byCompany.get(f.str("companyId"));
			if (c == null) {
				c = obj("id", f.str("companyId"), "name", f.str("companyName"), "accountBalance", 0.0, "vouchersBalance", 0.0);
				byCompany.put(f.str("companyId"), c);
			}
			c.put("accountBalance", (Double) c.get("accountBalance") + d(f, "classBalance"));
			c.put("vouchersBalance", (Double) c.get("vouchersBalance") + d(f, "classVouchers"));
		}
		q.json(obj("code", 0, "msg", "成功", "data", obj("balanceList", new ArrayList<Object>(byCompany.values()))));
	}

	/** URL_ORGANIZATIONBALANCE (userName, companyId, studentId?, oId?) -> FigureDetailsEntity: per campus/subject, per class. */
	static void organizationBalance(Request q) {
		Map<String, Map<String, Object>> byOrg = new LinkedHashMap<String, Map<String, Object>>();
		String companyName = "";
		double yuE = 0, quanE = 0;
		for (Store.Row f : fees(q)) {
			if (!q.param("oId").isEmpty() && !f.str("orgId").equals(q.param("oId"))) {
				continue;
			}
			Map<String, Object> o = byOrg.get(f.str("orgId"));
			if (o == null) {
				o = obj("id", f.str("orgId"), "flag", f.num("flag"), "name", f.str("orgName"), "orgBalance", 0.0,
						"orgVouchers", 0.0, "classBalanceList", new ArrayList<Object>());
				byOrg.put(f.str("orgId"), o);
			}
			o.put("orgBalance", (Double) o.get("orgBalance") + d(f, "classBalance"));
			o.put("orgVouchers", (Double) o.get("orgVouchers") + d(f, "classVouchers"));
			o.put("yuE", o.get("orgBalance"));
			o.put("daiJinE", o.get("orgVouchers"));
			@SuppressWarnings("unchecked")
			List<Object> classes = (List<Object>) o.get("classBalanceList");
			classes.add(obj("className", f.str("className"), "classBalance", d(f, "classBalance"), "classVouchers", d(f, "classVouchers")));
			companyName = f.str("companyName");
			yuE += d(f, "classBalance");
			quanE += d(f, "classVouchers");
		}
		q.json(obj("code", 0, "msg", "成功", "data", obj("companyName", companyName, "allYuE", yuE, "allQuanE", quanE,
				"balanceList", new ArrayList<Object>(byOrg.values()))));
	}

	/**
	 * URL_HAIZILIEBIAO2_WD (userName, companyId?) -> SelectKidEntity: the parent's children as 嘉校云
	 * students (studentWdId = haiZiId); with companyId, those who have fees there.
	 */
	static void wdStudents(Request q) {
		Store s = q.store();
		Store.Row a = s.find("accounts", "yongHuMing", q.param("userName"));
		if (a == null) {
			q.json(obj("code", "-1", "msg", "用户不存在"));
			return;
		}
		List<Object> list = new ArrayList<Object>();
		for (Store.Row c : s.where("children", "jiaZhangId", a.str("yongHuId"))) {
			boolean there = q.param("companyId").isEmpty();
			for (Store.Row f : s.where("prepaidFees", "studentWdId", c.str("haiZiId"))) {
				there |= f.str("companyId").equals(q.param("companyId"));
			}
			if (there) {
				list.add(obj("studentName", c.str("xingMing"), "studentWdId", c.str("haiZiId")));
			}
		}
		q.json(obj("code", "0", "msg", "成功", "data", obj("mList", list)));
	}
}
