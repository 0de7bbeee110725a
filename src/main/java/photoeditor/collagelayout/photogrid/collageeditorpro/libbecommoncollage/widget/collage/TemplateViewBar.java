/*
 * A toolbar whose content is a horizontal template list. Tapping an item applies the chosen
 * collage template to the shared templateView, using the canvas size and the shadow and snap
 * settings from CollageSettings, and records an event id. release drops the manager, list adapter
 * and adapter before the base class releases.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import org.dobest.lib.collagelib.template.CollageTemplate;
import org.dobest.lib.resource.widget.WBHorizontalListView;
import org.dobest.libcommoncollage.widget.template.CollageTemplateManager;

import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.CollageSettings;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.SubToolbarBase;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.background.ResourceListAdapter;

public class TemplateViewBar extends SubToolbarBase implements AdapterView.OnItemClickListener
{
	private CollageTemplateManager templateManager;
	private WBHorizontalListView templateList;
	public ResourceListAdapter templateAdapter;
	public TemplateViewBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Adds the inflated layout to the given group, paints its function area white and sets that
	 * area's height from the bar-height dimension by editing its layout params in place.
	 */
	@Override
	protected void setupContent(ViewGroup viewGroup) {
		LayoutInflater inflater =  (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.common_collage_template, null,false);
		viewGroup.addView(contentView);
		RelativeLayout functionArea = (RelativeLayout) contentView.findViewById(R.id.function_area);
		functionArea.setBackgroundColor(getResources().getColor(R.color.white));
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) functionArea.getLayoutParams();
		lp.height = (int)getContext().getResources().getDimension(R.dimen.collage_common_bar_height);
		templateList = (WBHorizontalListView)findViewById(R.id.hrzTemplate);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter marks the tapped item and the template at the same position is applied, so
		// list and canvas share one index; the position is also passed to
		// CollageSettings.setBlurRadius.
		templateAdapter.selectItem(position);
        CollageTemplate template = templateManager.getTemplate(position);
        CollageSettings.setBlurRadius(position);
        templateView.setCollageTemplate(template, CollageSettings.getCanvasWidth(), CollageSettings.getCanvasHeight());
        // Rotation is reset to 0 and shadow and snap are re-applied on each template change.
        templateView.setRotationDegree(0);
        templateView.setShadow(CollageSettings.getShadowEnabled());
        templateView.setSnapEnabled(CollageSettings.getSnapEnabled());

        // event id built from the image count and the template position
        templateView.setPointEventTemplate(templateView.images.size() + "_" + position);
	}

	/**
	 * The adapter is detached from the list before it is released, and super.release runs last.
	 */
	@Override
	public void release() {
		if (templateManager != null) {
			templateManager = null;
		}
		if (templateList != null) {
			templateList.setAdapter(null);
			templateList = null;
		}
		if(templateAdapter != null){
			templateAdapter.release();
		}
		templateAdapter = null;
		super.release();
	}
}
