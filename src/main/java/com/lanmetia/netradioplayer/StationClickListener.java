package com.lanmetia.netradioplayer;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap makes the row the current station: Play plays its URL and its name shows.
 */
class StationClickListener implements AdapterView.OnItemClickListener {
	final PlayerActivity activity;

	StationClickListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Cursor row = (Cursor) parent.getItemAtPosition(position);
		String name = row.getString(row.getColumnIndexOrThrow("name"));
		activity.settings.putStrings("currentServer", "sName",
				row.getString(row.getColumnIndexOrThrow("url")), name);
		activity.settings.putString("sId", String.valueOf(id));
		activity.stationNameText.setText(name);
	}
}
