/*
 * A settings screen with a back button and a rate-us entry. Each rate-us tap builds a new
 * AlertDialog from the review layout and stores it in dialog. Its rating bar, NOT NOW button and
 * OK button are handed to separate listeners that each receive this activity. Those listeners can
 * reach the shared dialog and defaultRating fields through that activity.
 */
package talvario.reverser.voisereverser.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.SettingsDialogDismissListener;
import app.listeners.SettingsFeedbackClickListener;
import app.listeners.SettingsRatingListener;

import talvario.reverser.voisereverser.R;

/**
 * Settings: a rate-us entry that opens the rating dialog, and back.
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * Replaced on every rate-us tap, so it refers to the dialog built most recently.
     */
    public AlertDialog dialog;
    /**
     * Set back to 1 by each rate-us dialog, then overwritten with the bar's value on every rating change.
     */
    public float defaultRating = 1f;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_rate_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultRating = 1f;
                // A null parent is fine here: AlertDialog.setView supplies the container, and the
                // layout's root params are applied there.
                View dialogView = LayoutInflater.from(SettingsActivity.this).inflate(R.layout.layout_review, null);
                ((TextView) dialogView.findViewById(R.id.tv_review)).setText("How was your experience with us?");
                ((RatingBar) dialogView.findViewById(R.id.r_bar_rateus)).setOnRatingBarChangeListener(new SettingsRatingListener(SettingsActivity.this));
                // Every button and rating listener gets this activity instead of the dialog, since
                // dialog is assigned only once create returns.
                dialog = new AlertDialog.Builder(SettingsActivity.this)
                        .setView(dialogView)
                        .setNegativeButton("NOT NOW", new SettingsDialogDismissListener(SettingsActivity.this))
                        .setPositiveButton("OK", new SettingsFeedbackClickListener(SettingsActivity.this))
                        .create();
                // The dialog's view already exists before show, so the listeners attached above
                // are in place on first display.
                dialog.show();
            }
        });
    }
}
