package com.lanmetia.netradioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.lanmetia.myplayer.FFmpegMediaPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /**
     * servers[0] is the first stream and servers[1] the one a reconnect moves to.
     */
    private final String[] servers = new AppConfig().servers;
    private List<String> states;
    private PlayerActivity player;
    private final RecordingPlayer played = new RecordingPlayer();

    /** The stand-in player, noting whether the service let it go. */
    static class RecordingPlayer extends FFmpegMediaPlayer {
        /**
         * Set by release, so a test can prove that stop freed the player.
         */
        boolean released;

        @Override
        public void release() {
            released = true;
            super.release();
        }
    }

    @Before
    public void setUp() throws Exception {
        StandIn.startServer();
        // Registered before any click, so the first CONNECTING broadcast is caught.
        states = StandIn.recordStates();
    }

    @After
    public void reopenServer() throws Exception {
        // Zero seconds closes any stream a test left open and lets the mounts answer again at
        // once, undoing a longer drop.
        StandIn.dropStreams(0);
    }

    private void playLive(String timeout) throws Exception {
        player = StandIn.playerWithStation("Live", servers[0]);
        // Swapped in before play is pressed, so the service uses the recording player for this
        // stream.
        player.playerService.mediaPlayer = played;
        player.settings.putString("timeout", timeout);
        player.findViewById(R.id.buttonPlay).performClick();
        // Up to 10 s for the PLAYING broadcast, with the looper run between checks.
        assertTrue(StandIn.waitFor(() -> states.contains("PLAYING"), 10000));
    }

    private boolean waitForStatus(String status) throws InterruptedException {
        // Reads the status label on each loop, so it sees updates posted to the main thread.
        return StandIn.waitFor(() -> status.equals(player.statusText.getText().toString()), 10000);
    }

    @Test
    public void playConnectsThenPlaysWithTheNotificationAndStopStops() throws Exception {
        playLive("0");

        // Exactly two broadcasts, in this order; a repeat or an ERROR would fail here.
        assertEquals(List.of("CONNECTING", "PLAYING"), states);
        assertEquals("PLAYING", player.statusText.getText().toString());
        Notification notification = shadowOf(player.playerService).getLastForegroundNotification();
        assertEquals("Playing", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Live", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        player.findViewById(R.id.buttonStops).performClick();
        StandIn.idle();
        assertEquals("STOPPED", player.statusText.getText().toString());
        assertFalse(player.playerService.isPlaying());
        assertTrue(played.released);
    }

    @Test
    public void playWithoutAStationAlertsAndOfflineShowsNoInternet() {
        player = StandIn.playerScreen();
        player.findViewById(R.id.buttonPlay).performClick();
        StandIn.idle();
        assertEquals("Please select station!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // No station means nothing was even attempted: not a single state broadcast.
        assertTrue(states.isEmpty());

        player.settings.putString("currentServer", servers[0]);
        ConnectivityManager connectivity = (ConnectivityManager) player.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        player.findViewById(R.id.buttonPlay).performClick();
        StandIn.idle();
        assertEquals("NO INTERNET CONNECTION", player.statusText.getText().toString());
    }

    @Test
    public void aPickedStreamingServerPlays() throws Exception {
        player = StandIn.playerScreen();
        player.findViewById(R.id.buttonServerList).performClick();
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        // Position 1 holds the second server's label, matching servers[1].
        assertEquals("STREAMING SERVER 2", popup.getListView().getAdapter().getItem(1));

        // Picking the item both selects the server and starts playback, which is why the test
        // waits for PLAYING and then checks the stored "currentServer".
        shadowOf(popup).clickOnItem(1);
        assertTrue(StandIn.waitFor(() -> states.contains("PLAYING"), 10000));
        assertEquals(servers[1], player.settings.getString("currentServer", ""));
    }

    @Test
    public void aDroppedStreamReconnectsToTheOtherServer() throws Exception {
        playLive("2");
        // Streams close but the mounts answer again at once, so the reconnect can succeed.
        StandIn.dropStreams(0);

        assertTrue(waitForStatus("RECONNECTING..."));
        assertEquals(View.VISIBLE, player.findViewById(R.id.buttonCancel).getVisibility());
        assertTrue(waitForStatus("PLAYING"));
        // The reconnect moved on to the other server and stored it as current.
        assertEquals(servers[1], player.settings.getString("currentServer", ""));
        assertTrue(player.playerService.isPlaying());
    }

    @Test
    public void cancelDuringReconnectStops() throws Exception {
        playLive("2");
        StandIn.dropStreams(0);
        assertTrue(waitForStatus("RECONNECTING..."));

        player.findViewById(R.id.buttonCancel).performClick();
        // Set synchronously by the click, before any looper run.
        assertEquals("CANCELLING...", player.statusText.getText().toString());
        assertTrue(waitForStatus("STOPPED"));
        // Runs the looper 1.5 s more so that a late reconnect would have time to restart playback
        // before the check.
        StandIn.waitFor(() -> false, 1500);
        assertFalse(player.playerService.isPlaying());
    }

    @Test
    public void aStreamThatKeepsFailingStopsOnceTheCountIsReached() throws Exception {
        playLive("2");
        // The mounts answer 503 for 5 s, so reconnect attempts in that window fail.
        StandIn.dropStreams(5);

        assertTrue(waitForStatus("STOPPED"));
        // With the count at 2, exactly two RECONNECTING broadcasts come before STOPPED.
        assertEquals(2, Collections.frequency(states, "RECONNECTING"));
        assertFalse(player.playerService.isReconnecting());
    }

    @Test
    public void reconnectAttemptsGoRoundTheServersUpToTheCount() {
        // A fresh Settings on the application, so the counter starts from its stored state.
        Settings settings = new Settings(RuntimeEnvironment.getApplication());
        // Traced: the first call gives 2, the next 1, then 2 again; the limit is not reached after
        // two calls but is after the third.
        assertEquals(2, settings.nextServerIndex(2));
        assertEquals(1, settings.nextServerIndex(2));
        assertFalse(settings.isMaxReconnectReached(2));
        assertEquals(2, settings.nextServerIndex(2));
        assertTrue(settings.isMaxReconnectReached(2));
    }

    @Test
    public void aCallPausesPlaybackAndItsEndResumesIt() throws Exception {
        playLive("0");
        TelephonyManager telephony = (TelephonyManager) player.getSystemService(Context.TELEPHONY_SERVICE);

        // The checks follow each state change with no looper run, so the service must pause and
        // resume inside the change itself.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(player.playerService.isPlaying());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(player.playerService.isPlaying());
    }
}
