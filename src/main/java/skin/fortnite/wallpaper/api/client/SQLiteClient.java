/*
 * Keeps favorite walls in a local SQLite table whose only column, the url, is also its primary
 * key, so each url is stored at most once. update inserts or replaces a row, delete removes one by
 * url, exist counts matching rows, and getWalls reads every row in rowid order. After writing,
 * update and delete can show a toast with a string resource. Each call opens the database on
 * demand through getReadableDatabase or getWritableDatabase.
 */
package skin.fortnite.wallpaper.api.client;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.StringRes;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import skin.fortnite.wallpaper.model.Wall;

/**
 * The favorite walls, kept on the device in one table keyed by url.
 */
public class SQLiteClient extends SQLiteOpenHelper {

    private static final String TABLE = "favorite";
    private static final String URL = "url";

    private final Context context;

    public SQLiteClient(Context context) {
        // Database version 1: onCreate runs only when the file does not exist yet, and onUpgrade
        // runs only if this number is raised.
        super(context, "wallpaper.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Making the url the primary key is what turns CONFLICT_REPLACE in update into a replace
        // rather than a second row.
        db.execSQL("CREATE TABLE " + TABLE + " (" + URL + " TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * With the url as primary key, the count is 0 or 1, so this is true exactly when the url is
     * stored.
     */
    public boolean exist(Wall wall) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, URL + " = ?", new String[]{wall.url}) > 0;
    }

    /**
     * Inserts the wall, or replaces the row that has its url.
     */
    public void update(Wall wall, @StringRes int message, boolean notify) {
        final ContentValues values = new ContentValues();
        values.put(URL, wall.url);
        // Replacing deletes the old row and inserts a new one without a rowid, so a url that is
        // saved again gets a new rowid and moves to the end of getWalls.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        notify(message, notify);
    }

    public void delete(Wall wall, @StringRes int message, boolean notify) {
        // Deleting a url that is not stored changes nothing, but it still notifies.
        getWritableDatabase().delete(TABLE, URL + " = ?", new String[]{wall.url});
        notify(message, notify);
    }

    /**
     * The saved walls, oldest first.
     */
    public List<Wall> getWalls() {
        final List<Wall> walls = new ArrayList<>();
        // Ordering by rowid gives insertion order. try-with-resources closes the cursor even if
        // reading throws.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{URL}, null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                walls.add(new Wall(cursor.getString(0)));
            }
        }
        return walls;
    }

    /**
     * message is used only when notify is true, so callers that pass false may pass 0.
     */
    private void notify(@StringRes int message, boolean notify) {
        if (notify) Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

}
