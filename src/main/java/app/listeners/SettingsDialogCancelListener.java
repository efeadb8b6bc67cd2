/*
 * Cancel-button handler for the settings feedback dialog; it keeps nothing from the activity, and
 * its click does nothing beyond AlertDialog's own dismiss.
 */
package app.listeners;

import android.content.DialogInterface;

import talvario.reverser.voisereverser.activity.SettingsActivity;

public class SettingsDialogCancelListener implements DialogInterface.OnClickListener {
    public SettingsDialogCancelListener(final SettingsActivity activity) {
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
    }
}
