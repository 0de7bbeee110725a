/*
 * Binds a list of FilterItem entries to a RecyclerView as filter thumbnails, each showing an icon,
 * a name in the configured text color, a selection mark and a like mark. The adapter keeps a
 * single selected position. A click on a row's inner layout reports the item to the
 * OnItemClickListener, moves the selection, and asks RecyclerView to rebind the old and new rows.
 * Like marks are read from stored values keyed by filter name. animateLike lets the selected row's
 * like icon play an animation when it is rebound, until the next click clears the flag.
 */
package meltavik.best.libfacestickercamera.widget.filterbar;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import meltavik.best.libfacestickercamera.R;

import org.dobest.instafilter.resource.FilterItem;
import org.dobest.lib.util.EventLogger;

import java.util.List;

public class FilterBarAdapter extends RecyclerView.Adapter {

    public interface OnItemClickListener {
         void onItemClick(View itemView, int pos, FilterItem item);
    }

    private OnItemClickListener itemClickListener;

    private Context context;
    private List<FilterItem> items;
    /**
     * Index of the highlighted row, replaced by the constructor's defaultPosition; -1 matches no
     * position, so no select icon shows.
     */
    private int selectedPosition = -1;
    private boolean showLike = false;
    private int textColor = Color.BLACK;

    /**
     * When true, bind plays the like animation on the selected row if that filter is liked; every
     * click sets it back to false.
     */
    private boolean animateLike = false;




    public void setAnimateLike(boolean animateLike) {
        this.animateLike = animateLike;
    }

    public void setTextColor(int textColor){
        this.textColor = textColor;
    }

    public   void  setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    /**
     * items is kept by reference, so later changes to that list appear after a notify call;
     * defaultPosition becomes the initial selection.
     */
    public FilterBarAdapter(Context context, List<FilterItem> items, int defaultPosition, boolean showLike){
        this.context = context;
        this.items = items;
        this.showLike = showLike;
        this.selectedPosition = defaultPosition;
    }

    /**
     * Inflates the shared item layout with attachToRoot false, because RecyclerView attaches the
     * row view itself.
     */
    public FilterItemHolder inflateItemHolder(ViewGroup parent, int resId){
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_camera_filter_bar_item, parent, false);
        return new FilterItemHolder(view);
    }
    public void bindItemView(FilterItemHolder holder, int position){
        holder.bind(items, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates FilterItemHolder instances, so this cast holds.
        bindItemView((FilterItemHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class FilterItemHolder extends RecyclerView.ViewHolder{

        ImageView mainImage;
        ImageView likeIcon;
        ImageView selectIcon;
        TextView nameText;
        FrameLayout container;
        View itemLayout;



        public FilterItemHolder(View itemView) {
            super(itemView);

            mainImage = (ImageView) itemView.findViewById(R.id.img_main);
            selectIcon = (ImageView) itemView.findViewById(R.id.img_select_icon);
            likeIcon = (ImageView) itemView.findViewById(R.id.img_like);
            nameText = (TextView) itemView.findViewById(R.id.text_name);
            container = (FrameLayout) itemView.findViewById(R.id.ly_container);
            itemLayout = itemView.findViewById(R.id.ly_mian);


            // The listener sits on the inner layout, whose tag bind sets to the row position, and
            // the clicked item is looked up from that tag.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int  position = (int)v.getTag();
                    FilterItem filterItem = items.get(position);
                    if (itemClickListener != null){
                        itemClickListener.onItemClick(v, getAdapterPosition(), filterItem);
                    }
                    // The old row must be notified before selectedPosition is overwritten,
                    // otherwise its select icon would never be rebound to hidden.
                    notifyItemChanged(selectedPosition);
                    selectedPosition = getAdapterPosition();
                    notifyItemChanged(selectedPosition);
                    // Cleared after every click, so rows rebound later do not replay the animation
                    // until setAnimateLike(true) is called again.
                    animateLike = false;
                }
            });

        }

        public void bind(final List<FilterItem> items, final int position){
            // The tag is set before the bounds check, so every bound row carries a position for
            // the click handler.
            itemLayout.setTag(position);
            // Rows past the end of the list are hidden rather than filled.
            if (position >= items.size()){
                itemView.setVisibility(View.INVISIBLE);
                return;
            }

            itemView.setVisibility(View.VISIBLE);
            final FilterItem filterItem = items.get(position);

            // like marker stored per filter name
           String like_value = EventLogger.readValue(context, "camera_filterbar_icon_like", filterItem.getName() + "");
           // The icon shows only when the stored value equals "like"; a null or any other value
           // hides it.
           if (like_value != null && like_value.equals("like")){
               // Example: with selectedPosition 3 and animateLike true, only row 3 animates, and
               // other liked rows just show the icon.
               if (selectedPosition == position && animateLike){
                   Animation likeanim = AnimationUtils.loadAnimation(context, R.anim.filter_like_icon_anim);
                   likeIcon.startAnimation(likeanim);
               }
               likeIcon.setVisibility(View.VISIBLE);
           }else{
               likeIcon.setVisibility(View.INVISIBLE);
           }

            mainImage.setImageBitmap(filterItem.getIconBitmap());
            nameText.setText(filterItem.getName());
            nameText.setTextColor(textColor);

            // Each bind resets both states, because recycled views may still carry the previous
            // row's visibility.
            if (selectedPosition == position){
                selectIcon.setVisibility(View.VISIBLE);
            }else{
                selectIcon.setVisibility(View.INVISIBLE);
            }



        }
    }
}
