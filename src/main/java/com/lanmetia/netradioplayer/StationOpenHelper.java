/*
 * Opens stations.db at schema version 1 and creates the stations table on first open.
 */
package com.lanmetia.netradioplayer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates StationDatabase's table of stations in stations.db.
 */
class StationOpenHelper extends SQLiteOpenHelper {
	StationOpenHelper(Context context) {
		super(context, "stations.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT keeps ids of deleted rows from being reused, and NOT NULL rejects rows
		// without a name or url.
		db.execSQL("CREATE TABLE " + StationDatabase.TABLE
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, url TEXT NOT NULL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
