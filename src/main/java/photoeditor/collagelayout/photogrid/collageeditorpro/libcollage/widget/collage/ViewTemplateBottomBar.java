/*
 * Builds a horizontal bar of collage editing buttons from an inflated layout and reports each tap
 * as a BottomBarItem value. The constructor runs initViews. It inflates the layout into this view,
 * looks up seven clickable containers and their seven icons, wires each container to the listener,
 * and sets the button row's minimum width from the screen width. Selection is purely visual:
 * clearSelection and setItemSelected toggle the icons' selected state and swap the containers'
 * background drawables, and nothing here records which item is current. setUnShowItems narrows the
 * row and can take the Frame button out of it.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import org.dobest.lib.util.ScreenUtil;

import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.R;

public class ViewTemplateBottomBar extends LinearLayout {

    /**
     * Clickable containers, one for each shown item. Each click handler set in initViews reports
     * its item, and the container backgrounds show selection.
     */
    private View templateLayout;
    private View adjustLayout;
    private View backgroundLayout;
    private View frameLayout;
    private View stickerLayout;
    private View labelLayout;
    private View commonLayout;

    /**
     * Icons inside the containers; only their selected state is changed by this class.
     */
    private ImageView backgroundImage;
    private ImageView templateImage;
    private ImageView adjustImage;
    private ImageView frameImage;
    private ImageView stickerImage;
    private ImageView labelImage;
    private ImageView commonImage;

    /**
     * Has more values than the bar has views for. Filter, Blur, Shadow and Scale have no button
     * here, yet the enum's size still feeds the width formulas in initViews and setUnShowItems.
     */
    public static enum BottomBarItem {
        Template, Adjust, Filter, Background, label, Frame, Sticker, Common, Blur, Shadow, Scale
    }

    public static interface TemplateBottomBarItemClickListener {
        public void onItemSelected(BottomBarItem item);
    }

    /**
     * Package-private and may be null; each click handler checks it, so taps made before it is set
     * are dropped.
     */
    TemplateBottomBarItemClickListener listener;

    public void setOnTemplateBottomBarItemClickListener(TemplateBottomBarItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Resets all seven icons and containers to the unselected look. The fields are assigned in
     * initViews, so this relies on the constructor having run it.
     */
    public void clearSelection() {
        commonImage.setSelected(false);
        templateImage.setSelected(false);
        adjustImage.setSelected(false);
        backgroundImage.setSelected(false);
        labelImage.setSelected(false);
        stickerImage.setSelected(false);
        frameImage.setSelected(false);

        templateLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
        adjustLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
        backgroundLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
        labelLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
        frameLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
        stickerLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
        commonLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
    }

    /**
     * Changes only the given item's icon and container and leaves the others as they are, so
     * keeping a single item highlighted needs clearSelection first. Items with no view here
     * (Filter, Blur, Shadow, Scale) fall through both chains and change nothing.
     */
    public void setItemSelected(BottomBarItem item, boolean selected) {
        if (item == BottomBarItem.Template) {
            if (selected) {
                templateImage.setSelected(true);
            } else {
                templateImage.setSelected(false);
            }
        } else if (item == BottomBarItem.Adjust) {
            if (selected) {
                adjustImage.setSelected(true);
            } else {
                adjustImage.setSelected(false);
            }
        } else if (item == BottomBarItem.Background) {
            if (selected) {
                backgroundImage.setSelected(true);
            } else {
                backgroundImage.setSelected(false);
            }
        } else if (item == BottomBarItem.label) {
            if (selected) {
                labelImage.setSelected(true);
            } else {
                labelImage.setSelected(false);
            }
        } else if (item == BottomBarItem.Frame) {
            if (selected) {
                frameImage.setSelected(true);
            } else {
                frameImage.setSelected(false);
            }
        } else if (item == BottomBarItem.Sticker) {
            if (selected) {
                stickerImage.setSelected(true);
            } else {
                stickerImage.setSelected(false);
            }
        } else if (item == BottomBarItem.Common) {
            if (selected) {
                commonImage.setSelected(true);
            } else {
                commonImage.setSelected(false);
            }
        }

        // Second pass over the same item picks the container background: the select drawable when
        // selected, the normal one otherwise.
        if (item == BottomBarItem.Template) {
            if (selected) {
                templateLayout.setBackgroundResource(R.drawable.img_bottom_item_select);
            } else {
                templateLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
            }
        } else if (item == BottomBarItem.Adjust) {
            if (selected) {
                adjustLayout.setBackgroundResource(R.drawable.img_bottom_item_select);
            } else {
                adjustLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
            }
        } else if (item == BottomBarItem.Background) {
            if (selected) {
                backgroundLayout.setBackgroundResource(R.drawable.img_bottom_item_select);
            } else {
                backgroundLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
            }
        } else if (item == BottomBarItem.label) {
            if (selected) {
                labelLayout.setBackgroundResource(R.drawable.img_bottom_item_select);
            } else {
                labelLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
            }
        } else if (item == BottomBarItem.Frame) {
            if (selected) {
                frameLayout.setBackgroundResource(R.drawable.img_bottom_item_select);
            } else {
                frameLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
            }
        } else if (item == BottomBarItem.Sticker) {
            if (selected) {
                stickerLayout.setBackgroundResource(R.drawable.img_bottom_item_select);
            } else {
                stickerLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
            }
        } else if (item == BottomBarItem.Common) {
            if (selected) {
                commonLayout.setBackgroundResource(R.drawable.img_bottom_item_select);
            } else {
                commonLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
            }
        }
    }

    /**
     * Wires the seven containers to report their BottomBarItem through the listener, then caches
     * the icons and sets the button row's minimum width.
     */
    protected void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children go directly under this LinearLayout; that
        // is why the findViewById calls that follow find them.
        inflater.inflate(R.layout.collage_view_template_bottom_bar, this, true);

        templateLayout = findViewById(R.id.ly_template);
        templateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(BottomBarItem.Template);
                }
            }
        });

        adjustLayout = findViewById(R.id.ly_adjust);
        adjustLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(BottomBarItem.Adjust);
                }
            }
        });

        backgroundLayout = findViewById(R.id.ly_bg);
        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(BottomBarItem.Background);
                }
            }
        });

        labelLayout = findViewById(R.id.ly_label);
        labelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(BottomBarItem.label);
                }
            }
        });

        commonLayout = findViewById(R.id.ly_common);
        commonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(BottomBarItem.Common);
                }
            }
        });

        frameLayout = findViewById(R.id.ly_frame);
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(BottomBarItem.Frame);
                }
            }
        });

        stickerLayout = findViewById(R.id.ly_sticker);
        stickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(BottomBarItem.Sticker);
                }
            }
        });

        templateImage = findViewById(R.id.img_template);
        backgroundImage = findViewById(R.id.img_bg);
        adjustImage = findViewById(R.id.img_adjust);
        frameImage = findViewById(R.id.img_frame);
        stickerImage = findViewById(R.id.img_sticker);
        commonImage = findViewById(R.id.img_common);
        labelImage = findViewById(R.id.img_label);

        LinearLayout layout = findViewById(R.id.bottom_button_fl);
        int screenWidth = ScreenUtil.screenWidthDp(getContext());
        // Width per button is the screen width in dp divided by 5.5, times the enum size minus one
        // (10 of the 11 values). The cast truncates before the multiply: a 360 dp screen gives 360
        // / 5.5 = 65.45, cut to 65, times 10 = 650 dp.
        int res = (int) (screenWidth / 5.5F) * (BottomBarItem.values().length - 1);
        // If the screen is wider than that sum, the row is made at least screen-wide in pixels.
        // Otherwise, as on the 360 dp screen where 360 < 650, it gets the 650 dp sum converted to
        // pixels.
        if (screenWidth > res) {
            layout.setMinimumWidth(ScreenUtil.screenWidthPx(getContext()));
        } else {
            layout.setMinimumWidth(ScreenUtil.dip2px(getContext(), res));
        }
    }

    /**
     * Forces the container to 79 dp, converted to pixels and written straight into its existing
     * layout params object.
     */
    public void adjustBarHeight() {
        findViewById(R.id.bottom_container).getLayoutParams().height = ScreenUtil.dip2px(getContext(), 79.0F);
    }

    /**
     * Same rule as the width formula in initViews but with a fixed 56 dp per button. With 9
     * buttons on a 360 dp screen the sum is 504 dp, wider than the screen, so the minimum width
     * becomes 504 dp in pixels.
     */
    private void updateButtonWidth(int count) {
        LinearLayout layout = findViewById(R.id.bottom_button_fl);
        int screenWidth = ScreenUtil.screenWidthDp(getContext());
        int width = 56 * count;
        if (screenWidth > width) {
            layout.setMinimumWidth(ScreenUtil.screenWidthPx(getContext()));
        } else {
            layout.setMinimumWidth(ScreenUtil.dip2px(getContext(), width));
        }
    }

    /**
     * Takes the items to hide. The button count is the enum size minus the list size minus one, so
     * hiding just Frame gives 11 - 1 - 1 = 9. Duplicates in the list lower the count again, and an
     * empty list gives 10.
     */
    public void setUnShowItems(List<BottomBarItem> bottomBarItems) {
        BottomBarItem[] items = BottomBarItem.values();
        updateButtonWidth(items.length - bottomBarItems.size() - 1);
        // Of the listed items only Frame is taken out of the button row; the others affect only
        // the width count above.
        for (int i = 0; i < bottomBarItems.size(); i++) {
            BottomBarItem item = bottomBarItems.get(i);
            if (item == BottomBarItem.Frame) {
                LinearLayout layout = findViewById(R.id.bottom_button_fl);
                layout.removeView(findViewById(R.id.ly_frame));
            }
        }
    }

    /**
     * The only constructor takes an AttributeSet, the form used when the bar is inflated from XML;
     * all views and fields are set once it returns.
     */
    public ViewTemplateBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
}
