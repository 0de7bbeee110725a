/*
 * Puts CropBar, BottomBar and AppRecommendView one at a time into a plain Activity and checks what
 * each hands back. For CropBar that is the cropped bitmap through its listener, for BottomBar the
 * selection colours of its list, and for AppRecommendView the intent it starts with the other app
 * absent and then installed in the shadow package manager. textChild finds a direct child TextView
 * by its text.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.dobest.lib.recapp.RecommendAppInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import photoeditor.collagelayout.photogrid.collageeditorpro.AppTestBase;
import photoeditor.collagelayout.photogrid.collageeditorpro.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.TestMedia;

/** W1 shell widgets: CropBar, BottomBar, AppRecommendView, each in a host activity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShellWidgetTest extends AppTestBase {

    @Test
    public void cropBarReturnsTheCroppedBitmap() throws Exception {
        TestMedia.install();
        // A 400 by 200 blue photo, wider than tall, so the 1:1 ratio has to change its shape.
        File photo = TestMedia.addPhoto(Color.BLUE, 400, 200);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CropBar bar = new CropBar(host, Uri.fromFile(photo));
        host.setContentView(bar);
        final Bitmap[] result = new Bitmap[1];
        bar.setOnCropBarClickListener(new CropBar.CropListener() {
            public void onCancel() {
            }

            // Stores the bitmap for the poll below; onCancel is left empty because cancel is never
            // clicked.
            public void onCropped(Bitmap bitmap) {
                result[0] = bitmap;
            }
        });
        settle(20);
        RecyclerView ratios = (RecyclerView) bar.findViewById(R.id.recyclerview_ratio);
        textChild(ratios, "1:1").performClick();
        settle(20);
        bar.findViewById(R.id.ly_confirm).performClick();
        // The result can arrive after the click, so this polls up to 100 times, and the assert
        // after it fails if none came.
        for (int i = 0; i < 100 && result[0] == null; i++) {
            settle(1);
        }
        assertNotNull(result[0]);
        // Square as the 1:1 ratio demands; TestMedia.near allows for small shifts in the blue.
        assertEquals(result[0].getWidth(), result[0].getHeight());
        assertTrue(TestMedia.near(result[0].getPixel(result[0].getWidth() / 2, result[0].getHeight() / 2), Color.BLUE));
    }

    @Test
    public void bottomBarListsItsItemsAndSelectsTheTapped() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BottomBar bar = new BottomBar(host);
        host.setContentView(bar);
        settle(2);
        RecyclerView list = (RecyclerView) bar.findViewById(R.id.recycler_view);
        // Six items in the adapter, but only the first three laid-out children are read by their
        // labels.
        assertEquals(6, list.getAdapter().getItemCount());
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            labels.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("Template", "Background", "Border"), labels);
        textChild(list, "Border").performClick();
        settle(2);
        // After the tap the chosen item must turn black while the others, such as Template, stay
        // white.
        assertEquals(Color.BLACK, ((TextView) textChild(list, "Border")).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) textChild(list, "Template")).getCurrentTextColor());
    }

    @Test
    public void appRecommendOpensTheAppOrItsMarketPage() {
        Application app = RuntimeEnvironment.getApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppRecommendView view = new AppRecommendView(host, null);
        host.setContentView(view);
        view.setAppInfo(new RecommendAppInfo("com.other.app", "com.other.app.Main", "Other"));
        assertEquals("Other", ((TextView) view.findViewById(R.id.recommend_app_name)).getText().toString());
        view.findViewById(R.id.recommend_description).performClick();
        // With com.other.app absent, the tap opens its market page.
        assertEquals("market://details?id=com.other.app", shadowOf(app).getNextStartedActivity().getDataString());

        PackageInfo info = new PackageInfo();
        info.packageName = "com.other.app";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.other.app";
        // Once it is installed in the shadow package manager, the same tap must instead start the
        // component given to RecommendAppInfo.
        shadowOf(app.getPackageManager()).installPackage(info);
        view.findViewById(R.id.recommend_description).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName("com.other.app", "com.other.app.Main"), open.getComponent());
    }

    private static View textChild(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // contentEquals compares against any CharSequence, so styled text also matches by
            // content.
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return child;
            }
        }
        // A missing item fails the test with its text rather than returning null.
        throw new AssertionError("no item " + text);
    }
}
