/*
 * Translates between grid modes (0 stretch, 1 portrait, 2 landscape, 3 square), menu item ids and
 * column counts from integer resources.
 */
package skin.fortnite.wallpaper.util;

import android.content.res.Resources;

import skin.fortnite.wallpaper.R;

public class GridUtil {

    private GridUtil() {}

    public static int getGridSize(Resources res, int grid) {
        switch (grid) {
            case 0:
                return res.getInteger(R.integer.gridSizeStretch);
            case 1:
                return res.getInteger(R.integer.gridSizePort);
            // Modes 2 and 3, and any other value, all use the landscape column count.
            default:
                return res.getInteger(R.integer.gridSizeLand);
        }
    }

    public static int getGridMode(int id) {
        switch (id) {
            case R.id.stretch:
                return 0;
            case R.id.portrait:
                return 1;
            case R.id.landscape:
                return 2;
            case R.id.square:
                return 3;
            default:
                // An unknown menu id falls back to portrait mode 1, which is also the default in
                // Pref.
                return 1;
        }
    }

    public static int getMenuId(int mode) {
        switch (mode) {
            case 0:
                return R.id.stretch;
            case 2:
                return R.id.landscape;
            case 3:
                return R.id.square;
            // Mode 1 and any unrecognised mode both map to the portrait item.
            case 1:
            default:
                return R.id.portrait;
        }
    }

}
