/*
 * Records microphone audio into a timestamped .m4a file in a RecordAudio subfolder, with elapsed
 * time shown on a chronometer. onCreate sets the layout and bindings and puts the screen in its
 * idle state. createRecordingPath supplies the path, and startRecording configures the recorder
 * from outputPath. outputPath and recorder must be set before the stop handler in the binding
 * class reads them. onPause releases any recorder and resets the chronometer and buttons to idle.
 */
package talvario.reverser.voisereverser.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import d.f.a.g_2;

import java.io.File;
import java.util.Date;

import talvario.reverser.voisereverser.R;

public class RecordingVoiceActivity extends AppCompatActivity {

    /**
     * Null until a path is assigned; startRecording hands it to the recorder and the stop handler
     * builds a File from it.
     */
    public String outputPath = null;
    /**
     * Replaced on each startRecording call; onPause releases it but leaves the reference in place.
     */
    public MediaRecorder recorder = null;
    public Chronometer chronometer;
    @BindView(R.id.img_record)
    public ImageView img_record;
    @BindView(R.id.img_stop)
    public ImageView img_stop;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_recording_voice);
        ButterKnife.bind(this, getWindow().getDecorView());
        // Looked up by id because the binding class does not assign it.
        chronometer = findViewById(R.id.chronometer);
        // "%s" shows the bare elapsed time, and a base of now makes it read zero.
        chronometer.setFormat("%s");
        chronometer.setBase(SystemClock.elapsedRealtime());
        // Idle state: record visible and stop hidden. The stop handler and onPause restore the
        // same pair.
        img_record.setVisibility(View.VISIBLE);
        img_stop.setVisibility(View.GONE);
    }

    /**
     * Static so the click listeners can call it. Each call builds a new timestamped name and
     * either creates folders or inserts a MediaStore row. The name ends in ".m4a", as the recorder
     * writes AAC in MPEG-4. On Android 10 it is null when the row or its file can't be had.
     */
    public static String createRecordingPath(RecordingVoiceActivity activity) {
        String fileName = "Recording " + new Date().getTime();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File folderName = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/" + activity.getResources().getString(R.string.folderName));
            if (!folderName.exists()) {
                folderName.mkdir();
            }
            File folderNameReverse = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/" + activity.getResources().getString(R.string.folderName) + "/RecordAudio");
            if (!folderNameReverse.exists()) {
                folderNameReverse.mkdir();
            }
            // Example: the result is Music/<folderName>/RecordAudio/Recording <millis>.m4a under
            // the public directory.
            return (((Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)) + "/" + activity.getResources().getString(R.string.folderName) + "/")+ "RecordAudio" + "/") + fileName + ".m4a";
        } else if(Build.VERSION.SDK_INT == Build.VERSION_CODES.Q){
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MUSIC + "/"+activity.getResources().getString(R.string.folderName) + "/RecordAudio");
            values.put(MediaStore.MediaColumns.TITLE, fileName);
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName+".m4a");
            // "audio/mp4" matches the MPEG-4 container set in startRecording.
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp4");
            values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            ContentResolver resolver = activity.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            File destFile = null;
            try {
                destFile = g_2.f(activity, uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return destFile != null ? destFile.getAbsolutePath() : null;
        }else {
            // Below Android 10, folders go directly under the storage root rather than the public
            // Music folder.
            File folderName = new File(Environment.getExternalStorageDirectory() + "/" + activity.getResources().getString(R.string.folderName));
            if (!folderName.exists()) {
                folderName.mkdir();
            }
            File folderNameReverse = new File(Environment.getExternalStorageDirectory() + "/" + activity.getResources().getString(R.string.folderName) + "/RecordAudio");
            if (!folderNameReverse.exists()) {
                folderNameReverse.mkdir();
            }
            return (((Environment.getExternalStorageDirectory()) + "/" + activity.getResources().getString(R.string.folderName) + "/")+ "RecordAudio" + "/") + fileName + ".m4a";
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (recorder != null) {
            // Frees the microphone and encoder whenever the activity leaves the foreground, even
            // mid-recording.
            recorder.release();
        }
        chronometer.stop();
        chronometer.setFormat("%s");
        // Resetting the base makes a later start count from zero again.
        chronometer.setBase(SystemClock.elapsedRealtime());
        img_record.setVisibility(View.VISIBLE);
        img_stop.setVisibility(View.GONE);
    }

    /**
     * MediaRecorder requires this order: source, then output format, then encoder, then output
     * file.
     */
    public void startRecording() {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(outputPath);
    }
}
