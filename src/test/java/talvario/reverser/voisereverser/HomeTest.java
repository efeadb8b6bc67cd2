/*
 * Launches HomeActivity after the "AddTotal" save counter in the "VoiceReverser" preferences has
 * been written, because the activity reads it at creation. The tests check each home tile's
 * started intent and Type extra, and the storage permission flow behind My Creations through
 * Dexter. They cover the rating dialog that three saves bring up: "not now" resets the counter,
 * four or more stars mark the review done and open the store, and a low rating leads to a feedback
 * form whose text becomes an email chooser. SettingsActivity's rate-us entry is checked through
 * the same dialog.
 */
package talvario.reverser.voisereverser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import talvario.reverser.voisereverser.activity.HomeActivity;
import talvario.reverser.voisereverser.activity.MyCreationActivity;
import talvario.reverser.voisereverser.activity.RecordingVoiceActivity;
import talvario.reverser.voisereverser.activity.SelectAudioActivity;
import talvario.reverser.voisereverser.activity.SelectVideoActivity;
import talvario.reverser.voisereverser.activity.SettingsActivity;

/** Home tiles, the rating prompt on home, and settings. */
public class HomeTest extends TestSupport {

    private SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("VoiceReverser", 0);
    }

    private HomeActivity home(int saves) {
        // apply() is called before the activity is built so that its onCreate sees the counter.
        prefs().edit().putInt("AddTotal", saves).apply();
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        // Each row holds the tile's view id, the activity it must start and the Type extra it must
        // carry; settings carries none, so it is null.
        Object[][] tiles = {
                {R.id.iv_reverse_audio, SelectAudioActivity.class, "ReverseAudio"},
                {R.id.iv_reverse_video, SelectVideoActivity.class, "ReverseVideo"},
                {R.id.iv_record_audio, RecordingVoiceActivity.class, "RecordAudio"},
                {R.id.iv_audio_cutter, SelectAudioActivity.class, "AudioCutter"},
                {R.id.iv_setting, SettingsActivity.class, null}};
        HomeActivity home = home(0);
        for (Object[] tile : tiles) {
            home.findViewById((Integer) tile[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own tile.
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), intent.getComponent().getClassName());
            assertEquals(tile[2], intent.getStringExtra("Type"));
            // Runs the main looper between clicks; in MediaTest ButterKnife ignores further clicks
            // until the looper has run.
            TestSupport.idle();
        }
    }

    @Test
    public void myCreationsAsksForStorageAndToastsOnPermanentDenial() throws Exception {
        // With the permission granted, answerDexter(home, true) answers the pending request and
        // returns the intent that was started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = home(0);
        home.findViewById(R.id.iv_my_video).performClick();
        assertEquals(MyCreationActivity.class.getName(), TestSupport.answerDexter(home, true).getComponent().getClassName());

        // Denying the permission and then answering false stands for a permanent denial: no
        // activity starts and a toast is shown instead.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        TestSupport.idle();
        home.findViewById(R.id.iv_my_video).performClick();
        assertNull(TestSupport.answerDexter(home, false));
        assertEquals("Please allow the Permission from Setting", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noPromptWithoutThreeSaves() {
        // Two saves is below the threshold of three, so the dialog field is never set.
        assertNull(home(2).dialog);
    }

    @Test
    public void notNowResetsTheCounter() {
        HomeActivity home = home(3);
        assertTrue(home.dialog.isShowing());
        home.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        // The default of -1 tells a missing key apart from the reset value 0.
        assertEquals(0, prefs().getInt("AddTotal", -1));
    }

    @Test
    public void fourStarsMarkTheReviewAndOpenTheStore() {
        HomeActivity home = home(3);
        ((RatingBar) home.dialogView.findViewById(R.id.r_bar_rateus)).setRating(4);
        // Setting 4 stars acts at once, with no button press: the review is stored as "1" and the
        // dialog closes.
        assertEquals("1", prefs().getString("IsReviewDone", "0"));
        assertFalse(home.dialog.isShowing());
        assertEquals("market://details?id=talvario.reverser.voisereverser", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void lowRatingLeadsToFeedbackByEmail() {
        HomeActivity home = home(3);
        ((RatingBar) home.dialogView.findViewById(R.id.r_bar_rateus)).setRating(2);
        // Two stars followed by OK opens the feedback dialog instead of the store.
        home.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog feedback = (AlertDialog) TestSupport.latestDialog();
        // Cancelling the feedback starts nothing and leaves the review unmarked.
        feedback.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("0", prefs().getString("IsReviewDone", "0"));

        // The same rating dialog is shown again and still holds 2 stars, so OK opens the feedback
        // form again.
        home.dialog.show();
        home.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        feedback = (AlertDialog) TestSupport.latestDialog();
        EditText text = firstEditText(feedback.getWindow().getDecorView());
        text.setText("too quiet");
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals("1", prefs().getString("IsReviewDone", "0"));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // The started intent is a chooser, and the email travels in its EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("too quiet", email.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("feedback@example.com", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    /**
     * Depth-first search in pre-order through the view tree. It returns the first EditText found,
     * or null when there is none.
     */
    static EditText firstEditText(android.view.View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void settingsRateUs() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tv_rate_us).performClick();
        ((RatingBar) settings.dialog.findViewById(R.id.r_bar_rateus)).setRating(5);
        // Five stars in settings open the store page just as on home.
        assertEquals("market://details?id=talvario.reverser.voisereverser", shadowOf(settings).getNextStartedActivity().getDataString());

        TestSupport.idle();
        // A new dialog starts from the default rating, not the last one: OK opens the feedback form
        settings.findViewById(R.id.tv_rate_us).performClick();
        // OK with the default rating opens the feedback form, which shows the earlier 5 stars were
        // not carried over.
        settings.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog feedback = (AlertDialog) TestSupport.latestDialog();
        firstEditText(feedback.getWindow().getDecorView()).setText("more effects");
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        Intent email = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("more effects", email.getStringExtra(Intent.EXTRA_TEXT));
    }
}
