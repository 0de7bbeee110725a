/*
 * Shared setup for the app's Robolectric tests. Before each class it starts the local material
 * server once per JVM and sets the app's server base property. Before each test it decodes a small
 * PNG on the main thread. settle lets subclasses wait for background work by alternating
 * main-looper idling with short sleeps.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import org.junit.Before;
import org.junit.BeforeClass;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import materialserver.LocalMaterialServer;

/**
 * Base of the app's tests: the local replacement server runs (one per test JVM) and the app's server
 * setting points at it before Robolectric creates the application.
 */
public abstract class AppTestBase {
    private static LocalMaterialServer server;

    @BeforeClass
    public static void startServer() {
        // The static field outlives each class, so later classes reuse the running server. The
        // property is set every time because a test may have changed it.
        if (server == null) {
            server = LocalMaterialServer.start();
        }
        System.setProperty("app.server.base", server.getBaseUrl());
    }

    /**
     * Robolectric's native graphics can abort when a worker thread is the first to decode an image
     * file (the app decodes icons in the background): each test decodes one on the main thread first.
     */
    @Before
    public void decodeOnMainThreadFirst() throws IOException {
        File png = File.createTempFile("first", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BitmapFactory.decodeFile(png.getPath());
        png.delete();
    }

    /** Runs the main looper until background work has had time to post its results. */
    protected static void settle(int rounds) {
        // Each round idles the main looper and then sleeps 50 ms so background threads can post.
        // The final idle runs whatever they posted during the last sleep. settle(3), for example,
        // waits at least 150 ms.
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt flag is restored rather than lost, and the loop goes on.
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
