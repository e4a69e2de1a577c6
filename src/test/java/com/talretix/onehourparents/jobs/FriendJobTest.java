package com.talretix.onehourparents.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.bean.LandUser;
import com.talretix.onehourparents.bean.LaoShiInfo;
import com.talretix.onehourparents.bean.ParentInfo;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.Store;

/** What the friends, chat and class-note tests share: fresh server data, a seeded user signed in, list rows, toasts. */
public abstract class FriendJobTest {

	protected AppHost host;

	@Before
	public void startServer() {
		host = new AppHost();
		server.StubServer.reset();
	}

	/** Closes the screens a test left open, so that none keeps listening to chat in the next test. */
	@After
	public void closeScreens() {
		for (int i = 0; i < 20 && host.top() != null; i++) {
			host.top().finish();
			host.step();
		}
	}

	/** Sets what LoginOneActivity sets for a seeded parent (also the 备课 market user), and signs in to chat. */
	protected void loggedIn(String yongHuId) {
		Store.Row a = store().find("accounts", "yongHuId", yongHuId);
		DemoApplication app = DemoApplication.getInstance();
		app.landUser = new LandUser(a.str("dianHua"), a.str("dianZiYouXiang"), a.str("jiFen"), a.str("niCheng"), a.str("touXiangUrl"),
				a.str("yongHuBianHao"), yongHuId, a.str("zhenShiXingMin"), a.str("huanXinZhangHao"), a.str("yongHuMing"));
		app.parentInfo = new ParentInfo();
		app.parentInfo.ruankoUserName = a.str("yongHuMing");
		app.isLan = true;
		LaoShiInfo market = new LaoShiInfo();
		market.setYongHuId(a.str("ruankoId"));
		market.setHuanXinDengLuId(a.str("huanXinZhangHao"));
		market.setUserName(a.str("yongHuMing"));
		app.setUser(market);
		EMChatManager.getInstance().login(a.str("huanXinZhangHao"), a.str("miMa"), null);
	}

	/** Opens a screen with the Intent the app sends, and lets it load. */
	protected Activity open(Class<? extends Activity> screen, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		for (int i = 0; i + 1 < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		host.start(intent);
		return host.settle();
	}

	protected Activity tap(View v) {
		v.performClick();
		return host.settle();
	}

	protected static Store store() {
		return server.StubServer.store();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Each data row of a list (headers and footers left out), as a view made by its adapter. */
	protected static List<View> rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		List<View> rows = new ArrayList<View>();
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
			rows.add(adapter.getView(i, null, list));
		}
		return rows;
	}

	/** The texts shown in a view and its children. */
	protected static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return out;
	}

	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	protected static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}
}
