package com.lanmetia.netradioplayer;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not one of the tests): starts the stand-in station server, then the
 * app from its launcher, and prints what the player screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        StandIn.startServer();
        PlayerActivity player = StandIn.launchFromSplash();
        ListView stations = player.findViewById(R.id.stationLists);
        System.out.println("Player screen of " + player.getString(R.string.app_name));
        System.out.println("  status:   " + player.statusText.getText());
        System.out.println("  station:  " + player.stationNameText.getText());
        System.out.println("  timer:    " + player.timerText.getText());
        System.out.println("  stations: " + stations.getCount());
        for (int i = 0; i < stations.getChildCount(); i++) {
            View row = stations.getChildAt(i);
            System.out.println("    " + ((TextView) row.findViewById(R.id.streamName)).getText()
                    + "  " + ((TextView) row.findViewById(R.id.streamUrl)).getText());
        }
    }
}
