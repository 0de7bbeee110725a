// Stand-in for org.dobest.libcommoncollage.frame.manager.FrameManager (the maker's collage library, not served):
// the BASIC frames, each a coloured border drawn over the collage.
package org.dobest.libcommoncollage.frame.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.dobest.lib.resource.ResourceItem;

public class FrameManager {
    public enum FrameMode { BASIC }

    /** A frame: a border of a colour, width a share of the shorter side (0 = no frame). */
    public static class FrameRes extends ResourceItem {
        private final int color;
        private final float width;

        FrameRes(Context context, String name, int color, float width) {
            setContext(context);
            setName(name);
            this.color = color;
            this.width = width;
        }

        public void draw(Canvas canvas, int w, int h) {
            if (width <= 0) return;
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setStyle(Paint.Style.STROKE);
            p.setColor(color);
            float sw = Math.min(w, h) * width;
            p.setStrokeWidth(sw);
            canvas.drawRect(sw / 2, sw / 2, w - sw / 2, h - sw / 2, p);
        }

        @Override
        public Bitmap getIconBitmap() {
            Bitmap icon = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(icon);
            c.drawColor(Color.LTGRAY);
            draw(c, 80, 80);
            return icon;
        }
    }

    private final FrameRes[] frames;

    public FrameManager(Context context, FrameMode mode) {
        frames = new FrameRes[]{new FrameRes(context, "frame_none", 0, 0),
                new FrameRes(context, "frame_white", Color.WHITE, 0.05f),
                new FrameRes(context, "frame_black", Color.BLACK, 0.05f),
                new FrameRes(context, "frame_pink", 0xFFFF80AB, 0.06f),
                new FrameRes(context, "frame_gold", 0xFFFFC107, 0.04f),
                new FrameRes(context, "frame_blue", 0xFF2196F3, 0.04f)};
    }

    public int getCount() {
        return frames.length;
    }

    public ResourceItem getRes(int index) {
        return frames[index];
    }
}
