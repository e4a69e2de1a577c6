package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.easemob.chatuidemo.adapter.Activity_ShowAdvertis;
import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.MainUI;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.JiGouXuanZeActivity;
import com.talretix.onehourparents.activity.TuoGuanDetailActivity;
import com.talretix.onehourparents.activity.WoDeGuanZhuActivity;
import com.talretix.onehourparents.fragment.TuoGuanFragment;
import com.talretix.onehourparents.fragment.YouHuiFragment;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StubServer;

/** Jobs no screen of the start chain reaches: the 优惠 and 托管 pages, the institution chooser, followed courses, the advert page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h6000dp")
public class HomeMiscTest {

	private AppHost host;
	private MainUI main;

	@Before
	public void logIn() {
		host = new AppHost();
		main = HomeSession.login(host);
	}

	/** Dead tab: nearby vouchers of the city; 领取 claims one, which then offers 使用. */
	@Test
	public void nearbyVouchers() {
		View page = showPage(new YouHuiFragment());
		List<String> texts = HomeSession.texts(page);
		assertTrue(texts.contains("中关村一号教室"));
		assertFalse("used up or member-only vouchers are not listed", texts.contains("东直门教学点"));
		int offered = HomeSession.all(page, "使用").size();
		HomeSession.click(HomeSession.all(page, "领取").get(0));
		host.settle();
		assertEquals(1, HomeSession.held("10001", "101"));
		assertEquals(offered + 1, HomeSession.all(page, "使用").size());
	}

	/** Dead tab: after-school care within 5 km; the type filter keeps one kind; an item opens its page. */
	@Test
	public void afterSchoolCare() {
		View page = showPage(new TuoGuanFragment());
		List<String> texts = HomeSession.texts(page);
		assertTrue(texts.contains("知春路午托班"));
		assertTrue(texts.contains("中关村全日托管"));
		assertFalse("farther than 5 km", texts.contains("望京晚托作业辅导"));
		HomeSession.click(page.findViewById(R.id.yk_left_layout));
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ListView kinds = (ListView) pop.findViewById(R.id.jx_pop_leixing_listview);
		kinds.performItemClick(null, 3, 3);
		host.settle();
		texts = HomeSession.texts(page);
		assertTrue(texts.contains("中关村全日托管"));
		assertFalse(texts.contains("知春路午托班"));
		HomeSession.row(HomeSession.textView(page, "中关村全日托管")).findViewById(R.id.ll_tg_item).performClick();
		Activity detail = host.settle();
		assertTrue(detail instanceof TuoGuanDetailActivity);
		assertEquals("tg3", detail.getIntent().getStringExtra("id"));
	}

	/** Not reached: the parent's institutions are listed; the chosen one becomes the app's institution. */
	@Test
	public void chooseInstitution() {
		Activity chooser = host.start(new Intent(main, JiGouXuanZeActivity.class));
		host.settle();
		HomeSession.click(HomeSession.textView(chooser.getWindow().getDecorView(), "博雅学堂"));
		host.settle();
		assertTrue(chooser.isFinishing());
		assertEquals("2", SharedPreferencesUtils.getString(main, "jiGouId", ""));
	}

	/** Hidden: followed courses are listed; in edit mode a chosen one is unfollowed on the server. */
	@Test
	public void followedCourses() {
		Activity follows = host.start(new Intent(main, WoDeGuanZhuActivity.class));
		host.settle();
		assertTrue(host.visibleTexts().contains("小学数学思维训练"));
		HomeSession.click(follows.findViewById(R.id.btn_text));
		View row = HomeSession.row(HomeSession.textView(follows.getWindow().getDecorView(), "小学数学思维训练"));
		HomeSession.click(row.findViewById(R.id.attention_course_choose_img));
		HomeSession.click(follows.findViewById(R.id.tv_quxiao_guanzhu));
		host.settle();
		assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, StubServer.store().where("attentions", "yongHuId", "10001").size());
		assertFalse(host.visibleTexts().contains("小学数学思维训练"));
	}

	/** Not reached (MainUI never asks for the advert): the advert page shows its title and closes from the back arrow. */
	@Test
	public void advertPage() {
		Activity ad = host.start(new Intent(main, Activity_ShowAdvertis.class).putExtra("url", "http://gateway.eduapp.example/H5Ad/summer.html")
				.putExtra("title", "暑期夏令营报名开启火热进行中"));
		assertTrue(host.visibleTexts().contains("暑期夏令营报名开启火.."));
		HomeSession.click(ad.findViewById(R.id.img_fanhui));
		assertTrue(ad.isFinishing());
	}

	private View showPage(Fragment page) {
		main.getSupportFragmentManager().beginTransaction().add(R.id.my_content, page).commitNow();
		page.setUserVisibleHint(true);
		host.settle();
		return page.getView();
	}
}
