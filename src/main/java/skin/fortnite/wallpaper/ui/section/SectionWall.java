/*
 * Section of walls that starts from an empty ArrayList. Its callback decides both the layout, from
 * the grid mode, and the holder kind. Favorite screens get HolderFavorite, which reports removals
 * through the same callback; other screens get HolderWall.
 */
package skin.fortnite.wallpaper.ui.section;

import android.support.annotation.NonNull;
import android.view.View;

import java.util.ArrayList;

import skin.fortnite.wallpaper.R;
import skin.fortnite.wallpaper.model.Wall;
import skin.fortnite.wallpaper.ui.holder.Holder;
import skin.fortnite.wallpaper.ui.holder.HolderFavorite;
import skin.fortnite.wallpaper.ui.holder.HolderWall;

public class SectionWall extends SectionList<Wall> {

    private Callback callback;

    public SectionWall(Callback callback) {
        super(new ArrayList<>());
        this.callback = callback;
    }

    @Override
    public int getLayoutRes() {
        // 0 is stretch, 2 landscape and 3 square. Any other mode, including 1, falls to portrait.
        switch (callback.getGridMode()) {
            case 0: return R.layout.holder_wall_stretch;
            case 2: return R.layout.holder_wall_land;
            case 3: return R.layout.holder_wall_square;
            default: return R.layout.holder_wall_port;
        }
    }

    @Override
    public Holder<Wall> getHolder(@NonNull View view, int viewType) {
        return callback.isFavorite() ? new HolderFavorite(view, callback) :
            new HolderWall(view);
    }

    @Override
    public int getSectionId() {
        // Always returns 10, whatever setSectionId stored. The per-position getSectionId in
        // Section still returns the stored field.
        return 10;
    }

    public interface Callback {

        boolean isFavorite();

        int getGridMode();

        void onRemove(int adapterPosition);
    }

}
