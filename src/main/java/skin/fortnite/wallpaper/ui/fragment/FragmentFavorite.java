/*
 * Favorites screen of the wall list. It reports itself as the favorite list, which makes wall
 * sections build HolderFavorite cells, shows the favorite icon when empty, and loads saved walls
 * from the presenter.
 */
package skin.fortnite.wallpaper.ui.fragment;

import skin.fortnite.wallpaper.R;
import skin.fortnite.wallpaper.ui.base.BaseFragmentWall;

public class FragmentFavorite extends BaseFragmentWall {

    @Override
    protected int getEmptyIcon() {
        return R.drawable.ic_favorite;
    }

    @Override
    public boolean isFavorite() {
        return true;
    }

    @Override
    protected void getWalls() {
        presenter.getFavoriteWalls();
    }

}
