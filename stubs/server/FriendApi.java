/*
 * Part of the stand-in for the app's servers (see StubServer): the endpoints of friends, chat, class notes, messages and sharing.
 * Class notes are in table "classNotes" (written by teachers; dingDanIds names the orders, and so the
 * families, a note is about), likes in "classNoteLikes", the parent's last look at the circle in
 * "classNoteVisits". Friends are the rows of "friends" (one per direction); friend requests are in
 * "friendRequests", phone invites in "phoneInvites", recommendations of a friend in "recommendations".
 * Answers carry the keys the callers' beans read: ClassNoteQuanBean, ClassNoteDetailsBean,
 * MyAndOtherClassNoteBean, DianZanPersonBean, JiaZhangChaKanBiJiQuanRuKou, ShouJiLianXiRenLieBiao,
 * NewFriendsBean, HaoYouXiangQingBean, XuanZeLianXiRenLieBiaoBean, NameCardBean,
 * HuoQuYongHuXiangQingResult, PersonalArrairResultInfo, SceneryShareBean.
 */
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.Request.obj;

/**
 * Serves the friend, class-note circle, recommendation, market-profile and study-minute endpoints
 * entirely from the rows of one Store. Each handler reads request parameters, finds people through
 * person(), which searches accounts, then teachers, then studyUsers, and answers a JSON map,
 * mostly with code "1" on success and "-1" from fail(). A phone invite to a number that matches no
 * one is only printed to standard output, so no SMS is ever sent.
 */
final class FriendApi {

	/** A recommendation may be answered for a week. */
	private static final long RECOMMENDATION_DAYS = 7;

	private FriendApi() {
	}

	static void routes(StubServer.Routes r) {
		String gw = StubServer.GATEWAY, chat = gw + "chat/V2/", mk = StubServer.MARKET;
		r.on(gw + "jiaZhangChaKanBiJiQuanRuKou", FriendApi::circleEntry);
		r.on(gw + "jiaZhangHuoQuQuanNeiKeTangBiJiLieBiao", FriendApi::circleNotes);
		r.on(gw + "huoQuFuDaoGuoWoDeLaoShiKeTangBiJiLieBiao", FriendApi::myTeachersNotes);
		r.on(gw + "huoQuGeRenKeTangBiJiLieBiao", FriendApi::personNotes);
		r.on(gw + "huoQuKeTangBiJiXiangQiang", FriendApi::noteDetail);
		r.on(gw + "zanKeTangBiJi", q -> like(q, true));
		r.on(gw + "quXiaoZanKeTangBiJi", q -> like(q, false));
		r.on(gw + "keTangBiJiDianZanLieBiao", FriendApi::likers);
		r.on(gw + "tianJiaHaoYouHuoQuFaSongNeiRong", FriendApi::inviteText);
		r.on(chat + "shouJiLianXiRenLieBiao", FriendApi::phoneContacts);
		r.on(chat + "yaoQingShouJiLianXiRen", FriendApi::invitePhone);
		r.on(chat + "shenQingJiaWeiHaoYou", q -> request(q, q.param("shenQingRenYongHuId"), q.param("beiShenQingRenRuankoYongHuMing")));
		r.on(mk + "shenQingJiaWeiHaoYouByYiJiaJiaoServer",
				q -> request(q, q.param("shenQingRenRuankoYongHuMing"), q.param("beishenQingRenRuankoYongHuMing")));
		r.on(chat + "xinDePengYouLieBiao", FriendApi::newFriends);
		r.on(chat + "jieShouChengWeiHaoYou", FriendApi::acceptRequest);
		r.on(chat + "shanChuHaoYouShenQing", FriendApi::deleteRequest);
		r.on(chat + "haoYouXiangQing", FriendApi::friendCard);
		r.on(chat + "shanChuHaoYou", FriendApi::deleteFriend);
		r.on(chat + "tongXunLuLieBiao", FriendApi::contactBook);
		r.on(gw + "xuanZeLianXiRenLieBiao", FriendApi::pickContacts);
		r.on(gw + "baHaoYouTuiJianGeiPengYou", FriendApi::recommend);
		r.on(gw + "tuiJianXiaoXiYongHuXiangQing", FriendApi::recommendedCard);
		r.on(gw + "muBiaoRenJieShouTuiJian", q -> answerRecommendation(q, true));
		r.on(gw + "muBiaoRenHuLueTuiJian", q -> answerRecommendation(q, false));
		r.on(mk + "huoQuJiaZhangAndJiaoShiXiangQing", FriendApi::marketProfile);
		r.on(mk + "huoQuGeRenDongTai", FriendApi::marketPosts);
		r.on(gw + "integralAdd", FriendApi::studyMinutes);
		r.on(StubServer.APP + "zhibo/huoQuShiJingFenXiang", FriendApi::sceneryShares);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
	}

	private static long millis(String time) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	private static void fail(Request q, String message) {
		q.json(obj("code", "-1", "message", message));
	}

	private static void ok(Request q, String message) {
		q.json(obj("code", "1", "message", message));
	}

	// ---- people

