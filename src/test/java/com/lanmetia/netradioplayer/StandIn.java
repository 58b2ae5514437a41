package com.lanmetia.netradioplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts the stand-in station server (stubs/server) once, does the host's part for
 * bindService, and waits for work that other threads hand to the main looper.
 */
public final class StandIn {
    static final int PORT = 18765;

    private StandIn() {
    }

    public static synchronized void startServer() throws Exception {
        if (serverAnswers()) {
            return;
        }
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/server/StationServer.java", String.valueOf(PORT), "5")
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; i < 300 && !serverAnswers(); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean serverAnswers() {
        try (Socket socket = new Socket("localhost", PORT)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Closes the server's streams; for the next seconds its mounts answer 503. */
    static void dropStreams(int seconds) throws IOException {
        try (InputStream in = new URL("http://localhost:" + PORT + "/drop?for=" + seconds).openStream()) {
            in.readAllBytes();
        }
    }

    /** Builds PlayerService as the host would and hands its binder to bindService. */
    static PlayerService bindablePlayerService() {
        Application app = RuntimeEnvironment.getApplication();
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayerService.class), service.onBind(null));
        return service;
    }

    /**
     * Starts the app as the launcher does: the splash screen, whose progress must reach 100, then
     * the activity that it starts, bound to its service.
     */
    static PlayerActivity launchFromSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        if (!waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 10000)) {
            throw new AssertionError("the splash screen opened nothing");
        }
        if (splash.progressBar.getProgress() != 100) {
            throw new AssertionError("the splash screen's progress stopped at " + splash.progressBar.getProgress());
        }
        bindablePlayerService();
        Activity started = Robolectric.buildActivity(
                Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0])
                .setup().get();
        idle();
        return (PlayerActivity) started;
    }

    /** The player screen, started and bound to its service. */
    static PlayerActivity playerScreen() {
        bindablePlayerService();
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class).setup();
        idle();
        return controller.get();
    }

    /** The player screen with one stored station, tapped in the list. */
    static PlayerActivity playerWithStation(String name, String url) {
        StationDatabase database = new StationDatabase(RuntimeEnvironment.getApplication());
        database.open();
        database.insertStation(name, url);
        database.close();
        PlayerActivity player = playerScreen();
        ListView list = player.findViewById(R.id.stationLists);
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        return player;
    }

    /** Collects the state broadcasts that the service sends, in order. */
    static List<String> recordStates() {
        List<String> states = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        for (String state : new String[] { "PLAYING", "STOPPED", "RECONNECTING", "ERROR", "CONNECTING" }) {
            filter.addAction(state);
        }
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                states.add(intent.getAction());
            }
        }, filter);
        return states;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; false after the time is up. */
    public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
