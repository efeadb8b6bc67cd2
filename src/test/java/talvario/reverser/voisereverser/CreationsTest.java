/*
 * Drives MyCreationActivity under Robolectric against a local HTTP server from VersionServer,
 * which answers the app's version request with a JSON list. open() starts the server, points
 * ApiClient at it, launches the activity and waits until the progress bar hides, which marks the
 * end of the version check. The tests cover which tab the Type extra selects, the file each tab
 * lists, the update dialog, the maintenance toast, and the close and back paths back to
 * HomeActivity.
 */
package talvario.reverser.voisereverser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.api.ApiClient;
import talvario.reverser.voisereverser.activity.HomeActivity;
import talvario.reverser.voisereverser.activity.MyCreationActivity;
import versionserver.VersionServer;

/** The creations tabs and the version check against the version server stand-in. */
public class CreationsTest extends TestSupport {

    private HttpServer server;

    @After
    public void stopServer() {
        // Null when a test never reached open(); a delay of 0 stops the server at once.
        if (server != null) server.stop(0);
    }

    /** Opens the creations on a Type, with the version server serving json (none when null). */
    private MyCreationActivity open(String type, String json) throws Exception {
        // Port 0 lets the system pick a free port. When json is null the body does not matter,
        // because the server is stopped two lines later.
        server = VersionServer.start(0, json == null ? "" : json);
        ApiClient.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Stopping after BASE_URL is set leaves a URL with nothing listening behind it, so the
        // version request fails as it would with no server.
        if (json == null) server.stop(0);
        // Reset together with BASE_URL so that the activity's request goes to this test's server.
        ApiClient.retrofit = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCreationActivity.class).putExtra("Type", type);
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class, intent).setup().get();
        // Polls at most 500 times with 10 ms sleeps, about 5 seconds. Each pass idles the main
        // looper so the response callback can run there.
        for (int i = 0; i < 500 && creations.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            TestSupport.idle();
        }
        assertEquals(View.GONE, creations.progressBar.getVisibility());
        return creations;
    }

    @Test
    public void eachTabListsItsFolderAndTheTypeOpensItsTab() throws Exception {
        // Each row holds a public directory, a subfolder and a file name. The rows are in tab
        // order, so a row's index is the tab its Type should open.
        String[][] saved = {{"Music", "ReverseAudio", "a.mp3"}, {"Movies", "ReverseVideo", "b.mp4"},
                {"Music", "RecordAudio", "c.mp3"}, {"Music", "AudioCutter", "d.mp3"}};
        for (String[] file : saved) {
            File folder = new File(Environment.getExternalStoragePublicDirectory(file[0]), "VoiceReverser/" + file[1]);
            // Each row has its own subfolder, so every mkdirs call creates a new folder and
            // returns true.
            assertTrue(folder.mkdirs());
            assertTrue(new File(folder, file[2]).createNewFile());
        }
        for (int tab = 0; tab < saved.length; tab++) {
            // Version 1 is answered so that no update dialog gets in the way.
            MyCreationActivity creations = open(saved[tab][1], "[{\"Id\":1,\"Version\":1}]");
            assertEquals(tab, creations.viewPager2.getCurrentItem());
            // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, which
            // here equals the position.
            Fragment fragment = creations.getSupportFragmentManager().findFragmentByTag("f" + tab);
            ListView list = (ListView) fragment.getView();
            // One file per folder shows that each tab lists only its own folder.
            assertEquals(1, list.getCount());
            assertEquals(saved[tab][2], list.getItemAtPosition(0));
        }
    }

    @Test
    public void newerVersionOffersTheUpdate() throws Exception {
        // The server offers version 2, one above the version 1 that the other tests treat as
        // current.
        MyCreationActivity creations = open("", "[{\"Id\":1,\"Version\":2}]");
        AlertDialog dialog = (AlertDialog) TestSupport.latestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals("market://details?id=talvario.reverser.voisereverser", shadowOf(creations).getNextStartedActivity().getDataString());
    }

    @Test
    public void sameVersionShowsNothing() throws Exception {
        open("", "[{\"Id\":1,\"Version\":1}]");
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyListOrNoServerShowsMaintenance() throws Exception {
        open("", "[]");
        assertEquals("App is currently down for maintenance", ShadowToast.getTextOfLatestToast());
        // Reset so that the second assertion cannot pass on the toast left by the first call.
        ShadowToast.reset();
        open("", null);
        assertEquals("App is currently down for maintenance", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeAndBackOpenAFreshHome() throws Exception {
        MyCreationActivity creations = open("", "[{\"Id\":1,\"Version\":1}]");
        // The close icon must finish the activity, dispose its subscriptions and start
        // HomeActivity.
        creations.findViewById(R.id.iv_close).performClick();
        assertTrue(creations.isFinishing());
        assertTrue(creations.disposables.isDisposed());
        assertEquals(HomeActivity.class.getName(), shadowOf(creations).getNextStartedActivity().getComponent().getClassName());
        creations = open("", "[{\"Id\":1,\"Version\":1}]");
        creations.onBackPressed();
        assertTrue(creations.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(creations).getNextStartedActivity().getComponent().getClassName());
        // Confirms the finish comes from back and not from a configuration change.
        assertFalse(creations.isChangingConfigurations());
    }
}
