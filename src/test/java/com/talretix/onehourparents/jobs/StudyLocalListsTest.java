/*
 * Checks two SQLite lists kept on the device through Robolectric's application context.
 * MyDataBaseHelp's tag list must keep each tag once and must still hold it when a new helper is
 * opened. SelectCityHelper must create the history_city_new table.
 */
package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talretix.onehourparents.db.MyDataBaseHelp;
import com.talretix.onehourparents.db.SelectCityHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Lists kept on the device: resource tags (MyDataBaseHelp) and recent cities (SelectCityHelper). */
@RunWith(RobolectricTestRunner.class)
public class StudyLocalListsTest {

	/**
	 * Every helper in this class opens its database through this one application context, so a
	 * second helper reads what the first one wrote.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void tagsAreKeptOnceAndSurviveANewHelper() {
		MyDataBaseHelp tags = new MyDataBaseHelp(app);
		tags.insert("错题");
		tags.insert("重点");
		// Inserting 错题 a second time must not add a row: the expected list below has two entries,
		// in the order they were first inserted.
		tags.insert("错题");
		// A fresh helper proves the rows reached the database and are not only held in the first
		// helper's memory.
		assertEquals(Arrays.asList("错题", "重点"), new MyDataBaseHelp(app).querypath());
		assertTrue(tags.isexist("重点"));
		tags.deleteTag("重点");
		assertFalse(new MyDataBaseHelp(app).isexist("重点"));
	}

	@Test
	public void recentCitiesTableIsCreated() {
		SQLiteDatabase db = new SelectCityHelper(app).getWritableDatabase();
		// Bound parameters pass the text and the cityId through unchanged, so the query below
		// finds the row by cityId 110100.
		db.execSQL("insert into history_city_new (name, provinceName, cityId, date) values (?, ?, ?, ?)",
				new Object[]{"北京市", "北京市", "110100", "2024-09-01"});
		Cursor c = db.rawQuery("select name from history_city_new where cityId = ?", new String[]{"110100"});
		assertTrue(c.moveToFirst());
		assertEquals("北京市", c.getString(0));
		c.close();
	}
}
