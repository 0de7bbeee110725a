/*
 * One callback that takes a key code and KeyEvent and returns a boolean.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.collage;

import android.view.KeyEvent;

public interface KeyEventHandler {
    public boolean handleKeyEvent(int keyCode, KeyEvent event);
}
