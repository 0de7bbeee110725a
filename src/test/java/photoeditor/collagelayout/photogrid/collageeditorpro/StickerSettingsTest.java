/*
 * Checks the pack-management screen opened from the store's setting button: two downloaded packs
 * are listed with the later download first, a drag on the first row's handle swaps them, and
 * deleting a row removes that pack's zip and folder. openList builds a new settings activity from
 * the same intent each time, so every check reads the saved state rather than the old list. touch
 * sends raw motion events to the list at coordinates in the list's own space.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.MaterialManager;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui.MaterialSettingActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui.StickerActivity;

/** Managing downloaded sticker packs (S4): list, reorder by drag, delete. */
@RunWith(RobolectricTestRunner.class)
public class StickerSettingsTest extends AppTestBase {

    @After
    public void tearDown() {
        // Clears all downloaded packs so the next test starts with none.
        StickerStoreTest.deleteTree(new File(MaterialManager.getStickerPath(RuntimeEnvironment.getApplication())));
    }

    /**
     * Polls in 50 ms steps, at most 100 rounds, until the list has bound the given number of rows;
     * it returns either way and leaves the count to the assertions.
     */
    private static RecyclerView openList(Intent intent, int rows) {
        Activity settings = Robolectric.buildActivity(MaterialSettingActivity.class, intent).setup().get();
        RecyclerView list = StickerStoreTest.<RecyclerView>views(settings.getWindow().getDecorView(), R.id.rv_data,
                new ArrayList<RecyclerView>()).get(0);
        for (int i = 0; i < 100 && list.getChildCount() < rows; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            settle(1);
        }
        return list;
    }

    private static void touch(View target, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal and the meta state is 0; each event is recycled once
        // dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        target.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void listReorderAndDeleteDownloadedPacks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StickerStoreTest.awaitCatalogue(app);
        StickerStoreTest.download(app, "balloons");
        StickerStoreTest.download(app, "shiny_stars");

        Activity store = Robolectric.buildActivity(StickerActivity.class).setup().get();
        store.findViewById(R.id.material_setting).performClick();
        Intent intent = shadowOf(store).getNextStartedActivity();
        assertEquals(MaterialSettingActivity.class.getName(), intent.getComponent().getClassName());
        RecyclerView list = openList(intent, 2);
        assertEquals(Arrays.asList("shiny_stars", "balloons"), StickerStoreTest.texts(list, R.id.material_name));

        // Drag the first row by its handle below the second.
        View first = list.getChildAt(0);
        View handle = first.findViewById(R.id.drag_icon);
        // Starts at the handle's centre and adds each ancestor's offset up to the list, since
        // dispatchTouchEvent on the list expects coordinates relative to it.
        float x = handle.getWidth() / 2f;
        float y = handle.getHeight() / 2f;
        for (View v = handle; v != list; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // Four moves of half a row each carry the finger two rows down in steps, so the drag sees
        // gradual movement rather than a jump.
        for (int step = 1; step <= 4; step++) {
            touch(list, MotionEvent.ACTION_MOVE, x, y + step * first.getHeight() * 0.5f);
        }
        touch(list, MotionEvent.ACTION_UP, x, y + 2 * first.getHeight());
        // Gives the new order time to be saved before the list is opened again.
        settle(10);
        list = openList(intent, 2);
        assertEquals(Arrays.asList("balloons", "shiny_stars"), StickerStoreTest.texts(list, R.id.material_name));

        // Delete the first row, confirmed in the dialog: the pack's files go.
        list.getChildAt(0).findViewById(R.id.setting_item_delete).performClick();
        // Deletion asks for confirmation in a dialog; clicking its ok button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        File dir = new File(MaterialManager.getStickerPath(app));
        // Polls up to 100 settle rounds until the folder is gone, because deletion does not
        // complete within the click.
        for (int i = 0; i < 100 && new File(dir, "balloons_material").exists(); i++) {
            settle(1);
        }
        assertFalse(new File(dir, "balloons.zip").exists());
        assertFalse(new File(dir, "balloons_material").exists());
        // The other pack's folder must still be there after the delete.
        assertTrue(new File(dir, "shiny_stars_material").isDirectory());
        assertEquals(Arrays.asList("shiny_stars"), StickerStoreTest.texts(openList(intent, 1), R.id.material_name));
    }
}
