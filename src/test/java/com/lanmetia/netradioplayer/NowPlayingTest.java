/*
 * Robolectric tests for the now-playing line under the station name. A live stream's track title
 * must appear and then clear on stop. The album art lookup must give the view the service's bitmap
 * for a known artist and the stop icon otherwise. The parser must split a StreamTitle metadata
 * string into title and artist. The stream tests rely on StandIn's server and on running the main
 * looper while waiting.
 */
package com.lanmetia.netradioplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NowPlayingTest {

    @Test
    public void theStreamTitleShowsUnderTheStationAndClearsOnStop() throws Exception {
        StandIn.startServer();
        // The now-playing state is read through static members, so it is reset first; otherwise a
        // title left by an earlier test could satisfy the visibility wait at once.
        PlayerService.clearNowPlaying();
        PlayerActivity player = StandIn.playerWithStation("Live", new AppConfig().servers[0]);
        TextView nowPlaying = player.findViewById(R.id.mainNowPlaying);
        player.findViewById(R.id.buttonPlay).performClick();

        assertTrue(StandIn.waitFor(() -> nowPlaying.getVisibility() == View.VISIBLE, 15000));
        // The server may send any of these three tracks, so any of them passes; the first argument
        // puts the actual text into the failure message.
        assertTrue(nowPlaying.getText().toString(), List.of("Night Drive - Blue Harbour",
                "Slow River - Copper Lane", "Untitled Tune - Nobody Known").contains(nowPlaying.getText().toString()));

        player.findViewById(R.id.buttonStops).performClick();
        StandIn.idle();
        assertEquals(View.GONE, nowPlaying.getVisibility());
        assertEquals("", nowPlaying.getText().toString());
    }

    @Test
    public void albumArtShowsForAnArtistTheServiceKnowsAndTheStopIconOtherwise() throws Exception {
        StandIn.startServer();
        PlayerActivity player = StandIn.playerScreen();
        ImageView logo = player.findViewById(R.id.mainNowPlayingLogo);

        player.playerService.updateMetadata("Untitled Tune", "Nobody Known");
        // The condition never holds, so this simply runs the looper for 1.5 s, giving the lookup
        // time to finish before checking that it found nothing.
        StandIn.waitFor(() -> false, 1500);
        assertNull(PlayerService.getAlbumArt());
        assertEquals(R.drawable.ic_station_stop, shadowOf(logo.getDrawable()).getCreatedFromResId());

        player.playerService.updateMetadata("Night Drive", "Blue Harbour");
        // Identity, not equality: the view must show the very bitmap the service holds.
        assertTrue(StandIn.waitFor(() -> logo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) logo.getDrawable()).getBitmap() == PlayerService.getAlbumArt(), 5000));
        assertEquals("Harbour Lights", PlayerService.albumTitle);
    }

    @Test
    public void streamTitlesSplitIntoTitleAndArtist() {
        // The order is reversed: "Blue Harbour - Night Drive" gives title "Night Drive" and artist
        // "Blue Harbour", and the StreamUrl part and trailing NUL padding are ignored.
        assertArrayEquals(new String[] { "Night Drive", "Blue Harbour" },
                StreamResolver.parseTrack("StreamTitle='Blue Harbour - Night Drive';StreamUrl='';\0\0"));
        assertArrayEquals(new String[] { "Jingle", "" }, StreamResolver.parseTrack("StreamTitle='Jingle';"));
        // Only the first " - " splits, so "Band - It's Late - A - B" keeps the rest, apostrophe
        // included, as the title.
        assertArrayEquals(new String[] { "It's Late - A - B", "Band" },
                StreamResolver.parseTrack("StreamTitle='Band - It's Late - A - B';"));
        // A string with no StreamTitle yields null rather than an empty pair.
        assertNull(StreamResolver.parseTrack("StreamUrl='http://example';"));
    }
}
