/*
 * Filters a bitmap in two stages. First it runs the FilterItem's own filter, or makes a plain
 * mutable copy when there is no item. Then it reads the asset named by getManagerName into
 * 256-entry lookup tables, one per curve. Every pixel goes through the composite table first and
 * then its own channel's table, and alpha is left as it was. If there is no manager name, or the
 * asset cannot be read, the result of the first stage is returned.
 */
package meltavik.best.libfacestickercamera.widget.filterbar;

import android.content.Context;
import android.graphics.Bitmap;

import org.dobest.instafilter.resource.FilterItem;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Applies a camera filter to a bitmap: the item's filter type, then the tone curves of its .acv
 * asset (its manager name; Photoshop curve format: composite curve first, then red, green, blue).
 */
public class CameraFilter {

    /** A new bitmap; src is left as it is. */
    public static Bitmap apply(Context context, Bitmap src, FilterItem item) {
        // A null item gives a mutable ARGB_8888 copy, so the caller gets a new bitmap in this case
        // too.
        Bitmap out = item == null ? src.copy(Bitmap.Config.ARGB_8888, true) : item.filter(src);
        if (item == null || item.getManagerName() == null) {
            return out;
        }
        int[][] curves;
        try {
            curves = readCurves(context, item.getManagerName());
        } catch (IOException e) {
            e.printStackTrace();
            return out;
        }
        int w = out.getWidth(), h = out.getHeight();
        // Holds one int per pixel, so a 1000x1000 bitmap needs a 4 MB array.
        int[] pixels = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Composite first, then the channel's own curve: red 100 might go to 110 through the
            // composite and then to 120 through the red curve.
            int r = curve(curves, 1, curve(curves, 0, (p >> 16) & 0xff));
            int g = curve(curves, 2, curve(curves, 0, (p >> 8) & 0xff));
            int b = curve(curves, 3, curve(curves, 0, p & 0xff));
            // Keeps the original alpha byte and packs the three remapped channels around it.
            pixels[i] = (p & 0xff000000) | (r << 16) | (g << 8) | b;
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * A file with fewer curves leaves the missing channels unchanged, e.g. a file with only the
     * composite curve.
     */
    private static int curve(int[][] curves, int index, int value) {
        return index < curves.length ? curves[index][value] : value;
    }

    /** One 256-entry table per curve of the file, linear between its points. */
    private static int[][] readCurves(Context context, String assetPath) throws IOException {
        DataInputStream in = new DataInputStream(context.getAssets().open(assetPath));
        try {
            // The version is read only to skip past it.
            in.readShort(); // version
            // The curve count is a short read straight from the file.
            int[][] curves = new int[in.readShort()][];
            for (int c = 0; c < curves.length; c++) {
                int count = in.readShort();
                int[] xs = new int[count], ys = new int[count];
                for (int p = 0; p < count; p++) {
                    ys[p] = in.readShort(); // output comes before input
                    xs[p] = in.readShort();
                }
                int[] table = new int[256];
                // p only moves forward because v rises, which relies on each curve's xs being in
                // ascending order.
                for (int v = 0, p = 0; v < 256; v++) {
                    // Moves p on until xs[p + 1] >= v, so v lies between xs[p] and xs[p + 1].
                    while (p < count - 1 && xs[p + 1] < v) {
                        p++;
                    }
                    int y;
                    // Inputs at or below the first point take the first point's output.
                    if (v <= xs[0]) {
                        y = ys[0];
                    } else if (p == count - 1) {
                        y = ys[count - 1];
                    } else {
                        // Integer linear interpolation, e.g. points (0,0) and (128,160) at v = 64
                        // give 0 + 160 * 64 / 128 = 80; Math.max keeps a zero-width segment from
                        // dividing by zero.
                        y = ys[p] + (ys[p + 1] - ys[p]) * (v - xs[p]) / Math.max(1, xs[p + 1] - xs[p]);
                    }
                    // Clamped so every table entry is a valid channel value.
                    table[v] = Math.min(255, Math.max(0, y));
                }
                curves[c] = table;
            }
            return curves;
        } finally {
            in.close();
        }
    }
}
