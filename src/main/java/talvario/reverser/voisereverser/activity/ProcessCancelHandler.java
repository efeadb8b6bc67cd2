package talvario.reverser.voisereverser.activity;

import android.util.Log;

/**
 * Told when the user cancels a running process from the processing screen.
 */
public class ProcessCancelHandler {

    public static void onProcessCancelled() {
        Log.i("mobile-ffmpeg", "Process cancelled by the user.");
    }
}
