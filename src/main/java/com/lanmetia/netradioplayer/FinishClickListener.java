package com.lanmetia.netradioplayer;

import android.content.DialogInterface;

/**
 * Finishes the player activity when the dialog button is clicked.
 */
class FinishClickListener implements DialogInterface.OnClickListener {
	final PlayerActivity activity;

	FinishClickListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog and which button was pressed are ignored; any click bound to this listener
		// ends the activity.
		activity.finish();
	}
}
