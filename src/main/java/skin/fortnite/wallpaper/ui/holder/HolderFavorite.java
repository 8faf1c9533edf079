/*
 * Wall cell for the favorites list, where every item is already saved. Its action button therefore
 * only removes the wall.
 */
package skin.fortnite.wallpaper.ui.holder;

import android.view.View;

import skin.fortnite.wallpaper.R;
import skin.fortnite.wallpaper.ui.section.SectionWall;

public class HolderFavorite extends HolderWall {

    private SectionWall.Callback callback;

    public HolderFavorite(View itemView, SectionWall.Callback callback) {
        super(itemView);
        this.callback = callback;
    }

    @Override
    public void bindAction() {
        // The close icon is shown unconditionally, without querying the local store.
        favorite.setImageResource(R.drawable.ic_close);
    }

    @Override
    public void onClickAction() {
        if (wall != null) {
            // The wall is deleted first, then the callback receives the adapter position so the
            // owner can remove that row.
            local.delete(wall, R.string.notif_removed_from_favorite, true);
            callback.onRemove(getAdapterPosition());
        }
    }

}
