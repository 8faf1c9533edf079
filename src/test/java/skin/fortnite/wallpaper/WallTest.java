/*
 * Robolectric tests of the home wall list against a local server: paging, refresh, failures, empty
 * results, grid modes and a stopped presenter. Before each test the grid mode is set to 1, which
 * shows as portrait with three columns, and each test starts its own server, which is stopped
 * afterwards. Paging is driven by scrolling to the last row or by drags. With 30 images, page 1
 * fills 24 rows plus a loading row, and page 2 adds the last 6 with none. Other tests stop the
 * server to force failures, serve an empty folder, detach and reattach the fragment, and check
 * that a stopped presenter answers nothing. The helpers simulate a finger drag, find a row's
 * image, and look for the connection snackbar by its text.
 */
package skin.fortnite.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import skin.fortnite.wallpaper.model.Wall;
import skin.fortnite.wallpaper.presenter.WallPresenter;
import skin.fortnite.wallpaper.presenter.WallView;
import skin.fortnite.wallpaper.ui.activity.MainActivityLM;
import skin.fortnite.wallpaper.util.Pref;
import wallserver.WallServer;

@RunWith(RobolectricTestRunner.class)
public class WallTest {

    private WallServer server;

    @Before
    public void portrait() {
        // Mode 1 shows as portrait checked in the menu, as
        // gridModeIsCheckedSavedAndChangesColumnsAndCells asserts.
        Pref.getInstance(RuntimeEnvironment.getApplication()).setGridMode(1);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void browsesPageByPageAndRefreshes() throws Exception {
        server = Screens.serve(30);
        final MainActivityLM main = Screens.startMain().get();
        final RecyclerView recycler = main.findViewById(R.id.recycler);
        // page 1: 24 walls, more than sizeLimitResult, so the loading row follows
        Screens.idleUntil(() -> recycler.getAdapter().getItemCount() == 25);
        // Waits for row 0's image to load before scrolling on.
        Screens.idleUntil(() -> image(recycler, 0).getDrawable() != null);

        // Scrolling to the loading row at position 24 asks for page 2.
        recycler.smoothScrollToPosition(24);
        // page 2: the last 6 walls, and no loading row after a short page
        Screens.idleUntil(() -> recycler.getAdapter().getItemCount() == 30);

        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.refresh, 0);
        // Refresh cuts the list to one row at once, before page 1 comes back.
        assertEquals(1, recycler.getAdapter().getItemCount());
        Screens.idleUntil(() -> recycler.getAdapter().getItemCount() == 25);
    }

