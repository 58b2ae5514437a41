// Stand-in for the media player library (a renderer is not rebuilt): it opens and reads the
// stream and reports prepared, completion and errors on the main thread; it decodes nothing.
package com.lanmetia.myplayer;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class FFmpegMediaPlayer {
    public interface OnPreparedListener {
        void onPrepared(FFmpegMediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(FFmpegMediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(FFmpegMediaPlayer mp, int what, int extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(FFmpegMediaPlayer mp, int percent);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String source;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private volatile InputStream stream;
    private volatile boolean playing;
    // Raised on each reset, stop and release, so a reader of an older stream reports nothing.
    private volatile int generation;

    public void setDataSource(String path) throws IOException {
        source = path;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    /**
     * The listener is dropped, so no buffering update is ever reported, unlike the library's
     * player, which reports buffering progress while it streams.
     */
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    /**
     * Looping is ignored: at the end of the stream completion is reported, whereas the library's
     * player would restart when looping is set.
     */
    public void setLooping(boolean looping) {
    }

    public void prepareAsync() {
        if (source == null) {
            throw new IllegalStateException("no data source");
        }
        final int current = ++generation;
        final String url = source;
        new Thread(() -> {
            try {
                URLConnection connection = new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                InputStream in = connection.getInputStream();
                stream = in;
                report(current, () -> preparedListener.onPrepared(this));
                byte[] buffer = new byte[8192];
                while (current == generation) {
                    if (!playing) {
                        Thread.sleep(50);
                    } else if (in.read(buffer) < 0) {
                        report(current, () -> {
                            playing = false;
                            completionListener.onCompletion(this);
                        });
                        return;
                    }
                }
            } catch (IOException | InterruptedException e) {
                report(current, () -> {
                    playing = false;
                    errorListener.onError(this, 1, 0);
                });
            }
        }).start();
    }

    private void report(int current, Runnable event) {
        mainHandler.post(() -> {
            if (current == generation) {
                event.run();
            }
        });
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stop() {
        reset();
    }

    public void reset() {
        generation++;
        playing = false;
        InputStream in = stream;
        stream = null;
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    public void release() {
        reset();
    }
}
