/*
 * Starts importing the tapped audio item off the UI thread. It derives the extension from the file
 * name and refuses names without one. It then shows the activity's progress layout and hands the
 * item's URI, title, MIME type and duration to a SelectAudioHandler and an AudioImportRunnable on
 * a fresh HandlerThread. Any exception while reading the item shows a retry toast.
 */
package app.listeners;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.Toast;

import talvario.reverser.voisereverser.activity.SelectAudioActivity;

public class SelectAudioItemClickListener implements View.OnClickListener {
    public final SelectAudioActivity.SelectAudioAdapter adapter;
    public final int position;

    public SelectAudioItemClickListener(SelectAudioActivity.SelectAudioAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            String extension;
            String fileName = this.adapter.items.get(this.position).fileName;

            // The extension keeps its dot and starts at the last one: "a.b.mp3" gives ".mp3",
            // while "track" and ".hidden" (dot at index 0) give an empty string.
            if (fileName.lastIndexOf(".") != -1 && fileName.lastIndexOf(".") != 0)
                extension = fileName.substring(fileName.lastIndexOf("."));
            else extension = "";

            // Without an extension, nothing is started and a retry toast is shown.
            if (!extension.equals("")) {
                String title = this.adapter.items.get(this.position).title;
                String mimeType = this.adapter.items.get(this.position).mimeType;
                String duration = this.adapter.items.get(this.position).duration;
                SelectAudioActivity activity = this.adapter.activity;
                Uri uri = this.adapter.items.get(this.position).uri;
                // Shown before the thread starts, on the UI thread that runs this click.
                activity.progressLayout.setVisibility(View.VISIBLE);

                // A new thread starts on every tap; the handler and the posted runnable both run
                // on its looper, not the UI thread, and it ends once the handler has the result.
                HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
                handlerThread.start();

                // The handler keeps the title, extension, MIME type and duration. The runnable
                // gets the URI and extension plus this handler.
                Handler handler = new SelectAudioHandler(activity, handlerThread.getLooper(), title, extension, mimeType, duration);
                handler.post(new AudioImportRunnable(activity, extension, uri, handler));
            } else
                Toast.makeText(this.adapter.activity, "Please try after some time", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this.adapter.activity, "Please try after some time", Toast.LENGTH_SHORT).show();
        }
    }
}
