package photoeditor.collagelayout.photogrid.collageeditorpro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import photoeditor.collagelayout.photogrid.collageeditorpro.R;

/**
 * Lets the user draw a closed {@link Path} over an image and returns the enclosed part of it.
 */
public class ClipPathView
        extends View {
    // ===========================================================
    // Fields
    // ===========================================================
    private BitmapDrawable imageDrawable;
    
    // The value we used to scale the Drawable (the period between the image bound and the view bound)
    private float imageScale = 1.0f;
    
    // The path width (in pixels) we are going to clip
    private float   pathWidth;
    private final Path    clipPath;
    protected final Paint paint;
    
    private boolean pathFinished = false;
    
    // Touch point
    private boolean touchDown   = false;  // Set once a path has been started
    private float   lastX, lastY; // Point where the current path started
    private int pointColor;   // The hand circle point color
    
    // ===========================================================
    // Constructors
    // ===========================================================
    public ClipPathView (final Context context, final AttributeSet attrs,final int defStyle) {
        super (context, attrs, defStyle);
        
        
        // The attributes are read by index: 0 is the path color (default green), 1 the path width
        // (default 10 px), 2 the start point color (default red). These indices must follow the
        // attribute order of R.styleable.ClipPathView.
        final TypedArray ViewStyle = context.obtainStyledAttributes (attrs, R.styleable.ClipPathView, defStyle, 0);
        
        this.pathWidth = ViewStyle.getDimension (1, 10.0f);
        
        this.paint = new Paint (Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        this.paint.setStrokeJoin (Paint.Join.ROUND);
        this.paint.setStrokeCap (Paint.Cap.ROUND);
        this.paint.setColor (ViewStyle.getColor(0, Color.GREEN)); // Initial path color is GREEN
        this.paint.setStyle (Paint.Style.STROKE);
        this.paint.setPathEffect (new CornerPathEffect (5));
        
        this.clipPath = new Path();
        this.pointColor = ViewStyle.getColor(2, Color.RED);
        
        // recycle() comes after the last read; the TypedArray must not be used after it.
        ViewStyle.recycle();
    }


    public ClipPathView (final Context context) {
        this (context, null);
    }
    
    public ClipPathView (final Context context, final AttributeSet attrs) {
        this (context, attrs, 0);
    }
    
    // ===========================================================
    // Getter & Setter
    // ===========================================================
    public void setImageBitmap (Bitmap bmp) {
        // requestLayout makes onMeasure refit the new bitmap and recompute imageScale. The current
        // path is kept.
        this.imageDrawable = new BitmapDrawable(getResources(),bmp);
        requestLayout();
        invalidate();
    }
    
    public void setPaintColor (int color) {
        this.paint.setColor (color);
        invalidate();
    }
    
    public void setPathWidth (float width) {
        // The new width applies from the next draw; the start point is drawn at twice this width.
        this.pathWidth = width;
        invalidate();
    }
    
    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================
    @Override
    protected int getSuggestedMinimumWidth() {
        // With no image this falls back to the view's own minimum.
        return imageDrawable == null ? getMinimumWidth() : Math.max (this.imageDrawable.getMinimumWidth(), getMinimumWidth());
    }
    
    @Override
    protected int getSuggestedMinimumHeight() {
        return imageDrawable == null ? getMinimumHeight() : Math.max (this.imageDrawable.getMinimumHeight(), getMinimumHeight());
    }
    
    @Override
    public int getMinimumWidth() {
        return super.getMinimumWidth();
    }
    
    @Override
    public int getMinimumHeight() {
        return super.getMinimumHeight();
    }
    
    @Override
    public boolean onTouchEvent (final MotionEvent event) {
        // Masking drops the pointer index bits, so multi-touch actions still match the cases
        // below.
        final int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Start a new clip path. If we already has a valid path, remove it.
                if (imageDrawable != null) {
                    // A path starts only strictly inside the image bounds. A press outside keeps
                    // the old path and falls through to the superclass.
                    if (x > imageDrawable.getBounds().left && x < imageDrawable.getBounds().right && y > imageDrawable.getBounds().top && y < imageDrawable.getBounds().bottom) {
                        // Because we are going to start a new path, we set path from previous to false
                        this.clipPath.reset();
                        this.pathFinished = false;
                        
                        // Note if we press down, we set touchDown to true.
                        this.touchDown = true;
                        this.lastX = event.getX();
                        this.lastY = event.getY();
                        // Since we are starting a new path, of course we move to that starting point!
                        this.clipPath.moveTo (this.lastX, this.lastY);
                        
                        this.invalidate();
                        // Returning true claims the gesture so the MOVE and UP events that follow
                        // arrive here.
                        return true;
                    }
                }
                break;
            
            case MotionEvent.ACTION_MOVE:
                // If we are moving, it means we are drawing.
                if (imageDrawable != null && imageDrawable != null) {
                    // Points outside the image are skipped, so the line jumps straight from the
                    // last inside point to the next inside one.
                    if (x > imageDrawable.getBounds().left && x < imageDrawable.getBounds().right && y > imageDrawable.getBounds().top && y < imageDrawable.getBounds().bottom) {
                        this.clipPath.lineTo (event.getX(), event.getY());
                        this.invalidate();
                    }
                }
                break;
            
            // A cancel is treated like a release: the path is closed back to its start and marked
            // finished.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release the finger press, we finish the path and close it (connect the starting point and ending point)
                this.clipPath.close();
                this.pathFinished = true;
                this.invalidate();
                break;
        }
        
        return super.onTouchEvent (event);
    }
    
    
    /**
     * Fits the image inside the measured size, keeping its aspect ratio, and centers it. Example:
     * view 1000x800, image 500x500 gives scales 2.0 and 1.6, so imageScale is 1.6, the image is
     * drawn 800x800, left = (1000 - 800) / 2 = 100, top = 0, and the bounds are (100, 0, 900,
     * 800).
     */
    @Override
    protected void onMeasure (final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure (widthMeasureSpec, heightMeasureSpec);
        if (this.imageDrawable != null) {
            int drawableWidth = this.imageDrawable.getIntrinsicWidth();
            int drawableHeight = this.imageDrawable.getIntrinsicHeight();
            // A zero intrinsic size would divide by zero; the scale and bounds then keep their
            // earlier values.
            if (drawableWidth > 0 && drawableHeight > 0) {
                float widthScale = (float) this.getMeasuredWidth() / drawableWidth;
                float heightScale = (float) this.getMeasuredHeight() / drawableHeight;
                imageScale = widthScale < heightScale ? widthScale : heightScale;
                int left = (int) ((this.getMeasuredWidth() - drawableWidth * this.imageScale) / 2.0f);
                int top = (int) ((this.getMeasuredHeight() - drawableHeight * this.imageScale) / 2.0f);
                this.imageDrawable.setBounds (left, top, this.getMeasuredWidth() - left, this.getMeasuredHeight() - top);
            }
        }
    }
    
    
    @Override
    protected void onDraw (final Canvas canvas) {
        super.onDraw (canvas);
        
        if (imageDrawable != null) {
            // The saved count is restored at the end, so any save made while drawing is undone.
            int sc = canvas.getSaveCount();
            canvas.save();
            this.imageDrawable.draw (canvas);
            this.paint.setStrokeWidth (this.pathWidth);
            canvas.drawPath (this.clipPath, this.paint);
            
            // Once a path was started, mark its starting point
            int origColor = this.paint.getColor();
            // The color is saved first so the point color never carries over into the next path
            // draw.
            if (this.touchDown) {
                // Make the point wider and, while the path is still open, use the point color
                this.paint.setStrokeWidth (this.pathWidth * 2);
                if (!this.pathFinished) {
                    this.paint.setColor (this.pointColor);
                }
                
                canvas.drawPoint (this.lastX, this.lastY, this.paint);
            }
            
            this.paint.setStrokeWidth (this.pathWidth);
            this.paint.setColor (origColor);
            canvas.restoreToCount (sc);
        }
    }
    
    
    /**
     * Return the output of the clipped bitmap
     *
     * @return the output of the clipped bitmap. Null if we didn't define a clip path.
     * Note that we only get a Bitmap that surrounded by the region of the clip path.
     */
    public Bitmap getClipBitmap() {
        // Returns null when there is no image or no path.
        if (imageDrawable == null || this.clipPath.isEmpty()) {
            return null;
        }
        
        final Bitmap clippedBitmap;
        
        // Because we stretch the bitmap to the ImageView boundary, we need to scale the outputed result too.
        RectF bounds = new RectF();
        {
            // The path is in view coordinates. This maps it back to bitmap pixels. Example:
            // bounds.left 100 and imageScale 1.6 map view x 260 to (260 - 100) / 1.6 = 100. These
            // transforms change a copy, so the stored path stays in view coordinates.
            Matrix m = new Matrix();
            m.setTranslate (-imageDrawable.getBounds().left, -imageDrawable.getBounds().top);
            m.postScale (1 / imageScale, 1 / imageScale);
            Path clipPath = new Path (this.clipPath);
            clipPath.transform (m);
            // The bounds crop the source bitmap next. A path with no area encloses nothing.
            clipPath.computeBounds (bounds, true);
            if ((int) bounds.width() <= 0 || (int) bounds.height() <= 0) {
                return null;
            }
        
            // Get the subregion of the bitmap
            Bitmap subBitmap = Bitmap.createBitmap (imageDrawable.getBitmap(), (int) bounds.left, (int) bounds.top, (int) bounds.width(), (int) bounds.height());
        
            // Shift the path
            m.reset();
            // Shifts the path so its bounding box starts at (0, 0), matching the sub bitmap.
            m.setTranslate (-bounds.left, -bounds.top);
            clipPath.transform (m);
        
            // ARGB_8888 keeps an alpha channel, so everything outside the path stays transparent.
            clippedBitmap = Bitmap.createBitmap ((int) bounds.width(), (int) bounds.height(), Bitmap.Config.ARGB_8888); // result
            Canvas c = new Canvas (clippedBitmap);
            {
                Paint p = new Paint (Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
                // Filling the path with a shader over the sub bitmap copies only the pixels inside
                // the path.
                Shader s = new BitmapShader (subBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                p.setShader (s);
                p.setStyle (Paint.Style.FILL);
                c.drawPath (clipPath, p);
            }
        }
        
        return clippedBitmap;
    }

    public Drawable getImageDrawable() {
        return imageDrawable;
    }
}
