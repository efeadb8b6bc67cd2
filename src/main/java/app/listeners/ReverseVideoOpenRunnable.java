/*
 * Final, main-thread step of picking a video, posted by VideoConvertHandler with the copy result.
 * It hides the progress layout. When the activity's type is ReverseVideo, it opens
 * ReverseVideoActivity with the copied file's path, extension, MIME type and base name. A failed
 * copy ends in a toast instead.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import talvario.reverser.voisereverser.activity.ReverseVideoActivity;
import talvario.reverser.voisereverser.activity.SelectVideoActivity;

public class ReverseVideoOpenRunnable implements Runnable {
    public final String extension;
    public final String mimeType;
    public final String nameWithoutExtension;
    /**
     * Arrives as msg.obj from VideoCopyRunnable and is read here as a String path.
     */
    public final Object result;
    public final SelectVideoActivity activity;

    public ReverseVideoOpenRunnable(SelectVideoActivity activity, Object result, String extension,
                                    String mimeType, String nameWithoutExtension) {
        this.activity = activity;
        this.result = result;
        this.extension = extension;
        this.mimeType = mimeType;
        this.nameWithoutExtension = nameWithoutExtension;
    }

    @Override
    public void run() {
        // A closing activity is left alone: no view change, toast or new screen.
        if (activity.isFinishing()) return;
        final String videoPath = (String) result;
        // An empty path, from a failed copy, hides the progress layout and toasts.
        if (videoPath.equals("")) {
            this.activity.progressLayout.setVisibility(View.GONE);
            Toast.makeText(this.activity, "Please try after some time", Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress layout shown by SelectVideoItemClickListener is hidden on the success path
        // as well.
        this.activity.progressLayout.setVisibility(View.GONE);
        // For any other type the copy is made, but nothing more happens here.
        if (activity.type.equals("ReverseVideo")) {
            Bundle bundle = new Bundle();
            bundle.putString("VideoPath", videoPath);
            bundle.putString("extension", extension);
            bundle.putString("mimeType", mimeType);
            bundle.putString("nameWithoutExtension", nameWithoutExtension);
            Intent intent = new Intent(this.activity.getApplicationContext(), ReverseVideoActivity.class);
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
        }
    }
}
