/*
 * Queries MediaStore for every external audio row and shows the titles in a RecyclerView. Row and
 * play-icon taps go to listeners that receive the adapter and the position. The static
 * saveAudioStream copies picked audio to a file, and formatDuration turns MediaStore milliseconds
 * into display text. When an import finishes on a worker thread, onAudioImported posts the launch
 * of the next screen to the main thread.
 */
package talvario.reverser.voisereverser.activity;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AudioLaunchRunnable;
import app.listeners.PlayAudioClickListener;
import app.listeners.SelectAudioItemClickListener;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import talvario.reverser.voisereverser.R;

/**
 * Lists the device's audio. A tap imports the item into the temp folder and opens the screen that
 * the "Type" extra names (ReverseAudio or AudioCutter).
 */
public class SelectAudioActivity extends AppCompatActivity {

    /**
     * Starts as "" and stays non-null, because the lookup below supplies "" as its default.
     */
    public String type = "";
    public View progressLayout;

    /**
     * One MediaStore row. duration keeps the raw millisecond string from the cursor;
     * formatDuration expects it as a long.
     */
    public static class Audio {
        public String fileName;
        public String title;
        public String mimeType;
        public String duration;
        public String artist;
        public Uri uri;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_media);
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getString("Type", "");
        }
        progressLayout = findViewById(R.id.progressLayout);
        List<Audio> items = new ArrayList<>();
        // The column order here fixes the cursor indexes 0 to 5 that are read below.
        String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.MIME_TYPE, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ARTIST};
        // try-with-resources closes the cursor, and a null resource is allowed. Because query can
        // return null, the loop checks for it, and the list then stays empty.
        try (Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                Audio audio = new Audio();
                // The row id builds a content Uri, which a ContentResolver can open, instead of a
                // file path.
                audio.uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                audio.fileName = cursor.getString(1);
                audio.title = cursor.getString(2);
                audio.mimeType = cursor.getString(3);
                audio.duration = cursor.getString(4);
                audio.artist = cursor.getString(5);
                items.add(audio);
            }
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SelectAudioAdapter(this, items));
    }

    /**
     * Copies the stream to path and returns path; "" when the copy fails.
     */
    public static String saveAudioStream(Context activity, InputStream inputStream, String path) {
        // Both streams are closed on exit, including the caller's input stream. An exception
        // partway through leaves whatever was written at path and returns "".
        try (InputStream in = inputStream; OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream. Only the count actually read is written,
            // so a short final buffer is copied exactly.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A MediaStore duration in milliseconds as "mm:ss", or "h:mm:ss" from an hour on.
     */
    public static String formatDuration(long millis) {
        // Integer division drops leftover milliseconds. For example, 3725000 ms becomes 3725 s and
        // then "1:02:05", while 65000 ms becomes 65 s and then "01:05".
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            // Locale.US keeps the digits ASCII whatever the device locale is.
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Called on the import thread; the next screen opens on the main thread.
     */
    public void onAudioImported(Object audioPath, String nameWithoutExtension, String extension, String mimeType) {
        // Activities and views must be touched on the main thread, so the launch is posted to a
        // Handler on the main looper rather than run here.
        new Handler(Looper.getMainLooper()).post(new AudioLaunchRunnable(this, audioPath, nameWithoutExtension, extension, mimeType));
    }

    public static class SelectAudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final SelectAudioActivity activity;
        public final List<Audio> items;

        public SelectAudioAdapter(SelectAudioActivity activity, List<Audio> items) {
            this.activity = activity;
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass is needed. Row views are
            // found by id at bind time.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(items.get(position).title);
            // The listener gets the adapter and the position, not the item, and reaches the row's
            // data through them.
            holder.itemView.setOnClickListener(new SelectAudioItemClickListener(this, position));
            holder.itemView.findViewById(R.id.iv_play).setOnClickListener(new PlayAudioClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