	/**
	 * Someone either server knows, found by id, user name, phone, chat account or market id: "id" is
	 * the gateway yongHuId (the market id for the market's own users), leiXing "1" parent, "2" teacher.
	 */
	static Store.Row person(Store s, String key) {
		key = key == null ? "" : key.trim();
		if (key.isEmpty()) {
			return null;
		}
		for (Store.Row a : s.rows("accounts")) {
			if (key.equals(a.str("yongHuId")) || key.equals(a.str("yongHuMing")) || key.equals(a.str("dianHua"))
					|| key.equals(a.str("huanXinZhangHao")) || key.equals(a.str("ruankoId"))) {
				return parent(s, a);
			}
		}
		for (Store.Row t : s.rows("teachers")) {
			Store.Row pr = s.find("teacherProfiles", "yongHuId", t.str("yongHuId"));
			pr = pr == null ? new Store.Row() : pr;
			if (key.equals(t.str("yongHuId")) || key.equals(pr.str("yongHuMing")) || key.equals(pr.str("dianHua"))
					|| key.equals(pr.str("huanXinZhangHao"))) {
				Store.Row p = row(t.str("yongHuId"), pr.str("yongHuMing"), pr.str("dianHua"), pr.str("huanXinZhangHao"),
						t.str("xianShiMing"), t.str("zhenShiXingMin"), t.str("touXiangUrl"), "2");
				Store.Row room = s.find("classrooms", "jiGouId", t.str("jiGouId"));
				p.put("keTangId", room == null ? "" : room.str("keTangId"));
				p.put("changYongDiZhi", t.str("changYongDiZhi"));
				p.put("weiDu", t.str("changYongDiZhiWeiDu"));
				p.put("jingDu", t.str("changYongDiZhiJingDu"));
				p.put("teacher", t);
				return p;
			}
		}
		for (Store.Row u : s.rows("studyUsers")) {
			if (key.equals(u.str("yongHuId")) || key.equals(u.str("yongHuMing")) || key.equals(u.str("huanXinId"))) {
				Store.Row a = s.find("accounts", "yongHuMing", u.str("yongHuMing"));
				if (a != null) {
					return parent(s, a);
				}
				Store.Row p = row(u.str("yongHuId"), u.str("yongHuMing"), "", u.str("huanXinId"), u.str("niCheng"), "",
						u.str("touXiangUrl"), "2");
				p.put("ruankoId", u.str("yongHuId"));
				return p;
			}
		}
		return null;
	}

	private static Store.Row parent(Store s, Store.Row a) {
		Store.Row p = row(a.str("yongHuId"), a.str("yongHuMing"), a.str("dianHua"), a.str("huanXinZhangHao"),
				a.str("niCheng"), a.str("zhenShiXingMin"), a.str("touXiangUrl"), "1");
		p.put("ruankoId", a.str("ruankoId"));
		p.put("xingBie", a.str("xingBie"));
		Store.Row home = s.find("parentAddresses", "jiaZhangId", a.str("yongHuId"));
		p.put("changYongDiZhi", home == null ? "" : home.str("diZhi"));
		p.put("weiDu", home == null ? "" : home.str("weiDu"));
		p.put("jingDu", home == null ? "" : home.str("jingDu"));
		return p;
	}

	private static Store.Row row(String id, String yongHuMing, String dianHua, String huanXin, String niCheng,
			String zhenShiXingMing, String touXiangUrl, String leiXing) {
		Store.Row p = new Store.Row();
		p.put("id", id);
		p.put("yongHuMing", yongHuMing);
		p.put("dianHua", dianHua);
		p.put("huanXinZhangHao", huanXin);
		p.put("niCheng", niCheng);
		p.put("zhenShiXingMing", zhenShiXingMing);
		p.put("xianShiMing", zhenShiXingMing.isEmpty() ? niCheng : zhenShiXingMing);
		p.put("touXiangUrl", touXiangUrl);
		p.put("leiXing", leiXing);
		return p;
	}

	private static Store.Row friendRow(Store s, String a, String b) {
		for (Store.Row f : s.where("friends", "yongHuId", a)) {
			if (f.str("haoYouYongHuId").equals(b)) {
				return f;
			}
		}
		return null;
	}

	static boolean friends(Store s, String a, String b) {
		return friendRow(s, a, b) != null;
	}

	private static void befriend(Store s, Store.Row a, Store.Row b) {
		for (Store.Row[] pair : new Store.Row[][]{{a, b}, {b, a}}) {
			if (!friends(s, pair[0].str("id"), pair[1].str("id"))) {
				Store.Row f = new Store.Row();
				f.put("yongHuId", pair[0].str("id"));
				f.put("haoYouYongHuId", pair[1].str("id"));
				f.put("beiZhuMing", "");
				f.put("fenZuId", pair[1].str("leiXing"));
				f.put("fenZuMingCheng", "2".equals(pair[1].str("leiXing")) ? "老师" : "家长");
				s.rows("friends").add(f);
			}
		}
	}

	/** The name a user sees for a friend: the remark, else the friend's own name. */
	private static String nameFor(Store s, String viewer, Store.Row p) {
		Store.Row f = friendRow(s, viewer, p.str("id"));
		return f == null || f.str("beiZhuMing").isEmpty() ? p.str("xianShiMing") : f.str("beiZhuMing");
	}

	/** The friends of a user, as people (friends no server knows any more are left out). */
	private static List<Store.Row> friendsOf(Store s, String id) {
		List<Store.Row> list = new ArrayList<Store.Row>();
		for (Store.Row f : s.where("friends", "yongHuId", id)) {
			Store.Row p = person(s, f.str("haoYouYongHuId"));
			if (p != null) {
				list.add(p);
			}
		}
		return list;
	}

	// ---- class notes

	private static List<Object> urls(Object list) {
		List<Object> out = new ArrayList<Object>();
		if (list instanceof List) {
			for (Object u : (List<?>) list) {
				out.add(obj("url", String.valueOf(u)));
			}
		}
		return out;
	}

