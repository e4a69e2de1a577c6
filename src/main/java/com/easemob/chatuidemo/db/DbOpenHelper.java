/*
 * Owns the local SQLite file for chat. On first open it creates a contacts table keyed by user
 * name and an invite-notice table with an auto-incremented id. UserDao and InviteMessgeDao each
 * open it through this helper.
 */
package com.easemob.chatuidemo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 聊天的本地库：联系人表和好友通知表。
 */
public class DbOpenHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "chat_local.db";
	private static final int DATABASE_VERSION = 1;

	static final String CONTACT_TABLE = "contacts";
	static final String CONTACT_USERNAME = "username";
	static final String CONTACT_NICK = "nick";
	static final String CONTACT_HEADER = "header";

	static final String INVITE_TABLE = "invite_messages";
	static final String INVITE_ID = "id";
	static final String INVITE_FROM = "username";
	static final String INVITE_GROUP_ID = "groupid";
	static final String INVITE_TIME = "time";
	static final String INVITE_REASON = "reason";
	static final String INVITE_STATUS = "status";

	public DbOpenHelper(Context context) {
		// The application context is used so that a helper created from an activity does not keep
		// that activity alive.
		super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// username is the primary key, so UserDao's replace overwrites an existing contact instead
		// of adding a second row.
		db.execSQL("CREATE TABLE " + CONTACT_TABLE + " (" + CONTACT_USERNAME + " TEXT PRIMARY KEY, "
				+ CONTACT_NICK + " TEXT, " + CONTACT_HEADER + " TEXT)");
		// There is no unique key besides id, so one sender can have several notice rows.
		// INVITE_FROM reuses the column name username.
		db.execSQL("CREATE TABLE " + INVITE_TABLE + " (" + INVITE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ INVITE_FROM + " TEXT, " + INVITE_GROUP_ID + " TEXT, " + INVITE_TIME + " INTEGER, "
				+ INVITE_REASON + " TEXT, " + INVITE_STATUS + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
