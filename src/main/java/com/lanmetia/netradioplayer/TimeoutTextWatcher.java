package com.lanmetia.netradioplayer;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Stores the typed reconnect count as "timeout"; text that is not a number is not stored, since
 * PlayerService.reconnect parses it.
 */
class TimeoutTextWatcher implements TextWatcher {
	final SubSettings settings;

	TimeoutTextWatcher(SubSettings settings) {
		this.settings = settings;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		try {
			settings.preferences.putString("timeout", String.valueOf(Integer.parseInt(s.toString())));
		} catch (NumberFormatException e) {
			// an empty field keeps the stored count
		}
	}
}
