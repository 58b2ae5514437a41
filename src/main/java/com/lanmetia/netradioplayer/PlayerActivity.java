/*
 * Runs the main radio player screen: it binds to PlayerService, lists the stations from
 * StationDatabase, and shows the playback state through the show* methods, which switch the play,
 * stop and cancel buttons and the status text. onCreate picks skin drawables and finds the views,
 * then calls initState, setupVolume, startCountdown and loadStations; these need the views and
 * playerService to be set first. While the screen is visible, onResume registers
 * PlayerBroadcastReceiver for eight action strings, and onPause unregisters it. The class shares
 * its state with helper listeners that receive this activity, and through the Settings keys
 * "timer", "currentServer", "startme" and "sName". Two java.util.Timer objects, the sleep timer
 * and the countdown, each tick once per second.
 */
package com.lanmetia.netradioplayer;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.Tracker;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class PlayerActivity extends BaseActivity
        implements View.OnClickListener {
    /**
     * Package-private, so the helper classes in this package that receive this activity can reach
     * it. onCreate assigns it before anything reads it, and onDestroy unbinds only when it is
     * non-null.
     */
    PlayerService playerService;
    /**
     * One instance is built per activity and passed to both bindService and unbindService, because
     * Android unbinds only the same ServiceConnection object that was bound.
     */
    private final ServiceConnection serviceConnection = new PlayerServiceConnection(this);
    private Intent serviceIntent;
    private ActionBar actionBar;
    private Resources resources;
    AppConfig config;
    Settings settings;
    /**
     * onCreate loads these four drawables from the configured skin, or from "default"; the show*
     * methods and the stop click swap between them.
     */
    public Drawable playDrawable;
    public Drawable stopDrawable;
    public Drawable playOffDrawable;
    public Drawable stopOffDrawable;

    // Content View Elements
    public TextView statusText;
    public TextView timerText;
    public TextView sleepTimerText;
    TextView infoText;
    LinearLayout timerHolder;
    private RelativeLayout mainLayout;
    private LinearLayout playerHolder;
    private ImageView playButton;
    private ImageView stopButton;
    private ImageView serverListButton;
    private ImageView cancelButton;
    private SeekBar playerVolumeBar;
    private ImageView sleepTimerButton;

    private PlayerBroadcastReceiver receiver;
    private SeekBar volumeSeekBar;

    private ImageView nowPlayingLogo;
    private TextView nowPlayingText;
    TextView stationNameText;
    LinearLayout stationHolder;
    ImageView stationLogo;
    private Cursor cursor;

    private ListView stationList;
    public a.a.c.b streamPopup;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private Handler handler;
    /**
     * Sleep timer pair set by startSleepTimer and cleared and nulled by cancelSleepTimer;
     * countdownTimer is separate and is replaced by startCountdown.
     */
    public Timer timer;
    public TimerTask timerTask;
    private Timer countdownTimer;
    
    AudioManager audioManager;

    final void resetNowPlayingLogo() {
        nowPlayingLogo.setImageResource(R.drawable.ic_station_stop);
    }

    /**
     * Called from onCreate and onResume, so it must restore the whole screen from the service and
     * settings and cannot rely on earlier UI state. The reconnecting check comes first, so a
     * service that reports both reconnecting and playing shows the reconnecting state.
     */
    final void initState(String initializeThis) {
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        if (playerService != null) {
            if (playerService.isReconnecting()) {
                showReconnecting();
            } else if (playerService.isPlaying()) {
                showPlaying();
            } else {
                showStopped();
            }
        }
        // Any stored value other than "on", including the "off" default, hides the holder;
        // INVISIBLE keeps its layout space so the rest of the screen does not shift.
        if ("on".equals(settings.getString("timer", "off"))) {
            timerHolder.setVisibility(View.VISIBLE);
        } else {
            timerHolder.setVisibility(View.INVISIBLE);
        }

        Log.i("playerActivity", "Initialized from " + initializeThis);
    }

    /**
     * Runs on create and on every resume, so the previous cursor is closed before it is replaced,
     * which keeps cursors from piling up. The adapter keeps reading the new cursor after the
     * database object is closed.
     */
    final void loadStations() {
        StationDatabase database = new StationDatabase(this);
        database.open();
        if (cursor != null) {
            cursor.close();
        }
        cursor = database.getAllStations();
        database.close();
        // The columns and view ids pair up by position: _id fills streamId, name fills streamName
        // and url fills streamUrl.
        String fields[] = {"_id", "name", "url"};
        int toView[] = { R.id.streamId, R.id.streamName, R.id.streamUrl };
        StationCursorAdapter adapter = new StationCursorAdapter(getApplicationContext(), R.layout.station_list, cursor, fields, toView);
        adapter.notifyDataSetChanged();
        stationList.setAdapter(adapter);
        stationList.setOnItemClickListener(new StationClickListener(this));
        stationList.setOnItemLongClickListener(new StationLongClickListener(this));
    }

    /**
     * The banner goes into the R.id.adsmob container; the emulator is registered as a test device
     * in the request. It is called only when config.bannerEnabled is set.
     */
    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(config.getBannerAdUnitId());
        LinearLayout layout = (LinearLayout)  findViewById(R.id.adsmob);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("TEST_DEVICE_ID")
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * Loaded once in onCreate; showInterstitial later shows it only if loading has finished by
     * then.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(config.getInterstitialAdUnitId());
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Maps the seek bar straight onto STREAM_MUSIC: with a stream maximum of 15 and a current
     * volume of 7, the bar runs 0..15 and sits at 7. Running it on each resume picks up volume
     * changes made outside the app. Any exception is printed and swallowed.
     */
    final void setupVolume() {
        try {
            volumeSeekBar = (SeekBar) findViewById(R.id.volume);
            audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
            volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            volumeSeekBar.setOnSeekBarChangeListener(new VolumeChangeListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each show* method sets every button it touches, because any state can follow any other. Here
     * play is enabled again so the user can retry.
     */
    final void showNoInternet() {
        playButton.setEnabled(true);
        playButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        playButton.setImageDrawable(playDrawable);
        statusText.setText("NO INTERNET CONNECTION");
        serverListButton.setEnabled(true);
        stationList.setEnabled(true);
    }

    /**
     * Like showNoInternet but with the "ERROR" text; it does not change whether stationList is
     * enabled.
     */
    final void showError() {
        playButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        playButton.setEnabled(true);
        playButton.setImageDrawable(playDrawable);
        statusText.setText("ERROR");
        serverListButton.setEnabled(true);
    }

    /**
     * Only the cancel button stays visible, and the server list is locked while the service
     * reconnects; onClick's cancel case ends this state.
     */
    final void showReconnecting() {
        statusText.setText("RECONNECTING...");
        cancelButton.setEnabled(true);
        cancelButton.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.GONE);
        serverListButton.setEnabled(false);
    }

    /**
     * Play stays visible but disabled with the off drawable, so it cannot be tapped again while a
     * connection is under way.
     */
    final void showConnecting() {
        playButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        playButton.setEnabled(false);
        playButton.setImageDrawable(playOffDrawable);
        statusText.setText("CONNECTING...");
        serverListButton.setEnabled(false);
    }

    final void showStopped() {
        cancelButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
        playButton.setImageDrawable(playDrawable);
        playButton.setEnabled(true);
        statusText.setText("STOPPED");
        serverListButton.setEnabled(true);
        stationList.setEnabled(true);
    }

    /**
     * Every switch to playing starts the countdown again.
     */
    final void showPlaying() {
        playButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
        stopButton.setImageDrawable(stopDrawable);
        statusText.setText("PLAYING");
        serverListButton.setEnabled(true);
        startCountdown();
        stationList.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // The buttons share this one listener, set in onCreate, and are told apart by view id.
        switch(v.getId()) {
            case R.id.buttonCancel:
                // Cancel stops the service fully and then clears its user-stop flag. The button
                // stays disabled, showing "CANCELLING...", until another show* call runs, and
                // "startme" is stored as false.
                playerService.fullStop("button cancel");
                playerService.clearUserStop();
                cancelButton.setEnabled(false);
                statusText.setText("CANCELLING...");
                settings.putBoolean("startme", false, "stop button");
                break;
            case R.id.buttonPlay:
                try {

                    // "currentServer" defaults to an empty string, which means no station has been
                    // chosen, so the user gets an alert instead of a play attempt. The player must
                    // be initialized with the stream before play() is called.
                    if (!"".equals(settings.getString("currentServer", ""))) {
                        playerService.initializePlayer(settings.getString("currentServer", ""));
                        playerService.play();
                    } else {
                        showAlert("Message", "Please select station!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.buttonStops:
                // After a full stop, the stop button shows its off drawable until a later state
                // update replaces the buttons.
                playerService.fullStop("button stop");
                playerService.stop();
                stopButton.setImageDrawable(stopOffDrawable);
                settings.putBoolean("startme", false, "stop button");
                break;
            case R.id.buttonServerList:
                streamLinkPopup(v);
                break;
            case R.id.buttonSleepTimer:
                showTimerMenu(v);
                break;
        }
    }

    /**
     * Reached from the back key, the Exit menu item and the home arrow. Yes and Hide go to
     * FinishClickListener and MinimizeClickListener; Cancel has no listener, so the dialog just
     * closes.
     */
    private void confirmQuit() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setIcon(R.drawable.icon);
        alertDialogBuilder.setTitle("SELECT ACTION");
        alertDialogBuilder
                .setMessage("Are you sure you want to quit? Click Hide to play in background.")
                .setPositiveButton("Yes", new FinishClickListener(this))
                .setNegativeButton("Hide", new MinimizeClickListener(this))
                .setNeutralButton("Cancel", null)
                .show();
    }

    /**
     * Reached with the station's row values; StationActionHandler gets the id, name and url, and
     * the entries are numbered 0 EDIT, 1 DELETE and 2 CANCEL.
     */
    public void showStationMenu(View v, String stationName, String stationUrl, String stationId) {
        a.a.c.b menu = new a.a.c.b(this);
        menu.a(new StationActionHandler(this, stationId, stationName, stationUrl));
        menu.a("SELECT ACTION FOR " + stationName);
        menu.a(0, "EDIT").a(getResources().getDrawable(R.drawable.ic_menu_edit));
        menu.a(1, "DELETE").a(getResources().getDrawable(R.drawable.ic_menu_delete));
        menu.a(2, "CANCEL").a(getResources().getDrawable(R.drawable.ic_menu_cancel));
        menu.a(v);
    }

    /**
     * "timer" is stored as "on" first, so initState and showTimerMenu see a running timer. The
     * Handler is bound to the calling thread's Looper, so this must be called on the UI thread;
     * SleepTimerTask runs on the Timer's own thread, at once and then every 1000 ms, and gets that
     * handler together with the time string.
     */
    public void startSleepTimer(String time) {
        settings.putString("timer", "on");
        if (playerService != null) {
            sleepTimerText.setText(playerService.getTimerLabel());
        }
        Handler handler = new Handler();
        timer = new Timer();
        timerTask = new SleepTimerTask(this, handler, time);
        timer.schedule(timerTask, 0, 1000);
    }

    public void showAlert(String title, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setIcon(R.drawable.icon);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message).setPositiveButton("OK", null).show();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing until the ad loaded in loadInterstitialAd is ready; this method is only called
     * when config.interstitialEnabled is set.
     */
    public void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Same threading rule as startSleepTimer. It runs at once and then every 1000 ms, in place of
     * the countdown started before; onDestroy ends it. It also reads playerService, which must be
     * non-null here.
     */
    public void startCountdown() {
        timerText.setText(playerService.getTimerLabel());
        Handler handler = new Handler();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        countdownTimer.schedule(new CountdownTask(this, handler), 0, 1000);
    }

    /**
     * Both fields are null-checked and then nulled, so a second call with nothing running only
     * hides the holder again.
     */
    public void cancelSleepTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        timerHolder.setVisibility(View.INVISIBLE);
        Log.i("TIMER", "cleared");
    }

    /**
     * Picks the text from the two static service values: title "Song" with artist "Band" shows
     * "Song - Band", an empty title with artist "Band" shows "Band", and both empty hide the view.
     * Both getters must return non-null strings, because equals is called on them.
     */
    public void updateMetadata() {
        String title = PlayerService.getTrackTitle();
        String artist = PlayerService.getTrackArtist();

        if (title.equals("") && !artist.equals("")) {
            nowPlayingText.setVisibility(View.VISIBLE);
            nowPlayingText.setText(artist);
        } else if (!title.equals("") && artist.equals("")) {
            nowPlayingText.setVisibility(View.VISIBLE);
            nowPlayingText.setText(title);
        } else if (title.equals("") && artist.equals("")) {
            nowPlayingText.setVisibility(View.GONE);
        } else {
            nowPlayingText.setVisibility(View.VISIBLE);
            nowPlayingText.setText(title + " - " + artist);
        }
        Log.i("METADATA ACTIVITY", artist + " - " + title);
    }

    public void clearMetadata() {
        // The service's static now-playing state is cleared too, so a later updateMetadata or
        // updateAlbumArt finds nothing to show.
        PlayerService.clearNowPlaying();
        nowPlayingText.setText("");
        nowPlayingText.setVisibility(View.GONE);
    }

    public void updateAlbumArt() {
        Bitmap albumArt = PlayerService.getAlbumArt();
        // Album art is shown only when a bitmap exists and at least one of title or artist is
        // non-empty; art with both empty falls back to the stop icon.
        if (albumArt != null && (!"".equals(PlayerService.getTrackTitle()) || !"".equals(PlayerService.getTrackArtist()))) {
            nowPlayingLogo.setImageBitmap(albumArt);
        } else {
            resetNowPlayingLogo();
        }
    }

    /**
     * Puts the station name, the now playing text and the album art back after a rotation.
     */
    final void restoreViews() {
        stationNameText.setText(settings.getString("sName", ""));
        updateMetadata();
        updateAlbumArt();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                || configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            try {
                handler.post(new ConfigChangeRunnable(this));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        Log.i("playerActivity", "onConfigurationChanged");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new Settings(this);
        config = new AppConfig();
        actionBar = getSupportActionBar();
        playerService = new PlayerService();
        handler = new Handler();

        // The play drawable is the probe for the skin: if it resolves, all the other skin lookups
        // below use the same skin name. Those lookups are not caught, so a skin must supply every
        // resource it is used for.
        boolean isColorFound = true;
        String skin = config.getSkinName();
        resources = this.getResources();

        try {
            // A failed bind ends the activity with finish(), but onCreate still runs to the end.
            serviceIntent = new Intent(this, PlayerService.class);
            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            Log.i("playerActivity", "Created Binding...");
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

        try {
            playDrawable = resources.getDrawable(config.getResourceId(getApplicationContext(),
                    "button_play_", skin));
        } catch (Resources.NotFoundException e) {
            // The configured skin has no resources: use the default skin instead
            isColorFound = false;
            e.printStackTrace();
            playDrawable = resources.getDrawable(config.getResourceId(getApplicationContext(),
                    "button_play_", "default"));
            Log.i("COLOR", skin + " Not Found");
        }

        try {
            setContentView(R.layout.layout_main_player);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
        }
        // Marquee text scrolls only while the TextView is selected, hence setSelected(true) on the
        // custom title and later on the station name and now-playing views.
        LayoutInflater inflater = LayoutInflater.from(this);
        View title = inflater.inflate(R.layout.actionbar_title_marquee, null);
        ((TextView) title.findViewById(R.id.title)).setText(R.string.app_name);
        ((TextView) title.findViewById(R.id.title)).setSelected(true);
        actionBar.setCustomView(title);
        actionBar.setIcon(R.drawable.icon);
        stationList = (ListView) this.findViewById(R.id.stationLists);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        playerHolder = (LinearLayout) findViewById(R.id.playerHolderMain);
        playerVolumeBar = (SeekBar) findViewById(R.id.volume);
        playButton = (ImageView) findViewById(R.id.buttonPlay);
        stopButton = (ImageView) findViewById(R.id.buttonStops);
        serverListButton = (ImageView) findViewById(R.id.buttonServerList);
        cancelButton = (ImageView) findViewById(R.id.buttonCancel);
        sleepTimerButton = (ImageView) findViewById(R.id.buttonSleepTimer);
        timerHolder = (LinearLayout) findViewById(R.id.timerHolder);
        statusText = (TextView) findViewById(R.id.textStatus);
        timerText = (TextView) findViewById(R.id.textTimer);
        sleepTimerText = (TextView) findViewById(R.id.textSleepTimer);
        infoText = (TextView) findViewById(R.id.textInfo);
        playButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        serverListButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        sleepTimerButton.setOnClickListener(this);

        // Both branches load the same nine resources and differ only in the skin name passed to
        // getResourceId.
        if (isColorFound) {
            stopDrawable = resources.getDrawable(config.getResourceId(getApplicationContext(),
                    "button_stop_", skin));
            playOffDrawable = resources.getDrawable(config.getResourceId(getApplicationContext(),
                    "button_play_off_", skin));
            stopOffDrawable = resources.getDrawable(config.getResourceId(getApplicationContext(),
                    "button_stop_off_", skin));
            actionBar.setBackgroundDrawable(getResources().getDrawable(config.getResourceId(getApplicationContext(),
                    "background_title_bar_", skin)));
            mainLayout.setBackgroundResource(config.getResourceId(getApplicationContext(),
                    "ab_background_textured_lanmetia", skin));
            playerHolder.setBackgroundResource(config.getResourceId(getApplicationContext(),
                    "background_player_", skin));
            playerVolumeBar.setThumb(resources.getDrawable(config.getResourceId(getApplicationContext(),
                    "seekbar_thumb_", skin)));
            playerVolumeBar.setProgressDrawable(resources.getDrawable(config.getResourceId(getApplicationContext(),
                    "volume_progress_", skin)));
            cancelButton.setImageDrawable(resources.getDrawable(config.getResourceId(getApplicationContext(),
                    "button_cancel_", skin)));
        } else {
            stopDrawable = resources.getDrawable(config.getResourceId(getApplicationContext(),
                    "button_stop_", "default"));
            playOffDrawable = resources.getDrawable(config.getResourceId(getApplicationContext(),
                    "button_play_off_", "default"));
            stopOffDrawable = resources.getDrawable(config.getResourceId(getApplicationContext(),
                    "button_stop_off_", "default"));
            actionBar.setBackgroundDrawable(getResources().getDrawable(config.getResourceId(getApplicationContext(),
                    "background_title_bar_", "default")));
            mainLayout.setBackgroundResource(config.getResourceId(getApplicationContext(),
                    "ab_background_textured_lanmetia", "default"));
            playerHolder.setBackgroundResource(config.getResourceId(getApplicationContext(),
                    "background_player_", "default"));
            playerVolumeBar.setThumb(resources.getDrawable(config.getResourceId(getApplicationContext(),
                    "seekbar_thumb_", "default")));
            playerVolumeBar.setProgressDrawable(resources.getDrawable(config.getResourceId(getApplicationContext(),
                    "volume_progress_", "default")));
            cancelButton.setImageDrawable(resources.getDrawable(config.getResourceId(getApplicationContext(),
                    "button_cancel_", "default")));
        }

        LocaleInitializer initializer = new LocaleInitializer(this);
        initializer.setLocale(Locale.getDefault().toString()).setMode(1).apply();
        // initState and startCountdown read playerService here; it is the instance created at the
        // top of onCreate.
        initState("Oncreate");
        setupVolume();
        startCountdown();

        if (config.bannerEnabled) {
            loadBannerAd();
        }
        if (config.interstitialEnabled) {
            loadInterstitialAd();
        }

        // The cast requires the application class to be Ganalytics; one screen view is sent per
        // creation, under the configured screen name.
        Ganalytics application = (Ganalytics) getApplication();
        Tracker tracker = application.getTracker(TrackerId.APP_TRACKER);
        tracker.setScreenName(config.getScreenName());
        tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());

        stationHolder = (LinearLayout) findViewById(R.id.mainStationHolder);
        stationNameText = (TextView) findViewById(R.id.mainStationName);
        nowPlayingText = (TextView) findViewById(R.id.mainNowPlaying);
        nowPlayingLogo = (ImageView) findViewById(R.id.mainNowPlayingLogo);
        stationNameText.setSelected(true);
        nowPlayingText.setSelected(true);
        loadStations();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both menu resources are inflated into the same menu, so their items appear together.
        getMenuInflater().inflate(R.menu.action_bar_menu, menu);
        getMenuInflater().inflate(R.menu.item_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        if (playerService != null) {
            unbindService(serviceConnection);
            Log.i("playerActivity", "Successfully destroyed radioService...");
        }
        cancelSleepTimer();
        countdownTimer.cancel();
        Log.i("playerActivity", "Activity Destroyed");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int newVolume;
        boolean extend = true;

        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            newVolume = volumeSeekBar.getProgress();
            volumeSeekBar.setProgress(newVolume + 1);
            Log.d("playerActivity", "Volume Up");
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            newVolume = volumeSeekBar.getProgress();
            volumeSeekBar.setProgress(newVolume - 1);
            Log.d("playerActivity", "Volume Down");
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmQuit();
        } else {
            extend = super.onKeyDown(keyCode, event);
        }
        return extend;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Ganalytics application;
        Tracker tracker;
        // In each item case that starts an activity, the analytics hit is sent in finally, so it
        // is recorded whether or not the activity starts.
        switch (item.getItemId()) {
            case R.id.menuOptions:
                try {
                    Intent intent = new Intent();
                    intent.setClass(this, AddStation.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    application = (Ganalytics) getApplication();
                    tracker = application.getTracker(TrackerId.APP_TRACKER);
                    tracker.setScreenName("Settings Button");
                    tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
                }
                break;
            case R.id.submenuShare:
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " for Android ");
                    // The store link is built from config.getAppPackage(), so it names whatever
                    // package the configuration returns.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " (V"
                            + getString(R.string.app_version) + ") for android is available for download at https://play.google.com/store/apps/details?id="
                            + config.getAppPackage() + " have a nice day");
                    startActivity(Intent.createChooser(sendIntent, "Share this station via"));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    application = (Ganalytics) getApplication();
                    tracker = application.getTracker(TrackerId.APP_TRACKER);
                    tracker.setScreenName("Share Button");
                    tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
                }
                break;
            case R.id.submenuRate:
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // The market: scheme is tried first; if no app handles it,
                    // ActivityNotFoundException falls back to the web URL for the same package id.
                    intent.setData(Uri.parse("market://details?id=" + config.getAppPackage()));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://market.android.com/details?id=" + config.getAppPackage()));
                    startActivity(intent);
                } finally {
                    if (config.interstitialEnabled) {
                        showInterstitial();
                    }
                    application = (Ganalytics) getApplication();
                    tracker = application.getTracker(TrackerId.APP_TRACKER);
                    tracker.setScreenName("Rate Button");
                    tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
                }
                break;
            case R.id.submenuExit:
                confirmQuit();
                break;
            case android.R.id.home:
                confirmQuit();
                break;
        }
        // Returned after every case, including unknown ids.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        Log.i("playerActivity", "Activity Paused");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        if (receiver == null) {
            receiver = new PlayerBroadcastReceiver(this);
        }
        // Each call adds another filter to the same receiver; it gets the eight playback and
        // metadata actions listed here.
        registerReceiver(receiver, new IntentFilter("METADATA_UPDATED"));
        registerReceiver(receiver, new IntentFilter("ALBUM_UPDATED"));
        registerReceiver(receiver, new IntentFilter("PLAYING"));
        registerReceiver(receiver, new IntentFilter("STOPPED"));
        registerReceiver(receiver, new IntentFilter("RECONNECTING"));
        registerReceiver(receiver, new IntentFilter("ERROR"));
        registerReceiver(receiver, new IntentFilter("CONNECTING"));
        registerReceiver(receiver, new IntentFilter("NO_INTERNET_CONNECTION"));
        initState("OnResume");
        setupVolume();
        loadStations();
        updateMetadata();
    }

    /**
     * The "CANCEL TIMER" entry (0) is offered only while "timer" is "on"; the empty default here
     * and the "off" default in initState both count as not running. The hour entries are numbered
     * to match their labels, 1 to 6.
     */
    public void showTimerMenu(View v) {
        a.a.c.b menu = new a.a.c.b(this);
        menu.a("SLEEP TIMER");
        if ("on".equals(settings.getString("timer", ""))) {
            menu.a(0, "CANCEL TIMER").a(getResources().getDrawable(R.drawable.ic_clock_cancel));
        }
        menu.a(1, "1 HOUR").a(getResources().getDrawable(R.drawable.ic_clock_start));
        menu.a(2, "2 HOURS").a(getResources().getDrawable(R.drawable.ic_clock_start));
        menu.a(3, "3 HOURS").a(getResources().getDrawable(R.drawable.ic_clock_start));
        menu.a(4, "4 HOURS").a(getResources().getDrawable(R.drawable.ic_clock_start));
        menu.a(5, "5 HOURS").a(getResources().getDrawable(R.drawable.ic_clock_start));
        menu.a(6, "6 HOURS").a(getResources().getDrawable(R.drawable.ic_clock_start));
        menu.a(new TimerMenuListener(this));
        menu.a(v);
    }

    /**
     * The popup is kept in the public field, so the newest one replaces any earlier one.
     */
    public void streamLinkPopup(View v) {
        Log.i("playerActivity", "Show Pop up");
        streamPopup = new a.a.c.b(this);
        streamPopup.a("SELECT STREAMING SERVER");
        streamPopup.a(new ServerMenuListener(this));

        // There is one entry per configured server, numbered from 0 but labelled from 1: three
        // servers give entries 0, 1 and 2, shown as "STREAMING SERVER 1" to "STREAMING SERVER 3".
        for (int i = 0; i < config.servers.length; i++) {
            streamPopup.a(i, "STREAMING SERVER " + (i + 1)).a(getResources().getDrawable(R.drawable.media_icon));
        }
        streamPopup.a(v);
    }
}
