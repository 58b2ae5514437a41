/*
 * Tests adding, editing and deleting stations through AddStation, EditStation and the player
 * screen's list, including an offline add and a storage failure. add() fills a fresh AddStation
 * and presses its add button. stationName builds the list rows before reading one. longPress opens
 * the row menu for row 0.
 */
package com.lanmetia.netradioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StationsTest {

    private static AddStation add(String name, String url) {
        AddStation screen = Robolectric.buildActivity(AddStation.class).setup().get();
        screen.nameInput.setText(name);
        screen.urlInput.setText(url);
        screen.addButton.performClick();
        return screen;
    }

    private static String stationName(ListView list, int position) {
        // Robolectric does not lay out rows by itself, so the children are built here before
        // getChildAt can return one.
        shadowOf(list).populateItems();
        return ((TextView) list.getChildAt(position).findViewById(R.id.streamName)).getText().toString();
    }

    private static AlertDialog longPress(PlayerActivity player) {
        ListView list = player.findViewById(R.id.stationLists);
        // Calls the listener directly, with the same arguments a long press on row 0 would pass.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void addedStationsAreListedOnThePlayerScreen() {
        AddStation screen = add("Alpha FM", "http://localhost:18765/live");
        assertEquals("Station has been added.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // After a successful add, the add button is gone and only close is offered.
        assertEquals(View.GONE, screen.addButton.getVisibility());
        assertEquals(View.VISIBLE, screen.closeButton.getVisibility());
        screen.closeButton.performClick();
        assertTrue(screen.isFinishing());
        // A second add, so the list must show both rows in insertion order.
        add("Beta FM", "http://localhost:18765/backup");

        ListView list = StandIn.playerScreen().findViewById(R.id.stationLists);
        assertEquals(2, list.getCount());
        assertEquals("Alpha FM", stationName(list, 0));
        assertEquals("Beta FM", stationName(list, 1));
    }

    @Test
    public void addingOfflineAlertsAndStoresNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the add see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        add("Alpha FM", "http://localhost:18765/live");

        assertEquals("No network available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The offline add stored nothing, so the player list is empty.
        assertEquals(0, ((ListView) StandIn.playerScreen().findViewById(R.id.stationLists)).getCount());
    }

    @Test
    public void aStationThatCannotBeStoredAlertsAndKeepsTheInputs() {
        StationOpenHelper helper = new StationOpenHelper(RuntimeEnvironment.getApplication());
        // Dropping the table makes the insert fail.
        helper.getWritableDatabase().execSQL("DROP TABLE " + StationDatabase.TABLE);
        helper.close();
        AddStation screen = add("Alpha FM", "http://localhost:18765/live");

        assertEquals("Failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // After the failure the inputs are kept, so the user can retry.
        assertEquals("Alpha FM", screen.nameInput.getText().toString());
    }

    @Test
    public void editOpensTheRowAndUpdateStoresIt() {
        PlayerActivity player = StandIn.playerWithStation("Alpha FM", "http://localhost:18765/live");
        // Item 0 is EDIT, which starts EditStation with an intent naming the row.
        shadowOf(longPress(player)).clickOnItem(0);
        Intent edit = shadowOf(player).getNextStartedActivity();
        // Built with that intent, the screen loads the row's name and URL.
        EditStation screen = Robolectric.buildActivity(EditStation.class, edit).setup().get();
        assertEquals("Alpha FM", screen.nameInput.getText().toString());
        assertEquals("http://localhost:18765/live", screen.urlInput.getText().toString());

        screen.nameInput.setText("Alpha Classic");
        screen.updateButton.performClick();
        // The complete button appears only after an update.
        assertEquals(View.VISIBLE, screen.completeButton.getVisibility());
        screen.completeButton.performClick();
        assertTrue(screen.isFinishing());
        // The list is reloaded explicitly before the renamed row is read.
        player.loadStations();
        assertEquals("Alpha Classic", stationName(player.findViewById(R.id.stationLists), 0));
    }

    @Test
    public void deleteRemovesTheRow() {
        PlayerActivity player = StandIn.playerWithStation("Alpha FM", "http://localhost:18765/live");
        // Item 1 is DELETE: a toast confirms and the list is empty afterwards.
        shadowOf(longPress(player)).clickOnItem(1);

        assertEquals("Successfully deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) player.findViewById(R.id.stationLists)).getCount());
    }
}
