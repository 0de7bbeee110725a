/*
 * Builds one filter item per GPUFilterType and serves them by index. All items share one 60x60
 * red-yellow-blue gradient as the picture each filter is applied to for its icon.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.manager.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import org.dobest.instafilter.resource.FilterItem;
import org.dobest.lib.filter.gpu.GPUFilterType;
import org.dobest.lib.resource.ResourceItem;

/**
 * One filter per GPUFilterType, "Original" first. Each icon shows its filter on a colour sample.
 */
public class FilterManager {
    private final FilterItem[] items;

    public FilterManager(Context context) {
        // One sample is made for all items, so the icons differ only by filter.
        Bitmap sample = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, 60, 60, new int[]{0xFFFF5252, 0xFFFFEB3B, 0xFF448AFF},
                null, Shader.TileMode.CLAMP));
        new Canvas(sample).drawRect(0, 0, 60, 60, paint);
        GPUFilterType[] types = GPUFilterType.values();
        items = new FilterItem[types.length];
        for (int i = 0; i < types.length; i++) {
            // Index 0 is always named "Original". The other enum names keep their first letter and
            // lower the rest, so ABC_DEF becomes "Abc_def".
            String name = i == 0 ? "Original" : types[i].name().charAt(0) + types[i].name().substring(1).toLowerCase();
            items[i] = new FilterItem();
            items[i].setContext(context);
            items[i].setName(name);
            items[i].setShowText(name);
            items[i].setIsShowText(true);
            items[i].setFilterType(types[i]);
            // Every item holds the same bitmap instance.
            items[i].setSRC(sample);
        }
    }

    public int getCount() {
        return items.length;
    }

    public ResourceItem getRes(int index) {
        return items[index];
    }
}
