/*
 * Makes the template's background a blurred copy of one of its photos or of an image picked from
 * the gallery. setTemplateView sets the slider from CollageSettings and builds the list from the
 * template's source bitmaps. In that list, position 0 resets the background, the last position
 * opens the gallery, and each position in between stands for photo index position - 1.
 * CollageSettings stores both the chosen index and the slider value, which the code passes to
 * applyBlur as the blur percent. applyBlur is static and is called on a list tap, on slider
 * release and after a gallery pick. onActivityResult caches the picked image under "backgroundSrc"
 * and applies it with index -1.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.blur;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;

import org.dobest.lib.bitmap.BitmapUtil;
import org.dobest.lib.cache.BitmapCache;
import org.dobest.lib.util.IntentUtil;
import org.dobest.lib.filter.image.blur.FilterUtil;
import org.dobest.lib.resource.widget.WBHorizontalListView;
import org.dobest.libcommoncollage.view.TemplateView;
import org.dobest.libcommoncollage.widget.background.BitmapBackgroundRes;

import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.CollageSettings;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.CollageUtils;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.SubToolbarBase;

public class BlurBarView extends SubToolbarBase implements AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener {

    private WBHorizontalListView listView;
    private BlurItemAdapter adapter;

    private SeekBar seekBar;

    /**
     * Starts the gallery pick for the last list item, so setFragment must be called before that
     * item is tapped; release sets it to null.
     */
    private Fragment fragment;

    public BlurBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setupContent(ViewGroup container) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.collage_view_template_blur, null, false);
        container.addView(view);

        seekBar = (SeekBar) view.findViewById(R.id.seek_bar_blur);
        seekBar.setOnSeekBarChangeListener(this);
        listView = (WBHorizontalListView) view.findViewById(R.id.function_area);
    }

    /**
     * Reads templateView.srcBitmaps, so a template must already be set. Each photo gets one
     * 100x100 thumbnail item.
     */
    private void initViews() {
        int width = 100;
        int height = 100;

        int size = templateView.srcBitmaps.size();
        BlurItem[] elements = new BlurItem[size];
        for (int i = 0; i < size; i++) {
            elements[i] = new BlurItem();
            elements[i].setContext(getContext());
            elements[i].setIcon(BitmapUtil.scaleBitmap(templateView.srcBitmaps.get(i), width, height));
        }

        adapter = new BlurItemAdapter(getContext(), elements);
        // Stored indices are shifted by one because position 0 is the reset button. For example,
        // photo 2 highlights position 3, and -1 (a gallery image) maps to position 0, which has no
        // highlight.
        adapter.setSelectedIndex(CollageSettings.getSelectedIndex() + 1);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The slider value is stored in the corner-radius slot of CollageSettings, which this
        // class reads back as the blur percent. Dragging only stores it, and onStopTrackingTouch
        // applies the blur.
        CollageSettings.setCornerRadius(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        applyBlur(templateView, CollageSettings.getSelectedIndex(), CollageSettings.getCornerRadius());
    }

    /**
     * A valid index uses that photo, and a negative index uses the cached "backgroundSrc" image.
     * An index at or past the photo count leaves temp null, and nothing changes. The source is
     * scaled to 200x200 before blurring.
     */
    public static void applyBlur(final TemplateView view, int selectedIndex, int blurPercent) {
        Bitmap temp = null;
        if (view.srcBitmaps != null && view.srcBitmaps.size() > 0 && selectedIndex < view.srcBitmaps.size() && selectedIndex >= 0) {
            temp = BitmapUtil.scaleBitmap(view.srcBitmaps.get(selectedIndex), 200, 200);
        } else if (selectedIndex <= -1) {
            temp = BitmapUtil.scaleBitmap(BitmapCache.getBitmap("backgroundSrc"), 200, 200);
        }

        // The percent maps to a radius of up to 55, truncated. For example, 50 gives 0.5 and then
        // 27.5, so radius 27, while 100 gives 55. At 0 the unblurred scaled copy is used.
        float percent = (float) blurPercent / 100f;
        if (percent != 0 && temp != null && !temp.isRecycled()) {
            float maxRadius = 55;
            int radius = (int) (maxRadius * percent);
            temp = FilterUtil.blur(temp, radius, true);
        }

        // The result is cached under "backgroundBitmap" and set as the template background by key.
        // temp is recycled only after refreshBackground has run.
        if (temp != null && !temp.isRecycled()) {
            String id = "backgroundBitmap";
            BitmapCache.put(id, temp);

            BitmapBackgroundRes bg = new BitmapBackgroundRes();
            bg.setBitmapKey(id);
            view.setBackgroundResource(bg);
            view.refreshBackground();

            temp.recycle();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 resets the background, the last position opens the gallery with request code
        // 257, and any other position applies the blur and stores its photo index. Every branch
        // then moves the list highlight.
        if (position == 0) {
            this.templateView.resetBackground();
        } else if (position == adapter.getCount() - 1) {
            if (this.templateView != null) {

                //pick photo from gallery
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");

                // 257 is the request code that onActivityResult checks before using the result.
                fragment.startActivityForResult(intent, 257);
            }
        } else {
            applyBlur(this.templateView, position - 1, CollageSettings.getCornerRadius());
            CollageSettings.setSelectedIndex(position - 1);
        }
        adapter.setSelectedIndex(position);
    }

    public BlurBarView setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    @Override
    public SubToolbarBase setTemplateView(TemplateView templateView) {
        super.setTemplateView(templateView);
        // Sets the slider before building the list. If the value changes, onProgressChanged stores
        // the same value it was just read from.
        seekBar.setProgress(CollageSettings.getCornerRadius());

        initViews();
        return this;
    }

    @Override
    public void release() {
        // 释放Adapter内的Bitmap，如果有的话
        fragment = null;
        if (adapter != null) {
            adapter.releaseItems();
            adapter = null;
        }
        // 然后再释放其他Bitmap
        super.release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // With no URI, the bitmap in the "data" extra is used only when IntentUtil finds no
            // path. With a URI, the image is loaded at the template's current width and height.
            Uri originalUri = data.getData();
            Bitmap bitmap = null;
            if (originalUri == null && data.getExtras() != null) {
                String path = IntentUtil.getImagePath(data);
                if (path == null) {
                    bitmap = (Bitmap) data.getExtras().get("data");
                }
            }
            else if (originalUri != null) {
                bitmap = CollageUtils.loadBitmap(getContext(), originalUri, templateView.getWidth(), templateView.getHeight());
            }

            if (bitmap != null && !bitmap.isRecycled()) {
                if (requestCode == 257) {
                    CollageSettings.setSelectedIndex(-1);
                    // A copy goes into the cache because applyBlur reads "backgroundSrc" back from
                    // it. The stored index -1 makes later slider releases keep blurring this
                    // image.
                    BitmapCache.put("backgroundSrc", bitmap.createBitmap(bitmap));
                    applyBlur(templateView, -1, CollageSettings.getCornerRadius());
                }
            }
        }
    }
}
