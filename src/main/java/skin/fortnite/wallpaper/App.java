/*
 * Holds the running Application in a static field, set in onCreate, so code without a Context can
 * reach it through getInstance. It also paces interstitial ads: requestAd reads a request count
 * kept in Pref, loads an ad only when that count is a multiple of AD_REQUEST_INTERVAL, and stores
 * the count plus one. requestAdNormally builds the interstitial and shows it from its load
 * listener.
 */
package skin.fortnite.wallpaper;

import android.app.Application;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import skin.fortnite.wallpaper.util.Pref;

public class App extends Application {

    /**
     * Set in onCreate and null before then, so getInstance must not be called before the
     * application object exists.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Counts every request in Pref; only each AD_REQUEST_INTERVAL-th one loads an interstitial.
     */
    public void requestAd() {
        final Pref pref = Pref.getInstance(this);
        final int count = pref.getAdRequestCount();
        // The count is read before it is raised, so with AD_REQUEST_INTERVAL 3 and a stored count
        // of 1 the calls see 1, 2, 3 and only the third loads; a stored 0 loads on the very first
        // call.
        if (count % AppConfig.AD_REQUEST_INTERVAL == 0) {
            requestAdNormally();
        }
        // Raised whether or not an ad was loaded, so every call moves the cadence forward.
        pref.setAdRequestCount(count + 1);
    }

    /**
     * Loads an interstitial and shows it as soon as it has loaded.
     */
    public void requestAdNormally() {
        final InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
        interstitial.setAdListener(new AdListener() {
            @Override public void onAdLoaded() {
                // The ad is shown only once it has loaded; the listener does nothing on a failed
                // load.
                interstitial.show();
            }
        });
        interstitial.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
    }

}
