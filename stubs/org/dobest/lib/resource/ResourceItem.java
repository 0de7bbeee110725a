/*
 * Stand-in for the maker's library class org.dobest.lib.resource.ResourceItem (not served):
 * a named resource whose icon lies in the assets or in a cached file, with an optional label.
 */
package org.dobest.lib.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import org.dobest.lib.bitmap.ImageUtils;


public class ResourceItem {
    /** Where a file name points: ASSERT is an asset path, CACHE a file path on the device. */
    public enum LocationType { ASSERT, CACHE }

    /** The same locations under the name that some callers use. */
    public interface IconType {
        LocationType ASSERT = LocationType.ASSERT;
        LocationType CACHE = LocationType.CACHE;
    }

    protected Context context;
    private String name;
    private String iconFileName;
    private LocationType iconType = LocationType.ASSERT;
    private String showText;
    private boolean isShowText;
    private int textColor;
    private int textBgColor;
    private boolean textBgColorSet;

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconFileName() {
        return iconFileName;
    }

    public void setIconFileName(String iconFileName) {
        this.iconFileName = iconFileName;
    }

    public LocationType getIconType() {
        return iconType;
    }

    public void setIconType(LocationType iconType) {
        this.iconType = iconType;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public boolean getIsShowText() {
        return isShowText;
    }

    public void setIsShowText(boolean isShowText) {
        this.isShowText = isShowText;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextBgColor() {
        return textBgColor;
    }

    public void setTextBgColor(int textBgColor) {
        this.textBgColor = textBgColor;
        this.textBgColorSet = true;
    }

    public boolean isSetTextBgColor() {
        return textBgColorSet;
    }

    /** A new bitmap on each call (callers recycle it), or null when the icon can't be read. */
    public Bitmap getIconBitmap() {
        return loadBitmap(context, iconFileName, iconType);
    }

    /** Loads the icon and hands it over on the main thread; null when it can't be read. */
    public void getAsyncIconBitmap(final ResourceCallback callback) {
        final Bitmap bitmap = getIconBitmap();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onIconLoaded(bitmap);
                }
            }
        });
    }

    protected static Bitmap loadBitmap(Context context, String fileName, LocationType type) {
        if (fileName == null) {
            return null;
        }
        if (type == LocationType.CACHE) {
            return BitmapFactory.decodeFile(fileName);
        }
        if (context == null) {
            return null;
        }
        return ImageUtils.getImageFromAsset(context.getResources(), fileName);
    }
}
