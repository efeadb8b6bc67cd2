/*
 * Dialog button handler for the settings screen that keeps nothing from the activity; its click
 * does nothing, leaving only AlertDialog's own dismiss.
 */
package app.listeners;

import android.content.DialogInterface;

import talvario.reverser.voisereverser.activity.SettingsActivity;

public class SettingsDialogDismissListener implements DialogInterface.OnClickListener {
    public SettingsDialogDismissListener(final SettingsActivity activity) {
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
    }
}
