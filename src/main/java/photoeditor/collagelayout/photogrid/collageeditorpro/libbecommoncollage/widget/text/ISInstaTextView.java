/*
 * The text layer of the collage editor, taking all its behaviour from InstaTextView3.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.text;

import android.content.Context;
import android.util.AttributeSet;

import org.dobest.instatextview.textview.InstaTextView3;

/**
 * The collage editor's text layer: the library's text editor, whose text stickers go onto the collage's
 * sticker canvas.
 */
public class ISInstaTextView extends InstaTextView3 {
    /**
     * The attribute constructor lets the view be inflated from XML.
     */
    public ISInstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
