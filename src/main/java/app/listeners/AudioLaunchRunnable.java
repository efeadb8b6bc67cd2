/*
 * Takes the result of an audio import and hands the copied file to the screen the activity's type
 * names. Path, base name, dotless extension, MIME type and type travel as Bundle extras under
 * fixed keys, which the target activity reads back. It reads and changes the activity's views and
 * shows a Toast, so it belongs on the thread that owns those views.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import talvario.reverser.voisereverser.activity.AudioCutterActivity;
import talvario.reverser.voisereverser.activity.ReverseAudioActivity;
import talvario.reverser.voisereverser.activity.SelectAudioActivity;

/**
 * Opens the screen for the imported audio, picked by activity.type. It does nothing if the
 * activity is finishing; an empty path, from a failed import, hides the progress view and toasts.
 */
public class AudioLaunchRunnable implements Runnable {

    public final SelectAudioActivity activity;
    /**
     * Typed Object, but run() treats it as a String path, where "" marks a failed import.
     */
    public final Object audioPath;
    public final String nameWithoutExtension;
    public final String extension;
    /**
     * Passed through to the next screen unchanged.
     */
    public final String mimeType;

    public AudioLaunchRunnable(SelectAudioActivity activity, Object audioPath, String nameWithoutExtension, String extension, String mimeType) {
        this.activity = activity;
        this.audioPath = audioPath;
        this.nameWithoutExtension = nameWithoutExtension;
        this.extension = extension;
        this.mimeType = mimeType;
    }

    @Override public void run() {
        // Checking isFinishing first keeps a late result from starting a screen or touching views
        // of an activity that is closing.
        if (!activity.isFinishing()) {
            // audioPath must be a String: any other type throws ClassCastException and null throws
            // NullPointerException.
            if (!((String) audioPath).equals("")) {
                activity.progressLayout.setVisibility(View.GONE);

                // Both branches build the same five extras and differ only in the target class. A
                // type matching neither "ReverseAudio" nor "AudioCutter" still hides the progress
                // view but starts nothing.
                if (activity.type.equals("ReverseAudio")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("AudioPath", (String) audioPath);
                    bundle.putString("nameWithoutExtension", nameWithoutExtension);
                    // Every dot is removed, so ".mp3" is sent as "mp3".
                    bundle.putString("AudioExtension", extension.replace(".", ""));
                    bundle.putString("AudioMimeType", mimeType);
                    bundle.putString("Type", activity.type);

                    // The Intent is built with the application context, but the activity launches
                    // it, so it opens in the activity's own task.
                    Intent intent = new Intent(activity.getApplicationContext(), ReverseAudioActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);

                } else if (activity.type.equals("AudioCutter")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("AudioPath", (String) audioPath);
                    bundle.putString("nameWithoutExtension", nameWithoutExtension);
                    bundle.putString("AudioExtension", extension.replace(".", ""));
                    bundle.putString("AudioMimeType", mimeType);
                    bundle.putString("Type", activity.type);

                    Intent intent = new Intent(activity.getApplicationContext(), AudioCutterActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            } else {
                activity.progressLayout.setVisibility(View.GONE);
                Toast.makeText(activity, "Please try after some time", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
