/*
 * Shows one audio file with a title, a subtitle, a play/pause control and a back button. onCreate
 * reads the three extras and builds a PlayPauseClickListener over the play icon. onDestroy
 * releases that listener's player so it isn't held after the screen closes.
 */
package talvario.reverser.voisereverser.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.PlayPauseClickListener;

import talvario.reverser.voisereverser.R;

/**
 * Plays the audio at the "AudioPath" extra, under its "title" and "title_sub".
 */
public class PlayAudioActivity extends AppCompatActivity {

    public PlayPauseClickListener playControl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_audio);
        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.tv_title)).setText(extras.getString("title"));
        ((TextView) findViewById(R.id.tv_title_sub)).setText(extras.getString("title_sub"));
        // The listener wires itself to the button. A path that can't be prepared leaves the button
        // doing nothing rather than failing here.
        playControl = new PlayPauseClickListener(this, extras.getString("AudioPath"), (ImageView) findViewById(R.id.iv_play));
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
        // Frees the MediaPlayer; release itself skips a null player.
        playControl.release();
    }
}
