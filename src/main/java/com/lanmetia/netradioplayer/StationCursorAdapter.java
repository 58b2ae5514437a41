package com.lanmetia.netradioplayer;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

/**
 * Shows each station row in the station_list layout, column by column into the given views.
 */
class StationCursorAdapter extends SimpleCursorAdapter {
	StationCursorAdapter(Context context, int layout, Cursor cursor, String[] from, int[] to) {
		super(context, layout, cursor, from, to, 0);
	}
}
