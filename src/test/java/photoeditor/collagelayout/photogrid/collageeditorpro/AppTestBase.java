package photoeditor.collagelayout.photogrid.collageeditorpro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;

import materialserver.LocalMaterialServer;

/**
 * Base of the app's tests: the local replacement server runs (one per test JVM) and the app's server
 * setting points at it before Robolectric creates the application.
 */
public abstract class AppTestBase {
    private static LocalMaterialServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = LocalMaterialServer.start();
        }
        System.setProperty("app.server.base", server.getBaseUrl());
    }

    /** Runs the main looper until background work has had time to post its results. */
    protected static void settle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
