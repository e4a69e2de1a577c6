/*
 * Drives the children screen reached from 我的 (ll_jiazhang_xinxi): adding a child, renaming one,
 * making one the default, and unbinding and rebinding. setUp signs in as the seeded parent and
 * keeps that screen in meAndChildren. The tests work through popup windows, dialogs and
 * sub-screens, then check toasts and the rows of the store's children table. The tall h2000dp
 * screen qualifier makes every child row a laid-out child of the list, which row() and getChildAt
 * rely on. Location system properties set by the add test are cleared after each test.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.AddChildrenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.Store;

/** Adding, editing, the default child and unbinding. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MeChildrenTest {

	private final AppHost host = new AppHost();
	private Activity meAndChildren;

	/**
	 * Clears the location the add test sets, so a later map screen does not pick up that school.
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
		meAndChildren = host.settle();
	}

	/**
	 * Every sex, grade, photo-source and unbind choice here is made in a popup, reached as the
	 * latest PopupWindow the shadow application recorded.
	 */
	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static Store.Row child(String name) {
		return server.StubServer.store().find("children", "xingMing", name);
	}

	/** The user picks a photo in the gallery (the system picker answers with a file). */
	static void pickPhoto(AppHost host, Activity screen) throws Exception {
		// Registers a gallery for the pick intent so the shadow package manager resolves it; the
		// caller must already have opened the photo popup, since btn_pick_photo is looked up in
		// it.
		Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
		ResolveInfo gallery = new ResolveInfo();
		gallery.activityInfo = new ActivityInfo();
		gallery.activityInfo.packageName = "com.android.gallery";
		gallery.activityInfo.name = "Gallery";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(pick, gallery);
		popup().getContentView().findViewById(R.id.btn_pick_photo).performClick();
		host.settle();
		// Writes a real 8x8 PNG into the cache dir and delivers its file URI as the result of the
		// same pick intent, which is how the screen receives the picked photo.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		host.settle();
	}

	/** Types a name on the name screen opened from the child screen and confirms it. */
	private void enterName(Activity add, String text) {
		// Opens the name screen from the child screen, types the name and confirms it, so the name
		// comes back to the caller.
		add.findViewById(R.id.ll_child_name).performClick();
		Activity name = host.settle();
		((EditText) name.findViewById(R.id.et_change_name)).setText(text);
		confirm(name);
	}

	/**
	 * tv_shaixuan is the confirm button on the add, edit and name screens alike; settling lets the
	 * resulting toast or screen change appear.
	 */
	private void confirm(Activity screen) {
		screen.findViewById(R.id.tv_shaixuan).performClick();
		host.settle();
	}

	@Test
	public void addChildWithNameSexGradePhotoAndSchool() throws Exception {
		// The map screen's tv_map_dangqian takes this place, which is why the stored school equals
		// the address property.
		System.setProperty("baidu.location.lat", "39.9890");
		System.setProperty("baidu.location.lng", "116.3050");
		System.setProperty("baidu.location.addr", "北京市海淀区中关村第三小学");
		meAndChildren.findViewById(R.id.rl_addchild).performClick();
		Activity add = host.settle();
		assertTrue(add instanceof AddChildrenActivity);
		// Each confirm shows the first missing field in this order: name, grade, photo, school;
		// picking a sex does not clear the grade message.
		confirm(add);
		assertEquals("请输入孩子的名字", ShadowToast.getTextOfLatestToast());

		enterName(add, "张小乐");
		add.findViewById(R.id.ll_child_sex).performClick();
		AdapterView<?> sexes = (AdapterView<?>) popup().getContentView().findViewById(R.id.gridView1);
		// Grid position 1 is stored as xingBie "0", and the grade popup confirmed below with its
		// preset choice stores nianJi "1".
		sexes.performItemClick(sexes.getAdapter().getView(1, null, sexes), 1, 1);
		confirm(add);
		assertEquals("请选择学段", ShadowToast.getTextOfLatestToast());

		add.findViewById(R.id.ll_child_xueduan).performClick();
		popup().getContentView().findViewById(R.id.btn_queding).performClick();
		confirm(add);
		assertEquals("请上传孩子头像", ShadowToast.getTextOfLatestToast());
		add.findViewById(R.id.ll_child_touxiang).performClick();
		pickPhoto(host, add);
		confirm(add);
		assertEquals("请选择就读学校", ShadowToast.getTextOfLatestToast());

		add.findViewById(R.id.ll_child_school).performClick();
		Activity map = host.settle();
		map.findViewById(R.id.tv_map_dangqian).performClick();
		host.settle();
		confirm(add);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		Store.Row c = child("张小乐");
		assertEquals("0", c.str("xingBie"));
		assertEquals("1", c.str("nianJi"));
		assertEquals("北京市海淀区中关村第三小学", c.str("school"));
		// The stored photo URL points at an uploaded file (wenJian?id=), not at the local cache
		// path.
		assertTrue(c.str("haiZiTouXiangUrl").contains("wenJian?id="));
		assertTrue(host.visibleTexts().contains("张小乐"));
	}

	@Test
	public void sameNameIsRefusedAsExistingChild() throws Exception {
		meAndChildren.findViewById(R.id.rl_addchild).performClick();
		Activity add = host.settle();
		enterName(add, "张小明");
		add.findViewById(R.id.ll_child_sex).performClick();
		AdapterView<?> sexes = (AdapterView<?>) popup().getContentView().findViewById(R.id.gridView1);
		sexes.performItemClick(sexes.getAdapter().getView(0, null, sexes), 0, 0);
		add.findViewById(R.id.ll_child_xueduan).performClick();
		popup().getContentView().findViewById(R.id.btn_queding).performClick();
		add.findViewById(R.id.ll_child_touxiang).performClick();
		pickPhoto(host, add);
		((android.widget.TextView) add.findViewById(R.id.tv_child_school)).setText("海淀实验小学");
		confirm(add);
		// A name equal to an existing child is refused and the parent keeps three children.
		assertEquals("孩子已存在", ShadowToast.getTextOfLatestToast());
		assertEquals(3, server.StubServer.store().where("children", "jiaZhangId", "10001").size());
	}

	@Test
	public void editChildNameAndGrade() {
		ListView list = (ListView) meAndChildren.findViewById(R.id.child_list);
		// Row 1 is 张小红 (haiZiId 2); after the rename the same id keeps its grade 8 under the new
		// name.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Activity edit = host.settle();
		// enterName confirms the name screen; the second confirm submits the edit screen itself.
		enterName(edit, "张晓红");
		confirm(edit);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		Store.Row c = child("张晓红");
		assertEquals("2", c.str("haiZiId"));
		assertEquals("8", c.str("nianJi"));
		assertTrue(host.visibleTexts().contains("张晓红"));
	}

	/**
	 * Looks up a control inside the list row at this position; the position equals the child index
	 * because all rows are laid out from index 0.
	 */
	private View row(int position, int id) {
		return ((ListView) meAndChildren.findViewById(R.id.child_list)).getChildAt(position).findViewById(id);
	}

	@Test
	public void setDefaultChildShowsOnMeTab() {
		row(1, R.id.item_child_set_default).performClick();
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertTrue(host.visibleTexts().contains("是否设置为默认孩子"));
		// btn_alert_wait confirms the default-child dialog; 张小红 becomes the default and 张小明 loses
		// the flag.
		dialog.findViewById(R.id.btn_alert_wait).performClick();
		host.settle();
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		assertEquals("1", child("张小红").str("moRen"));
		assertEquals("0", child("张小明").str("moRen"));
		meAndChildren.onBackPressed();
		Activity main = host.settle();
		// Switching to 首页 and back to 我的 makes the 我的 tab show the new default child's name.
		main.findViewById(R.id.tab_shouye).performClick();
		main.findViewById(R.id.tab_myself).performClick();
		host.settle();
		assertEquals("张小红", MeProfileTest.text(main, R.id.tv_me_child_name));
	}

	/** The text of the label beside a control in its row. */
	private String label(View control) {
		// Returns the first TextView among the control's siblings (the control included), or null
		// when the row has none.
		android.view.ViewGroup line = (android.view.ViewGroup) control.getParent();
		for (int i = 0; i < line.getChildCount(); i++) {
			if (line.getChildAt(i) instanceof android.widget.TextView) {
				return ((android.widget.TextView) line.getChildAt(i)).getText().toString();
			}
		}
		return null;
	}

	@Test
	public void unbindChildThenBindAgain() {
		// Row 0 is 张小明, shown as the default and as bound.
		assertEquals("设为默认", label(row(0, R.id.item_child_set_default)));
		assertEquals("绑定", label(row(0, R.id.item_child_togglebtn)));
		// Unbinding asks for confirmation in a popup; the toast uses a custom view, so its text is
		// read from toast_msg. Unbinding the default child moves the default to 张小红.
		row(0, R.id.item_child_togglebtn).performClick();
		popup().getContentView().findViewById(R.id.tv_sure).performClick();
		host.settle();
		android.widget.TextView toast = (android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg);
		assertEquals("解绑成功", toast.getText().toString());
		assertEquals(1, child("张小明").num("deleteFlag"));
		assertEquals("1", child("张小红").str("moRen"));

		// Row 2, 张小刚, starts unbound; a tap binds it with no popup, clearing deleteFlag and
		// turning the switch on.
		row(2, R.id.item_child_togglebtn).performClick();
		host.settle();
		assertEquals(0, child("张小刚").num("deleteFlag"));
		assertTrue(((com.talretix.onehourparents.view.SwitchView) row(2, R.id.item_child_togglebtn)).isOpened());
	}

	@Test
	public void failedUnbindLeavesTheSwitchOn() {
		// Removing 张小明's row from the store makes the unbind request fail, and the switch must
		// stay on.
		server.StubServer.store().rows("children").remove(child("张小明"));
		row(0, R.id.item_child_togglebtn).performClick();
		popup().getContentView().findViewById(R.id.tv_sure).performClick();
		host.settle();
		android.widget.TextView toast = (android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg);
		assertEquals("解绑失败", toast.getText().toString());
		assertTrue(((com.talretix.onehourparents.view.SwitchView) row(0, R.id.item_child_togglebtn)).isOpened());
	}
}
