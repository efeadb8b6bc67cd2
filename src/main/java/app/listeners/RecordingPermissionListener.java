/*
 * Handles Dexter's answer for a single recording permission. A grant assigns the activity's
 * outputPath, calls startRecording, starts the chronometer from zero, then prepares and starts the
 * recorder; the record button is swapped for the stop button only if the recorder starts. A denial
 * changes no state, and a rationale request goes straight back to Dexter.
 */
package app.listeners;

import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.IOException;

import talvario.reverser.voisereverser.activity.RecordingVoiceActivity;

public class RecordingPermissionListener implements PermissionListener {

    public final RecordingVoiceActivity activity;

    public RecordingPermissionListener(RecordingVoiceActivity activity) {
        this.activity = activity;
    }

    @Override public void onPermissionGranted(PermissionGrantedResponse response) {

        // A fresh path is made on every grant, before startRecording is called.
        activity.outputPath = RecordingVoiceActivity.createRecordingPath(activity);
        activity.startRecording();
        // Setting the base to elapsedRealtime makes the chronometer show zero now. If the recorder
        // fails below, the chronometer is stopped but keeps this base.
        activity.chronometer.setBase(SystemClock.elapsedRealtime());
        activity.chronometer.start();

        // A failure in prepare or start stops the chronometer and leaves the record button
        try {
            activity.recorder.prepare();
            activity.recorder.start();
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
            activity.chronometer.stop();
            Toast.makeText(activity, "Please try after some time", Toast.LENGTH_SHORT).show();
            return;
        }

        activity.img_record.setVisibility(View.GONE);
        activity.img_stop.setVisibility(View.VISIBLE);
    }

    /**
     * A denial that isn't permanent leaves the screen as it was, with the record button still
     * shown.
     */
    @Override public void onPermissionDenied(PermissionDeniedResponse response) {
        // check for permanent denial of permission
        if (response.isPermanentlyDenied()) {
            Toast.makeText(activity, "Please allow the Permission from Setting", Toast.LENGTH_SHORT).show();
        }
    }

    @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                             PermissionToken token) {
        // Continuing at once lets the system prompt appear again without any explanation from the
        // app.
        token.continuePermissionRequest();
    }
}
