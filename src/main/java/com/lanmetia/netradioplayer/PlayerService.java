/*
 * Plays an internet radio stream inside a foreground service. play() either resumes a paused
 * FFmpegMediaPlayer or prepares it asynchronously, building it through initializePlayer when
 * stop() has released it. stop() tears the player down, detaches the call and audio-focus
 * listeners and announces STOPPED. Track title, artist and album art sit in static fields read
 * through static getters, and changes go out as broadcasts such as METADATA_UPDATED, PLAYING,
 * CONNECTING or ERROR. Phase flags live on the instance, while fullstop, isreconnecting and
 * currentServer are kept in Settings.
 */
package com.lanmetia.netradioplayer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.TaskStackBuilder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.lanmetia.myplayer.FFmpegMediaPlayer;
import com.lanmetia.myplayer.FFmpegMediaPlayer.OnBufferingUpdateListener;
import com.lanmetia.myplayer.FFmpegMediaPlayer.OnCompletionListener;
import com.lanmetia.myplayer.FFmpegMediaPlayer.OnErrorListener;
import com.lanmetia.myplayer.FFmpegMediaPlayer.OnPreparedListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class PlayerService extends Service {
	/**
	 * Static, so the static getters and clearNowPlaying work without a service instance;
	 * updateMetadata overwrites them.
	 */
	private static String trackTitle = "";
	private static String trackArtist = "";
	/**
	 * null after clearAlbumArt; getAlbumArt returns it unchanged.
	 */
	static Bitmap albumArt = null;
	static String albumTitle = "";
	FFmpegMediaPlayer mediaPlayer;
	private PhoneStateListener phoneStateListener;
	private TelephonyManager telephonyManager;
	public String currentStreamName;
	public String timerLabel;// for timer label string
	AudioManager audioManager;
	public AudioManager.OnAudioFocusChangeListener audioFocusListener;

	/**
	 * Empties title and artist, then album title and art; applyStreamUrl calls it before each new
	 * stream.
	 */
	public static void clearNowPlaying() {
		trackTitle = "";
		trackArtist = "";
		clearAlbumArt();
	}

	public static void clearAlbumArt() {
		albumTitle = "";
		albumArt = null;
	}

	/**
	 * Both branches call startForeground with the same id, so each call replaces the previous
	 * notification text and keeps the service in the foreground. Exceptions while building it are
	 * only printed, which leaves the earlier notification in place.
	 */
	private void showNotification(String message) {
		String title = getNotificationTitle();

		// From ICE_CREAM_SANDWICH a tap brings back a single-top PlayerActivity and clears
		// activities above it. Older versions reorder an existing one to the front and update the
		// pending intent.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// Use current API
			try {
				Intent intent = new Intent(this, PlayerActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// When the user clicks the notification, they will be
				// re-directed back to the player activity
				PendingIntent pendingIntent = PendingIntent.getActivity(this,
						0, intent, 0);
				// Create the Notification
				int icon = R.drawable.icon; // Icon for the notification
				String tickerText = title; // Ticker text
				long when = System.currentTimeMillis();
				Notification notification = new Notification(icon, tickerText,
						when);

				notification.setLatestEventInfo(this, title, message,
						pendingIntent);
				// Set the notification as NO_CLEAR - this means it won't get
				// cancelled.
				notification.flags |= Notification.FLAG_NO_CLEAR;
				startForeground(3215, notification);

			} catch (Exception ee) {

				ee.printStackTrace();

			}
			Log.d("Notification", "Version 4 above");

		} else {
			try {

				Context context = getApplicationContext();
				long when = System.currentTimeMillis();
				//create the notification
				Notification notification = new Notification(R.drawable.icon,
						title, when);

				// Assigned rather than OR-ed, so FLAG_NO_CLEAR is the only flag set in this
				// branch.
				notification.flags = Notification.FLAG_NO_CLEAR;

				// add the action when Notification was Clicked
				Intent notificationIntent = new Intent(context,
						PlayerActivity.class);
				notificationIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

				TaskStackBuilder stack = TaskStackBuilder.create(this);
				  stack.addParentStack(PlayerActivity.class);
				  stack.addNextIntent(notificationIntent);

				PendingIntent pending = PendingIntent.getActivity(context, 0,
						notificationIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);

				notification.setLatestEventInfo(context, title,
						message, pending);

				// Send the notification
				startForeground(3215, notification);

			} catch (Exception ee) {
				ee.printStackTrace();
			}
			Log.d("Notification", "Version 4 below");

		}

	}

	public static Bitmap getAlbumArt() {
		return albumArt;
	}

	public static String getTrackTitle() {
		return trackTitle;
	}

	public static String getTrackArtist() {
		return trackArtist;
	}

	AppConfig serverList;

	Settings preferences;
	/**
	 * -1 means idle; stop() and failed resumes reset it, and getStreamName treats any negative
	 * value as no stream.
	 */
	int playbackState = -1;

	private boolean isNetworkAvailable() {
		return new NetworkChecker().isOnline(getApplication());
	}

	/**
	 * Uses the stored station name sName, or "Ready" when it is empty or was never stored.
	 */
	private String getNotificationTitle() {
		if (!"".equals(preferences.getString("sName", ""))) {
			return preferences.getString("sName", "");
		} else {
			return "Ready";
		}
	}

	/**
	 * This timer is used to periodically refresh metadata.
	 */
	private Timer metadataTimer;

	// Counts the seconds while trying to play
	private Timer playTimer;

	// Counts down the seconds set by startRetryTimer
	private Timer counterTimer;

	/**
	 * Set by startRetryTimer; getTimerLabel treats any value below 1 as an expired countdown.
	 */
	public int timerSeconds = 0; // seconds for counterTimer
	private final Handler handler = new Handler();
	private IBinder binder = new ServiceBinder(this);
	/**
	 * stop() clears it and initializePlayer sets it again; startMetadataRefresh schedules no task
	 * while it is false.
	 */
	private boolean active = true;
	boolean isConnecting = false;
	boolean isBuffering = false;
	boolean isPaused = false;
	boolean isPlayRequested = false;

	private boolean enabled = true;
	private boolean pending = false;

	boolean noResponse = false;
	public boolean userStopped = false;
	public boolean stoppedByTimer = false;// for FullStop pending
	public boolean fullStopPending = false;// for pendingfullstop
	public boolean unused = false;

	/**
	 * Schedules MetadataRefreshTask at once and then every 10000 ms on a new Timer, handing it a
	 * Handler created on the calling thread.
	 */
	public void startMetadataRefresh() {
		final Handler handler = new Handler();
		try {
			metadataTimer = new Timer();

		} catch (Exception e) {
			fallbackResolver = new StreamResolver();
			metadataTimer = new Timer();
		}

		TimerTask refreshMetadata = new MetadataRefreshTask(this, handler);

		if (active)
			metadataTimer.schedule(refreshMetadata, 0, 10000);
	}

	/**
	 * Starts counterTimer which runs for preference_timeout seconds
	 */
	public void startRetryTimer(int preference_timeout) {
		// Any earlier countdown is cancelled first, so only one CounterTask runs. The new one
		// fires at once and then every 1000 ms, starting from preference_timeout seconds, for
		// example 30.
		timerSeconds = preference_timeout;
		if (counterTimer != null) {
			counterTimer.cancel();
			counterTimer = null;
		}

		counterTimer = new Timer();
		TimerTask myTask = new CounterTask(this);
		counterTimer.schedule(myTask, 0, 1000);
	}

	StreamResolver fallbackResolver;

	/**
	 * Clears now-playing data and points fallbackResolver at the new URL unless the stored
	 * currentServer is empty; its default is servers[0]. A malformed URL is only printed and
	 * leaves the resolver on its earlier URL.
	 */
	public void applyStreamUrl(String resolvedUrl) {
		// Clear the now playing data & pass on the stream URL
		try {
			clearNowPlaying();
			if (!"".equals(preferences.getString("currentServer",
					serverList.servers[0]).toString())) {
				fallbackResolver.setUrl(new URL(resolvedUrl));
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Last announced pair; metadata equal to it does not rebroadcast, notify or refetch art.
	 */
	private String lastTrackTitle = "";
	private String lastTrackArtist = "";

	/**
	 * Set the new track title and track artist. We will load the album art with
	 * an async task if the new metadata is different from what we had before.
	 */
	public void updateMetadata(String newTrackTitle, String newTrackArtist) {
		// A null artist counts as no metadata: the album art is cleared and the title is left as
		// it was.
		if (newTrackArtist != null) {
			trackTitle = newTrackTitle;
			trackArtist = newTrackArtist;
			// Either field differing is a change, so the same title with a new artist still
			// triggers the update.
			if (!trackTitle.equals(lastTrackTitle)
					|| !trackArtist.equals(lastTrackArtist)) {

				lastTrackTitle = trackTitle;
				lastTrackArtist = trackArtist;
				// Old art is dropped before METADATA_UPDATED goes out, and fetchAlbumArt then
				// starts loading art for the new pair.
				clearAlbumArt();

				sendBroadcast(new Intent("METADATA_UPDATED"));
				System.out.println(trackTitle);
				System.out.println(trackArtist);
				Log.i("NOW PLAYING", trackTitle + " - " + trackArtist);
				fetchAlbumArt();
				// If either field is empty the notification shows just "Playing" instead of "title
				// - artist".
				if (!"".equals(newTrackTitle) && !"".equals(newTrackArtist)) {
					showNotification(newTrackTitle + " - " + newTrackArtist);
				} else {
					showNotification("Playing");

				}
			}

		} else {
			clearAlbumArt();
		}

	}

	/**
	 * Stop the timer.
	 */
	public void stopMetadataRefresh() {
		// Exceptions here, including a metadataTimer that was never created, are only printed.
		try {
			metadataTimer.cancel();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("METADATA", "stopRefreshingMetadata() called");
	}

	/**
	 * Set up the Media Player with the current stream URL, and subscribe to
	 * events.
	 */
	private OnErrorListener errorListener;
	private OnBufferingUpdateListener bufferingListener;
	private OnPreparedListener preparedListener;
	private OnCompletionListener completionListener;

	/**
	 * Puts the service in the connecting phase, stores streamUrl as currentServer and gives the
	 * player a new set of listeners, but does not start it; play() calls prepareAsync afterwards.
	 * Setup exceptions are only printed, so the player can be left without a data source.
	 */
	public void initializePlayer(String streamUrl) {

		Log.i("playerService", "Initialize player");
		// Set the notification
		showNotification("Connecting...");
		// Enable status indicators

		active = true;
		applyStreamUrl(streamUrl);
		isConnecting = true;
		isBuffering = false;
		isPaused = false;
		isPlayRequested = false;
		preferences.putString("currentServer", streamUrl);
		if (mediaPlayer == null) {
			mediaPlayer = new FFmpegMediaPlayer();
		}

		// initialize listeners
		errorListener = new PlayerErrorListener(this);
		completionListener = new PlayerCompletionListener(
				this);
		preparedListener = new PlayerPreparedListener(
				this);
		bufferingListener = new PlayerBufferingListener(
				this);

		try {
			// setup player depending on player state
			if (mediaPlayer == null) {
				mediaPlayer = new FFmpegMediaPlayer();
			}
			// reset returns a player reused from an earlier stream to idle before the new data
			// source is set.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(streamUrl);
			mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
			mediaPlayer.setOnErrorListener(errorListener);
			mediaPlayer.setOnCompletionListener(completionListener);
			mediaPlayer.setOnPreparedListener(preparedListener);
			mediaPlayer.setLooping(false);

		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		} catch (SecurityException ex) {
			ex.printStackTrace();
		} catch (IllegalStateException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			Log.i("MEDIAPLAYER", "SETUP RECEIVERS");
		}

		Log.i("playerService", "PLAYER SETUP WITH URL " + streamUrl);
	}

	public void fullStop(String reason) {
		// Only records fullstop in preferences; reconnect reads it and stop() may clear it.
		preferences.putBoolean("fullstop", true, "Service Set- FUllstop");
		Log.i("playerService", "Full Stop from " + reason);
	}

	/**
	 * Fetch the album art in the background if we got the track title and
	 * track artist.
	 */
	public void fetchAlbumArt() {
		// Title and artist come from the static fields and both must be non-empty, otherwise
		// nothing is fetched. AlbumArtTask receives them as a two-element array, title first.
		String trackTitle = null;
		String trackArtist = null;

		try {
			trackTitle = getTrackTitle();
			trackArtist = getTrackArtist();

			if (trackTitle.equals("") || trackArtist.equals("")) {
				return;
			}
			String[] strings = { trackTitle, trackArtist };
			AlbumArtTask mytask = new AlbumArtTask(this);
			mytask.execute(strings);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Build the reconnect thread.
	 */

	public void reconnect() {
		// Marks the service as reconnecting and moves currentServer to the next configured server
		// before deciding whether to retry.
		Log.i("MEDIAPLAYER", "RECONNECTS");
		preferences.putBoolean("isreconnecting", true,
				" reconnect starting");
		Log.i("RECONNECTING",
				String.valueOf(preferences.getReconnectCount()).toString()
						+ "/"
						+ preferences.getString("timeout", "0"));
		int totalServer = serverList.servers.length;
		// nextServerIndex is used as 1-based: with 3 servers, an index of 1 stores servers[0] and
		// 3 stores servers[2].
		int instance = preferences.nextServerIndex(totalServer);
		preferences.putStrings("currentServer", "totalServer",
				serverList.servers[instance - 1],
				String.valueOf(totalServer).toString());

		// A recorded fullstop ends reconnection at once with STOPPED.
		if (preferences.getBoolean("fullstop", false)) {
			stop();
			sendBroadcast(new Intent("STOPPED"));
			Log.i("MEDIAPLAYER", "FULL STOP RECONNECT");
		} else {
			// The timeout setting is parsed as the limit, and a non-numeric value makes parseInt
			// throw. Below the limit a ReconnectThread retries with the chosen index.
			if (!preferences.isMaxReconnectReached(Integer
					.parseInt(preferences.getString("timeout", "0")))) {
				new ReconnectThread(this, instance).start();
			} else {
				stop();
				sendBroadcast(new Intent("STOPPED"));
				Log.i("MEDIAPLAYER", "MAX RECONNECT COUNT");
				if (preferences.getBoolean("fullstop", false))
					preferences.putBoolean("fullstop", false,
							"reconnect if max count reach");
			}
		}
	}

	/**
	 * A stream that failed or ended reconnects when "autoconnect" is on, else stops with ERROR.
	 */
	void reconnectOrStop() {
		// autoconnect defaults to true, so a stream reconnects until the user turns this off in
		// settings.
		if (preferences.getBoolean("autoconnect", true)) {
			reconnect();
		} else {
			stop();
			sendBroadcast(new Intent("ERROR"));
		}
	}

	/**
	 * Starts the stream, by initializing the media player.
	 */
	public void play() {
		boolean success = true;
		Log.i("MEDIAPLAYER", "PLAY");

		// Without a network the player is left alone: all phase flags reset,
		// NO_INTERNET_CONNECTION is broadcast and the notification says so.
		if (isNetworkAvailable()) {
			isPlayRequested = true;
			isConnecting = false;
			isBuffering = false;
			Log.i("playerService", "Pause Status " + isPaused);
			// A paused player resumes with start() and PLAYING is broadcast right away; if start()
			// throws, the service stops instead.
			if (isPaused) { //check for pause status
				if (mediaPlayer != null) {
					try {
						mediaPlayer.start();

					} catch (IllegalStateException e) {
						e.printStackTrace(); 
						playbackState = -1;
						stopPlayTimer();
						stop();
						return;
					}
				}
				isPlayRequested = false;
				isConnecting = false;
				isBuffering = false;
				isPaused = false;
				sendBroadcast(new Intent("PLAYING"));
			} else { // finally.. play!

				isPlayRequested = true;
				isConnecting = false;
				isBuffering = false;
				isPaused = false;
				// stop() releases and nulls the player, so the first play afterwards rebuilds it
				// from the stored currentServer, falling back to servers[0].
				if (mediaPlayer == null) {
					Log.i("MEDIAPLAYER", "is null setup");
					initializePlayer(preferences.getString("currentServer", serverList.servers[0]).toString());

				}
				try {
					// prepareAsync returns at once; the end of preparation is reported to the
					// prepared listener set in initializePlayer.
					mediaPlayer.prepareAsync();
					showNotification("Playing");

				} catch (IllegalStateException e) {
					e.printStackTrace();
					success = false;
					stop();
					sendBroadcast(new Intent("ERROR"));

				}
				// CONNECTING goes out only when prepareAsync did not throw; the failure path has
				// already sent ERROR.
				if (success) {
					sendBroadcast(new Intent("CONNECTING"));
				}
			}
		} else {
			isPlayRequested = false;
			isConnecting = false;
			isBuffering = false;
			isPaused = false;
			sendBroadcast(new Intent("NO_INTERNET_CONNECTION"));
			Log.i("playerService", "MODE_NO INTERNET");
			showNotification("No Internet Connection");
		}

	}

	/**
	 * Stop the stream and release all resources.
	 */
	public void stop() {
		Log.i("MEDIAPLAYER", "STOP");
		if (mediaPlayer != null) {
			try {

				try {
					// A failing player stop is printed and teardown continues, so the player is
					// still released below.
					mediaPlayer.stop();
				} catch (Exception e) {
					e.printStackTrace();
					playbackState = -1;
					stopPlayTimer();
				}
				isPaused = false;
				isBuffering = false;
				isConnecting = false;
				isPlayRequested = false;
				playbackState = -1;
				// noResponse replaces the first broadcast with NO_RESPONSE and is consumed here;
				// STOPPED is sent again after the release either way.
				if (noResponse) {
					sendBroadcast(new Intent("NO_RESPONSE"));
					noResponse = false;
				} else {

					sendBroadcast(new Intent("STOPPED"));

				}

				// Unless the user stopped, a stored fullstop is cleared.
				if (!userStopped) {
					if (preferences.getBoolean("fullstop", false)) {
						preferences.putBoolean("fullstop", false,
								"!iReconnecting");
						Log.i("playerService", "Reconnecting. Saving FullStop To False");
					}
					userStopped = false;
				}
				// A timer stop never sets fullstop on its own, since it writes true only when the
				// value is already true, but it does mark fullStopPending.
				if (stoppedByTimer) {

					if (preferences.getBoolean("fullstop", false)) {
						preferences.putBoolean("fullstop", true,
								"isFromTimer stop()");
					}
					fullStopPending = true;
					stoppedByTimer = false;
				}

				// Releasing and dropping the player makes the next play() build a new one through
				// initializePlayer.
				mediaPlayer.release();
				mediaPlayer = null;
				stopPlayTimer();

			} catch (IllegalStateException e) {
				e.printStackTrace();
			}

			sendBroadcast(new Intent("STOPPED"));
			Log.i("playerService", "STOPPED");

		}

		// Call and audio-focus listeners are detached even when no player exists.
		if (telephonyManager != null)
			telephonyManager.listen(phoneStateListener,
					PhoneStateListener.LISTEN_NONE);
		if (audioManager != null)
			audioManager.abandonAudioFocus(audioFocusListener);

		showNotification("Stopped");
		active= false;
		preferences.putBoolean("isreconnecting", false, "stop");
	}

	/**
	 * Cancel all notifications (call on service destruction).
	 */
	public void cancelNotifications() {
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
				.cancelAll();
	}

	/**
	 * Counts how many seconds we've been trying to play (resets when stopped or
	 * reconnecting)
	 */

	public void startPlayTimer() {
		// Each call starts a fresh Timer running PlayTimerTask at once and every second;
		// stopPlayTimer cancels it and nulls the field.
		playTimer = new Timer();
		TimerTask myTask = new PlayTimerTask(this);
		playTimer.schedule(myTask, 0, 1000);
	}

	public void stopPlayTimer() {
		if (playTimer != null){
		playTimer.cancel();
		playTimer = null;
		Log.i("playerService","Timer Stop");
		Log.i("playerService","play timer "+ playTimer);
		}
	}

	/**
	 * A negative playbackState also wipes currentStreamName, so it stays empty until assigned
	 * again.
	 */
	public String getStreamName() {
		if (playbackState < 0) {
			currentStreamName = "";
			return "";
		} else {
			return currentStreamName;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		preferences = new Settings(getApplicationContext());
		serverList = new AppConfig();

		// set up MediaPlayer
		mediaPlayer = new FFmpegMediaPlayer();

		fallbackResolver = new StreamResolver();
		startMetadataRefresh();

		audioFocusListener = new AudioFocusListener(this);

		try {
			// The URL stream handler factory can be set only once per JVM, and a second call
			// throws an Error. Catching Throwable covers that case, and the existing factory
			// stays.
			URL.setURLStreamHandlerFactory(new IcyStreamHandlerFactory(this));
		} catch (Throwable t) {
			Log.w("LOG",
					"Cannot set the ICY URLStreamHandler - maybe already set ? - "
							+ t);
		}
		Log.i("playerService", "Service On create");
	}

	@Override
	public void onDestroy() {
		// After teardown, fullstop true and timer off are persisted; DESTROYED is broadcast before
		// notifications are cancelled.
		super.onDestroy();
		stop();
		stopTimeoutTimer();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		isBuffering = false;
		isConnecting = false;
		isPaused = false;

		sendBroadcast(new Intent("DESTROYED"));

		cancelNotifications();
		Log.i("playerService", "Service Shutdown!!!");
		stopMetadataRefresh();
		preferences.putBoolean("fullstop", true, "Service on destroy");
		preferences.putString("timer", "off");

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed; the intent
		// itself is not read.
		return START_STICKY;
	}

	// Registers the Phone Listener
	public void registerPhoneListener() {
		// Get telephony manager object to tell if any call is coming
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		// Set the audio focus listener so we are notified if the user is
		// listening to something else
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Transient focus that allows ducking is requested, and audioFocusListener from onCreate
		// receives later focus changes.
		audioManager.requestAudioFocus(audioFocusListener,
				AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);

		// Listen for call state changes
		phoneStateListener = new PhoneCallListener(this);

		// Attach listener to the telephony service
		if (telephonyManager != null) {
			telephonyManager.listen(phoneStateListener,
					PhoneStateListener.LISTEN_CALL_STATE);
			Log.i("playerService", "call manager is listeners");
		}
	}

	/**
	 * Works on an instance whose onCreate never ran, which the activity holds until binding.
	 */
	public boolean isReconnecting() {
		return preferences != null && preferences.getBoolean("isreconnecting", false);
	}

	public boolean isPlaying() {
		return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
	}

	/**
	 * Pauses playback for a call or a loss of audio focus; resumeIfPaused goes on with it.
	 */
	void pauseIfPlaying() {
		// Setting isPaused makes the next play() resume with start() instead of preparing again.
		if (isPlaying()) {
			mediaPlayer.pause();
			isPaused = true;
		}
	}

	void resumeIfPaused() {
		// Resuming goes through play(), so it still checks the network first.
		if (isPaused) {
			play();
		}
	}

	public void clearUserStop() {
		userStopped = false;
	}

	public boolean isUserStopped() {
		return userStopped;
	}


	public void stopTimeoutTimer() {
		if (counterTimer != null) {

			counterTimer.cancel();
			counterTimer = null;
		}
	}

	/**
	 * Returns "TIMER" when the countdown reached zero, cancelling it, or when none runs; otherwise
	 * it returns timerLabel. For example, timerSeconds 5 with a live counterTimer returns
	 * timerLabel.
	 */
	public String getTimerLabel() {
		String tmrLabel;
		if (timerSeconds < 1) {
			tmrLabel = "TIMER";
			stopTimeoutTimer();
		} else if (counterTimer == null) {
			tmrLabel = "TIMER";
		} else
			tmrLabel = timerLabel;

		return tmrLabel;
	}
}
