/*
 * Opens or creates the SQLite file person.db at schema version 1; onCreate builds the person
 * table, and onUpgrade is empty, so raising the version would keep the old table unchanged.
 */
package com.talretix.onehourparents.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database behind DBManager: table person (_id, yonghuid, isdenglu).
 */
public class DBHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "person.db";
	private static final int DATABASE_VERSION = 1;

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS person (_id INTEGER PRIMARY KEY AUTOINCREMENT, yonghuid VARCHAR, isdenglu VARCHAR)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
