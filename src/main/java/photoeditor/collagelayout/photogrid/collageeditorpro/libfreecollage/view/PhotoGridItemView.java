/*
 * Shows one square photo cell in a picker grid, with a numbered overlay for how many times it is
 * selected and a remove button. loadPhoto releases the previous bitmap, then asks the shared
 * ImageLoader for the photo. A bitmap returned at once is shown directly, while one delivered
 * later through the callback goes to this cell or, when a GridView was set, to the view in that
 * grid tagged "GridViewImageView" plus the URL. selectCount is shared by setSelectBgVisible,
 * incrementSelectCount and the remove click, which also notifies the RemoveListener.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.dobest.lib.imageloader.ImageLoadCallback;
import org.dobest.lib.imageloader.ImageLoader;
import org.dobest.lib.service.ImageMediaItem;

import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.R;

public class PhotoGridItemView extends FrameLayout {
	private MyImageView photoImage;
	private Bitmap currentBitmap;
	private ImageMediaItem photoItem;
	private FrameLayout overlayLayout;
	private TextView countText;
	private RemoveListener removeListener;
	private ImageView removeButton;
	private GridView gridView=null;
	public PhotoGridItemView(Context context) {
		super(context);
		initView();
    }

    public void setOnRemoveListener(RemoveListener removeListener){
		this.removeListener=removeListener;
	}
    
    public void setGridView(GridView gridView){
    	this.gridView=gridView;
    }
    
    private void initView(){
    	View.inflate(getContext(), R.layout.free_view_photo_item, this);
		photoImage = (MyImageView) findViewById(R.id.imgView);
		overlayLayout = (FrameLayout) findViewById(R.id.fl_photo_overview);
		removeButton = (ImageView) findViewById(R.id.iv_photo_remove);
		countText=(TextView)findViewById(R.id.tv_photoitem_text);
		// A click only acts while the count is above zero, so the listener never hears about a
		// cell with no selection; each click lowers the count by one and refreshes the overlay.
		removeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectCount > 0) {
					selectCount--;
					if (selectCount == 0) {
						setSelectBgVisible(0);
					} else {
						setSelectBgVisible(selectCount);
					}
					if (removeListener != null)
						removeListener.onRemoveClicked();
				}
			}
		});
	}

	/**
	 * Number shown on the overlay; zero hides the overlay (INVISIBLE keeps its space in the
	 * layout).
	 */
	int selectCount = 0;

	public void setSelectBgVisible(int count) {
		selectCount = count;
		if (count > 0) {
			overlayLayout.setVisibility(VISIBLE);
			countText.setText(count + "");
		} else {
			overlayLayout.setVisibility(INVISIBLE);
		}
	}

	/**
	 * Capped at 9: a cell already at 9 ignores further calls, so the text never shows 10.
	 */
	public void incrementSelectCount() {
		if (selectCount == 9)
			return;
		++selectCount;
		if (selectCount > 0) {
			overlayLayout.setVisibility(VISIBLE);
			countText.setText(selectCount + "");
		}
	}

    public void releaseBitmap(){
    	// The image is detached before recycling, so the view never draws a recycled bitmap.
    	photoImage.setImageBitmap(null);
    	
    	if(currentBitmap!=null && !currentBitmap.isRecycled()){
    		currentBitmap.recycle();
    	}
    	currentBitmap=null;
    }
    
    public void cancelLoading(){
    	// Cancels every pending load on the shared loader, not only this cell's.
    	ImageLoader.getInstance().cancelAll();
    }
    
    /**
     * Loads the photo into this view at the given size.
     */
    public void loadPhoto(ImageMediaItem photo, int w, int h) {
		if (photo != null) {
			releaseBitmap();
			photoItem = photo;
			Bitmap b = ImageLoader.getInstance().loadImage(getContext(),
					photo, w, h, new ImageLoadCallback() {
						@Override
						public void onImageLoaded(Bitmap bmp, String url) {
							// With a grid set, the result goes to whichever grid child carries the
							// URL's tag, which may no longer be this cell if it was reused.
							if(gridView!=null){
								ImageView v=(ImageView)gridView.findViewWithTag("GridViewImageView"+url);
								if (bmp!=null && !bmp.isRecycled()){
									if(v!=null){
										v.setImageBitmap(bmp);
									}
								}
								else if (bmp!=null){
									bmp.isRecycled();
								}
							}
							else{
								photoImage.setImageBitmap(bmp);
							}
						}
					});
			if (b != null && !b.isRecycled()) {
				photoImage.setImageBitmap(b);
			}
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec), height = getDefaultSize(
				0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		int measuredWidth = getMeasuredWidth();
		int measuredHeight = getMeasuredHeight();
		int childWidthSpec = MeasureSpec.makeMeasureSpec(measuredWidth,
				MeasureSpec.EXACTLY);
		// Width is used for both specs, so children are measured square: a 300 px wide cell gives
		// a 300 x 300 child spec.
		int childheightSpec = childWidthSpec;
		super.onMeasure(childWidthSpec, childheightSpec);
	}

	// 设置是否能点击删除
	public void setIsCanRemover(boolean flag) {
		// With clickable false the remove button ignores taps, so selectCount cannot be lowered
		// from the cell.
		removeButton.setClickable(flag);

	}

	public interface RemoveListener {
		void onRemoveClicked();
	}
}
