/*
 * Turns the reverse-audio screen's choices into a request for ProcessActivity. It closes the
 * download dialog, takes the selected range from the activity, picks a converting mode from two
 * radio buttons, and packs source path, dotless format, MIME type, positions, output name, type
 * and mode into Bundle extras under the keys it starts ProcessActivity with.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import talvario.reverser.voisereverser.activity.ProcessActivity;
import talvario.reverser.voisereverser.activity.ReverseAudioActivity;

public class ReverseAudioProcessListener implements View.OnClickListener {
    public final ReverseAudioActivity activity;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final EditText nameInput;

    public ReverseAudioProcessListener(ReverseAudioActivity activity,
                                       RadioButton firstRadio,
                                       RadioButton secondRadio,
                                       EditText nameInput) {
        this.activity = activity;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.nameInput = nameInput;
    }

    @Override public void onClick(View v) {
        // dismiss, unlike hide, ends the dialog for good before the next screen opens.
        activity.downloadDialog.dismiss();

        // A selection spanning the whole length (e.g. total 120, start 0, end 120) sends 99999 for
        // both positions instead of the range; the screen keeps its own range.
        int startSeconds = activity.startSeconds, endSeconds = activity.endSeconds;
        // Only the length is compared: total 120 with start 10 and end 130 also counts as the
        // whole file.
        if (activity.totalSeconds == endSeconds - startSeconds) {
            //Full Audio is selected
            startSeconds = 99999;
            endSeconds = 99999;
        }

        // With neither button checked the mode stays IsReverseAndSave, the same as the second; if
        // both are checked, the first wins.
        String mode = "IsReverseAndSave";
        if (firstRadio.isChecked()) {
            mode = "IsReverse";
        } else if (secondRadio.isChecked()) {
            mode = "IsReverseAndSave";
        }

        Bundle bundle = new Bundle();
        bundle.putString("srcFile", activity.audioPath);
        // Every dot is removed, so ".wav" is sent as "wav".
        bundle.putString("formateType", activity.extension.replace(".", ""));
        bundle.putString("mime_type", activity.mimeType);
        bundle.putInt("mStartPosition", startSeconds);
        bundle.putInt("mEndPosition", endSeconds);
        // The name goes as typed, even when empty.
        bundle.putString("nameWithoutExtension", nameInput.getText().toString());
        bundle.putString("Type", "ReverseAudio");
        bundle.putString("ConvertingMode", mode);

        Intent intent = new Intent(activity, ProcessActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
