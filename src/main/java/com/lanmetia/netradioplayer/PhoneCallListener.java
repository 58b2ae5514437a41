package com.lanmetia.netradioplayer;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * A ringing or answered call pauses playback; the end of the call resumes it.
 */
class PhoneCallListener extends PhoneStateListener {
	final PlayerService service;

	PhoneCallListener(PlayerService service) {
		this.service = service;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		if (state == TelephonyManager.CALL_STATE_IDLE) {
			service.resumeIfPaused();
		} else {
			service.pauseIfPlaying();
		}
	}
}
