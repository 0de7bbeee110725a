/*
 * Stand-in for GPUImage's GPUImageNativeLibrary: the served GPUImage 2.1.0 lacks initGpuNativeLibrary and its
 * native library does not load here. Filters run on the CPU (org.dobest.lib.filter.gpu.GPUFilter), so there
 * is nothing to load.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;

public class GPUImageNativeLibrary {
    public static void initGpuNativeLibrary(Context context) {
    }
}
