/*
 * A shared Runnable, reached through the single INSTANCE field, whose run does nothing.
 */
package app.listeners;

public final class AudioCutterNoOpRunnable implements Runnable {

    public static final AudioCutterNoOpRunnable INSTANCE = new AudioCutterNoOpRunnable();

    @Override
    public final void run() {

    }
}
