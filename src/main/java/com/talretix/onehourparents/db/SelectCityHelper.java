/*
 * SQLiteOpenHelper for the file history_city_new.db at version 1, whose onCreate builds a
 * history_city_new table of name, provinceName, cityId and date columns keyed by an autoincrement
 * id.
 */
package com.talretix.onehourparents.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SelectCityHelper extends SQLiteOpenHelper {
    
    private static final String name = "history_city_new.db";

	private static final int version = 1;
    
 
	public SelectCityHelper(Context context){
	    super(context, name, null,version);
	}
	
	/**
	 * IF NOT EXISTS lets this statement run without error when the table is already present.
	 */
	private String create_table = "CREATE TABLE IF NOT EXISTS history_city_new (" +
            "id integer primary key autoincrement, name varchar(40), " +
            "provinceName varchar(40)," +
            "cityId varchar(40), " +
            "date varchar(40)" +
            ")";
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e("info", "create table");
        db.execSQL(create_table);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        
    }
	
}
