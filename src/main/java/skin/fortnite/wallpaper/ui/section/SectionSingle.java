/*
 * Holds exactly one item. get ignores the position and returns the stored item, which setItem can
 * swap, while getItemCount gives 1 or 0 from showSection(adapter), so the item is reachable only
 * while the section is shown.
 */
package skin.fortnite.wallpaper.ui.section;

import skin.fortnite.wallpaper.ui.adapter.Adapter;

/**
 * One item, counted only while the section is shown.
 */
public abstract class SectionSingle<T> extends Section<T> {

    private T item;

    public SectionSingle(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
    }

    @Override
    public int getItemCount(Adapter adapter) {
        return showSection(adapter) ? 1 : 0;
    }

    @Override
    public T get(int position) {
        return item;
    }

}
