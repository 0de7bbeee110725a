/*
 * Builds the sticker group icons for the sticker bar: three built-in asset groups, then one
 * cache-backed group for each online group whose isComplete() is true. Each instance rebuilds a
 * shared static list of page counts in the same order as the groups. The built-in groups get 2, 3
 * and 2 pages. A completed online group gets the count of its digit-named files divided by ten and
 * rounded up. getPageCount reads that static list, so it reflects the most recently built
 * instance.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.sticker;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.dobest.lib.onlinestore.c.OnlineGroup;
import org.dobest.lib.resource.ImageResource;

public class StickerGroupSource implements org.dobest.lib.resource.b.ImageResourceSource {
	private Context context;
	private List<ImageResource> groups = new ArrayList<ImageResource>();
	private int groupType;
	/**
	 * This list is static and shared by every instance, and each constructor clears and refills
	 * it.
	 */
	private static List<Integer> pageCounts = new ArrayList<Integer>();
	
	public StickerGroupSource(Context context, int type, List<OnlineGroup> onlineStickers) {
		this.context = context;
		groups.clear();
		pageCounts.clear();
		
		pageCounts.add(2);
		pageCounts.add(3);
		pageCounts.add(2);

		if(groupType == 0){
			groups.add(createResource(this.context, "emoji_0000", "stickers/emoji/icons/icon_1.png", "stickers/emoji/1.png"));
			groups.add(createResource(this.context, "heart_0000", "stickers/heart/icons/icon_1.png", "stickers/heart/1.png"));
			groups.add(createResource(this.context, "cute_0000", "stickers/cute/icons/icon_1.png", "stickers/cute/1.png"));
		}
		if (onlineStickers != null) {
			for (OnlineGroup item : onlineStickers) {
				addGroup(item);
				String path = item.getFolderPath();
				File dir = new File(path);
                float stickerCount = 0;
                float stickerPageCount = 0;
				// A page count is added only for a group that addGroup added, so the counts stay
				// in step with the groups.
				String[] files = dir.list();
				if (files != null && item.isComplete()) {
					for (String file : files) {
						if (isDigits(file)) {
                            stickerCount++;
						}
					}
					// ten stickers per page, rounded up
					stickerPageCount = stickerCount / 10;
					float excess = stickerPageCount - (int) stickerPageCount;
					if (excess > 0) {
						stickerPageCount = stickerPageCount + 1;
					}
					pageCounts.add((int) stickerPageCount);
				}
			}
		}
		
	}
	
	private void addGroup(OnlineGroup stickerGroup) {
		// Only groups for which isComplete() is true are added to the list.
		if (stickerGroup.isComplete()) {
			// The icon and the image both point at the same group_icon.pdata file. The ASSERT
			// location types that createResource sets are replaced by CACHE just below.
			ImageResource resource = createResource(context, stickerGroup.getName() + "_group_icon",
					stickerGroup.getFolderPath() + "/group_icon.pdata",
					stickerGroup.getFolderPath() + "/group_icon.pdata");
			resource.setImageType(ImageResource.LocationType.CACHE);
			resource.setIconType(ImageResource.LocationType.CACHE);
			groups.add(resource);
		}
	}

	/**
	 * This scans from the last character back to the first. An empty string skips the loop and
	 * counts as digits.
	 */
	private boolean isDigits(String str) {
		int len = str.length();
		while (--len >= 0) {
			if (!Character.isDigit(str.charAt(len))) {
				return false;
			}
		}
		return true;
	}
	
	protected ImageResource createResource(Context context, String resourceName, String iconFile, String imageFile){
		ImageResource sticker = new ImageResource();
		// The resource takes this.context, not the context parameter.
		sticker.setContext(this.context);
		sticker.setName(resourceName);
	    sticker.setIconFileName(iconFile);
	    sticker.setIconType(ImageResource.LocationType.ASSERT);
	    sticker.setImageFileName(imageFile);
	    sticker.setImageType(ImageResource.LocationType.ASSERT);
	    return sticker;
	}

	public static int getPageCount(int groupNo) {
		// An index at or past the end falls back to 2. A negative index passes the check and get
		// throws.
		if (pageCounts.size() > groupNo) {
			return pageCounts.get(groupNo);
		} else {
			return 2;
		}
	}
	
	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public ImageResource getResource(int index) {
		// There is no bounds check, so the index must be below getCount().
		return groups.get(index);
	}

}
