/*
 * Receives the copy result on the per-tap worker thread. It passes the result to
 * ReverseVideoOpenRunnable on the main thread, together with the extension, MIME type and base
 * name given at construction. It expects one message per thread, since it stops its looper after
 * the first.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import talvario.reverser.voisereverser.activity.SelectVideoActivity;

public class VideoConvertHandler extends Handler {
    public final String extension;
    public final String mimeType;
    public final String nameWithoutExtension;
    public final SelectVideoActivity activity;

    public VideoConvertHandler(SelectVideoActivity activity, Looper looper, String extension,
                               String mimeType, String nameWithoutExtension) {
        super(looper);
        this.activity = activity;
        this.extension = extension;
        this.mimeType = mimeType;
        this.nameWithoutExtension = nameWithoutExtension;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj is whatever VideoCopyRunnable sent, either the copy's result or "" after an
        // exception; it is passed on unchecked.
        Object result = msg.obj;
        // Continue on the main thread once the copy has finished
        new Handler(Looper.getMainLooper()).post(
                new ReverseVideoOpenRunnable(activity, result, extension, mimeType, nameWithoutExtension));
        // The tap's thread has handed on its one result and ends
        getLooper().quitSafely();
    }
}
