// Stand-in: the support library's action bar under its shrunk name, the same as
// android.support.v7.app.ActionBar.
package android.support.v7.a;

public class a_2 extends android.support.v7.app.ActionBar {
    public a_2(android.app.ActionBar bar) {
        super(bar);
    }
}
