package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import talvario.reverser.voisereverser.R;
import talvario.reverser.voisereverser.activity.HomeActivity;

/**
 * Resets AddTotal in the preferences file named by R.string.folderName; mode 0 is MODE_PRIVATE.
 */
public class HomeResetCounterListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public HomeResetCounterListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getResources().getString(R.string.folderName), 0).edit();
        editor.putInt("AddTotal", 0);
        editor.apply();
    }
}
