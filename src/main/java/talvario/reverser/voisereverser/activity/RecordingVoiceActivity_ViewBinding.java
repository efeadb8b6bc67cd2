/*
 * Wires RecordingVoiceActivity's record, stop and back views to click handlers. Record requests
 * permissions through Dexter and passes the result to listener classes that hold the activity.
 * Above Android 10 it asks for the microphone only; on Android 10 and below it also asks for
 * storage write. Stop halts the recorder and chronometer, asks the media scanner to index the
 * file, then clears the task and opens MyCreationActivity with Type "RecordAudio". unbind clears
 * fields and listeners and may run only once.
 */
package talvario.reverser.voisereverser.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.listeners.RecordingMultiplePermissionsListener;
import app.listeners.RecordingPermissionListener;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.karumi.dexter.Dexter;

import java.io.File;

import talvario.reverser.voisereverser.R;

public class RecordingVoiceActivity_ViewBinding implements Unbinder {
    public RecordingVoiceActivity target;
    public View imgStopView;
    public View imgRecordView;
    public View ivBackView;

    class RecordClickListener extends DebouncingOnClickListener {
        final RecordingVoiceActivity activity;

        RecordClickListener(RecordingVoiceActivity recordingVoiceActivity) {
            this.activity = recordingVoiceActivity;
        }

        @Override
        public void doClick(View view) {

            RecordingVoiceActivity target = this.activity;

            // Storage write is requested only up to Android 10, matching the versions where
            // createRecordingPath uses MediaStore or the storage root.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                Dexter.withContext(target)
                        .withPermission(Manifest.permission.RECORD_AUDIO)
                        .withListener(new RecordingPermissionListener(target))
                        .check();
            } else {
                String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

                Dexter.withContext(target)
                        .withPermissions(permissions)
                        .withListener(new RecordingMultiplePermissionsListener(target))
                        .onSameThread()
                        .check();
            }
        }
    }

    class StopClickListener extends DebouncingOnClickListener {
        final RecordingVoiceActivity activity;

        StopClickListener(RecordingVoiceActivity recordingVoiceActivity) {
            this.activity = recordingVoiceActivity;
        }

        @Override
        public void doClick(View view) {
            RecordingVoiceActivity target = this.activity;
            // Requires a recorder that was set up and started; outputPath must be non-null because
            // new File(null) throws.
            target.recorder.stop();
            target.chronometer.stop();
            File file = new File(target.outputPath);
            // The scan broadcast asks the media scanner to index the new file, so media apps can
            // list it.
            target.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
            target.img_record.setVisibility(View.VISIBLE);
            target.img_stop.setVisibility(View.GONE);
            Toast.makeText(target, "Recording Completed", Toast.LENGTH_LONG).show();

            Bundle bundle = new Bundle();
            bundle.putString("Type", "RecordAudio");
            Intent intent = new Intent(target, MyCreationActivity.class);
            // finishAffinity closes this activity and those below it in the task, so back from
            // MyCreationActivity does not return to recording.
            target.finishAffinity();
            // The "RecordAudio" Type extra tells the next screen which list of results to show.
            intent.putExtras(bundle);
            target.startActivity(intent);
            target.finish();
        }
    }

    class BackClickListener extends DebouncingOnClickListener {
        final RecordingVoiceActivity activity;

        BackClickListener(RecordingVoiceActivity recordingVoiceActivity) {
            this.activity = recordingVoiceActivity;
        }

        @Override
        public void doClick(View view) {
            this.activity.finish();
        }
    }

    public RecordingVoiceActivity_ViewBinding(RecordingVoiceActivity target, View source) {
        this.target = target;
        // One view serves as both field and click target, so it is found once, then cast and given
        // a listener.
        View view = Utils.findRequiredView(source, R.id.img_record, "field 'img_record' and method 'btn_img_record_click'");
        target.img_record = Utils.castView(view, R.id.img_record, "field 'img_record'", ImageView.class);
        this.imgRecordView = view;
        view.setOnClickListener(new RecordClickListener(target));
        View view2 = Utils.findRequiredView(source, R.id.img_stop, "field 'img_stop' and method 'btn_img_stop_click'");
        target.img_stop = Utils.castView(view2, R.id.img_stop, "field 'img_stop'", ImageView.class);
        this.imgStopView = view2;
        view2.setOnClickListener(new StopClickListener(target));
        // The back view needs no field, so it is found without a cast.
        View view3 = Utils.findRequiredView(source, R.id.iv_back, "method 'btn_iv_back_click'");
        this.ivBackView = view3;
        view3.setOnClickListener(new BackClickListener(target));
    }

    @Override
    public void unbind() {
        RecordingVoiceActivity target = this.target;
        if (target == null) {
            // target is nulled below, so a second unbind always lands here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.img_record = null;
        target.img_stop = null;
        // Each listener is removed before its view reference is dropped, so a late click cannot
        // reach the destroyed activity.
        this.imgRecordView.setOnClickListener(null);
        this.imgRecordView = null;
        this.imgStopView.setOnClickListener(null);
        this.imgStopView = null;
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
    }
}
