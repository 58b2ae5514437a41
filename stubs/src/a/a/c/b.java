// Stand-in for the popup menu library (shrunk name): a dialog with the title and the items, which
// hands the picked item to the listener.
package a.a.c;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class b {
    private final Context context;
    private final List<a_2> items = new ArrayList<a_2>();
    private String title;
    private f listener;

    public b(Context context) {
        this.context = context;
    }

    public void a(f listener) {
        this.listener = listener;
    }

    public void a(String title) {
        this.title = title;
    }

    public a_2 a(int id, String title) {
        a_2 item = new a_2(id, title);
        items.add(item);
        return item;
    }

    /** Shows the popup at the anchor. */
    public void a(View anchor) {
        String[] titles = new String[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).title;
        }
        new AlertDialog.Builder(context).setTitle(title).setItems(titles, (dialog, which) -> {
            if (listener != null) {
                listener.a(items.get(which));
            }
        }).show();
    }
}
