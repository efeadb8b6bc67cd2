package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import talvario.reverser.voisereverser.activity.SelectAudioActivity;

/**
 * Runs on the given looper and hands the imported path to the activity, together with file details
 * fixed at construction.
 */
public class SelectAudioHandler extends Handler {

    public final SelectAudioActivity activity;
    public final String nameWithoutExtension;
    public final String extension;
    public final String mimeType;
    public final String duration;

    public SelectAudioHandler(SelectAudioActivity activity,
                              Looper looper,
                              String nameWithoutExtension,
                              String extension,
                              String mimeType,
                              String duration) {
        super(looper);
        this.activity = activity;
        this.nameWithoutExtension = nameWithoutExtension;
        this.extension = extension;
        this.mimeType = mimeType;
        this.duration = duration;
    }

    /*
     * handleMessage() defines the operations to perform when
     * the Handler receives a new Message to process.
     */
    @Override
    public void handleMessage(Message inputMessage) {
        super.handleMessage(inputMessage);
        // Only msg.obj comes from the message: the saved path posted by AudioImportRunnable. The
        // other three values come from the constructor.
        activity.onAudioImported(inputMessage.obj, nameWithoutExtension, extension, mimeType);
        // The tap's thread has handed on its one result and ends
        getLooper().quitSafely();
    }
}
