/*
 * Shows several sections as one flat RecyclerView list, placed one after another in the order of
 * the sections list. Each added section gets a new id, which serves both as its view type and as
 * its key in sectionsById, so onCreateViewHolder can find the section from the view type alone.
 * resolveSection turns a flat position into a section index and an index inside that section, and
 * writes both into the one shared SectionMap that getItemViewType, getItemId and onBindViewHolder
 * read right after the call. After release the fields are null, so it must be the last call made
 * on the adapter.
 */
package skin.fortnite.wallpaper.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import skin.fortnite.wallpaper.ui.holder.Holder;
import skin.fortnite.wallpaper.ui.section.Section;
import skin.fortnite.wallpaper.ui.section.SectionMap;

public class Adapter extends RecyclerView.Adapter<Holder> {
    /**
     * Looks sections up by id, which is also the view type; it must hold the same sections as the
     * list.
     */
    private SparseArray<Section> sectionsById = new SparseArray<>();
    /**
     * Display order; the list index is the section index that resolveSection reports.
     */
    private List<Section> sections = new ArrayList<>();
    /**
     * One reused coordinate, overwritten by every resolveSection call, so each caller reads it
     * right after resolving.
     */
    private SectionMap coordinate = new SectionMap();
    /**
     * Ids start at 1 because getNextSectionId pre-increments, and they are never reused after a
     * removal.
     */
    private int lastSectionId = 0;

    public Adapter addSection(@NonNull Section section) {
        return addSection(section, getSectionCount(), true);
    }

    public Adapter addSection(@NonNull Section section, int sectionIndex) {
        return addSection(section, sectionIndex, true);
    }

    @SuppressWarnings("unused") public Adapter addSection(@NonNull Section section, boolean notifyDataSetChanged) {
        return addSection(section, getSectionCount(), notifyDataSetChanged);
    }

    /**
     * The id is set before the insert, so the map key matches; sectionIndex must be within
     * 0..size, or the list throws IndexOutOfBoundsException. Two default adds give ids 1 and 2, in
     * list order.
     */
    @SuppressWarnings("unused") public Adapter addSection(@NonNull Section section, int sectionIndex, boolean notifyDataSetChanged) {
        section.setSectionId(getNextSectionId());

        sections.add(sectionIndex, section);
        sectionsById.put(section.getSectionId(), section);

        if (notifyDataSetChanged) {
            notifyDataSetChanged();
        }

        return this;
    }

    public Section getSection(int index) {
        return sections.get(index);
    }

    @SuppressWarnings("unused") public void removeSection(int index) {
        final Section remove = sections.remove(index);
        // Drops the map entry too, so a stale view type can no longer find this section.
        sectionsById.remove(remove.getSectionId());

        notifyDataSetChanged();
    }

    @SuppressWarnings("unused") public void clear() {
        sections.clear();
        sectionsById.clear();

        notifyDataSetChanged();
    }

    public void release() {
        sections.clear();
        sectionsById.clear();
        sectionsById = null;
        sections = null;
        coordinate = null;
    }

    /**
     * Linear scan by equals; returns -1 when the section is absent.
     */
    @SuppressWarnings("unused") public int getSectionIndex(Section<?> section) {
        int index = -1;

        for (int i = 0; i < sections.size(); i++) {
            if (sections.get(i).equals(section)) {
                index = i;
                break;
            }
        }

        return index;
    }

    @SuppressWarnings("unused") public int getSectionCount() {
        return sections.size();
    }

    private int getNextSectionId() {
        return ++lastSectionId;
    }

    /**
     * Every item of one section shares that section's id as its view type.
     */
    @Override public int getItemViewType(int position) {
        resolveSection(position, coordinate);

        int sectionIndex = coordinate.getSection();
        return sections.get(sectionIndex).getSectionId();
    }

    @Override public long getItemId(int position) {
        resolveSection(position, coordinate);

        int sectionIndex = coordinate.getSection();
        int itemIndex = coordinate.getIndex();
        int itemId = sections.get(sectionIndex).getItemId(itemIndex);
        if (itemId == RecyclerView.NO_ID) {
            return RecyclerView.NO_ID;
        }

        int sectionId = sections.get(sectionIndex).getSectionId();
        // The section id goes in the high 32 bits and the item id in the low bits; for section 2
        // and item 5, that is (2 << 32) | 5 = 8589934597.
        return ((long) sectionId << 32) | itemId;
    }

    /**
     * Sums each section's count, asked anew on every call, so the total follows the sections'
     * current contents.
     */
    @Override public int getItemCount() {
        int count = 0;
        for (Section section : sections) {
            count += section.getItemCount(this);
        }
        return count;
    }

    @Override public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Works because getItemViewType returns the section id, which is the key in sectionsById.
        Section section = sectionsById.get(viewType);
        return section.getHolder(parent, viewType);
    }

    @Override public void onBindViewHolder(Holder holder, int position) {
        resolveSection(position, coordinate);

        int sectionIndex = coordinate.getSection();
        int index = coordinate.getIndex();
        // The holder gets the index inside its section, not the flat adapter position.
        holder.bind(sections.get(sectionIndex).get(index), index);
    }

    /**
     * Walks the sections while adding up their counts; with counts 1 and 10, position 3 passes
     * section 0 (start 1) and falls below 1 + 10, giving section 1, index 2; a position past the
     * end clears the coordinate.
     */
    private void resolveSection(int position, SectionMap coordinate) {
        int startIndex = 0;
        for (int sectionIndex = 0; sectionIndex < sections.size(); sectionIndex++) {
            Section section = sections.get(sectionIndex);
            int itemCount = section.getItemCount(this);
            if (position < (startIndex + itemCount)) {
                coordinate.setSection(sectionIndex);
                coordinate.setIndex(position - startIndex);
                return;
            }
            startIndex += itemCount;
        }

        coordinate.clear();
    }
}
