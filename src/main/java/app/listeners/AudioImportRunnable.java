/*
 * Copies the audio behind a content Uri into one fixed file under the app's external "temp"
 * directory and reports the outcome to the given Handler as a Message. The message's obj holds
 * whatever saveAudioStream returns, or an empty string when anything in the copy throws, so the
 * receiver is sent a message in both cases.
 */
package app.listeners;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import talvario.reverser.voisereverser.activity.SelectAudioActivity;

public class AudioImportRunnable implements Runnable {

    public final SelectAudioActivity activity;
    public final String fileSuffix;
    public final Uri uri;
    public final Handler handler;

    public AudioImportRunnable(SelectAudioActivity activity, String fileSuffix, Uri uri, Handler handler) {
        this.activity = activity;
        this.fileSuffix = fileSuffix;
        this.uri = uri;
        this.handler = handler;
    }

    @Override public void run() {
        try {
            InputStream inputStream = null;

            // The name never changes, so each import overwrites the previous one; a suffix of
            // ".mp3" gives temp/abc_audio.mp3. If getExternalFilesDir returns null, this line
            // throws and the outer catch sends "".
            String outputFile = activity.getExternalFilesDir("temp").getPath() +
                File.separatorChar + "abc_audio" + fileSuffix;

            try {
                // When the Uri can't be opened, the error is printed and inputStream stays null,
                // and it is still handed to saveAudioStream below.
                inputStream = activity.getContentResolver().openInputStream(uri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Message msg = new Message();
            msg.obj = SelectAudioActivity.saveAudioStream(activity, inputStream, outputFile);
            handler.sendMessage(msg);

        } catch (Exception e) {
            e.printStackTrace();
            // The handler still gets a result: an empty path, as a failed save gives
            Message msg = new Message();
            msg.obj = "";
            handler.sendMessage(msg);
        }
    }
}
