/*
 * Hides the activity's download dialog when the attached view is clicked. It uses hide, which
 * keeps the dialog object, where the save listener uses dismiss.
 */
package app.listeners;

import android.view.View;

import talvario.reverser.voisereverser.activity.AudioCutterActivity;

public class AudioCutterHideClickListener implements View.OnClickListener {
    public final AudioCutterActivity activity;

    public AudioCutterHideClickListener(final AudioCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.downloadDialog.hide();
    }
}
