package com.talretix.onehourparents.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talretix.onehourparents.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DBManager {
	private DBHelper helper;
	private SQLiteDatabase db;
	public DBManager(Context context) {
		helper = new DBHelper(context);
		//因为getWritableDatabase内部调用了mContext.openOrCreateDatabase(mName, 0, mFactory);
		//所以要确保context已初始化,我们可以把实例化DBManager的步骤放在Activity的onCreate里
		db = helper.getWritableDatabase();
	}
	
	/**
	 * add persons
	 * @param persons
	 */
	public void add(Person persons) {
		db.beginTransaction();	//开始事务
		try {
			db.execSQL("INSERT INTO person VALUES(null,?, ?)", new Object[]{persons.yonghuid, persons.isdenglu});
			db.setTransactionSuccessful();	//设置事务成功完成
			LogUtils.i("添加成功");
		} 
		finally {
			db.endTransaction();	//结束事务
		}
	}
	
	/**
	 * update person's row, writing back its own yonghuid
	 * @param person
	 */
	public void updateAge(Person person) {
		ContentValues cv = new ContentValues();
		cv.put("yonghuid", person.yonghuid);
		db.update("person", cv, "yonghuid = ?", new String[]{person.yonghuid});
		LogUtils.i("修改成功");
	}
	
	/**
	 * update person's login flag
	 * @param person
	 */
	public void updateMingZi(Person person) {
		ContentValues cv = new ContentValues();
		cv.put("isdenglu", person.isdenglu);
		db.update("person", cv, "yonghuid = ?", new String[]{person.yonghuid});
		LogUtils.i("名字修改成功");
	}
	
	
	/**
	 * delete old person
	 * @param person
	 */
	public void deleteOldPerson(Person person) {
		db.delete("person", "yonghuid = ?", new String[]{String.valueOf(person.yonghuid)});
		LogUtils.i("删除成功");
	}
	
	/**
	 * query all persons, return list
	 * @return List<Person>
	 */
	public List<Person> query() {
		ArrayList<Person> persons = new ArrayList<Person>();
		Cursor c = queryTheCursor();
		while (c.moveToNext()) {
			Person person = new Person();
			person._id = c.getInt(c.getColumnIndex("_id"));
			person.yonghuid = c.getString(c.getColumnIndex("yonghuid"));
			persons.add(person);
		}
		c.close();
		LogUtils.i("查询成功");
		return persons;
	}
	
	/**
	 * query all persons, return cursor
	 * @return	Cursor
	 */
	public Cursor queryTheCursor() {
		return db.rawQuery("SELECT * FROM person", null);
	}
	/**
	 * query the login flag of the given person, "" if not found
	 * @return	isdenglu
	 */
	public String queryTheCursor2(Person p) {
		Cursor c = db.rawQuery("SELECT * FROM person where yonghuid=?",new String[]{p.yonghuid});
		try {
			if (c.moveToNext()) {
				return c.getString(c.getColumnIndex("isdenglu"));
			}
			return "";
		} finally {
			c.close();
		}
	}
	/**
	 * close database
	 */
	public void closeDB() {
		db.close();
	}
}
