/*
 * Reads the pressed row's name and url from the adapter's cursor and passes them, with the row id
 * as text, to PlayerActivity.showStationMenu.
 */
package com.lanmetia.netradioplayer;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

/**
 * A long press opens the EDIT / DELETE / CANCEL menu for the row.
 */
class StationLongClickListener implements AdapterView.OnItemLongClickListener {
	final PlayerActivity activity;

	StationLongClickListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Cursor row = (Cursor) parent.getItemAtPosition(position);
		activity.showStationMenu(view, row.getString(row.getColumnIndexOrThrow("name")),
				row.getString(row.getColumnIndexOrThrow("url")), String.valueOf(id));
		// Returning true consumes the long press, so the row's click listener does not fire as
		// well.
		return true;
	}
}
