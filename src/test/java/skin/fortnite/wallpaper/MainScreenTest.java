/*
 * Robolectric tests of the main screen's frame, run against a wall server with no images. Setup
 * serves an empty folder, starts the app through the launcher with Screens.startMain, and keeps
 * the controller, the activity and the drawer's menu. The tests cover the title, the drawer,
 * fragment switching and the single banner replaced on rotation; the about dialog; the rate item,
 * which falls back to the web page when nothing handles the market link; and back handling, which
 * first closes the drawer and then asks before exiting. The helpers run the drawer's slide and
 * read the current fragment after the looper has run.
 */
package skin.fortnite.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import skin.fortnite.wallpaper.ui.activity.MainActivityLM;
import skin.fortnite.wallpaper.ui.fragment.FragmentFavorite;
import skin.fortnite.wallpaper.ui.fragment.FragmentWall;
import wallserver.WallServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private WallServer server;
    private ActivityController<MainActivityLM> controller;
    private MainActivityLM main;
    private Menu drawerMenu;

    @Before
    public void start() throws Exception {
        // No images are served: these tests need the screen, not walls.
        server = Screens.serve(0);
        controller = Screens.startMain();
        main = controller.get();
        // Drawer items are triggered with performIdentifierAction, as a tap on them would be.
        drawerMenu = ((android.support.design.widget.NavigationView) main.findViewById(R.id.navigation)).getMenu();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void mainScreenHasTitleDrawerFragmentsAndOneBanner() {
        final Toolbar toolbar = main.findViewById(R.id.toolbar);
        final DrawerLayout drawer = main.findViewById(R.id.drawer);
        final ViewGroup ads = main.findViewById(R.id.ad_container);
        assertEquals("Home", toolbar.getTitle().toString());
        assertTrue(fragment() instanceof FragmentWall);
        // The ad container already holds its banner view, which is still gone at this point.
        assertEquals(View.GONE, ads.getChildAt(0).getVisibility());

        Screens.clickNavigation(toolbar);
        // The drawer only reaches the open state once settle has run its slide.
        settle(drawer, true);

        drawerMenu.performIdentifierAction(R.id.favorite, 0);
        final android.support.v4.app.Fragment favorite = fragment();
        assertTrue(favorite instanceof FragmentFavorite);
        assertEquals("Favorite", toolbar.getTitle().toString());
        // Choosing the favorite item again keeps the same fragment instance.
        drawerMenu.performIdentifierAction(R.id.favorite, 0);
        assertSame(favorite, fragment());
        drawerMenu.performIdentifierAction(R.id.home, 0);
        assertTrue(fragment() instanceof FragmentWall);
        assertEquals("Home", toolbar.getTitle().toString());

        final View banner = ads.getChildAt(0);
        final Configuration land = new Configuration(main.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The container the test already holds still has exactly one child after the change, and
        // that child is a different banner view, so rotation swaps the banner instead of adding a
        // second one.
        controller.configurationChange(land);
        assertEquals(1, ads.getChildCount());
        assertNotSame(banner, ads.getChildAt(0));
    }

    @Test
    public void aboutShowsNameVersionAndText() {
        drawerMenu.performIdentifierAction(R.id.about, 0);
        final MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.getTitleView().getText().toString().contains(main.getString(R.string.app_name)));
        // The title carries both the app name and the version text.
        assertTrue(dialog.getTitleView().getText().toString().contains("Version 1.0"));
        assertEquals(main.getString(R.string.notif_about_app), dialog.getContentView().getText().toString());
        assertEquals("OK", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
    }

    @Test
    public void rateOpensTheStoreOrElseTheWebPage() {
        drawerMenu.performIdentifierAction(R.id.rate, 0);
        // Activity checking is off here, so Robolectric records the market intent even though
        // nothing handles it.
        assertEquals("market://details?id=skin.fortnite.wallpaper", shadowOf(main).getNextStartedActivity().getDataString());

        // From here on, starting an intent that nothing resolves throws, so the market link fails
        // and the rate item must fall back to the web url.
        shadowOf(main.getApplication()).checkActivities(true);
        final Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=skin.fortnite.wallpaper"));
        final ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web intent gets a handler: a made-up browser entry.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        drawerMenu.performIdentifierAction(R.id.rate, 0);
        assertEquals(web.getDataString(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeExit() {
        final DrawerLayout drawer = main.findViewById(R.id.drawer);
        drawer.openDrawer(Gravity.START);
        settle(drawer, true);
        // The first back press only closes the open drawer; it neither finishes nor shows the exit
        // dialog.
        main.onBackPressed();
        settle(drawer, false);
        assertFalse(main.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof MaterialDialog);

        main.onBackPressed();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.notif_want_to_exit), dialog.getContentView().getText().toString());
        // The negative button dismisses the dialog; after the looper runs, the activity is still
        // alive.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(main.isFinishing());
    }

    /** Runs the drawer's slide, as drawing frames would, until it is open or closed. */
    private static void settle(DrawerLayout drawer, boolean open) {
        Screens.idleUntil(() -> {
            // Each pass moves the drawer's slide forward by the time the looper advanced; without
            // it, isDrawerOpen would never change.
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.START) == open;
        });
    }

    private android.support.v4.app.Fragment fragment() {
        // Runs pending fragment transactions first, so the fragment just chosen is the one found.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }
}
