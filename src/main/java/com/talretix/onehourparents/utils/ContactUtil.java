/*
 * Reads one phone-data row per number, so a person with two numbers yields two entries. Each
 * number is normalized before the duplicate check, and the sort letter comes from
 * CharacterParser's pinyin of the name.
 */
package com.talretix.onehourparents.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.talretix.onehourparents.bean.PhoneContactBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 读手机通讯录。没有通讯录权限时抛 SecurityException。
 */
public class ContactUtil {

	private final Context context;

	public ContactUtil(Context context) {
		this.context = context;
	}

	/**
	 * 通讯录中的每个号码一条：显示名、号码（去掉空格、横线和 +86）、拼音首字母（非字母为 "#"）。同一号码只取一次。
	 */
	public List<PhoneContactBean> getContacts() {
		List<PhoneContactBean> list = new ArrayList<PhoneContactBean>();
		Set<String> seen = new HashSet<String>();
		CharacterParser parser = CharacterParser.getInstance();
		Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
				null, null, null);
		if (cursor == null) {
			return list;
		}
		try {
			while (cursor.moveToNext()) {
				String name = cursor.getString(0);
				String phone = cursor.getString(1);
				if (TextUtils.isEmpty(phone)) {
					continue;
				}
				// "+86 139 1234-5678" becomes "13912345678" after this step and the prefix cut
				// below.
				phone = phone.replaceAll("[\\s-]", "");
				if (phone.startsWith("+86")) {
					phone = phone.substring(3);
				}
				// The duplicate check runs after normalizing, so "+86 139…" and "139…" count as
				// one number. The first row wins.
				if (!seen.add(phone)) {
					continue;
				}
				if (TextUtils.isEmpty(name)) {
					name = phone;
				}
				PhoneContactBean bean = new PhoneContactBean();
				bean.setDisPlayName(name);
				bean.setPhone(phone);
				String pinyin = parser.getSelling(name);
				String letter = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "#";
				// Pinyin keeps characters that are not Chinese. A name starting with "3" therefore
				// sorts under "#", and so does a nameless contact shown by its number.
				bean.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
				list.add(bean);
			}
		} finally {
			cursor.close();
		}
		return list;
	}
}
