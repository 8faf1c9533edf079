/*
 * Empty-state section shown only when the section right after it in the adapter has no items.
 */
package skin.fortnite.wallpaper.ui.section;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.View;

import skin.fortnite.wallpaper.R;
import skin.fortnite.wallpaper.ui.adapter.Adapter;
import skin.fortnite.wallpaper.ui.holder.Holder;
import skin.fortnite.wallpaper.ui.holder.HolderWallEmpty;

public class SectionWallEmpty extends SectionSingle<Boolean> {

    @DrawableRes private int icon;

    public SectionWallEmpty(@DrawableRes int icon) {
        // The item starts false, so its holder shows progress rather than the icon; nothing here
        // changes the item.
        super(false);
        this.icon = icon;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.holder_wall_empty;
    }

    @Override
    public Holder<Boolean> getHolder(@NonNull View view, int viewType) {
        return new HolderWallEmpty(view, icon);
    }

    @Override
    public boolean showSection(Adapter adapter) {
        // Example: if this section sits at index 1, it checks section 2 and is shown only when
        // that section reports zero items.
        int section = adapter.getSectionIndex(this) + 1;
        return adapter.getSection(section).getItemCount(adapter) == 0;
    }

}
