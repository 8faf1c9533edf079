/*
 * Entry screen that can show a medium rectangle ad before moving on to MainActivityLM. When
 * AppConfig.SHOW_AD_ON_LAUNCH is off, it forwards at once. Otherwise it loads the ad and shows the
 * next button once the ad has loaded or failed. Pressing next opens the main screen and calls
 * App's requestAd, and the ad view is destroyed with the activity.
 */
package skin.fortnite.wallpaper.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import skin.fortnite.wallpaper.App;
import skin.fortnite.wallpaper.AppConfig;
import skin.fortnite.wallpaper.R;
import skin.fortnite.wallpaper.util.Click;

public class LauncherActivity extends AppCompatActivity {

    /**
     * Both fields stay null when the launch ad is off, because setup never runs.
     */
    @Nullable private View next;
    @Nullable private AdView adView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.SHOW_AD_ON_LAUNCH) {
            setup();
        } else {
            gotoMainActivity();
        }
    }

    private void setup() {
        setContentView(R.layout.activity_launcher);
        next = findViewById(R.id.next);

        adView = new AdView(this);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        ViewGroup adParent = findViewById(R.id.ad_container);
        adParent.addView(adView);
        adView.setAdListener(listener);

        next.setOnClickListener(v -> {
            gotoMainActivity();
            App.getInstance().requestAd();
        });

        adView.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
    }

    /**
     * Both outcomes reveal next, so the user can go on whether or not an ad arrives.
     */
    private final AdListener listener = new AdListener() {
        @Override public void onAdLoaded() {
            next.setVisibility(View.VISIBLE);
        }

        @Override public void onAdFailedToLoad(int errorCode) {
            next.setVisibility(View.VISIBLE);
        }
    };

    @SuppressLint("PrivateResource")
    private void gotoMainActivity() {
        Click.to(this, MainActivityLM.class);
        // finish takes the launcher off the back stack, so pressing back in the main screen does
        // not return here; the fade set just after applies to this switch.
        finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    @Override
    protected void onDestroy() {
        // adView is null when setup was skipped.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
