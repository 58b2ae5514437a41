/*
 * On click it only finishes the AddStation activity, so this path inserts no station.
 */
package com.lanmetia.netradioplayer;

import android.view.View;

/**
 * Closes the add screen without adding.
 */
class CancelAddListener implements View.OnClickListener {
	final AddStation station;

	CancelAddListener(AddStation station) {
		this.station = station;
	}

	@Override
	public void onClick(View v) {
		station.finish();
	}
}
