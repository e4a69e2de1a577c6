/*
 * SQLite helper for one tags table, which holds an autoincrement _id and a text column t, used by
 * MyDataBaseHelp to store tag strings.
 */
package com.talretix.onehourparents.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDataBase extends SQLiteOpenHelper {
   public static final int VERSION = 1;
	public static final String TABLE_NAME = "tags";// 表名
	public static final String DB_NAME = "tag"; // 数据库名字
	public static final String S_ID = "_id";
	public static final String TAG = "t";

	public MyDataBase(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	/**
	 * 直接调用父类的构造器，创建数据库
	 * 
	 * @param context
	 */
	public MyDataBase(Context context) {
		// Opens a database file named by TABLE_NAME ("tags") at VERSION 1, so onCreate below runs
		// only when that file is first created.
		this(context, TABLE_NAME, null, VERSION);
	}

	/**
	 * 创建tags表
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Builds "create table tags ( _id integer primary key autoincrement , t TEXT)"; the spaces
		// joined around each piece keep the keywords apart.
		String sql = "create table" + " "+TABLE_NAME + " " + "( " + S_ID
				+ " integer primary key autoincrement "
				+ ", " + TAG + " TEXT" + ")";
		db.execSQL(sql);
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {	
	}
}
