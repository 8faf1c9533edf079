/*
 * Grid cell for one wall. bind stores the wall, loads its image with Glide and sets the favorite
 * icon from the local SQLite store. Tapping the icon toggles the wall in that store and swaps the
 * icon in place. Tapping the cell opens DetailActivity with the wall as an extra and requests an
 * ad. Subclasses change only the favorite hooks.
 */
package skin.fortnite.wallpaper.ui.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import skin.fortnite.wallpaper.App;
import skin.fortnite.wallpaper.R;
import skin.fortnite.wallpaper.api.client.LocalClient;
import skin.fortnite.wallpaper.api.client.SQLiteClient;
import skin.fortnite.wallpaper.model.Wall;
import skin.fortnite.wallpaper.ui.activity.DetailActivity;
import skin.fortnite.wallpaper.util.Click;

public class HolderWall extends Holder<Wall> {

    @BindView(R.id.image) protected ImageView image;
    @BindView(R.id.favorite) protected ImageView favorite;

    /**
     * Last bound item; it stays null until the first bind, so both click handlers do nothing
     * before then.
     */
    protected Wall wall;
    protected SQLiteClient local = LocalClient.get();

    public HolderWall(View itemView) {
        super(itemView);
        // Listeners are set once per holder and read the current wall field when fired, so they
        // stay correct when the holder is rebound.
        favorite.setOnClickListener(v -> onClickAction());
        itemView.setOnClickListener(v -> onClick());
    }

    @Override
    public void bind(Wall item, int position) {
        wall = item;
        // The image is decoded at a fixed 644 by 480, and the resized result is cached on disk.
        Glide.with(context).load(item.url).asBitmap().override(644, 480)
            .diskCacheStrategy(DiskCacheStrategy.RESULT).into(image);
        bindAction();
    }

    public void bindAction() {
        favorite.setImageResource(local.exist(wall) ?
            R.drawable.ic_favorite_small :
            R.drawable.ic_favorite_border
        );
    }

    public void onClickAction() {
        if (wall != null) {
            // The icon is set directly after the store change so the row updates without being
            // rebound.
            if (local.exist(wall)) {
                local.delete(wall, R.string.notif_removed_from_favorite, true);
                favorite.setImageResource(R.drawable.ic_favorite_border);
            } else {
                local.update(wall, R.string.notif_added_to_favorite, true);
                favorite.setImageResource(R.drawable.ic_favorite_small);
            }
        }
    }

    @Override
    public void onClick() {
        if (wall != null) {
            Intent intent = new Intent(context, DetailActivity.class);
            Click.to(context, intent.putExtra(Click.EXTRA_KEY, wall), image);
            App.getInstance().requestAd();
        }
    }

}
