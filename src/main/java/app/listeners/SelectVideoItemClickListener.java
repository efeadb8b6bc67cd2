/*
 * Starts copying the tapped video into app storage and then opening the reverse screen. After
 * deriving the extension, it shows the progress layout and starts a HandlerThread. On that thread,
 * VideoCopyRunnable copies the URI's content and sends the result, or "" on failure, to
 * VideoConvertHandler. That handler posts ReverseVideoOpenRunnable to the main thread and stops
 * the looper.
 */
package app.listeners;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.Toast;

import talvario.reverser.voisereverser.activity.SelectVideoActivity;

public class SelectVideoItemClickListener implements View.OnClickListener {
    public final SelectVideoActivity.SelectVideoAdapter adapter;
    public final int position;

    public SelectVideoItemClickListener(SelectVideoActivity.SelectVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            String extension;
            String fileName = this.adapter.items.get(this.position).fileName;
            // "clip.mp4" gives ".mp4" with its dot; "clip", and ".mp4" alone (whose dot is at
            // index 0), give "".
            if (fileName.lastIndexOf(".") == -1 || fileName.lastIndexOf(".") == 0)
                extension = "";
            else extension = fileName.substring(fileName.lastIndexOf("."));

            // With no extension, nothing is copied and only a retry toast appears.
            if (!extension.equals("")) {
                String mimeType = this.adapter.items.get(this.position).mimeType;
                String nameWithoutExtension = this.adapter.items.get(this.position).nameWithoutExtension;
                SelectVideoActivity activity = this.adapter.activity;
                Uri uri = this.adapter.items.get(this.position).uri;
                // ReverseVideoOpenRunnable hides this layout again, on success and on failure,
                // unless the activity is finishing.
                activity.progressLayout.setVisibility(View.VISIBLE);
                // A new thread starts on every tap; VideoCopyRunnable and VideoConvertHandler both
                // run on its looper, not the UI thread, and it ends once the handler has the result.
                HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
                handlerThread.start();

                // The handler carries the extension, MIME type and base name through to the screen
                // that opens after the copy.
                Handler handler = new VideoConvertHandler(activity, handlerThread.getLooper(),
                        extension, mimeType, nameWithoutExtension);
                // The extension also names the temp copy.
                handler.post(new VideoCopyRunnable(activity, extension, uri, handler));
            } else {
                Toast.makeText(this.adapter.activity, "Please try after some time", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this.adapter.activity, "Please try after some time", Toast.LENGTH_SHORT).show();
        }
    }
}
