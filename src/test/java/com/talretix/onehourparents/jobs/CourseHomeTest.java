/*
 * Robolectric tests of the face-to-face course screens: the course page with its teacher list and
 * details, consulting and buying, a teaching point's course list, and the city course search with
 * its filter and subject pop-ups. setUp resets the stub server and pins the location so shown
 * distances stay fixed, then each test starts screens through AppHost and settles them. loginAs
 * and rowTexts are package-level helpers the care and review tests also use. loginAs builds a
 * finished login through the app's HTTP helper against the stub server, and rowTexts reads lists
 * through their adapters rather than their laid-out children. The search's pop-ups are read from
 * its fields by reflection.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.AppHost;
import com.talretix.ruanko.R;
import com.talretix.weidianstudent.activity.CourseDetailActivity;
import com.talretix.weidianstudent.activity.CourseHomeActivity;
import com.talretix.weidianstudent.activity.CourseListActivity;
import com.talretix.weidianstudent.activity.MianshoukeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Face-to-face courses and the 微店 HTTP helper. */
@RunWith(RobolectricTestRunner.class)
public class CourseHomeTest {

	private AppHost host;

	@Before
	public void setUp() {
		host = new AppHost();
		server.StubServer.reset();
		// Fixed coordinates make distances such as the 0.7km on the course page the same on every
		// run.
		DemoApplication.getInstance().weiDuX = "39.98";
		DemoApplication.getInstance().jingDuY = "116.31";
	}

	/** Lets ButterKnife's click debounce (a static flag) switch back on before the next test. */
	@After
	public void tearDown() {
		host.settle();
	}

	/**
	 * What LoginOneActivity leaves behind: the 微店 login (its ParentInfo and session) through the app's
	 * HttpUtil, the gateway LandUser of that account, isLan.
	 */
	static void loginAs(AppHost host, String phone, String password) {
		final DemoApplication app = DemoApplication.getInstance();
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("phone", phone);
		params.put("pwd", password);
		params.put("from", "0");
		// The login request goes through the app's own HttpUtil to the stub server, and the
		// callback fills parentInfo from the answer's "data" object.
		com.talretix.weidianstudent.utils.HttpUtil.startHttp(app, com.talretix.onehourparents.utils.CommLinUtils.LOGIN, params,
				new com.talretix.weidianstudent.utils.HttpUtil.HttpCallBack() {
					@Override
					public void onOk(org.json.JSONObject obj) {
						app.parentInfo = new com.google.gson.Gson().fromJson(obj.optJSONObject("data").toString(),
								com.talretix.onehourparents.bean.ParentInfo.class);
					}

					@Override
					public void onFail() {
					}
				});
		// The callback runs only as the host steps the app, so steps are taken until parentInfo is
		// set, at most 100 times.
		for (int i = 0; i < 100 && app.parentInfo == null; i++) {
			host.step();
		}
		com.google.gson.Gson gson = new com.google.gson.Gson();
		// The account row becomes a LandUser by writing it to JSON and reading it back, so only
		// row keys matching LandUser's field names carry over.
		app.landUser = gson.fromJson(gson.toJson(server.StubServer.store().find("accounts", "dianHua", phone)),
				com.talretix.onehourparents.bean.LandUser.class);
		// Saving the LandUser under "landUser" and setting isLan after the HTTP login gives
		// screens that check either of them a logged-in parent.
		app.saveOAuth("landUser", app.landUser);
		app.isLan = true;
	}

