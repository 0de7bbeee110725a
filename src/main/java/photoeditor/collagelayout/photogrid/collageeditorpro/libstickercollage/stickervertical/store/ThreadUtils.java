/*
 * Supplies two executors for the sticker store: a shared fixed thread pool, built lazily, for
 * background work, and a singleton that posts tasks to the main looper. The material manager moves
 * work off the main thread and back onto it with these around downloads and config loading.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    private static ExecutorService backgroundExecutor;

    public static Executor getBackgroundExecutor() {
        if (backgroundExecutor == null) {
            synchronized (ThreadUtils.class) {
                if (backgroundExecutor == null) {
                    // One thread per reported processor, falling back to 2 only if that count is
                    // not positive.
                    backgroundExecutor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() > 0 ?
                            Runtime.getRuntime().availableProcessors() : 2);
                }
            }
        }
        return backgroundExecutor;
    }

    public static class MainThreadExecutor implements Executor {
        private static MainThreadExecutor instance;
        private final Handler handler = new Handler(Looper.getMainLooper());

        private MainThreadExecutor() {
        }

        public static MainThreadExecutor getInstance() {
            if (instance == null) {
                synchronized (MainThreadExecutor.class) {
                    if (instance == null) {
                        instance = new MainThreadExecutor();
                    }
                }
            }
            return instance;
        }

        @Override
        public void execute(Runnable command) {
            // post() queues the task even when called on the main thread, so it always runs later
            // and never inline.
            handler.post(command);
        }
    }
}
