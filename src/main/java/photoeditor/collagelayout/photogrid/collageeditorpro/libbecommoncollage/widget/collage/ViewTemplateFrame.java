/*
 * A closable strip that shows the basic frames from a FrameManager in a horizontal list and
 * reports the tapped frame or a close tap to a FrameSelectorListener. The constructor inflates the
 * layout and loads the frames, so the list is filled as soon as the view exists.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import org.dobest.lib.resource.ResourceItem;
import org.dobest.lib.resource.widget.WBHorizontalListView;
import org.dobest.libcommoncollage.frame.manager.FrameManager;

import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.background.ResourceListAdapter;

public class ViewTemplateFrame extends FrameLayout implements AdapterView.OnItemClickListener
{
	private FrameManager frameManager;
	private WBHorizontalListView frameList;
	private int displayMode;

	/**
	 * displayMode is stored before loadFrames runs, because the adapter is built with it.
	 */
	public ViewTemplateFrame(Context context, AttributeSet attrs,int displayMode) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.collage_view_template_frame, this);
		frameList = (WBHorizontalListView)findViewById(R.id.frameList);
		this.displayMode=displayMode;
		findViewById(R.id.layout_close).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(selectorListener!=null)
					selectorListener.onClose();
			}
		});
		loadFrames();
	}
	public void setOnTemplateFrameSelectorListener(FrameSelectorListener listener){
		selectorListener=listener;
	}
	/**
	 * Creates the manager once, copies each of its resources into an array by index, and replaces
	 * any earlier adapter after releasing it. With zero frames the list gets an empty adapter.
	 */
	private void loadFrames() {
		if( frameManager == null ){
			frameManager = new FrameManager(getContext(), FrameManager.FrameMode.BASIC);
		}
		int itemCount = frameManager.getCount();
		ResourceItem[] items = new ResourceItem[itemCount];
		for(int i = 0;i < itemCount;i++){
			items[i] = frameManager.getRes(i);
		}
		if(adapter!=null){
			adapter.release();
		}
		adapter=null;
		adapter = new ResourceListAdapter(getContext(), items,displayMode);
		frameList.setAdapter(adapter);
		frameList.setOnItemClickListener( this);
	}

	public interface FrameSelectorListener{
		void onFrameSelected(ResourceItem item);
		void onClose();
	}
	/**
	 * Highlights the tapped item, then passes the frame at the same index to the listener; nothing
	 * is reported when no listener is set.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		adapter.selectItem(position);
		ResourceItem item = null;
		if( frameManager != null ){
			item =  frameManager.getRes(position);
		}
		if(selectorListener!=null)
			selectorListener.onFrameSelected(item);

	}

	ResourceListAdapter adapter;
	private FrameSelectorListener selectorListener;
}
