/*
 * Shows one wallpaper full screen and lets the user set it as the device wallpaper. onCreate reads
 * the Wall passed in the intent, and Glide decodes its url at original size into a bitmap. When
 * the bitmap is ready it is kept in a field, shown in a zoomable image, and the toolbar's set item
 * is enabled. Tapping that item, which does nothing until a bitmap exists, hands the bitmap to
 * WallpaperManager after a short delay, shows a toast with the result and asks App for an ad.
 */
package skin.fortnite.wallpaper.ui.activity;

import android.annotation.TargetApi;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;

import skin.fortnite.wallpaper.App;
import skin.fortnite.wallpaper.R;
import skin.fortnite.wallpaper.model.Wall;
import skin.fortnite.wallpaper.ui.base.BaseActivity;
import skin.fortnite.wallpaper.util.Click;

import uk.co.senab.photoview.PhotoViewAttacher;

public class DetailActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {

    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.image)
    ImageView image;

    private PhotoViewAttacher attacher;
    private Bitmap bitmap;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setting the status bar colour needs Lollipop or later, so older devices skip this step;
        // it runs before super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setupSystem();
        }
        super.onCreate(savedInstanceState);
        // The load callbacks in setupIntent touch progress, image and toolbar, so this call comes
        // after super.onCreate.
        setupIntent();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void setupSystem() {
        getWindow().setStatusBarColor(Color.BLACK);
    }

    @Override
    protected void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // Going back uses supportFinishAfterTransition, so any shared element transition plays in
        // reverse.
        toolbar.setNavigationOnClickListener(v -> supportFinishAfterTransition());
        toolbar.inflateMenu(R.menu.menu_detail);
        toolbar.setOnMenuItemClickListener(this);

        // pad the menu title with trailing spaces
        final MenuItem item = toolbar.getMenu().findItem(R.id.set);
        item.setTitle(item.getTitle() + "    ");
    }

    private void setupIntent() {
        // The caller must put a Wall under Click.EXTRA_KEY. Without it, wall is null and reading
        // url throws.
        final Wall wall = getIntent().getParcelableExtra(Click.EXTRA_KEY);
        Glide
                .with(this)
                .load(wall.url)
                .asBitmap()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        progress.setVisibility(View.GONE);
                        // The set item is enabled only once a bitmap exists, and onMenuItemClick
                        // also checks that bitmap is not null.
                        toolbar.getMenu().findItem(R.id.set).setEnabled(true);
                        bitmap = resource;
                        image.setImageBitmap(resource);
                        // The attacher adds pinch zoom to the image and is kept so onBackPressed
                        // can clean it up.
                        attacher = new PhotoViewAttacher(image);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // On failure bitmap stays null, so tapping the set item has no effect.
                        progress.setVisibility(View.GONE);
                        Toast.makeText(DetailActivity.this, R.string.notif_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void setupWallpaper() {
        notify(R.string.notif_preparing_wall);
        // The work is posted to the main thread and runs 200 ms after the preparing toast is
        // queued.
        image.postDelayed(() -> {
            WallpaperManager manager = WallpaperManager.getInstance(this);
            // The message starts as the failure text and becomes the success text only if
            // setBitmap returns without an IOException.
            int message = R.string.notif_set_wall_fail;
            try {
                manager.setBitmap(bitmap);
                message = R.string.notif_set_wall_success;
            } catch (IOException ignore) {
            }
            notify(message);

            // request ad after user used its feature
            App.getInstance().requestAdNormally();
        }, 200);
    }

    private void notify(@StringRes int message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()){
            case R.id.set:
                if (bitmap != null){
                    setupWallpaper();
                }
                break;
        }
        // True is returned for every item, so each click counts as handled.
        return true;
    }

    @Override
    public void onBackPressed() {
        // attacher is still null if the image never finished loading, hence the check.
        if (attacher != null) attacher.cleanup();
        super.onBackPressed();
    }
}
