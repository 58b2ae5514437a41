// Stand-in for the HTTP client library (shrunk name): posts a form off the main thread and hands
// the reply, parsed as the requested type, to the callback on the main thread.
package com.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.a.b.c;
import com.a.b.d;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class a_2 {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public a_2(Context context) {
    }

    public void a(String url, Map<String, String> params, Class<?> type, c callback) {
        new Thread(() -> {
            Object result = null;
            int status = -1;
            try {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
                status = connection.getResponseCode();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (in != null) {
                    in.transferTo(body);
                }
                String text = body.toString("UTF-8");
                result = type == JSONObject.class ? new JSONObject(text) : text;
            } catch (Exception e) {
                Log.w("AJAX", url + ": " + e);
            }
            final Object reply = result;
            final d replyStatus = new d(status);
            mainHandler.post(() -> callback.a(url, reply, replyStatus));
        }).start();
    }
}
