/*
 * Placeholder cell for an empty wall list that shows either the empty icon or a progress view.
 */
package skin.fortnite.wallpaper.ui.holder;

import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import skin.fortnite.wallpaper.R;

public class HolderWallEmpty extends Holder<Boolean> {

    @BindView(R.id.image) ImageView image;
    @BindView(R.id.progress) View progress;

    public HolderWallEmpty(View itemView, @DrawableRes int icon) {
        super(itemView);
        // The icon is fixed when the holder is built, so changing it needs a new holder.
        image.setImageResource(icon);
    }

    @Override
    public void bind(Boolean showIcon, int position) {
        // true shows the icon and hides progress, and false does the reverse. A null item would
        // fail when unboxed.
        if (showIcon) {
            image.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
        } else {
            progress.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
        }
    }

}
