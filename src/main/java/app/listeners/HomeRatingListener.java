/*
 * Reacts to each change of the home rating bar. It records the rating for the feedback button, and
 * for four stars or more it marks the review done and sends the user to the app's store page.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.RatingBar;

import talvario.reverser.voisereverser.R;
import talvario.reverser.voisereverser.activity.HomeActivity;

public class HomeRatingListener implements RatingBar.OnRatingBarChangeListener {
    public final HomeActivity activity;

    public HomeRatingListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(final RatingBar ratingBar, float rating, final boolean fromUser) {
        // Stored on every change, low ones included, so HomeFeedbackClickListener can read it
        // later.
        activity.defaultRating = rating;
        if (rating >= 4.0) {
            SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getResources().getString(R.string.folderName), Context.MODE_PRIVATE).edit();
            editor.putString("IsReviewDone", "1");
            editor.apply();

            // The rating dialog is cancelled before the store page opens, so it is not still
            // showing when the user returns.
            activity.dialog.cancel();
            final Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName()));
            activity.startActivity(intent);
        }
    }
}
