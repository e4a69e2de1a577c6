/*
 * Part of the stand-in for the app's servers (see StubServer): the endpoints of courses (face-to-face, ying-ke, after-school care).
 * 微店 (v.eduapp /app/, code 0, "-999" log in first): course pages and a teaching point's courses, following,
 * pre-registration (free, or its deposit paid from the wallet) and my pre-registrations, review photos, one review and its deletion, ying-ke agencies, sessions and reviews.
 * Gateway (code "1"): the default child and the ying-ke order. Lists, searches and the other review calls are HomeApi's.
 * Reads HomeApi's wdCourses, tuoGuan, ykClasses, classrooms (the teaching points), wdComments and attentions;
 * adds courseDetails, registrations, ykDetails, ykAgencies, ykRegistrations, ykComments (seed-courses.json).
 */
package server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static server.Request.obj;

final class CourseApi {

	private CourseApi() {
	}

	static void routes(StubServer.Routes r) {
		String wd = StubServer.APP;
		r.on(wd + "course2_1_0/mainCourse", CourseApi::mainCourse);
		r.on(wd + "course2_1_0/detail", CourseApi::detail);
		r.on(wd + "course2_1_0/teacherCourse", CourseApi::teacherCourse);
		r.on(wd + "course2_1_0/courseTeacherList", CourseApi::courseTeachers);
		r.on(wd + "public2_1_0/addAttention", CourseApi::addAttention);
		r.on(wd + "course2_1_0/registrationGunDong", CourseApi::recentRegistrations);
		r.on(wd + "parent2_1_0/registrationV2", CourseApi::register);
		r.on(wd + "parent2_1_0/saveTrade", q -> registerPaid(q, false));
		r.on(wd + "parent2_1_0/saveTradeForTg", q -> registerPaid(q, true));
		r.on(wd + "course2_1_0/parentRegistrationV2", CourseApi::myRegistrations);
		r.on(StubServer.GATEWAY + "huoQuMoRenHaiZi", CourseApi::defaultChild);
		r.on(wd + "public2_1_0/uploadPic", CourseApi::uploadPic);
		r.on(wd + "public2_1_0/commentDetailV2", CourseApi::commentDetail);
		r.on(wd + "public2_1_0/deleteComment", CourseApi::deleteComment);
		r.on(wd + "primeCourse/getOrgByPrimeCourse", CourseApi::ykAgencies);
		r.on(wd + "primeCourse/primeCourseDatilForOne", CourseApi::ykDetail);
		r.on(wd + "course2_1_0/searchCourseComment", CourseApi::ykComments);
		r.on(wd + "primeCourse/primeCourseBaoMingDetail", CourseApi::ykRegistrants);
		r.on(wd + "primeCourse/selectPrimeCourseKeCi", CourseApi::ykSessions);
		r.on(StubServer.GATEWAY + "yingKeQianWangZhiFuNew", CourseApi::ykOrder);
	}

	// ---------------------------------------------------------------- common

	private static Map<String, Object> fail(String code, String msg) {
		return obj("code", code, "msg", msg, "message", msg);
	}

	private static Map<String, Object> loginFirst() {
		return fail("-999", "请先登录");
	}

	/** The parent a 微店 request names by ruankuUserName (the account's user name), or null. */
	private static Store.Row parent(Request q) {
		String name = q.param("ruankuUserName").trim();
		return name.isEmpty() ? null : q.store().find("accounts", "yongHuMing", name);
	}

