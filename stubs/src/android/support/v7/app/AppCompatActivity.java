// Stand-in for the support library's activity base: getSupportActionBar() gives the action bar.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}
