/*
 * Click handler that hides the activity's download dialog; hide keeps the dialog alive so it can
 * be shown again.
 */
package app.listeners;

import android.view.View;

import talvario.reverser.voisereverser.activity.ReverseAudioActivity;

public class ReverseAudioHideListener implements View.OnClickListener {

    public final ReverseAudioActivity activity;

    public ReverseAudioHideListener(ReverseAudioActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View arg0) {
        activity.downloadDialog.hide();
    }
}
