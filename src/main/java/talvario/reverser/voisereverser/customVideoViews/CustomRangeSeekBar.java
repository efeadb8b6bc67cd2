/*
 * A custom View that draws two thumbs and shades the area outside them, turning between a thumb's
 * 0–100 value and its pixel position through span(). On touch down it picks the nearer thumb,
 * clamps it on each move, and tells listeners onSeekStart, then onSeek, then onSeekStop on
 * release. On each size change it re-lays both thumbs from their values, and it calls onCreate
 * once on the first layout. Callers must set listeners before these events to hear them.
 */
package talvario.reverser.voisereverser.customVideoViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar with two thumbs, start (0) and end (1), each holding a value from 0 to 100 and its left
 * edge in pixels. A touch moves the nearer thumb, never past the other, and tells the listeners.
 */
public class CustomRangeSeekBar extends View {

    /**
     * value is the percentage from 0 to 100. position is the thumb's left edge in pixels, derived
     * from value and the current width.
     */
    public static class Thumb {
        public float value;
        public float position;
    }

    public List<Thumb> thumbs = new ArrayList<>();
    /**
     * Starts as null, and every loop that notifies listeners checks for that.
     */
    public List<RangeSeekBarListener> listeners;
    /**
     * Pixels between the left edges of the two thumbs.
     */
    public float rangeWidth;

    private final float thumbWidth;
    private final Paint thumbPaint = new Paint();
    private final Paint shadePaint = new Paint();
    /**
     * Index of the thumb being dragged, or -1 when none is.
     */
    private int activeThumb = -1;

    public CustomRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp converted to pixels. For example, a density of 3 gives 36 px.
        thumbWidth = 12 * getResources().getDisplayMetrics().density;
        thumbPaint.setColor(0xFFFFC107);
        shadePaint.setColor(0x99000000);
        for (int i = 0; i < 2; i++) {
            Thumb thumb = new Thumb();
            // The start thumb begins at 0 and the end thumb at 100, so the first range covers the
            // whole bar.
            thumb.value = i * 100;
            thumbs.add(thumb);
        }
    }

    /**
     * Pixels over which a thumb's left edge moves.
     */
    private float span() {
        // For example, a 1000 px view with a 36 px thumb gives 964. The max returns 0, not a
        // negative span, on a view narrower than a thumb.
        return Math.max(getWidth() - thumbWidth, 0);
    }

    public void setThumbValue(int index, float value) {
        Thumb thumb = thumbs.get(index);
        thumb.value = value;
        // With a span of 964, a value of 50 puts the left edge at 482 px.
        thumb.position = value * span() / 100;
        rangeWidth = thumbs.get(1).position - thumbs.get(0).position;
        invalidate();
    }

    /**
     * Tells the listeners that the thumb at index now holds value.
     */
    public void notifyThumbValue(CustomRangeSeekBar bar, int index, float value) {
        if (listeners != null) {
            for (RangeSeekBarListener listener : listeners) {
                listener.onSeek(bar, index, value);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // position depends on width, so each thumb is re-laid from its stored value. A value set
        // before layout gets its pixel position here.
        for (int i = 0; i < thumbs.size(); i++) {
            setThumbValue(i, thumbs.get(i).value);
            // oldw is 0 only on the first size change, so onCreate reaches the listeners once for
            // each thumb.
            if (oldw == 0 && listeners != null) {
                for (RangeSeekBarListener listener : listeners) {
                    listener.onCreate(this, i, thumbs.get(i).value);
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float start = thumbs.get(0).position;
        // thumbWidth is added so the shading starts at the end thumb's right edge, not over the
        // thumb itself.
        float end = thumbs.get(1).position + thumbWidth;
        canvas.drawRect(0, 0, start, getHeight(), shadePaint);
        canvas.drawRect(end, 0, getWidth(), getHeight(), shadePaint);
        for (Thumb thumb : thumbs) {
            canvas.drawRect(thumb.position, 0, thumb.position + thumbWidth, getHeight(), thumbPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Shifting by half a thumb maps a touch on a thumb's centre to its left edge, which is the
        // coordinate that positions use.
        float x = event.getX() - thumbWidth / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toStart = Math.abs(x - thumbs.get(0).position), toEnd = Math.abs(x - thumbs.get(1).position);
                // Thumbs on the same spot: the side of the touch picks the thumb
                activeThumb = toStart < toEnd || (toStart == toEnd && x <= thumbs.get(0).position) ? 0 : 1;
                if (listeners != null) {
                    for (RangeSeekBarListener listener : listeners) {
                        listener.onSeekStart(this, activeThumb, thumbs.get(activeThumb).value);
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (activeThumb == -1) {
                    return false;
                }
                int index = activeThumb;
                // The start thumb is kept between 0 and the end thumb's edge, and the end thumb
                // between the start's edge and span(), so the thumbs can meet but never cross.
                float low = index == 0 ? 0 : thumbs.get(0).position;
                float high = index == 0 ? thumbs.get(1).position : span();
                float position = Math.max(low, Math.min(high, x));
                // Pixels are turned back into a percentage. For example, 241 px on a span of 964
                // gives 25. A zero span gives 0 instead of dividing by zero.
                setThumbValue(index, span() == 0 ? 0 : position * 100 / span());
                notifyThumbValue(this, index, thumbs.get(index).value);
                // On release, onSeek is sent first with the final value, and then onSeekStop.
                // Clearing activeThumb makes later moves without a new down return false.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    activeThumb = -1;
                    if (listeners != null) {
                        for (RangeSeekBarListener listener : listeners) {
                            listener.onSeekStop(this, index, thumbs.get(index).value);
                        }
                    }
                }
                return true;
            default:
                // Any other action, such as a cancel, drops the drag without notifying the
                // listeners.
                activeThumb = -1;
                return false;
        }
    }
}
