/*
 * Starts the app the way a launcher would, by resolving the ACTION_MAIN/LAUNCHER intent through
 * the package manager, and expects SplaceScreenActivity with its dialog showing. One test taps
 * each of the dialog's two links and then its close button. The other test closes the dialog, taps
 * start and prints the text on the HomeActivity it reaches.
 */
package talvario.reverser.voisereverser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import talvario.reverser.voisereverser.activity.HomeActivity;
import talvario.reverser.voisereverser.activity.SplaceScreenActivity;

/** The app's start, from the manifest's launcher entry. */
public class SplashTest extends TestSupport {

    /**
     * Resolving the intent tests the manifest's launcher entry instead of naming the class. get(0)
     * throws when nothing matches, and the cast fails if the entry is another activity.
     */
    private SplaceScreenActivity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("talvario.reverser.voisereverser");
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<?> cls = Class.forName(launcher.activityInfo.name);
        return (SplaceScreenActivity) Robolectric.buildActivity(cls.asSubclass(Activity.class), main).setup().get();
    }

    @Test
    public void privacyAndTermsOpenTheirAddressesAndCloseHidesTheDialog() throws Exception {
        // Each pair holds a view id name in the dialog and the address that tapping it must open.
        String[][] links = {{"tv_privacy", "https://www.example.com/privacy"}, {"tv_term", "https://www.example.com/terms"}};
        for (String[] link : links) {
            SplaceScreenActivity splash = launch();
            assertTrue(splash.dialog.isShowing());
            // The id is found by name at run time. An unknown name gives 0, findViewById then
            // gives null, and the click throws NullPointerException.
            splash.dialog.findViewById(splash.getResources().getIdentifier(link[0], "id", splash.getPackageName())).performClick();
            assertFalse(splash.dialog.isShowing());
            // The tap must both hide the dialog and start an ACTION_VIEW intent carrying the
            // expected address.
            Intent view = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(link[1], view.getDataString());
        }
        // A fresh launch is needed because every earlier dialog was dismissed by its link tap.
        SplaceScreenActivity splash = launch();
        splash.dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(splash.dialog.isShowing());
    }

    /** The README's start command runs this one: it prints the screen that the start reaches. */
    @Test
    public void startReachesHome() throws Exception {
        SplaceScreenActivity splash = launch();
        splash.dialog.findViewById(R.id.iv_close).performClick();
        splash.findViewById(R.id.tv_start).performClick();
        HomeActivity home = TestSupport.next(splash, HomeActivity.class);
        StringBuilder screen = new StringBuilder("Screen reached: " + home.getClass().getSimpleName());
        // android.R.id.content is the root holding the activity's layout, so every TextView in it
        // gets listed.
        describe(home.findViewById(android.R.id.content), screen);
        System.out.println(screen);
        assertTrue(splash.isFinishing());
    }

    /**
     * Walks the view tree depth first and appends each TextView's text on its own bracketed line.
     * Buttons are listed too, since Button extends TextView.
     */
    private static void describe(View view, StringBuilder out) {
        if (view instanceof TextView) out.append("\n  [").append(((TextView) view).getText()).append("]");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
