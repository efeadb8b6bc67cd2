/*
 * Fills a FakeMediaStore content provider with two audio rows and two video rows backed by short
 * files that ffmpeg generates, and makes every MediaPlayer report 3000 ms. The tests pick rows in
 * SelectAudioActivity and SelectVideoActivity, follow them to the range screens
 * (ReverseAudioActivity, AudioCutterActivity and ReverseVideoActivity), drag the range bar's
 * thumbs and press download. Download opens a sheet and must start ProcessActivity with the range,
 * mode and name as extras. prepared() must run before any range assertion because the range comes
 * from the player's duration. A last test draws TileView from frames registered with the shadow
 * metadata retriever.
 */
package talvario.reverser.voisereverser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import talvario.reverser.voisereverser.activity.AudioCutterActivity;
import talvario.reverser.voisereverser.activity.PlayAudioActivity;
import talvario.reverser.voisereverser.activity.ProcessActivity;
import talvario.reverser.voisereverser.activity.ReverseAudioActivity;
import talvario.reverser.voisereverser.activity.ReverseVideoActivity;
import talvario.reverser.voisereverser.activity.SelectAudioActivity;
import talvario.reverser.voisereverser.activity.SelectVideoActivity;
import talvario.reverser.voisereverser.customVideoViews.CustomRangeSeekBar;
import talvario.reverser.voisereverser.customVideoViews.TileView;

/** Picking audio and video from the MediaStore, playing, and the range and download screens. */
public class MediaTest extends TestSupport {

    /**
     * A fresh folder for each test, deleted afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File song;
    private File clip;

    @Before
    public void fillMediaStore() throws Exception {
        // A 1-second sine tone written as MP3 by the ffmpeg helper.
        song = TestSupport.ffmpeg(tmp.newFile("song.mp3"), "-f", "lavfi", "-i", "sine=d=1");
        // A 1-second test pattern at 64x48 and 10 fps; yuv420p keeps it playable as plain MP4.
        clip = TestSupport.ffmpeg(tmp.newFile("clip.mp4"), "-f", "lavfi", "-i", "testsrc=size=64x48:rate=10:d=1", "-pix_fmt", "yuv420p");
        TestSupport.FakeMediaStore.audio.clear();
        // By the assertions below, the fields are id, path, display name, title, mime type,
        // duration in ms and artist. The second row has a name without an extension and an empty
        // duration, and picking it must only toast.
        TestSupport.FakeMediaStore.audio.add(new Object[]{1L, song.getPath(), "song.mp3", "Song", "audio/mpeg", "3000", "Band"});
        TestSupport.FakeMediaStore.audio.add(new Object[]{2L, song.getPath(), "song", "Bare", "audio/mpeg", "", "Band"});
        TestSupport.FakeMediaStore.video.clear();
        TestSupport.FakeMediaStore.video.add(new Object[]{1L, clip.getPath(), "clip.mp4", null, "video/mp4", null, null});
        TestSupport.FakeMediaStore.video.add(new Object[]{2L, clip.getPath(), "clip", null, "video/mp4", null, null});
        Robolectric.setupContentProvider(TestSupport.FakeMediaStore.class, "media");
        // Every source reports a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    private static <T extends android.app.Activity> T start(Class<T> cls, String type) {
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("Type", type)).setup().get();
    }

    /** Taps the item at position of the picker's list; checks that the list holds two items. */
    private static View item(android.app.Activity picker, int position) {
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // Requiring two children shows that both rows were bound before one is tapped.
        assertEquals(2, list.getChildCount());
        return list.getChildAt(position);
    }

    /** The range screen with the player's duration known, as the player reports it when prepared. */
    private static <T extends ReverseVideoActivity> T prepared(T screen, int seconds) {
        // Idles first so the screen's pending main-looper work has run. The duration is then set
        // in ms, and onPrepared is fired by hand as the player would fire it.
        TestSupport.idle();
        shadowOf(screen.videoView).setDuration(seconds * 1000);
        shadowOf(screen.videoView).getOnPreparedListener().onPrepared(null);
        return screen;
    }

