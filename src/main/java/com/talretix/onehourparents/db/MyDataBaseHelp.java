/*
 * Keeps distinct tag strings in the tags table through MyDataBase. Each method opens its own
 * helper and writable database, does one job and closes it, so no connection outlives a call.
 * insert asks isexist first and skips tags already stored. querypath clears and refills one shared
 * list, so a list returned earlier changes on the next call.
 */
package com.talretix.onehourparents.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class MyDataBaseHelp {
	private Context context;
	private MyDataBase dataBase;
	private String tag;
	private List<String> tags;

	public MyDataBaseHelp(Context context) {
		this.context = context;
		tags = new ArrayList<String>();
	}
	
	
/**向标签表里添加数据，  如果标签已存在则不添加  ***/
public void insert(String tag) {
	MyDataBase dataBase = new MyDataBase(context);
	SQLiteDatabase db = dataBase.getWritableDatabase();
	ContentValues cv = new ContentValues();
	if (!isexist(tag)) {//如果该标签不存在则把数据插入
		cv.put(MyDataBase.TAG, tag);
		db.insert(MyDataBase.TABLE_NAME, null, cv);
	}
	dataBase.close();
}

/**检验标签表中是否有该标签****/
	public boolean isexist(String tag0) {
		boolean exists=false;
		List<String> savedTags=new ArrayList<String>();
		dataBase = new MyDataBase(context);
		SQLiteDatabase db = dataBase.getWritableDatabase();
		Cursor cursor = db.query(MyDataBase.TABLE_NAME, null, null, null, null,
				null, null);
		while (cursor.moveToNext()) {
			tag = cursor.getString(cursor.getColumnIndex(MyDataBase.TAG));
			savedTags.add(tag);
		}
		cursor.close();
		// Reads the whole table into memory and compares case-sensitively with equals; a null tag0
		// throws NullPointerException as soon as any row exists.
		for (int i = 0; i < savedTags.size(); i++) {
			if (tag0.equals(savedTags.get(i))) {
				exists=true;
			}
		}
		dataBase.close();
		return exists ;
	}
	
	/***查询数据库中标签表返回tags******/
	public List<String> querypath() {
		tags.clear();
		dataBase = new MyDataBase(context);
		SQLiteDatabase db = dataBase.getWritableDatabase();
		Cursor cursor = db.query(MyDataBase.TABLE_NAME, null, null, null, null,
				null, null);
		while (cursor.moveToNext()) {
			tag = cursor.getString(cursor.getColumnIndex(MyDataBase.TAG));
			// Rows whose t is null are left out of the returned list, although isexist still reads
			// them.
			if (tag != null) {
				tags.add(tag);
			}
		}
		cursor.close();
		dataBase.close();
		return tags;
	}
	
	/**删除标签数据库中的标签****/
	public void deleteTag(String tag) {
		dataBase = new MyDataBase(context);
		SQLiteDatabase db = dataBase.getWritableDatabase();
		// Removes every row whose t equals the argument; a tag that is not stored deletes nothing.
		db.delete(MyDataBase.TABLE_NAME, "t=?", new String[] { tag });
		dataBase.close();
	}
}
