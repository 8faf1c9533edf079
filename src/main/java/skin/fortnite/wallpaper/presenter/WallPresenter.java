/*
 * Loads walls for a WallView, either page by page from the wall server or from the local
 * favorites, and reports every outcome through answer. getWalls fetches and parses JSON on a new
 * thread, then posts the result or the error to the main looper, so the view is called only on the
 * main thread. getFavoriteWalls reads the database on the caller's thread and answers as page 1.
 * stop clears the view, and after that answer drops any result still arriving.
 */
package skin.fortnite.wallpaper.presenter;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import skin.fortnite.wallpaper.AppConfig;
import skin.fortnite.wallpaper.api.client.LocalClient;
import skin.fortnite.wallpaper.model.Wall;

public class WallPresenter implements Presenter {

    /**
     * Bound to the main looper, so posted answers run on the UI thread whichever thread fetched
     * them.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private WallView view;

    public WallPresenter(WallView view) {
        this.view = view;
    }

    /**
     * Fetches one page from the wall server off the main thread and answers on the main thread.
     */
    public void getWalls(final int page) {
        // Each call starts its own thread, which never touches view directly; the result reaches
        // the view only by posting to main.
        new Thread(() -> {
            try {
                final List<Wall> walls = fetch(page);
                main.post(() -> answer(walls, null, page));
            } catch (IOException | JSONException e) {
                main.post(() -> answer(null, e, page));
            }
        }).start();
    }

    public void getFavoriteWalls() {
        // Favorites are answered as page 1, so an empty favorite list goes to onErrorFirstTime.
        answer(LocalClient.get().getWalls(), null, 1);
    }

    /**
     * An empty or failed first page is answered by onErrorFirstTime, a later one by onError; a
     * failed connection also notifies the view.
     */
    private void answer(List<Wall> walls, Exception error, int page) {
        // Runs on the main thread. A fetch that finishes after stop finds view null here and
        // reaches nothing.
        if (view == null) return;
        if (walls != null && !walls.isEmpty()) {
            view.onSuccess(walls);
            return;
        }
        // Only connection failures (IOException) pass their message to notify; a JSON error or an
        // empty page does not.
        if (error instanceof IOException) view.notify(error.getMessage());
        // For example, page 3 returning [] has no error, so the view gets onError with "No walls
        // on page 3".
        final Exception ex = error != null ? error : new Exception("No walls on page " + page);
        if (page == 1) {
            view.onErrorFirstTime(ex);
        } else {
            view.onError(ex);
        }
    }

    private static List<Wall> fetch(int page) throws IOException, JSONException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.WALL_URL + "?page=" + page).openConnection();
        try (InputStream in = connection.getInputStream()) {
            // The \A delimiter makes next() return the whole stream as one token. An empty body
            // has no token, and parsing the empty string then throws JSONException.
            final Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            final JSONArray array = new JSONArray(scanner.hasNext() ? scanner.next() : "");
            final List<Wall> walls = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // Each element must be an object with a string url; any other element throws
                // JSONException and fails the whole page.
                walls.add(new Wall(array.getJSONObject(i).getString("url")));
            }
            return walls;
        } finally {
            // Runs whether reading succeeded or threw.
            connection.disconnect();
        }
    }

    @Override
    public void stop() {
        view = null;
    }

}
