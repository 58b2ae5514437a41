/*
 * Launching through the splash screen must open the player screen bound to its service, with the
 * service's preferences loaded and the status showing "STOPPED".
 */
package com.lanmetia.netradioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLoadsThenOpensThePlayerScreenBoundToItsService() throws Exception {
        PlayerActivity player = StandIn.launchFromSplash();

        assertTrue(player.playerService.preferences != null);
        assertEquals("STOPPED", player.statusText.getText().toString());
    }
}
