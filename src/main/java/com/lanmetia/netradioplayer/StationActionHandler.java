package com.lanmetia.netradioplayer;

import android.content.Intent;
import android.database.SQLException;

/**
 * Runs the edit or delete action for one station. It keeps the station's id, name and URL because
 * the chosen action needs them.
 */
class StationActionHandler implements a.a.c.f {

    final PlayerActivity activity;
    private final String stationUrl;
    private final String stationId;
    private final String stationName;

    StationActionHandler(PlayerActivity axActivity, String axStationId, String axStationName, String axStationUrl){
        activity = axActivity;
        stationId = axStationId;
        stationName = axStationName;
        stationUrl = axStationUrl;
    }

    @Override
    public void a(a.a.c.a_2 cxActionItem){
        // Action 0 opens EditStation with the "id", "name" and "url" extras. Action 1 deletes the
        // station by id. Any other action value does nothing.
        switch (cxActionItem.a()){
            case 0:
                Intent cxActionEditIntent = new Intent();
                cxActionEditIntent.setClass(activity.getApplicationContext(), EditStation.class);
                cxActionEditIntent.putExtra("id", stationId);
                cxActionEditIntent.putExtra("name", stationName);
                cxActionEditIntent.putExtra("url", stationUrl);
                activity.startActivity(cxActionEditIntent);
                break;
            case 1:
                StationDatabase cxCommand = new StationDatabase(activity.getApplicationContext());
                try{
                    cxCommand.open();
                    cxCommand.deleteStation(stationId);
                }catch (SQLException ex){
                    activity.showAlert("Error", "Delete action failed! Try again later.");
                    break;
                }catch (Throwable ex){
                    activity.showAlert("Error", "Delete action failed! Try again later.");
                    throw ex;
                }finally{
                    cxCommand.close();
                }
                // Refreshing here stops the deleted station from staying in the list.
                activity.loadStations();
                activity.showToast("Successfully deleted");
                break;
        }
    }
}
