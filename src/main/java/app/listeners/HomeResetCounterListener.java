/*
 * Dialog button handler on the home screen that clears a stored counter when clicked.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import talvario.reverser.voisereverser.R;
import talvario.reverser.voisereverser.activity.HomeActivity;

/**
 * Resets AddTotal in the preferences file named by R.string.folderName.
 */
public class HomeResetCounterListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public HomeResetCounterListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getResources().getString(R.string.folderName), Context.MODE_PRIVATE).edit();
        // The counter goes to zero whatever its value was. apply writes to disk asynchronously,
        // but a later getInt of AddTotal in this process sees 0 at once.
        editor.putInt("AddTotal", 0);
        editor.apply();
    }
}
