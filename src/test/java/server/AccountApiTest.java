package server;

import com.google.gson.Gson;
import com.talretix.onehourparents.bean.LandBean;
import com.talretix.onehourparents.utils.CommLinUtils;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

public class AccountApiTest {

	@BeforeClass
	public static void startServer() {
		StubServer.start();
	}

	@Test
	public void loginRefusesAWrongPasswordAndAcceptsTheStoredOne() throws Exception {
		Store.Row parent = StubServer.store().find("accounts", "leiXing", "1");
		String phone = parent.str("dianHua");

		LandBean refused = login(phone, parent.str("miMa") + "0");
		assertNotEquals("1", refused.code);
		assertFalse(refused.message.isEmpty());

		LandBean accepted = login(phone, parent.str("miMa"));
		assertEquals("1", accepted.code);
		assertEquals(parent.str("yongHuId"), accepted.list.get(0).yongHuId);
		assertEquals(phone, accepted.list.get(0).dianHua);
	}

	/** Posts the app's login form to CommLinUtils.LOGIN_URL (its host resolved through stubs/hosts). */
	private static LandBean login(String phone, String password) throws Exception {
		String form = "yongHuMin=" + URLEncoder.encode(phone, "UTF-8") + "&miMa=" + URLEncoder.encode(password, "UTF-8")
				+ "&leiXing=1&fromApp=kuKe";
		HttpURLConnection c = (HttpURLConnection) new URL(CommLinUtils.LOGIN_URL).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, c.getResponseCode());
		try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
			return new Gson().fromJson(in, LandBean.class);
		}
	}
}
