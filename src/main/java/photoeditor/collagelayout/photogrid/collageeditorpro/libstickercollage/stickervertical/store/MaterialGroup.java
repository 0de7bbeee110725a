/*
 * Holds a catalogue group's name, id and sort number, all fixed at construction, plus an icon that
 * stays null until setIcon; nothing here does any sorting.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store;

/**
 * A group of the sticker catalogue; the store lists groups by ascending sort number.
 */
public class MaterialGroup {
    private final String name;
    private final int id;
    private final int sortNum;
    /**
     * The only field that can change after construction.
     */
    private String icon;

    public MaterialGroup(String name, int id, int sortNum) {
        this.name = name;
        this.id = id;
        this.sortNum = sortNum;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getSortNum() {
        return sortNum;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
