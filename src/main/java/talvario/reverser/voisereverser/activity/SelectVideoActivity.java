/*
 * Queries MediaStore for every external video row and lists the display names in a RecyclerView.
 * For each row, onCreate also derives the name without its extension. A row tap goes to
 * SelectVideoItemClickListener with the adapter and position, and copying the picked stream goes
 * through the audio screen's copier.
 */
package talvario.reverser.voisereverser.activity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.SelectVideoItemClickListener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import talvario.reverser.voisereverser.R;

/**
 * Lists the device's videos. A tap copies the item into the temp folder and opens
 * ReverseVideoActivity.
 */
public class SelectVideoActivity extends AppCompatActivity {

    /**
     * Starts as "" and stays non-null, because the lookup below uses "" as its default.
     */
    public String type = "";
    public View progressLayout;

    /**
     * One MediaStore row, plus the file name with its last extension stripped.
     */
    public static class Video {
        public String fileName;
        public String mimeType;
        public String nameWithoutExtension;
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
        List<Video> items = new ArrayList<>();
        // The column order here fixes the cursor indexes 0 to 2 that are read below.
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.MIME_TYPE};
        // The cursor is closed on exit. A null cursor from query ends the loop at once and leaves
        // the list empty.
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                Video video = new Video();
                video.uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                video.fileName = cursor.getString(1);
                video.mimeType = cursor.getString(2);
                int dot = video.fileName.lastIndexOf('.');
                // The name is cut at the last dot only when that dot isn't the first character.
                // For example, "trip.final.mp4" gives "trip.final", while ".hidden" and "clip"
                // stay whole.
                video.nameWithoutExtension = dot > 0 ? video.fileName.substring(0, dot) : video.fileName;
                items.add(video);
            }
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SelectVideoAdapter(this, items));
    }

    /**
     * Copies the stream to path and returns path; "" when the copy fails.
     */
    public static String copyStreamToFile(SelectVideoActivity activity, InputStream inputStream, String path) {
        // Delegates to the audio copier, so the result is the same: path on success, "" on
        // failure, and the input stream is closed either way.
        return SelectAudioActivity.saveAudioStream(activity, inputStream, path);
    }

    public static class SelectVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final SelectVideoActivity activity;
        public final List<Video> items;

        public SelectVideoAdapter(SelectVideoActivity activity, List<Video> items) {
            this.activity = activity;
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The root of simple_list_item_1 is a TextView, which is why onBindViewHolder casts
            // itemView straight to TextView.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position).fileName);
            // The listener gets the adapter and the position and reaches the Video through them.
            holder.itemView.setOnClickListener(new SelectVideoItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
