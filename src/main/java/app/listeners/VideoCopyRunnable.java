/*
 * Runs on the per-tap worker thread, copying the chosen video's content into the app's external
 * temp folder and sending the result to the handler as one Message. Any exception, including a
 * missing external files directory, still ends in a message with "", so the waiting handler gets
 * an answer.
 */
package app.listeners;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import talvario.reverser.voisereverser.activity.SelectVideoActivity;

public class VideoCopyRunnable implements Runnable {
    public final Uri uri;
    public final String extension;
    public final Handler handler;
    public final SelectVideoActivity activity;

    public VideoCopyRunnable(SelectVideoActivity activity, String extension,
                             Uri uri, Handler handler) {
        this.activity = activity;
        this.extension = extension;
        this.uri = uri;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            // The path ends like "temp/abc.mp4".
            String path = this.activity.getExternalFilesDir("temp").getPath() + File.separatorChar + "abc" + this.extension;
            InputStream openInputStream = null;
            try {
                openInputStream = this.activity.getContentResolver().openInputStream(this.uri);
            } catch (FileNotFoundException e) {
                // A stream that cannot be opened is only logged; copyStreamToFile then receives
                // null.
                e.printStackTrace();
            }
            Message message = new Message();
            // The message goes to the handler's own looper, the thread this runnable runs on, so
            // it is handled after run returns.
            message.obj = SelectVideoActivity.copyStreamToFile(this.activity, openInputStream, path);
            this.handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            // The handler still gets a result: an empty path, as a failed copy gives
            Message message = new Message();
            message.obj = "";
            this.handler.sendMessage(message);
        }
    }
}
