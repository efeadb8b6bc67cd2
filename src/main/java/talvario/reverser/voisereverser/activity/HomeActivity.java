/*
 * Home screen that, when created, reads the shared preferences file named by folderName and shows
 * a rating dialog while no review is recorded and the save counter is at least three. The rating
 * bar and the NOT NOW and OK buttons are handled by separate listener classes that receive this
 * activity and can reach the dialog and its views through the public fields. The dialog is
 * dismissed when the activity is destroyed.
 */
package talvario.reverser.voisereverser.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import app.listeners.HomeFeedbackClickListener;
import app.listeners.HomeRatingListener;
import app.listeners.HomeResetCounterListener;

import talvario.reverser.voisereverser.R;

public class HomeActivity extends AppCompatActivity {

    public AlertDialog dialog;
    public RatingBar rateBar;
    public TextView tv;
    public float defaultRating = 1f;
    public View dialogView;
    /**
     * Default for AddTotal when the key is absent, so a first run counts zero saves.
     */
    public static final int defaultNoVal = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Bound after setContentView so the generated binding can find the views in the inflated
        // layout.
        ButterKnife.bind(this);
        SharedPreferences sp = getSharedPreferences(getResources().getString(R.string.folderName), MODE_PRIVATE);

        // Ask for a rating once at least three saves were counted and no review was given
        if((sp.getString("IsReviewDone","0").equals("0"))
                && (sp.getInt("AddTotal",defaultNoVal) >= 3)){
            // Example: IsReviewDone "0" and AddTotal 3 show the dialog; AddTotal 2, or any
            // IsReviewDone other than "0", skips it. It is rebuilt on every onCreate while both
            // conditions hold.
            AlertDialog.Builder rateDialog = new AlertDialog.Builder(HomeActivity.this);
            dialogView = LayoutInflater.from(HomeActivity.this).inflate(R.layout.layout_review,null);
            tv = dialogView.findViewById(R.id.tv_review);
            tv.setText("How was your experience with us?");
            tv.setPadding(18,0,18,0);
            rateBar = dialogView.findViewById(R.id.r_bar_rateus);
            rateBar.setOnRatingBarChangeListener(new HomeRatingListener(this));
            rateDialog.setView(dialogView);
            rateDialog.setNegativeButton("NOT NOW", new HomeResetCounterListener(this));
            rateDialog.setPositiveButton("OK",new HomeFeedbackClickListener(this));

            // Kept in a field so onDestroy can dismiss it.
            dialog = rateDialog.create();
            dialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The rating dialog's window goes with the activity
        if (dialog != null) dialog.dismiss();
    }
}
