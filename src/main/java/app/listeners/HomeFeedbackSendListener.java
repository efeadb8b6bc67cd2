/*
 * Submits home-screen feedback by marking the review as done in preferences and handing the typed
 * text to an email app the user picks. The preference write comes first, so the flag is set even
 * if the user backs out of the chooser.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import talvario.reverser.voisereverser.R;
import talvario.reverser.voisereverser.activity.HomeActivity;

public class HomeFeedbackSendListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;
    public final EditText feedbackEditText;

    public HomeFeedbackSendListener(final HomeActivity activity, final EditText feedbackEditText) {
        this.activity = activity;
        this.feedbackEditText = feedbackEditText;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getResources().getString(R.string.folderName), Context.MODE_PRIVATE).edit();
        // This is the same IsReviewDone key and value that HomeRatingListener writes for high
        // ratings. apply stores it in the background without blocking the click.
        editor.putString("IsReviewDone", "1");
        editor.apply();

        final String feedback = feedbackEditText.getText().toString();
        final Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle email; the recipient
        // comes from R.string.email.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getString(R.string.email)});
        intent.putExtra(Intent.EXTRA_SUBJECT, "feedback from app");
        intent.putExtra(Intent.EXTRA_TEXT, feedback);
        activity.startActivity(Intent.createChooser(intent, "Choose email client"));
    }
}
