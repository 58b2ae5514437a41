/*
 * Shows a contact form, fills the email field from the first Google account, and posts the entries
 * to an endpoint read from AppConfig. onCreate binds the views and attaches SendEmailClickListener
 * and CloseEmailClickListener. onResume then themes those views, so the binding must come first.
 * The click listener validates the form and calls sendMessage, which shows progress and hands the
 * request to AQuery with an EmailSendCallback. That callback reads and writes responseStatus,
 * progressDialog, sendButton, okHolder and closeHolder.
 */
package com.lanmetia.social;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmetia.netradioplayer.AppConfig;
import com.lanmetia.netradioplayer.NetworkChecker;
import com.lanmetia.netradioplayer.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class socialEmail extends android.support.v7.app.AppCompatActivity {

    /**
     * Created on the first send and reused after that. EmailSendCallback dismisses it when the
     * reply arrives.
     */
    public ProgressDialog progressDialog;
    private AppConfig settings;
    private android.support.v7.app.ActionBar actionBar;
    private String theme;
    private Resources resources;
    EditText nameField;
    EditText emailField;
    private EditText phoneField;
    EditText messageField;
    EditText subjectField;
    private GoogleAccountHelper accountHelper;
    private com.androidquery.AQuery ajaxClient;
    private String lastUrl;
    Button sendButton;
    LinearLayout okHolder;
    LinearLayout closeHolder;
    private RelativeLayout mainLayout;
    private Button closeButton;
    /**
     * Starts true and is only ever set to false. Once the theme's title bar drawable is missing,
     * every later resume uses the default backgrounds.
     */
    private boolean themeFound = true;
    /**
     * Set by EmailSendCallback from each reply and kept between sends.
     */
    String responseStatus;

    /**
     * The resource type is part of the name, so no type argument is passed. For example, prefix
     * background_title_bar_ with theme blue gives drawable/background_title_bar_blue.
     * getIdentifier returns 0 when no such drawable exists.
     */
    private int drawableId(String prefix, String suffix){
        String label = "drawable/" + prefix + suffix;
        int id = getApplicationContext().getResources().getIdentifier(label, null, getPackageName());
        Log.i("BACKGROUND", label);
        return id;
    }

    private void applyTheme(){

        try{
            // Only this lookup decides themeFound. A 0 id makes getDrawable throw
            // Resources.NotFoundException, and the catch falls back to the default title bar.
            actionBar.setBackgroundDrawable(getResources().getDrawable(drawableId("background_title_bar_", theme)));
        }catch(Resources.NotFoundException ex){
            ex.printStackTrace();
            actionBar.setBackgroundDrawable(getResources().getDrawable(drawableId("background_title_bar_", "default")));
            themeFound = false;
        }



        // These prefixes have no trailing underscore, so "default" gives names such as
        // ab_stacked_solid_lanmetiadefault. An id of 0 passed to setBackgroundResource removes
        // that view's background.
        if(themeFound){

            nameField.setBackgroundResource(drawableId("ab_stacked_solid_lanmetia", theme));
            emailField.setBackgroundResource(drawableId("ab_stacked_solid_lanmetia", theme));
            phoneField.setBackgroundResource(drawableId("ab_stacked_solid_lanmetia", theme));
            subjectField.setBackgroundResource(drawableId("ab_stacked_solid_lanmetia", theme));
            messageField.setBackgroundResource(drawableId("ab_stacked_solid_lanmetia", theme));
            mainLayout.setBackgroundResource(drawableId("ab_background_textured_lanmetia", theme));
            sendButton.setBackgroundResource(drawableId("ab_stacked_solid_lanmetia", theme));
            closeButton.setBackgroundResource(drawableId("ab_stacked_solid_lanmetia", theme));
        }else{

            nameField.setBackgroundResource(drawableId("ab_stacked_solid_lanmetia", "default"));
            emailField.setBackgroundResource(drawableId("ab_stacked_solid_lanmetia","default"));
            phoneField.setBackgroundResource(drawableId("ab_stacked_solid_lanmetia", "default"));
            subjectField.setBackgroundResource(drawableId("ab_stacked_solid_lanmetia", "default"));
            messageField.setBackgroundResource(drawableId("ab_stacked_solid_lanmetia", "default"));
            mainLayout.setBackgroundResource(drawableId("ab_background_textured_lanmetia", "default"));
            sendButton.setBackgroundResource(drawableId("ab_stacked_solid_lanmetia", "default"));
            closeButton.setBackgroundResource(drawableId("ab_stacked_solid_lanmetia", "default"));
        }
    }

    /**
     * Only one dialog is ever used. "Sending" is shown as "Sending...", and Back can cancel the
     * dialog but a touch outside cannot. show sits in finally, so it is attempted even if setup
     * threw.
     */
    public void showProgress(String message){
        try{
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
            }

            progressDialog.setMessage(message+"...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);

        }catch(Exception ex){
            ex.printStackTrace();
        }finally{
            progressDialog.show();
        }
    }






    public void showAlert(String title, String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.icon);
        builder.setTitle(title);
        builder.setMessage(message);
        // The OK button has no listener, so tapping it only closes the alert.
        builder.setPositiveButton("OK", null).show();
    }



    /**
     * Called by SendEmailClickListener after validation, with sendButton already disabled. The map
     * carries the five form fields, the configured recipient as "to" and the app name as "toname".
     * Phone may be empty.
     */
    public void sendMessage(){
        showProgress("Sending");
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", nameField.getText().toString());
        params.put("email", emailField.getText().toString());
        params.put("subject", subjectField.getText().toString());
        params.put("phone", phoneField.getText().toString());
        params.put("message", messageField.getText().toString());
        params.put("to", settings.getRecipient());
        params.put("toname", resources.getString(R.string.app_name).toString());

        // The endpoint is stored Base64-encoded in the app config
        byte[] data = Base64.decode(settings.getEncodedEndpoint(), Base64.DEFAULT);
        String decodedString = new String(data);
        lastUrl = decodedString;

        // The decoded address is also kept in lastUrl. The typed reply goes to a new
        // EmailSendCallback bound to this screen.
        ajaxClient.ajax(lastUrl, params, JSONObject.class, new EmailSendCallback(this));
    }

    public boolean isNetworkAvailable() {
        NetworkChecker netChecker = new NetworkChecker();
        return netChecker.isOnline(getApplicationContext());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sc_sendemail);
        settings = new AppConfig();
        actionBar = getSupportActionBar();
        // The theme name is read once here, and every onResume reuses it.
        theme = settings.getThemeName();
        resources = getResources();
        accountHelper = new GoogleAccountHelper();
        ajaxClient = new com.androidquery.AQuery(getApplicationContext());

        LayoutInflater inflator = LayoutInflater.from(this);
        // The custom title is inflated without a parent, then given its text and selected, because
        // a TextView marquee scrolls only while selected.
        View v = inflator.inflate(R.layout.actionbar_title_marquee, null);
        ((TextView) v.findViewById(R.id.title)).setText("SEND US AN EMAIL");
        ((TextView) v.findViewById(R.id.title)).setSelected(true);
        actionBar.setIcon(R.drawable.email_icon);
        actionBar.setCustomView(v);
        // The Up arrow shown here is handled in onOptionsItemSelected by finishing.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);


        nameField = (EditText)findViewById(R.id.scEmailName);
        emailField = (EditText)findViewById(R.id.scEmailAddress);
        subjectField = (EditText)findViewById(R.id.scEmailSubject);
        phoneField = (EditText)findViewById(R.id.scEmailPhone);
        messageField = (EditText)findViewById(R.id.scEmailMessage);

        mainLayout = (RelativeLayout)findViewById(R.id.scMainLayout);

        okHolder = (LinearLayout)findViewById(R.id.scOkHolder);
        closeHolder = (LinearLayout)findViewById(R.id.scCloseHolder);

        sendButton = (Button)findViewById(R.id.scEmailButtonOk);
        closeButton = (Button)findViewById(R.id.scEmailButtonClose);


        // With no Google account, getAccountEmail returns null and toString throws. The catch then
        // leaves the field as the layout set it.
        try{
            emailField.setText(accountHelper.getAccountEmail(this).toString());
        }catch(Exception ex){
            ex.printStackTrace();
        }



        sendButton.setOnClickListener(new SendEmailClickListener(this));

        closeButton.setOnClickListener(new CloseEmailClickListener(this));


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                break;
        }
        // After finishing on Home, the item is still passed to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Backgrounds are applied on every resume, after onCreate has bound the views they use.
        applyTheme();
    }
}
