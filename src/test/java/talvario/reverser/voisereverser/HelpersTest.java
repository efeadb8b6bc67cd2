/*
 * Checks SnackbarUtils.show on a real HomeActivity layout, a set of StringUtils text helpers,
 * Statistics.toString and the JSON names that ModelVersion reads through Gson. settle() advances
 * the main looper so that the snackbar's show and dismiss steps and their callbacks finish before
 * the assertions read the views or the event list.
 */
package talvario.reverser.voisereverser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.karumi.dexter.listener.SnackbarUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ffmpeg.Statistics;
import app.text.StringUtils;
import talvario.reverser.voisereverser.activity.HomeActivity;
import talvario.reverser.voisereverser.other.ModelVersion;

/** The snackbar helper and the text helpers. */
public class HelpersTest extends TestSupport {

    private static void settle() {
        // idleFor moves the paused main looper's clock forward one second and runs every task that
        // falls due, including the snackbar's animation steps.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void snackbarShowsWithActionAndCallback() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Records the callbacks in the order they fire, so the final assertion checks the order as
        // well as the content.
        List<String> events = new ArrayList<>();
        // The anchor is any view inside the activity; the snackbar is then looked up under
        // android.R.id.content.
        SnackbarUtils.show(home.findViewById(R.id.iv_setting), "Saved", Snackbar.LENGTH_LONG, "UNDO",
                v -> events.add("clicked"), new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    @Override
                    public void onShown(Snackbar snackbar) {
                        events.add("shown " + snackbar.getDuration());
                    }

                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        events.add("dismissed " + event);
                    }
                });
        settle();
        View content = home.findViewById(android.R.id.content);
        assertEquals("Saved", ((TextView) content.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        content.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        settle();
        // Expected order: shown with its LENGTH_LONG duration, then the click, then a dismissal
        // with DISMISS_EVENT_ACTION, because tapping the action also dismisses the bar.
        assertEquals(List.of("shown " + Snackbar.LENGTH_LONG, "clicked", "dismissed " + BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION), events);
    }

    @Test
    public void snackbarHidesAnEmptyActionAndNeedsAParent() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // An empty action text and a null callback.
        SnackbarUtils.show(home.findViewById(R.id.iv_setting), "Saved", Snackbar.LENGTH_SHORT, "", v -> { }, null);
        settle();
        assertEquals(View.GONE, home.findViewById(com.google.android.material.R.id.snackbar_action).getVisibility());
        // A View attached to no parent gives Snackbar nothing to attach to, so it throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> SnackbarUtils.show(new View(home), "Saved", Snackbar.LENGTH_SHORT, null, null, null));
    }

    @Test
    public void textHelpers() {
        assertEquals(31f, StringUtils.map(5, 2, 10, 1), 0f);
        assertEquals("a1", StringUtils.concatInt("a", 1));
        // A null joins as the text "null", as in Java string concatenation.
        assertEquals("nullb", StringUtils.concat(null, "b"));
        assertEquals("anullb", StringUtils.concatModel("a", null, "b"));
        assertEquals("x3y", StringUtils.appendIntAndString(new StringBuilder("x"), 3, "y"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = new RecyclerView(home);
        LinearLayoutManager layout = new LinearLayoutManager(home);
        list.setLayoutManager(layout);
        // The expected text is built from the objects' own toString results, and the adapter is
        // never set, so it reads "adapter:null".
        assertEquals("> " + list + ", adapter:null, layout:" + layout + ", context:" + home,
                StringUtils.appendRecyclerInfo(list, new StringBuilder(">")));

        // A freshly built Statistics prints every field as zero.
        assertEquals("Statistics{executionId=0, videoFrameNumber=0, videoFps=0.0, videoQuality=0.0, size=0, time=0, bitrate=0.0, speed=0.0}",
                new Statistics().toString());
    }

    @Test
    public void modelVersionReadsItsJsonNames() {
        // The JSON keys are capitalised "Id" and "Version", the same shape the version server
        // sends in CreationsTest.
        ModelVersion version = new Gson().fromJson("{\"Id\":1,\"Version\":7}", ModelVersion.class);
        assertEquals(Integer.valueOf(1), version.getId());
        assertEquals(Integer.valueOf(7), version.getVersion());
    }
}
