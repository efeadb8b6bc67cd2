/*
 * Turns the reverse-video screen's choices into a request for ProcessActivity. It takes the
 * selected range from the activity, picks whether to keep audio from two radio buttons, and packs
 * source path, format, MIME type, positions, output name, type and mode into Bundle extras under
 * the keys it starts ProcessActivity with. Unlike the audio listener, it leaves the download
 * dialog open.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import talvario.reverser.voisereverser.activity.ProcessActivity;
import talvario.reverser.voisereverser.activity.ReverseVideoActivity;

public class ReverseVideoProcessListener implements View.OnClickListener {
    public final ReverseVideoActivity activity;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final EditText nameInput;

    public ReverseVideoProcessListener(ReverseVideoActivity activity,
                                       RadioButton firstRadio,
                                       RadioButton secondRadio,
                                       EditText nameInput) {
        this.activity = activity;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.nameInput = nameInput;
    }

    @Override public void onClick(View v) {
        // A selection spanning the whole length sends 99999 for both positions instead of the
        // range; the screen keeps its own range.
        int startSeconds = activity.startSeconds, endSeconds = activity.endSeconds;
        // Only the length is compared: total 60 with start 5 and end 65 also counts as the whole
        // video.
        if (activity.totalSeconds == endSeconds - startSeconds) {
            //Full Video is selected
            startSeconds = 99999;
            endSeconds = 99999;
        }

        // With neither button checked the mode stays IsReverseWithAudio, the same as the first; if
        // both are checked, the first wins.
        String mode = "IsReverseWithAudio";
        if (firstRadio.isChecked()) {
            mode = "IsReverseWithAudio";
        } else if (secondRadio.isChecked()) {
            mode = "IsReverseWithoutAudio";
        }

        Bundle bundle = new Bundle();
        bundle.putString("srcFile", activity.videoPath);
        // The extension is passed as the activity holds it, without the dot removal the audio
        // listener applies.
        bundle.putString("formateType", activity.extension);
        bundle.putString("mime_type", activity.mimeType);
        bundle.putInt("mStartPosition", startSeconds);
        bundle.putInt("mEndPosition", endSeconds);
        // The name goes as typed, even when empty.
        bundle.putString("nameWithoutExtension", nameInput.getText().toString());
        bundle.putString("Type", "ReverseVideo");
        bundle.putString("ConvertingMode", mode);

        Intent intent = new Intent(activity, ProcessActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
