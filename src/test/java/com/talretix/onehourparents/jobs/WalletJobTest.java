package com.talretix.onehourparents.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.bean.LandUser;
import com.talretix.onehourparents.bean.ParentInfo;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import server.Store;

/** What the wallet tests share: fresh server data, the seeded parent logged in, screens, dialogs, toasts. */
public abstract class WalletJobTest {

	protected AppHost host;

	@Before
	public void startServer() {
		host = new AppHost();
		server.StubServer.reset();
	}

	/** Sets what LoginOneActivity sets for a seeded account (10001: 13900000001, wallet password 112233). */
	protected void loggedIn(String yongHuId) {
		Store.Row a = store().find("accounts", "yongHuId", yongHuId);
		DemoApplication app = DemoApplication.getInstance();
		app.landUser = new LandUser(a.str("dianHua"), a.str("dianZiYouXiang"), a.str("jiFen"), a.str("niCheng"), a.str("touXiangUrl"),
				a.str("yongHuBianHao"), yongHuId, a.str("zhenShiXingMin"), a.str("huanXinZhangHao"), a.str("yongHuMing"));
		app.parentInfo = new ParentInfo();
		app.parentInfo.ruankoUserName = a.str("yongHuMing");
		app.parentInfo.phone = a.str("dianHua");
		app.isLan = true;
	}

	protected Activity open(Class<? extends Activity> screen) {
		host.start(new Intent(RuntimeEnvironment.getApplication(), screen));
		return settle();
	}

	protected Activity settle() {
		return host.settle();
	}

	protected static Store store() {
		return server.StubServer.store();
	}

	protected static String wallet(String yongHuId, String key) {
		return store().find("wallets", "yongHuId", yongHuId).str(key);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Clicks the view with this id in the latest dialog. */
	protected void clickInDialog(int id) {
		dialog().findViewById(id).performClick();
		settle();
	}

	/** Types the payment password into the open password dialog (it sends itself at 6 digits). */
	protected void typePassword(String password) {
		((TextView) dialog().findViewById(com.talretix.onehourparents.R.id.psw_input)).setText(password);
		settle();
	}

	protected void click(int id) {
		View v = host.top().findViewById(id);
		v.performClick();
		settle();
	}

	protected void type(int id, String text) {
		((TextView) host.top().findViewById(id)).setText(text);
		settle();
	}

	/** Taps what shows this text (an open dialog first): its clickable view, or its list row. */
	protected void tap(String text) {
		Dialog d = dialog();
		View v = d != null && d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
		for (v = v != null ? v : find(host.top().getWindow().getDecorView(), text); v != null; ) {
			ViewParent p = v.getParent();
			if (v.hasOnClickListeners()) {
				v.performClick();
				break;
			}
			if (p instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) p;
				int i = list.getPositionForView(v);
				list.performItemClick(v, i, list.getItemIdAtPosition(i));
				break;
			}
			v = p instanceof View ? (View) p : null;
		}
		settle();
	}

	/** Taps the view showing `button` in the list row that shows `row` (e.g. a swipe menu button). */
	protected void tapInRow(String row, String button) {
		View v = find(host.top().getWindow().getDecorView(), row);
		while (!(v.getParent() instanceof AdapterView)) {
			v = (View) v.getParent();
		}
		find(v, button).performClick();
		settle();
	}

	private static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	protected String text(int id) {
		return ((TextView) host.top().findViewById(id)).getText().toString();
	}
}
