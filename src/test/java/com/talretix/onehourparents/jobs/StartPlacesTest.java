/*
 * Covers the three-screen place picker in its TeacherList mode, and a check on CommLinUtils' URL
 * constants. The picker test finds rows by their text, follows each settle() to the next screen
 * and ends with values in shared preferences. The URL test reads the stubs/hosts file from the
 * working directory and checks every public static http address against it.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.Select_QuActivity;
import com.talretix.onehourparents.activity.Select_ShengActivity;
import com.talretix.onehourparents.activity.Select_ShiActivity;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Province, city and district for the teacher list's filter; the URL table. */
@RunWith(RobolectricTestRunner.class)
public class StartPlacesTest {

	private AppHost host;
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		host = new AppHost();
		server.StubServer.reset();
	}

	@Test
	public void pickAProvinceACityAndADistrict() {
		// Started with the TeacherList extra; in this mode the btn_Login view must be shown.
		Activity sheng = host.start(new Intent(app, Select_ShengActivity.class).putExtra("TeacherList", "TeacherList"));
		host.settle();
		assertTrue(sheng.findViewById(R.id.btn_Login).isShown());
		tapRow(sheng, "湖北省");
		Activity shi = host.settle();
		assertEquals(Select_ShiActivity.class, shi.getClass());
		tapRow(shi, "武汉市");
		Activity qu = host.settle();
		assertEquals(Select_QuActivity.class, qu.getClass());
		// The stub data lists four districts for 武汉市.
		assertEquals(4, ((ListView) qu.findViewById(R.id.listview)).getAdapter().getCount());
		tapRow(qu, "洪山区");
		host.settle();
		// Choosing the district finishes the last screen and saves the province name, the city and
		// district ids and the shengshixianfanhui flag.
		assertTrue(qu.isFinishing());
		assertTrue(SharedPreferencesUtils.getBoolean(app, "shengshixianfanhui", false));
		assertEquals("湖北省", SharedPreferencesUtils.getString(app, "shouKeQuYuSheng", null));
		assertEquals("420100", SharedPreferencesUtils.getString(app, "shouKeQuYuShi_int", null));
		assertEquals("420111", SharedPreferencesUtils.getString(app, "shouKeQuYuXian_int", null));
	}

	/** Every server address in the URL table is on a host that stubs/hosts maps (images aside). */
	@Test
	public void urlTableNamesOnlyTheAppsServers() throws Exception {
		String hosts = new String(Files.readAllBytes(new File("stubs/hosts").toPath()), StandardCharsets.UTF_8);
		int checked = 0;
		for (Field f : CommLinUtils.class.getFields()) {
			// Only public static fields are read; instance fields yield null and fail the
			// instanceof check below.
			Object v = Modifier.isStatic(f.getModifiers()) ? f.get(null) : null;
			if (v instanceof String && ((String) v).startsWith("http") && !f.getName().equals("ImageUrl")) {
				String host = new URL((String) v).getHost();
				// The host's dots are escaped, so api.x.example becomes api\.x\.example and
				// matches only literally. The name needs whitespace on both sides, and (?s) lets
				// .* span lines.
				assertTrue(f.getName() + " -> " + host, hosts.matches("(?s).*\\s" + host.replace(".", "\\.") + "\\s.*"));
				checked++;
			}
		}
		// More than 400 URLs must have been checked, so an emptied or renamed table fails instead
		// of passing with nothing checked.
		assertTrue(checked > 400);
	}

	private static void tapRow(Activity a, String text) {
		// Each row is built through the adapter's getView with no recycled view; its rl_line child
		// is clicked when text_pxixu matches. Otherwise the test fails with the text.
		ListView list = (ListView) a.findViewById(R.id.listview);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (text.equals(((TextView) row.findViewById(R.id.text_pxixu)).getText().toString())) {
				row.findViewById(R.id.rl_line).performClick();
				return;
			}
		}
		throw new AssertionError(text + " is not listed");
	}
}
