package app.listeners;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import talvario.reverser.voisereverser.R;

/**
 * Plays the file at path on a click and pauses it on the next, swapping the button's icon. The
 * player is null when the file can't be prepared; the button then does nothing.
 */
public class PlayPauseClickListener implements View.OnClickListener {
    public final MediaPlayer player;
    public final ImageView button;

    public PlayPauseClickListener(Context context, String path, ImageView button) {
        this.player = MediaPlayer.create(context, Uri.parse(path));
        this.button = button;
        button.setBackgroundResource(R.drawable.play_round);
        button.setOnClickListener(this);
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    PlayPauseClickListener.this.button.setBackgroundResource(R.drawable.play_round);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (player == null) return;
        if (player.isPlaying()) {
            player.pause();
            button.setBackgroundResource(R.drawable.play_round);
        } else {
            player.start();
            button.setBackgroundResource(R.drawable.paush_round);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
        }
    }
}
