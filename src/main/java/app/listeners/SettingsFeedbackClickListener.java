package app.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertController;

import talvario.reverser.voisereverser.activity.SettingsActivity;

/**
 * For ratings of 3 or below, opens a multi-line feedback form with Submit and Cancel; higher
 * ratings do nothing here.
 */
public class SettingsFeedbackClickListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;

    public SettingsFeedbackClickListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (activity.defaultRating <= 3.0) {
            final EditText editText = new EditText(activity);
            editText.setPadding(15, 11, 15, 11);
            // Five lines tall, growing to at most eight.
            editText.setLines(5);
            editText.setMaxLines(8);
            b.b.c.g_2.a_2 builder = new b.b.c.g_2.a_2(activity);
            builder.a.g = "Feedback";
            editText.setHint("What would like to tell us?");
            AlertController.b_2 params = builder.a;
            params.p = editText;

            // Submit sends the typed text by email through SettingsFeedbackSendListener.
            DialogInterface.OnClickListener listener = new SettingsFeedbackSendListener(activity, editText);
            params.h = "Submit";
            params.i = listener;
            DialogInterface.OnClickListener listener2 = new SettingsDialogCancelListener(activity);
            params.j = "Cancel";
            params.k = listener2;
            builder.a().show();
        }
    }
}
