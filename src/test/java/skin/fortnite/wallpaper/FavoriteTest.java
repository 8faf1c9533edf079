/*
 * Robolectric tests of favorites, both in the wall list and on the favorite screen. Before each
 * test, every saved wall is deleted through LocalClient so that no earlier save can show up, and
 * three images are served. The main test toggles the heart on row 0 twice, saves row 1, and then
 * opens a new main screen. It switches to the favorite list through the drawer, removes the one
 * saved wall with its close icon, and ends on the empty icon. The helpers wait for rows, fetch a
 * child view of a row, and read which drawable resource an ImageView was built from.
 */
package skin.fortnite.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import skin.fortnite.wallpaper.api.client.LocalClient;
import skin.fortnite.wallpaper.api.client.SQLiteClient;
import skin.fortnite.wallpaper.model.Wall;
import skin.fortnite.wallpaper.ui.activity.MainActivityLM;
import wallserver.WallServer;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    private WallServer server;

    @Before
    public void noFavorites() throws Exception {
        final SQLiteClient local = LocalClient.get();
        // notify is false, so clearing shows no toast and the 0 is never used as a string
        // resource.
        for (Wall wall : local.getWalls()) local.delete(wall, 0, false);
        server = Screens.serve(3);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void heartSavesAndRemovesAndFavoriteScreenListsAndRemoves() {
        // Waits for three rows with their heart views bound before tapping.
        RecyclerView recycler = walls(Screens.startMain().get(), 3);
        final ImageView heart = view(recycler, 0, R.id.favorite);
        assertEquals(R.drawable.ic_favorite_border, drawable(heart));

        heart.performClick();
        assertEquals("Added to favorite", ShadowToast.getTextOfLatestToast());
        // ic_favorite_small marks a saved wall and ic_favorite_border an unsaved one.
        assertEquals(R.drawable.ic_favorite_small, drawable(heart));
        heart.performClick();
        assertEquals("Removed from favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favorite_border, drawable(heart));
        view(recycler, 1, R.id.favorite).performClick();
        // Rebinding every row checks that each heart is drawn from the saved state and is not left
        // over from the taps.
        recycler.getAdapter().notifyDataSetChanged();
        Screens.idleFor(100);
        assertEquals(R.drawable.ic_favorite_border, drawable(view(recycler, 0, R.id.favorite)));
        assertEquals(R.drawable.ic_favorite_small, drawable(view(recycler, 1, R.id.favorite)));

        // a new activity lists the saved wall, and only it
        final MainActivityLM main = Screens.startMain().get();
        // Waits for the home list first, so the drawer switch happens after page 1 has loaded.
        recycler = walls(main, 3);
        ((NavigationView) main.findViewById(R.id.navigation)).getMenu().performIdentifierAction(R.id.favorite, 0);
        // Only row 1's wall is still saved, so the favorite list has exactly one row.
        recycler = walls(main, 1);
        final ImageView close = view(recycler, 0, R.id.favorite);
        // In the favorite list the same view shows a close icon in place of a heart.
        assertEquals(R.drawable.ic_close, drawable(close));
        close.performClick();
        assertEquals("Removed from favorite", ShadowToast.getTextOfLatestToast());
        // The close tap also deleted the row from the database.
        assertEquals(0, LocalClient.get().getWalls().size());
        emptyIconShows(main);
    }

    @Test
    public void noFavoritesShowTheFavoriteIcon() {
        final MainActivityLM main = Screens.startMain().get();
        ((NavigationView) main.findViewById(R.id.navigation)).getMenu().performIdentifierAction(R.id.favorite, 0);
        emptyIconShows(main);
    }

    private static void emptyIconShows(MainActivityLM main) {
        Screens.idleUntil(() -> {
            final RecyclerView.ViewHolder holder = ((RecyclerView) main.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(0);
            // The empty state is a single row whose image is shown and whose progress view is
            // gone.
            return holder != null && holder.itemView.findViewById(R.id.image).isShown()
                    && holder.itemView.findViewById(R.id.progress).getVisibility() == View.GONE;
        });
        final RecyclerView recycler = main.findViewById(R.id.recycler);
        assertEquals(1, recycler.getAdapter().getItemCount());
        // ic_favorite is the empty-list picture, which is not the same drawable as the two heart
        // icons above.
        assertEquals(R.drawable.ic_favorite, drawable(view(recycler, 0, R.id.image)));
    }

    private static RecyclerView walls(MainActivityLM main, int count) {
        Screens.idleUntil(() -> {
            final RecyclerView recycler = main.findViewById(R.id.recycler);
            // All three conditions must hold; otherwise view() below would get a null holder or a
            // missing favorite view.
            return recycler != null && recycler.getAdapter().getItemCount() == count
                    && recycler.findViewHolderForAdapterPosition(0) != null
                    && recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.favorite) != null;
        });
        return main.findViewById(R.id.recycler);
    }

    private static <T extends View> T view(RecyclerView recycler, int position, int id) {
        // Throws NullPointerException if the row is not laid out, so callers wait through walls or
        // idleUntil first.
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static int drawable(ImageView view) {
        // Robolectric records the resource id a drawable was built from, which lets icons be
        // compared by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
