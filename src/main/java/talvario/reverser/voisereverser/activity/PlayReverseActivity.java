/*
 * Lets the user compare a source file with its reversed output. Each of the two controls owns a
 * separate MediaPlayer, so both can play at the same time. onCreate builds both controls from the
 * extras, and onDestroy releases both players.
 */
package talvario.reverser.voisereverser.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.PlayPauseClickListener;

import talvario.reverser.voisereverser.R;

/**
 * Plays the source ("srcFile_original") and the reversed result ("srcFile_noiseless"), each with
 * its own control.
 */
public class PlayReverseActivity extends AppCompatActivity {

    public PlayPauseClickListener originalControl;
    public PlayPauseClickListener reversedControl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_reverse);
        Bundle extras = getIntent().getExtras();
        // The controls don't share state: pausing one leaves the other alone, and a path that
        // fails to prepare disables only its own button.
        originalControl = new PlayPauseClickListener(this, extras.getString("srcFile_original"), (ImageView) findViewById(R.id.iv_play_original));
        reversedControl = new PlayPauseClickListener(this, extras.getString("srcFile_noiseless"), (ImageView) findViewById(R.id.iv_play_reverse));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both must be released here because each holds its own player.
        originalControl.release();
        reversedControl.release();
    }
}
