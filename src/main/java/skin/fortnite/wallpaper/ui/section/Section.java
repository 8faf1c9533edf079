/*
 * Base of the sectioned adapter. Each section reports its layout, its item count and the item at a
 * position, and builds holders for its views. The final getHolder inflates getLayoutRes into the
 * parent without attaching it, then hands the view and view type to the subclass factory. By
 * default, the section id is whatever setSectionId stored, the item id is -1, and the section is
 * always shown.
 */
package skin.fortnite.wallpaper.ui.section;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import skin.fortnite.wallpaper.ui.adapter.Adapter;
import skin.fortnite.wallpaper.ui.holder.Holder;

public abstract class Section<T> {

    private int sectionId;

    @LayoutRes
    abstract public int getLayoutRes();

    abstract public int getItemCount(Adapter adapter);

    abstract public T get(int position);

    abstract public Holder<T> getHolder(@NonNull View view, int resId);

    public final Holder<T> getHolder(@NonNull ViewGroup parent, int viewType) {
        return getHolder(LayoutInflater.from(parent.getContext())
            .inflate(getLayoutRes(), parent, false), viewType);
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getSectionId() {
        return sectionId;
    }

    /**
     * The per-position form returns the stored field, not getSectionId(), so an override of
     * getSectionId() does not change it.
     */
    public int getSectionId(int position) {
        return sectionId;
    }

    public int getItemId(int position) {
        return -1;
    }

    public boolean showSection(Adapter adapter) {
        return true;
    }

}
