package talvario.reverser.voisereverser.activity;

import android.os.Bundle;
import android.widget.TextView;

import talvario.reverser.voisereverser.customVideoViews.CustomRangeSeekBar;
import talvario.reverser.voisereverser.customVideoViews.RangeSeekBarListener;

/**
 * The cutter screen: the reverse audio screen's player, range bar and seek bar. The chosen range,
 * in seconds, is kept in startPosition and endPosition.
 */
public class AudioCutterActivity extends ReverseAudioActivity {

    public String srcFile;
    public String fileName;
    public TextView txtCurrentTime;
    public int duration;
    public int startPosition;
    public int endPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        srcFile = audioPath;
        fileName = nameWithoutExtension;
        txtCurrentTime = videoLengthText;
        // Runs after the range listener of the video screen, which sets the seconds
        timeLineBar.listeners.add(new RangeSeekBarListener() {
            @Override
            public void onSeek(CustomRangeSeekBar customRangeSeekBar, int i, float v) {
                duration = totalSeconds;
                startPosition = startSeconds;
                endPosition = endSeconds;
            }

            @Override
            public void onCreate(CustomRangeSeekBar customRangeSeekBar, int i, float v) {
            }

            @Override
            public void onSeekStart(CustomRangeSeekBar customRangeSeekBar, int i, float v) {
            }

            @Override
            public void onSeekStop(CustomRangeSeekBar customRangeSeekBar, int i, float v) {
            }
        });
    }
}
