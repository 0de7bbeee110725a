/*
 * A paged grid that shows collage template icons and reports the template the user taps. The
 * constructor inflates a layout holding a RecyclerView with four columns, and the adapter binds
 * each template's icon into a square cell a quarter of the screen wide. A tap forwards the
 * template to the registered listener, records the position and rebinds every item. Each bind adds
 * its holder to holders through setBitmap, and release later walks that list to detach and recycle
 * the icons, then recycles anything in bitmaps.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.dobest.lib.collagelib.template.CollageTemplate;
import org.dobest.lib.util.ScreenUtil;
import org.dobest.libcommoncollage.view.MyImageView;

import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.R;

public class CollageTemplatePage extends FrameLayout {

    /**
     * Taps are ignored while this is null, so set it before the page is shown.
     */
    OnResClickListener resClickListener;
    private RecyclerView recyclerView;
    private Context context;
    private Bitmap iconBitmap;
    private int selectedPosition = 0;

    public void setOnResClickListener(OnResClickListener resClickListener) {
        this.resClickListener = resClickListener;
    }

    //pager data
    private List<CollageTemplate> resList;
    /**
     * Filled by ResViewHolder.setBitmap on every bind and drained only by release, so it grows
     * with each rebind.
     */
    private List<ResViewHolder> holders = new ArrayList<>();
    private List<Bitmap> bitmaps;

    /**
     * The template list is kept by reference and read on every bind, so it must be non-null and
     * must not change size without the adapter being notified.
     */
    public CollageTemplatePage(@NonNull Context context, List<CollageTemplate> templates) {
        super(context);
        resList = templates;
        initRecycler();
    }


    private void initRecycler() {
        context = getContext();

        bitmaps = new ArrayList<>();

        // page layout
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this page is what lets findViewById locate the RecyclerView on the next
        // step.
        inflater.inflate(R.layout.collage_template_pager_item, this, true);


        recyclerView = (RecyclerView) findViewById(R.id.recyleView);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Four columns match the width / 4 cell size set in onBindViewHolder, so four cells fill
        // one screen-wide row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));

        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = View.inflate(context, R.layout.collage_temp_recelyview_item, null);
                return new ResViewHolder(v);
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
                final ResViewHolder viewHolder = (ResViewHolder) holder;
                final CollageTemplate tempRes = resList.get(position);

                tempRes.setContext(context);
                // Overwritten on every bind, so the field only ever holds the icon of the most
                // recently bound cell.
                iconBitmap = tempRes.getIconBitmap();

                ViewGroup.LayoutParams lp = viewHolder.root.getLayoutParams();
                // Width and height are both screen width / 4, giving square cells. For example, a
                // 1080 px screen gives 270 x 270.
                lp.width = ScreenUtil.getScreenWidth(context) / 4;
                lp.height = ScreenUtil.getScreenWidth(context) / 4;
                viewHolder.image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener runs before selectedPosition changes, and
                        // notifyDataSetChanged then rebinds every visible cell, which fetches
                        // icons again and re-registers holders. The position used is the one
                        // captured when this cell was bound.
                        if (resClickListener != null) {
                            resClickListener.onResSelected(tempRes);
                            selectedPosition = position;
                            notifyDataSetChanged();
                        }
                    }
                });
                // Besides drawing the icon, this call registers the holder for release.
                viewHolder.setBitmap(iconBitmap);

            }

            @Override
            public int getItemCount() {
                return resList.size();
            }
        });

    }

    /**
     * A holder bound several times appears in holders several times. The isRecycled checks stop a
     * later pass from recycling the same bitmap again.
     */
    public void release() {
        for (ResViewHolder rv : holders) {
            rv.release();
        }
        for (Bitmap b : bitmaps) {
            if (b != null && !b.isRecycled()) {
                b.recycle();
            }
        }

    }


    public interface OnResClickListener {
        void onResSelected(CollageTemplate res);
    }

    class ResViewHolder extends RecyclerView.ViewHolder {
        MyImageView image;
        FrameLayout root;

        Bitmap bitmap;

        public ResViewHolder(View itemView) {
            super(itemView);
            root = (FrameLayout) itemView.findViewById(R.id.root);
            image = (MyImageView) itemView.findViewById(R.id.iv_item);
        }

        public void setBitmap(Bitmap b) {
            // The icon is set as the background drawable, not the image, so release clears both
            // slots.
            BitmapDrawable drawable = new BitmapDrawable(b);
            image.setBackgroundDrawable(drawable);
            bitmap = b;
            holders.add(this);
        }

        public void release() {

            // The view is detached from the bitmap before it is recycled, so it is not asked to
            // draw a recycled bitmap.
            image.setBackgroundDrawable(null);
            image.setImageBitmap(null);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }

        }
    }
}