    /** Drags a thumb of the range bar from one value (0 to 100) to another. */
    private static void drag(CustomRangeSeekBar bar, float fromValue, float toValue) {
        // The thumb is 12 dp wide, converted here to pixels.
        float thumb = 12 * bar.getResources().getDisplayMetrics().density;
        // The track minus one thumb width is split into 100 steps, and a value v sits at the thumb
        // centre v*scale + thumb/2. For example, a 412 px bar at density 1 gives thumb 12 and
        // scale 4, so value 51 lands at x 210.
        float scale = (bar.getWidth() - thumb) / 100;
        // A down event at the start value and an up event at the end value, with no move in
        // between.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromValue * scale + thumb / 2, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toValue * scale + thumb / 2, 10, 0));
    }

    private static void assertRange(ReverseVideoActivity screen, int start, int end) {
        assertEquals(start, screen.startSeconds);
        assertEquals(end, screen.endSeconds);
        // Locale.US keeps the digits ASCII; the "00:" prefix fits ranges under a minute.
        assertEquals(String.format(Locale.US, "00:%02d - 00:%02d", start, end), screen.txtVideoTrimSeconds.getText().toString());
    }

    /** Opens the download sheet, picks the radio (if any), types the name and converts. */
    private static Intent download(ReverseVideoActivity screen, int radio, String name) throws Exception {
        // The counter this download must leave behind: one more save than now.
        int added = screen.getSharedPreferences("VoiceReverser", 0).getInt("AddTotal", 0) + 1;
        TestSupport.idle(); // ButterKnife takes clicks again once the main looper ran
        screen.findViewById(R.id.iv_download).performClick();
        // 0 means no radio is tapped, as on the cutter sheet.
        if (radio != 0) screen.downloadDialog.findViewById(radio).performClick();
        ((EditText) screen.downloadDialog.findViewById(R.id.etv_fileName)).setText(name);
        screen.downloadDialog.findViewById(R.id.tv_convert_mpdel).performClick();
        Intent process = TestSupport.waitForStart(screen);
        assertEquals(ProcessActivity.class.getName(), process.getComponent().getClassName());
        assertEquals(name, process.getStringExtra("nameWithoutExtension"));
        // Each download adds one to AddTotal, the counter that HomeTest's rating prompt reads.
        assertEquals(added, screen.getSharedPreferences("VoiceReverser", 0).getInt("AddTotal", 0));
        return process;
    }

    @Test
    public void pickAudioThenReverseARange() throws Exception {
        SelectAudioActivity picker = start(SelectAudioActivity.class, "ReverseAudio");
        item(picker, 1).performClick();
        assertEquals("Please try after some time", ShadowToast.getTextOfLatestToast());
        item(picker, 0).performClick();
        // The progress layout shows while the picked file is copied and hides once the next screen
        // opens.
        assertEquals(View.VISIBLE, picker.progressLayout.getVisibility());
        ReverseAudioActivity screen = TestSupport.next(picker, ReverseAudioActivity.class);
        assertEquals(View.GONE, picker.progressLayout.getVisibility());
        assertEquals("Song", screen.nameWithoutExtension);
        assertEquals("mp3", screen.extension);
        // The pick is copied into the app's "temp" external files folder as abc_audio plus the
        // extension, byte for byte.
        assertEquals(picker.getExternalFilesDir("temp") + "/abc_audio.mp3", screen.audioPath);
        assertArrayEquals(Files.readAllBytes(song.toPath()), Files.readAllBytes(new File(screen.audioPath).toPath()));

        prepared(screen, 30);
        assertRange(screen, 0, 30);
        // The whole length is sent as 99999; the screen keeps its range for the next try
        assertEquals(99999, download(screen, R.id.rb_reverse, "whole").getIntExtra("mEndPosition", -1));
        assertRange(screen, 0, 30);
        // Moving the start thumb to 51 on a 30-second range gives 51% of 30 = 15.3 seconds, shown
        // as 15.
        drag(screen.timeLineBar, 0, 51);
        assertRange(screen, 15, 30);
        Intent process = download(screen, R.id.rb_reverse, "backwards");
        assertEquals("ReverseAudio", process.getStringExtra("Type"));
        assertEquals("IsReverse", process.getStringExtra("ConvertingMode"));
        assertEquals(15, process.getIntExtra("mStartPosition", -1));
        assertEquals(30, process.getIntExtra("mEndPosition", -1));
        assertEquals(screen.audioPath, process.getStringExtra("srcFile"));
        assertEquals("mp3", process.getStringExtra("formateType"));
    }