	/** The orders a note is about: order id, the parent and the child. */
	private static List<Map<String, Object>> noteOrders(Store s, Store.Row n) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Object ids = n.get("dingDanIds");
		if (ids instanceof List) {
			for (Object id : (List<?>) ids) {
				Store.Row o = s.find("orders", "dingDanId", String.valueOf(id));
				if (o != null) {
					Store.Row child = s.find("children", "haiZiId", o.str("haiZiId"));
					String name = child == null ? "" : child.str("xingMing");
					list.add(obj("dingDanId", o.str("dingDanId"), "jiaZhangId", o.str("yongHuId"), "haiZiXingMing", name,
							"biaoQianMing", name));
				}
			}
		}
		return list;
	}

	private static List<Store.Row> likesOf(Store s, String noteId) {
		List<Store.Row> list = s.where("classNoteLikes", "keTangBiJiId", noteId);
		list.sort((x, y) -> y.str("dianZanShiJian").compareTo(x.str("dianZanShiJian")));
		return list;
	}

	private static List<Object> likeList(Store s, List<Store.Row> likes) {
		List<Object> list = new ArrayList<Object>();
		for (Store.Row l : likes) {
			Store.Row p = person(s, l.str("zanYongHuId"));
			p = p == null ? new Store.Row() : p;
			list.add(obj("ktbjzId", l.str("ktbjzId"), "keTangBiJiId", l.str("keTangBiJiId"), "zanYongHuId", l.str("zanYongHuId"),
					"dianZanShiJian", l.str("dianZanShiJian"), "niCheng", p.str("niCheng"), "zhenShiXingMing",
					p.str("zhenShiXingMing"), "touXiangUrl", p.str("touXiangUrl"), "qiTaYongHuMing", p.str("yongHuMing")));
		}
		return list;
	}

	/** One note as the lists and the detail show it, seen by viewer (zanBiaoZhi 1: viewer liked it). */
	private static Map<String, Object> note(Store s, Store.Row n, String viewer) {
		Store.Row author = person(s, n.str("yongHuId"));
		author = author == null ? new Store.Row() : author;
		List<Store.Row> likes = likesOf(s, n.str("keTangBiJiId"));
		boolean liked = false;
		for (Store.Row l : likes) {
			liked |= l.str("zanYongHuId").equals(viewer);
		}
		Map<String, Object> m = n.pick("keTangBiJiId", "yongHuId", "biaoTi", "biJiNeiRong", "faBuShiJian", "zhiShiDianMingChengs",
				"keCiId");
		m.put("niCheng", author.str("niCheng"));
		m.put("zhenShiXingMing", author.str("zhenShiXingMing"));
		m.put("touXiangUrl", author.str("touXiangUrl"));
		m.put("gengXinShiJian", n.str("faBuShiJian"));
		m.put("chuangJianShiJian", n.str("faBuShiJian"));
		for (String k : new String[]{"xueDuan", "nianJi", "xueKe", "shouKeHuanJie", "yueDuShu"}) {
			m.put(k, n.num(k));
		}
		m.put("faBuBiaoZhi", 1);
		m.put("zanShu", likes.size());
		m.put("zanBiaoZhi", liked ? 1 : 0);
		m.put("imgList", urls(n.get("imgList")));
		m.put("voiceList", urls(n.get("voiceList")));
		List<Map<String, Object>> orders = noteOrders(s, n);
		m.put("biJiDingDanList", orders);
		m.put("dingDanId", orders.isEmpty() ? "" : orders.get(0).get("dingDanId"));
		m.put("dianZanList", likeList(s, likes));
		return m;
	}

	private static List<Store.Row> notesNewestFirst(Store s) {
		List<Store.Row> list = new ArrayList<Store.Row>(s.rows("classNotes"));
		list.sort((x, y) -> y.str("faBuShiJian").compareTo(x.str("faBuShiJian")));
		return list;
	}

	/** The circle of a parent: notes about the parent's or a friend's family, and notes written by a friend. */
	private static List<Store.Row> circle(Store s, String parent) {
		Set<String> people = new LinkedHashSet<String>();
		people.add(parent);
		for (Store.Row f : s.where("friends", "yongHuId", parent)) {
			people.add(f.str("haoYouYongHuId"));
		}
		List<Store.Row> list = new ArrayList<Store.Row>();
		for (Store.Row n : notesNewestFirst(s)) {
			boolean in = people.contains(n.str("yongHuId")) && !parent.equals(n.str("yongHuId"));
			for (Map<String, Object> o : noteOrders(s, n)) {
				in |= people.contains(String.valueOf(o.get("jiaZhangId")));
			}
			if (in) {
				list.add(n);
			}
		}
		return list;
	}

	private static void notePage(Request q, List<Store.Row> notes, String viewer) {
		List<Object> list = new ArrayList<Object>();
		for (Store.Row n : Request.page(notes, q.intParam("dangQianYeMa", 1), q.intParam("meiYeShuLiang", 10))) {
			list.add(note(q.store(), n, viewer));
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	private static Store.Row user(Request q) {
		return q.store().find("accounts", "yongHuId", q.param("yongHuId"));
	}

	/** URL_JIAZHANGCHAKANBIJIQUANRUKOU: the writers of circle notes published since the parent last opened the circle. */
	static void circleEntry(Request q) {
		Store s = q.store();
		Store.Row a = user(q);
		if (a == null) {
			fail(q, "用户不存在");
			return;
		}
		Store.Row visit = s.find("classNoteVisits", "yongHuId", a.str("yongHuId"));
		String since = visit == null ? "" : visit.str("shiJian");
		Set<String> seen = new LinkedHashSet<String>();
		List<Object> list = new ArrayList<Object>();
		for (Store.Row n : circle(s, a.str("yongHuId"))) {
			Store.Row p = person(s, n.str("yongHuId"));
			if (n.str("faBuShiJian").compareTo(since) > 0 && p != null && seen.add(p.str("id"))) {
				list.add(obj("yongHuId", p.str("id"), "niCheng", p.str("niCheng"), "zhenShiXingMing", p.str("zhenShiXingMing"),
						"touXiangUrl", p.str("touXiangUrl")));
			}
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_JIAZHAGNHUOQUQUANNEIKETANGBIJILIEBIAO: the circle, newest first; opening it (page 1) marks it seen. */
	static void circleNotes(Request q) {
		Store s = q.store();
		Store.Row a = user(q);
		if (a == null) {
			fail(q, "用户不存在");
			return;
		}
		if (q.intParam("dangQianYeMa", 1) == 1) {
			Store.Row visit = s.find("classNoteVisits", "yongHuId", a.str("yongHuId"));
			if (visit == null) {
				visit = new Store.Row();
				visit.put("yongHuId", a.str("yongHuId"));
				s.rows("classNoteVisits").add(visit);
			}
			visit.put("shiJian", now());
		}
		notePage(q, circle(s, a.str("yongHuId")), a.str("yongHuId"));
	}

	/** URL_HUOQUFUDAOGUOWODELAOSHIKETANGBIJILIEBIAO: notes by the teachers of the parent's orders. */
	static void myTeachersNotes(Request q) {
		Store s = q.store();
		Store.Row a = user(q);
		if (a == null) {
			fail(q, "用户不存在");
			return;
		}
		Set<String> teachers = new LinkedHashSet<String>();
		for (Store.Row o : s.where("orders", "yongHuId", a.str("yongHuId"))) {
			teachers.add(o.str("laoShiId"));
		}
		List<Store.Row> notes = new ArrayList<Store.Row>();
		for (Store.Row n : notesNewestFirst(s)) {
			if (teachers.contains(n.str("yongHuId"))) {
				notes.add(n);
			}
		}
		notePage(q, notes, a.str("yongHuId"));
	}

	/** URL_HUOQUGERENKETANGBIJILIEBIAO: the notes one teacher (geRenBiJiYongHuId) wrote. */
	static void personNotes(Request q) {
		Store s = q.store();
		if (person(s, q.param("geRenBiJiYongHuId")) == null) {
			fail(q, "用户不存在");
			return;
		}
		notePage(q, filterAuthor(notesNewestFirst(s), q.param("geRenBiJiYongHuId")), q.param("yongHuId"));
	}

	private static List<Store.Row> filterAuthor(List<Store.Row> notes, String author) {
		List<Store.Row> list = new ArrayList<Store.Row>();
		for (Store.Row n : notes) {
			if (n.str("yongHuId").equals(author)) {
				list.add(n);
			}
		}
		return list;
	}

	/** URL_HUOQUKETANGBIJIXIANGQING: one note (read once more) with up to three related notes of the same writer and orders. */
	static void noteDetail(Request q) {
		Store s = q.store();
		Store.Row n = s.find("classNotes", "keTangBiJiId", q.param("keTangBiJiId"));
		if (n == null || q.param("keTangBiJiId").isEmpty()) {
			fail(q, "课堂笔记不存在");
			return;
		}
		n.put("yueDuShu", n.num("yueDuShu") + 1);
		Map<String, Object> m = note(s, n, q.param("yongHuId"));
		List<Object> related = new ArrayList<Object>();
		for (Store.Row o : filterAuthor(notesNewestFirst(s), n.str("yongHuId"))) {
			if (o != n && related.size() < 3 && !java.util.Collections.disjoint((List<?>) o.get("dingDanIds"), (List<?>) n.get("dingDanIds"))) {
				Map<String, Object> r = note(s, o, q.param("yongHuId"));
				r.keySet().retainAll(java.util.Arrays.asList("keTangBiJiId", "niCheng", "biaoTi", "biJiNeiRong",
						"zhiShiDianMingChengs", "xueDuan", "shouKeHuanJie", "imgList", "voiceList"));
				related.add(r);
			}
		}
		m.put("xiangGuanBiJiList", related);
		List<Object> list = new ArrayList<Object>();
		list.add(m);
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_ZANKETANGBIJI / URL_QUXIAOZANKETANGBIJI: the new count and likers. */
	static void like(Request q, boolean on) {
		Store s = q.store();
		Store.Row a = user(q);
		Store.Row n = s.find("classNotes", "keTangBiJiId", q.param("keTangBiJiId"));
		if (a == null || n == null) {
			fail(q, a == null ? "用户不存在" : "课堂笔记不存在");
			return;
		}
		Store.Row mine = null;
		for (Store.Row l : s.where("classNoteLikes", "keTangBiJiId", n.str("keTangBiJiId"))) {
			mine = l.str("zanYongHuId").equals(a.str("yongHuId")) ? l : mine;
		}
		if (on && mine != null || !on && mine == null) {
			fail(q, on ? "您已经赞过了" : "您还没有赞过");
			return;
		}
		if (on) {
			Store.Row l = new Store.Row();
			l.put("keTangBiJiId", n.str("keTangBiJiId"));
			l.put("zanYongHuId", a.str("yongHuId"));
			l.put("dianZanShiJian", now());
			s.insert("classNoteLikes", "ktbjzId", l);
		} else {
			s.rows("classNoteLikes").remove(mine);
		}
		List<Store.Row> likes = likesOf(s, n.str("keTangBiJiId"));
		q.json(obj("code", "1", "message", on ? "点赞成功" : "已取消赞", "count", String.valueOf(likes.size()),
				"dianZanList", likeList(s, likes)));
	}

	/** URL_KETANGBIJIDIANZANGLIEBIAO: who liked a note, newest first. */
	static void likers(Request q) {
		Store s = q.store();
		if (s.find("classNotes", "keTangBiJiId", q.param("keTangBiJiId")) == null) {
			fail(q, "课堂笔记不存在");
			return;
		}
		q.json(obj("code", "1", "message", "成功", "list", likeList(s, Request.page(likesOf(s, q.param("keTangBiJiId")),
				q.intParam("dangQianYeMa", 1), q.intParam("meiYeShuLiang", 10)))));
	}

	// ---- friends

	/** URL_TIANJIAHAOYOUHUOQUFASONGNEIRONG: the invitation text, with the user's invite code. */
	static void inviteText(Request q) {
		Store.Row a = user(q);
		if (a == null) {
			fail(q, "用户不存在");
			return;
		}
		Store.Row p = parent(q.store(), a);
		q.json(obj("code", "1", "message", "成功", "neiRong", "我是" + p.str("xianShiMing")
				+ "，我在用一小时家长找老师、看课表，邀请你一起来：http://app.example/home/index.html?yaoQingMa=" + a.str("yongHuBianHao")));
	}

	/** URL_SHOUJILIANXIRENLIEBIAO: per number, in order: biaoZhi "2" already a friend (or oneself), "1" a user, "0" not one. */
	static void phoneContacts(Request q) {
		Store s = q.store();
		Store.Row a = user(q);
		if (a == null) {
			fail(q, "用户不存在");
			return;
		}
		List<Object> list = new ArrayList<Object>();
		for (String phone : q.param("shouJiHaoMas").split(",")) {
			if (phone.trim().isEmpty()) {
				continue;
			}
			Store.Row p = person(s, phone);
			p = p != null && phone.trim().equals(p.str("dianHua")) ? p : null;
			String biaoZhi = p == null ? "0"
					: p.str("id").equals(a.str("yongHuId")) || friends(s, a.str("yongHuId"), p.str("id")) ? "2" : "1";
			list.add(obj("shouJiHaoMa", phone.trim(), "biaoZhi", biaoZhi, "yongHuId", p == null ? "" : p.str("id"),
					"yongHuMing", p == null ? "" : p.str("yongHuMing"), "touXiangUrl", p == null ? "" : p.str("touXiangUrl")));
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_YAOQINGSHOUJILIANXIREN: an SMS invite (printed, standing in for the SMS gateway); a user of the app also gets a friend request. */
	static void invitePhone(Request q) {
		Store s = q.store();
		Store.Row a = user(q);
		String phone = q.param("shouJiHaoMa").trim();
		if (a == null) {
			fail(q, "用户不存在");
			return;
		}
		if (!phone.matches("1\\d{10}")) {
			fail(q, "手机号码格式不正确");
			return;
		}
		Store.Row me = parent(s, a), p = person(s, phone);
		if (p != null && p.str("id").equals(me.str("id"))) {
			fail(q, "不能邀请自己");
			return;
		}
		if (p != null && friends(s, me.str("id"), p.str("id"))) {
			fail(q, "对方已经是你的好友");
			return;
		}
		Store.Row invite = new Store.Row();
		invite.put("yongHuId", me.str("id"));
		invite.put("shouJiHaoMa", phone);
		invite.put("yaoQingNeiRong", q.param("yaoQingNeiRong").trim());
		invite.put("shiJian", now());
		s.rows("phoneInvites").add(invite);
		if (p != null) {
			addRequest(s, me, p, q.param("yaoQingNeiRong").trim());
		} else {
			System.out.println("[stub server] SMS to " + phone + ": " + q.param("yaoQingNeiRong").trim());
		}
		ok(q, "邀请已发送");
	}

	private static void addRequest(Store s, Store.Row from, Store.Row to, String neiRong) {
		Store.Row r = null;
		for (Store.Row x : s.where("friendRequests", "shenQingRenId", from.str("id"))) {
			r = x.str("beiShenQingRenId").equals(to.str("id")) && x.str("zhuangTai").equals("0") ? x : r;
		}
		if (r == null) {
			r = new Store.Row();
			r.put("shenQingRenId", from.str("id"));
			r.put("beiShenQingRenId", to.str("id"));
			r.put("zhuangTai", "0");
			r.put("neiRongList", new ArrayList<Object>());
			s.insert("friendRequests", "liaoTianHaoYouShenQingId", r);
		}
		if (!neiRong.isEmpty()) {
			@SuppressWarnings("unchecked")
			List<Object> texts = (List<Object>) r.get("neiRongList");
			texts.add(0, neiRong);
		}
		r.put("shiJian", now());
	}

	/** URL_SHENQINGJIAWEIHAOYOU / shenQingJiaWeiHaoYouByYiJiaJiaoServer: a friend request (each side by id or name). */
	static void request(Request q, String fromKey, String toKey) {
		Store s = q.store();
		Store.Row from = person(s, fromKey), to = person(s, toKey);
		if (from == null || to == null) {
			fail(q, "用户不存在");
		} else if (from.str("id").equals(to.str("id"))) {
			fail(q, "不能添加自己为好友");
		} else if (friends(s, from.str("id"), to.str("id"))) {
			fail(q, "对方已经是你的好友");
		} else {
			addRequest(s, from, to, q.param("neiRong").trim());
			ok(q, "好友请求已发送");
		}
	}

	/** URL_XINDEPENGYOULIEBIAO: the requests the user received, newest first; haoYouBiaoZhi "1" once friends. */
	static void newFriends(Request q) {
		Store s = q.store();
		Store.Row a = user(q);
		if (a == null) {
			fail(q, "用户不存在");
			return;
		}
		List<Store.Row> requests = s.where("friendRequests", "beiShenQingRenId", a.str("yongHuId"));
		requests.sort((x, y) -> y.str("shiJian").compareTo(x.str("shiJian")));
		List<Object> list = new ArrayList<Object>();
		for (Store.Row r : Request.page(requests, q.intParam("dangQianYeMa", 1), q.intParam("meiYeShuLiang", 20))) {
			Store.Row p = person(s, r.str("shenQingRenId"));
			if (p == null) {
				continue;
			}
			List<Object> texts = new ArrayList<Object>();
			for (Object t : (List<?>) r.get("neiRongList")) {
				texts.add(obj("neiRong", String.valueOf(t)));
			}
			list.add(obj("liaoTianHaoYouShenQingId", r.str("liaoTianHaoYouShenQingId"), "haoYouBiaoZhi",
					friends(s, a.str("yongHuId"), p.str("id")) ? "1" : "0", "yongHuId", p.str("id"), "qiTaYongHuMing",
					p.str("yongHuMing"), "huanXinZhangHao", p.str("huanXinZhangHao"), "xianShiMing", p.str("xianShiMing"),
					"touXiangUrl", p.str("touXiangUrl"), "neiRongList", texts));
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_JIESHOUCHENGWEIHAOYOU: the two become friends. */
	static void acceptRequest(Request q) {
		Store s = q.store();
		Store.Row r = s.find("friendRequests", "liaoTianHaoYouShenQingId", q.param("liaoTianHaoYouShenQingId"));
		Store.Row from = r == null ? null : person(s, r.str("shenQingRenId")), to = r == null ? null : person(s, r.str("beiShenQingRenId"));
		if (from == null || to == null) {
			fail(q, "好友申请不存在");
			return;
		}
		befriend(s, from, to);
		r.put("zhuangTai", "1");
		ok(q, "已添加为好友");
	}

	/** URL_SHANCHUHAOYOUSHENQING: the receiver drops a request. */
	static void deleteRequest(Request q) {
		Store s = q.store();
		Store.Row r = s.find("friendRequests", "liaoTianHaoYouShenQingId", q.param("liaoTianHaoYouShenQingId"));
		if (r == null || !r.str("beiShenQingRenId").equals(q.param("yongHuId"))) {
			fail(q, "好友申请不存在");
			return;
		}
		s.rows("friendRequests").remove(r);
		ok(q, "删除成功");
	}

	private static Map<String, Object> card(Store.Row p) {
		Map<String, Object> m = obj("code", "1", "message", "成功", "yongHuId", p.str("id"), "qiTaYongHuMing", p.str("yongHuMing"));
		m.putAll(p.pick("zhenShiXingMing", "xianShiMing", "niCheng", "touXiangUrl", "dianHua", "huanXinZhangHao", "keTangId",
				"changYongDiZhi"));
		m.put("changYongDiZhiWeiDu", p.str("weiDu"));
		m.put("changYongDiZhiJingDu", p.str("jingDu"));
		m.put("laoShiZhuYeFangWenBiaoZhi", "2".equals(p.str("leiXing")) && p.get("teacher") != null ? "1" : "0");
		m.put("keTangZhuYeFangWenBiaoZhi", p.str("keTangId").isEmpty() ? "0" : "1");
		m.put("yunXuBeiTuiJianBiaoZhi", "1");
		return m;
	}

	/** URL_HAOYOUXIANGQING: a person's card by user name; "-3" when there is no such user. */
	static void friendCard(Request q) {
		Store.Row p = person(q.store(), q.param("haoYouYongHuMing"));
		if (p == null) {
			q.json(obj("code", "-3", "message", "用户不存在"));
			return;
		}
		q.json(card(p));
	}

	/** URL_SHANCHUHAOYOU: both stop being friends. */
	static void deleteFriend(Request q) {
		Store s = q.store();
		Store.Row a = user(q), p = person(s, q.param("haoYouYongHuMing"));
		if (a == null || p == null || !friends(s, a.str("yongHuId"), p.str("id"))) {
			fail(q, "对方不是你的好友");
			return;
		}
		for (Iterator<Store.Row> it = s.rows("friends").iterator(); it.hasNext(); ) {
			Store.Row f = it.next();
			String x = f.str("yongHuId"), y = f.str("haoYouYongHuId");
			if (x.equals(a.str("yongHuId")) && y.equals(p.str("id")) || y.equals(a.str("yongHuId")) && x.equals(p.str("id"))) {
				it.remove();
			}
		}
		ok(q, "删除成功");
	}

	private static Map<String, Object> contact(Store s, String viewer, Store.Row p) {
		return obj("haoYouYongHuId", p.str("id"), "xianShiMing", nameFor(s, viewer, p), "touXiangUrl", p.str("touXiangUrl"),
				"huanXinZhangHao", p.str("huanXinZhangHao"));
	}

	/** URL_TONGXUNLULIEBIAO: the user's friends, paged. */
	static void contactBook(Request q) {
		Store s = q.store();
		Store.Row a = user(q);
		if (a == null) {
			fail(q, "用户不存在");
			return;
		}
		List<Object> list = new ArrayList<Object>();
		for (Store.Row p : Request.page(friendsOf(s, a.str("yongHuId")), q.intParam("dangQianYeMa", 1), q.intParam("meiYeShuLiang", 20))) {
			list.add(contact(s, a.str("yongHuId"), p));
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_XUANZELIANXIRENLIEBIAO: the friends one may recommend beiTuiJianRenId to (not them, nor their friends). */
	static void pickContacts(Request q) {
		Store s = q.store();
		Store.Row a = user(q);
		String rec = q.param("beiTuiJianRenId");
		if (a == null) {
			fail(q, "用户不存在");
			return;
		}
		List<Object> list = new ArrayList<Object>();
		for (Store.Row p : friendsOf(s, a.str("yongHuId"))) {
			if (!p.str("id").equals(rec) && !friends(s, p.str("id"), rec)) {
				list.add(contact(s, a.str("yongHuId"), p));
			}
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_BAHAOYOUTUIJIANGEIPENGYOU: recommends a friend to other friends; answers the name cards (NameCardBean). */
	static void recommend(Request q) {
		Store s = q.store();
		Store.Row a = user(q);
		Store.Row rec = person(s, q.param("haoYouYongHuId"));
		if (a == null || rec == null || !friends(s, a.str("yongHuId"), rec.str("id"))) {
			fail(q, "只能推荐你的好友");
			return;
		}
		Store.Row me = parent(s, a);
		List<Store.Row> targets = new ArrayList<Store.Row>();
		for (String id : q.param("tuiJianMuBiaoRenIds").split(",")) {
			Store.Row t = person(s, id);
			if (!id.trim().isEmpty() && (t == null || !friends(s, me.str("id"), t.str("id")))) {
				fail(q, "只能推荐给你的好友");
				return;
			}
			if (t != null && (t.str("id").equals(rec.str("id")) || friends(s, t.str("id"), rec.str("id")))) {
				fail(q, t.str("xianShiMing") + "和" + rec.str("xianShiMing") + "已经是好友了");
				return;
			}
			if (t != null) {
				targets.add(t);
			}
		}
		if (targets.isEmpty()) {
			fail(q, "请选择联系人");
			return;
		}
		List<Object> list = new ArrayList<Object>();
		for (Store.Row t : targets) {
			Store.Row r = new Store.Row();
			r.put("tuiJianRenId", me.str("id"));
			r.put("beiTuiJianRenId", rec.str("id"));
			r.put("tuiJianMuBiaoRenId", t.str("id"));
			r.put("tuiJianLeiXing", "1");
			r.put("zhuangTai", "0");
			r.put("chuangJianShiJian", now());
			s.insert("recommendations", "tuiJianId", r);
			long time = millis(r.str("chuangJianShiJian"));
			list.add(obj("beiTuiJianRenXianShiMing", rec.str("xianShiMing"),
					"extMsg", obj("tuiJianId", r.str("tuiJianId"), "tuiJianLeiXing", "1", "tuiJianRenId", me.str("id"),
							"beiTuiJianRenId", rec.str("id"), "beiTuiJianRenNiCheng", rec.str("niCheng"),
							"beiTuiJianRenZhenShiXingMing", rec.str("zhenShiXingMing"), "beiTuiJianRenXianShiMing", rec.str("xianShiMing"),
							"beiTuiJianRenTouXiangUrl", rec.str("touXiangUrl"), "tuiJianMuBiaoRenId", t.str("id"),
							"tuiJianMuBiaoRenNiCheng", t.str("niCheng"), "tuiJianMuBiaoRenXianShiMing", nameFor(s, me.str("id"), t),
							"tuiJianMuBiaoRenTouXiangUrl", t.str("touXiangUrl"), "huanXinZhangHao", t.str("huanXinZhangHao")),
					"tuiJianEntity", obj("id", r.str("tuiJianId"), "tuiJianRenId", me.str("id"), "beiTuiJianRenId", rec.str("id"),
							"tuiJianMuBiaoRenId", t.str("id"), "tuiJianLeiXing", 1, "chuangJianShiJian", time, "gengXinShiJian", time,
							"btjrShanChuBiaoZhi", 0, "tjmbrShanChuBiaoZhi", 0, "tjrShanChuBiaoZhi", 0, "tjmbrTongYiBiaoZhi", 0,
							"zhuDongTuiJianZhuangTai", 0)));
		}
		q.json(obj("code", "1", "message", "推荐成功", "list", list));
	}

	private static boolean expired(Store.Row r) {
		return !"0".equals(r.str("zhuangTai"))
				|| System.currentTimeMillis() - millis(r.str("chuangJianShiJian")) > RECOMMENDATION_DAYS * 24 * 3600 * 1000;
	}

	/** URL_TUIJIANXIAOXIYONGHUXIANGQING: the card of the person recommended to the user; guoQiZhuangTai "1" once answered or a week old. */
	static void recommendedCard(Request q) {
		Store s = q.store();
		Store.Row r = s.find("recommendations", "tuiJianId", q.param("tuiJianId"));
		Store.Row p = r == null || !r.str("tuiJianMuBiaoRenId").equals(q.param("yongHuId")) ? null : person(s, r.str("beiTuiJianRenId"));
		if (p == null) {
			q.json(obj("code", "-3", "message", "推荐不存在"));
			return;
		}
		Map<String, Object> m = card(p);
		m.put("haoYouBiaoZhi", friends(s, q.param("yongHuId"), p.str("id")) ? "1" : "0");
		m.put("guoQiZhuangTai", expired(r) ? "1" : "0");
		q.json(m);
	}

	/** URL_MUBIAORENJIESHOUTUIJIAN / URL_MUBIAORENHULUETUIJIAN: accepting makes the two friends. */
	static void answerRecommendation(Request q, boolean accept) {
		Store s = q.store();
		Store.Row r = s.find("recommendations", "tuiJianId", q.param("tuiJianId"));
		Store.Row target = r == null ? null : person(s, r.str("tuiJianMuBiaoRenId")), rec = r == null ? null : person(s, r.str("beiTuiJianRenId"));
		if (target == null || rec == null) {
			fail(q, "推荐不存在");
		} else if (expired(r)) {
			fail(q, "推荐已过期");
		} else if (accept) {
			befriend(s, target, rec);
			r.put("zhuangTai", "1");
			ok(q, "已添加为好友");
		} else {
			r.put("zhuangTai", "2");
			ok(q, "已忽略");
		}
	}

	// ---- the 备课 market's profile and posts

	private static Integer integer(String v) {
		try {
			return v.trim().isEmpty() ? null : Integer.valueOf(v.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** huoQuJiaZhangAndJiaoShiXiangQing: a market user for the viewer (market ids); pengYouBiaoZhi "0" friend, "1" not, "2" oneself. */
	static void marketProfile(Request q) {
		Store s = q.store();
		Store.Row p = person(s, q.param("beiYongHuId")), viewer = person(s, q.param("yongHuId"));
		if (p == null) {
			fail(q, "用户不存在");
			return;
		}
		String flag = viewer == null ? "1" : viewer.str("id").equals(p.str("id")) ? "2"
				: friends(s, viewer.str("id"), p.str("id")) || s.where("directoryFriends", "yongHuMing", viewer.str("yongHuMing")).stream()
						.anyMatch(f -> f.str("haoYouYongHuMing").equals(p.str("yongHuMing"))) ? "0" : "1";
		Store.Row f = viewer == null ? null : friendRow(s, viewer.str("id"), p.str("id"));
		String marketId = p.str("ruankoId").isEmpty() ? p.str("id") : p.str("ruankoId");
		long won = 0, bids = 0;
		for (Store.Row b : s.where("studyBids", "jingBiaoRenId", marketId)) {
			bids++;
			won += b.num("zhongBiaoBiaoZhi") == 1 ? 1 : 0;
		}
		Store.Row t = p.get("teacher") instanceof Store.Row ? (Store.Row) p.get("teacher") : new Store.Row();
		Map<String, Object> u = obj("yongHuId", q.param("beiYongHuId").trim(), "yongHuMing", p.str("huanXinZhangHao"),
				"niCheng", p.str("niCheng"), "touXiang", p.str("touXiangUrl"), "xianShiMing", p.str("xianShiMing"),
				"beiZhuMing", f == null ? "" : f.str("beiZhuMing"), "pengYouBiaoZhi", flag, "leiXing", integer(p.str("leiXing")),
				"faBuZiYuanShu", s.where("studyMarket", "chuangJianZheId", marketId).size(),
				"huoQuZiYuanShu", s.where("resources", "yongHuId", marketId).size(), "xiaoQu", "",
				"xingBie", integer(p.str("xingBie")), "xueDuan", integer(t.str("shanChangXueDuan")), "xueKe", integer(t.str("shanChangXueKe")),
				"jiaoLing", integer(t.str("jiaoLing")), "zhongBiaoLv", bids == 0 ? null : (int) (won * 100 / bids));
		List<Object> list = new ArrayList<Object>();
		list.add(u);
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** huoQuGeRenDongTai: what a market user (beiYongHuId) put on the market, newest first, with its year. */
	static void marketPosts(Request q) {
		Store s = q.store();
		List<Store.Row> posts = new ArrayList<Store.Row>();
		for (Store.Row r : s.where("studyMarket", "chuangJianZheId", q.param("beiYongHuId"))) {
			if (r.num("shiFouXiaJia") == 0) {
				posts.add(r);
			}
		}
		posts.sort((x, y) -> y.str("chuangJianShiJian").compareTo(x.str("chuangJianShiJian")));
		List<Object> list = new ArrayList<Object>();
		for (Store.Row r : Request.page(posts, q.intParam("dangQianYeMa", 1), q.intParam("meiYeShuLiang", 10))) {
			Map<String, Object> m = r.pick("shiChangZiYuanId", "ziYuanBiaoTi", "ziYuanMiaoShu", "ziYuanLeiXing", "zanShu",
					"pingLunShu", "xiaZaiShu", "chuangJianShiJian");
			m.put("year", r.str("chuangJianShiJian").length() >= 4 ? r.str("chuangJianShiJian").substring(0, 4) : "");
			list.add(m);
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	// ---- study minutes, live-scene posts

	/** XUEXIZIYUAN_SHICHANG_TONGJI (type 1, yongHuId, onLineStudyTime): adds the minutes to the default child's online study, code "0". */
	static void studyMinutes(Request q) {
		Store s = q.store();
		Store.Row a = user(q);
		int minutes = q.intParam("onLineStudyTime", 0);
		if (a == null || !"1".equals(q.param("type")) || minutes <= 0) {
			fail(q, a == null ? "用户不存在" : "参数错误");
			return;
		}
		Store.Row child = null;
		for (Store.Row c : s.where("children", "jiaZhangId", a.str("yongHuId"))) {
			child = child == null || c.str("moRen").equals("1") ? c : child;
		}
		if (child == null) {
			fail(q, "请先添加孩子");
			return;
		}
		Store.Row t = s.find("studyTime", "haiZiId", child.str("haiZiId"));
		if (t == null) {
			t = new Store.Row();
			t.put("haiZiId", child.str("haiZiId"));
			t.put("xianXiaKeShi", 0L);
			s.rows("studyTime").add(t);
		}
		t.put("onlineStudyTime", t.num("onlineStudyTime") + minutes);
		q.json(obj("code", "0", "message", "成功"));
	}

	/** HUOQUSHIJINGFENXIANG_URL: a class's live-scene photo posts, newest first, code 0. */
	static void sceneryShares(Request q) {
		List<Store.Row> posts = new ArrayList<Store.Row>();
		for (Store.Row r : q.store().where("sceneryShares", "classesId", q.param("classesId"))) {
			if (r.str("oid").equals(q.param("oid"))) {
				posts.add(r);
			}
		}
		posts.sort((x, y) -> y.str("createTime").compareTo(x.str("createTime")));
		List<Object> list = new ArrayList<Object>();
		for (Store.Row r : Request.page(posts, q.intParam("pageNo", 1), q.intParam("pageSize", 10))) {
			List<Object> photos = new ArrayList<Object>();
			for (Object u : (List<?>) r.get("photos")) {
				photos.add(obj("photoUrl", String.valueOf(u)));
			}
			list.add(obj("name", r.str("name"), "avatar", r.str("avatar"), "content", r.str("content"),
					"createTime2", millis(r.str("createTime")), "m", obj("tsp", photos)));
		}
		q.json(obj("code", 0, "msg", "成功", "data", obj("tsList", list)));
	}
}
