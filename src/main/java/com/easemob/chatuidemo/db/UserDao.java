/*
 * Stores chat contacts in the contacts table and loads them as a map keyed by user name. The map
 * always includes the New Friends entry as well, which exists only in memory unless a row with
 * that name was saved. DemoApplication caches this map.
 */
package com.easemob.chatuidemo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.easemob.chatuidemo.Constant;
import com.easemob.chatuidemo.domain.User;

import java.util.HashMap;
import java.util.Map;

/**
 * 本地联系人表。
 */
public class UserDao {

	private final DbOpenHelper dbHelper;

	public UserDao(Context context) {
		dbHelper = new DbOpenHelper(context);
	}

	/** 保存（或更新）一个联系人 */
	public void saveContact(User user) {
		ContentValues values = new ContentValues();
		values.put(DbOpenHelper.CONTACT_USERNAME, user.getUsername());
		values.put(DbOpenHelper.CONTACT_NICK, user.getNick());
		values.put(DbOpenHelper.CONTACT_HEADER, user.getHeader());
		// replace deletes any row with the same username before inserting, so saving twice keeps
		// one contact with the latest nick and header.
		dbHelper.getWritableDatabase().replace(DbOpenHelper.CONTACT_TABLE, null, values);
	}

	public void deleteContact(String username) {
		// Deleting an unknown name changes nothing.
		dbHelper.getWritableDatabase().delete(DbOpenHelper.CONTACT_TABLE,
				DbOpenHelper.CONTACT_USERNAME + " = ?", new String[] { username });
	}

	/**
	 * 所有联系人（用户名 -> User），另加“新的朋友”一项（Constant.NEW_FRIENDS_USERNAME），
	 * MainUI 收到好友申请时在它上面记未读。
	 */
	public Map<String, User> getContactList() {
		Map<String, User> users = new HashMap<String, User>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query(DbOpenHelper.CONTACT_TABLE, null, null, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				User user = new User();
				user.setUsername(cursor.getString(cursor.getColumnIndex(DbOpenHelper.CONTACT_USERNAME)));
				user.setNick(cursor.getString(cursor.getColumnIndex(DbOpenHelper.CONTACT_NICK)));
				user.setHeader(cursor.getString(cursor.getColumnIndex(DbOpenHelper.CONTACT_HEADER)));
				// The map keeps no row order.
				users.put(user.getUsername(), user);
			}
		} finally {
			cursor.close();
		}
		// Added only when no stored row uses that name. Its header is "", which sets it apart from
		// real contacts.
		if (!users.containsKey(Constant.NEW_FRIENDS_USERNAME)) {
			User newFriends = new User();
			newFriends.setUsername(Constant.NEW_FRIENDS_USERNAME);
			newFriends.setHeader("");
			users.put(Constant.NEW_FRIENDS_USERNAME, newFriends);
		}
		return users;
	}
}
