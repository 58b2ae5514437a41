/*
 * Handles an action chosen for one station on the player screen. The switch on the item's a()
 * value picks the action: 0 opens EditStation with the station's id, name and url as extras, and 1
 * deletes the station through StationDatabase, then reloads the list and shows a toast. Any other
 * value does nothing. The station's values are fixed when the handler is built.
 */
package com.lanmetia.netradioplayer;

import android.content.Intent;
import android.database.SQLException;

class StationActionHandler implements a.a.c.f {

    final PlayerActivity activity;
    private final String stationUrl;
    private final String stationId;
    private final String stationName;

    StationActionHandler(PlayerActivity activity, String stationId, String stationName, String stationUrl){
        this.activity = activity;
        this.stationId = stationId;
        this.stationName = stationName;
        this.stationUrl = stationUrl;
    }

    @Override
    public void a(a.a.c.a_2 item){
        switch (item.a()){
            case 0:
                Intent editIntent = new Intent();
                editIntent.setClass(activity.getApplicationContext(), EditStation.class);
                editIntent.putExtra("id", stationId);
                editIntent.putExtra("name", stationName);
                editIntent.putExtra("url", stationUrl);
                activity.startActivity(editIntent);
                break;
            case 1:
                // A new database helper is opened for each delete, and the finally block closes it
                // on every path, including the break and the rethrow below.
                StationDatabase database = new StationDatabase(activity.getApplicationContext());
                try{
                    database.open();
                    database.deleteStation(stationId);
                }catch (SQLException ex){
                    activity.showAlert("Error", "Delete action failed! Try again later.");
                    break;
                }catch (Throwable ex){
                    activity.showAlert("Error", "Delete action failed! Try again later.");
                    throw ex;
                }finally{
                    database.close();
                }
                // Reached only when deleteStation returned without throwing.
                activity.loadStations();
                activity.showToast("Successfully deleted");
                break;
        }
    }
}
