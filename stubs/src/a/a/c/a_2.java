// Stand-in for the popup menu library's item (shrunk name): a() is its id.
package a.a.c;

import android.graphics.drawable.Drawable;

public class a_2 {
    private final int id;
    final String title;
    Drawable icon;

    a_2(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int a() {
        return id;
    }

    public void a(Drawable icon) {
        this.icon = icon;
    }
}
