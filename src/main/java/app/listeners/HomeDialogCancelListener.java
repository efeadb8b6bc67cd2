/*
 * Cancel-button handler for the home feedback dialog: it keeps nothing from the activity and its
 * click does nothing, so only AlertDialog's usual dismiss after a button press happens.
 */
package app.listeners;

import android.content.DialogInterface;

import talvario.reverser.voisereverser.activity.HomeActivity;

public class HomeDialogCancelListener implements DialogInterface.OnClickListener {
    public HomeDialogCancelListener(final HomeActivity activity) {
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
