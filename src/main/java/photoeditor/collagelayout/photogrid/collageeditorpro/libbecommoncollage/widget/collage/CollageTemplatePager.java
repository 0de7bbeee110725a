/*
 * A ViewPager of CollageTemplatePage grids fed from a CollageTemplateManager. The constructor
 * first partitions the manager's templates into groups of PAGE_SIZE in templateGroups, then builds
 * the pages and the pager adapter. initPages puts every template into a single page, so the
 * adapter reports one page. Tapping a template that has at least one cell applies it to the shared
 * TemplateView at the fragment's photo size, with rotation reset to zero and shadow off. clear
 * drops the manager and releases every page's bitmaps.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.collage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.dobest.lib.collagelib.template.CollageTemplate;
import org.dobest.libcommoncollage.view.TemplateView;
import org.dobest.libcommoncollage.widget.template.CollageTemplateManager;

import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.activity.TemplateCollageFragment;

public class CollageTemplatePager extends FrameLayout {

    private ViewPager viewPager;
    List<CollageTemplatePage> pages;
    //原始数据
    CollageTemplateManager source;
    TemplateView templateView;
    private Context context;
    /**
     * Number of templates per group in splitIntoPages.
     */
    private int PAGE_SIZE = 12;
    private int pageCount = 0;
    private List<List<CollageTemplate>> templateGroups;

    public CollageTemplatePager(@NonNull Context context, CollageTemplateManager source, TemplateView templateView) {
        super(context);
        templateGroups = new ArrayList<>();
        this.source = source;
        this.templateView = templateView;

        // Must run before initViews. Both read source, and the split reads it while the manager is
        // still set.
        splitIntoPages();
        initViews();

    }

    private void splitIntoPages() {

        // 我们要分割成几页
        pageCount = source.getCount() / PAGE_SIZE;
        // For example, 30 templates give 30 / 12 = 2 full pages with 6 left over, so pageCount
        // becomes 3. Exactly 24 templates give 2 pages and no remainder. Zero templates give no
        // groups at all.
        int leftCount = source.getCount() % PAGE_SIZE;

        if (leftCount > 0) {
            pageCount += 1;
        }
        int startIndex = 0;
        // With no remainder, every group takes PAGE_SIZE consecutive indices, starting at 0, then
        // 12, and so on.
        if (leftCount == 0) {
            for (int i = 0; i < pageCount; i++) {
                List<CollageTemplate> values = new ArrayList<>();
                for (int j = 0; j < PAGE_SIZE; j++) {
                    CollageTemplate templateBean = source.getTemplate(j + startIndex);
                    values.add(templateBean);
                }
                startIndex += PAGE_SIZE;
                templateGroups.add(values);
            }
        } else {
            // Runs pageCount - 1 times because the last counted page is the partial one. With 30
            // templates it fills indices 0-11 and 12-23, and the tail group then takes indices
            // 24-29.
            for (int i = 0; i < pageCount - 1; i++) {
                List<CollageTemplate> items = new ArrayList<>();
                for (int j = 0; j < PAGE_SIZE; j++) {
                    CollageTemplate item = source.getTemplate(j + startIndex);
                    items.add(item);
                }
                startIndex += PAGE_SIZE;
                templateGroups.add(items);
            }
            List<CollageTemplate> items = new ArrayList<>();
            for (int j = 0; j < leftCount; j++) {
                CollageTemplate item = source.getTemplate(j + startIndex);
                items.add(item);
            }
            templateGroups.add(items);
        }

    }

    private void initViews() {
        // Context is set before initPages because the page constructor receives it.
        context = getContext();
        pages = new ArrayList<>();

        // The pages list must be filled before setAdapter, because getCount reads its size.
        initPages();

        // pager layout
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.collage_template_res_pre, this, true);

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The prebuilt page itself serves as the key object, which is why isViewFromObject
                // can compare by identity.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view. The page stays in pages, so the same instance is
                // re-added when the position comes back.
                container.removeView(pages.get(position));
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };

        viewPager.setAdapter(pagerAdapter);

    }

    private void initPages() {
        // a single page holding every template
        List<CollageTemplate> resList = new ArrayList<>();
        // Copies every template in manager order into one list, ignoring templateGroups.
        for (int j = 0; j < source.getCount(); j++) {
            CollageTemplate c = source.getTemplate(j);
            resList.add(c);
        }
        CollageTemplatePage page = new CollageTemplatePage(context, resList);
        page.setOnResClickListener(new CollageTemplatePage.OnResClickListener() {
            @Override
            public void onResSelected(CollageTemplate res) {
                // A template with no cells is ignored, leaving the current layout untouched.
                if (res.getCells().size() < 1){
                    return;
                }
                // photoHeight is passed before photoWidth, and both are read from static fields of
                // the fragment at tap time.
                templateView.applyTemplate(res, TemplateCollageFragment.photoHeight, TemplateCollageFragment.photoWidth);
                templateView.setRotationDegree(0);

                templateView.setShadow(false);

            }
        });
        pages.add(page);

    }

    /**
     * After this, source is null; the pages and their views are still held.
     */
    public void clear(){
        source = null;
        for(CollageTemplatePage p:pages){
            p.release();
        }
    }
}
