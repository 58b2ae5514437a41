// Stand-in for the support library's activity base (shrunk name): g() gives the action bar.
package android.support.v7.a;

import android.app.Activity;

public class f extends Activity {
    public a_2 g() {
        return new a_2(getActionBar());
    }
}
