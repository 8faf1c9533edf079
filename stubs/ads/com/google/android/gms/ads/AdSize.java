// Stand-in for Google's ads SDK (not served here): no ad network, so no ad ever loads.
package com.google.android.gms.ads;

public final class AdSize {

    /** The screen's full width, 50 dp high. */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    /** In dp; a negative width is the full width. */
    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

}