	/** The texts of every row the list's adapter holds (header and footer rows left out), lists in rows included. */
	static List<String> rowTexts(ListView list) {
		List<String> out = new java.util.ArrayList<String>();
		android.widget.ListAdapter adapter = list.getAdapter();
		// Rows are inflated fresh with a null convertView, so rows off the screen are read too;
		// positions whose item is null are skipped.
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) != null) {
				collect(adapter.getView(i, null, list), out);
			}
		}
		return out;
	}

	private static void collect(android.view.View v, List<String> out) {
		// Empty TextViews are dropped so blank labels add no "" entries.
		if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) {
			out.add(((android.widget.TextView) v).getText().toString());
		}
		// A visible nested ListView with an adapter is read through rowTexts and its adapter; a
		// hidden one, or one without an adapter, falls to the ViewGroup branch and only its
		// laid-out children are read.
		if (v instanceof ListView && v.getVisibility() == android.view.View.VISIBLE && ((ListView) v).getAdapter() != null) {
			out.addAll(rowTexts((ListView) v));
		} else if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				collect(((android.view.ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** What MianShouKeFragment's course row sends. */
	private Activity openCourse(String id, String name) {
		// "id" selects the course to load; "name" carries its title as the course row sends it.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), CourseHomeActivity.class);
		i.putExtra("id", id);
		i.putExtra("name", name);
		host.start(i);
		return host.settle();
	}

	/** The course search in 北京市, located where the 0.5KM course is near. */
	private MianshoukeActivity openCourseSearch() {
		DemoApplication.lastCity = "北京市";
		DemoApplication.getInstance().weiDuX = "39.9965";
		DemoApplication.getInstance().jingDuY = "116.4707";
		MianshoukeActivity a = (MianshoukeActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MianshoukeActivity.class));
		host.settle();
		return a;
	}

	/** The course search's pop-up held in the given field. */
	private static android.widget.PopupWindow popup(MianshoukeActivity a, String field) throws Exception {
		// getDeclaredField finds fields declared on MianshoukeActivity itself, and setAccessible
		// lets a private field be read.
		java.lang.reflect.Field f = MianshoukeActivity.class.getDeclaredField(field);
		f.setAccessible(true);
		return (android.widget.PopupWindow) f.get(a);
	}

	/** A course row opens the course's page. */
	@Test
	public void coursePageShowsCourseInstitutionTeacherAndParents() {
		openCourse("c1", "小学数学思维训练");
		List<String> texts = host.visibleTexts();
		for (String t : new String[]{"￥1200", "海淀黄庄教学点", "0.7km", "北京市海淀区海淀黄庄知春路6号", "数学",
				"共12课次", "2025-09-06 开课", "王丽", "8年教龄", "共有35名家长报名此课程"}) {
			assertTrue(t + " in " + texts, texts.contains(t));
		}
		// The more-teachers row opens MoreTeacherActivity, compared by class name and expected to
		// list the same teacher.
		host.top().findViewById(R.id.course_home_more_teacher_ry).performClick();
		assertEquals("com.talretix.weidianstudent.activity.MoreTeacherActivity", host.settle().getClass().getName());
		assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("王丽"));
	}

	/** Check: an unknown course shows the server's message and the failure text. */
	@Test
	public void unknownCourseShowsFailure() {
		Activity a = openCourse("nope", "");
		// The server's error text reaches the user as a toast, and the bottom bar with its buy and
		// consult buttons is hidden.
		assertEquals("课程不存在", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertEquals(android.view.View.GONE, a.findViewById(R.id.course_home_bottom_ly).getVisibility());
		assertTrue(host.visibleTexts().contains("加载失败，点击重试"));
	}

	/** 咨询 offers the institution's phone (the dialer opens) and in-app chat. */
	@Test
	public void consultDialsOrChatsWithTheInstitution() {
		Activity a = openCourse("c1", "小学数学思维训练");
		// 咨询 opens a dialog with phone and chat choices; the phone choice starts a dial intent for
		// the institution's number, which Robolectric records instead of opening.
		a.findViewById(R.id.course_home_zixun_layout).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.take_phone_ly).performClick();
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-61000004", dial.getDataString());

		// Chat is tried after login on a freshly opened page; the started intent's userId names
		// the institution's chat account.
		loginAs(host, "13900000001", "123456");
		a = openCourse("c1", "小学数学思维训练");
		a.findViewById(R.id.course_home_zixun_layout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.to_chat_ly).performClick();
		Intent chat = shadowOf(a).getNextStartedActivity();
		assertEquals("jg-ketang-4", chat.getStringExtra("userId"));
	}

	/** Buying asks a guest to log in; a logged-in parent gets the shop. */
	@Test
	public void buyNeedsLoginThenOpensShop() {
		Activity a = openCourse("c1", "小学数学思维训练");
		a.findViewById(R.id.course_home_yubaoming_layout).performClick();
		assertTrue(host.visibleTexts().contains("去登录"));
		// Null means the guest's click started no activity, only the login prompt.
		assertEquals(null, shadowOf(a).getNextStartedActivity());

		loginAs(host, "13900000001", "123456");
		a = openCourse("c1", "小学数学思维训练");
		a.findViewById(R.id.course_home_yubaoming_layout).performClick();
		assertEquals("com.talretix.shop.activity.TalretixShopWebViewActivity",
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	/** 更多详情 shows subject, grade, dates, counts and the HTML texts. */
	@Test
	public void moreDetailsShowsTheFullCourse() {
		Activity a = openCourse("c1", "小学数学思维训练");
		a.findViewById(R.id.course_home_more_detail_ry).performClick();
		Activity detail = host.settle();
		assertTrue(detail instanceof CourseDetailActivity);
		List<String> texts = host.visibleTexts();
		for (String t : new String[]{"课程详情", "五年级", "2025-11-22", "12次", "90分钟", "围绕五年级重点难点，系统训练数学思维。"}) {
			assertTrue(t + " in " + texts, texts.contains(t));
		}
	}

	/** Check: without a network the details page says so and shows the failure text. */
	@Test
	public void detailsWithoutNetwork() {
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		// With no active network the page shows 网络不可用 straight after start, checked before any
		// settle.
		shadowOf(cm).setActiveNetworkInfo(null);
		host.start(new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("id", "c1"));
		assertEquals("网络不可用", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertTrue(host.visibleTexts().contains("加载失败，点击重试"));
	}

	/** A teaching point's course list (from 更多面授课) opens a course. */
	@Test
	public void teachingPointCourseListOpensACourse() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), CourseListActivity.class);
		// The list is opened for teaching point wd-jxd-5 with type 2; a course from another point
		// must not appear in it.
		i.putExtra("id", "wd-jxd-5").putExtra("oid", "wd-jxd-5").putExtra("type", 2);
		Activity a = host.start(i);
		host.settle();
		ListView list = a.findViewById(R.id.course_list);
		List<String> rows = rowTexts(list);
		assertTrue(host.visibleTexts().contains("望京教学点"));
		assertTrue(rows.toString(), rows.contains("初中英语阅读提升") && rows.contains("已报：22人") && !rows.contains("小学数学思维训练"));
		// Clicking position 1 must start the course page for c2.
		list.performItemClick(list.getChildAt(1), 1, 0);
		assertEquals("c2", shadowOf(a).getNextStartedActivity().getStringExtra("id"));
	}

	/** Not reached: the city's courses; the price filter (a reversed range is refused) and 价格最低. */
	@Test
	public void searchSortsAndFiltersCourses() throws Exception {
		MianshoukeActivity a = openCourseSearch();
		ListView list = a.findViewById(R.id.discip_listview);
		List<String> rows = rowTexts(list);
		// The first load includes one course and leaves out another; the filters below are checked
		// against this starting list.
		assertTrue(rows.toString(), rows.contains("高中物理力学专题") && !rows.contains("高一数学衔接课"));

		a.findViewById(R.id.discip_linear_filter).performClick();
		android.view.View filter = popup(a, "mOtherFilterPopwindow").getContentView();
		((android.widget.EditText) filter.findViewById(R.id.price_start)).setText("1300");
		((android.widget.EditText) filter.findViewById(R.id.price_end)).setText("1000");
		filter.findViewById(R.id.submit).performClick();
		assertEquals("价格设置有误", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		((android.widget.EditText) filter.findViewById(R.id.price_start)).setText("1000");
		((android.widget.EditText) filter.findViewById(R.id.price_end)).setText("1300");
		filter.findViewById(R.id.submit).performClick();
		host.settle();
		rows = rowTexts(list);
		assertTrue(rows.toString(), rows.contains("小学数学思维训练") && !rows.contains("高中物理力学专题"));

		// price_nolimit is submitted before sorting so the sort works on the unfiltered list;
		// Sort(2) is then called on the activity directly.
		filter.findViewById(R.id.price_nolimit).performClick();
		filter.findViewById(R.id.submit).performClick();
		host.settle();
		a.Sort(2);
		host.settle();
		assertEquals("小学语文阅读写作", rowTexts(list).get(0));
	}

	/** Not reached: after the city changes, the subject pop-up lists each subject once and its last row can be picked. */
	@Test
	public void subjectsAfterACityChange() throws Exception {
		DemoApplication.lastCity = "北京市";
		MianshoukeActivity a = (MianshoukeActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MianshoukeActivity.class));
		host.settle();
		// Setting lastCity by hand, then posting the city on EventBus, repeats what choosing a
		// city in the picker does.
		DemoApplication.lastCity = "上海市"; // what XuanZeCityActivity.saveCityInfo does
		de.greenrobot.event.EventBus.getDefault().post(new com.talretix.onehourparents.bean.SelectCityBean.ListBean("上海市", "", "上海"));
		host.settle();
		a.findViewById(R.id.discip_linear_all).performClick();
		ListView subjects = popup(a, "mSubjectFilterPopwindow").getContentView().findViewById(R.id.listView);
		List<String> names = rowTexts(subjects);
		// The list and its HashSet having the same size proves that no subject is listed twice.
		assertEquals(names.toString(), new java.util.HashSet<String>(names).size(), names.size());
		// The last position is picked with a null view; the subject label must then show that
		// row's text.
		subjects.performItemClick(null, names.size() - 1, 0);
		host.settle();
		assertEquals(names.get(names.size() - 1), ((android.widget.TextView) a.findViewById(R.id.subject_txt)).getText().toString());
	}

	/** Not reached: a choice closed without submitting is not sent later; a lone "." price is refused. */
	@Test
	public void filterSendsWhatItShows() throws Exception {
		MianshoukeActivity a = openCourseSearch();
		ListView list = a.findViewById(R.id.discip_listview);

		a.findViewById(R.id.discip_linear_filter).performClick();
		android.view.View filter = popup(a, "mOtherFilterPopwindow").getContentView();
		android.widget.GridView distance = filter.findViewById(R.id.distance);
		// Distance item 1 is picked, but the pop-up is closed through base_layout without
		// submitting.
		distance.performItemClick(null, 1, 1);
		filter.findViewById(R.id.base_layout).performClick();
		host.settle();
		a.findViewById(R.id.discip_linear_filter).performClick();
		// Submitting after reopening must not carry the abandoned distance choice; the physics
		// course staying listed shows it was not applied.
		filter.findViewById(R.id.submit).performClick();
		host.settle();
		assertTrue(rowTexts(list).toString(), rowTexts(list).contains("高中物理力学专题"));

		a.findViewById(R.id.discip_linear_filter).performClick();
		((android.widget.EditText) filter.findViewById(R.id.price_start)).setText(".");
		((android.widget.EditText) filter.findViewById(R.id.price_end)).setText("1300");
		filter.findViewById(R.id.submit).performClick();
		assertEquals("价格设置有误", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertTrue(popup(a, "mOtherFilterPopwindow").isShowing());
	}
}
