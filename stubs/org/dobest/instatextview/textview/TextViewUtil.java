/* Stand-in for the maker's text library class org.dobest.instatextview.textview.TextViewUtil (not served). */
package org.dobest.instatextview.textview;

import android.content.Context;
import android.graphics.Typeface;

import org.dobest.instatextview.resource.manager.TypefaceManager;

import java.util.ArrayList;
import java.util.List;

public class TextViewUtil {

    /** Fills the text views' typeface list when the application has not set one. */
    public static void init(Context context) {
        if (!InstaTextView.getTfList().isEmpty()) {
            return;
        }
        TypefaceManager manager = new TypefaceManager(context);
        List<Typeface> list = new ArrayList<>();
        for (int i = 0; i < manager.getCount(); i++) {
            Typeface tf = manager.getRes(i).getTypeface(context);
            if (tf != null) {
                list.add(tf);
            }
        }
        InstaTextView.setTfList(list);
    }
}
