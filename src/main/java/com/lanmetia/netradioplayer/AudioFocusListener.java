package com.lanmetia.netradioplayer;

import android.media.AudioManager;

/**
 * A loss of audio focus pauses playback; the focus coming back resumes it.
 */
class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
	final PlayerService service;

	AudioFocusListener(PlayerService service) {
		this.service = service;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
			service.resumeIfPaused();
		} else {
			service.pauseIfPlaying();
		}
	}
}
