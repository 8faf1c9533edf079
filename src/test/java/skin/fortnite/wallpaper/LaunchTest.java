/*
 * Robolectric tests of ad pacing at launch. The first test sets the stored ad count to 1 and
 * starts LauncherActivity. It checks that the next button stays hidden, with one view in the ad
 * container, until the main looper runs, and that next then opens MainActivityLM, finishes the
 * launcher and leaves the count at 2. The second test calls App.requestAd six times from a count
 * of 1. It checks that only the third and sixth calls load, seen as a pending task on the main
 * looper, and that the count ends at 7.
 */
package skin.fortnite.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import skin.fortnite.wallpaper.ui.activity.LauncherActivity;
import skin.fortnite.wallpaper.ui.activity.MainActivityLM;
import skin.fortnite.wallpaper.util.Pref;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsNextOnceTheAdAnswersAndOpensTheMainScreen() {
        // Starting from 1, the single request on this path sees 1 % 3 != 0, so no interstitial
        // loads; the count ends at 2.
        Pref.getInstance(RuntimeEnvironment.getApplication()).setAdRequestCount(1);
        final LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).create().get();
        final View next = launcher.findViewById(R.id.next);
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(1, ((android.view.ViewGroup) launcher.findViewById(R.id.ad_container)).getChildCount());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, next.getVisibility());

        next.performClick();
        final Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivityLM.class.getName(), intent.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        assertEquals(2, Pref.getInstance(launcher).getAdRequestCount());
    }

    @Test
    public void everyThirdAdRequestLoadsAnInterstitialAndTheCountIsKept() {
        final App app = App.getInstance();
        Pref.getInstance(app).setAdRequestCount(1);
        // The calls see counts 1 to 6; only 3 % 3 and 6 % 3 are 0, so requests 3 and 6 load.
        for (int request = 1; request <= 6; request++) {
            app.requestAd();
            // a load leaves the stand-in's no-fill answer waiting on the main looper
            assertEquals("request " + request, request % 3 == 0, !shadowOf(Looper.getMainLooper()).isIdle());
            // Drains any pending answer so the next request starts from an idle looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Six increments from 1 give 7, whether or not each request loaded.
        assertEquals(7, Pref.getInstance(app).getAdRequestCount());
    }
}
