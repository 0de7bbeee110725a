/*
 * Stand-in for the maker's text library's text label (not served): a text label, its
 * typeface, colour and size, drawn onto a bitmap for a text sticker.
 */
package org.dobest.lib.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class TextLabel {
    private final Context context;
    private String text;
    private Typeface typeface = Typeface.DEFAULT;
    private int color = Color.WHITE;
    private int sizeDp = 32;

    public TextLabel(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public int getColor() {
        return color;
    }

    /** Sets the typeface. */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /** Sets the colour by its index in the colour wheel (steps of 37 degrees of hue; 0 keeps white). */
    public void setColorIndex(int colorIndex) {
        color = colorIndex == 0 ? Color.WHITE : Color.HSVToColor(new float[]{(colorIndex * 37) % 360, 0.75f, 0.95f});
    }

    /** Sets the text size in dp. */
    public void setTextSizeDp(int sizeDp) {
        this.sizeDp = sizeDp;
    }

    /** The text, one line per line break, on a transparent bitmap just big enough; null for empty text. */
    public Bitmap toBitmap() {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setColor(color);
        paint.setTextSize(sizeDp * context.getResources().getDisplayMetrics().density);
        paint.setShadowLayer(2, 1, 1, Color.argb(128, 0, 0, 0));
        String[] lines = text.split("\n");
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float width = 1;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        int pad = (int) (paint.getTextSize() / 4);
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(width) + 2 * pad,
                (int) Math.ceil(lineHeight * lines.length) + 2 * pad, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], pad, pad - fm.ascent + i * lineHeight, paint);
        }
        return bitmap;
    }
}
