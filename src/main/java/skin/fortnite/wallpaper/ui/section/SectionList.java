/*
 * Section backed by a list. Its item count is the list size, or zero when showSection hides it.
 */
package skin.fortnite.wallpaper.ui.section;

import android.support.annotation.NonNull;

import java.util.List;

import skin.fortnite.wallpaper.ui.adapter.Adapter;

public abstract class SectionList<T> extends Section<T> {

    private List<T> items;

    public SectionList(@NonNull List<T> items) {
        this.items = items;
    }

    public void setItems(List<T> items) {
        // Compares references only, so passing the list already held leaves the field unchanged.
        if (this.items != items) this.items = items;
    }

    public void addItems(List<T> items) {
        // Appends into the held list, which must therefore be mutable; SectionWall starts with an
        // ArrayList.
        this.items.addAll(items);
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getItemCount(Adapter adapter) {
        return showSection(adapter) ? items.size() : 0;
    }

    @Override
    public T get(int position) {
        return items.get(position);
    }

}
