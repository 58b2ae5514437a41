/*
 * Builder-style holder: setLocale and setMode return this so calls can chain. apply copies the
 * activity's current configuration, swaps in the locale and writes it back to the activity's
 * resources.
 */
package com.lanmetia.netradioplayer;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import java.util.Locale;

/**
 * Applies a locale, such as "en_US", to an activity's resources.
 */
public class LocaleInitializer {
	private final Activity activity;
	private String locale = "";
	/**
	 * apply only logs mode; it never changes the configuration.
	 */
	private int mode;

	public LocaleInitializer(Activity activity) {
		this.activity = activity;
	}

	public LocaleInitializer setLocale(String locale) {
		this.locale = locale;
		return this;
	}

	public LocaleInitializer setMode(int mode) {
		this.mode = mode;
		return this;
	}

	public void apply() {
		Resources resources = activity.getResources();
		Configuration configuration = new Configuration(resources.getConfiguration());
		// Swapping underscore for hyphen turns "en_US" into the language tag "en-US" that
		// forLanguageTag parses.
		configuration.setLocale(Locale.forLanguageTag(locale.replace('_', '-')));
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		Log.i("LOCALE", locale + " mode " + mode);
	}
}
