/*
 * Robolectric tests of the lesson-booking flow and of a teacher's shop page. setUp resets the stub
 * server and sets the location system properties but logs no one in. The booking test logs in
 * itself, while the shop page is opened without a login. The booking test moves through the
 * booking, plan, classroom and confirm screens, arranging one session in a chosen classroom and
 * then reading the totals.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.KeCiAnPaiActivity;
import com.talretix.onehourparents.activity.KuaiZhaoKeTangActivity;
import com.talretix.onehourparents.activity.SelectCourseModeActivity;
import com.talretix.weidianstudent.activity.TeacherHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Arranging lesson sessions from the booking screen, their price on the confirm screen; the 微店 teacher page (not reached). */
@RunWith(RobolectricTestRunner.class)
public class TeacherSessionTest {

	private final AppHost host = new AppHost();

	@Before
	public void setUp() {
		server.StubServer.reset();
		System.setProperty("baidu.location.lat", "39.9820");
		System.setProperty("baidu.location.lng", "116.3160");
	}

	@Test
	public void arrangeASessionInANearbyClassroom() {
		host.login("13900000001", "123456");
		// This screen is given the teacher id under laoshiID, not laoShiId as the profile screen
		// is. Level, grade and subject are passed as ints, while the lesson type and unit price
		// are passed as strings.
		Activity booking = host.start(new Intent(RuntimeEnvironment.getApplication(), KuaiZhaoKeTangActivity.class)
				.putExtra("laoshiID", "20001").putExtra("xianShiMing", "王老师").putExtra("xueDuan", 1).putExtra("nianJi", 5)
				.putExtra("xueKe", 2).putExtra("shouKeLeiXing", "2").putExtra("keChengDanJia", "120.0"));
		booking.findViewById(R.id.ll_kuaizhao_anpai).performClick();
		Activity plan = host.settle();
		assertTrue(plan instanceof KeCiAnPaiActivity);
		plan.findViewById(R.id.rl_add_keci).performClick();
		// Confirming a session that has no place yet is refused with a toast.
		plan.findViewById(R.id.tv_shaixuan).performClick();
		assertEquals("请完善上课地点!", ShadowToast.getTextOfLatestToast());

		ListView sessions = (ListView) plan.findViewById(R.id.list);
		TeacherRequestTest.row(sessions, "请选择上课地点").findViewById(R.id.ll_address).performClick();
		Activity place = host.settle();
		assertTrue(place instanceof SelectCourseModeActivity);
		View room = TeacherRequestTest.row((ListView) place.findViewById(R.id.listView), "中关村一号教室");
		assertEquals("0.17km", ((TextView) room.findViewById(R.id.tv_classroom_distance)).getText().toString());
		room.findViewById(R.id.btn_reserve_classroom).performClick();
		host.settle();
		// The classroom name now shows in the session row, so the choice was carried back to the
		// plan.
		TeacherRequestTest.row(sessions, "中关村一号教室");

		plan.findViewById(R.id.tv_shaixuan).performClick();
		host.settle();
		// The summary is read from the booking screen, not from the plan screen that was just
		// confirmed.
		assertEquals("共1次课，2.0课时", ((TextView) booking.findViewById(R.id.tv_anpai_zongji)).getText().toString());

		// The confirm screen charges the classroom's fee too, 120×2 + 80×2
		booking.findViewById(R.id.btn_ketang_next).performClick();
		Activity confirm = host.settle();
		// The venue line alone is the 80×2 part, 160. The amount due adds the 240 for teaching,
		// giving 400.
		assertEquals("￥160.00", ((TextView) confirm.findViewById(R.id.tv_changdi_feiyong)).getText().toString());
		assertEquals("￥400.00", ((TextView) confirm.findViewById(R.id.tv_yingfu_jine)).getText().toString());
	}

	@Test
	public void aTeachersShopPage() {
		Activity page = host.start(new Intent(RuntimeEnvironment.getApplication(), TeacherHomeActivity.class)
				.putExtra("id", "20001").putExtra("oId", "1").putExtra("name", "王老师"));
		host.settle();
		assertTrue(host.visibleTexts().containsAll(java.util.Arrays.asList("王老师", "本科学历", "8年教龄", "0人关注",
				"启明星教育", "正在开设1门课程")));

		// Id 29999 has no teacher, so the page shows the 教师不存在 toast and the retry text instead of
		// a profile.
		host.start(new Intent(RuntimeEnvironment.getApplication(), TeacherHomeActivity.class).putExtra("id", "29999"));
		host.settle();
		assertEquals("教师不存在", ShadowToast.getTextOfLatestToast());
		assertTrue(host.visibleTexts().contains("加载失败，点击重试"));
	}
}
