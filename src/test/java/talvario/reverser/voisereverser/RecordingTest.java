/*
 * Drives RecordingVoiceActivity under Robolectric through three paths: a granted microphone
 * permission, where tapping record starts the MediaRecorder and tapping stop moves on to
 * MyCreationActivity; a denied permission, where nothing is recorded; and pausing then pressing
 * back. Each test builds a fresh activity through recorder(). Each relies on TestSupport to run
 * the main looper and to answer Dexter's permission request.
 */
package talvario.reverser.voisereverser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import talvario.reverser.voisereverser.activity.MyCreationActivity;
import talvario.reverser.voisereverser.activity.RecordingVoiceActivity;

/** Recording a voice, the microphone being Robolectric's MediaRecorder stand-in. */
public class RecordingTest extends TestSupport {

    /**
     * Each call creates, starts and resumes a new activity, so tests share no screen state.
     */
    private RecordingVoiceActivity recorder() {
        return Robolectric.buildActivity(RecordingVoiceActivity.class).setup().get();
    }

    @Test
    public void recordThenStopOpensTheRecordings() throws Exception {
        // With RECORD_AUDIO granted up front, Dexter starts none of its own activities, so the
        // record tap can go straight on to recording.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordingVoiceActivity screen = recorder();
        screen.img_record.performClick();
        // Runs the messages the record tap queued on the main looper before the folder and
        // recorder are checked.
        TestSupport.idle();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "VoiceReverser/RecordAudio");
        assertTrue(folder.isDirectory());
        File output = new File(screen.outputPath);
        assertEquals(folder, output.getParentFile());
        // The name must be "Recording ", digits, then ".m4a", e.g. "Recording 17.m4a". It is also
        // the failure message, so a mismatch shows the actual name.
        assertTrue(output.getName(), output.getName().matches("Recording \\d+\\.m4a"));
        assertEquals(screen.outputPath, shadowOf(screen.recorder).getOutputPath());
        // STATE_RECORDING shows that start() was called on the very recorder the activity holds.
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(screen.recorder).getState());
        assertEquals(View.VISIBLE, screen.img_stop.getVisibility());

        screen.img_stop.performClick();
        assertEquals("Recording Completed", ShadowToast.getTextOfLatestToast());
        // Polls for up to about 30 seconds until the stop tap leads to a started activity.
        Intent next = TestSupport.waitForStart(screen);
        assertEquals(MyCreationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("RecordAudio", next.getStringExtra("Type"));
    }

    @Test
    public void permanentDenialToastsAndRecordsNothing() throws Exception {
        RecordingVoiceActivity screen = recorder();
        screen.img_record.performClick();
        // Passing false denies every requested permission. Null means nothing was started after
        // Dexter, so no next screen follows.
        assertNull(TestSupport.answerDexter(screen, false));
        assertEquals("Please allow the Permission from Setting", ShadowToast.getTextOfLatestToast());
        // The field stays null, so no MediaRecorder was made after the denial.
        assertNull(screen.recorder);
    }

    @Test
    public void leavingReleasesTheRecorderAndBackFinishes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordingVoiceActivity screen = recorder();
        screen.img_record.performClick();
        TestSupport.idle();
        // Calling onPause directly is enough to make the activity release its recorder and show
        // the record button again.
        screen.onPause();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(screen.recorder).getState());
        assertEquals(View.VISIBLE, screen.img_record.getVisibility());
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
