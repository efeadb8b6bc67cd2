package app.listeners;

import app.ffmpeg.ReverseCallback;
import talvario.reverser.voisereverser.activity.ProcessActivity;

/**
 * Only holds the activity and output path; it adds no methods of its own.
 */
public class ProcessActivityCallback implements ReverseCallback {
    public final ProcessActivity activity;
    public final String outputPath;

    public ProcessActivityCallback(ProcessActivity activity, String source) {
        this.activity = activity;
        this.outputPath = source;
    }
}
