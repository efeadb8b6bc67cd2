/*
 * Click handler that hides the activity's download dialog; hide keeps the dialog alive so it can
 * be shown again.
 */
package app.listeners;

import android.view.View;

import talvario.reverser.voisereverser.activity.ReverseVideoActivity;

public class ReverseVideoHideListener implements View.OnClickListener {

    public final ReverseVideoActivity activity;

    public ReverseVideoHideListener(ReverseVideoActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View arg0) {
        activity.downloadDialog.hide();
    }
}
