/*
 * Tests the nearby-teachers map. openMap() stores the phone position in system properties, logs in
 * and starts the map. tapMapAt() turns a latitude and longitude into a tap on the map view, using
 * those same properties as the centre, so openMap must come first. The tests cover the count
 * banner, a tapped marker's card, a filter with no match, and the list behind a cluster marker.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.FuJinLaoShiActivity;
import com.talretix.onehourparents.activity.MarkerTeachersActivity;
import com.talretix.onehourparents.activity.TeacherZiLiaoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The nearby-teachers map (FindFragment's row is hidden: opened as it would open it). */
@RunWith(RobolectricTestRunner.class)
public class TeacherFindTest {

	private final AppHost host = new AppHost();

	@Before
	public void setUp() {
		server.StubServer.reset();
	}

	/** Opens the map with the phone at lat/lng (the Baidu location stand-in reports it). */
	private Activity openMap(String lat, String lng) {
		// The position is in place before login and before the map starts.
		System.setProperty("baidu.location.lat", lat);
		System.setProperty("baidu.location.lng", lng);
		host.login("13900000001", "123456");
		host.start(new Intent(RuntimeEnvironment.getApplication(), FuJinLaoShiActivity.class));
		return host.settle();
	}

	/** Taps the marker of a place: the map is centred on the phone at zoom 15 (Web Mercator), the image above its point. */
	private void tapMapAt(Activity map, double lat, double lng) {
		View view = map.findViewById(R.id.mapView);
		// At zoom 15 the world is 256 × 2^15 = 8,388,608 px wide, so x moves linearly with
		// longitude around the view's centre.
		double scale = 256 * Math.pow(2, 15);
		double x = view.getWidth() / 2.0 + (lng - Double.parseDouble(System.getProperty("baidu.location.lng"))) / 360 * scale;
		// Mercator y shrinks northward. With a 39.9767 centre, a tap at 39.9780 gives about −39.5
		// px, which is above the centre.
		double y = view.getHeight() / 2.0 + (mercatorY(lat) - mercatorY(Double.parseDouble(System.getProperty("baidu.location.lat")))) * scale;
		for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			long t = SystemClock.uptimeMillis();
			// A DOWN and an UP at the same spot make a tap. The extra 15 px up lands on the marker
			// image, which sits above its point.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (float) x, (float) y - 15, 0));
		}
		host.settle();
	}

	private static double mercatorY(double lat) {
		double s = Math.sin(Math.toRadians(lat));
		// Gives 0.5 at the equator (s = 0) and smaller values further north.
		return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
	}

	@Test
	public void findTeachersNearMeOnTheMapAndOpenOne() {
		Activity map = openMap("39.9767", "116.3050");
		// Three teachers are within 2 km. The one at 39.9780 is 0.0013° north, about 0.0013 × 111
		// ≈ 0.14 km, as the card shows.
		assertEquals("2公里内,共有", ((TextView) map.findViewById(R.id.tv_miaoshu)).getText().toString());
		assertEquals("3位", ((TextView) map.findViewById(R.id.tv_laoshi_shuliang)).getText().toString());

		tapMapAt(map, 39.9780, 116.3050);
		assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("何老师"));
		assertTrue(host.visibleTexts().contains("0.14km"));

		map.findViewById(R.id.rela_dianji).performClick();
		Activity page = host.settle();
		assertTrue(page instanceof TeacherZiLiaoActivity);
		assertEquals("何老师", ((TextView) page.findViewById(R.id.ziliao_zhanghao)).getText().toString());
	}

	/** A teacher nobody has rated yet shows on the map card with no stars. */
	@Test
	public void aTeacherWithoutRatingsShowsOnTheMapCard() {
		// Removing pingJiaFenShu before the map loads leaves a teacher with no rating. The card
		// still shows, and the bar reads 0.
		server.StubServer.store().find("teachers", "xianShiMing", "何老师").remove("pingJiaFenShu");
		Activity map = openMap("39.9767", "116.3050");
		tapMapAt(map, 39.9780, 116.3050);
		assertTrue(host.visibleTexts().contains("何老师"));
		assertEquals(0f, ((android.widget.RatingBar) map.findViewById(R.id.item_rating)).getRating(), 0f);
	}

	@Test
	public void aFilterThatFindsNobodySaysSo() {
		Activity map = openMap("39.9767", "116.3050");
		map.findViewById(R.id.img_type).performClick();
		FuJinLaoShiActivity activity = (FuJinLaoShiActivity) map;
		// The filter popup is reached through the activity's ShaiXuanPW field. rela_yijiajiao
		// matches nobody, so the count drops to 0位.
		activity.ShaiXuanPW.getContentView().findViewById(R.id.rela_yijiajiao).performClick();
		activity.ShaiXuanPW.getContentView().findViewById(R.id.btn_queding).performClick();
		host.settle();
		assertEquals("没有找到当前选择的条件类型的老师", ShadowToast.getTextOfLatestToast());
		assertEquals("0位", ((TextView) map.findViewById(R.id.tv_laoshi_shuliang)).getText().toString());
	}

	@Test
	public void seeTheTeachersUnderAClusterMarker() {
		Activity map = openMap("39.9820", "116.3160");
		assertEquals("5位", ((TextView) map.findViewById(R.id.tv_laoshi_shuliang)).getText().toString());

		// From this centre the tap hits a marker grouping two online teachers. tapMapAt has
		// already settled, so host.top() is the list.
		tapMapAt(map, 39.983525, 116.316025);
		Activity list = host.top();
		assertTrue(list instanceof MarkerTeachersActivity);
		assertEquals("2 位老师(2 位在线)", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(2, ((ListView) list.findViewById(R.id.listview)).getAdapter().getCount());

		((ListView) list.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.rela_dianji).performClick();
		Activity page = host.settle();
		assertEquals("王老师", ((TextView) page.findViewById(R.id.ziliao_zhanghao)).getText().toString());
	}
}
