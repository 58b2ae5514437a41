// Stand-in for the HTTP client library's reply status (shrunk name): g() is the HTTP status.
package com.a.b;

public class d {
    private final int code;

    public d(int code) {
        this.code = code;
    }

    public int g() {
        return code;
    }
}
