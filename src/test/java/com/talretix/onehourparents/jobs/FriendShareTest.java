/*
 * Opens the share panel for market resource 101 and taps its QQ and WeChat entries. Neither client
 * app is installed here, so QQ reports a failed share and WeChat prompts to install it.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.Activity_ResourceDetail_New;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Sharing a market resource from its detail page; no share client is installed here. */
@RunWith(RobolectricTestRunner.class)
public class FriendShareTest extends FriendJobTest {

	/** The resource page's share panel (rl_showpopu -> 分享). */
	private Dialog sharePanel() {
		loggedIn("10001");
		Activity detail = open(Activity_ResourceDetail_New.class, "rid", "101");
		// The first dialog is the page's menu; its button2 opens the share panel, which is then
		// the latest dialog.
		tap(detail.findViewById(R.id.rl_showpopu));
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.button2));
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void shareToQqEndsInFailureWithoutTheApp() {
		Dialog panel = sharePanel();
		assertTrue(panel.isShowing());
		tap(panel.findViewById(R.id.ll_1));
		assertEquals("分享失败", toast());
	}

	@Test
	public void weChatShareAsksToInstallWeChat() {
		tap(sharePanel().findViewById(R.id.ll_2));
		assertEquals("您还未安装微信", toast());
	}
}
