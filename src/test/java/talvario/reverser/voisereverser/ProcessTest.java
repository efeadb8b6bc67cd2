/*
 * Runs ProcessActivity with the extras that MediaTest's download sends, and lets ffmpeg on this
 * machine do the processing. Each output must land in the public Music or Movies folder under
 * VoiceReverser/<Type> and be named "take" plus a number. loudFirst compares the loudness of the
 * first and last quarters, which tells a rising tone from its reverse. Other tests check the save
 * and cut ranges, the video modes, the failure toast, and cancelling by back, by the cancel text
 * and by the back icon. waitForFfmpeg watches the child processes of this JVM to see when ffmpeg
 * starts and ends.
 */
package talvario.reverser.voisereverser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talvario.reverser.voisereverser.TestSupport.ffmpeg;
import static talvario.reverser.voisereverser.TestSupport.rms;
import static talvario.reverser.voisereverser.TestSupport.samples;

import android.content.Intent;
import android.os.Environment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import talvario.reverser.voisereverser.activity.HomeActivity;
import talvario.reverser.voisereverser.activity.MyCreationActivity;
import talvario.reverser.voisereverser.activity.PlayReverseActivity;
import talvario.reverser.voisereverser.activity.ProcessActivity;

/** Processing with Debian's ffmpeg behind the FFmpeg stand-in, and playing the result. */
public class ProcessTest extends TestSupport {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /** A tone whose loudness rises over its 2 seconds: reversed, it falls. */
    private File rising;

    @Before
    public void makeTone() throws Exception {
        // Amplitude t times a 440 Hz sine, so the loudness rises in a straight line over the 2
        // seconds.
        rising = ffmpeg(tmp.newFile("rising.wav"), "-f", "lavfi", "-i", "aevalsrc=t*sin(2*PI*440*t):d=2");
    }

