/*
 * Footer spinner section whose Boolean item is its visibility. setVisible stores the flag, and
 * showSection returns it.
 */
package skin.fortnite.wallpaper.ui.section;

import android.support.annotation.NonNull;
import android.view.View;

import skin.fortnite.wallpaper.R;
import skin.fortnite.wallpaper.ui.adapter.Adapter;
import skin.fortnite.wallpaper.ui.holder.Holder;

public class SectionLoading extends SectionSingle<Boolean> {

    public SectionLoading(@NonNull Boolean item) {
        super(item);
    }

    public void setVisible(boolean visible) {
        setItem(visible);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.holder_loading;
    }

    @Override
    public Holder<Boolean> getHolder(@NonNull View view, int viewType) {
        return new Holder<Boolean>(view) {
            @Override
            public void bind(Boolean item, int position) {
            }
        };
    }

    @Override
    public boolean showSection(Adapter adapter) {
        // Unboxes the stored flag, so the item must never be null; the constructor is marked
        // NonNull.
        return getItem();
    }

}
