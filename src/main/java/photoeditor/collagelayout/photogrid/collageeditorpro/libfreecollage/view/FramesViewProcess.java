/*
 * Shows one frame or border picture as a bitmap stretched into a width-by-height box. Callers set
 * the public width and height, then call setRes. setRes recycles any earlier bitmap and builds the
 * new one, either by scaling the resource's own image or by rendering a FrameItem filled from the
 * resource's settings. It then invalidates so onDraw paints the result. The view owns its bitmap:
 * setRes and reset both recycle it, so a bitmap taken from getBitmap stays valid only until the
 * next of those calls.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import org.dobest.lib.bitmap.ImageUtils;
import org.dobest.lib.border.resource.BorderResource;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.resource.frame.CollageFrameSource;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.manager.frame.FrameItem;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.manager.frame.FrameRenderer;

public class FramesViewProcess extends View {
	private CollageFrameSource currentRes;
	Paint paint = new Paint();
	Matrix matrix = new Matrix();
	private Bitmap bitmap = null;//开始为空
	private boolean rendered = false;
	/**
	 * Size of the drawn box in pixels. It must be set before setRes, because both the scaling and
	 * the render read it.
	 */
	public int width, height;//寬高

	private Context context;
	public FramesViewProcess(Context context) {
		super(context);
		this.context = context;
	}

	public FramesViewProcess(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap != null && !bitmap.isRecycled()) {
			// A zero height is treated as a square box: width 300 and height 0 draws into 300 by
			// 300. The field keeps that value for later renders.
			if (height == 0)
				height = width;
			Rect dst = new Rect(0, 0, width, height);

			canvas.drawBitmap(bitmap, null, dst, paint);
		}
	}

	public void setRes(CollageFrameSource res) {
		currentRes = res;
		// The old bitmap is recycled before any new one is built, so a null resource leaves the
		// view empty.
		if (bitmap != null && !bitmap.isRecycled())
			bitmap.recycle();
		bitmap = null;
		if (currentRes == null) {
			invalidate();
			return;
		}

		FrameItem f = new FrameItem(getContext());
		f.setName(currentRes.getName());
		f.setPadding(currentRes.getPadding());
		f.setMargin(currentRes.getMargin());
		f.setCorner(currentRes.getCorner());
		f.setSpacing(currentRes.getSpacing());
		f.setRotation(currentRes.getRotation());
		f.setScale(currentRes.getScale());
		f.setFlip(currentRes.getFlip());
		f.setOpacity(currentRes.getOpacity());

		// Image-type resources use their stored picture scaled to the view width. Any other type,
		// including a null type, is drawn by FrameRenderer from the padding, corner, rotation and
		// other settings copied into f above.
		if (currentRes.getType() != null
				&& currentRes.getType() == BorderResource.Type.IMAGE) {
			Bitmap b = currentRes.getLocalImageBitmap();
			bitmap = ImageUtils.scaleBitmap(b, width);
			// The source is recycled only when scaling produced a separate bitmap. If the same
			// object came back, it is now the displayed bitmap and must stay alive.
			if (b != bitmap && !b.isRecycled())
				b.recycle();
		} else {

			bitmap = FrameRenderer.render(context, width, height, f, null);
		}

		rendered = true;

		invalidate();
	}

	public CollageFrameSource getCurrentRes() {
		return currentRes;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void reset() {
		if (bitmap != null && !bitmap.isRecycled()) 
			bitmap.recycle();
		bitmap = null;
		currentRes = null;
	}

}
