/*
 * Handles the add button of an AddStation screen, but only while station.isOnline() is true. It
 * passes the name and URL fields to addStation and shows a failure alert on a false result or any
 * exception. On success it shows a confirmation, swaps the add button for the close button and
 * clears both fields.
 */
package com.lanmetia.netradioplayer;

import android.annotation.SuppressLint;
import android.view.View;

class AddStationClickListener implements View.OnClickListener {
	final AddStation station;

	AddStationClickListener(AddStation station) {
		this.station = station;
	}

	@SuppressLint("ShowToast")
	@Override
	public void onClick(View v) {

		if (station.isOnline()) {
			try {
				if (!station.addStation(station.nameInput.getText().toString(), station.urlInput.getText()
						.toString())) {
					station.showAlert("Failed","Cannot be added. Please try again later");
					return;
				}
			} catch (Exception e) {
				// Makes an alert if the station could not be added
				station.showAlert("Failed","Cannot be added. Please try again later");
				return;
			} catch (Throwable t) {
				station.showAlert("Failed","Cannot be added. Please try again later");
				// Errors that are not Exceptions get the same alert but are rethrown, so the
				// screen is not reset.
				throw t;
			}

			station.showAlert("Success", "Station has been added.");

			station.addButton.setVisibility(View.GONE);
			station.closeButton.setVisibility(View.VISIBLE);
			station.nameInput.setText("");
			station.urlInput.setText("");

		} else {
			station.showAlert("No network available", "Please check your internet connection.");
		}

	}

}
