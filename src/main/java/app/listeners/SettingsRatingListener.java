/*
 * Records each settings rating change. For four stars or more it closes the rating dialog and
 * opens the app's store page; unlike HomeRatingListener, it writes no preference.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

import talvario.reverser.voisereverser.activity.SettingsActivity;

public class SettingsRatingListener implements RatingBar.OnRatingBarChangeListener {
    public final SettingsActivity activity;

    public SettingsRatingListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(final RatingBar ratingBar, float rating, final boolean fromUser) {
        // Saved on every change so SettingsFeedbackClickListener can check it.
        activity.defaultRating = rating;
        if (rating >= 4.0) {
            activity.dialog.cancel();
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName()));
            activity.startActivity(intent);
        }
    }
}
