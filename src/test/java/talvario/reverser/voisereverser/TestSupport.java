/*
 * Base class for the Robolectric tests. Before each test it turns ButterKnife's click debounce
 * back on. It offers helpers that run the main looper, wait for the next started activity, answer
 * Dexter's permission activity and fetch the latest dialog. Other helpers run the machine's ffmpeg
 * to make media and to decode it to 8 kHz mono 16-bit samples, and rms measures loudness over a
 * range of those samples. FakeMediaStore serves rows from two static lists that tests fill,
 * picking the list by whether the uri path has an "audio" segment.
 */
package talvario.reverser.voisereverser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import butterknife.internal.DebouncingOnClickListener;

import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.runner.RunWith;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Shared steps of the tests: following the app from screen to screen, media made with ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

    /**
     * ButterKnife takes clicks again once the main looper runs its re-enabling message; a test that
     * ends before that would leave the next test's clicks ignored.
     */
    @Before
    public void enableClicks() throws Exception {
        // The flag is static, so it is set through reflection with a null instance.
        // getDeclaredField throws NoSuchFieldException if ButterKnife has no field by that name.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Runs the messages due on the main looper, where Robolectric holds the UI work that clicks
     * and lifecycle calls queue.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until `from` starts an activity, which is returned. */
    public static Intent waitForStart(Activity from) throws InterruptedException {
        // 1500 tries with a 20 ms sleep allow about 30 seconds (1500 × 20 ms, plus idling time)
        // for work on other threads to post the start back. Each try idles first so that posted
        // messages run.
        for (int i = 0; i < 1500; i++) {
            idle();
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // seen only once.
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) return intent;
            Thread.sleep(20);
        }
        throw new AssertionError("no activity started by " + from);
    }

    /** The activity that `from` started, checked to be `cls`, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) throws InterruptedException {
        Intent intent = waitForStart(from);
        // Fails when `from` started some activity other than cls. The same intent is handed to the
        // new activity, so it sees the same extras.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Answers the permission request that Dexter started from `from` (through its own activity, unless
     * the permission was held already) and returns the activity that `from` started next, or null.
     */
    public static Intent answerDexter(Activity from, boolean grant) throws InterruptedException {
        // When the permission is held already, Dexter starts no activity of its own, and this
        // intent is the app's next screen, returned as it is.
        Intent intent = waitForStart(from);
        if (!intent.getComponent().getClassName().equals(DexterActivity.class.getName())) return intent;
        // setup() takes DexterActivity through create and resume, which is where it makes the
        // permission request that Robolectric records.
        ActivityController<DexterActivity> controller = Robolectric.buildActivity(DexterActivity.class, intent).setup();
        DexterActivity dexter = controller.get();
        // Only denial is answered here: every requested permission is reported PERMISSION_DENIED,
        // under the request code Dexter used, in the same order.
        if (!grant) {
            ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
            int[] results = new int[request.requestedPermissions.length];
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        // Lets Dexter's callbacks reach the app before the activity is destroyed and the next
        // start is read.
        idle();
        controller.destroy();
        Intent next = shadowOf(from).getNextStartedActivity();
        // Robolectric records the system's permission request among the started activities
        return next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())
                ? shadowOf(from).getNextStartedActivity() : next;
    }

    /**
     * Idles first so that a dialog shown by queued messages exists, then fails if no dialog has
     * been shown at all.
     */
    public static Dialog latestDialog() {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /** Runs Debian's ffmpeg to make a media file. */
    public static File ffmpeg(File out, String... args) throws Exception {
        // -y overwrites out, -nostdin keeps ffmpeg off the test's input, and -loglevel error keeps
        // only errors. The caller's args come before the output path, which ffmpeg takes last.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y", "-loglevel", "error"));
        command.addAll(Arrays.asList(args));
        command.add(out.getPath());
        // inheritIO sends ffmpeg's messages to the test's console, and any non-zero exit fails the
        // test.
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
        return out;
    }

    /** A file's audio decoded as mono 8 kHz samples. */
    public static short[] samples(File file) throws Exception {
        // "-" writes raw signed 16-bit little-endian samples, mono at 8000 Hz, to standard output.
        Process process = new ProcessBuilder("ffmpeg", "-nostdin", "-loglevel", "error", "-i", file.getPath(),
                "-f", "s16le", "-ac", "1", "-ar", "8000", "-").start();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The output is read fully before waitFor, so ffmpeg never blocks on a full pipe.
        try (InputStream in = process.getInputStream()) {
            in.transferTo(bytes);
        }
        process.waitFor();
        // Two bytes make one sample, e.g. 16000 bytes give 8000 samples, which is one second. An
        // odd trailing byte is dropped.
        short[] samples = new short[bytes.size() / 2];
        ByteBuffer.wrap(bytes.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        return samples;
    }

    /**
     * Root mean square of samples[from..to). Squares are summed as doubles, so the sum can't
     * overflow int. E.g. samples 3 and -4 give sqrt((9+16)/2) ≈ 3.54. from equal to to gives 0/0,
     * so NaN.
     */
    public static double rms(short[] samples, int from, int to) {
        double sum = 0;
        for (int i = from; i < to; i++) sum += (double) samples[i] * samples[i];
        return Math.sqrt(sum / (to - from));
    }

    /** The device's MediaStore for the tests: rows of {_id, path, display name, title, mime type, duration, artist}. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Static, so tests fill the lists before the app queries. Rows persist across tests in the
         * same JVM unless a test clears them.
         */
        public static final List<Object[]> audio = new ArrayList<>();
        public static final List<Object[]> video = new ArrayList<>();
        private static final List<String> COLUMNS = Arrays.asList("_id", "_data", "_display_name", "title", "mime_type", "duration", "artist");

        /**
         * Any uri with an "audio" path segment gets the audio list, and every other uri gets
         * video.
         */
        private static List<Object[]> rows(Uri uri) {
            return uri.getPathSegments().contains("audio") ? audio : video;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the projected columns come back, in the projection's order. Selection, args and
            // sortOrder are not used, so every row is returned in list order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows(uri)) {
                Object[] values = new Object[projection.length];
                // E.g. the projection {title, _id} copies row[3] and then row[0]. A column outside
                // COLUMNS gives index -1 and an ArrayIndexOutOfBoundsException, and a null
                // projection throws NullPointerException.
                for (int i = 0; i < projection.length; i++) values[i] = row[COLUMNS.indexOf(projection[i])];
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            // The id is the number at the end of the uri, matched against each row's _id.
            long id = ContentUris.parseId(uri);
            for (Object[] row : rows(uri)) {
                if (((Number) row[0]).longValue() == id) {
                    try {
                        // Opens the file at the row's _data path read only. A failure to open is
                        // rethrown wrapped in IllegalStateException.
                        return ParcelFileDescriptor.open(new File((String) row[1]), ParcelFileDescriptor.MODE_READ_ONLY);
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            // No row with that id gives null.
            return null;
        }

        /**
         * Returning true reports that the provider loaded. The writing methods below change
         * nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
