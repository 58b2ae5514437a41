// Stand-in for the popup menu library's click interface (shrunk name).
package a.a.c;

public interface f {
    void a(a_2 item);
}
