/*
 * Passes a Runnable to the sticker store's shared main-thread executor, so code on any thread can
 * post UI work with one static call.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.utils;

import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.ThreadUtils.MainThreadExecutor;

/**
 * Runs work on the main thread, through the sticker store's main-thread executor.
 */
public class ThreadUtils {
    public static void runOnMainThread(Runnable runnable) {
        MainThreadExecutor.getInstance().execute(runnable);
    }
}
