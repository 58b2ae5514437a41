package com.lanmetia.netradioplayer;

import android.view.View;

/**
 * Closes the edit screen once the station is updated.
 */
class CompleteEditListener implements View.OnClickListener {
	final EditStation station;

	CompleteEditListener(EditStation station) {
		this.station = station;
	}

	@Override
	public void onClick(View v) {
		station.finish();
	}
}
