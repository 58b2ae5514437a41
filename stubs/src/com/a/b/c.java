// Stand-in for the HTTP client library's callback (shrunk name).
package com.a.b;

public abstract class c {
    public abstract void a(String url, Object object, d status);
}
