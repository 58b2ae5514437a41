/*
 * Checks the email form when send is tapped. It starts sending only if the network is available
 * and name, email, subject and message are all non-empty. The fields are checked in that order,
 * and the first empty one gets an alert and focus. Phone is not checked.
 */
package com.lanmetia.social;

import android.view.View;

class SendEmailClickListener implements View.OnClickListener {

    final socialEmail screen;

    SendEmailClickListener(socialEmail socialEmail) {
        screen = socialEmail;
    }

    @Override public void onClick(View v) {

        if(screen.isNetworkAvailable()){

            // Only the exact empty string fails, so a field holding only spaces passes.
            if("".equals(screen.nameField.getText().toString())){
                screen.showAlert("Empty", "Name required!");
                screen.nameField.requestFocus();
            }else if("".equals(screen.emailField.getText().toString())){
                screen.showAlert("Empty", "Email required!");
                screen.emailField.requestFocus();
            }else if("".equals(screen.subjectField.getText().toString())){
                screen.showAlert("Empty", "Subject required!");
                screen.subjectField.requestFocus();
            }else if("".equals(screen.messageField.getText().toString())){
                screen.showAlert("Empty", "Message required!");
                screen.messageField.requestFocus();
            }else{
                // Disabled before sending so that further taps do nothing until EmailSendCallback
                // re-enables it on the reply.
                screen.sendButton.setEnabled(false);
                screen.sendMessage();

            }


        }else{
            screen.showAlert("No network available", "Please check your internet connection.");
        }

    }
}
