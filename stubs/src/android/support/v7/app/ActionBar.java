// Stand-in for the support library's action bar (the shrunk library is served by no registry):
// it drives the activity's platform action bar.
package android.support.v7.app;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ActionBar {
    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setCustomView(View view) {
        bar.setCustomView(view);
    }

    /** The icon. */
    public void a(int resId) {
        bar.setIcon(resId);
    }

    /** The custom view. */
    public void a(View view) {
        setCustomView(view);
    }

    /** The background. */
    public void a(Drawable background) {
        bar.setBackgroundDrawable(background);
    }

    /** Home as up. */
    public void a(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** The title. */
    public void b(boolean enabled) {
        bar.setDisplayShowTitleEnabled(enabled);
    }

    /** The custom view's display. */
    public void c(boolean enabled) {
        bar.setDisplayShowCustomEnabled(enabled);
    }
}
