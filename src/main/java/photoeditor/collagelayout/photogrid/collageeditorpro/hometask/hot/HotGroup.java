/*
 * Holds one hot-list section: its title, icon, action type, sort number and item list. getRank
 * returns the sort number, so the shared comparator orders groups by the feed's sort value.
 * getMaterials returns the group's own list, which HotDataSource fills and sorts in place. A new
 * group starts hidden with rank 0, and the parser marks every group it builds as visible.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.hometask.hot;

import java.util.ArrayList;
import java.util.List;

import photoeditor.collagelayout.photogrid.collageeditorpro.hometask.HomeItem;
import photoeditor.collagelayout.photogrid.collageeditorpro.hometask.HomeTaskDataSource;

public class HotGroup implements HomeTaskDataSource.Rankable {
    private String title;
    private String icon;
    private boolean visible;
    private String actionType;
    private int sortNum;
    private List<HomeItem> materials = new ArrayList<>();

    public HotGroup() {
        visible = false;
        sortNum = 0;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public List<HomeItem> getMaterials() {
        return materials;
    }

    public void addMaterial(HomeItem item) {
        materials.add(item);
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getActionType() {
        return actionType;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    @Override
    public int getRank() {
        return this.sortNum;
    }
}
