/*
 * A sticker picker bar with a horizontal list of group icons and, below it, a paged sticker grid
 * for the chosen group with a circle page indicator. The constructor inflates the layout and loads
 * the online sticker groups. It then builds a StickerGroupSource from them, fills the group list
 * once and shows group 0. Tapping a group highlights it and swaps in a new pager adapter for that
 * index. Sticker taps and the back and more buttons go to the StickerActionListener, which may be
 * null and is checked on every call.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.sticker;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import org.dobest.lib.activity.FragmentActivityTemplate;
import org.dobest.lib.resource.ImageResource;
import org.dobest.lib.resource.widget.WBHorizontalListView;
import org.dobest.viewpagerindicator.CirclePageIndicator;

import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.CollageUtil;
import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.StickerGridAdapter;

/**
 * The context must be a FragmentActivityTemplate. getFragmentActivity casts to it, and any other
 * context throws ClassCastException when the pager adapter is built.
 */
public class ViewStickerBar extends FrameLayout implements AdapterView.OnItemClickListener{

	public static interface StickerActionListener{
		/**
		 * This class always passes an empty string as categoryName.
		 */
		void onStickerSelected(ImageResource sticker, String categoryName);
		void onBack();
        void onMore();
	}

	private WBHorizontalListView groupList;
	StickerGroupSource stickerSource;
	StickerGridAdapter groupAdapter;
	ViewPager pager;
	StickerPagerAdapter stickerAdapter;
	View backView;
    View moreView;
	boolean isPro = false;
	Context context;
	org.dobest.viewpagerindicator.PageIndicator indicator;
	
	public ViewStickerBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.collage_view_selector_sticker, this, true);
		isPro = CollageUtil.isPro(getContext());
		pager = (ViewPager) findViewById(R.id.pager);
		indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		this.context = context;
		org.dobest.lib.onlinestore.b.OnlineGroupManager.loadGroups(getContext(), "sticker");
		// Groups are loaded just before getGroups is read, so the source is built from the groups
		// just loaded.
		stickerSource = new StickerGroupSource(context, 0, org.dobest.lib.onlinestore.b.OnlineGroupManager.getGroups("sticker"));
		groupList = (WBHorizontalListView) findViewById(R.id.horizontalListView1);
		groupList.setOnItemClickListener(this);
		// vBack and image_back both call onBack, and vMore and image_more both call onMore.
		backView = findViewById(R.id.vBack);
		backView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(actionListener != null){
					actionListener.onBack();
				}
			}
		});
		View back = findViewById(R.id.image_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(actionListener != null){
					actionListener.onBack();
				}
			}
		});

        moreView = findViewById(R.id.vMore);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(actionListener != null){
                    actionListener.onMore();
                }
            }
        });

        View more = findViewById(R.id.image_more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(actionListener != null){
                    actionListener.onMore();
                }
            }
        });

		// The new badge shows only when hasNewGroup reports a new sticker group, and is hidden
		// otherwise.
		if (org.dobest.lib.onlinestore.b.OnlineGroupManager.hasNewGroup("sticker")) {
			View tipView = findViewById(R.id.image_new);
			tipView.setVisibility(View.VISIBLE);
		} else {
			View tipView = findViewById(R.id.image_new);
			tipView.setVisibility(View.INVISIBLE);
		}

		setStickerGroupAdapter(stickerSource);
		// The pager opens on group 0, the first built-in group.
		setStickerAdapter(0);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
		((StickerGridAdapter)groupList.getAdapter()).setSelectedPosition(position);
		setStickerAdapter(position);
	}

	private FragmentActivityTemplate getFragmentActivity(){
		return (FragmentActivityTemplate) getContext();
	}

	private void setStickerGroupAdapter(org.dobest.lib.resource.b.ImageResourceSource source){
		// The adapter is built only once, so a later call with another source changes nothing.
		if(groupAdapter == null){
			int count = source.getCount();
			ImageResource[] stickerGroups = new ImageResource[count];
			for(int i = 0; i < count; i++){
				stickerGroups[i] = source.getResource(i);
			}
			groupAdapter = new StickerGridAdapter(getContext(), stickerGroups);
			groupAdapter.setItemSize(50, 60, 40);
			groupList.setAdapter(groupAdapter);
			// This registers the same listener the constructor already set.
			groupList.setOnItemClickListener(this);
		}
	}

	private void setStickerAdapter(int groupIndex) {
		if(stickerAdapter != null){
			// The old adapter's listener is cleared and the adapter released first, so it no
			// longer calls back after the swap.
			stickerAdapter.setOnStickerItemClickListener(null);
			stickerAdapter.release();
			stickerAdapter = null;
		}
		stickerAdapter = new StickerPagerAdapter(getFragmentActivity().getSupportFragmentManager(), getFragmentActivity(), groupIndex);
		stickerAdapter.setOnStickerItemClickListener(new StickerPageListener());
		pager.setAdapter(stickerAdapter);
		// The indicator is bound to the pager again after each adapter swap and reset to page 0,
		// so the dots match the new group's pages.
		indicator.setViewPager(pager);
		indicator.setCurrentItem(0);
		indicator.notifyDataSetChanged();
	}

	/**
	 * This stays null until setStickerOnClickListener is called, and every callback checks it
	 * before use.
	 */
	private StickerActionListener actionListener;

	public void setStickerOnClickListener(StickerActionListener clickListener) {
		this.actionListener = clickListener;
	}

	public class StickerPageListener implements StickerFragment.OnStickerItemClickListener {
		@Override
		public void onStickerItemClick(ImageResource item, int pos) {
			if (actionListener != null){
				actionListener.onStickerSelected(item, "");
            }
		}
	}
}