    /**
     * Builds the intent from the arguments; the mime type "audio/x-wav" and the name "take" are
     * fixed for every test.
     */
    static ProcessActivity process(String type, String mode, String src, String format, int start, int end) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProcessActivity.class)
                .putExtra("Type", type).putExtra("ConvertingMode", mode).putExtra("srcFile", src)
                .putExtra("formateType", format).putExtra("mime_type", "audio/x-wav")
                .putExtra("mStartPosition", start).putExtra("mEndPosition", end).putExtra("nameWithoutExtension", "take");
        return Robolectric.buildActivity(ProcessActivity.class, intent).setup().get();
    }

    private static File output(String directory, String type, String name) {
        File file = new File(name);
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(directory), "VoiceReverser/" + type), file.getParentFile());
        // "take", a space, digits and one of wav, mp3 or mp4.
        assertTrue(file.getName(), file.getName().matches("take \\d+\\.(wav|mp3|mp4)"));
        return file;
    }

    private static boolean loudFirst(File file) throws Exception {
        short[] s = samples(file);
        // True when the first quarter's RMS is more than twice the last quarter's. The rising tone
        // fails this and its reverse passes it.
        return rms(s, 0, s.length / 4) > 2 * rms(s, s.length * 3 / 4, s.length);
    }

    @Test
    public void reverseAudioWritesTheReversedFileAndPlaysBoth() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // 99999 in both positions asks for the whole length.
        ProcessActivity process = process("ReverseAudio", "IsReverse", rising.getPath(), "wav", 99999, 99999);
        PlayReverseActivity play = TestSupport.next(process, PlayReverseActivity.class);
        // The untouched source is passed along so that both versions can be played.
        assertEquals(rising.getPath(), play.getIntent().getStringExtra("srcFile_original"));
        File reversed = output(Environment.DIRECTORY_MUSIC, "ReverseAudio", play.getIntent().getStringExtra("srcFile_noiseless"));
        assertFalse(loudFirst(rising));
        assertTrue(loudFirst(reversed));

        play.findViewById(R.id.iv_play_original).performClick();
        play.findViewById(R.id.iv_play_reverse).performClick();
        assertTrue(play.originalControl.player.isPlaying());
        assertTrue(play.reversedControl.player.isPlaying());
        play.findViewById(R.id.iv_play_reverse).performClick();
        assertFalse(play.reversedControl.player.isPlaying());
    }

    @Test
    public void reverseAndSaveOpensTheCreationsAndClearsTemp() throws Exception {
        File temp = RuntimeEnvironment.getApplication().getExternalFilesDir("temp");
        // Creates the temp folder with a file in it; saving must delete the whole folder.
        assertTrue(new File(temp, "abc_audio.wav").createNewFile());
        ProcessActivity process = process("ReverseAudio", "IsReverseAndSave", rising.getPath(), "mp3", 0, 1);
        Intent next = TestSupport.waitForStart(process);
        assertEquals(MyCreationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ReverseAudio", next.getStringExtra("Type"));
        assertFalse(temp.exists());
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "VoiceReverser/ReverseAudio").listFiles();
        // Dividing the sample count by 8000 gives seconds; the result must be 1 ± 0.1, matching
        // the 0 to 1 range.
        assertEquals(1, samples(output(Environment.DIRECTORY_MUSIC, "ReverseAudio", saved[0].getPath())).length / 8000.0, 0.1);
    }

    @Test
    public void cutterKeepsTheChosenRange() throws Exception {
        File five = ffmpeg(tmp.newFile("five.mp3"), "-f", "lavfi", "-i", "sine=d=5");
        // The cutter passes no mode; the range 1 to 3 must leave 2 seconds.
        ProcessActivity process = process("AudioCutter", null, five.getPath(), "mp3", 1, 3);
        assertEquals("AudioCutter", TestSupport.waitForStart(process).getStringExtra("Type"));
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "VoiceReverser/AudioCutter").listFiles();
        assertEquals(2.0, samples(output(Environment.DIRECTORY_MUSIC, "AudioCutter", saved[0].getPath())).length / 8000.0, 0.1);
    }

    @Test
    public void reverseVideoWithAndWithoutAudio() throws Exception {
        // A 2-second clip whose audio is the rising tone; -shortest ends the file at the shorter
        // stream.
        File clip = ffmpeg(tmp.newFile("clip.mp4"), "-f", "lavfi", "-i", "testsrc=size=64x48:rate=10:d=2",
                "-f", "lavfi", "-i", "aevalsrc=t*sin(2*PI*440*t):d=2", "-pix_fmt", "yuv420p", "-shortest");
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "VoiceReverser/ReverseVideo");
        for (String mode : new String[]{"IsReverseWithAudio", "IsReverseWithoutAudio"}) {
            ProcessActivity process = process("ReverseVideo", mode, clip.getPath(), ".mp4", 99999, 99999);
            assertEquals("ReverseVideo", TestSupport.waitForStart(process).getStringExtra("Type"));
            File[] saved = folder.listFiles();
            File video = output(Environment.DIRECTORY_MOVIES, "ReverseVideo", saved[0].getPath());
            // With audio, the rising tone is reversed too; without audio, no audio stream is written
            assertTrue(mode.endsWith("WithAudio") ? loudFirst(video) : samples(video).length == 0);
            // Deleted so that the next mode's listFiles finds only its own output.
            assertTrue(video.delete());
        }
    }

    @Test
    public void failedCommandToastsAndGoesHome() throws Exception {
        // A missing input makes ffmpeg fail.
        ProcessActivity process = process("ReverseAudio", "IsReverse", tmp.getRoot() + "/missing.wav", "wav", 99999, 99999);
        assertEquals(HomeActivity.class.getName(), TestSupport.waitForStart(process).getComponent().getClassName());
        assertEquals("something wrong. try after some time", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backCancelAndIvBackCancelTheRun() throws Exception {
        // A FIFO with no writer makes ffmpeg block when it opens the input, so the run stays alive
        // until it is cancelled.
        File fifo = new File(tmp.getRoot(), "never.wav");
        assertEquals(0, new ProcessBuilder("mkfifo", fifo.getPath()).start().waitFor());
        // Pass 0 uses back, pass 1 the cancel text and pass 2 the back icon.
        for (int way = 0; way < 3; way++) {
            ProcessActivity process = process("ReverseAudio", "IsReverse", fifo.getPath(), "wav", 99999, 99999);
            waitForFfmpeg(true);
            Thread.sleep(200); // the stand-in registers the process just after it starts
            if (way == 0) process.onBackPressed();
            else process.findViewById(way == 1 ? R.id.tv_cancel : R.id.iv_back).performClick();
            assertEquals("process cancelled", ShadowToast.getTextOfLatestToast());
            assertTrue(process.isFinishing());
            // Cancelling must end the ffmpeg child process, and after it the activity must start
            // nothing.
            waitForFfmpeg(false);
            TestSupport.idle();
            assertNull(shadowOf(process).getNextStartedActivity());
        }
    }

    /**
     * Polls this JVM's child processes up to 500 times at 20 ms, about 10 seconds, for a command
     * ending in "ffmpeg". It returns once the process's presence matches running and otherwise
     * fails, reporting the state it last saw.
     */
    private static void waitForFfmpeg(boolean running) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            boolean found = ProcessHandle.current().children()
                    .anyMatch(p -> p.info().command().orElse("").endsWith("ffmpeg"));
            if (found == running) return;
            Thread.sleep(20);
        }
        throw new AssertionError("ffmpeg running: " + !running);
    }
}
