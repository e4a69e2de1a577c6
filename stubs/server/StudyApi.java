/*
 * Part of the stand-in for the app's servers (see StubServer): the endpoints of study resources,
 * exam papers, rewards and scanning. The market ("备课", BaseUrl_BK) knows users by their market id
 * (accounts.ruankoId). Tables (seed-study.json): studyDictionary, studyResources (my resources, with
 * their answers, marks and send records), studyTags, studyPapers (questions by ziYuanId), studyMarket
 * and studyComments (resources on sale), studyUsers, studyGroups and directoryFriends (who one sends
 * to), studyRewards / studyBids, voucherCodes, rechargeCards, resourceFolders / folderFiles (the
 * knowledge-resource folders); made at run time: studyTokens, folderTokens, tvLogins. Wallets are
 * seed.json's "wallets"; a redeemed code's voucher (keTangDaiJinQuan) is held in yongHuDaiJinQuan (seed-home.json).
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Request.obj;

final class StudyApi {

	private static final String MK = StubServer.MARKET;

	private StudyApi() {
	}

	static void routes(StubServer.Routes r) {
		r.on(MK + "oneHour/v1.0/huoQuBeiKeZiDianBiaoZiYuanOfOneHour", StudyApi::dictionary);
		// my resources, their tags, details and sending
		r.on(MK + "oneHour/v1.0/huoQuXueXiZiYuanLieBiao", StudyApi::studyList);
		r.on(MK + "appHuoQuWoDeZiYuanLieBiao", StudyApi::myList);
		r.on(MK + "shanChuZiYuan", StudyApi::delete);
		r.on(MK + "huoQuQoDeBiaoQian", StudyApi::tags);
		r.on(MK + "tianJiaBiaoQian", StudyApi::addTag);
		r.on(MK + "shanChuWoDeBiaoQian", StudyApi::deleteTag);
		r.on(MK + "ziYuanFangRuBiaoQian", StudyApi::tagResources);
		r.on(MK + "huoQuWoDeJiaoAnZiYuanXiangQingChuLiH5App", StudyApi::detail);
		r.on(MK + "huoQuWoDeJiaoAnZiYuanXiangQingTwo", StudyApi::detail);
		r.on(MK + "huoQuWoDeShiTiZiYuanXiangQing", StudyApi::detail);
		r.on(MK + "huoQuWoDeShiPingZiYuanXiangQing", StudyApi::video);
		r.on(MK + "huoQuXueXiDanXiangQingChuLiH5App", StudyApi::studySheet);
		r.on(MK + "huoQuXueXiDanMuLuFuJianXiangQing", StudyApi::attachmentVideo);
		r.on(MK + "huoQuXueXiDanMuLuFuJianXiangQingChuLiH5App", StudyApi::attachmentDoc);
		r.on(MK + "woDeZiYuanYiDuJiLu", q -> readers(q, true));
		r.on(MK + "woDeZiYuanWeiDuJiLu", q -> readers(q, false));
		r.on(MK + "huoQuToken", StudyApi::token);
		r.on(MK + "huoQuQunLieBiao", StudyApi::groups);
		r.on(StubServer.APP + "centerDirectoryService/huoQuHaoYouLieBiao", StudyApi::directoryFriends);
		r.on(MK + "oneHour/v1.0/oneHourFaSongWoDeZiYuan", StudyApi::send);
		r.on(MK + "appFaSongWoDeZiYuanByYongHuMings", StudyApi::send);
		r.on(MK + "appFaSongWoDeZiYuan", StudyApi::send);
		// papers
		r.on(MK + "huoQuShiJuanQuZuoDaNew", StudyApi::paper);
		r.on(MK + "huoQuWoDeShiJuanZiYuanDaiPiYueXiangQing", StudyApi::paper);
		r.on(MK + "baoCunShiJuanZuoDaMeiWenJianNew", StudyApi::saveAnswers);
		r.on(MK + "baoCunShiJuanZuoDaYouWenJianNew", StudyApi::saveAnswers);
		r.on(MK + "shiJuanPiGaiWanChengNew", StudyApi::mark);
		r.on(MK + "shiJuanPiGaiWanChengFileNew", StudyApi::mark);
		r.on(MK + "qingKongZuoDaYuPiGai", StudyApi::clear);
		r.on(MK + "huoQuShiJuanFaSongRen", StudyApi::sender);
		r.on(MK + "fenXiangCePingBaoGao", StudyApi::report);
		// the market
		r.on(MK + "huoQuShiChangZiYuanXiangQing", StudyApi::marketDetail);
		r.on(MK + "saoMaHuoQuZiYuanXiangQing", StudyApi::scannedDetail);
		r.on(MK + "huoQuShiChangZiYuan", StudyApi::acquire);
		r.on(MK + "fenXiangShiChangZiYuan", StudyApi::acquireByShare);
		r.on(MK + "zanShiChangZiYuan", StudyApi::like);
		r.on(MK + "huoQuShiChangZiYuanZanLieBiao", StudyApi::likes);
		r.on(MK + "huoQuShiChangZiYuanPingLunLieBiao", StudyApi::comments);
		r.on(MK + "ziYuanXiaJia", StudyApi::delist);
		r.on(MK + "gengXinWoDeZiYuan", StudyApi::update);
		// rewards
		r.on(MK + "faBuYueJuanXuanShang", q -> publishReward(q, 8));
		r.on(MK + "faBuZiYuanXuanShang", q -> publishReward(q, 0));
		r.on(MK + "faBuXuanShangYuEZhiFuNew", StudyApi::payReward);
		r.on(MK + "huoQuYueJuanXuanShangXiangQing", StudyApi::reward);
		r.on(MK + "huoQuZiYuanXuanShangXiangQing", StudyApi::reward);
		r.on(MK + "zhongBiaoNew", StudyApi::award);
		r.on(MK + "quXiaoXuanShangNew", StudyApi::cancelReward);
		r.on(MK + "yueJuanXuanShangCheBiao", StudyApi::withdrawBid);
		r.on(MK + "ziYuanXuanShangCheBiao", StudyApi::withdrawBid);
		r.on(MK + "yueJuanXuanShangShiFouGuoQi", StudyApi::rewardExpired);
		// scanning
		r.on(MK + "shouJiSaoMiaoErWeiMa", StudyApi::tvScanned);
		r.on(MK + "shouJiTongYiDengLuHuoQuXiao", StudyApi::tvConfirm);
		r.on(StubServer.GATEWAY + "huoDeDaiJinQuanV2", StudyApi::redeemVoucher);
		r.on(StubServer.GATEWAY + "yongHuSaoMaJiHuoTalretixChongZhiKa", StudyApi::rechargeCard);
		// resource folders (knowresource)
		r.on(StubServer.KNOW + "know_resource_android!login.action", StudyApi::folderLogin);
		r.on(StubServer.KNOW + "know_resource_api!loadMyResource.action", StudyApi::folder);
		r.on(StubServer.KNOW + "know_resource_android!newFile.action", StudyApi::newFolder);
		r.on(StubServer.KNOW + "know_resource_android!folderToRename.action", q -> rename(q, "resourceFolders", "name"));
		r.on(StubServer.KNOW + "know_resource_android!fileToRename.action", q -> rename(q, "folderFiles", "resourceName"));
		r.on(StubServer.KNOW + "know_resource_android!deleteFiles.action", StudyApi::deleteFolderItem);
		r.on(StubServer.KNOW + "know_resource_api!moveResourceDirectory.action", StudyApi::moveFolder);
		r.on(StubServer.KNOW + "know_resource_android!toMoveFiles.action", StudyApi::moveFile);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static boolean isNumber(String s) {
		return s.matches("-?\\d+(\\.\\d+)?");
	}

	/** huoQuBeiKeZiDianBiaoZiYuanOfOneHour: the resource dictionary (types, stages, grades, subjects, rewards, prices). */
	static void dictionary(Request q) {
		q.json(obj("code", "1", "message", "成功", "list", q.store().rows("studyDictionary")));
	}

	/** The resource row of this id owned by this market user, else null. */
	static Store.Row resource(Store s, String id, String yongHuId) {
		Store.Row r = s.find("studyResources", "woDeZiYuanId", id);
		return r != null && (yongHuId == null || r.str("yongHuId").equals(yongHuId)) ? r : null;
	}

	/** A list row of MyResc. */
	static Map<String, Object> listItem(Store.Row r) {
		Map<String, Object> m = r.pick("woDeZiYuanId", "shiChangZiYuanId", "ziYuanBiaoTi", "miaoShu", "ziYuanLaiYuan",
				"fenXiangHaoYouName", "chuangJianShiJian", "tuoZhanMing", "shiJuanZuoDaRenName", "shiJuanZuoDaShiJian",
				"shiJuanPiYueRenName", "shiJuanPiYueShiJian");
		numbers(m, r, "ziYuanLeiXing", "xueDuan", "nianJi", "xueKe", "laiYuanBiaoZhi", "shiJuanDaTiZhuangTai");
		m.put("xueShengXingMings", r.get("xueShengXingMings") == null ? new ArrayList<Object>() : r.get("xueShengXingMings"));
		m.put("shiYongRenId", r.str("faSongZheYongHuId"));
		if (!r.str("ziYuanTuPianUrl").isEmpty()) {
			m.put("ziYuanTuPianUrl", r.str("ziYuanTuPianUrl"));
		}
		return m;
	}

	/** Puts these keys of r into m as numbers (0 when absent), as the beans' int fields need. */
	static void numbers(Map<String, Object> m, Store.Row r, String... keys) {
		for (String k : keys) {
			m.put(k, r.num(k));
		}
	}

	/** Newest first. */
	static void newestFirst(List<Store.Row> rows) {
		rows.sort(Comparator.comparing((Store.Row r) -> r.str("chuangJianShiJian")).reversed());
	}

	/** Whether the dictionary has this stage (the lists send 6, a stage it lacks, meaning all). */
	static boolean knownStage(Store s, String xueDuan) {
		for (Store.Row d : s.rows("studyDictionary")) {
			for (Object e : (List<?>) d.get("xueDuanLeiXingList")) {
				if (((Store.Row) e).str("xueDuanLeiXingValue").equals(xueDuan.trim())) {
					return true;
				}
			}
		}
		return false;
	}

	/** A filter parameter matches when absent, "0" or equal to the row's value. */
	static boolean matches(Request q, String param, Store.Row r, String key) {
		String v = q.param(param).trim();
		return v.isEmpty() || v.equals("0") || r.str(key).equals(v);
	}

	static boolean hasTag(Store.Row r, String tagId) {
		Object ids = r.get("biaoQianIds");
		return ids instanceof List && ((List<?>) ids).contains(tagId);
	}

	/** URL_GETXUEXIZIYUAN (GET): the learning resources of yongHuId, filtered by subject, source, type and tag, paged. */
	static void studyList(Request q) {
		Store s = q.store();
		List<Store.Row> rows = new ArrayList<Store.Row>();
		boolean knownStage = knownStage(s, q.param("xueDuan"));
		for (Store.Row r : s.where("studyResources", "yongHuId", q.param("yongHuId"))) {
			String tag = q.param("biaoQianId").trim();
			if (matches(q, "xueKe", r, "xueKe") && matches(q, "ziYuanLaiYuan", r, "ziYuanLaiYuan")
					&& matches(q, "ziYuanLeiXing", r, "ziYuanLeiXing") && (tag.isEmpty() || hasTag(r, tag))
					&& (!knownStage || r.str("xueDuan").equals(q.param("xueDuan")))) {
				rows.add(r);
			}
		}
		newestFirst(rows);
		List<Object> list = new ArrayList<Object>();
		for (Store.Row r : Request.page(rows, q.intParam("dangQianYeMa", 1), q.intParam("meiYeShuLiang", 10))) {
			list.add(listItem(r));
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** appHuoQuWoDeZiYuanLieBiao: my resources (我的资源圈) by keyword, source, stage, grade, subject, type and tags, paged. */
	static void myList(Request q) {
		List<Store.Row> rows = new ArrayList<Store.Row>();
		String key = q.param("guanJianZi").trim();
		List<String> tags = q.param("biaoQianIds").trim().isEmpty() ? new ArrayList<String>()
				: Arrays.asList(q.param("biaoQianIds").trim().split(","));
		for (Store.Row r : q.store().where("studyResources", "yongHuId", q.param("yongHuId"))) {
			boolean tagged = tags.isEmpty();
			for (String t : tags) {
				tagged |= hasTag(r, t.trim());
			}
			boolean stage = !knownStage(q.store(), q.param("xueDuan")) || r.str("xueDuan").equals(q.param("xueDuan"));
			if ((key.isEmpty() || r.str("ziYuanBiaoTi").contains(key)) && tagged && stage
					&& matchesOrAll(q, "ziYuanLaiYuan", r, "laiYuanBiaoZhi") && matchesOrAll(q, "nianJi", r, "nianJi")
					&& matchesOrAll(q, "xueKe", r, "xueKe") && matchesOrAll(q, "leiXing", r, "ziYuanLeiXing")) {
				rows.add(r);
			}
		}
		newestFirst(rows);
		List<Object> list = new ArrayList<Object>();
		for (Store.Row r : Request.page(rows, q.intParam("dangQianYeMa", 1), q.intParam("meiYeShuLiang", 10))) {
			list.add(listItem(r));
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** Like matches, but "null" and "-1" also mean all (the 我的资源圈 filters send those). */
	static boolean matchesOrAll(Request q, String param, Store.Row r, String key) {
		String v = q.param(param).trim();
		return v.isEmpty() || v.equals("null") || v.equals("-1") || r.str(key).equals(v);
	}

	/** deleteMyResc: woDeZiYuanIdHeLeiXings "id/type[,id/type…]" of yongHuId; all must be the user's. */
	static void delete(Request q) {
		Store s = q.store();
		List<Store.Row> gone = new ArrayList<Store.Row>();
		for (String pair : q.param("woDeZiYuanIdHeLeiXings").split(",")) {
			String[] p = pair.trim().split("/");
			Store.Row r = resource(s, p[0], q.param("yongHuId"));
			if (r == null || (p.length > 1 && !r.str("ziYuanLeiXing").equals(p[1]))) {
				q.json(obj("code", "-1", "message", "资源不存在"));
				return;
			}
			gone.add(r);
		}
		s.rows("studyResources").removeAll(gone);
		q.json(obj("code", "1", "message", "删除成功"));
	}

	/** getMyTag: the tags of yongHuId. */
	static void tags(Request q) {
		List<Object> list = new ArrayList<Object>();
		for (Store.Row t : q.store().where("studyTags", "yongHuId", q.param("yongHuId"))) {
			list.add(t.pick("biaoQianId", "biaoQianMing"));
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** addTag: a new tag biaoQianMing for yongHuId; "-1" when the user already has it. */
	static void addTag(Request q) {
		String name = q.param("biaoQianMing");
		for (Store.Row t : q.store().where("studyTags", "yongHuId", q.param("yongHuId"))) {
			if (t.str("biaoQianMing").equals(name)) {
				q.json(obj("code", "-1", "message", "标签已存在"));
				return;
			}
		}
		Store.Row t = new Store.Row();
		t.put("yongHuId", q.param("yongHuId"));
		t.put("biaoQianMing", name);
		q.store().insert("studyTags", "biaoQianId", t);
		q.json(obj("code", "1", "message", "添加成功", "biaoQianId", t.str("biaoQianId")));
	}

	/** delMyTag / SHANCHUWODEBIAOQIAN_URL: removes the tag and takes it off every resource. */
	static void deleteTag(Request q) {
		Store s = q.store();
		Store.Row t = s.find("studyTags", "biaoQianId", q.param("biaoQianId"));
		if (t == null) {
			q.json(obj("code", "-1", "message", "标签不存在"));
			return;
		}
		s.rows("studyTags").remove(t);
		for (Store.Row r : s.rows("studyResources")) {
			if (r.get("biaoQianIds") instanceof List) {
				((List<?>) r.get("biaoQianIds")).remove(t.str("biaoQianId"));
			}
		}
		q.json(obj("code", "1", "message", "删除成功"));
	}

	/** putTagsForResource: puts the tags biaoQianIds (comma list) on the resources woDeZiYuanIds of yongHuId. */
	static void tagResources(Request q) {
		Store s = q.store();
		List<Store.Row> res = new ArrayList<Store.Row>();
		for (String id : q.param("woDeZiYuanIds").split(",")) {
			Store.Row r = resource(s, id.trim(), q.param("yongHuId"));
			if (r == null) {
				q.json(obj("code", "-1", "message", "资源不存在"));
				return;
			}
			res.add(r);
		}
		List<String> tagIds = new ArrayList<String>();
		for (String id : q.param("biaoQianIds").split(",")) {
			Store.Row t = s.find("studyTags", "biaoQianId", id.trim());
			if (t == null || !t.str("yongHuId").equals(q.param("yongHuId"))) {
				q.json(obj("code", "-1", "message", "标签不存在"));
				return;
			}
			tagIds.add(t.str("biaoQianId"));
		}
		for (Store.Row r : res) {
			List<Object> ids = r.get("biaoQianIds") instanceof List ? new ArrayList<Object>((List<?>) r.get("biaoQianIds"))
					: new ArrayList<Object>();
			for (String id : tagIds) {
				if (!ids.contains(id)) {
					ids.add(id);
				}
			}
			r.put("biaoQianIds", ids);
		}
		q.json(obj("code", "1", "message", "添加成功"));
	}

	/** The detail of one of my resources (ResourceDetailfoJiaoAnInfo / ResourceDetailResultBean.ListBean). */
	static Map<String, Object> info(Store s, Store.Row r) {
		Map<String, Object> m = r.pick("woDeZiYuanId", "ziYuanId", "miaoShu", "url", "tuoZhanMing", "baiDuYunDocId",
				"zhiShiDianMingChengs", "chuangJianShiJian", "shiTiNeiRong");
		numbers(m, r, "baiDuYunDocPageCount", "xueDuan", "nianJi", "xueKe", "liuLanRenShu", "faSongRenShu", "shiFouXiaJia");
		m.put("biaoTi", r.str("ziYuanBiaoTi"));
		m.put("leiXing", r.get("ziYuanLeiXing"));
		m.put("ziYuanTuPian", r.str("ziYuanTuPianUrl"));
		m.put("ziYuanLaiYuan", r.num("laiYuanBiaoZhi") == 0 ? "原创" : "获取");
		m.put("shiFouZipH5BiaoZhi", r.num("shiFouZipH5BiaoZhi"));
		m.put("host", r.str("baiDuYunDocId").isEmpty() ? "" : "doc.bj.baidubce.com");
		m.put("token", r.str("baiDuYunDocId").isEmpty() ? "" : "dt-" + r.str("baiDuYunDocId"));
		List<Object> tags = new ArrayList<Object>();
		if (r.get("biaoQianIds") instanceof List) {
			for (Object id : (List<?>) r.get("biaoQianIds")) {
				Store.Row t = s.find("studyTags", "biaoQianId", String.valueOf(id));
				if (t != null) {
					tags.add(obj("biaoQianId", t.str("biaoQianId"), "biaoQianMingCheng", t.str("biaoQianMing")));
				}
			}
		}
		m.put("suoShuBiaoQianList", tags);
		return m;
	}

	/** The answer with list[0] = info, the market id and whether the market copy is newer. */
	static Map<String, Object> detailAnswer(Store s, Store.Row r) {
		List<Object> list = new ArrayList<Object>();
		list.add(info(s, r));
		return obj("code", "1", "message", "成功", "list", list, "shiChangZiYuanId", r.str("shiChangZiYuanId"),
				"shiFouXuYaoGengXin", r.str("shiFouXuYaoGengXin").isEmpty() ? "0" : r.str("shiFouXuYaoGengXin"),
				"haoYouYiDuJiLuList", readRecords(s, r, true));
	}

	/** The resource a detail request names: woDeZiYuanId, else ziYuanId (a 五分支 resource); the reader counts as a visit. */
	static Store.Row requested(Request q) {
		Store s = q.store();
		Store.Row r = q.param("woDeZiYuanId").isEmpty() ? s.find("studyResources", "ziYuanId", q.param("ziYuanId"))
				: s.find("studyResources", "woDeZiYuanId", q.param("woDeZiYuanId"));
		if (r == null) {
			q.json(obj("code", "-1", "message", "资源不存在"));
		}
		return r;
	}

	/** huoQuWoDeJiaoAnZiYuanXiangQingChuLiH5App / …Two: a lesson plan, courseware or video. */
	static void detail(Request q) {
		Store.Row r = requested(q);
		if (r != null) {
			q.json(detailAnswer(q.store(), r));
		}
	}

	/** getMyVideo: the playable address of a video resource (ShowResource list[0].url[0].segment[0].url). */
	static void video(Request q) {
		Store.Row r = resource(q.store(), q.param("woDeZiYuanId"), q.param("yongHuId"));
		if (r == null || r.str("shiPinUrl").isEmpty()) {
			q.json(obj("code", "1", "message", "资源不存在", "list", new ArrayList<Object>()));
			return;
		}
		Map<String, Object> item = r.pick("woDeZiYuanId", "tuoZhanMing", "miaoShu", "chuangJianShiJian");
		item.put("biaoTi", r.str("ziYuanBiaoTi"));
		item.put("leiXing", r.get("ziYuanLeiXing"));
		item.put("url", urls(r.str("shiPinUrl")));
		List<Object> list = new ArrayList<Object>();
		list.add(item);
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** [{type, url, segment:[{type, url}]}] as the video beans read it. */
	static List<Object> urls(String url) {
		List<Object> seg = new ArrayList<Object>();
		seg.add(obj("type", "mp4", "url", url, "index", 0));
		List<Object> urls = new ArrayList<Object>();
		urls.add(obj("type", "mp4", "url", url, "segment", seg));
		return urls;
	}

	/** LOGIN_URL_5 (resource folders): userName + password -> userId (market id), token, role 2 (parent). */
	static void folderLogin(Request q) {
		Store s = q.store();
		Store.Row a = s.find("accounts", "dianHua", q.param("userName").trim());
		if (a == null || !a.str("miMa").equals(q.param("password"))) {
			q.json(obj("code", "-1", "message", "用户名或密码错误"));
			return;
		}
		String token = "tk" + s.digits(16);
		Store.Row t = new Store.Row();
		t.put("token", token);
		t.put("userId", a.str("ruankoId"));
		s.rows("folderTokens").add(t);
		q.json(obj("code", "1", "userId", a.str("ruankoId"), "token", token, "role", 2));
	}

	/** The market user of this id (studyUsers), or an empty row. */
	static Store.Row user(Store s, String id) {
		Store.Row u = s.find("studyUsers", "yongHuId", id);
		return u == null ? new Store.Row() : u;
	}

	/**
	 * The market user of this name or chat account (XuanZeContactsActivity names friends by their chat account); a
	 * person only the gateway knows (FriendApi.person) is the market user of their market id (ruankoId, else their id).
	 */
	static Store.Row userByName(Store s, String name) {
		Store.Row u = s.find("studyUsers", "yongHuMing", name);
		u = u != null ? u : s.find("studyUsers", "huanXinId", name);
		Store.Row p = u != null ? null : FriendApi.person(s, name);
		if (p == null) {
			return u;
		}
		String id = p.str("ruankoId").isEmpty() ? p.str("id") : p.str("ruankoId");
		u = s.find("studyUsers", "yongHuId", id);
		if (u == null) {
			u = new Store.Row();
			u.putAll(p.pick("yongHuMing", "niCheng", "touXiangUrl", "dianHua"));
			u.put("yongHuId", id);
			u.put("huanXinId", p.str("huanXinZhangHao"));
		}
		return u;
	}

	/** Notes that a receiver opened a copy: the sender's record of it gets the time, once. */
	static void noteRead(Store s, Store.Row copy) {
		Store.Row original = s.find("studyResources", "woDeZiYuanId", copy.str("yuanWoDeZiYuanId"));
		if (original == null || !(original.get("faSongJiLu") instanceof List)) {
			return;
		}
		for (Object o : (List<?>) original.get("faSongJiLu")) {
			Store.Row rec = (Store.Row) o;
			if (rec.str("yongHuId").equals(copy.str("yongHuId")) && rec.str("yueDuShiJian").isEmpty()) {
				rec.put("yueDuShiJian", now());
				original.put("liuLanRenShu", original.num("liuLanRenShu") + 1);
			}
		}
	}

	/** huoQuXueXiDanXiangQingChuLiH5App: a study sheet with its tags and chapters (muLu, each with fuJian). */
	static void studySheet(Request q) {
		Store s = q.store();
		Store.Row r = requested(q);
		if (r == null) {
			return;
		}
		noteRead(s, r);
		Map<String, Object> m = r.pick("shiChangZiYuanId", "miaoShu", "chuangJianShiJian");
		numbers(m, r, "xueDuan", "nianJi", "xueKe", "faSongRenShu", "shiFouXiaJia");
		m.put("biaoTi", r.str("ziYuanBiaoTi"));
		m.put("leiXing", r.get("ziYuanLeiXing"));
		m.put("laiYuan", r.num("laiYuanBiaoZhi") == 0 ? "原创" : "获取");
		m.put("yueDuRenShu", r.num("liuLanRenShu"));
		m.put("shiFouXuYaoGengXin", r.num("shiFouXuYaoGengXin"));
		List<Object> tags = new ArrayList<Object>();
		for (Object t : (List<?>) info(s, r).get("suoShuBiaoQianList")) {
			Map<?, ?> tag = (Map<?, ?>) t;
			tags.add(obj("biaoQianId", tag.get("biaoQianId"), "mingCheng", tag.get("biaoQianMingCheng")));
		}
		m.put("biaoQian", tags);
		m.put("muLu", r.get("muLu") == null ? new ArrayList<Object>() : r.get("muLu"));
		List<Object> list = new ArrayList<Object>();
		list.add(m);
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** The study-sheet attachment of this id, or null. */
	static Store.Row attachment(Store s, String id) {
		for (Store.Row r : s.rows("studyResources")) {
			if (r.get("muLu") instanceof List) {
				for (Object m : (List<?>) r.get("muLu")) {
					for (Object f : (List<?>) ((Store.Row) m).get("fuJian")) {
						if (((Store.Row) f).str("fuJianId").equals(id)) {
							return (Store.Row) f;
						}
					}
				}
			}
		}
		return null;
	}

	/** huoQuXueXiDanMuLuFuJianXiangQing: a video attachment's address (list[0].url[0].segment[0].url). */
	static void attachmentVideo(Request q) {
		Store.Row f = attachment(q.store(), q.param("xueXiDanMuLuFuJianId"));
		List<Object> list = new ArrayList<Object>();
		if (f != null && !f.str("shiPinLuJing").isEmpty()) {
			list.add(obj("biaoTi", f.str("biaoTi"), "url", urls(f.str("shiPinLuJing"))));
		}
		q.json(obj("code", "1", "message", list.isEmpty() ? "资源不存在" : "成功", "list", list));
	}

	/** huoQuXueXiDanMuLuFuJianXiangQingChuLiH5App: a document attachment for the Baidu viewer. */
	static void attachmentDoc(Request q) {
		Store.Row f = attachment(q.store(), q.param("xueXiDanMuLuFuJianId"));
		if (f == null || f.str("baiDuYunDocId").isEmpty()) {
			q.json(obj("code", "-1", "message", "文件不存在"));
			return;
		}
		List<Object> list = new ArrayList<Object>();
		list.add(obj("biaoTi", f.str("biaoTi"), "tuoZhanMing", f.str("tuoZhanMing"), "baiDuYunDocId", f.str("baiDuYunDocId"),
				"baiDuYunDocPageCount", f.num("baiDuYunDocPageCount"), "host", "doc.bj.baidubce.com",
				"token", "dt-" + f.str("baiDuYunDocId")));
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** The people I sent resource r to who have (read) or have not opened it, with when. */
	static List<Object> readRecords(Store s, Store.Row r, boolean read) {
		List<Object> all = new ArrayList<Object>();
		if (r.get("faSongJiLu") instanceof List) {
			for (Object o : (List<?>) r.get("faSongJiLu")) {
				Store.Row rec = (Store.Row) o;
				if (rec.str("yueDuShiJian").isEmpty() != read) {
					Store.Row u = user(s, rec.str("yongHuId"));
					all.add(obj("yongHuId", rec.str("yongHuId"), "niCheng", u.str("niCheng"), "touXiangUrl",
							u.str("touXiangUrl"), "yueDuShiJian", rec.str("yueDuShiJian")));
				}
			}
		}
		return all;
	}

	/** woDeZiYuanYiDuJiLu / WeiDuJiLu: who of those I sent the resource to has (not) opened it, paged. */
	static void readers(Request q, boolean read) {
		Store.Row r = resource(q.store(), q.param("woDeZiYuanId"), q.param("yongHuId"));
		if (r == null) {
			q.json(obj("code", "-1", "message", "资源不存在"));
			return;
		}
		q.json(obj("code", "1", "message", "成功", "list",
				Request.page(readRecords(q.store(), r, read), q.intParam("dangQianYeMa", 1), q.intParam("meiYeShuLiang", 20))));
	}

	// ---------- papers ----------

	/** The stored answer of a question, or null. */
	static Store.Row answer(Store.Row r, String exerciseId) {
		Object zuoDa = r.get("zuoDa");
		return zuoDa instanceof Store.Row ? (Store.Row) ((Store.Row) zuoDa).get(exerciseId) : null;
	}

	static Store.Row paperOf(Store s, Store.Row r) {
		return s.find("studyPapers", "shiJuanId", r.str("ziYuanId"));
	}

	static List<Store.Row> questions(Store.Row paper) {
		List<Store.Row> all = new ArrayList<Store.Row>();
		for (Object b : (List<?>) paper.get("blocks")) {
			for (Object x : (List<?>) ((Store.Row) b).get("questions")) {
				all.add((Store.Row) x);
			}
		}
		return all;
	}

	/** One question as ResourceDetailfoJiaoAnResult.parseObject reads it, with the answer and marks of r. */
	static Map<String, Object> question(Store.Row x, Store.Row r) {
		Map<String, Object> m = x.pick("exerciseId", "type", "typeName", "score", "content", "answers", "explain");
		m.put("shiFouYouZiTi", "0");
		m.put("keywords", "");
		m.put("knowseriesnames", "");
		Store.Row a = answer(r, x.str("exerciseId"));
		Map<String, Object> sub = obj("displayOrder", 0, "subScore", x.get("score"), "answer", x.str("answers"),
				"totalnum", x.num("totalnum"), "subType", x.get("type"));
		if (a != null) {
			m.put("shiFouZuoDa", 1);
			m.put("shiTiZuoDaNeiRong", a.str("ziTiZuoDaNeiRong"));
			m.put("shiTiZuoDaTuPian", a.str("ziTiZuoDaTuPian"));
			m.put("shiTiDeFen", a.get("ziTiDeFen"));
			m.put("shiTiPiYueNeiRong", a.str("ziTiPiYueNeiRong"));
			m.put("keGuanTiDuiCuo", a.str("ziTiZuoDaNeiRong").equals(x.str("answers")) ? 1 : 0);
			sub.put("ziTiZuoDaNeiRong", a.str("ziTiZuoDaNeiRong"));
			sub.put("ziTiZuoDaTuPian", a.str("ziTiZuoDaTuPian"));
			sub.put("ziTiDeFen", a.get("ziTiDeFen"));
			sub.put("ziTiPiYueNeiRong", a.str("ziTiPiYueNeiRong"));
		} else {
			m.put("shiFouZuoDa", 0);
			m.put("shiTiDeFen", 0);
		}
		List<Object> subs = new ArrayList<Object>();
		subs.add(sub);
		m.put("compoundProblemAnswerVoList", subs);
		return m;
	}

	static double score(Store.Row r, Store.Row paper) {
		double sum = 0;
		for (Store.Row x : questions(paper)) {
			Store.Row a = answer(r, x.str("exerciseId"));
			sum += a == null ? 0 : ((Number) (a.get("ziTiDeFen") == null ? 0L : a.get("ziTiDeFen"))).doubleValue();
		}
		return sum;
	}

	/** huoQuShiJuanQuZuoDaNew / huoQuWoDeShiJuanZiYuanDaiPiYueXiangQing: a paper with its questions, answers and marks. */
	static void paper(Request q) {
		Store s = q.store();
		Store.Row r = requested(q);
		if (r == null) {
			return;
		}
		Store.Row paper = paperOf(s, r);
		if (paper == null) {
			q.json(obj("code", "-1", "message", "试卷不存在"));
			return;
		}
		noteRead(s, r);
		Map<String, Object> answer = detailAnswer(s, r);
		Map<String, Object> info = (Map<String, Object>) ((List<?>) answer.get("list")).get(0);
		info.putAll(r.pick("shiJuanZuoDaRenName", "shiJuanZuoDaShiJian", "shiJuanPiYueRenName", "shiJuanPiYueShiJian", "cePingId"));
		numbers(info, r, "shiJuanDaTiZhuangTai");
		info.put("shiJuanDaSanZhuangTai", 1);
		info.put("shiJuanZongDeFen", score(r, paper));
		List<Object> blocks = new ArrayList<Object>();
		double total = 0;
		int i = 0;
		for (Object o : (List<?>) paper.get("blocks")) {
			Store.Row b = (Store.Row) o;
			List<Object> qs = new ArrayList<Object>();
			double blockTotal = 0, blockScore = 0;
			for (Object x : (List<?>) b.get("questions")) {
				Map<String, Object> m = question((Store.Row) x, r);
				qs.add(m);
				blockTotal += ((Number) m.get("score")).doubleValue();
				blockScore += ((Number) m.get("shiTiDeFen")).doubleValue();
			}
			total += blockTotal;
			Map<String, Object> block = obj(String.valueOf(++i), qs, "paperBlocksName", b.str("paperBlocksName"),
					"moKuaiDeFen", blockScore, "totalScore", blockTotal);
			blocks.add(block);
		}
		answer.put("shiJuanList", obj("result", "1", "message", "成功", "name", paper.str("name"), "totalScore", total,
				"totalTime", paper.num("totalTime"), "audioPath", "", "list", blocks));
		q.json(answer);
	}

	/** fenXiangCePingBaoGao: the test report of a paper that has one (cePingId): title, score and minutes taken (TestReportEntity). */
	static void report(Request q) {
		Store s = q.store();
		Store.Row r = s.find("studyResources", "woDeZiYuanId", q.param("woDeZiYuanId"));
		Store.Row paper = r == null ? null : paperOf(s, r);
		if (paper == null || r.str("cePingId").isEmpty()) {
			q.json(obj("code", "-1", "message", "暂无测评报告"));
			return;
		}
		double minutes;
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			minutes = (f.parse(r.str("shiJuanZuoDaShiJian")).getTime() - f.parse(r.str("shiJuanZuoDaKaiShiShiJian")).getTime()) / 60000.0;
		} catch (java.text.ParseException e) {
			minutes = 0;
		}
		q.json(obj("code", "1", "message", "成功", "shiJuanBiaoTi", r.str("ziYuanBiaoTi"), "deFen", score(r, paper),
				"cePingHaoShi", minutes));
	}

	/** The question of this id in the paper, or null. */
	static Store.Row questionOf(Store.Row paper, String exerciseId) {
		for (Store.Row x : questions(paper)) {
			if (x.str("exerciseId").equals(exerciseId)) {
				return x;
			}
		}
		return null;
	}

	/**
	 * baoCunShiJuanZuoDaMeiWenJianNew / YouWenJianNew: hands in the answers (shiJuanZuoDaJsonStr, with photo or voice
	 * files named after their question); objective questions are marked at once, a paper without written questions
	 * is then marked (state 2), else it waits for marking (state 1).
	 */
	static void saveAnswers(Request q) {
		Store s = q.store();
		com.google.gson.JsonObject sheet;
		try {
			sheet = com.google.gson.JsonParser.parseString(q.param("shiJuanZuoDaJsonStr")).getAsJsonObject();
		} catch (RuntimeException e) {
			q.json(obj("code", "-1", "message", "答案格式错误"));
			return;
		}
		Store.Row r = sheet.has("woDeZiYuanId")
				? s.find("studyResources", "woDeZiYuanId", sheet.get("woDeZiYuanId").getAsString()) : null;
		Store.Row paper = r == null ? null : paperOf(s, r);
		if (paper == null) {
			q.json(obj("code", "-1", "message", "试卷不存在"));
			return;
		}
		if (r.num("shiJuanDaTiZhuangTai") != 0) {
			q.json(obj("code", "-2", "message", "试卷已交过了"));
			return;
		}
		Store.Row zuoDa = new Store.Row();
		int right = 0, objective = 0;
		boolean written = false;
		for (Store.Row x : questions(paper)) {
			written |= x.num("type") == 3;
			objective += x.num("type") == 3 ? 0 : 1;
		}
		if (sheet.has("shiTiList")) {
			for (com.google.gson.JsonElement e : sheet.getAsJsonArray("shiTiList")) {
				com.google.gson.JsonObject t = e.getAsJsonObject();
				Store.Row x = questionOf(paper, t.get("exerciseId").getAsString());
				if (x == null) {
					continue;
				}
				StringBuilder text = new StringBuilder();
				if (t.has("sub") && t.get("sub").isJsonArray()) {
					for (com.google.gson.JsonElement sub : t.getAsJsonArray("sub")) {
						com.google.gson.JsonElement v = sub.getAsJsonObject().get("ziTiZuoDaNeiRong");
						if (v != null && !v.isJsonNull()) {
							text.append(text.length() > 0 ? ";" : "").append(v.getAsString());
						}
					}
				}
				Store.Row a = new Store.Row();
				a.put("ziTiZuoDaNeiRong", text.toString());
				List<String> photos = new ArrayList<String>();
				for (int k = 1; q.file(x.str("exerciseId") + "_tuPian_" + k) != null; k++) {
					photos.add("http://files.eduapp.example/answers/" + q.param(x.str("exerciseId") + "_tuPian_" + k));
				}
				if (q.file(x.str("exerciseId") + "_yuYin_1") != null) {
					a.put("ziTiZuoDaYuYin", "http://files.eduapp.example/answers/" + q.param(x.str("exerciseId") + "_yuYin_1"));
				}
				a.put("ziTiZuoDaTuPian", String.join(",", photos));
				boolean isRight = x.num("type") != 3 && text.toString().equals(x.str("answers"));
				right += isRight ? 1 : 0;
				a.put("ziTiDeFen", isRight ? x.get("score") : (Object) 0L);
				zuoDa.put(x.str("exerciseId"), a);
			}
		}
		r.put("zuoDa", zuoDa);
		r.put("shiJuanDaTiZhuangTai", written ? 1L : 2L);
		r.put("shiJuanZuoDaRenName", user(s, r.str("yongHuId")).str("niCheng"));
		r.put("shiJuanZuoDaShiJian", now());
		r.put("shiJuanZuoDaKaiShiShiJian", q.param("shiJuanZuoDaKaiShiShiJian"));
		r.put("cePingId", "cp" + r.str("woDeZiYuanId"));
		String rate = objective == 0 ? "0%" : Math.round(right * 100.0 / objective) + "%";
		q.json(obj("code", "1", "message", "交卷成功", "shiJuanDaTiZhuangTai", r.num("shiJuanDaTiZhuangTai"), "cePingId", r.str("cePingId"),
				"keGuanTiZhengQueLv", rate, "keGuanTiJiBaiBaiFenBi", rate));
	}

	/**
	 * shiJuanPiGaiWanChengNew / FileNew: the marks of piYueRenId for the written questions (piYueJson); the paper is
	 * then marked. A reward winner's copy passes its marks on to the reward's paper and ends the reward.
	 */
	static void mark(Request q) {
		Store s = q.store();
		Store.Row r = s.find("studyResources", "woDeZiYuanId", q.param("woDeZiYuanId"));
		Store.Row paper = r == null ? null : paperOf(s, r);
		if (paper == null) {
			q.json(obj("code", "-1", "message", "试卷不存在"));
			return;
		}
		if (r.num("shiJuanDaTiZhuangTai") != 1) {
			q.json(obj("code", "-2", "message", "试卷不是待批改状态"));
			return;
		}
		com.google.gson.JsonObject piYue;
		try {
			piYue = com.google.gson.JsonParser.parseString(q.param("piYueJson")).getAsJsonObject();
		} catch (RuntimeException e) {
			q.json(obj("code", "-1", "message", "批阅格式错误"));
			return;
		}
		Map<String, Object[]> marks = new LinkedHashMap<String, Object[]>();
		if (piYue.has("shiTiList")) {
			for (com.google.gson.JsonElement e : piYue.getAsJsonArray("shiTiList")) {
				com.google.gson.JsonObject t = e.getAsJsonObject();
				Store.Row x = questionOf(paper, t.get("shiTiId").getAsString());
				if (x == null || x.num("type") != 3) {
					continue;
				}
				double got = 0;
				StringBuilder note = new StringBuilder();
				for (com.google.gson.JsonElement sub : t.getAsJsonArray("sub")) {
					com.google.gson.JsonObject o = sub.getAsJsonObject();
					got += o.has("ziTiDeFen") ? o.get("ziTiDeFen").getAsDouble() : 0;
					if (o.has("ziTiPiYueNeiRong") && !o.get("ziTiPiYueNeiRong").isJsonNull()) {
						note.append(o.get("ziTiPiYueNeiRong").getAsString());
					}
				}
				if (got < 0 || got > ((Number) x.get("score")).doubleValue()) {
					q.json(obj("code", "-3", "message", "得分不能超过该题分值"));
					return;
				}
				marks.put(x.str("exerciseId"), new Object[]{got, note.toString()});
			}
		}
		Store.Row marker = user(s, q.param("piYueRenId"));
		applyMarks(r, marks, marker);
		Store.Row reward = s.find("studyRewards", "zhongBiaoWoDeZiYuanId", r.str("woDeZiYuanId"));
		if (reward != null) {
			Store.Row original = s.find("studyResources", "woDeZiYuanId", reward.str("woDeZiYuanId"));
			if (original != null && original.num("shiJuanDaTiZhuangTai") == 1) {
				applyMarks(original, marks, marker);
			}
			reward.put("piYueZhuangTai", 1L);
			reward.put("zhuangTai", 6L);
		}
		q.json(obj("code", "1", "message", "批改完成", "shiJuanDaTiZhuangTai", 2));
	}

	static void applyMarks(Store.Row r, Map<String, Object[]> marks, Store.Row marker) {
		for (Map.Entry<String, Object[]> m : marks.entrySet()) {
			Store.Row a = answer(r, m.getKey());
			if (a != null) {
				a.put("ziTiDeFen", m.getValue()[0]);
				a.put("ziTiPiYueNeiRong", m.getValue()[1]);
			}
		}
		r.put("shiJuanDaTiZhuangTai", 2L);
		r.put("shiJuanPiYueRenName", marker.str("niCheng"));
		r.put("shiJuanPiYueShiJian", now());
	}

	/**
	 * qingKongZuoDaYuPiGai: qingKongBiaoZhi 0 clears a marked paper's answers (back to unanswered), 1 only its
	 * marks (back to waiting), 2 the answers of a paper waiting for marking; answers with the new state.
	 */
	static void clear(Request q) {
		Store s = q.store();
		Store.Row r = s.find("studyResources", "woDeZiYuanId", q.param("woDeZiYuanId"));
		Store.Row paper = r == null ? null : paperOf(s, r);
		if (paper == null) {
			q.json(obj("code", "-1", "message", "试卷不存在"));
			return;
		}
		String flag = q.param("qingKongBiaoZhi");
		long state = r.num("shiJuanDaTiZhuangTai");
		if ((flag.equals("0") || flag.equals("1")) && state != 2 || flag.equals("2") && state != 1) {
			q.json(obj("code", "-2", "message", "当前试卷状态不能清除"));
			return;
		}
		if (flag.equals("1")) {
			for (Store.Row x : questions(paper)) {
				Store.Row a = answer(r, x.str("exerciseId"));
				if (a != null && x.num("type") == 3) {
					a.put("ziTiDeFen", 0L);
					a.remove("ziTiPiYueNeiRong");
				}
			}
			r.remove("shiJuanPiYueRenName");
			r.remove("shiJuanPiYueShiJian");
			r.put("shiJuanDaTiZhuangTai", 1L);
		} else {
			for (String k : new String[]{"zuoDa", "shiJuanZuoDaRenName", "shiJuanZuoDaShiJian", "shiJuanPiYueRenName",
					"shiJuanPiYueShiJian", "cePingId"}) {
				r.remove(k);
			}
			r.put("shiJuanDaTiZhuangTai", 0L);
		}
		q.json(obj("code", "1", "message", "清除成功", "shiJuanDaTiZhuangTai", r.num("shiJuanDaTiZhuangTai")));
	}

	/** huoQuShiJuanFaSongRen: who sent me this paper (isHuoQu 0 and showFlag 1 when known). */
	static void sender(Request q) {
		Store s = q.store();
		Store.Row r = s.find("studyResources", "woDeZiYuanId", q.param("woDeZiYuanId"));
		if (r == null) {
			q.json(obj("code", "-1", "message", "资源不存在"));
			return;
		}
		Store.Row u = s.find("studyUsers", "yongHuId", r.str("faSongZheYongHuId"));
		if (u == null) {
			q.json(obj("code", "1", "message", "无发送人", "isHuoQu", 1, "showFlag", 0));
			return;
		}
		q.json(obj("code", "1", "message", "成功", "isHuoQu", 0, "showFlag", 1, "faSongZheYongHuId", u.str("yongHuId"),
				"faSongZheYongHuNiCheng", u.str("niCheng"), "faSongZheYongHuTouXiang", u.str("touXiangUrl")));
	}

	// ---------- sending ----------

	/** huoQuToken: a token the chat messages about resources carry (kept so it can be checked). */
	static void token(Request q) {
		Store.Row t = new Store.Row();
		t.put("token", "rt" + q.store().digits(12));
		t.put("shiJian", now());
		q.store().rows("studyTokens").add(t);
		List<Object> list = new ArrayList<Object>();
		list.add(obj("token", t.str("token")));
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** URL_HUOQUHAOYOULIEBIAO_CENTER (嘉校云 directory): the friends of user name yongHuMing, code "0". */
	static void directoryFriends(Request q) {
		Store s = q.store();
		List<Object> friends = new ArrayList<Object>();
		for (Store.Row f : s.where("directoryFriends", "yongHuMing", q.param("yongHuMing"))) {
			Store.Row u = userByName(s, f.str("haoYouYongHuMing"));
			if (u != null) {
				Store.Row account = s.find("accounts", "yongHuMing", u.str("yongHuMing"));
				friends.add(obj("yongHuId", u.str("yongHuId"), "yongHuMing", u.str("yongHuMing"), "xianShiMing",
						f.str("beiZhuMing").isEmpty() ? u.str("niCheng") : f.str("beiZhuMing"), "touXiangUrl", u.str("touXiangUrl"),
						"shouJiHaoMa", account == null ? u.str("dianHua") : account.str("dianHua")));
			}
		}
		// ContactsBookFragment shows the user's pending friend requests (FriendApi's table) as 新的朋友.
		Store.Row me = s.find("accounts", "yongHuMing", q.param("yongHuMing"));
		int pending = 0;
		for (Store.Row r : s.where("friendRequests", "beiShenQingRenId", me == null ? "" : me.str("yongHuId"))) {
			pending += "0".equals(r.str("zhuangTai")) ? 1 : 0;
		}
		q.json(obj("code", "0", "msg", "成功", "data", obj("haoYouLieBiao", friends, "xinPengYouShu", String.valueOf(pending))));
	}

	/** getMyGroups: the chat groups yongHuId is in. */
	static void groups(Request q) {
		List<Object> list = new ArrayList<Object>();
		for (Store.Row g : q.store().rows("studyGroups")) {
			List<?> members = (List<?>) g.get("chengYuanIds");
			if (members.contains(q.param("yongHuId"))) {
				list.add(obj("qunId", g.str("qunId"), "qunHao", g.str("huanXinQunId"), "mingCheng", g.str("qunMingCheng"),
						"qunRenYuanShu", String.valueOf(members.size())));
			}
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/**
	 * TUISONGZIYUAN_URL / appFaSongWoDeZiYuanByYongHuMings / appFaSongWoDeZiYuan: each receiver (friends by
	 * haoYouYongHuMings or haoYouYongHuIds, and the members of qunIds) gets a copy of each of woDeZiYuanIds; the answer
	 * lists one chat message to send per friend (faSongLeiXing 1) or group (2) and resource. A friend no server knows
	 * is refused.
	 */
	static void send(Request q) {
		Store s = q.store();
		Store.Row me = user(s, q.param("yongHuId"));
		List<Store.Row> res = new ArrayList<Store.Row>();
		for (String id : q.param("woDeZiYuanIds").split(",")) {
			Store.Row r = resource(s, id.trim(), q.param("yongHuId"));
			if (r == null) {
				q.json(obj("code", "-1", "message", "资源不存在"));
				return;
			}
			res.add(r);
		}
		List<Store.Row> friends = new ArrayList<Store.Row>();
		List<String> names = split(q.param("haoYouYongHuMings"));
		names.addAll(split(q.param("haoYouYongHuIds")));
		for (String name : names) {
			Store.Row u = s.find("studyUsers", "yongHuId", name);
			u = u != null ? u : userByName(s, name);
			if (u == null) {
				q.json(obj("code", "-1", "message", "用户" + name + "不存在"));
				return;
			}
			friends.add(u);
		}
		List<Store.Row> groups = new ArrayList<Store.Row>();
		for (String id : split(q.param("qunIds"))) {
			Store.Row g = s.find("studyGroups", "qunId", id);
			if (g != null) {
				groups.add(g);
			}
		}
		if (friends.isEmpty() && groups.isEmpty()) {
			q.json(obj("code", "-1", "message", "请选择联系人"));
			return;
		}
		List<Object> list = new ArrayList<Object>();
		for (Store.Row r : res) {
			for (Store.Row u : friends) {
				Map<String, Object> m = sent(r, copyFor(s, r, u.str("yongHuId"), me, q));
				m.put("faSongLeiXing", 1);
				m.put("jieShouYongHuMing", u.str("huanXinId"));
				m.put("jieShouYongHuId", u.str("huanXinId"));
				list.add(m);
			}
			for (Store.Row g : groups) {
				Store.Row copy = null;
				for (Object member : (List<?>) g.get("chengYuanIds")) {
					if (!member.equals(me.str("yongHuId"))) {
						copy = copyFor(s, r, String.valueOf(member), me, q);
					}
				}
				Map<String, Object> m = sent(r, copy);
				m.put("faSongLeiXing", 2);
				m.put("qunId", g.str("huanXinQunId"));
				list.add(m);
			}
		}
		q.json(obj("code", "1", "message", "发送成功", "list", list));
	}

	static List<String> split(String csv) {
		List<String> out = new ArrayList<String>();
		for (String v : csv.split(",")) {
			if (!v.trim().isEmpty()) {
				out.add(v.trim());
			}
		}
		return out;
	}

	/** A chat entry for resource r whose receiver copy is copy. */
	static Map<String, Object> sent(Store.Row r, Store.Row copy) {
		Map<String, Object> m = r.pick("woDeZiYuanId", "ziYuanBiaoTi", "miaoShu", "tuoZhanMing");
		numbers(m, r, "ziYuanLeiXing", "xueDuan", "nianJi", "xueKe", "shiJuanDaTiZhuangTai");
		m.put("woDeZiYuanIdNew", copy == null ? "" : copy.str("woDeZiYuanId"));
		return m;
	}

	/** Gives user the resource r as shared by me (a copy, once per original), noting it in r's send record. */
	static Store.Row copyFor(Store s, Store.Row r, String userId, Store.Row me, Request q) {
		for (Store.Row c : s.where("studyResources", "yuanWoDeZiYuanId", r.str("woDeZiYuanId"))) {
			if (c.str("yongHuId").equals(userId)) {
				return c;
			}
		}
		Store.Row c = new Store.Row();
		c.putAll(r);
		c.remove("woDeZiYuanId");
		c.remove("faSongJiLu");
		c.put("yongHuId", userId);
		c.put("yuanWoDeZiYuanId", r.str("woDeZiYuanId"));
		c.put("ziYuanLaiYuan", "3");
		c.put("laiYuanBiaoZhi", 1L);
		c.put("fenXiangHaoYouName", me.str("niCheng"));
		c.put("faSongZheYongHuId", me.str("yongHuId"));
		c.put("biaoQianIds", new ArrayList<Object>());
		c.put("chuangJianShiJian", now());
		c.put("fuZhiQuanXianBiaoZhi", q.param("fuZhiQuanXianBiaoZhi"));
		c.put("daYinQuanXianBiaoZhi", q.param("daYinQuanXianBiaoZhi"));
		c.put("xiaZaiQuanXianBiaoZhi", q.param("xiaZaiQuanXianBiaoZhi"));
		s.insert("studyResources", "woDeZiYuanId", c);
		List<Object> record = r.get("faSongJiLu") instanceof List ? new ArrayList<Object>((List<?>) r.get("faSongJiLu"))
				: new ArrayList<Object>();
		Store.Row rec = new Store.Row();
		rec.put("yongHuId", userId);
		rec.put("yueDuShiJian", "");
		record.add(rec);
		r.put("faSongJiLu", record);
		r.put("faSongRenShu", (long) record.size());
		return c;
	}

	// ---------- the market ----------

	/** My copy of a market resource, or null. */
	static Store.Row copyOf(Store s, String shiChangZiYuanId, String yongHuId) {
		for (Store.Row r : s.where("studyResources", "shiChangZiYuanId", shiChangZiYuanId)) {
			if (r.str("yongHuId").equals(yongHuId) && !shiChangZiYuanId.isEmpty()) {
				return r;
			}
		}
		return null;
	}

	/** A market resource as MarketList, seen by yongHuId. */
	static Map<String, Object> marketItem(Store s, Store.Row m, String yongHuId) {
		Map<String, Object> item = m.pick("shiChangZiYuanId", "ziYuanBiaoTi", "ziYuanMiaoShu", "ziYuanJiaGe",
				"zhiShiDianMingChengs", "tuoZhanMing", "chuangJianShiJian");
		numbers(item, m, "ziYuanLeiXing", "xueDuan", "nianJi", "xueKe", "zanShu", "pingLunShu", "xiaZaiShu", "shiFouXiaJia",
				"huiYuanBiaoZhi");
		Store.Row mine = copyOf(s, m.str("shiChangZiYuanId"), yongHuId);
		item.put("shiFouGouMaiGuo", mine == null ? "0" : "1");
		if (mine != null) {
			item.put("woDeZiYuanId", mine.str("woDeZiYuanId"));
		}
		item.put("ziJiZiYuanBiaoZhi", m.str("chuangJianZheId").equals(yongHuId) ? 1 : 0);
		item.put("shiFouShiWoDeShiChangZiYuan", m.str("chuangJianZheId").equals(yongHuId) ? "1" : "0");
		item.put("shiFouXuYaoGengXin", mine != null && "1".equals(mine.str("shiFouXuYaoGengXin")) ? 1 : 0);
		item.put("pingJunPingFen", 4.5);
		item.put("fenXiangUrl", "http://api.market.eduapp.example:8080/marketGateway/share?id=" + m.str("shiChangZiYuanId"));
		return item;
	}

	static void marketAnswer(Request q, Store.Row m, String yongHuId, String shiYongRenId) {
		if (m.num("shiFouXiaJia") == 1) {
			q.json(obj("code", "-3", "message", "资源已下架"));
			return;
		}
		List<Object> list = new ArrayList<Object>();
		list.add(marketItem(q.store(), m, yongHuId));
		Store.Row u = user(q.store(), shiYongRenId);
		q.json(obj("code", "1", "message", "成功", "list", list, "shiYongRenId", shiYongRenId, "shiYongRenNiCheng",
				u.str("niCheng"), "shiYongRenTouXiang", u.str("touXiangUrl")));
	}

	/** MarketResourcesDetail: a market resource for yongHuId (shiYongRenId: whose paper code was scanned). */
	static void marketDetail(Request q) {
		Store.Row m = q.store().find("studyMarket", "shiChangZiYuanId", q.param("shiChangZiYuanId"));
		if (m == null) {
			q.json(obj("code", "-1", "message", "资源不存在"));
			return;
		}
		marketAnswer(q, m, q.param("yongHuId"), q.param("shiYongRenId"));
	}

	/**
	 * saoMaHuoQuZiYuanXiangQing: a scanned "detail?id=…&userId=…" code: id is userId's resource (publicType 1: a market
	 * id). With flag "0" (a paper to answer) the scanner gets their own copy and its woDeZiYuanId; else the market page.
	 */
	static void scannedDetail(Request q) {
		Store s = q.store();
		Store.Row shared = "1".equals(q.param("publicType")) ? null : resource(s, q.param("id"), q.param("userId"));
		Store.Row m = s.find("studyMarket", "shiChangZiYuanId", shared == null ? q.param("id") : shared.str("shiChangZiYuanId"));
		String me = q.param("saoMaYongHuId");
		if (shared != null && "0".equals(q.param("flag")) && !me.isEmpty()) {
			Store.Row mine = null;
			for (Store.Row r : s.where("studyResources", "ziYuanId", shared.str("ziYuanId"))) {
				mine = r.str("yongHuId").equals(me) ? r : mine;
			}
			if (mine == null) {
				mine = copyFor(s, shared, me, user(s, shared.str("yongHuId")), q);
				mine.remove("zuoDa");
				mine.put("shiJuanDaTiZhuangTai", 0L);
				mine.put("xueShengId", q.param("studentID"));
			}
			q.json(obj("code", "1", "message", "成功", "woDeZiYuanId", mine.str("woDeZiYuanId")));
			return;
		}
		if (m == null) {
			q.json(obj("code", "-1", "message", "资源不存在"));
			return;
		}
		marketAnswer(q, m, me, q.param("userId"));
	}

	/** The wallet (seed.json "wallets") of the account whose market id is this. */
	static Store.Row wallet(Store s, String marketId) {
		Store.Row a = s.find("accounts", "ruankoId", marketId);
		return a == null ? null : s.find("wallets", "yongHuId", a.str("yongHuId"));
	}

	/** Takes money out of a wallet, with a transaction record; false when the balance is short. */
	static boolean debit(Store s, Store.Row w, double amount, String what) {
		java.math.BigDecimal balance = new java.math.BigDecimal(w.str("yuE").isEmpty() ? "0" : w.str("yuE"));
		java.math.BigDecimal pay = java.math.BigDecimal.valueOf(amount);
		if (balance.compareTo(pay) < 0) {
			return false;
		}
		w.put("yuE", balance.subtract(pay).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
		record(w, pay.negate(), what, "2");
		return true;
	}

	static void record(Store.Row w, java.math.BigDecimal amount, String what, String leiXing) {
		List<Object> records = w.get("jiaoYiJiLu") instanceof List ? new ArrayList<Object>((List<?>) w.get("jiaoYiJiLu"))
				: new ArrayList<Object>();
		Store.Row rec = new Store.Row();
		rec.put("jiaoYiId", String.valueOf(records.size() + 1));
		rec.put("leiXing", leiXing);
		rec.put("jinE", amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
		rec.put("shuoMing", what);
		rec.put("shiJian", now());
		records.add(rec);
		w.put("jiaoYiJiLu", records);
	}

	/** A new copy of market resource m for yongHuId. */
	static Store.Row acquired(Store s, Store.Row m, String yongHuId) {
		Store.Row c = new Store.Row();
		c.put("yongHuId", yongHuId);
		c.put("ziYuanId", m.str("ziYuanId"));
		c.put("shiChangZiYuanId", m.str("shiChangZiYuanId"));
		c.put("ziYuanBiaoTi", m.str("ziYuanBiaoTi"));
		c.put("miaoShu", m.str("ziYuanMiaoShu"));
		for (String k : new String[]{"ziYuanLeiXing", "xueDuan", "nianJi", "xueKe", "zhiShiDianMingChengs", "tuoZhanMing"}) {
			c.put(k, m.get(k));
		}
		c.put("ziYuanLaiYuan", "2");
		c.put("laiYuanBiaoZhi", 1L);
		c.put("chuangJianShiJian", now());
		c.put("biaoQianIds", new ArrayList<Object>());
		c.put("shiJuanDaTiZhuangTai", 0L);
		c.put("liuLanRenShu", 0L);
		c.put("faSongRenShu", 0L);
		c.put("shiFouXiaJia", 0L);
		s.insert("studyResources", "woDeZiYuanId", c);
		m.put("xiaZaiShu", m.num("xiaZaiShu") + 1);
		return c;
	}

	/** huoQuShiChangZiYuan: yongHuId gets the resource, paying its price from the wallet unless free, owned, theirs or bought. */
	static void acquire(Request q) {
		Store s = q.store();
		Store.Row m = s.find("studyMarket", "shiChangZiYuanId", q.param("shiChangZiYuanId"));
		String me = q.param("yongHuId");
		if (m == null || m.num("shiFouXiaJia") == 1) {
			q.json(obj("code", "-4", "message", m == null ? "资源不存在" : "资源已下架"));
			return;
		}
		Store.Row mine = copyOf(s, m.str("shiChangZiYuanId"), me);
		if (mine == null) {
			double price = ((Number) m.get("ziYuanJiaGe")).doubleValue();
			if (price > 0 && !m.str("chuangJianZheId").equals(me) && m.num("huiYuanBiaoZhi") != 1) {
				Store.Row w = wallet(s, me);
				if (w == null || !debit(s, w, price, "购买资源：" + m.str("ziYuanBiaoTi"))) {
					q.json(obj("code", "-5", "message", "余额不足"));
					return;
				}
			}
			mine = acquired(s, m, me);
		}
		q.json(obj("code", "1", "message", "获取成功", "woDeZiYuanId", mine.str("woDeZiYuanId")));
	}

	/** fenXiangShiChangZiYuan (分享获取): sharing the resource gets it free; counts the share. */
	static void acquireByShare(Request q) {
		Store s = q.store();
		Store.Row m = s.find("studyMarket", "shiChangZiYuanId", q.param("shiChangZiYuanId"));
		if (m == null || m.num("shiFouXiaJia") == 1 || user(s, q.param("yongHuId")).isEmpty()) {
			q.json(obj("code", "-1", "message", "分享失败"));
			return;
		}
		m.put("fenXiangShu", m.num("fenXiangShu") + 1);
		Store.Row mine = copyOf(s, m.str("shiChangZiYuanId"), q.param("yongHuId"));
		if (mine == null) {
			mine = acquired(s, m, q.param("yongHuId"));
		}
		q.json(obj("code", "1", "message", "分享成功", "woDeZiYuanId", mine.str("woDeZiYuanId")));
	}

	/** upResource: dianZanRenId likes the resource, once. */
	static void like(Request q) {
		Store.Row m = q.store().find("studyMarket", "shiChangZiYuanId", q.param("shiChangZiYuanId"));
		String who = q.param("dianZanRenId");
		if (m == null || who.isEmpty()) {
			q.json(obj("code", "-1", "message", m == null ? "资源不存在" : "请先登录"));
			return;
		}
		List<Object> ids = new ArrayList<Object>((List<?>) m.get("zanYongHuIds"));
		if (ids.contains(who)) {
			q.json(obj("code", "-2", "message", "您已经点过赞了"));
			return;
		}
		ids.add(who);
		m.put("zanYongHuIds", ids);
		m.put("zanShu", m.num("zanShu") + 1);
		q.json(obj("code", "1", "message", "点赞成功"));
	}

	/** getParise: who liked the resource. */
	static void likes(Request q) {
		Store s = q.store();
		Store.Row m = s.find("studyMarket", "shiChangZiYuanId", q.param("shiChangZiYuanId"));
		List<Object> list = new ArrayList<Object>();
		if (m != null) {
			for (Object id : (List<?>) m.get("zanYongHuIds")) {
				Store.Row u = user(s, String.valueOf(id));
				list.add(obj("zanYongHuId", id, "niCheng", u.str("niCheng"), "touXiang", u.str("touXiangUrl")));
			}
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** resourceCommentList: the comments on a market resource, newest first, paged. */
	static void comments(Request q) {
		List<Store.Row> rows = new ArrayList<Store.Row>(q.store().where("studyComments", "shiChangZiYuanId",
				q.param("shiChangZiYuanId")));
		rows.sort(Comparator.comparing((Store.Row r) -> r.str("pingLunShiJian")).reversed());
		List<Object> list = new ArrayList<Object>();
		for (Store.Row r : Request.page(rows, q.intParam("dangQianYeMa", 1), q.intParam("meiYeShuLiang", 10))) {
			list.add(r.pick("pingLunId", "pingLunRenId", "niCheng", "touXiang", "pingLunNeiRong", "pingLunShiJian"));
		}
		q.json(obj("code", "1", "message", "成功", "list", list));
	}

	/** ziYuanXiaJia: takes the market resource ziYuanId off sale. */
	static void delist(Request q) {
		Store.Row m = q.store().find("studyMarket", "shiChangZiYuanId", q.param("ziYuanId"));
		if (m == null || m.num("shiFouXiaJia") == 1) {
			q.json(obj("code", "-1", "message", m == null ? "资源不存在" : "资源已下架"));
			return;
		}
		m.put("shiFouXiaJia", 1L);
		q.json(obj("code", "1", "message", "下架成功"));
	}

	/** GENGXINWODEZIYUAN_URL: refreshes my copy from the market version; "-4" when that is off sale. */
	static void update(Request q) {
		Store s = q.store();
		Store.Row r = resource(s, q.param("woDeZiYuanId"), q.param("yongHuId"));
		Store.Row m = s.find("studyMarket", "shiChangZiYuanId", q.param("shiChangZiYuanId"));
		if (r == null || m == null) {
			q.json(obj("code", "-1", "message", "资源不存在"));
			return;
		}
		if (m.num("shiFouXiaJia") == 1) {
			q.json(obj("code", "-4", "message", "资源已下架，无法更新"));
			return;
		}
		r.put("ziYuanBiaoTi", m.str("ziYuanBiaoTi"));
		r.put("miaoShu", m.str("ziYuanMiaoShu"));
		r.put("zhiShiDianMingChengs", m.str("zhiShiDianMingChengs"));
		r.put("shiFouXuYaoGengXin", "0");
		q.json(obj("code", "1", "message", "更新成功"));
	}

	// ---------- rewards ----------

	/** faBuYueJuanXuanShang (leiXing 8, a paper waiting for marking) / faBuZiYuanXuanShang: a new, unpaid reward. */
	static void publishReward(Request q, int leiXing) {
		Store s = q.store();
		String me = q.param("yongHuId");
		double price;
		try {
			price = Double.parseDouble(q.param("jiaGe"));
		} catch (NumberFormatException e) {
			price = 0;
		}
		if (q.param("biaoTi").trim().length() < 5 || price <= 0) {
			q.json(obj("code", "-2", "message", "发布失败"));
			return;
		}
		Store.Row x = new Store.Row();
		if (leiXing == 8) {
			Store.Row paper = resource(s, q.param("woDeZiYuanId"), me);
			if (paper == null || paper.num("shiJuanDaTiZhuangTai") != 1) {
				q.json(obj("code", "-2", "message", "只有待批改的试卷可以悬赏阅卷"));
				return;
			}
			for (Store.Row other : s.where("studyRewards", "woDeZiYuanId", paper.str("woDeZiYuanId"))) {
				if (other.num("zhuangTai") == 0 && other.num("zhiFuZhuangTai") == 1) {
					q.json(obj("code", "-3", "message", "该试卷已在悬赏中"));
					return;
				}
			}
			x.put("woDeZiYuanId", paper.str("woDeZiYuanId"));
			x.put("yueJuanTianShu", (long) q.intParam("yueJuanTianShu", 1));
		}
		x.put("yongHuId", me);
		x.put("leiXing", (long) (leiXing == 8 ? 8 : q.intParam("leiXing", 0)));
		x.put("biaoTi", q.param("biaoTi").trim());
		x.put("miaoShu", q.param("miaoShu"));
		x.put("jiaGe", price);
		x.put("xueDuan", q.param("xueDuan"));
		x.put("xueKe", q.param("xueKe"));
		x.put("nianJi", q.param("nianJi"));
		x.put("zhuangTai", 0L);
		x.put("zhiFuZhuangTai", 0L);
		x.put("piYueZhuangTai", 0L);
		x.put("chuangJianShiJian", now());
		x.put("guoQiShiJian", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 7L * 86400000)));
		s.insert("studyRewards", "xuanShangId", x);
		q.json(obj("code", "1", "message", "发布成功，请支付赏金", "xuanShangId", x.str("xuanShangId")));
	}

	/** faBuXuanShangYuEZhiFuNew: pays the reward from the wallet; then it is open for bids. */
	static void payReward(Request q) {
		Store s = q.store();
		Store.Row x = s.find("studyRewards", "xuanShangId", q.param("xuanShangId"));
		if (x == null || !x.str("yongHuId").equals(q.param("yongHuId"))) {
			q.json(obj("code", "-1", "message", "悬赏不存在"));
			return;
		}
		if (x.num("zhiFuZhuangTai") == 1) {
			q.json(obj("code", "-2", "message", "悬赏已支付"));
			return;
		}
		Store.Row w = wallet(s, x.str("yongHuId"));
		if (w == null || !debit(s, w, ((Number) x.get("jiaGe")).doubleValue(), "发布悬赏：" + x.str("biaoTi"))) {
			q.json(obj("code", "-3", "message", "余额不足"));
			return;
		}
		x.put("zhiFuZhuangTai", 1L);
		q.json(obj("code", "1", "message", "悬赏发布成功", "xuanShangId", x.str("xuanShangId")));
	}

	static boolean overdue(String time) {
		return !time.isEmpty() && time.compareTo(now()) < 0;
	}

	/** huoQuYueJuanXuanShangXiangQing / huoQuZiYuanXuanShangXiangQing: a reward as yongHuId sees it, its bids paged. */
	static void reward(Request q) {
		Store s = q.store();
		Store.Row x = s.find("studyRewards", "xuanShangId", q.param("xuanShangId"));
		if (x == null) {
			q.json(obj("code", "-1", "message", "悬赏不存在"));
			return;
		}
		if (x.num("zhuangTai") == 0 && overdue(x.str("guoQiShiJian"))) {
			x.put("zhuangTai", 4L);
		}
		String me = q.param("yongHuId");
		List<Store.Row> bids = s.where("studyBids", "xuanShangId", x.str("xuanShangId"));
		Store.Row myBid = null;
		for (Store.Row b : bids) {
			myBid = b.str("jingBiaoRenId").equals(me) ? b : myBid;
		}
		long state = x.num("zhuangTai");
		int caoZuo = state != 0 ? 0 : x.str("yongHuId").equals(me) ? 1 : myBid != null ? 2 : me.isEmpty() ? 0 : 3;
		Store.Row owner = user(s, x.str("yongHuId"));
		Store.Row paper = s.find("studyResources", "woDeZiYuanId", x.str("woDeZiYuanId"));
		Map<String, Object> m = x.pick("xuanShangId", "biaoTi", "miaoShu", "jiaGe", "xueDuan", "xueKe", "nianJi", "yongHuId",
				"zhuangTai", "woDeZiYuanId", "yueJuanTianShu", "piYueZhuangTai", "zhongBiaoRenId", "zhongBiaoWoDeZiYuanId",
				"guoQiShiJian");
		m.put("changJianShiJian", x.str("chuangJianShiJian"));
		m.put("niCheng", owner.str("niCheng"));
		if (!owner.str("touXiangUrl").isEmpty()) {
			m.put("touXiangUrl", owner.str("touXiangUrl"));
		}
		m.put("caoZuoBiaoZhi", caoZuo);
		m.put("xuanShangLeiXing", x.get("leiXing"));
		m.put("ziYuanLeiXing", paper == null ? x.get("leiXing") : paper.get("ziYuanLeiXing"));
		m.put("ziYuanBiaoTi", paper == null ? x.str("biaoTi") : paper.str("ziYuanBiaoTi"));
		long left = 0;
		if (!x.str("zhongBiaoShiJian").isEmpty()) {
			try {
				long won = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(x.str("zhongBiaoShiJian")).getTime();
				left = Math.max(0, (won + x.num("yueJuanTianShu") * 86400000L - System.currentTimeMillis()) / 1000);
			} catch (java.text.ParseException e) {
				left = 0;
			}
		}
		m.put("yueJuanMiaoShu", left);
		List<Object> list = new ArrayList<Object>();
		for (Store.Row b : Request.page(bids, q.intParam("dangQianYeMa", 1), q.intParam("meiYeShuLiang", 10))) {
			Map<String, Object> bid = b.pick("jingBiaoId", "jingBiaoRenId", "jingBiaoMiaoShu", "niCheng", "changJianShiJian",
					"zhongBiaoBiaoZhi");
			if (!b.str("jingBiaoRenTouXiang").isEmpty()) {
				bid.put("jingBiaoRenTouXiang", b.str("jingBiaoRenTouXiang"));
			}
			bid.put("biaoTi", x.str("biaoTi"));
			bid.put("jiaGe", x.get("jiaGe"));
			bid.put("xueDuan", Integer.valueOf(isNumber(x.str("xueDuan")) ? x.str("xueDuan") : "0"));
			bid.put("nianJi", Integer.valueOf(isNumber(x.str("nianJi")) ? x.str("nianJi") : "0"));
			bid.put("xueKe", Integer.valueOf(isNumber(x.str("xueKe")) ? x.str("xueKe") : "0"));
			bid.put("xuanShangLeiXing", x.get("leiXing"));
			bid.put("woDeZiYuanId", x.str("woDeZiYuanId"));
			list.add(bid);
		}
		m.put("jingBiaoList", list);
		List<Object> out = new ArrayList<Object>();
		out.add(m);
		q.json(obj("code", "1", "message", "成功", "list", out));
	}

	/** zhongBiaoNew: the bid jingBiaoId wins; a marking reward gives the winner a copy of the paper to mark. */
	static void award(Request q) {
		Store s = q.store();
		Store.Row x = s.find("studyRewards", "xuanShangId", q.param("xuanShangId"));
		Store.Row bid = s.find("studyBids", "jingBiaoId", q.param("jingBiaoId"));
		if (x == null || bid == null || !bid.str("xuanShangId").equals(x.str("xuanShangId"))) {
			q.json(obj("code", "-1", "message", "竞标不存在"));
			return;
		}
		if (x.num("zhuangTai") != 0) {
			q.json(obj("code", "-2", "message", "悬赏已结束，不能再选标"));
			return;
		}
		for (Store.Row b : s.where("studyBids", "xuanShangId", x.str("xuanShangId"))) {
			b.put("zhongBiaoBiaoZhi", b == bid ? 1L : 2L);
		}
		x.put("zhuangTai", 2L);
		x.put("zhongBiaoRenId", bid.str("jingBiaoRenId"));
		x.put("zhongBiaoShiJian", now());
		Store.Row paper = s.find("studyResources", "woDeZiYuanId", x.str("woDeZiYuanId"));
		if (x.num("leiXing") == 8 && paper != null) {
			Store.Row copy = copyFor(s, paper, bid.str("jingBiaoRenId"), user(s, x.str("yongHuId")), q);
			x.put("zhongBiaoWoDeZiYuanId", copy.str("woDeZiYuanId"));
		}
		q.json(obj("code", "1", "message", "选标成功"));
	}

	/** quXiaoXuanShangNew: cancels a reward nobody has won yet, refunding a paid one. */
	static void cancelReward(Request q) {
		Store s = q.store();
		Store.Row x = s.find("studyRewards", "xuanShangId", q.param("xuanShangId"));
		if (x == null || x.num("zhuangTai") != 0) {
			q.json(obj("code", "-1", "message", x == null ? "悬赏不存在" : "悬赏已中标或已结束，不能取消"));
			return;
		}
		x.put("zhuangTai", 5L);
		Store.Row w = wallet(s, x.str("yongHuId"));
		if (x.num("zhiFuZhuangTai") == 1 && w != null) {
			java.math.BigDecimal back = java.math.BigDecimal.valueOf(((Number) x.get("jiaGe")).doubleValue());
			w.put("yuE", new java.math.BigDecimal(w.str("yuE")).add(back).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
			record(w, back, "悬赏退款：" + x.str("biaoTi"), "1");
		}
		for (Store.Row b : s.where("studyBids", "xuanShangId", x.str("xuanShangId"))) {
			b.put("zhongBiaoBiaoZhi", 2L);
		}
		q.json(obj("code", "1", "message", "取消成功"));
	}

	/** yueJuanXuanShangCheBiao / ziYuanXuanShangCheBiao: yongHuId withdraws their bid while it has not won. */
	static void withdrawBid(Request q) {
		Store s = q.store();
		for (Store.Row b : s.where("studyBids", "xuanShangId", q.param("xuanShangId"))) {
			if (b.str("jingBiaoRenId").equals(q.param("yongHuId")) && b.num("zhongBiaoBiaoZhi") == 0) {
				s.rows("studyBids").remove(b);
				q.json(obj("code", "1", "message", "撤标成功"));
				return;
			}
		}
		q.json(obj("code", "-1", "message", "没有可撤销的竞标"));
	}

	/** yueJuanXuanShangShiFouGuoQi: whether the marking time is over (flag 1), and the paper to open. */
	static void rewardExpired(Request q) {
		Store.Row x = q.store().find("studyRewards", "xuanShangId", q.param("xuanShangId"));
		if (x == null) {
			q.json(obj("code", "-1", "message", "悬赏不存在"));
			return;
		}
		boolean over = x.num("zhuangTai") == 4 || x.num("zhuangTai") == 5;
		if (!x.str("zhongBiaoShiJian").isEmpty()) {
			try {
				long won = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(x.str("zhongBiaoShiJian")).getTime();
				over |= won + x.num("yueJuanTianShu") * 86400000L < System.currentTimeMillis();
			} catch (java.text.ParseException e) {
				over = true;
			}
		}
		String paper = x.str("zhongBiaoWoDeZiYuanId").isEmpty() ? x.str("woDeZiYuanId") : x.str("zhongBiaoWoDeZiYuanId");
		q.json(obj("code", "1", "message", over ? "阅卷时间已过，悬赏已失效" : "成功",
				"xuanShangGuoQiBiaoZhi", over ? 1 : 0,
				"woDeZiYuanId", paper));
	}

	// ---------- scanning ----------

	/** LOGINTV_URL: the phone scanned the TV's login code uuid; the TV waits for the confirmation. */
	static void tvScanned(Request q) {
		if (q.param("uuid").isEmpty() || user(q.store(), q.param("yongHuId")).isEmpty()) {
			q.json(obj("code", "-1", "message", "二维码无效"));
			return;
		}
		Store.Row t = q.store().find("tvLogins", "uuid", q.param("uuid"));
		if (t == null) {
			t = new Store.Row();
			q.store().rows("tvLogins").add(t);
		}
		for (String k : new String[]{"uuid", "role", "time", "yongHuId", "yongHuMing"}) {
			t.put(k, q.param(k));
		}
		t.put("zhuangTai", "yiSaoMa");
		q.json(obj("code", "1", "message", "扫码成功"));
	}

	/** AGREE_LOGINTV_URL: tongYi 1 lets the TV log in as the scanning user, 0 refuses. */
	static void tvConfirm(Request q) {
		Store.Row t = q.store().find("tvLogins", "uuid", q.param("uuid"));
		if (t == null || !t.str("yongHuId").equals(q.param("yongHuId")) || !t.str("zhuangTai").equals("yiSaoMa")) {
			q.json(obj("code", "-1", "message", "二维码已失效，请重新扫描"));
			return;
		}
		t.put("zhuangTai", "1".equals(q.param("tongYi")) ? "yiDengLu" : "yiQuXiao");
		q.json(obj("code", "1", "message", "成功"));
	}

	/** URL_HUODEDAIJINQUAN_V2: the voucher of code duiHuanMa (a keTangDaiJinQuan) becomes one of yongHuId's yongHuDaiJinQuan. */
	static void redeemVoucher(Request q) {
		Store s = q.store();
		Store.Row c = s.find("voucherCodes", "duiHuanMa", q.param("duiHuanMa").trim());
		String me = q.param("yongHuId");
		if (c == null || s.find("accounts", "yongHuId", me) == null) {
			q.json(obj("code", "-1", "message", "兑换码无效"));
			return;
		}
		for (Store.Row v : s.where("yongHuDaiJinQuan", "daiJinQuanId", c.str("daiJinQuanId"))) {
			if (v.str("yongHuId").equals(me)) {
				q.json(obj("code", "-2", "message", "您已领取过该代金券"));
				return;
			}
		}
		if (c.num("shengYuShuLiang") <= 0) {
			q.json(obj("code", "-3", "message", "代金券已领完"));
			return;
		}
		c.put("shengYuShuLiang", c.num("shengYuShuLiang") - 1);
		HomeApi.hold(s, me, c.str("daiJinQuanId"), q.param("leiXing"));
		q.json(obj("code", "1", "message", "领取成功"));
	}

	/** yongHuSaoMaJiHuoTalretixChongZhiKa: puts an unused card's amount into the wallet of yongHuMing (its chat id). */
	static void rechargeCard(Request q) {
		Store s = q.store();
		Store.Row card = s.find("rechargeCards", "chongZhiKaId", q.param("chongZhiKaId").trim());
		Store.Row a = s.find("accounts", "huanXinZhangHao", q.param("yongHuMing"));
		if (card == null || a == null) {
			q.json(obj("code", "-1", "message", card == null ? "充值卡不存在" : "用户不存在"));
			return;
		}
		if (!card.str("yongHuMing").isEmpty()) {
			q.json(obj("code", "-2", "message", "该充值卡已被使用"));
			return;
		}
		Store.Row w = s.find("wallets", "yongHuId", a.str("yongHuId"));
		if (w == null) {
			w = new Store.Row();
			w.put("yongHuId", a.str("yongHuId"));
			w.put("yuE", "0.00");
			s.rows("wallets").add(w);
		}
		java.math.BigDecimal money = new java.math.BigDecimal(card.str("jinE"));
		w.put("yuE", new java.math.BigDecimal(w.str("yuE").isEmpty() ? "0" : w.str("yuE")).add(money)
				.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
		record(w, money, "充值卡充值", "1");
		card.put("yongHuMing", q.param("yongHuMing"));
		card.put("jiHuoShiJian", now());
		q.json(obj("code", "1", "message", "充值成功", "orderMoney", card.str("jinE"), "keYongJinE", w.str("yuE")));
	}

	// ---------- resource folders (knowresource) ----------

	/** Whether the token is one that LOGIN_URL_5 gave to this user. */
	static boolean signedIn(Request q) {
		for (Store.Row t : q.store().where("folderTokens", "token", q.param("token"))) {
			if (t.str("userId").equals(q.param("userid"))) {
				return true;
			}
		}
		return false;
	}

	/** LOADMYRESOURCE_URL: the folders and files of userId in directoryId (the root "0" when absent). */
	static void folder(Request q) {
		Store s = q.store();
		String dir = q.param("directoryId").isEmpty() ? "0" : q.param("directoryId");
		List<Object> dirs = new ArrayList<Object>(), files = new ArrayList<Object>();
		for (Store.Row d : s.where("resourceFolders", "parentId", dir)) {
			if (d.str("userId").equals(q.param("userId"))) {
				Map<String, Object> m = d.pick("id", "name", "parentId");
				m.put("directoryPath", path(s, d.str("id")));
				m.put("directoryChildSize", s.where("resourceFolders", "parentId", d.str("id")).size());
				m.put("resourceChildSize", s.where("folderFiles", "directoryId", d.str("id")).size());
				dirs.add(m);
			}
		}
		for (Store.Row f : s.where("folderFiles", "directoryId", dir)) {
			if (f.str("userId").equals(q.param("userId"))) {
				Map<String, Object> m = f.pick("id", "resourceName", "directoryId");
				m.put("directoryPath", path(s, dir));
				files.add(m);
			}
		}
		q.json(obj("result", "0", "resource", obj("directorys", dirs, "resources", files)));
	}

	/** "/数学/单元测试" for a folder id ("/" for the root). */
	static String path(Store s, String id) {
		StringBuilder p = new StringBuilder();
		for (Store.Row d = s.find("resourceFolders", "id", id); d != null; d = s.find("resourceFolders", "id", d.str("parentId"))) {
			p.insert(0, "/" + d.str("name"));
		}
		return p.length() == 0 ? "/" : p.toString();
	}

	/** NEWFILE_URL: a new folder fileName under parentid; names are unique within a folder. */
	static void newFolder(Request q) {
		Store s = q.store();
		String name = q.param("fileName").trim();
		String parent = q.param("parentid").isEmpty() || "null".equals(q.param("parentid")) ? "0" : q.param("parentid");
		if (!signedIn(q) || name.isEmpty()) {
			q.json(obj("result", "1", "message", !signedIn(q) ? "请重新登录" : "文件夹名不能为空"));
			return;
		}
		for (Store.Row d : s.where("resourceFolders", "parentId", parent)) {
			if (d.str("name").equals(name) && d.str("userId").equals(q.param("userid"))) {
				q.json(obj("result", "1", "message", "文件夹已存在"));
				return;
			}
		}
		Store.Row d = new Store.Row();
		d.put("id", "d" + (s.rows("resourceFolders").size() + s.rows("folderFiles").size() + 1) + s.digits(3));
		d.put("userId", q.param("userid"));
		d.put("name", name);
		d.put("parentId", parent);
		s.rows("resourceFolders").add(d);
		q.json(obj("result", "0", "message", "新建成功", "id", d.str("id")));
	}

	/** FOLDERTORENAME_URL / FILETORENAME_URL: renames fileId to rename. */
	static void rename(Request q, String table, String key) {
		Store.Row r = q.store().find(table, "id", q.param("fileId"));
		if (!signedIn(q) || r == null || !r.str("userId").equals(q.param("userid")) || q.param("rename").trim().isEmpty()) {
			q.json(obj("result", "1", "message", "重命名失败"));
			return;
		}
		r.put(key, q.param("rename").trim());
		q.json(obj("result", "0", "message", "重命名成功"));
	}

	/** DELETEFILES_URL: deletes a file, or a folder with everything in it. */
	static void deleteFolderItem(Request q) {
		Store s = q.store();
		Store.Row f = s.find("folderFiles", "id", q.param("fileId"));
		Store.Row d = s.find("resourceFolders", "id", q.param("fileId"));
		Store.Row r = f != null ? f : d;
		if (!signedIn(q) || r == null || !r.str("userId").equals(q.param("userid"))) {
			q.json(obj("result", "1", "message", "删除失败"));
			return;
		}
		if (f != null) {
			s.rows("folderFiles").remove(f);
		} else {
			removeFolder(s, d);
		}
		q.json(obj("result", "0", "message", "删除成功"));
	}

	static void removeFolder(Store s, Store.Row d) {
		for (Store.Row child : s.where("resourceFolders", "parentId", d.str("id"))) {
			removeFolder(s, child);
		}
		s.rows("folderFiles").removeAll(s.where("folderFiles", "directoryId", d.str("id")));
		s.rows("resourceFolders").remove(d);
	}

	/** MOVERESOURCEDIRECTORY_URL: moves folder directoryId into targetDirId (not into itself or below it). */
	static void moveFolder(Request q) {
		Store s = q.store();
		Store.Row d = s.find("resourceFolders", "id", q.param("directoryId"));
		String target = q.param("targetDirId").isEmpty() || "null".equals(q.param("targetDirId")) ? "0" : q.param("targetDirId");
		if (d == null || !d.str("userId").equals(q.param("userId"))) {
			q.json(obj("state", "1", "message", "文件夹不存在"));
			return;
		}
		for (Store.Row t = s.find("resourceFolders", "id", target); t != null; t = s.find("resourceFolders", "id", t.str("parentId"))) {
			if (t == d) {
				q.json(obj("state", "1", "message", "不能移动到自身或子文件夹中"));
				return;
			}
		}
		d.put("parentId", target);
		q.json(obj("state", "0", "message", "移动成功"));
	}

	/** TOMOVEFILES_URL: moves file fileId into folder directoryId. */
	static void moveFile(Request q) {
		Store s = q.store();
		Store.Row f = s.find("folderFiles", "id", q.param("fileId"));
		String target = q.param("directoryId").isEmpty() || "null".equals(q.param("directoryId")) ? "0" : q.param("directoryId");
		if (!signedIn(q) || f == null || !f.str("userId").equals(q.param("userid"))
				|| !"0".equals(target) && s.find("resourceFolders", "id", target) == null) {
			q.json(obj("result", "1", "message", "移动失败"));
			return;
		}
		f.put("directoryId", target);
		q.json(obj("result", "0", "message", "移动成功"));
	}
}
