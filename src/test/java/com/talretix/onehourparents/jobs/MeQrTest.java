/*
 * Checks the QR code screens: the swipeable card screen started directly, and the single-code
 * screen opened for the parent from the detail screen and for a child from intent extras. A card
 * counts as showing a code when its image view holds a drawable.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.QRCodeShowActivity;
import com.talretix.onehourparents.event.EventBusBean;
import com.talretix.weishiparent.activity.SaosaoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import de.greenrobot.event.EventBus;

/** The pickup QR cards (no screen opens them); the hidden QR rows' screen (the parent's from the hidden row of 修改消息). */
@RunWith(RobolectricTestRunner.class)
public class MeQrTest {

	private final AppHost host = new AppHost();
	private Activity main;

	@Before
	public void setUp() {
		main = MeProfileTest.openMe(host, "13900000001", "123456");
	}

	private static void assertQr(View card) {
		assertNotNull(((ImageView) card.findViewById(R.id.iv_saosao)).getDrawable());
	}

	@Test
	public void cardsForParentThenEachChild() {
		// Started by intent, since no row leads here.
		Activity show = host.start(new Intent(main, QRCodeShowActivity.class));
		host.settle();
		ViewPager pager = (ViewPager) show.findViewById(R.id.vp_qrcode_show);
		// Four pages, the parent's first, then the children; the seeded account lists three
		// children on 我和孩子.
		assertEquals(4, pager.getAdapter().getCount());
		View parent = pager.getChildAt(0);
		assertEquals("张华", ((TextView) parent.findViewById(R.id.saosao_name)).getText().toString());
		assertEquals("13900000001", ((TextView) parent.findViewById(R.id.saosao_msg)).getText().toString());
		assertQr(parent);
		List<String> texts = host.visibleTexts();
		assertTrue(texts.toString(), texts.contains("接送二维码"));

		// Event code 20 brings up a popup. Only the main looper is idled here, not settle, and the
		// test checks just that a popup is showing.
		EventBus.getDefault().post(new EventBusBean(20));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void parentAndChildCodeScreens() {
		main.findViewById(R.id.ll_jiazhang_xinxi).performClick();
		host.settle().findViewById(R.id.ll_jiazhang).performClick();
		Activity detail = host.settle();
		detail.findViewById(R.id.ll_parents_qrcode).performClick();
		Activity parent = host.settle();
		assertTrue(parent instanceof SaosaoActivity);
		assertTrue(host.visibleTexts().containsAll(java.util.Arrays.asList("家长信息", "接送二维码", "张华", "13900000001")));
		// The code check runs over the whole window, since this screen has no separate card view.
		assertQr(parent.getWindow().getDecorView());
		// Back returns to the detail screen without finishing it.
		host.back();
		assertTrue("修改消息 stays open", host.top() == detail && !detail.isFinishing());

		// The child screen takes all its data from extras; with type 1 it shows the child heading,
		// the 考勤 code and the type_name line.
		Activity child = host.start(new Intent(main, SaosaoActivity.class).putExtra("type", 1).putExtra("id", "1")
				.putExtra("name", "张小明").putExtra("sex", "男").putExtra("xueduan", "小学").putExtra("nianji", "五年级")
				.putExtra("type_name", "完成考勤。"));
		assertTrue(host.visibleTexts().containsAll(java.util.Arrays.asList("孩子信息", "考勤二维码", "张小明", "小学 五年级", "完成考勤。")));
		assertQr(child.getWindow().getDecorView());
	}
}
