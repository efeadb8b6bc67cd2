package app.ffmpeg;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Source of FFmpeg execution ids; the first id handed out is 1, as 0 means every execution.
 */
public class c_2 {
    public static final AtomicLong a = new AtomicLong(0);
}
