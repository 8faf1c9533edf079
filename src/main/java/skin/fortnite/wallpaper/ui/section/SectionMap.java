/*
 * Mutable pair of a section number and an index within that section. Both start at -1, and clear
 * returns them to -1.
 */
package skin.fortnite.wallpaper.ui.section;

public final class SectionMap {

    private static final int UNKNOWN_POSITION = -1;

    private int section;
    private int index;

    public SectionMap() {
        this(UNKNOWN_POSITION, UNKNOWN_POSITION);
    }

    private SectionMap(int section, int index) {
        this.section = section;
        this.index = index;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSection() {
        return section;
    }

    public int getIndex() {
        return index;
    }

    public void clear() {
        setSection(UNKNOWN_POSITION);
        setIndex(UNKNOWN_POSITION);
    }

}
