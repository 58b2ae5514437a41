package com.lanmetia.netradioplayer;

import android.content.DialogInterface;

/**
 * Moves the player activity's task to the back when the dialog button is
 * clicked.
 */
class MinimizeClickListener implements DialogInterface.OnClickListener {
	final PlayerActivity activity;

	MinimizeClickListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With true, moveTaskToBack works from any activity in the task, not only the root, and
		// the activity is not finished.
		activity.moveTaskToBack(true);
	}
}
