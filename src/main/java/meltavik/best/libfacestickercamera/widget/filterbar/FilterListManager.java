/*
 * Builds the fixed list of camera filters shown in the filter bar and serves it through the
 * ResourceManager count and lookup methods. The constructor fills filters with 22 FilterItem
 * entries whose icons come from assets and whose .acv asset paths are stored as each item's
 * manager name, then snapshots that order in originalFilters. moveToFront reorders only the live
 * list, finding items by name in the snapshot. A single shared instance is created lazily through
 * getInstance.
 */
package meltavik.best.libfacestickercamera.widget.filterbar;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.dobest.instafilter.resource.FilterItem;
import org.dobest.lib.filter.gpu.GPUFilterType;
import org.dobest.lib.resource.ResourceItem;
import org.dobest.lib.resource.manager.ResourceManager;

public class FilterListManager implements ResourceManager {

    private Context context;
    /**
     * The live order read by getCount and getRes; getFilters hands out this same list, so outside
     * changes affect both.
     */
    public List<FilterItem> filters = new ArrayList<>();
    /**
     * A shallow copy holding the same FilterItem objects as filters, which is what lets remove in
     * moveToFront match them.
     */
    private List<FilterItem> originalFilters = new ArrayList<>();

    public FilterListManager(Context c) {
        this.context = c;
        filters.clear();
        // Only this first entry has no .acv path and uses the overload that leaves the manager
        // name unset; every entry is GPUFilterType.NOFILTER, so the entries differ by their .acv
        // path.
        filters.add(createFilter("Original", "filter/icon/normal.png", GPUFilterType.NOFILTER));
        filters.add(createFilter("Romance", "filter/icon/romance.png", "filter/camera_filter/6romance.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Memory", "filter/icon/memory.png", "filter/camera_filter/1memory.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Audrey", "filter/icon/audrey.png", "filter/camera_filter/11angel.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Pink", "filter/icon/pink.png", "filter/camera_filter/3pink.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Chocolate", "filter/icon/chocolate.png", "filter/camera_filter/4chocolate.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Princess", "filter/icon/princess.png", "filter/camera_filter/8princess.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Ice", "filter/icon/ice.png", "filter/camera_filter/15ice.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Sunshine", "filter/icon/sunshine.png", "filter/camera_filter/17sunshine.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Baby", "filter/icon/baby.png", "filter/camera_filter/18baby.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Love", "filter/icon/love.png", "filter/camera_filter/21love.acv", GPUFilterType.NOFILTER));

        filters.add(createFilter("Angel", "filter/icon/angel.png", "filter/camera_filter/11angel.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Grace", "filter/icon/grace.png", "filter/camera_filter/Suri.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Judy", "filter/icon/judy.png", "filter/camera_filter/Alsa.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Taylor", "filter/icon/taylor1.png", "filter/camera_filter/Taylor.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Sophia", "filter/icon/sophia1.png", "filter/camera_filter/Sophia.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Monroe", "filter/icon/monroe.png", "filter/camera_filter/Monroe.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Shirley", "filter/icon/shirley.png", "filter/camera_filter/Shirley.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Garbo", "filter/icon/garbo1.png", "filter/camera_filter/Garbo.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Hepburn", "filter/icon/hepburn1.png", "filter/camera_filter/Hepburn.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Joan", "filter/icon/joan.png", "filter/camera_filter/Miho.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Marlene", "filter/icon/marlene.png", "filter/camera_filter/Lily.acv", GPUFilterType.NOFILTER));

        // Cloned only after every entry is added, so the snapshot keeps the constructor's order
        // whatever moveToFront does later.
        originalFilters = (List<FilterItem>) ((ArrayList<FilterItem>) filters).clone();
    }

    /**
     * Sets both name and show text to showText, marks the icon as an asset, and stores the .acv
     * path as the manager name.
     */
    private FilterItem createFilter(String showText, String iconPath, String filter, GPUFilterType type){
        FilterItem filterItem = new FilterItem();
        filterItem.setContext(context);
        filterItem.setName(showText);
        filterItem.setIconFileName(iconPath);
        filterItem.setIconType(ResourceItem.IconType.ASSERT);
        filterItem.setFilterType(type);
        filterItem.setIsShowText(true);
        filterItem.setShowText(showText);
        filterItem.setManagerName(filter);
        return filterItem;
    }

    /**
     * Same setup as the overload above, but without a manager name.
     */
    protected FilterItem createFilter(String showText, String iconPath, GPUFilterType type){
        FilterItem filterItem = new FilterItem();
        filterItem.setContext(context);
        filterItem.setName(showText);
        filterItem.setIconFileName(iconPath);
        filterItem.setIconType(ResourceItem.IconType.ASSERT);
        filterItem.setFilterType(type);
        filterItem.setIsShowText(true);
        filterItem.setShowText(showText);
        return filterItem;
    }


    // Moves the original filter with the given name to the head of the list.
    public void moveToFront(String name) {
        // Precondition: name must equal one of the original names, because if none matches, i
        // reaches the size and the get below is out of range.
        int i = 0;
            while(i < originalFilters.size() && !originalFilters.get(i).getName().equals(name)) {
                i++;
            }
        // Removing before inserting keeps the item from being listed twice. Example:
        // moveToFront("Pink") finds index 4 in the snapshot, removes Pink and inserts it at 0,
        // which shifts Original to 1; a second call for Pink leaves the order unchanged.
        filters.remove(originalFilters.get(i));
        filters.add(0, originalFilters.get(i));
    }
    @Override
    public int getCount() {
        return this.filters.size();
    }

    @Override
    public ResourceItem getRes(int i) {
        return filters.get(i);
    }


    private static FilterListManager instance;
    /**
     * Double-checked creation under the class lock. The application context is stored so the
     * shared instance does not hold on to an Activity.
     */
    public static FilterListManager getInstance(Context context) {
        if(instance == null) {
            synchronized(FilterListManager.class) {
                if(instance == null) {
                    instance = new FilterListManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live list, not a copy, so moveToFront's reordering is visible to holders of it.
     */
    public List<FilterItem> getFilters() {
        return filters;
    }
}
