/*
 * Closes the request screen by finishing that activity when the attached view is clicked.
 */
package com.lanmetia.social;

import android.view.View;

class CloseRequestClickListener implements View.OnClickListener {

    final socialRequest screen;

    CloseRequestClickListener(socialRequest socialRequest) {
        screen = socialRequest;
    }

    @Override public void onClick(View v) {
        screen.finish();

    }
}
