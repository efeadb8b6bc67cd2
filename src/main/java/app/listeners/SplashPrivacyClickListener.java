/*
 * Click handler that hides the splash dialog and opens the privacy policy address held in a string
 * resource.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import talvario.reverser.voisereverser.R;
import talvario.reverser.voisereverser.activity.SplaceScreenActivity;

public class SplashPrivacyClickListener implements View.OnClickListener {

    public final SplaceScreenActivity activity;

    public SplashPrivacyClickListener(SplaceScreenActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View arg0) {
        // hide keeps the dialog alive, so it can be shown again when the user returns.
        activity.dialog.hide();

        // Open the privacy policy page
        String url = activity.getString(R.string.privacy);
        // ACTION_VIEW lets the system choose an app for the parsed address; if none can handle it,
        // startActivity throws ActivityNotFoundException.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        activity.startActivity(i);
    }
}
