/*
 * Main screen with a navigation drawer that switches between the wallpaper list and the favorites
 * fragment, and also offers an about dialog, a rate action and a bottom banner ad. Drawer choices
 * swap the fragment in the R.id.fragment container and update the title. The banner is rebuilt on
 * an orientation change and can be reloaded through invalidateAd. Back first closes the drawer,
 * and then, depending on AppConfig.SHOW_EXIT_DIALOG, may ask the user to confirm leaving.
 */
package skin.fortnite.wallpaper.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import skin.fortnite.wallpaper.AppConfig;
import skin.fortnite.wallpaper.R;
import skin.fortnite.wallpaper.ui.base.BaseActivity;
import skin.fortnite.wallpaper.ui.fragment.FragmentFavorite;
import skin.fortnite.wallpaper.ui.fragment.FragmentWall;
import skin.fortnite.wallpaper.util.Click;

public class MainActivityLM extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.drawer)
    DrawerLayout drawer;

    @BindView(R.id.navigation)
    NavigationView navigation;

    /**
     * setupAd replaces this field each time it runs, and adListener reads the field, so the
     * listener always acts on the current banner.
     */
    private AdView adView;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The starting title is taken from the first drawer entry.
        setTitle(navigation.getMenu().getItem(0).getTitle());
        setupFragment(savedInstanceState);
        setupAd();
    }

    @Override
    protected void setupToolbar(int icon, View.OnClickListener listener) {
        // The passed icon and listener are ignored; the toolbar always shows the menu icon, which
        // opens the drawer.
        super.setupToolbar(R.drawable.ic_menu, v -> drawer.openDrawer(Gravity.START));
        navigation.setNavigationItemSelectedListener(this);
    }

    private void setupFragment(Bundle savedInstanceState) {
        // A fresh FragmentWall is added only on first creation. After recreation, the fragment
        // manager restores the fragment that was showing.
        if (savedInstanceState == null) {
            setupFragment(new FragmentWall());
        } else {
            getSupportFragmentManager().findFragmentById(R.id.fragment);
        }
    }

    private void setupFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment, fragment)
                .commit();
    }

    private void setupAd() {
        RelativeLayout frame = findViewById(R.id.ad_container);
        // The previous banner is removed from the container before a new one is added in its
        // place.
        frame.removeView(adView);
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        adView.setAdListener(adListener);
        adView.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
        frame.addView(adView);
    }

    /**
     * The banner is shown when an ad loads and set to GONE on failure, so an empty banner takes no
     * space.
     */
    private final AdListener adListener = new AdListener() {
        @Override public void onAdLoaded() {
            adView.setVisibility(View.VISIBLE);
        }

        @Override public void onAdFailedToLoad(int errorCode) {
            adView.setVisibility(View.GONE);
        }
    };

    /**
     * Requests a new ad in the existing banner; this does nothing if adView is null.
     */
    public void invalidateAd() {
        if (adView != null) {
            adView.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int ori = newConfig.orientation;
        // On a change to either orientation, the old banner is destroyed and a new SMART_BANNER is
        // built, so it fits the new screen width.
        if (ori == Configuration.ORIENTATION_LANDSCAPE || ori == Configuration.ORIENTATION_PORTRAIT) {
            adView.destroy();
            setupAd();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        drawer.closeDrawer(Gravity.START);
        switch (item.getItemId()) {
            case R.id.home:
            case R.id.favorite:
                // Choosing the item that is already checked does nothing, so the same fragment is
                // not rebuilt.
                if (!item.isChecked()) {
                    item.setChecked(true);
                    setTitle(item.getTitle());
                    setupFragment(item.getItemId() == R.id.home ? new FragmentWall() : new FragmentFavorite());
                }
                break;
            case R.id.about:
                new MaterialDialog.Builder(this)
                        .iconRes(R.mipmap.ic_launcher)
                        .title(Html.fromHtml(getString(R.string.app_name) + String.format("<br/><small>%s</small>", "Version 1.0")))
                        .content(R.string.notif_about_app)
                        .positiveText(R.string.action_ok)
                        .show();
                break;
            case R.id.rate:
                Click.rate(this);
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The order is drawer first, then the optional exit dialog, then the default back
        // behaviour.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else if (AppConfig.SHOW_EXIT_DIALOG) {
            new MaterialDialog.Builder(this)
                    .title(R.string.action_exit)
                    .content(R.string.notif_want_to_exit)
                    .positiveText(R.string.action_yes)
                    .negativeText(R.string.action_no)
                    .onPositive((dialog, which) -> {
                        // Only the positive button finishes the activity; the negative button just
                        // closes the dialog.
                        dialog.dismiss();
                        finish();
                    })
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The current banner is destroyed here, because setupAd replaces adView on every rebuild.
        adView.destroy();
        super.onDestroy();
    }
}
