/*
 * On click it only finishes the EditStation activity, so this path never updates the stored
 * station.
 */
package com.lanmetia.netradioplayer;

import android.view.View;

/**
 * Closes the edit screen without updating.
 */
class CancelEditListener implements View.OnClickListener {
	final EditStation station;

	CancelEditListener(EditStation station) {
		this.station = station;
	}

	@Override
	public void onClick(View v) {
		station.finish();
	}
}
