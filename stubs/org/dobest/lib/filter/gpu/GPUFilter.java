/*
 * Stand-in for the maker's GPU filter library (org.dobest.lib.filter.gpu, not served): applies the colour
 * matrix of a GPUFilterType to every pixel on the CPU, so the output really changes without a GL context.
 */
package org.dobest.lib.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUFilter {

    /** A new ARGB_8888 bitmap with the filter applied; src stays as it is. Null for a missing or recycled src. */
    public static Bitmap filterForType(Context context, Bitmap src, GPUFilterType type) {
        if (src == null || src.isRecycled()) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        float[] m = type == null ? null : type.matrix;
        if (m != null) {
            for (int i = 0; i < pixels.length; i++) {
                int c = pixels[i];
                int a = c >>> 24, r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                int nr = clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]);
                int ng = clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]);
                int nb = clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
                int na = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]);
                pixels[i] = (na << 24) | (nr << 16) | (ng << 8) | nb;
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static int clamp(float v) {
        return v < 0 ? 0 : (v > 255 ? 255 : (int) v);
    }
}
