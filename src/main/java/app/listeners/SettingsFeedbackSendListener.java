/*
 * Sends settings-screen feedback as an email through a chooser, with the address from
 * R.string.email and the typed text as the body. Unlike the home version, it writes no
 * IsReviewDone flag to preferences.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import talvario.reverser.voisereverser.R;
import talvario.reverser.voisereverser.activity.SettingsActivity;

public class SettingsFeedbackSendListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;
    public final EditText feedbackEditText;

    public SettingsFeedbackSendListener(final SettingsActivity activity, final EditText feedbackEditText) {
        this.activity = activity;
        this.feedbackEditText = feedbackEditText;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Read at click time, so whatever was typed, even nothing, becomes the body.
        final String feedback = feedbackEditText.getText().toString();
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getString(R.string.email)});
        intent.putExtra(Intent.EXTRA_SUBJECT, "feedback from app");
        intent.putExtra(Intent.EXTRA_TEXT, feedback);
        activity.startActivity(Intent.createChooser(intent, "Choose email client"));
    }
}
