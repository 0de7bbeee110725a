/*
 * Helpers for the collage screen. They slide a bar in or out by running a translate animation and
 * a fade together, and load an image from a Uri at a fixed output size with its orientation
 * corrected. They also center-crop a bitmap to an exact size and pass a mode to a Context that
 * implements Observer. loadBitmap works in a fixed order: read the orientation, read the bounds,
 * decode a sampled bitmap, rotate it, then call centerCrop for the final size.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import java.io.InputStream;
import java.util.Observer;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.dobest.lib.bitmap.ImageUtils;

public class CollageUtils {

    /**
     * Length in ms of both animators in slideIn and slideOut. It is public and static, so a change
     * applies to every later slide.
     */
    public static int slideDuration = 300;

    /**
     * Starts two animators at the same moment: translationY from 0 to h, and alpha from 1 to 0.
     * The update listener goes on the translation and the end listener on the fade. Both share
     * slideDuration, so they finish together.
     */
    public static void slideOut(ViewGroup bar, int h, @Nullable Animator.AnimatorListener slideDownListener, @Nullable ValueAnimator.AnimatorUpdateListener slideDownupdateListener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(bar, "translationY", 0f, h);
        animator.setDuration(slideDuration);
        if (slideDownupdateListener != null) {
            animator.addUpdateListener(slideDownupdateListener);
        }
        animator.start();
        animator = ObjectAnimator.ofFloat(bar, "alpha", 1f, 0f);
        animator.setDuration(slideDuration);
        if (slideDownListener != null) {
            animator.addListener(slideDownListener);
        }
        animator.start();
    }

    /**
     * Same as the four-argument slideIn, without an update listener.
     */
    public static void slideIn(ViewGroup bar, int h, @Nullable Animator.AnimatorListener slideUpListener) {
        slideIn(bar, h, slideUpListener, null);
    }


    /**
     * Mirror of slideOut: translationY runs from h back to 0 while alpha rises from 0 to 1.
     */
    public static void slideIn(ViewGroup bar, int h, @Nullable Animator.AnimatorListener slideUpListener, @Nullable ValueAnimator.AnimatorUpdateListener slideUpUpdateListener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(bar, "translationY", h, 0f);
        animator.setDuration(slideDuration);
        if (slideUpUpdateListener != null) {
            animator.addUpdateListener(slideUpUpdateListener);
        }
        animator.start();
        animator = ObjectAnimator.ofFloat(bar, "alpha", 0f, 1f);
        animator.setDuration(slideDuration);
        if (slideUpListener != null) {
            animator.addListener(slideUpListener);
        }
        animator.start();

    }

    /**
     * Returns a bitmap of exactly fixedoutputWidth x fixedoutputHeight when both are positive,
     * otherwise the rotated sampled bitmap. It returns null if any stream or decode step throws.
     * Note the parameter order is height, then width.
     */
    public static Bitmap loadBitmap(Context context, Uri uri, int fixedoutputHeight, int fixedoutputWidth) {
        String scheme = uri.getScheme();
        int degrees = 0;
        //第一步、获取图片旋转角度
        if (scheme.equalsIgnoreCase("file")) {
            // If the EXIF data can't be read, degrees stays 0 and the image loads unrotated.
            try {
                ExifInterface exif = new ExifInterface(uri.getPath());
                degrees = ImageUtils.exifToDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
            } catch (Exception e) {

            }
        } else if (scheme.equalsIgnoreCase("content")) {
            degrees = ImageUtils.getOrientation(context, uri);

        }
        //第二步、获取图片的宽高
        int originalWidth = 0;
        int originalHeight = 0;
        Bitmap srcBitmap = null;
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            InputStream inSize = context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = ImageUtils.decodeBounds(inSize);
            in.close();
            inSize.close();
            originalHeight = options.outHeight;
            originalWidth = options.outWidth;

            //第三步、按一定大小读取图片
            in = context.getContentResolver().openInputStream(uri);
            srcBitmap = ImageUtils.decodeSampledBitmap(in, options, fixedoutputWidth, fixedoutputHeight);
            in.close();
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                // A 90 or 270 degree turn swaps width and height, which is why the crop runs only
                // after the rotation.
                srcBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
            }
            srcBitmap = centerCrop(srcBitmap, fixedoutputWidth, fixedoutputHeight);
            return srcBitmap;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        return null;
    }

    /**
     * Null, recycled or zero-sized input returns the original bitmap as it is. Otherwise it scales
     * the centered region that has the target aspect ratio into a new bitmap.
     */
    public static Bitmap centerCrop(Bitmap bitmap, int width, int height) {
        Bitmap outputBitmap = null;
        if (bitmap == null || bitmap.isRecycled() || width <= 0 || height <= 0) {
            return bitmap;
        }
        int widthsrc = bitmap.getWidth();
        int heightsrc = bitmap.getHeight();
        float targetRatio = (float) width / (float) height;
        float sourceRatio = (float) widthsrc / (float) heightsrc;
        Rect rectSrc = new Rect(0, 0, widthsrc, heightsrc);
        // Example: a 400x800 source (ratio 0.5) with a square target (ratio 1) gives offset 400,
        // top 200 and bottom 600, which keeps the middle 400x400 band.
        if (targetRatio > sourceRatio) { //截取上下部分
            int offset = (int) ((float) widthsrc * (1.0f / targetRatio));
            rectSrc.top = (heightsrc - offset) / 2;
            rectSrc.bottom = rectSrc.top + offset;
        } else if (targetRatio < sourceRatio) {//截取左右部分
            int offset = (int) ((float) heightsrc * targetRatio);
            rectSrc.left = (widthsrc - offset) / 2;
            rectSrc.right = rectSrc.left + offset;
        }
        // The output is always a new ARGB_8888 bitmap, and the input is not recycled here.
        outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawBitmap(bitmap, rectSrc, new Rect(0, 0, width, height), new Paint());
        return outputBitmap;
    }

    /**
     * A null Context, or one that does not implement Observer, is ignored. Otherwise update gets a
     * null Observable and the mode boxed as an Integer.
     */
    public static void notifyObserver(Context context, int mode) {
        if (context == null) return;
        if (context instanceof Observer) {
            ((Observer) context).update(null, mode);
        }
    }

}
