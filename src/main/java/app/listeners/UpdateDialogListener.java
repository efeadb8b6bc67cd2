/*
 * Update button of the new-version dialog built by VersionCheckCallback; it opens this app's store
 * page through the callback's activity.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.text.StringUtils;

public class UpdateDialogListener implements DialogInterface.OnClickListener {
    public final VersionCheckCallback parent;

    public UpdateDialogListener(final VersionCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = StringUtils.newBuilder("market://details?id=").
                append(parent.activity.getPackageName()).toString();
        final Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(url));
        parent.activity.startActivity(intent);
    }
}
