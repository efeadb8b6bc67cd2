/*
 * The first screen: it shows the splash layout and, on top of it, a privacy dialog with links for
 * privacy, terms and close, each handled by a listener that receives this activity. Start opens
 * HomeActivity and finishes this activity.
 */
package talvario.reverser.voisereverser.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.SplashHideClickListener;
import app.listeners.SplashPrivacyClickListener;
import app.listeners.SplashTermsClickListener;

import talvario.reverser.voisereverser.R;

/**
 * The start screen: shows the privacy and terms dialog over the splash; start goes on to home.
 */
public class SplaceScreenActivity extends AppCompatActivity {

    public Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splace_screen);
        findViewById(R.id.tv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() takes the splash off the back stack, so pressing back from home doesn't
                // return here.
                startActivity(new Intent(SplaceScreenActivity.this, HomeActivity.class));
                finish();
            }
        });

        // The dialog is built and shown on every onCreate, so it appears again whenever this
        // activity is recreated.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_privacy);
        dialog.findViewById(R.id.tv_privacy).setOnClickListener(new SplashPrivacyClickListener(this));
        dialog.findViewById(R.id.tv_term).setOnClickListener(new SplashTermsClickListener(this));
        dialog.findViewById(R.id.iv_close).setOnClickListener(new SplashHideClickListener(this));
        dialog.show();
    }
}
