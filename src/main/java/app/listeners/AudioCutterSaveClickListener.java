/*
 * Turns the cutter screen's current selection into extras for ProcessActivity when the save button
 * is clicked. It first dismisses the download dialog. It then reads the source file, extension,
 * MIME type and start and end positions from the activity's public fields, and the output name
 * from the dialog's text field. It launches ProcessActivity with these, tagged as an AudioCutter
 * job.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import talvario.reverser.voisereverser.activity.AudioCutterActivity;
import talvario.reverser.voisereverser.activity.ProcessActivity;

public class AudioCutterSaveClickListener implements View.OnClickListener {
    public final EditText nameEditText;
    public final AudioCutterActivity activity;

    public AudioCutterSaveClickListener(final AudioCutterActivity activity,
                                        final EditText nameEditText) {
        this.activity = activity;
        this.nameEditText = nameEditText;
    }

    @Override
    public void onClick(final View v) {
        activity.downloadDialog.dismiss();

        // A selection that spans the whole duration is sent as 99999 for both positions. For
        // example, duration 5000 with start 0 and end 5000 matches, while start 100 and end 5000
        // (4900) keeps the real values.
        if (activity.duration == (activity.endPosition - activity.startPosition)) {
            activity.startPosition = 99999;
            activity.endPosition = 99999;
        }

        final Bundle bundle = new Bundle();
        bundle.putString("srcFile", activity.srcFile);
        // Every dot is removed from the extension, so ".mp3" is sent as "mp3".
        bundle.putString("formateType", activity.extension.replace(".", ""));
        bundle.putString("mime_type", activity.mimeType);
        bundle.putInt("mStartPosition", activity.startPosition);
        bundle.putInt("mEndPosition", activity.endPosition);
        // The name is sent exactly as typed, empty text included, with no trimming or check.
        bundle.putString("nameWithoutExtension", nameEditText.getText().toString());
        // Type is fixed to "AudioCutter" here; PlayAudioClickListener sets its own value,
        // "SelectAudio", in the same extra.
        bundle.putString("Type", "AudioCutter");
        final Intent intent = new Intent(activity, ProcessActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
