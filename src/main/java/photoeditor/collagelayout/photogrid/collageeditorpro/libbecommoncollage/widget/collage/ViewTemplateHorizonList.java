/*
 * A horizontal list of collage templates taken from a CollageTemplateManager. Tapping one
 * highlights it and reports its icon bitmap and the template to a TemplateChangedListener. The
 * list stays empty until setManager is called with a non-null manager, which builds the adapter.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import org.dobest.lib.collagelib.template.CollageTemplate;
import org.dobest.lib.resource.ResourceItem;
import org.dobest.lib.resource.widget.WBHorizontalListView;
import org.dobest.libcommoncollage.widget.template.CollageTemplateManager;

import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.background.ResourceListAdapter;

public class ViewTemplateHorizonList extends FrameLayout implements AdapterView.OnItemClickListener
{
	private CollageTemplateManager manager;
	private WBHorizontalListView templateList;
	ResourceListAdapter templateAdapter;

	public ViewTemplateHorizonList(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.collage_view_collage_template, this);
		templateList = (WBHorizontalListView)findViewById(R.id.templateList);

	}
	/**
	 * A null manager is ignored and any earlier list stays; each non-null call rebuilds the
	 * adapter.
	 */
	public void setManager(CollageTemplateManager collageTemplateManager){
		if(collageTemplateManager==null)return;
		this.manager=collageTemplateManager;
		loadTemplates();
	}
	/**
	 * Each CollageTemplate is stored as a ResourceItem, and the current height is handed to the
	 * adapter. setHeight must therefore come before setManager to take effect; otherwise the
	 * adapter gets 0.
	 */
	private void loadTemplates() {
		
		int itemCount = manager.getCount();
		ResourceItem[] items = new ResourceItem[itemCount];
		for(int i = 0;i < itemCount;i++){
			items[i] = manager.getTemplate(i);
		}
		if(templateAdapter!=null){
			templateAdapter.release();
		}
		templateAdapter=null;
		templateAdapter = new ResourceListAdapter(getContext(), items,height);
		templateList.setAdapter(templateAdapter);
		templateList.setOnItemClickListener(this);
	}

	public interface TemplateChangedListener{
		void onTemplateChanged(Bitmap iconBitmap, ResourceItem template);	}
	// 模板
	public TemplateChangedListener templateListener;
	public void setOnTemplateChangedListener(TemplateChangedListener listener){
		templateListener=listener;
	}
	/**
	 * Indexes the manager with the tapped position; this matches the adapter because loadTemplates
	 * fills the items by the same index.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		templateAdapter.selectItem(position);
		CollageTemplate template = manager.getTemplate(position);
		if(templateListener!=null)
		templateListener.onTemplateChanged(template.getIconBitmap(),template);
	}
	/**
	 * Read only when loadTemplates builds the adapter; changing it later does not reach the
	 * current adapter.
	 */
	private int height;
	public void setHeight(int h){height=h;}
}
