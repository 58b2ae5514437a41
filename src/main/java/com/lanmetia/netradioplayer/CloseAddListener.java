package com.lanmetia.netradioplayer;

import android.view.View;

/**
 * Closes the add screen once the station is added.
 */
class CloseAddListener implements View.OnClickListener {
	final AddStation station;

	CloseAddListener(AddStation station) {
		this.station = station;
	}

	@Override
	public void onClick(View v) {
		station.finish();
	}
}
