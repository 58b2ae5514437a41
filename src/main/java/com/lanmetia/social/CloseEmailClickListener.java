/*
 * Closes the email screen by finishing that activity when the attached view is clicked.
 */
package com.lanmetia.social;

import android.view.View;

class CloseEmailClickListener implements View.OnClickListener {

    final socialEmail screen;

    CloseEmailClickListener(socialEmail socialEmail) {
        screen = socialEmail;
    }

    @Override public void onClick(View v) {
        screen.finish();

    }
}
