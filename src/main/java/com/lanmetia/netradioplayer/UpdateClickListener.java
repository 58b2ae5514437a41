package com.lanmetia.netradioplayer;

import android.view.View;

/**
 * Updates the station from the fields, but only when online. On success it shows a confirmation
 * and swaps the update button for the complete button.
 */
class UpdateClickListener implements View.OnClickListener {
	final EditStation station;

	UpdateClickListener(EditStation station) {
		this.station = station;
	}

	@Override
	public void onClick(View v) {
		if (!station.isOnline()) {
			station.showAlert("No network available", "Please check your internet connection.");
		} else if (station.updateStation(station.idView.getText().toString(),
				station.nameInput.getText().toString(), station.urlInput.getText().toString())) {
			station.showAlert("Success", "Station has been updated.");
			station.updateButton.setVisibility(View.GONE);
			station.completeButton.setVisibility(View.VISIBLE);
		} else {
			station.showAlert("Failed", "Cannot be updated. Please try again later");
		}
	}
}
