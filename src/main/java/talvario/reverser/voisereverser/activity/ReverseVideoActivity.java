/*
 * Shows a chosen video with a two-thumb timeline and a playback seek bar, so the user can pick a
 * range of whole seconds and play only that range. onCreate reads the path and name from the
 * intent extras and loads the video once the timeline view is attached. When the player is
 * prepared, it calls initTrimRange to set the starting range. Thumb drags update startSeconds,
 * endSeconds and selectedSeconds, which the seek bar, onCompletion and progressRunnable all read.
 * progressRunnable polls the player on the main handler every 100 ms and stops at the range end.
 */
package talvario.reverser.voisereverser.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Locale;

import talvario.reverser.voisereverser.R;
import talvario.reverser.voisereverser.customVideoViews.CustomRangeSeekBar;
import talvario.reverser.voisereverser.customVideoViews.RangeSeekBarListener;
import talvario.reverser.voisereverser.customVideoViews.TileView;

public class ReverseVideoActivity extends AppCompatActivity {
    
    public SeekBar seekBar;
    public TextView videoLengthText;
    @BindView(R.id.txtVideoTrimSeconds)
    public TextView txtVideoTrimSeconds;
    @BindView(R.id.imgPlay)
    public ImageView imgPlay;

    /**
     * A main-looper handler, so progressRunnable runs on the UI thread and may touch views.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public TileView timeLineView;
    public CustomRangeSeekBar timeLineBar;
    public VideoView videoView;

    /**
     * The video length in whole seconds, truncated from the player's duration.
     */
    public int totalSeconds = zero;
    /**
     * The length of the chosen range in seconds; the seek bar's max is this value times 1000.
     */
    public int selectedSeconds = zero;
    public int startSeconds = zero, endSeconds = zero;


    public static final int zero = 0;

    /**
     * The longest range preselected when the video opens, and also the threshold checked in
     * initTrimRange.
     */
    public int maxTrimSeconds = 30;

    public String videoPath;
    public String extension;
    public String mimeType;
    public String nameWithoutExtension;
    /**
     * Set by the binder's download click each time the sheet is opened.
     */
    public BottomSheetDialog downloadDialog;

    public final void initTrimRange() {
        // getDuration is in milliseconds, so 45 900 becomes 45; this is why the method is only
        // called from onPrepared.
        totalSeconds = videoView.getDuration() / 1000;


        // Long videos get a preselected 0–30 s range, so for a 45 s video the second thumb goes to
        // 30*100/45 ≈ 66.7 percent. This branch also keeps the divisor totalSeconds at 30 or more,
        // so it is never zero here.
        if (totalSeconds >= maxTrimSeconds) {
            startSeconds = zero;
            endSeconds = maxTrimSeconds;
            timeLineBar.setThumbValue(0, (zero * 100) / totalSeconds);
            timeLineBar.setThumbValue(1, (endSeconds * 100f) / totalSeconds);

        } else {

            // Shorter videos keep their full length and leave the thumb positions unchanged.
            startSeconds = zero;
            endSeconds = totalSeconds;

        }


        selectedSeconds = totalSeconds;

        // Width between the two thumbs, then report both thumb values to the listeners
        timeLineBar.rangeWidth = timeLineBar.thumbs.get(1).position - timeLineBar.thumbs.get(0).position;
        timeLineBar.notifyThumbValue(timeLineBar, 0, timeLineBar.thumbs.get(0).value);
        timeLineBar.notifyThumbValue(timeLineBar, 1, timeLineBar.thumbs.get(1).value);

        // As long as the range that the listeners above set, which is under 30 s for a shorter video
        seekBar.setMax(selectedSeconds * 1000);


        // Shows the first frame of the range.
        videoView.seekTo(startSeconds * 1000);

        // Splits whole seconds into minutes and seconds, so 75 gives 1 and 15, shown as 01:15.
        int startSec = startSeconds % 60;
        int startMin = startSeconds / 60;


        int endSec = endSeconds % 60;
        int endMin = endSeconds / 60;


        txtVideoTrimSeconds.setText(String.format(Locale.US, "%02d:%02d - %02d:%02d", startMin, startSec, endMin, endSec));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reverse_video);
        // Binding to the decor view after setContentView lets ButterKnife's generated
        // ReverseVideoActivity_ViewBinding find the layout's views and attach the click actions.
        ButterKnife.bind(this, getWindow().getDecorView());

        seekBar = findViewById(R.id.seekBarVideo);
        videoLengthText = findViewById(R.id.txtVideoLength);
        timeLineView = findViewById(R.id.timeLineView);
        timeLineBar = findViewById(R.id.timeLineBar);
        videoView = findViewById(R.id.videoView);
        // All four strings come only from the extras; without them they stay null.
        if (getIntent().getExtras() != null) {
            videoPath = getIntent().getExtras().getString("VideoPath");
            extension = getIntent().getExtras().getString("extension");
            mimeType = getIntent().getExtras().getString("mimeType");
            nameWithoutExtension = getIntent().getExtras().getString("nameWithoutExtension");
        }

        // Loading is posted to the timeline view's queue, so it runs after onCreate returns and
        // once the view is attached.
        timeLineView.post(new Runnable() {
            @Override
            public void run() {
                timeLineView.setVideo(Uri.parse(videoPath));
                videoView.setVideoURI(Uri.parse(videoPath));

            }
        });

