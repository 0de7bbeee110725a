/*
 * Starts the local material server and points the app's server base property at it, so every
 * address that goes through resolveUrl reaches that server. The test finds the launcher activity
 * through the package manager and builds it through its full start lifecycle. It idles the main
 * looper so background work can post its results, then draws the decor view into a bitmap and
 * saves it as a PNG.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import materialserver.LocalMaterialServer;
import photoeditor.collagelayout.photogrid.collageeditorpro.utils.NetworkUtils;

/**
 * The start command (README): starts the local replacement server, lets Robolectric create the
 * application from the manifest and launch the launcher activity, idles the main looper and writes a
 * screenshot of the first screen to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static LocalMaterialServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // This runs before the test, so the application Robolectric creates for it already sees
        // the base.
        server = LocalMaterialServer.start();
        System.setProperty(NetworkUtils.SERVER_BASE_PROPERTY, server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared so later test classes in the same JVM don't send requests to a
        // stopped server.
        server.stop();
        System.clearProperty(NetworkUtils.SERVER_BASE_PROPERTY);
    }

    @Test
    public void startFromLauncher() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving the launcher intent for this package reads the launcher activity from the
        // manifest instead of naming a class.
        String activityName = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(activityName);
        Activity activity = Robolectric.buildActivity(cls, launcher).setup().get();
        // 50 rounds of idling with 100 ms sleeps give background threads about 5 s to post to the
        // main looper before the screenshot.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        // With native graphics mode, draw produces real pixels. The decor view has its size once
        // setup has made the activity visible and laid out.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The relative path resolves against the working directory. If the target folder does not
        // exist, opening the stream throws.
        File out = new File("target/app-start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Started " + activityName + "; screenshot: " + out.getAbsolutePath());
    }
}
