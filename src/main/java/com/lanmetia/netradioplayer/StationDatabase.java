/*
 * Wraps a StationOpenHelper; open() must run before any query or write, since database stays null
 * until then. Rows are addressed by their _id passed as a string, and getAllStations sorts them by
 * name.
 */
package com.lanmetia.netradioplayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The stations the user stored: id, name and stream URL.
 */
public class StationDatabase {
	static final String TABLE = "stations";
	private final SQLiteOpenHelper helper;
	private SQLiteDatabase database;

	public StationDatabase(Context context) {
		helper = new StationOpenHelper(context);
	}

	public void open() {
		database = helper.getWritableDatabase();
	}

	public void close() {
		// Closes the helper's database; open() must run again before this object is used further.
		helper.close();
	}

	/**
	 * The rows are read before this returns, so the cursor still holds them after close().
	 */
	public Cursor getAllStations() {
		Cursor cursor = database.query(TABLE, new String[] { "_id", "name", "url" }, null, null,
				null, null, "name");
		// The count itself is discarded; the call only makes the cursor read its rows now.
		cursor.getCount();
		return cursor;
	}

	public void insertStation(String name, String url) {
		// insertOrThrow raises SQLException on failure, such as a null name or url breaking the
		// NOT NULL columns, instead of returning -1.
		database.insertOrThrow(TABLE, null, values(name, url));
	}

	public void updateStation(String id, String name, String url) {
		// The id is bound to ?, never pasted into the SQL; an id that matches no row changes
		// nothing.
		database.update(TABLE, values(name, url), "_id = ?", new String[] { id });
	}

	public void deleteStation(String id) {
		database.delete(TABLE, "_id = ?", new String[] { id });
	}

	private static ContentValues values(String name, String url) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("url", url);
		return values;
	}
}
