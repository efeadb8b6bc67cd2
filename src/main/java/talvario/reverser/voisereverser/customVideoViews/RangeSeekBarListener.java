package talvario.reverser.voisereverser.customVideoViews;

/**
 * Told of a range bar's thumb: index 0 is the start, 1 the end; value runs from 0 to 100.
 */
public interface RangeSeekBarListener {
    void onCreate(CustomRangeSeekBar customRangeSeekBar, int index, float value);

    void onSeek(CustomRangeSeekBar customRangeSeekBar, int index, float value);

    void onSeekStart(CustomRangeSeekBar customRangeSeekBar, int index, float value);

    void onSeekStop(CustomRangeSeekBar customRangeSeekBar, int index, float value);
}
