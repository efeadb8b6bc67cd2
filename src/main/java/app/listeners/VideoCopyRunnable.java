package app.listeners;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import talvario.reverser.voisereverser.activity.SelectVideoActivity;

/**
 * Copies the picked video into app storage on the handler's thread, then sends the result to that
 * handler.
 */
public class VideoCopyRunnable implements Runnable {
    public final Uri uri;
    public final String fileName;
    public final Handler handler;
    public final SelectVideoActivity activity;

    public VideoCopyRunnable(SelectVideoActivity activity, String fileName,
                             Uri uri, Handler handler) {
        this.activity = activity;
        this.fileName = fileName;
        this.uri = uri;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            // fileName is the extension passed by SelectVideoItemClickListener, so the path ends
            // like "temp/abc.mp4".
            String path = this.activity.getExternalFilesDir("temp").getPath() + File.separatorChar + "abc" + this.fileName;
            InputStream openInputStream = null;
            try {
                // If opening fails, the stream stays null and is still passed on.
                openInputStream = this.activity.getContentResolver().openInputStream(this.uri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Message message = new Message();
            message.obj = SelectVideoActivity.copyStreamToFile(this.activity, openInputStream, path);
            this.handler.sendMessage(message);
        } catch (Exception e2) {
            e2.printStackTrace();
            // The handler still gets a result: an empty path, as a failed copy gives
            Message message = new Message();
            message.obj = "";
            this.handler.sendMessage(message);
        }
    }
}
