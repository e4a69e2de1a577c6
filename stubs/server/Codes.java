/*
 * Part of the stand-in for the app's servers (see StubServer): SMS codes and picture codes.
 * An SMS code (6 digits) is kept per phone and purpose in table "smsCodes" and printed to
 * System.out, standing in for the SMS gateway. A second request for the same phone within 60 s
 * needs a picture code: a PNG of 4 digits kept in the session (JSESSIONID cookie), one try each.
 */
package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

final class Codes {

	static final long RESEND_MS = 60 * 1000L;
	static final long VALID_MS = 10 * 60 * 1000L;

	private Codes() {
	}

	/**
	 * Checks the request's picture code when one is sent or needed, then sends a new SMS code.
	 * Returns the answer: code "1" sent, "-10" picture code missing or wrong.
	 */
	static Map<String, Object> sendSms(Request q, String phone, String purpose) {
		Store s = q.store();
		long now = System.currentTimeMillis();
		boolean needed = false;
		for (Store.Row r : s.where("smsCodes", "shouJiHaoMa", phone)) {
			needed |= now - r.num("shiJian") < RESEND_MS;
		}
		String given = q.param("tuPianYanZhengMa").trim();
		if (needed || !given.isEmpty()) {
			Store.Row session = q.session();
			Object expected = session.remove("tuPian:" + purpose);
			if (given.isEmpty()) {
				return Request.obj("code", "-10", "message", "请输入图片验证码");
			}
			if (!given.equals(expected)) {
				return Request.obj("code", "-10", "message", "图片验证码错误");
			}
		}
		drop(s, phone, purpose);
		Store.Row sms = new Store.Row();
		sms.put("shouJiHaoMa", phone);
		sms.put("yongTu", purpose);
		sms.put("yanZhengMa", s.digits(6));
		sms.put("shiJian", now);
		s.rows("smsCodes").add(sms);
		System.out.println("[stub sms] " + phone + " (" + purpose + "): 验证码 " + sms.str("yanZhengMa"));
		return Request.obj("code", "1", "message", "验证码已发送");
	}

	/** True when this is the live SMS code for phone and purpose; it is used up then. */
	static boolean checkSms(Store s, String phone, String purpose, String code) {
		for (Store.Row r : s.where("smsCodes", "shouJiHaoMa", phone)) {
			if (r.str("yongTu").equals(purpose) && r.str("yanZhengMa").equals(code.trim())
					&& System.currentTimeMillis() - r.num("shiJian") < VALID_MS) {
				drop(s, phone, purpose);
				return true;
			}
		}
		return false;
	}

	private static void drop(Store s, String phone, String purpose) {
		for (Iterator<Store.Row> it = s.rows("smsCodes").iterator(); it.hasNext(); ) {
			Store.Row r = it.next();
			if (r.str("shouJiHaoMa").equals(phone) && r.str("yongTu").equals(purpose)) {
				it.remove();
			}
		}
	}

	/** Answers a new picture code for this purpose as a PNG, keeping it in the session. */
	static void picture(Request q, String purpose) throws IOException {
		String code = q.store().digits(4);
		q.session().put("tuPian:" + purpose, code);
		q.bytes("image/png", png(code));
	}

	/** 5x7 dot patterns of the digits 0-9, row by row. */
	private static final String[] FONT = {
			"01110100011001110101110011000101110", "00100011000010000100001000010001110",
			"01110100010000100010001000100011111", "11111000100010000010000011000101110",
			"00010001100101010010111110001000010", "11111100001111000001000011000101110",
			"00110010001000011110100011000101110", "11111000010001000100010000100001000",
			"01110100011000101110100011000101110", "01110100011000101111000010001001100"};

	private static byte[] png(String code) throws IOException {
		int scale = 4;
		int w = (code.length() * 6 + 3) * scale;
		int h = 11 * scale;
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Random rnd = new Random();
		for (int x = 0; x < w; x++) {
			for (int y = 0; y < h; y++) {
				img.setRGB(x, y, rnd.nextInt(12) == 0 ? 0xB0B0C0 : 0xF2F2F2);
			}
		}
		for (int i = 0; i < code.length(); i++) {
			String dots = FONT[code.charAt(i) - '0'];
			int left = (2 + i * 6) * scale;
			int top = (2 + rnd.nextInt(2)) * scale;
			int color = 0x203060 + rnd.nextInt(0x40) * 0x10000;
			for (int d = 0; d < 35; d++) {
				if (dots.charAt(d) == '1') {
					for (int dx = 0; dx < scale; dx++) {
						for (int dy = 0; dy < scale; dy++) {
							img.setRGB(left + (d % 5) * scale + dx, top + (d / 5) * scale + dy, color);
						}
					}
				}
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
