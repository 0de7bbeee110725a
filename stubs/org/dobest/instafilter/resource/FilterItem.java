/*
 * Stand-in for the maker's filter library class org.dobest.instafilter.resource.FilterItem (not served):
 * a filter entry of a list. With a source bitmap set, its icon is that bitmap under its own filter.
 */
package org.dobest.instafilter.resource;

import android.graphics.Bitmap;

import org.dobest.lib.filter.gpu.GPUFilter;
import org.dobest.lib.filter.gpu.GPUFilterType;
import org.dobest.lib.resource.ResourceItem;

public class FilterItem extends ResourceItem {
    private GPUFilterType filterType = GPUFilterType.NOFILTER;
    private Bitmap src;
    private String managerName;

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public GPUFilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(GPUFilterType filterType) {
        this.filterType = filterType;
    }

    /** The bitmap that the icon shows under this filter; the caller keeps ownership of it. */
    public void setSRC(Bitmap src) {
        this.src = src;
    }

    /** This filter applied to bitmap, as a new bitmap. */
    public Bitmap filter(Bitmap bitmap) {
        return GPUFilter.filterForType(context, bitmap, filterType);
    }

    @Override
    public Bitmap getIconBitmap() {
        if (src != null && !src.isRecycled()) {
            return filter(src);
        }
        return super.getIconBitmap();
    }
}
