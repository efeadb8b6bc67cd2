package talvario.reverser.voisereverser.customVideoViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A timeline of square tiles along the view's width, each a frame taken at an even step through
 * the video. A frame that can't be had leaves its tile blank.
 */
public class TileView extends View {

    private final List<Bitmap> frames = new ArrayList<>();

    public TileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideo(Uri uri) {
        frames.clear();
        int tileSize = getHeight();
        if (tileSize > 0) {
            int count = (getWidth() + tileSize - 1) / tileSize;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(getContext(), uri);
                long durationUs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
                for (int i = 0; i < count; i++) {
                    Bitmap frame = retriever.getFrameAtTime(durationUs * i / count, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    frames.add(frame == null ? null : Bitmap.createScaledBitmap(frame, tileSize, tileSize, false));
                }
            } catch (RuntimeException e) {
                // No duration or no source: the remaining tiles stay blank
            } finally {
                try {
                    retriever.release();
                } catch (IOException ignored) {
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < frames.size(); i++) {
            if (frames.get(i) != null) {
                canvas.drawBitmap(frames.get(i), i * getHeight(), 0, null);
            }
        }
    }
}
