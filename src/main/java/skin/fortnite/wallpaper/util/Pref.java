/*
 * A process-wide singleton over the default SharedPreferences that stores the grid mode and an ad
 * request counter.
 */
package skin.fortnite.wallpaper.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Pref {

    private static final String GRID_MODE = "grid_mode";
    private static final String AD_REQ_COUNT = "ad_request_count";

    private static Pref instance;
    private SharedPreferences prefs;

    /**
     * The method is synchronized so that concurrent first calls create only one instance. The
     * first caller's context is the one that opens the preferences.
     */
    public synchronized static Pref getInstance(Context context) {
        if (instance == null) {
            instance = new Pref(context);
        }
        return instance;
    }

    private Pref(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getGridMode() {
        // The default 1 is portrait mode in GridUtil.
        return prefs.getInt(GRID_MODE, 1);
    }

    public void setGridMode(int mode) {
        prefs.edit().putInt(GRID_MODE, mode).apply();
    }

    public int getAdRequestCount() {
        return prefs.getInt(AD_REQ_COUNT, 1);
    }

    @SuppressLint("ApplySharedPref")
    public void setAdRequestCount(int count) {
        // commit writes synchronously, so the count is on disk when this returns. Grid mode uses
        // apply, which writes asynchronously.
        prefs.edit().putInt(AD_REQ_COUNT, count).commit();
    }

}
