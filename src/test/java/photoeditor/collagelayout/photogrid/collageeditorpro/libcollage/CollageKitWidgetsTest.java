/*
 * Exercises each libcollage picker widget inside a bare FragmentActivityTemplate host. show()
 * makes the widget the host's whole content at 1080 by 600 so its lists lay out real cells, and
 * tap() sends a finger down and up at a cell's centre and then drains the main looper. Every
 * listener a widget reports to appends to heard. Each test then checks heard for the count, order
 * and type of the reports, and for some widgets it also checks which panel is visible after a tap
 * or a back click.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libcollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;

import org.dobest.lib.activity.FragmentActivityTemplate;
import org.dobest.lib.resource.ColorResource;
import org.dobest.lib.resource.ResourceItem;
import org.dobest.lib.resource.manager.BgImageManager;
import org.dobest.lib.sticker.drawonview.StickerCanvasView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import photoeditor.collagelayout.photogrid.collageeditorpro.AppTestBase;
import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.manager.resource.TemplateManager;
import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.background.CollageBackgroundView;
import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.collage.ViewTemplateBottomBar;
import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.collage.ViewTemplateColorBg;
import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.collage.ViewTemplateFilter;
import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.collage.ViewTemplateFrame;
import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.collage.ViewTemplateHorizonList;
import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.collage.ViewTemplateImageBg;
import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.label.ISInstaTextView;
import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.sticker.ViewStickerBar;

/** W1: each libcollage widget in a host activity, tapped, reports its pick. */
@RunWith(RobolectricTestRunner.class)
public class CollageKitWidgetsTest extends AppTestBase {
    /**
     * Rebuilt before every test by setUp, so no widget state carries over between tests.
     */
    private FragmentActivityTemplate host;
    /**
     * Collects every listener callback in arrival order; JUnit makes a new test instance per
     * method, so each test starts with it empty.
     */
    private final List<Object> heard = new ArrayList<>();

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(FragmentActivityTemplate.class).setup().get();
    }

    private <T extends View> T show(T view) {
        // The fixed size matters: tap() reads cell bounds, which stay zero until the list is laid
        // out inside a parent with real dimensions.
        host.setContentView(view, new ViewGroup.LayoutParams(1080, 600));
        settle(1);
        return view;
    }

    /** A finger tap on the i-th cell of a list. */
    private static void tap(ViewGroup list, int i) {
        // getChildAt counts on-screen children, so i matches the adapter position only while the
        // list is unscrolled; too few children gives null and a NullPointerException below.
        View cell = list.getChildAt(i);
        // Centre of the cell in the list's own coordinates; for example, a cell at left 200 and
        // 100 wide gives x = 250.
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up share the down time t and come 50 ms apart at one point, so the list sees a
        // tap, not a drag or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the touch posted to the main looper, such as an item click that a list defers,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup list(View root, int id) {
        return (ViewGroup) root.findViewById(id);
    }

    @Test
    public void backgroundViewReportsItemsAndOpensColours() {
        CollageBackgroundView view = show(new CollageBackgroundView(host, null));
        view.setOnNewBgItemClickListener((item, which) -> heard.add(item));
        // Cell 1 is an ordinary background item and must be reported once.
        tap(list(view, R.id.horizontalListView1), 1);
        assertEquals(1, heard.size());
        // The third entry opens the colour list instead of reporting.
        tap(list(view, R.id.horizontalListView1), 2);
        assertEquals(1, heard.size());
        // After cell 2 nothing new is heard, but color_layout must be visible; its list,
        // horizontalListView2, takes the next tap.
        assertEquals(View.VISIBLE, view.findViewById(R.id.color_layout).getVisibility());
        tap(list(view, R.id.horizontalListView2), 3);
        assertTrue(heard.get(1) instanceof ColorResource);
        // Back must bring the first list into view again.
        view.findViewById(R.id.ly_back).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.horizontalListView1).getVisibility());
    }

    @Test
    public void bottomBarReportsEachItem() {
        ViewTemplateBottomBar bar = show(new ViewTemplateBottomBar(host, null));
        // heard::add stores what the bar passes, and the expected string below is the list's
        // toString of those values, so their own toString decides the names.
        bar.setOnTemplateBottomBarItemClickListener(heard::add);
        int[] ids = {R.id.ly_template, R.id.ly_adjust, R.id.ly_bg, R.id.ly_label, R.id.ly_common, R.id.ly_frame, R.id.ly_sticker};
        for (int id : ids) {
            bar.findViewById(id).performClick();
        }
        // Order follows the ids array, and the lower-case label is what the bar passes for
        // ly_label.
        assertEquals("[Template, Adjust, Background, label, Common, Frame, Sticker]", heard.toString());
    }

    @Test
    public void colourListReportsColourAndBack() {
        ViewTemplateColorBg view = show(new ViewTemplateColorBg(host, null));
        view.setOnColorBgSelectorListener(new ViewTemplateColorBg.ColorBgSelectorListener() {
            public void onBack() {
                heard.add("back");
            }

            public void onColorSelected(ResourceItem item) {
                heard.add(item);
            }
        });
        // The third colour cell must carry collage_bg_fresh3, which is checked below against the
        // host's resources.
        tap(list(view, R.id.colorbgList), 2);
        view.findViewById(R.id.ly_back).performClick();
        assertTrue(heard.get(0) instanceof ColorResource);
        assertEquals(host.getResources().getColor(photoeditor.collagelayout.photogrid.collageeditorpro.R.color.collage_bg_fresh3),
                ((ColorResource) heard.get(0)).getColorValue());
        assertEquals("back", heard.get(1));
    }

    @Test
    public void filterListReportsFilter() {
        ViewTemplateFilter view = show(new ViewTemplateFilter(host, null));
        view.setOnTemplateFilterSelectorListener(heard::add);
        tap(list(view, R.id.hrzList), 1);
        assertEquals(1, heard.size());
        assertTrue(heard.get(0) instanceof org.dobest.instafilter.resource.FilterItem);
    }

    @Test
    public void frameListReportsFrame() {
        ViewTemplateFrame view = show(new ViewTemplateFrame(host, null));
        view.setOnTemplateFrameSelectorListener(heard::add);
        tap(list(view, R.id.frameList), 1);
        assertEquals(1, heard.size());
        assertNotNull(heard.get(0));
    }

    @Test
    public void templateListReportsTemplateAndIcon() {
        ViewTemplateHorizonList view = show(new ViewTemplateHorizonList(host, null));
        TemplateManager manager = new TemplateManager(host, 4);
        view.setManager(manager);
        // The manager is set before the listener, and the settle lets the list fill before cell 1
        // is tapped.
        settle(1);
        view.setOnTemplateChangedListener((Bitmap icon, ResourceItem template) -> {
            heard.add(icon);
            heard.add(template);
        });
        tap(list(view, R.id.templateList), 1);
        assertNotNull(heard.get(0));
        // Cell 1 must carry the manager's item at index 1; names are compared rather than
        // identity, and the icon only has to be non-null.
        assertEquals(manager.getRes(1).getName(), ((ResourceItem) heard.get(1)).getName());
    }

    @Test
    public void imageBackgroundListReportsImageAndBack() {
        ViewTemplateImageBg view = show(new ViewTemplateImageBg(host, null));
        BgImageManager manager = new BgImageManager(host, "common_bg");
        view.setBgImageManager(manager);
        settle(1);
        view.setOnTemplateImageBgSelectorListener(new ViewTemplateImageBg.ImageBgSelectorListener() {
            public void onBack() {
                heard.add("back");
            }

            public void onImageBgSelected(ResourceItem item) {
                heard.add(item);
            }
        });
        tap(list(view, R.id.imgbgList), 1);
        view.findViewById(R.id.ly_back).performClick();
        // assertSame: the widget must hand back the manager's own object at index 1.
        assertSame(manager.getRes(1), heard.get(0));
        assertEquals("back", heard.get(1));
    }

    @Test
    public void stickerBarReportsStickerMoreAndBack() {
        ViewStickerBar bar = show(new ViewStickerBar(host, null));
        bar.setStickerOnClickListener(new ViewStickerBar.StickerActionListener() {
            public void onStickerSelected(org.dobest.lib.resource.ImageResource sticker, String category) {
                heard.add(sticker);
            }

            public void onBack() {
                heard.add("back");
            }

            public void onMore() {
                heard.add("more");
            }
        });
        // Another group, then a sticker of its first page.
        tap(list(bar, R.id.horizontalListView1), 1);
        // The settle runs before the search so that findGrid sees the page of the group the tap
        // switched to.
        settle(2);
        GridView page = findGrid(bar);
        assertNotNull(page);
        // Clicks the first sticker of that page by position 0, passing the page's first child as
        // the view.
        page.performItemClick(page.getChildAt(0), 0, 0);
        bar.findViewById(R.id.vMore).performClick();
        bar.findViewById(R.id.vBack).performClick();
        // Exactly three reports in this order: the sticker, then more, then back.
        assertEquals(3, heard.size());
        assertTrue(heard.get(0) instanceof org.dobest.lib.resource.ImageResource);
        assertEquals("more", heard.get(1));
        assertEquals("back", heard.get(2));
    }

    /**
     * Depth-first search in child order for the first GridView that isShown, which needs the view
     * and every ancestor visible and attached; hidden pages are skipped, and null means no grid is
     * on screen.
     */
    private static GridView findGrid(View v) {
        if (v instanceof GridView && v.isShown()) {
            return (GridView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = findGrid(((ViewGroup) v).getChildAt(i));
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }

    @Test
    public void labelListTextButtonAddsLabel() {
        FrameLayout root = show(new FrameLayout(host));
        StickerCanvasView canvas = new StickerCanvasView(host, null);
        ISInstaTextView text = new ISInstaTextView(host, null);
        root.addView(canvas);
        root.addView(text);
        // Links the show text view to the canvas before the list opens; the count checked below is
        // read from that same show text view.
        text.getShowTextView().setStickerCanvasView(canvas);
        text.showLabelList();
        settle(1);
        // "Text" leaves the label list for the editor on a new label, which becomes a sticker.
        text.findViewById(R.id.btn_label_text).performClick();
        ((EditText) text.findViewById(photoeditor.collagelayout.photogrid.collageeditorpro.R.id.edit_label_text)).setText("Hi");
        text.findViewById(photoeditor.collagelayout.photogrid.collageeditorpro.R.id.edit_label_done).performClick();
        // One label typed as Hi and confirmed must give exactly one sticker.
        assertEquals(1, text.getShowTextView().getStickerCount());
    }
}
