/*
 * Builds and starts a background FFmpeg job from intent extras: reverse audio, reverse video, or
 * cut audio. onCreate copies the extras into fields, then calls processAudio or reverseVideo.
 * Those pick an output location by Android version and build the argument list from the fields.
 * startFfmpegTask hands the arguments to an FFmpegTask on the thread pool, with a
 * ProcessActivityCallback that holds the output path. The builders read fields, not parameters, so
 * the fields must be set before either builder runs. A back press asks mobile-ffmpeg to cancel
 * execution 0 and finishes the activity.
 */
package talvario.reverser.voisereverser.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.listeners.ProcessActivityCallback;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arthenica.mobileffmpeg.Config;

import app.ffmpeg.FFmpegTask;
import app.ffmpeg.ExecutionIdCounter;
import d.d.a.a.a.e.o;
import d.f.a.g_2;

import java.io.File;
import java.util.Date;

import talvario.reverser.voisereverser.R;

public class ProcessActivity extends AppCompatActivity {
    /**
     * Arguments last built by reverseVideo; the audio paths keep theirs in locals instead.
     */
    public String[] ffmpegArgs;
    public String sourcePath;
    @BindView(R.id.tv_msg)
    public TextView tv_msg;
    /**
     * Read only on Android 10, where it goes into the MediaStore row; the other routes ignore it.
     */
    public String mimeType;
    /**
     * Trim bounds passed to -ss and -to through String.valueOf. getInt yields 0 for a missing key,
     * which gives -ss 0 -to 0 rather than the untrimmed case.
     */
    public int startPosition = 0;
    public int endPosition = 0;
    public String fileBaseName;
    public String type;
    /**
     * Used two ways: reverseVideo appends it directly to the name, so it must already carry its
     * dot, while processAudio puts a dot in front of it.
     */
    public String outputFormat;
    /**
     * Only the exact value "IsReverseWithAudio" keeps and reverses the audio in reverseVideo; any
     * other value drops it. The empty default keeps AudioCutter, which never sets it, from holding
     * null.
     */
    public String convertingMode = "";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_process);
        // Must come before the setText calls below, since tv_msg is assigned only by this binding.
        ButterKnife.bind(this, getWindow().getDecorView());
        ((ProgressBar) findViewById(R.id.spin_kit)).setIndeterminateDrawable(new o());
        // With no extras nothing starts and the screen shows only its layout.
        if (getIntent().getExtras() != null) {
            String typeExtra = getIntent().getExtras().getString("Type");
            type = typeExtra;
            // "Type" must be present because equals is called on it directly. An unknown value
            // matches no branch and starts nothing.
            if (typeExtra.equals("ReverseAudio")) {
                tv_msg.setText("Audio Reverse processing started.");
                sourcePath = getIntent().getExtras().getString("srcFile");
                outputFormat = getIntent().getExtras().getString("formateType");
                mimeType = getIntent().getExtras().getString("mime_type");
                startPosition = getIntent().getExtras().getInt("mStartPosition");
                endPosition = getIntent().getExtras().getInt("mEndPosition");
                fileBaseName = getIntent().getExtras().getString("nameWithoutExtension");
                convertingMode = getIntent().getExtras().getString("ConvertingMode");
                // Both arguments are the same string: the first names the subfolder, the second
                // selects the operation.
                processAudio("ReverseAudio", type);
            } else if (type.equals("ReverseVideo")) {
                tv_msg.setText("Video Reverse processing started.");
                sourcePath = getIntent().getExtras().getString("srcFile");
                outputFormat = getIntent().getExtras().getString("formateType");
                mimeType = getIntent().getExtras().getString("mime_type");
                startPosition = getIntent().getExtras().getInt("mStartPosition");
                endPosition = getIntent().getExtras().getInt("mEndPosition");
                fileBaseName = getIntent().getExtras().getString("nameWithoutExtension");
                convertingMode = getIntent().getExtras().getString("ConvertingMode");
                reverseVideo("ReverseVideo");
            } else if (type.equals("AudioCutter")) {
                tv_msg.setText("Audio Cut processing started");
                sourcePath = getIntent().getExtras().getString("srcFile");
                outputFormat = getIntent().getExtras().getString("formateType");
                mimeType = getIntent().getExtras().getString("mime_type");
                startPosition = getIntent().getExtras().getInt("mStartPosition");
                endPosition = getIntent().getExtras().getInt("mEndPosition");
                fileBaseName = getIntent().getExtras().getString("nameWithoutExtension");
                // No ConvertingMode extra is read for cutting, so convertingMode stays at its
                // empty default.
                processAudio("AudioCutter", type);
            }
        }
    }

    @Override
    public void onBackPressed() {
        Toast.makeText(ProcessActivity.this, "process cancelled", Toast.LENGTH_SHORT).show();
        // Id 0 is passed, not the id returned by startFfmpegTask, which this class does not keep.
        Config.nativeFFmpegCancel(0L);
        finish();
        // Called after finish(), which only schedules teardown, so this call still runs in the
        // same pass.
        ProcessCancelHandler.onProcessCancelled();
    }

    // Runs FFmpeg asynchronously and returns the id of the new execution
    public final long startFfmpegTask(String[] args, final String outputPath) {
        ProcessActivityCallback callback = new ProcessActivityCallback(this, outputPath);
        // incrementAndGet gives each call the next id from the counter shared through
        // ExecutionIdCounter, so two starts never reuse an id.
        long id = ExecutionIdCounter.lastId.incrementAndGet();
        // THREAD_POOL_EXECUTOR lets the job run in parallel with other AsyncTasks instead of
        // queuing on the serial default executor.
        new FFmpegTask(id, args, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return id;
    }

    /**
     * No -f or codec is given, so FFmpeg picks the container from the extension of outputPath.
     * Example: start 5 and end 20 give -ss 5 -to 20 -i src out. Placing -ss and -to before -i
     * applies them to the input.
     */
    public final long cutAudio(String outputPath, int mode) {
        String[] args;
        // 99999 for both positions means no trim range was chosen
        if (startPosition == 99999 && endPosition == 99999)
            args = new String[]{"-i", sourcePath, outputPath};
        else
            args = new String[]{"-ss", String.valueOf(startPosition), "-to", String.valueOf(endPosition), "-i", sourcePath, outputPath};
        return startFfmpegTask(args, outputPath);
    }

    /**
     * Uses the same trim rule as cutAudio, plus the areverse filter after the input. The kept span
     * plays backwards: seconds 5 to 20 come out running from 20 down to 5.
     */
    public final long reverseAudio(String outputPath, int mode) {
        String[] args;
        if (startPosition == 99999 && endPosition == 99999)
            args = new String[]{"-i", sourcePath, "-af", "areverse", outputPath};
        else
            args = new String[]{"-ss", String.valueOf(startPosition), "-to", String.valueOf(endPosition), "-i", sourcePath, "-af", "areverse", outputPath};
        return startFfmpegTask(args, outputPath);
    }


    /**
     * Children are deleted first because File.delete fails on a non-empty directory. The result
     * reflects only the final delete; failures on children are not reported.
     */
    public final boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles != null) {
                for (File child : childFiles) {
                    if (child.isDirectory())
                        deleteRecursively(child);
                    else child.delete();
                }
            }
        }
        return file.delete();
    }

    /**
     * fileDir names the subfolder. Android 11 and up, and versions below 10, build a file path
     * under folders created here. Android 10 instead inserts a MediaStore video row and writes to
     * the File that g_2.f returns for its uri.
     */
    public final void reverseVideo(String fileDir) {
        // The epoch-millisecond suffix keeps repeated runs from colliding: base "clip" gives "clip
        // " followed by the current milliseconds, then outputFormat.
        String fileName = fileBaseName + " " + new Date().getTime();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // mkdir creates one level only, so the parent folder is made before the subfolder;
            // neither result is checked.
            File folderName = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/" + getResources().getString(R.string.folderName));
            if (!folderName.exists()) {
                folderName.mkdir();
            }
            File folderNameReverse = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/" + getResources().getString(R.string.folderName) + "/" + fileDir);
            if (!folderNameReverse.exists()) {
                folderNameReverse.mkdir();
            }

            String outputPath = (((Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)) + "/" + getResources().getString(R.string.folderName) + "/") + fileDir + "/") + fileName + outputFormat;
            // filter_complex reverses both streams in one graph. The two -map options select its
            // labelled outputs, so the file holds the reversed video and the reversed audio.
            if (convertingMode.equals("IsReverseWithAudio")) {
                if (startPosition == 99999 && endPosition == 99999)
                    ffmpegArgs = new String[]{"-i", sourcePath, "-filter_complex", "[0:v]reverse[v1];[0:a]areverse[a1]", "-map", "[v1]", "-map", "[a1]", outputPath};
                else
                    ffmpegArgs = new String[]{"-ss", String.valueOf(startPosition), "-to", String.valueOf(endPosition), "-i", sourcePath, "-filter_complex", "[0:v]reverse[v1];[0:a]areverse[a1]", "-map", "[v1]", "-map", "[a1]", outputPath};
            } else {
                // Only video is reversed here; -an drops the audio stream.
                if (startPosition == 99999 && endPosition == 99999)
                    ffmpegArgs = new String[]{"-i", sourcePath, "-vf", "reverse", "-an", outputPath};
                else
                    ffmpegArgs = new String[]{"-ss", String.valueOf(startPosition), "-to", String.valueOf(endPosition), "-i", sourcePath, "-vf", "reverse", "-an", outputPath};
            }
            startFfmpegTask(ffmpegArgs, outputPath);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            // RELATIVE_PATH places the row under Movies/<folderName>/<fileDir> without building a
            // direct file path.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/" + getResources().getString(R.string.folderName) + "/" + fileDir);
            values.put(MediaStore.MediaColumns.TITLE, fileName);
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName + outputFormat);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            // DATE_ADDED is stored in seconds, hence the division; DATE_TAKEN takes milliseconds.
            values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            ContentResolver resolver = getContentResolver();
            // Goes into the video collection; the audio route below uses the audio collection.
            Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            File destFile = null;
            try {
                destFile = g_2.f(ProcessActivity.this, uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String outputPath = destFile.getAbsolutePath();
            if (convertingMode.equals("IsReverseWithAudio")) {
                if (startPosition == 99999 && endPosition == 99999)
                    ffmpegArgs = new String[]{"-i", sourcePath, "-filter_complex", "[0:v]reverse[v1];[0:a]areverse[a1]", "-map", "[v1]", "-map", "[a1]", outputPath};
                else
                    ffmpegArgs = new String[]{"-ss", String.valueOf(startPosition), "-to", String.valueOf(endPosition), "-i", sourcePath, "-filter_complex", "[0:v]reverse[v1];[0:a]areverse[a1]", "-map", "[v1]", "-map", "[a1]", outputPath};
            } else {
                if (startPosition == 99999 && endPosition == 99999)
                    ffmpegArgs = new String[]{"-i", sourcePath, "-vf", "reverse", "-an", outputPath};
                else
                    ffmpegArgs = new String[]{"-ss", String.valueOf(startPosition), "-to", String.valueOf(endPosition), "-i", sourcePath, "-vf", "reverse", "-an", outputPath};
            }
            startFfmpegTask(ffmpegArgs, outputPath);
        } else {
            // Below Android 10 the folders sit directly under the storage root, not under the
            // public Movies folder.
            File folderName = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.folderName));
            if (!folderName.exists()) {
                folderName.mkdir();
            }
            File folderNameReverse = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.folderName) + "/" + fileDir);
            if (!folderNameReverse.exists()) {
                folderNameReverse.mkdir();
            }
            String outputPath = (((Environment.getExternalStorageDirectory()) + "/" + getResources().getString(R.string.folderName) + "/") + fileDir + "/") + fileName + outputFormat;
            if (convertingMode.equals("IsReverseWithAudio")) {
                if (startPosition == 99999 && endPosition == 99999)
                    ffmpegArgs = new String[]{"-i", sourcePath, "-filter_complex", "[0:v]reverse[v1];[0:a]areverse[a1]", "-map", "[v1]", "-map", "[a1]", outputPath};
                else
                    ffmpegArgs = new String[]{"-ss", String.valueOf(startPosition), "-to", String.valueOf(endPosition), "-i", sourcePath, "-filter_complex", "[0:v]reverse[v1];[0:a]areverse[a1]", "-map", "[v1]", "-map", "[a1]", outputPath};
            } else {
                if (startPosition == 99999 && endPosition == 99999)
                    ffmpegArgs = new String[]{"-i", sourcePath, "-vf", "reverse", "-an", outputPath};
                else
                    ffmpegArgs = new String[]{"-ss", String.valueOf(startPosition), "-to", String.valueOf(endPosition), "-i", sourcePath, "-vf", "reverse", "-an", outputPath};
            }
            startFfmpegTask(ffmpegArgs, outputPath);
        }
    }

    /**
     * operation picks the work and fileDir the subfolder. Here outputFormat is the bare
     * extension: "mp3" gives "name 123.mp3".
     */
    public final void processAudio(String fileDir, String operation) {
        // Named the same way as in reverseVideo: base name, a space, then epoch milliseconds.
        String fileName = fileBaseName + " " + new Date().getTime();
        // Example: outputFormat "wav" gives extension ".wav".
        String extension = "." + outputFormat;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            // On Android 11 and up, audio goes under the public Music folder, mirroring the Movies
            // layout used for video.
            File folderName = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/" + getResources().getString(R.string.folderName));
            if (!folderName.exists()) {
                folderName.mkdir();
            }
            File folderNameReverse = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/" + getResources().getString(R.string.folderName) + "/" + fileDir);
            if (!folderNameReverse.exists()) {
                folderNameReverse.mkdir();
            }
            String outputPath = (((Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)) + "/" + getResources().getString(R.string.folderName) + "/") + fileDir + "/") + fileName + extension;
            // Any other operation creates the folders but starts nothing.
            if (operation.equals("ReverseAudio"))
                reverseAudio(outputPath, 1);
            else if (operation.equals("AudioCutter"))
                cutAudio(outputPath, 1);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            // Same row layout as the video route, but rooted at Music with the dotted extension in
            // DISPLAY_NAME.
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MUSIC + "/" + getResources().getString(R.string.folderName) + "/" + fileDir);
            values.put(MediaStore.MediaColumns.TITLE, fileName);
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName + extension);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            ContentResolver resolver = getContentResolver();
            // Inserted into the audio collection, so the result is listed with music rather than
            // video.
            Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            File destFile = null;
            try {
                destFile = g_2.f(ProcessActivity.this, uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String outputPath = destFile.getAbsolutePath();
            if (operation.equals("ReverseAudio"))
                reverseAudio(outputPath, 0);
            else if (operation.equals("AudioCutter"))
                cutAudio(outputPath, 0);
        } else {
            // Shares the storage-root folder with the pre-Android 10 video route; only the
            // subfolder differs.
            File folderName = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.folderName));
            if (!folderName.exists()) {
                folderName.mkdir();
            }
            File folderNameReverse = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.folderName) + "/" + fileDir);
            if (!folderNameReverse.exists()) {
                folderNameReverse.mkdir();
            }
            String outputPath = (((Environment.getExternalStorageDirectory()) + "/" + getResources().getString(R.string.folderName) + "/") + fileDir + "/") + fileName + extension;
            if (operation.equals("ReverseAudio"))
                reverseAudio(outputPath, 1);
            else if (operation.equals("AudioCutter"))
                cutAudio(outputPath, 1);
        }
    }
}
