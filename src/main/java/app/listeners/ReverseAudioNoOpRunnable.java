package app.listeners;

/**
 * Shared instance whose run does nothing, for places needing a Runnable.
 */
public final class ReverseAudioNoOpRunnable implements Runnable {

    public static final ReverseAudioNoOpRunnable INSTANCE = new ReverseAudioNoOpRunnable();

    @Override
    public final void run() {

    }
}