    @Test
    public void aFailedLaterPageStopsLoadingMore() throws Exception {
        server = Screens.serve(30);
        final RecyclerView recycler = Screens.startMain().get().findViewById(R.id.recycler);
        Screens.idleUntil(() -> recycler.getAdapter().getItemCount() == 25);
        // With the server stopped, the request for page 2 fails with a connection error.
        server.stop();

        recycler.smoothScrollToPosition(24);
        // The failed later page removes the loading row and adds nothing, leaving the 24 walls of
        // page 1.
        Screens.idleUntil(() -> recycler.getAdapter().getItemCount() == 24);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void dragsOnAListShorterThanTheScreenLoadEachPageOnce() throws Exception {
        server = Screens.serve(30);
        final RecyclerView recycler = Screens.startMain().get().findViewById(R.id.recycler);
        Screens.idleUntil(() -> recycler.getAdapter().getItemCount() == 25);
        // the second drag comes while page 2 is on its way
        drag(recycler);
        drag(recycler);
        Screens.idleUntil(() -> recycler.getAdapter().getItemCount() >= 30);
        // Another 1.5 s shows no duplicate page arrived; a second load of page 2 would push the
        // count past 30.
        Screens.idleFor(1500);
        assertEquals(30, recycler.getAdapter().getItemCount());
    }

    @Test
    public void aViewRebuiltWhileTheFragmentStaysLoadsItsWallsAgain() throws Exception {
        server = Screens.serve(3);
        final MainActivityLM main = Screens.startMain().get();
        Screens.idleUntil(() -> ((RecyclerView) main.findViewById(R.id.recycler)).getAdapter().getItemCount() == 3);
        final FragmentManager fragments = main.getSupportFragmentManager();
        final Fragment wall = fragments.findFragmentById(R.id.fragment);
        // Detaching and attaching destroys and rebuilds the fragment's view but keeps the
        // fragment, so the new view must be filled again.
        fragments.beginTransaction().detach(wall).commitNow();
        fragments.beginTransaction().attach(wall).commitNow();
        Screens.idleUntil(() -> ((RecyclerView) main.findViewById(R.id.recycler)).getAdapter().getItemCount() == 3);
    }

    @Test
    public void noServerShowsTheEmptyIconAndTheSnackbar() throws Exception {
        server = Screens.serve(0);
        // The server is stopped before the app starts, so page 1 fails with a connection error.
        server.stop();
        final MainActivityLM main = Screens.startMain().get();
        Screens.idleUntil(() -> main.findViewById(R.id.image) != null && main.findViewById(R.id.image).isShown());
        // A connection failure ends on the empty icon with the progress view gone, followed by the
        // snackbar.
        assertEquals(View.GONE, main.findViewById(R.id.progress).getVisibility());
        Screens.idleUntil(() -> snackbar(main) != null);
    }

    @Test
    public void anEmptyFolderShowsTheEmptyIconOnly() throws Exception {
        server = Screens.serve(0);
        final MainActivityLM main = Screens.startMain().get();
        Screens.idleUntil(() -> main.findViewById(R.id.image) != null && main.findViewById(R.id.image).isShown());
        // An empty page is not a connection failure, so no snackbar should appear even after
        // waiting.
        Screens.idleFor(1500);
        assertNull(snackbar(main));
    }

    @Test
    public void gridModeIsCheckedSavedAndChangesColumnsAndCells() throws Exception {
        server = Screens.serve(3);
        MainActivityLM main = Screens.startMain().get();
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        // Mode 1 from setup shows as portrait checked, with three columns.
        assertTrue(menu.findItem(R.id.portrait).isChecked());
        final RecyclerView recycler = main.findViewById(R.id.recycler);
        Screens.idleUntil(() -> recycler.getAdapter().getItemCount() == 3);
        assertEquals(3, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());

        menu.performIdentifierAction(R.id.square, 0);
        // Choosing square stores mode 3 and switches to two columns.
        assertEquals(3, Pref.getInstance(main).getGridMode());
        assertEquals(2, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        // Square cells are expected to be 120dp tall in pixels by density; for example, density
        // 1.5 gives 180.
        final int square = Math.round(120 * main.getResources().getDisplayMetrics().density);
        Screens.idleUntil(() -> image(recycler, 0) != null && image(recycler, 0).getLayoutParams().height == square);

        // A new main screen reads the saved mode, so square is still checked.
        main = Screens.startMain().get();
        menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.square).isChecked());
        assertFalse(menu.findItem(R.id.portrait).isChecked());
    }

    @Test
    public void aStoppedPresenterAnswersNothing() throws Exception {
        server = Screens.serve(3);
        final List<String> answers = new ArrayList<>();
        final WallPresenter presenter = new WallPresenter(new WallView() {
            @Override public void onSuccess(List<Wall> walls) { answers.add("success"); }
            @Override public void onError(Exception ex) { answers.add("error"); }
            @Override public void onErrorFirstTime(Exception ex) { answers.add("first"); }
            @Override public void notify(String message) { answers.add("notify"); }
        });
        presenter.getWalls(1);
        // Anything the fetch thread posts runs only when the main looper does, which here is after
        // stop, so answer returns at its null check.
        presenter.stop();
        Screens.idleFor(1000);
        assertTrue(answers.isEmpty());
    }

    /** A finger drawn down the list, held still, then lifted, so the list stops at once. */
    private static void drag(RecyclerView recycler) {
        // All events share one down time, with the moves 100 ms apart.
        final long t = SystemClock.uptimeMillis();
        recycler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 3; i++) {
            // The pointer jumps 300 pixels down on the first move and repeats that point, so the
            // velocity at the lift is near zero.
            recycler.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, 100, 400, 0));
        }
        recycler.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    private static ImageView image(RecyclerView recycler, int position) {
        final RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        // Null while the row is not laid out, so conditions can poll it before the row exists.
        return holder == null ? null : holder.itemView.findViewById(R.id.image);
    }

    private static TextView snackbar(MainActivityLM main) {
        final ArrayList<View> found = new ArrayList<>();
        // Searches the whole window for the snackbar's text; null means no snackbar is showing.
        main.getWindow().getDecorView().findViewsWithText(found, "Can't connect right now", View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : (TextView) found.get(0);
    }
}
