/*
 * Tests the settings side of the app. Three menu items open their screens. The SubSettings toggles
 * and timeout are stored and come back on a fresh screen. With analytics turned off, the player
 * screen logs no analytics hit.
 */
package com.lanmetia.netradioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ToggleButton;

import com.lanmetia.social.socialEmail;
import com.lanmetia.social.socialRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void theMenuOpensTheSettingsEmailAndRequestScreens() {
        PlayerActivity player = StandIn.playerScreen();
        int[] items = { R.id.menuSettings, R.id.menuEmail, R.id.menuRequest };
        Class<?>[] screens = { SubSettings.class, socialEmail.class, socialRequest.class };
        for (int i = 0; i < items.length; i++) {
            // Each item must be handled (true) and start the screen at the same index in screens.
            assertTrue(player.onOptionsItemSelected(new RoboMenuItem(items[i])));
            assertEquals(screens[i].getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void togglesAndTheTimeoutAreStoredAndAnalyticsOffStopsHits() {
        // A single click turns reconnect and analytics off, as the reopened screen shows;
        // auto-play is left as it was and reads checked.
        SubSettings screen = Robolectric.buildActivity(SubSettings.class).setup().get();
        ((ToggleButton) screen.findViewById(R.id.toggleReconnect)).performClick();
        ((ToggleButton) screen.findViewById(R.id.toggleAnalytics)).performClick();
        screen.timeoutInput.setText("3");
        // The timeout field is disabled at this point, yet the text set here is still stored.
        assertFalse(screen.timeoutInput.isEnabled());

        // A new instance reads only what was stored, which proves the values persisted.
        SubSettings reopened = Robolectric.buildActivity(SubSettings.class).setup().get();
        assertTrue(((ToggleButton) reopened.findViewById(R.id.toggleAutoPlay)).isChecked());
        assertFalse(((ToggleButton) reopened.findViewById(R.id.toggleReconnect)).isChecked());
        assertFalse(((ToggleButton) reopened.findViewById(R.id.toggleAnalytics)).isChecked());
        assertEquals("3", reopened.timeoutInput.getText().toString());
        assertEquals("3", reopened.preferences.getString("timeout", ""));

        ShadowLog.clear();
        StandIn.playerScreen();
        // With analytics off, the player screen logs nothing under the tag.
        assertTrue(ShadowLog.getLogsForTag("Analytics").isEmpty());
    }
}