        // The duration is only known once the player is prepared, so the range is set up here.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                initTrimRange();
            }
        });

        // When playback reaches the file's end, this stops the poll loop, rewinds to the range
        // start and resets the icon.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                handler.removeCallbacks(progressRunnable);
                seekBar.setProgress(0);
                videoView.seekTo(startSeconds * 1000);
                videoView.pause();
                imgPlay.setBackgroundResource(R.drawable.round_play_arrow_white_48dp);
            }
        });

        RangeSeekBarListener rangeListener = new RangeSeekBarListener() {
            @Override
            public void onSeek(CustomRangeSeekBar customRangeSeekBar, int i, float v) {

                // i is the thumb index (0 for start, 1 for end) and v is its value in percent of
                // the length; for example, v of 66.7 on a 45 s video gives round(30.0) = 30 s.
                switch (i) {
                    case 0:
                        startSeconds = Math.round(v * totalSeconds / 100);
                        videoView.seekTo(startSeconds * 1000);
                        break;
                    case 1:
                        endSeconds = Math.round(v * totalSeconds / 100);
                        break;
                }

                // Any thumb move resets the seek bar to the new range, so a range of 10 to 30 s
                // gives a max of 20 000 and playback restarts from 10 s.
                selectedSeconds = endSeconds - startSeconds;

                seekBar.setMax(selectedSeconds * 1000);
                seekBar.setProgress(0);
                videoView.seekTo(startSeconds * 1000);


                int startSec = startSeconds % 60;
                int startMin = startSeconds / 60;


                int endSec = endSeconds % 60;
                int endMin = endSeconds / 60;


                txtVideoTrimSeconds.setText(String.format(Locale.US, "%02d:%02d - %02d:%02d", startMin, startSec, endMin, endSec));
            }

            @Override
            public void onSeekStop(CustomRangeSeekBar customRangeSeekBar, int i, float v) {

            }

            @Override
            public void onSeekStart(CustomRangeSeekBar customRangeSeekBar, int i, float v) {
                // Dragging a thumb first stops playback and polling, so the runnable never
                // measures against a range that is changing.
                if (null != videoView) {
                    handler.removeCallbacks(progressRunnable);
                    seekBar.setProgress(0);
                    videoView.seekTo(startSeconds * 1000);
                    videoView.pause();
                    imgPlay.setBackgroundResource(R.drawable.round_play_arrow_white_48dp);
                }
            }

            @Override
            public void onCreate(CustomRangeSeekBar customRangeSeekBar, int i, float v) {
            }
        };
        // The bar's listener list may not exist yet, so it is created before adding.
        if (timeLineBar.listeners == null) {
            timeLineBar.listeners = new ArrayList<>();
        }
        timeLineBar.listeners.add(rangeListener);


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the seek bar stops polling and pauses at the range start; the max is
                // refreshed from selectedSeconds in case the range changed.
                if (null != videoView) {
                    handler.removeCallbacks(progressRunnable);
                    seekBar.setMax(selectedSeconds * 1000);
                    seekBar.setProgress(0);
                    videoView.seekTo(startSeconds * 1000);
                    videoView.pause();
                    imgPlay.setBackgroundResource(R.drawable.ic_white_play);
                }


            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                handler.removeCallbacks(progressRunnable);
                // Progress is in milliseconds into the range, so it is offset by the range start:
                // a start of 10 s and progress of 2 500 seeks to 12 500 ms. Polling is not
                // restarted here.
                videoView.seekTo((startSeconds * 1000) + (seekBar.getProgress()));
            }
        });
    }

    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Once the elapsed time reaches the range length, this shows the final time, rewinds
            // to the range start, pauses and resets. It does not repost itself in this branch,
            // which ends the loop.
            if (seekBar.getProgress() >= seekBar.getMax()) {
                seekBar.setProgress(videoView.getCurrentPosition() - (startSeconds * 1000));
                videoLengthText.setText(formatTime(seekBar.getProgress()));
                videoView.seekTo(startSeconds * 1000);

                videoView.pause();
                seekBar.setProgress(0);
                videoLengthText.setText("00:00");
                imgPlay.setBackgroundResource(R.drawable.ic_white_play);
            } else {
                // Elapsed time is the player position minus the range start, so 17 300 ms with a
                // 10 s start shows 7 300, formatted as 00:07; the runnable then reposts itself 100
                // ms later.
                seekBar.setProgress(videoView.getCurrentPosition() - (startSeconds * 1000));
                videoLengthText.setText(formatTime(seekBar.getProgress()));
                handler.postDelayed(this, 100);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playing reposts progressRunnable every 100 ms; it goes with the screen
        handler.removeCallbacks(progressRunnable);
    }

    /**
     * Formats milliseconds as mm:ss, adding an unpadded hour part only when hours exist: 65 000
     * gives 01:05 and 3 725 000 gives 1:02:05.
     */
    public String formatTime(long millis) {
        int hours = (int) (millis / (1000 * 60 * 60));
        // The cast applies to the remainder, which is under one hour and fits an int, before
        // dividing into minutes.
        int minutes = (int) (millis % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) (millis % (1000 * 60 * 60) % (1000 * 60) / 1000);
        String hoursPart = "";
        String s = "";

        if (hours > 0) {
            hoursPart = hours + ":";
        }

        if (seconds < 10) {
            s += "0";
        }
        s += seconds;

        if (minutes < 10) s = hoursPart + "0" + minutes + ":" + s;
        else s = hoursPart + minutes + ":" + s;
        return s;
    }
}