    @Test
    public void longAudioOffersItsFirstThirtySeconds() throws Exception {
        SelectAudioActivity picker = start(SelectAudioActivity.class, "ReverseAudio");
        item(picker, 0).performClick();
        // A one-hour track still opens on 0 to 30.
        ReverseAudioActivity screen = prepared(TestSupport.next(picker, ReverseAudioActivity.class), 3600);
        assertRange(screen, 0, 30);
        Intent process = download(screen, R.id.rb_reverse, "first");
        assertEquals(0, process.getIntExtra("mStartPosition", -1));
        assertEquals(30, process.getIntExtra("mEndPosition", -1));
        // The end thumb's value gives back the 30 seconds it was set from
        assertRange(prepared(screen, 37), 0, 30);
    }

    @Test
    public void pickAudioThenCutARange() throws Exception {
        SelectAudioActivity picker = start(SelectAudioActivity.class, "AudioCutter");
        item(picker, 0).performClick();
        AudioCutterActivity screen = prepared(TestSupport.next(picker, AudioCutterActivity.class), 20);
        assertRange(screen, 0, 20);
        // Moving the end thumb from 100 to 51 on 20 seconds gives 10.2 seconds, shown as 10.
        drag(screen.timeLineBar, 100, 51);
        assertRange(screen, 0, 10);
        Intent process = download(screen, 0, "first half");
        assertEquals("AudioCutter", process.getStringExtra("Type"));
        assertEquals(0, process.getIntExtra("mStartPosition", -1));
        assertEquals(10, process.getIntExtra("mEndPosition", -1));
        assertEquals(screen.srcFile, process.getStringExtra("srcFile"));
    }

