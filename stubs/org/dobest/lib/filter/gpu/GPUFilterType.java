/*
 * Stand-in for the maker's GPU filter library enum org.dobest.lib.filter.gpu.GPUFilterType (not served).
 * The GL renderer is not rebuilt: each type is a colour matrix that GPUFilter applies on the CPU.
 */
package org.dobest.lib.filter.gpu;

public enum GPUFilterType {
    NOFILTER(null),
    GRAYSCALE(new float[]{0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0, 0, 0, 1, 0}),
    SEPIA(new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0}),
    WARM(new float[]{1.15f, 0, 0, 0, 10, 0, 1.02f, 0, 0, 0, 0, 0, 0.85f, 0, 0, 0, 0, 0, 1, 0}),
    COOL(new float[]{0.85f, 0, 0, 0, 0, 0, 1.02f, 0, 0, 0, 0, 0, 1.15f, 0, 10, 0, 0, 0, 1, 0}),
    VIVID(new float[]{1.6f, -0.5f, -0.1f, 0, 0, -0.2f, 1.4f, -0.2f, 0, 0, -0.1f, -0.5f, 1.6f, 0, 0, 0, 0, 0, 1, 0}),
    FADE(new float[]{0.75f, 0, 0, 0, 50, 0, 0.75f, 0, 0, 50, 0, 0, 0.75f, 0, 50, 0, 0, 0, 1, 0}),
    BRIGHT(new float[]{1, 0, 0, 0, 40, 0, 1, 0, 0, 40, 0, 0, 1, 0, 40, 0, 0, 0, 1, 0}),
    CONTRAST(new float[]{1.4f, 0, 0, 0, -51, 0, 1.4f, 0, 0, -51, 0, 0, 1.4f, 0, -51, 0, 0, 0, 1, 0}),
    VINTAGE(new float[]{0.6f, 0.3f, 0.1f, 0, 30, 0.2f, 0.7f, 0.1f, 0, 20, 0.2f, 0.2f, 0.5f, 0, 10, 0, 0, 0, 1, 0}),
    INVERT(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});

    /** Row-major 4x5 matrix over R, G, B, A (0..255) plus an offset; null leaves pixels as they are. */
    final float[] matrix;

    GPUFilterType(float[] matrix) {
        this.matrix = matrix;
    }
}
