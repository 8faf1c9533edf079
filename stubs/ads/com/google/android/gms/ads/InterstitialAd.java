// Stand-in for Google's ads SDK (not served here): every load ends in no fill, so nothing shows.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** No ad network here, so the unit is never asked for. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        request.load(listener);
    }

    /** Shows the loaded ad; none ever loads here, so there is nothing to show. */
    public void show() {
    }

}
