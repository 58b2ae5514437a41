/*
 * Uses the volume seek bar's progress as the music stream volume, shows the level in the player's
 * info text while it changes, and clears that text when the touch ends.
 */
package com.lanmetia.netradioplayer;

import android.media.AudioManager;
import android.util.Log;
import android.widget.SeekBar;

class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
    final PlayerActivity activity;

    VolumeChangeListener (PlayerActivity activity) {
        this.activity = activity;
    }

    @Override public void onStopTrackingTouch(SeekBar count) {
        activity.infoText.setText("");
    }

    @Override public void onStartTrackingTouch(SeekBar count) {
      /* nothing */
    }

    @Override public void onProgressChanged(SeekBar bar, int value,
                                            boolean fromuser) {
        // This runs for every progress change, whether from a drag or from code, since fromuser is
        // not checked. No flags are passed.
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
        // Zero is never saved, so after 7 then 0 the stored level stays 7.
        if (value != 0) {
            activity.settings.saveInt("volumelevel", value);
            Log.i("VOLUME", ""+value);
        }
        activity.infoText.setText("VOLUME " + value);
    }
}
