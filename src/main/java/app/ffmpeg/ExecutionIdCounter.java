package app.ffmpeg;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Source of FFmpeg execution ids; the first id handed out is 1, as 0 means every execution.
 */
public class ExecutionIdCounter {
    public static final AtomicLong lastId = new AtomicLong(0);
}
