/*
 * Robolectric tests of the detail screen against a local wall server. The first test opens a wall
 * from the main list and checks that the Intent carries the right Wall, that the full image loads,
 * that the set action is enabled, and that setting the wall shows two toasts and puts a 64x48
 * bitmap in the system wallpaper slot. The second test opens a url the server lacks and checks for
 * the error toast, a set action that is disabled and does nothing, and that the navigation icon
 * closes the screen. Each test gets a fresh server from Screens.serve and stops it afterwards.
 */
package skin.fortnite.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import skin.fortnite.wallpaper.model.Wall;
import skin.fortnite.wallpaper.ui.activity.DetailActivity;
import skin.fortnite.wallpaper.ui.activity.MainActivityLM;
import skin.fortnite.wallpaper.util.Click;
import wallserver.WallServer;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    private WallServer server;

    @Before
    public void serve() throws Exception {
        // Three images, wall00 to wall02, each 64x48 pixels.
        server = Screens.serve(3);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void tappedWallLoadsFullSizeAndIsSetAsWallpaper() {
        final MainActivityLM main = Screens.startMain().get();
        // Waits until the third row is laid out before tapping it; the holder is null until then.
        Screens.idleUntil(() -> ((RecyclerView) main.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(2) != null);
        ((RecyclerView) main.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(2).itemView.performClick();
        final Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped third row should carry wall02, the third image Screens.serve wrote.
        assertTrue(((Wall) intent.getParcelableExtra(Click.EXTRA_KEY)).url.endsWith("/files/wall02.png"));

        final DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        final Toolbar toolbar = detail.findViewById(R.id.toolbar);
        // The progress view turning gone marks the end of loading, whether it succeeded or failed.
        Screens.idleUntil(() -> detail.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertTrue(toolbar.getMenu().findItem(R.id.set).isEnabled());
        // The served images are 64 pixels wide, so a width of 64 means the drawable holds the
        // served file at its own size.
        assertEquals(64, ((ImageView) detail.findViewById(R.id.image)).getDrawable().getIntrinsicWidth());

        toolbar.getMenu().performIdentifierAction(R.id.set, 0);
        // The preparing toast appears at once; the success toast comes only after the wallpaper
        // work, hence the 300 ms of looper time.
        assertEquals(detail.getString(R.string.notif_preparing_wall), ShadowToast.getTextOfLatestToast());
        Screens.idleFor(300);
        assertEquals(detail.getString(R.string.notif_set_wall_success), ShadowToast.getTextOfLatestToast());
        final Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(detail)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(wallpaper);
        // A height of 48 matches the served image, so the bitmap reached WallpaperManager with its
        // height unchanged.
        assertEquals(48, wallpaper.getHeight());

        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aWallThatCannotLoadShowsTheErrorAndSetsNothing() {
        // gone.png was never written to the folder, so the server has nothing at this url and
        // loading fails.
        final Intent intent = new Intent().putExtra(Click.EXTRA_KEY, new Wall("http://127.0.0.1:" + server.getPort() + "/files/gone.png"));
        final DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        Screens.idleUntil(() -> detail.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals(detail.getString(R.string.notif_error), ShadowToast.getTextOfLatestToast());

        final Toolbar toolbar = detail.findViewById(R.id.toolbar);
        assertFalse(toolbar.getMenu().findItem(R.id.set).isEnabled());
        toolbar.getMenu().performIdentifierAction(R.id.set, 0);
        Screens.idleFor(300);
        // Only the error toast was shown; tapping the disabled set item added no second toast.
        assertEquals(1, ShadowToast.shownToastCount());

        Screens.clickNavigation(toolbar);
        assertTrue(detail.isFinishing());
    }
}
