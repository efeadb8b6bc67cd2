/*
 * Opens a free-text feedback dialog when the home rating dialog's button is pressed, but only for
 * low ratings. The rating comes from activity.defaultRating, which HomeRatingListener sets on each
 * change. Submit hands the text box to HomeFeedbackSendListener, and Cancel does nothing beyond
 * closing the dialog.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import talvario.reverser.voisereverser.activity.HomeActivity;

public class HomeFeedbackClickListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public HomeFeedbackClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Ratings of 3.0 and below get the dialog; at 4.0 and above HomeRatingListener has already
        // sent the user to the store page.
        if (activity.defaultRating <= 3.0) {
            final EditText editText = new EditText(activity);
            editText.setPadding(15, 11, 15, 11);
            editText.setLines(5);
            editText.setMaxLines(8);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("Feedback");
            editText.setHint("What would like to tell us?");
            builder.setView(editText);

            builder.setPositiveButton("Submit", new HomeFeedbackSendListener(activity, editText));
            builder.setNegativeButton("Cancel", new HomeDialogCancelListener(activity));
            builder.create().show();
        }
    }
}