	/** The parent of the 微店 session (set by the 微店 login), or null. */
	private static Store.Row sessionParent(Request q) {
		String id = q.session().str("yongHuId");
		return id.isEmpty() ? null : q.store().find("accounts", "yongHuId", id);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	/** Kilometres from the request's x (longitude) and y (latitude) to the point, or -1 when either is unknown. */
	private static double km(Request q, Store.Row place, String latKey, String lngKey) {
		try {
			double lng = Double.parseDouble(q.param("x").trim());
			double lat = Double.parseDouble(q.param("y").trim());
			double pLat = Double.parseDouble(place.str(latKey));
			double pLng = Double.parseDouble(place.str(lngKey));
			double dLat = Math.toRadians(pLat - lat), dLng = Math.toRadians(pLng - lng);
			double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
					* Math.cos(Math.toRadians(pLat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
			return Math.round(6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 10) / 10.0;
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private static String kmText(double km) {
		return km < 0 ? "" : String.valueOf(km);
	}

	private static String name(Store.Row account) {
		return account == null ? "" : account.str("zhenShiXingMin").isEmpty() ? account.str("niCheng") : account.str("zhenShiXingMin");
	}

	private static List<Object> list(Object v) {
		return v instanceof List ? new ArrayList<Object>((List<?>) v) : new ArrayList<Object>();
	}

	private static double number(String text, double def) {
		try {
			return Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	// ---------------------------------------------------------------- courses

	/** The face-to-face course (wdCourses) or after-school care (tuoGuan) row with its courseDetails, or null. */
	private static Store.Row course(Store s, String id) {
		Store.Row c = s.find("wdCourses", "id", id);
		boolean care = c == null;
		c = care ? s.find("tuoGuan", "id", id) : c;
		if (c == null || id.isEmpty()) {
			return null;
		}
		Store.Row view = new Store.Row();
		view.putAll(c);
		Store.Row d = s.find("courseDetails", "id", id);
		if (d != null) {
			view.putAll(d);
		}
		view.put("care", care);
		return view;
	}

	/** The row behind course(s, id), whose fields writes change. */
	private static Store.Row courseRow(Store s, String id) {
		Store.Row c = s.find("wdCourses", "id", id);
		return c != null ? c : s.find("tuoGuan", "id", id);
	}

	private static Store.Row classroom(Store s, String keTangId) {
		return keTangId.isEmpty() ? null : s.find("classrooms", "keTangId", keTangId);
	}

	/** A teaching point (classroom) as the 微店 "organization": id is its wdJiaoXueDianId, schoolIdOne its keTangId. */
	private static Map<String, Object> orgJson(Store s, Store.Row k) {
		Store.Row j = s.find("institutions", "jiGouId", k.str("jiGouId"));
		String phone = k.str("dianHua").isEmpty() && j != null ? j.str("dianHua") : k.str("dianHua");
		return obj("id", k.str("wdJiaoXueDianId"), "schoolIdOne", k.str("keTangId"), "schoolIdErp", k.str("erpJiaoXueDianId"),
				"name", k.str("keTangMingCheng"), "avatar", k.str("touXiangUrl"), "score", number(k.str("pingJiaFenShu"), 0),
				"commentCount", k.str("wdJiaoXueDianId").isEmpty() ? 0 : s.where("wdComments", "objectId", k.str("wdJiaoXueDianId")).size(),
				"provinceStr", "", "cityStr", "", "districtStr", "", "address", k.str("diZhi"),
				"latPointer", number(k.str("weiDu"), 0), "lngPointer", number(k.str("jingDu"), 0), "phone", phone);
	}

	private static double km(Request q, Store.Row classroom) {
		return classroom == null ? -1 : km(q, classroom, "weiDu", "jingDu");
	}

	/** The course as CourseHomeBean/TgDetailBean/KeChengDetailBean/CourseListBean read it. */
	private static Map<String, Object> courseJson(Store s, Store.Row c, boolean withOrg) {
		long discount = Math.round(number(c.str("disCount"), 0));
		Map<String, Object> m = obj("id", c.str("id"), "name", c.str("name"), "coverUrl", c.str("coverUrl"), "price", c.get("price"),
				"type", (Boolean) c.get("care") ? "2" : "1", "primeState", c.num("primeState"), "score", number(c.str("score"), 0),
				"nums", c.num("nums"), "sale", discount > 0 ? 1 : 0, "saleMoney", discount, "saleNum", discount,
				"deposit", number(c.str("deposit"), 0), "isAttention", "0");
		for (String k : new String[]{"subText", "sectionText", "gradeText", "courseTimes", "duration", "startTime", "endTime",
				"description", "descriptionCopy", "characteristic", "trusteeshipStartTime", "trusteeshipEndTime"}) {
			if (c.containsKey(k)) {
				m.put(k, c.get(k));
			}
		}
		if ((Boolean) c.get("care")) {
			m.put("trusteeship", c.num("state"));
		}
		Store.Row k = classroom(s, c.str("keTangId"));
		if (withOrg && k != null) {
			m.put("ruankuID", c.str("ruankuID"));
			m.put("organization", orgJson(s, k));
		}
		return m;
	}

	private static List<Object> teachers(Store s, List<Object> ids) {
		List<Object> out = new ArrayList<Object>();
		for (Object id : ids) {
			Store.Row t = s.find("teachers", "yongHuId", String.valueOf(id));
			if (t != null) {
				out.add(obj("id", t.str("yongHuId"), "tId", t.str("yongHuId"), "name", t.str("zhenShiXingMin"), "avatar", t.str("touXiangUrl"),
						"teachingYear", t.str("jiaoLing"), "education", t.str("xueLi"), "teachingCharacter", t.str("geRenQianMing")));
			}
		}
		return out;
	}

	/** MAINCOURSE_URL / URL_TUOGUANDETAIL (id, x, y): the course page with teachers and the parents who registered. */
	static void mainCourse(Request q) {
		Store s = q.store();
		Store.Row c = course(s, q.param("id"));
		if (c == null) {
			q.json(fail("-1", "课程不存在"));
			return;
		}
		Map<String, Object> course = courseJson(s, c, true);
		Store.Row user = sessionParent(q);
		for (Store.Row a : s.where("attentions", "contentId", c.str("id"))) {
			if (user != null && a.str("yongHuId").equals(user.str("yongHuId")) && a.str("type").equals("3")) {
				course.put("isAttention", "1");
			}
		}
		List<Object> parents = new ArrayList<Object>();
		for (Store.Row r : s.where("registrations", "courseId", c.str("id"))) {
			Store.Row a = s.find("accounts", "yongHuMing", r.str("ruankuUserName"));
			parents.add(obj("parent_id", a == null ? "" : a.str("yongHuId"), "course_id", c.str("id"),
					"name", name(a), "avatar", a == null ? "" : a.str("touXiangUrl")));
		}
		q.json(obj("code", "0", "msg", "成功", "data", obj("course", course, "primeState", c.num("primeState"),
				"juLi", kmText(km(q, classroom(s, c.str("keTangId")))), "tcList", teachers(s, list(c.get("teacherIds"))), "pList", parents)));
	}

	/** DETAIL_URL / URL_TGKECHENGDETAIL (id): the course's full details. */
	static void detail(Request q) {
		Store.Row c = course(q.store(), q.param("id"));
		if (c == null) {
			q.json(fail("-1", "课程不存在"));
			return;
		}
		q.json(obj("code", "0", "msg", "成功", "data", obj("course", courseJson(q.store(), c, false))));
	}

	/** TEACHERCOURSE (id, oid: the teaching point's wdJiaoXueDianId; type 2 its courses, 1 those of teacher id; pageNo, pageSize). */
	static void teacherCourse(Request q) {
		Store s = q.store();
		boolean byTeacher = "1".equals(q.param("type"));
		Store.Row k = s.find("classrooms", "wdJiaoXueDianId", byTeacher ? q.param("oid") : q.param("oid").isEmpty() ? q.param("id") : q.param("oid"));
		List<Object> all = new ArrayList<Object>();
		for (Store.Row row : s.rows("wdCourses")) {
			Store.Row c = course(s, row.str("id"));
			boolean mine = byTeacher ? list(c.get("teacherIds")).contains(q.param("id")) && (k == null || c.str("keTangId").equals(k.str("keTangId")))
					: k != null && c.str("keTangId").equals(k.str("keTangId"));
			if (mine) {
				k = k == null ? classroom(s, c.str("keTangId")) : k;
				all.add(courseJson(s, c, false));
			}
		}
		if (k == null) {
			q.json(fail("-1", "教学点不存在"));
			return;
		}
		List<Object> page = Request.page(all, q.intParam("pageNo", 1), q.intParam("pageSize", 10));
		q.json(obj("code", "0", "msg", "成功", "juLi", kmText(km(q, k)), "data", obj("organization", orgJson(s, k), "mcList", page)));
	}

	/** COURSETEACHERLIST (id, type 1: a course's teachers, 2: a teaching point's (wdJiaoXueDianId)). */
	static void courseTeachers(Request q) {
		Store s = q.store();
		List<Object> ids = new ArrayList<Object>();
		if ("2".equals(q.param("type"))) {
			Store.Row k = s.find("classrooms", "wdJiaoXueDianId", q.param("id"));
			for (Store.Row t : k == null ? new ArrayList<Store.Row>() : s.where("teachers", "jiGouId", k.str("jiGouId"))) {
				ids.add(t.str("yongHuId"));
			}
		} else {
			Store.Row c = course(s, q.param("id"));
			ids = c == null ? ids : list(c.get("teacherIds"));
		}
		q.json(obj("code", "0", "msg", "成功", "data", teachers(s, ids)));
	}

	// ---------------------------------------------------------------- follows

	/** ADDATTENTION_URL (type, contentID): the session's parent follows it (DELETEATTENTION is HomeApi's). */
	static void addAttention(Request q) {
		Store.Row user = sessionParent(q);
		String id = q.param("contentID").trim();
		if (user == null) {
			q.json(loginFirst());
		} else if (id.isEmpty() || "3".equals(q.param("type")) && course(q.store(), id) == null) {
			q.json(fail("-1", "关注对象不存在"));
		} else {
			for (Store.Row a : q.store().where("attentions", "contentId", id)) {
				if (a.str("yongHuId").equals(user.str("yongHuId")) && a.str("type").equals(q.param("type"))) {
					q.json(obj("code", "0", "msg", "关注成功"));
					return;
				}
			}
			Store.Row a = new Store.Row();
			a.put("yongHuId", user.str("yongHuId"));
			a.put("type", q.param("type"));
			a.put("contentId", id);
			q.store().rows("attentions").add(a);
			q.json(obj("code", "0", "msg", "关注成功"));
		}
	}

	// ---------------------------------------------------------------- pre-registration

	/** REGISTRATIONGUNDONG: the latest pre-registrations for the ticker, newest first. */
	static void recentRegistrations(Request q) {
		Store s = q.store();
		List<Store.Row> regs = new ArrayList<Store.Row>(s.rows("registrations"));
		Collections.sort(regs, (a, b) -> b.str("createTime").compareTo(a.str("createTime")));
		List<Object> out = new ArrayList<Object>();
		for (Store.Row r : regs.subList(0, Math.min(10, regs.size()))) {
			Store.Row a = s.find("accounts", "yongHuMing", r.str("ruankuUserName"));
			Store.Row c = course(s, r.str("courseId"));
			String who = a == null || a.str("zhenShiXingMin").isEmpty() ? "匿名" : a.str("zhenShiXingMin").substring(0, 1) + "**";
			long at;
			try {
				at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(r.str("createTime")).getTime();
			} catch (java.text.ParseException e) {
				at = 0;
			}
			out.add(obj("reg", obj("parentName", who, "distCount", c == null ? 0 : c.num("courseTimes"), "createTime", at),
					"time", r.str("createTime").length() >= 16 ? r.str("createTime").substring(0, 16) : r.str("createTime")));
		}
		q.json(obj("code", "0", "msg", "成功", "data", out));
	}

	/** REGISTRATIONV2 (courseId, payName, payPhone, message, agentPhone, studentId, ruankuUserName): a free pre-registration. */
	static void register(Request q) {
		if (registration(q) != null) {
			q.json(obj("code", "0", "msg", "预报名成功"));
		}
	}

	/**
	 * SAVETRADE (a course) / URL_TUOGUANPAY (a care course), REGISTRATIONV2's parameters with yongHuId and money:
	 * the pre-registration with the course's deposit paid from the parent's wallet (its password was checked before).
	 */
	static void registerPaid(Request q, boolean care) {
		Store s = q.store();
		Store.Row p = parent(q);
		Store.Row c = course(s, q.param("courseId"));
		BigDecimal deposit = c == null ? null : WalletApi.amount(c.str("deposit"));
		BigDecimal money = WalletApi.amount(q.param("money"));
		Store.Row w = p == null || !p.str("yongHuId").equals(q.param("yongHuId")) ? null : WalletApi.wallet(s, p.str("yongHuId"));
		if (p != null && c != null && (w == null || deposit == null || money == null || deposit.compareTo(money) != 0
				|| !c.get("care").equals(care))) {
			q.json(fail("-1", "预报名费有误"));
		} else if (p != null && c != null && deposit.compareTo(WalletApi.yuE(w)) > 0) {
			q.json(fail("-4", "余额不足"));
		} else {
			Store.Row r = registration(q);
			if (r != null) {
				WalletApi.book(s, w, deposit.negate(), WalletApi.ZHIFU, "预报名费 " + c.str("name"), null);
				r.put("paystate", 1L);
				r.put("paymoney", deposit.doubleValue());
				q.json(obj("code", "0", "msg", "预报名成功"));
			}
		}
	}

	/** Checks a pre-registration and stores it unpaid; answers why and gives null when it is refused. */
	private static Store.Row registration(Request q) {
		Store s = q.store();
		Store.Row p = parent(q);
		Store.Row c = course(s, q.param("courseId"));
		Store.Row child = s.find("children", "haiZiId", q.param("studentId"));
		if (p == null) {
			q.json(loginFirst());
		} else if (c == null) {
			q.json(fail("-1", "课程不存在"));
		} else if (child == null || !child.str("jiaZhangId").equals(p.str("yongHuId"))) {
			q.json(fail("-1", "请选择孩子"));
		} else if (!q.param("payPhone").trim().matches("1\\d{10}")) {
			q.json(fail("-1", "请输入正确的手机号码"));
		} else if (q.param("message").length() > 20) {
			q.json(fail("-1", "备注不能超过20个字"));
		} else {
			for (Store.Row r : s.where("registrations", "courseId", c.str("id"))) {
				if (r.str("studentId").equals(child.str("haiZiId"))) {
					q.json(fail("-1", "该孩子已报名此课程"));
					return null;
				}
			}
			Store.Row r = new Store.Row();
			r.put("courseId", c.str("id"));
			r.put("ruankuUserName", p.str("yongHuMing"));
			r.put("payName", q.param("payName"));
			r.put("payPhone", q.param("payPhone").trim());
			r.put("studentId", child.str("haiZiId"));
			r.put("message", q.param("message"));
			r.put("agentPhone", q.param("agentPhone"));
			r.put("paystate", 0L);
			r.put("paymoney", 0L);
			r.put("createTime", now());
			s.insert("registrations", "id", r);
			courseRow(s, c.str("id")).put("nums", c.num("nums") + 1);
			return r;
		}
		return null;
	}

	/** PARENTREGISTRATIONV2 (ruankuUserName): the parent's pre-registrations, newest first (MyPredictionBean rows). */
	static void myRegistrations(Request q) {
		Store s = q.store();
		Store.Row p = parent(q);
		if (p == null) {
			q.json(loginFirst());
			return;
		}
		List<Store.Row> mine = new ArrayList<Store.Row>(s.where("registrations", "ruankuUserName", p.str("yongHuMing")));
		Collections.sort(mine, (a, b) -> b.str("createTime").compareTo(a.str("createTime")));
		List<Object> out = new ArrayList<Object>();
		for (Store.Row r : mine) {
			Store.Row c = course(s, r.str("courseId"));
			Store.Row k = c == null ? null : classroom(s, c.str("keTangId"));
			Store.Row child = s.find("children", "haiZiId", r.str("studentId"));
			String district = "";
			for (Store.Row d : k == null ? new ArrayList<Store.Row>() : s.where("districts", "cityId", k.str("cityId"))) {
				district = k.str("diZhi").contains(d.str("areaName")) ? d.str("areaName") : district;
			}
			out.add(obj("mId", r.str("courseId"), "name", c == null ? "" : c.str("name"), "image", c == null ? "" : c.str("coverUrl"),
					"districtStr", district, "oName", k == null ? "" : k.str("keTangMingCheng"),
					"scoreAll", k == null ? 0 : number(k.str("pingJiaFenShu"), 0), "price", c == null ? 0 : number(c.str("price"), 0),
					"childName", child == null ? r.str("payName") : child.str("xingMing"), "cellphone", r.str("payPhone"),
					"remark", r.str("message"), "paystate", r.num("paystate"), "paymoney", number(r.str("paymoney"), 0),
					"createTime", r.str("createTime")));
		}
		q.json(obj("code", "0", "msg", "成功", "data", out));
	}

	/** HUOQUMORENHAIZI_URL (yongHuId): the parent's children, the default one first. */
	static void defaultChild(Request q) {
		Store s = q.store();
		if (s.find("accounts", "yongHuId", q.param("yongHuId")) == null) {
			q.json(obj("code", "-1", "message", "用户不存在"));
			return;
		}
		List<Store.Row> children = new ArrayList<Store.Row>(s.where("children", "jiaZhangId", q.param("yongHuId")));
		Collections.sort(children, (a, b) -> b.str("moRen").compareTo(a.str("moRen")));
		List<Object> out = new ArrayList<Object>();
		for (Store.Row c : children) {
			out.add(c.pick("haiZiId", "xingMing", "xingBie", "xueDuan", "nianJi", "haiZiTouXiangUrl", "moRen"));
		}
		q.json(obj("code", "1", "message", "成功", "list", out));
	}

	// ---------------------------------------------------------------- teaching-point reviews (the rest is HomeApi's)

	/** UPLOADPIC_URL: every "image" part is kept; data holds their paths, comma separated. */
	static void uploadPic(Request q) {
		List<byte[]> images = q.files("image");
		if (images.isEmpty()) {
			q.json(fail("-1", "没有收到图片"));
			return;
		}
		StringBuilder paths = new StringBuilder();
		for (byte[] image : images) {
			Store.Row u = new Store.Row();
			u.put("size", (long) image.length);
			q.store().insert("uploads", "id", u);
			u.put("path", "comment/u" + u.str("id") + ".jpg");
			paths.append(paths.length() > 0 ? "," : "").append(u.str("path"));
		}
		q.json(obj("code", "0", "msg", "上传成功", "data", paths.toString()));
	}

	/** COMMENTDETAILV2 (commentId, ruankuUserName): one review as MyCommentBean, with its teaching point. */
	static void commentDetail(Request q) {
		Store s = q.store();
		Store.Row c = s.find("wdComments", "id", q.param("commentId"));
		if (c == null) {
			q.json(fail("-1", "评价不存在"));
			return;
		}
		Store.Row author = s.find("accounts", "yongHuId", c.str("yongHuId"));
		Store.Row viewer = parent(q);
		Store.Row k = s.find("classrooms", "wdJiaoXueDianId", c.str("objectId"));
		List<Object> likes = new ArrayList<Object>();
		boolean liked = false;
		for (Object x : list(c.get("pariseUser"))) {
			Store.Row p = (Store.Row) x;
			liked |= viewer != null && p.str("yongHuId").equals(viewer.str("yongHuId"));
			likes.add(obj("id", p.str("yongHuId"), "pariseUserName", name(s.find("accounts", "yongHuId", p.str("yongHuId"))),
					"pariseUpdateTime", p.str("shiJian")));
		}
		List<Object> replies = new ArrayList<Object>();
		for (Object x : list(c.get("replyComemnt"))) {
			Store.Row r = (Store.Row) x;
			replies.add(obj("id", r.str("id"), "replyUserId", r.str("yongHuId"), "replyName", name(s.find("accounts", "yongHuId", r.str("yongHuId"))),
					"toUserName", name(s.find("accounts", "yongHuId", r.str("toUserId"))), "replyContent", r.str("content")));
		}
		q.json(obj("code", "0", "msg", "成功", "data", obj("id", c.str("id"), "content", c.str("content"),
				"createTime", c.str("createTime"), "allscore", number(c.str("allscore"), 0), "image", c.str("image"),
				"objectName", name(author), "commentObjName", k == null ? "" : k.str("keTangMingCheng"), "orgId", c.str("objectId"), "objectType", "organization",
				"parentName", name(author), "parentAvatar", author == null ? "" : author.str("touXiangUrl"),
				"isMain", liked ? 1 : 0, "pariseUser", likes, "replyComemnt", replies, "deleteFlag", 0)));
	}

	/** DELETECOMMENT (commentId, the session's or ruankuUserName's own review). */
	static void deleteComment(Request q) {
		Store.Row user = parent(q) != null ? parent(q) : sessionParent(q);
		Store.Row c = q.store().find("wdComments", "id", q.param("commentId"));
		if (user == null) {
			q.json(loginFirst());
		} else if (c == null || !c.str("yongHuId").equals(user.str("yongHuId"))) {
			q.json(fail("-1", "评价不存在"));
		} else {
			q.store().rows("wdComments").remove(c);
			q.json(obj("code", "0", "msg", "删除成功"));
		}
	}

	// ---------------------------------------------------------------- ying-ke (影课)

	/** The ying-ke course (ykClasses) with its ykDetails, or null. */
	private static Store.Row yk(Store s, String classId) {
		Store.Row y = s.find("ykClasses", "classId", classId);
		if (y == null || classId.isEmpty()) {
			return null;
		}
		Store.Row view = new Store.Row();
		view.putAll(y);
		Store.Row d = s.find("ykDetails", "classId", classId);
		if (d != null) {
			view.putAll(d);
		}
		return view;
	}

	/** The course's sessions: weekly from its startTime, curNums of them, themed by ykDetails.themes. */
	private static List<Store.Row> sessions(Store.Row y) {
		List<Store.Row> out = new ArrayList<Store.Row>();
		SimpleDateFormat at = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		Date first;
		try {
			first = at.parse(y.str("startTime"));
		} catch (java.text.ParseException e) {
			return out;
		}
		List<Object> themes = list(y.get("themes"));
		String[] week = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
		for (int i = 0; i < y.num("curNums"); i++) {
			java.util.Calendar c = java.util.Calendar.getInstance(Locale.CHINA);
			c.setTime(first);
			c.add(java.util.Calendar.DATE, 7 * i);
			String start = at.format(c.getTime());
			c.add(java.util.Calendar.MINUTE, (int) (y.num("minutes") > 0 ? y.num("minutes") : 90));
			Store.Row r = new Store.Row();
			r.put("id", y.str("classId") + "-" + (i + 1));
			r.put("xuHao", (long) (i + 1));
			r.put("date", start.substring(0, 10));
			r.put("week", week[c.get(java.util.Calendar.DAY_OF_WEEK) - 1]);
			r.put("startTime", start.substring(11));
			r.put("endTime", at.format(c.getTime()).substring(11));
			r.put("theme", i < themes.size() ? String.valueOf(themes.get(i)) : "第" + (i + 1) + "讲");
			r.put("teaName", y.str("teaName"));
			r.put("classTime", y.num("classTime"));
			out.add(r);
		}
		return out;
	}

	private static Set<String> ykParents(Store s, String agencyId) {
		Set<String> ids = new LinkedHashSet<String>();
		for (Store.Row r : s.where("ykRegistrations", "ykId", agencyId)) {
			ids.add(r.str("yongHuId"));
		}
		return ids;
	}

	private static List<Object> avatars(Store s, Set<String> parents) {
		List<Object> out = new ArrayList<Object>();
		for (String id : parents) {
			Store.Row a = s.find("accounts", "yongHuId", id);
			out.add(obj("parentId", id, "avatar", a == null ? "" : a.str("touXiangUrl")));
		}
		return out;
	}

	/** URL_YKJIGOULIEBIAO (GET classId, x, y, sort 1 nearest / 2 most registered, scope: district id or -1, juLi: metres or -1). */
	static void ykAgencies(Request q) {
		Store s = q.store();
		Store.Row y = yk(s, q.param("classId"));
		if (y == null) {
			q.json(fail("-1", "影课不存在"));
			return;
		}
		String scope = q.param("scope");
		double within = number(q.param("juLi"), -1) / 1000.0;
		List<Map<String, Object>> agencies = new ArrayList<Map<String, Object>>();
		for (Store.Row a : s.where("ykAgencies", "classId", y.str("classId"))) {
			Store.Row k = classroom(s, a.str("keTangId"));
			double km = km(q, k);
			if (k == null || !(scope.isEmpty() || scope.equals("-1") || inDistrict(s, k, scope))
					|| within > 0 && (km < 0 || km > within)) {
				continue;
			}
			Set<String> parents = ykParents(s, a.str("id"));
			Map<String, Object> m = obj("id", a.str("id"), "classId", a.str("classId"), "oId", k.str("keTangId"),
					"oName", k.str("keTangMingCheng"), "latPointer", number(k.str("weiDu"), 0), "lngPointer", number(k.str("jingDu"), 0),
					"address", k.str("diZhi"), "juli", Math.max(km, 0), "rNums", parents.size(), "rList", avatars(s, parents));
			m.put("sortKm", km < 0 ? Double.MAX_VALUE : km);
			agencies.add(m);
		}
		final boolean most = "2".equals(q.param("sort"));
		Collections.sort(agencies, (a, b) -> most ? (Integer) b.get("rNums") - (Integer) a.get("rNums")
				: Double.compare((Double) a.get("sortKm"), (Double) b.get("sortKm")));
		for (Map<String, Object> m : agencies) {
			m.remove("sortKm");
		}
		q.json(obj("code", "0", "msg", "成功", "data", obj("classId", y.str("classId"), "picture", y.str("picture"),
				"videoUrl", y.str("videoUrl"), "courseName", y.str("courseName"), "sectionStr", y.str("sectionStr"),
				"subjectStr", y.str("subjectStr"), "keCi", y.num("curNums"), "orgList", agencies)));
	}

	/** The classroom lies in the district with this areaId (its address names the district). */
	private static boolean inDistrict(Store s, Store.Row k, String areaId) {
		Store.Row d = s.find("districts", "areaId", areaId);
		return d != null && k.str("diZhi").contains(d.str("areaName"));
	}

	/** URL_YKDETAIL (GET classId): the ying-ke course with its catalogue and teachers. */
	static void ykDetail(Request q) {
		Store.Row y = yk(q.store(), q.param("classId"));
		if (y == null) {
			q.json(fail("-1", "影课不存在"));
			return;
		}
		q.json(obj("code", "0", "msg", "成功", "data", obj("groupTicketPrice", number(y.str("groupTicketPrice"), 0),
				"companyName", y.str("cName"), "courseName", y.str("courseName"), "courseDescription", y.str("courseDescription"),
				"sectionStr", y.str("sectionStr"), "subjectStr", y.str("subjectStr"), "times", String.valueOf(y.num("curNums")),
				"videoUrl", y.str("videoUrl").isEmpty() ? null : y.str("videoUrl"), "images", y.str("images").isEmpty() ? null : y.str("images"),
				"curriculum", sessions(y), "teaList", list(y.get("teaList")))));
	}

	/** URL_YKDETAILPINGJIA (GET courseIdWd): the course's reviews, newest first. */
	static void ykComments(Request q) {
		List<Store.Row> found = new ArrayList<Store.Row>(q.store().where("ykComments", "classId", q.param("courseIdWd")));
		Collections.sort(found, (a, b) -> b.str("creatTime").compareTo(a.str("creatTime")));
		q.json(obj("code", "0", "msg", "成功", "data", obj("count", found.size(), "list", found)));
	}

	/** YINGKE_BAOMING_DETAIL (oId: keTangId, primeCourseId: the agency's id, x, y): who registered there. */
	static void ykRegistrants(Request q) {
		Store s = q.store();
		Store.Row a = s.find("ykAgencies", "id", q.param("primeCourseId"));
		Store.Row k = a == null || !a.str("keTangId").equals(q.param("oId")) ? null : classroom(s, a.str("keTangId"));
		if (k == null) {
			q.json(fail("-1", "未找到相关数据"));
			return;
		}
		Set<String> parents = ykParents(s, a.str("id"));
		q.json(obj("code", "0", "msg", "成功", "data", obj("orgName", k.str("keTangMingCheng"), "orgAera", "",
				"orgAddress", k.str("diZhi"), "juLi", kmText(km(q, k)), "regNum", parents.size(), "regList", avatars(s, parents))));
	}

	private static Store.Row agency(Store s, String classId, String keTangId) {
		for (Store.Row a : s.where("ykAgencies", "classId", classId)) {
			if (a.str("keTangId").equals(keTangId)) {
				return a;
			}
		}
		return null;
	}

	/** YINGKE_SELECT_KECI_URL (oId: keTangId, cId: classId): the agency's sessions of the course, with its prices. */
	static void ykSessions(Request q) {
		Store s = q.store();
		Store.Row a = agency(s, q.param("cId"), q.param("oId"));
		Store.Row y = a == null ? null : yk(s, a.str("classId"));
		Store.Row k = a == null ? null : classroom(s, a.str("keTangId"));
		if (y == null || k == null) {
			q.json(fail("-1", "该教学点未开设此影课"));
			return;
		}
		List<Object> cuList = new ArrayList<Object>();
		for (Store.Row c : sessions(y)) {
			cuList.add(obj("id", c.str("id"), "classTime", c.num("classTime"), "curriculumDate1", c.str("date"),
					"curriculumDate2", c.str("date"), "xingqi", c.str("week"), "startTime", c.str("startTime"),
					"endTime", c.str("endTime"), "startTime2", c.str("date") + " " + c.str("startTime") + ":00",
					"endTime2", c.str("date") + " " + c.str("endTime") + ":00", "name", c.str("teaName"),
					"prepareLesson", c.str("theme")));
		}
		q.json(obj("code", "0", "msg", "成功", "data", obj("classId", y.str("classId"), "keTangId", k.str("keTangId"),
				"picture", y.str("picture"), "videoUrl", y.str("videoUrl"), "courseName", y.str("courseName"),
				"coursePrice", number(y.str("seasonTicketPrice"), 0), "ticketPrice", number(y.str("ticketPrice"), 0),
				"sectionStr", y.str("sectionStr"), "subjectStr", y.str("subjectStr"), "keCi", cuList.size(),
				"num", ykParents(s, a.str("id")).size(), "orgName", k.str("keTangMingCheng"), "orgAera", "",
				"orgAddress", k.str("diZhi"), "primecourseId", a.str("id"), "classIdErp", a.str("banJiUuid"),
				"teacherIdWd", a.str("teacherId"), "banJiUuid", a.str("banJiUuid"), "cuList", cuList)));
	}

	/**
	 * YINGKE_QIANWANGZHIFUNEW (yongHuId, haiZiId, primecourseId, curriculumId "id,id", list[i].keTangId/shangKeDiZhi ...):
	 * an unpaid order for the picked sessions (the whole course at its season price, else each at ticketPrice);
	 * the parent counts as registered at the agency.
	 */
	static void ykOrder(Request q) {
		Store s = q.store();
		Store.Row parent = s.find("accounts", "yongHuId", q.param("yongHuId"));
		Store.Row a = s.find("ykAgencies", "id", q.param("primecourseId"));
		Store.Row y = a == null ? null : yk(s, a.str("classId"));
		Store.Row child = s.find("children", "haiZiId", q.param("haiZiId"));
		String wrong = parent == null ? "用户不存在" : y == null ? "影课不存在"
				: child == null || !child.str("jiaZhangId").equals(parent.str("yongHuId")) ? "请选择孩子" : null;
		if (wrong != null) {
			q.json(obj("code", "-1", "message", wrong));
			return;
		}
		Map<String, Store.Row> all = new java.util.LinkedHashMap<String, Store.Row>();
		for (Store.Row c : sessions(y)) {
			all.put(c.str("id"), c);
		}
		Set<String> picked = new LinkedHashSet<String>();
		for (String id : q.param("curriculumId").split(",")) {
			if (!id.trim().isEmpty() && !all.containsKey(id.trim())) {
				q.json(obj("code", "-1", "message", "课次不存在"));
				return;
			}
			if (!id.trim().isEmpty()) {
				picked.add(id.trim());
			}
		}
		if (picked.isEmpty()) {
			q.json(obj("code", "-1", "message", "请选择课程"));
			return;
		}
		long hours = 0;
		for (String id : picked) {
			hours += all.get(id).num("classTime");
		}
		boolean whole = picked.size() == all.size();
		double total = whole ? number(y.str("seasonTicketPrice"), 0) : picked.size() * number(y.str("ticketPrice"), 0);
		Store.Row teacher = s.find("teachers", "yongHuId", a.str("teacherId"));
		Store.Row order = new Store.Row();
		order.put("yongHuId", parent.str("yongHuId"));
		order.put("haiZiId", child.str("haiZiId"));
		order.put("keChengId", y.str("classId"));
		order.put("primecourseId", a.str("id"));
		order.put("laoShiId", a.str("teacherId"));
		order.put("xianShiMing", teacher == null ? "" : teacher.str("xianShiMing"));
		order.put("keTangId", a.str("keTangId"));
		order.put("shangKeDiZhi", q.param("list[0].shangKeDiZhi"));
		order.put("dingDanLaiYuan", "4");
		order.put("leiXing", "yingke");
		order.put("yeWuLeiXing", "3");
		order.put("dingDanZhuangTai", "1");
		order.put("orderType", whole ? "1" : "0");
		order.put("shouKeLeiXing", "1");
		order.put("xueDuan", q.param("xueDuan"));
		order.put("nianJi", child.str("nianJi"));
		order.put("xueKe", q.param("xueKe"));
		order.put("keCi", String.valueOf(picked.size()));
		order.put("zongKeShi", String.valueOf(hours));
		order.put("newZongKeShi", String.valueOf(hours));
		order.put("keChengDanJia", String.format(Locale.US, "%.2f", number(y.str("ticketPrice"), 0)));
		order.put("changDiZongFeiYong", "0");
		order.put("dingDanZongFeiYong", String.format(Locale.US, "%.2f", total));
		order.put("zongFeiYong", order.str("dingDanZongFeiYong"));
		order.put("shiJiFuKuanZongFeiYong", order.str("dingDanZongFeiYong"));
		order.put("daiJinQuanId", "");
		order.put("banJiUuid", a.str("banJiUuid"));
		order.put("curriculumId", String.join(",", picked));
		order.put("chuangJianShiJian", now());
		s.insert("orders", "dingDanId", order);
		order.put("dingDanBianHao", "YK" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date())
				+ String.format(Locale.US, "%04d", order.num("dingDanId")));
		if (!ykParents(s, a.str("id")).contains(parent.str("yongHuId"))) {
			Store.Row r = new Store.Row();
			r.put("ykId", a.str("id"));
			r.put("yongHuId", parent.str("yongHuId"));
			r.put("createTime", order.str("chuangJianShiJian"));
			s.rows("ykRegistrations").add(r);
		}
		q.json(obj("code", "1", "message", "下单成功", "dingDanId", order.str("dingDanId")));
	}
}
