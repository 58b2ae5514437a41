package com.lanmetia.netradioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {

    /**
     * Reads the label at a position from a list dialog's adapter; the menus tested here hold
     * strings.
     */
    private static String item(AlertDialog dialog, int position) {
        return (String) dialog.getListView().getAdapter().getItem(position);
    }

    @Test
    public void storedStationsAreListedAndATapSelectsOne() {
        // One station is stored directly and playerWithStation adds a second and taps row 0, so
        // the list has two rows.
        StationDatabase database = new StationDatabase(RuntimeEnvironment.getApplication());
        database.open();
        database.insertStation("Beta FM", "http://localhost:18765/backup");
        database.close();
        PlayerActivity player = StandIn.playerWithStation("Alpha FM", "http://localhost:18765/live");
        ListView list = player.findViewById(R.id.stationLists);

        assertEquals(2, list.getCount());
        assertEquals("Alpha FM", player.stationNameText.getText().toString());
        assertEquals("http://localhost:18765/live", player.settings.getString("currentServer", ""));

        // Calls the long-press listener directly on row 1; its menu must offer EDIT, DELETE and
        // CANCEL in that order.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("EDIT", item(menu, 0));
        assertEquals("DELETE", item(menu, 1));
        assertEquals("CANCEL", item(menu, 2));
    }

    @Test
    public void theSleepTimerCountsDownShowsAndCancels() throws Exception {
        PlayerActivity player = StandIn.playerScreen();
        player.findViewById(R.id.buttonSleepTimer).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1 HOUR", item(menu, 0));
        // Picks "1 HOUR".
        shadowOf(menu).clickOnItem(0);

        assertTrue(StandIn.waitFor(() -> player.timerHolder.getVisibility() == View.VISIBLE, 3000));
        // The "0:59:5" prefix shows the countdown has started and is still in its first seconds,
        // e.g. "0:59:58".
        assertTrue(StandIn.waitFor(() -> player.sleepTimerText.getText().toString().startsWith("0:59:5"), 3000));
        // The "timer" setting records "on" or "off" for the countdown.
        assertEquals("on", player.settings.getString("timer", ""));

        player.findViewById(R.id.buttonSleepTimer).performClick();
        menu = ShadowAlertDialog.getLatestAlertDialog();
        // While a timer runs, the first item of the same menu becomes "CANCEL TIMER".
        assertEquals("CANCEL TIMER", item(menu, 0));
        shadowOf(menu).clickOnItem(0);
        // Hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, player.timerHolder.getVisibility());
        assertEquals("off", player.settings.getString("timer", ""));
    }

    /**
     * Counts live threads named "Timer-…", the default names java.util.Timer gives its threads.
     */
    private static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void theCountdownRunsOnceAndEndsWithTheScreen() throws Exception {
        // Binding is set up first, so setup can connect to the service.
        StandIn.bindablePlayerService();
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class).setup();
        // The baseline is taken after setup, so a countdown thread started during setup is already
        // counted.
        long running = timerThreads();
        // Called twice; the count must not rise above the baseline, so repeated calls start no
        // extra countdown thread.
        controller.get().showPlaying();
        controller.get().showPlaying();
        assertTrue(StandIn.waitFor(() -> timerThreads() <= running, 3000));

        // Destroying the screen must bring the count below the baseline, so its countdown thread
        // ends with it.
        controller.destroy();
        assertTrue(StandIn.waitFor(() -> timerThreads() < running, 3000));
    }

    @Test
    public void aSleepTimerThatReachesZeroStopsPlayback() throws Exception {
        StandIn.startServer();
        PlayerActivity player = StandIn.playerWithStation("Live", new AppConfig().servers[0]);
        player.findViewById(R.id.buttonPlay).performClick();
        assertTrue(StandIn.waitFor(() -> player.playerService.isPlaying(), 10000));

        // A retry timer is also running; the checks below show the sleep timer's stop still leaves
        // playback stopped.
        player.playerService.startRetryTimer(2);
        // "2 SECONDS" makes the countdown end within the 5 s wait.
        player.startSleepTimer("2 SECONDS");
        assertTrue(StandIn.waitFor(() -> "STOPPED".equals(player.statusText.getText().toString()), 5000));
        assertFalse(player.playerService.isPlaying());
        assertTrue(StandIn.waitFor(() -> player.timerHolder.getVisibility() == View.INVISIBLE, 3000));
        assertEquals("off", player.settings.getString("timer", ""));
    }

    @Test
    public void theSeekBarAndVolumeKeysSetTheMusicVolume() {
        PlayerActivity player = StandIn.playerScreen();
        SeekBar volume = player.findViewById(R.id.volume);
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        TextView info = player.findViewById(R.id.textInfo);

        // Moving the bar sets the music stream volume and shows it as "VOLUME 3".
        volume.setProgress(3);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("VOLUME 3", info.getText().toString());
        // The key is consumed (true) and raises the volume one step, from 3 to 4, updating the
        // label to match.
        assertTrue(player.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("VOLUME 4", info.getText().toString());
    }

    @Test
    public void quittingAsksAndYesHideAndCancelDoWhatTheySay() {
        PlayerActivity player = StandIn.playerScreen();
        // Back opens the quit dialog instead of closing the screen.
        player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Neutral is the cancel choice: the screen stays open.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        StandIn.idle();
        assertFalse(player.isFinishing());

        // The home item opens the same dialog.
        player.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // Negative hides the app: the task moves to the back, but the screen does not finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        StandIn.idle();
        assertFalse(player.isFinishing());
        assertTrue(shadowOf(player).isTaskMovedToBack());

        player.onOptionsItemSelected(new RoboMenuItem(R.id.submenuExit));
        // Positive quits, so the screen finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.idle();
        assertTrue(player.isFinishing());
    }

    @Test
    public void theMenuAddsSharesAndRatesFallingBackToTheWebPage() {
        PlayerActivity player = StandIn.playerScreen();
        // This item starts AddStation.
        player.onOptionsItemSelected(new RoboMenuItem(R.id.menuOptions));
        assertEquals(AddStation.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());

        player.onOptionsItemSelected(new RoboMenuItem(R.id.submenuShare));
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text carries the app's store id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.lanmetia.netradioplayer"));

        // No store app: the store link can't open, and the web page opens instead.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=com.lanmetia.netradioplayer"));
        // Registers a browser that resolves only the web link, not the store link.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(player.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checks on, starting an intent nothing resolves throws, so the store link
        // fails and the rate action must fall back to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        player.onOptionsItemSelected(new RoboMenuItem(R.id.submenuRate));
        // The fallback opened the same URI.
        assertEquals(web.getData(), shadowOf(player).getNextStartedActivity().getData());
    }

    @Test
    public void rotationKeepsStatusStationAndNowPlaying() {
        PlayerActivity player = StandIn.playerWithStation("Alpha FM", "http://localhost:18765/live");
        // Metadata is set and the station label blanked, so the checks after rotation prove the
        // screen refills them from its own state, not from old view text.
        player.playerService.updateMetadata("Night Drive", "Blue Harbour");
        player.stationNameText.setText("");

        Configuration landscape = new Configuration(player.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Delivered straight to the activity, which handles the change itself without being
        // recreated.
        player.onConfigurationChanged(landscape);
        StandIn.idle();

        assertEquals("Alpha FM", player.stationNameText.getText().toString());
        assertEquals("Night Drive - Blue Harbour", ((TextView) player.findViewById(R.id.mainNowPlaying)).getText().toString());
        // "STOPPED" because nothing was played.
        assertEquals("STOPPED", player.statusText.getText().toString());
    }

    @Test
    public void theScreenIsTrackedAndTheBannerAdded() {
        // Analytics on, as the splash screen sets it by default.
        com.google.android.gms.analytics.GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication())
                .setAppOptOut(false);
        // Clears the log so entry 0 for the tag is this screen's hit.
        ShadowLog.clear();
        PlayerActivity player = StandIn.playerScreen();
        LinearLayout ads = player.findViewById(R.id.adsmob);
        // The banner is added as the first child of the ad holder.
        assertTrue(ads.getChildAt(0) instanceof AdView);
        // The screen's analytics hit is logged under the "Analytics" tag and names the player
        // screen.
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.contains("Player Screen"));
    }
}
