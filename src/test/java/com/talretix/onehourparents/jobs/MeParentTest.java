/*
 * Covers editing the parent's own details on the detail screen reached through 我的 → 我和孩子. Each
 * change is checked both on screen and in the stub server's account row 10001. Text edits go
 * through a shared dialog helper, and the avatar upload reuses MeChildrenTest's photo picker. The
 * address test moves between the address list, the map screen and the detail screen, with the
 * device location faked through system properties that are cleared after each test.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.ParentsDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** Name, birth date and avatar; common addresses and the home address. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MeParentTest {

	private final AppHost host = new AppHost();
	private Activity detail;

	/**
	 * System properties outlive a test, so a fake location left set would leak into later tests in
	 * the same JVM.
	 */
	@After
	public void forgetPlace() {
		System.clearProperty("baidu.location.lat");
		System.clearProperty("baidu.location.lng");
		System.clearProperty("baidu.location.addr");
	}

	@Before
	public void setUp() {
		Activity main = MeProfileTest.openMe(host, "13900000001", "123456");
		main.findViewById(R.id.ll_jiazhang_xinxi).performClick();
		// ll_jiazhang on the 我和孩子 screen opens the detail screen that every test here starts from.
		host.settle().findViewById(R.id.ll_jiazhang).performClick();
		detail = host.settle();
		assertTrue(detail instanceof ParentsDetailActivity);
	}

	private static Store.Row me() {
		// Looked up on each call so assertions see whatever the app last wrote.
		return server.StubServer.store().find("accounts", "yongHuId", "10001");
	}

	/** Opens a row's input dialog, types the text and confirms; returns the dialog. */
	private Dialog enter(int row, String text) {
		detail.findViewById(row).performClick();
		// Assumes the row click opened its dialog synchronously, so the latest dialog is that one.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edittext)).setText(text);
		dialog.findViewById(R.id.btn_chakan).performClick();
		host.settle();
		// The dialog is returned so a caller can type again into one that stayed open after failed
		// validation.
		return dialog;
	}

	@Test
	public void editNameBirthDateAndAvatar() throws Exception {
		// An empty name is rejected with a toast.
		enter(R.id.ll_parents_name, "");
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		enter(R.id.ll_parents_name, "张丽华");
		assertEquals("张丽华", MeProfileTest.text(detail, R.id.tv_parents_name));
		assertEquals("张丽华", me().str("zhenShiXingMin"));

		// Month 13 fails the date check and the dialog stays open, so the same dialog is corrected
		// below.
		Dialog date = enter(R.id.ll_chusheng_riqi, "1985-13-01");
		assertEquals("日期格式不正确,示例:1990-01-01", ShadowToast.getTextOfLatestToast());
		assertTrue(date.isShowing());
		((EditText) date.findViewById(R.id.edittext)).setText("1985-06-01");
		date.findViewById(R.id.btn_chakan).performClick();
		host.settle();
		assertEquals("1985-06-01", MeProfileTest.text(detail, R.id.tv_chusheng_riqi));
		assertEquals("1985-06-01", me().str("chuShengRiQi"));

		detail.findViewById(R.id.ll_parents_touxiang).performClick();
		MeChildrenTest.pickPhoto(host, detail);
		assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
		// The stored avatar URL points at the uploaded file.
		assertTrue(me().str("touXiangUrl").contains("wenJian?id="));
	}

	private ListView addresses() {
		// Reads from whichever screen is in front, so it follows the address list after each
		// navigation.
		return (ListView) host.top().findViewById(R.id.listview);
	}

	@Test
	public void pickAddAndDeleteCommonAddresses() {
		detail.findViewById(R.id.ll_parents_address).performClick();
		Activity list = host.settle();
		// There are three seeded common addresses; picking row 1 makes it the home address,
		// longitude included.
		assertEquals(3, addresses().getAdapter().getCount());
		addresses().performItemClick(addresses().getChildAt(1), 1, 1);
		host.settle();
		assertEquals("家庭地址修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("北京市海淀区知春路63号", MeProfileTest.text(detail, R.id.tv_parents_address));
		assertEquals("北京市海淀区知春路63号", me().str("jiaTingDiZhi"));
		assertEquals("116.3290", me().str("jiaTingDiZhiJingDu"));

		// These properties supply the position that the map screen reports as the current
		// location.
		System.setProperty("baidu.location.lat", "39.9100");
		System.setProperty("baidu.location.lng", "116.4000");
		System.setProperty("baidu.location.addr", "北京市东城区王府井大街1号");
		detail.findViewById(R.id.ll_parents_address).performClick();
		list = host.settle();
		list.findViewById(R.id.btn_add_addr).performClick();
		Activity map = host.settle();
		// Choosing the current location saves it as a fourth common address and returns to the
		// list.
		map.findViewById(R.id.tv_map_dangqian).performClick();
		host.settle();
		assertEquals(4, addresses().getAdapter().getCount());
		assertTrue(host.visibleTexts().contains("北京市东城区王府井大街1号"));

		// swipe the first row open and tap its delete button, then confirm
		((ViewGroup) ((ViewGroup) addresses().getChildAt(0)).getChildAt(1)).getChildAt(0).performClick();
		assertTrue(host.visibleTexts().contains("是否要删除该地址?"));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.settle();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// Both the store and the list drop back to three.
		assertEquals(3, server.StubServer.store().where("parentAddresses", "jiaZhangId", "10001").size());
		assertEquals(3, addresses().getAdapter().getCount());
	}
}
