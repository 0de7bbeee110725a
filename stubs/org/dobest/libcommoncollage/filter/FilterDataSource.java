// Stand-in for org.dobest.libcommoncollage.filter.FilterDataSource (the maker's collage library, not served): the
// collage filters, one per filter type of the filter library.
package org.dobest.libcommoncollage.filter;

import android.content.Context;

import org.dobest.instafilter.resource.FilterItem;
import org.dobest.lib.filter.gpu.GPUFilterType;
import org.dobest.lib.resource.ResourceItem;

public class FilterDataSource {
    private final FilterItem[] items = new FilterItem[GPUFilterType.values().length];

    public FilterDataSource(Context context) {
        for (int i = 0; i < items.length; i++) {
            GPUFilterType type = GPUFilterType.values()[i];
            String name = type == GPUFilterType.NOFILTER ? "Original" : type.name().charAt(0) + type.name().substring(1).toLowerCase();
            items[i] = new FilterItem();
            items[i].setContext(context);
            items[i].setName(name);
            items[i].setShowText(name);
            items[i].setIsShowText(true);
            items[i].setFilterType(type);
        }
    }

    public int getCount() {
        return items.length;
    }

    public ResourceItem getRes(int index) {
        return items[index];
    }
}
