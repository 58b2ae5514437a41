/*
 * Handles the server's JSON reply to an email send and updates the socialEmail screen that started
 * it. It re-enables the send button, stores response.success in the screen's responseStatus, and
 * dismisses the progress dialog. Then it either swaps the button row for the close row and shows a
 * "Message Sent" toast, or shows an alert chosen from the status text or the HTTP code.
 */
package com.lanmetia.social;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class EmailSendCallback  extends com.androidquery.callback.AjaxCallback {
    final socialEmail screen;

    EmailSendCallback(socialEmail screen){
        this.screen = screen;
    }

    @Override
    public void callback(String url, Object json, com.androidquery.callback.AjaxStatus status)
    {
        // sendMessage asks for JSONObject.class, so the Object is cast here, and a null reply
        // passes through the cast unchanged.
        handleSendResult(url, (JSONObject) json, status);
    }

    public void handleSendResult(String url, JSONObject json, com.androidquery.callback.AjaxStatus status)
    {
        Log.i("AJAX RESULTS CODE", ""+status.getCode());
        // This runs first on every reply. It undoes the disable that SendEmailClickListener
        // applies before sendMessage.
        screen.sendButton.setEnabled(true);

        try{

            Log.i("JSON", ""+json);
            // If parsing fails, responseStatus keeps its previous value. The status checks below
            // still run after the parse alert. A reply with no body (null) goes to them directly.
            if (json != null) {
                screen.responseStatus = json.getJSONObject("response").getString("success").toString();
                Log.i("JSON RESULTS", screen.responseStatus);
            }

        }catch (JSONException ex) {
            ex.printStackTrace();
            screen.showAlert("Failed", "Unknown problem. Please try again later");
        }

        // The progress dialog is dismissed once the status has been read, or could not be.
        if(screen.progressDialog != null){
            try{
                screen.progressDialog.dismiss();
            }catch(Exception ex){
                ex.printStackTrace();
            }

        }

        // The status strings are tested before the HTTP code, so 504 decides only when
        // responseStatus is none of the six names above it. For example, a null status with code
        // 504 gives "Server Problem", while "error" with any other code gives "Data Error".
        if("ok".equals(screen.responseStatus)){

            // On success okHolder is hidden and closeHolder is shown, so only the close row stays
            // visible.
            screen.okHolder.setVisibility(View.GONE);
            screen.closeHolder.setVisibility(View.VISIBLE);
            final Toast toast =  Toast.makeText(screen, "Message Sent", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();

        }else if("emailbanned".equals(screen.responseStatus)){

            screen.showAlert("Error", "Your email has been banned!");

        }else if("invalidemail".equals(screen.responseStatus)){

            screen.showAlert("Invalid", "Required valid email!");
        }else if("failed".equals(screen.responseStatus)){

            screen.showAlert("Failed to send", "Please try again later!");

        }else if("notsent".equals(screen.responseStatus)){

            screen.showAlert("Failed to send", "There's a problem with the server at the moment. Please try again later.");

        }else if("ipbanned".equals(screen.responseStatus)){

            screen.showAlert("Failed to send", "Your IP has been banned.");

        }else if(status.getCode() == 504){
            screen.showAlert("Server Problem", "Our server might have problem. Please try again later.");

        }else if("error".equals(screen.responseStatus)){

            screen.showAlert("Data Error", "Your entry could not be processed!");

        }else{
            // Reached for a null status with a code other than 504, or for any status text not
            // listed above.
            screen.showAlert("Failed", "Unknown problem. Please try again later");
        }
    }

}
