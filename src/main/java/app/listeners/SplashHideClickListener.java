/*
 * Hides the splash screen's dialog on click, without dismissing it or starting anything else.
 */
package app.listeners;

import android.view.View;

import talvario.reverser.voisereverser.activity.SplaceScreenActivity;

public class SplashHideClickListener implements View.OnClickListener {
    public final SplaceScreenActivity activity;

    public SplashHideClickListener(final SplaceScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.hide();
    }
}