    @Test
    public void playControlPlaysThePickedAudio() throws Exception {
        SelectAudioActivity picker = start(SelectAudioActivity.class, "ReverseAudio");
        // Taps the play icon inside the row, not the row itself.
        item(picker, 0).findViewById(R.id.iv_play).performClick();
        PlayAudioActivity player = TestSupport.next(picker, PlayAudioActivity.class);
        // The content URI for row id 1.
        assertEquals("content://media/external/audio/media/1", player.getIntent().getStringExtra("AudioPath"));
        assertEquals("Song", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
        // Artist, the 3000 ms duration shown as 00:03, and the mime type.
        assertEquals("Band - 00:03 - audio/mpeg", ((TextView) player.findViewById(R.id.tv_title_sub)).getText().toString());
        player.findViewById(R.id.iv_play).performClick();
        assertTrue(player.playControl.player.isPlaying());
    }

    @Test
    public void pickVideoThenReverseARange() throws Exception {
        SelectVideoActivity picker = start(SelectVideoActivity.class, "ReverseVideo");
        item(picker, 1).performClick();
        assertEquals("Please try after some time", ShadowToast.getTextOfLatestToast());
        item(picker, 0).performClick();
        ReverseVideoActivity screen = TestSupport.next(picker, ReverseVideoActivity.class);
        // The video extension keeps its leading dot, unlike the audio "mp3".
        assertEquals(".mp4", screen.extension);
        assertEquals("video/mp4", screen.mimeType);
        assertEquals("clip", screen.nameWithoutExtension);
        assertArrayEquals(Files.readAllBytes(clip.toPath()), Files.readAllBytes(new File(screen.videoPath).toPath()));

        prepared(screen, 20);
        assertRange(screen, 0, 20);
        // The seek bar counts milliseconds, so its maximum is the duration in ms.
        assertEquals(20000, screen.seekBar.getMax());
        // For video, the whole length is sent as 99999 in the start position.
        assertEquals(99999, download(screen, 0, "whole").getIntExtra("mStartPosition", -1));
        assertRange(screen, 0, 20);
        drag(screen.timeLineBar, 100, 51);
        assertRange(screen, 0, 10);
        // Thumbs brought together are pulled apart again by the side of the touch
        drag(screen.timeLineBar, 51, 0);
        // Both thumbs now sit at 0.
        assertRange(screen, 0, 0);
        // A touch at 1, beside the joined thumbs, moves the end thumb; dropped at 51 it gives 10
        // seconds.
        drag(screen.timeLineBar, 1, 51);
        assertRange(screen, 0, 10);
        // Play starts the video and swaps the background to the pause drawable; a second click
        // swaps it back.
        screen.imgPlay.performClick();
        assertTrue(screen.videoView.isPlaying());
        assertEquals(R.drawable.round_pause_white_48dp, shadowOf(screen.imgPlay.getBackground()).getCreatedFromResId());
        // Runs the main looper so the next click is taken.
        TestSupport.idle();
        screen.imgPlay.performClick();
        assertEquals(R.drawable.round_play_arrow_white_48dp, shadowOf(screen.imgPlay.getBackground()).getCreatedFromResId());

        Intent process = download(screen, R.id.rb_reverse_without_audio, "clip backwards");
        assertEquals("ReverseVideo", process.getStringExtra("Type"));
        assertEquals("IsReverseWithoutAudio", process.getStringExtra("ConvertingMode"));
        assertEquals(0, process.getIntExtra("mStartPosition", -1));
        assertEquals(10, process.getIntExtra("mEndPosition", -1));
        assertEquals(".mp4", process.getStringExtra("formateType"));
    }

    @Test
    public void leavingTheVideoScreenWhilePlayingStopsItsProgress() {
        // The VideoPath extra is given directly, without going through the picker.
        ActivityController<ReverseVideoActivity> controller = Robolectric.buildActivity(ReverseVideoActivity.class,
                new Intent().putExtra("VideoPath", clip.getPath())).setup();
        ReverseVideoActivity screen = prepared(controller.get(), 20);
        screen.imgPlay.performClick();
        // Playing posts progressRunnable on the screen's handler.
        assertTrue(screen.handler.hasCallbacks(screen.progressRunnable));
        TestSupport.idle();
        screen.findViewById(R.id.iv_back).performClick();
        // Takes the screen through pause, stop and destroy.
        controller.pause().stop().destroy();
        // After destroy no progress callback may be left on the handler.
        assertFalse(screen.handler.hasCallbacks(screen.progressRunnable));
    }

    @Test
    public void timelineDrawsTheFramesItCanHave() {
        TileView timeline = new TileView(RuntimeEnvironment.getApplication(), null);
        // A 300x100 view has room for three square tiles of 100x100.
        timeline.layout(0, 0, 300, 100);
        Uri uri = Uri.parse(clip.getPath());
        DataSource source = DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri);
        // A duration of 3000 ms gives three one-second slots.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ShadowMediaMetadataRetriever.addFrame(source, 0, red);
        // Frame times are in microseconds, so 2000000 is 2 seconds; no frame is registered at 1
        // second.
        ShadowMediaMetadataRetriever.addFrame(source, 2000000, red);
        timeline.setVideo(uri);
        Bitmap drawn = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        timeline.draw(new Canvas(drawn));
        // Three square tiles at 0, 1 and 2 seconds: the frame at 1 second can't be had
        assertEquals(Color.RED, drawn.getPixel(50, 50));
        // 0 is a transparent pixel: nothing was drawn in the middle tile.
        assertEquals(0, drawn.getPixel(150, 50));
        assertEquals(Color.RED, drawn.getPixel(250, 50));
    }
}
