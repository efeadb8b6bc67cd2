/*
 * Handles Dexter's answer to a request for several recording permissions. Only when all are
 * granted does it assign the activity's outputPath, call startRecording, start the chronometer
 * from zero and then prepare and start the recorder, in that order; the stop button replaces the
 * record button only once the recorder has started. A rationale request is passed straight back to
 * Dexter.
 */
package app.listeners;

import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.IOException;
import java.util.List;

import talvario.reverser.voisereverser.activity.RecordingVoiceActivity;

public class RecordingMultiplePermissionsListener implements MultiplePermissionsListener {

    public final RecordingVoiceActivity activity;

    public RecordingMultiplePermissionsListener(RecordingVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            // A new path is made on every grant, before startRecording is called.
            activity.outputPath = RecordingVoiceActivity.createRecordingPath(activity);
            activity.startRecording();
            // Setting the base to elapsedRealtime makes the chronometer show zero at this moment.
            // On failure below it is stopped, but its base is not reset.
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

        // This check runs even after a grant. A report with some permissions granted and one
        // permanently denied skips recording and shows only this toast, while denials that aren't
        // permanent change nothing.
        if (report.isAnyPermissionPermanentlyDenied()) {
            Toast.makeText(activity, "Please allow the Permission from Setting", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                   PermissionToken token) {
        // Continuing at once lets the system prompt appear again without any explanation from the
        // app.
        token.continuePermissionRequest();
    }
}
