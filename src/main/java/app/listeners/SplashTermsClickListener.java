/*
 * Closes the splash dialog and opens the terms address from R.string.term in whatever app handles
 * ACTION_VIEW for it.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import talvario.reverser.voisereverser.R;
import talvario.reverser.voisereverser.activity.SplaceScreenActivity;

public class SplashTermsClickListener implements View.OnClickListener {
    public final SplaceScreenActivity activity;

    public SplashTermsClickListener(final SplaceScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.hide();
        // The string is parsed as a URI as it stands, with no check of its scheme.
        final String term = activity.getString(R.string.term);
        final Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(term));
        activity.startActivity(intent);
    }
}
