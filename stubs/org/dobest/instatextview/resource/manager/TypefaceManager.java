/*
 * Stand-in for the maker's text library class org.dobest.instatextview.resource.manager.TypefaceManager (not
 * served): the typefaces offered for text, the machine's font families in each of their four styles.
 */
package org.dobest.instatextview.resource.manager;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceManager {
    private static final String[] FAMILIES = {"sans-serif", "serif", "monospace", "sans-serif-condensed"};
    private static final int[] STYLES = {Typeface.NORMAL, Typeface.BOLD, Typeface.ITALIC, Typeface.BOLD_ITALIC};

    /** One typeface of the list. */
    public static class TypefaceRes {
        private final String family;
        private final int style;

        TypefaceRes(String family, int style) {
            this.family = family;
            this.style = style;
        }

        public Typeface getTypeface(Context context) {
            return Typeface.create(family, style);
        }
    }

    public TypefaceManager(Context context) {
    }

    public int getCount() {
        return FAMILIES.length * STYLES.length;
    }

    public TypefaceRes getRes(int index) {
        return new TypefaceRes(FAMILIES[index / STYLES.length], STYLES[index % STYLES.length]);
    }
}
