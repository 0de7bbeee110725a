/*
 * Shows one recommended app as a clickable tile, and makes sure a folder exists on external
 * storage when it is built. setAppInfo stores a RecommendAppInfo as the tag of the description
 * view. A click on that view reads the tag back. If the package is installed, it starts the named
 * activity; otherwise it opens the package's market page. Either way it then logs a
 * "recommend_soft" event. Clicks before setAppInfo do nothing, because the tag is still null.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.widget;

import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.dobest.lib.util.EventLogger;
import org.dobest.lib.recapp.RecommendAppInfo;

import photoeditor.collagelayout.photogrid.collageeditorpro.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.application.AppLauncher;

/**
 * 程序推荐控件
 *
 */
public class AppRecommendView
        extends RelativeLayout
        implements View.OnClickListener {
    
    /**
     * The only click target. Its tag carries the RecommendAppInfo from setAppInfo to the click
     * handler, so no other field links the two.
     */
    private View     descriptionView;
    private ImageView appIconView;
    private TextView appNameView;
    private TextView appDescView;
    
    /**
     * Sent as the "id" value of the click event; it starts at -1.
     */
    private int    appId    = -1;
    /**
     * Receives the path built by ensureCacheDir during construction.
     */
    private String cacheDir = "";
    
    public AppRecommendView (Context context, AttributeSet attrs) {
        super (context, attrs);
        initView (attrs,0);
    }
    
    public AppRecommendView (Context context, AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);
        initView (attrs,defStyleAttr);
    }
    
    
    private void initView (AttributeSet attrs, int defStyleAttr) {
        // Attaching to this view makes the layout's children its own, so the findViewById calls
        // below resolve against them.
        LayoutInflater.from (getContext()).inflate (R.layout.view_app_recommend, this, true);
        descriptionView = findViewById (R.id.recommend_description);
        appIconView = (ImageView) this.findViewById (R.id.recommend_app_icon);
        appNameView = (TextView) this.findViewById (R.id.recommend_app_name);
        appDescView = (TextView) this.findViewById (R.id.recommend_app_desc);

        descriptionView.setOnClickListener (this);
        ensureCacheDir();
    }
    
    
    /** Shows the app and makes the tile open it (or its market page) on click. */
    public void setAppInfo (RecommendAppInfo appInfo) {
        // Storing the info as the tag is what arms the click: onClick ignores the view while the
        // tag is null.
        descriptionView.setTag (appInfo);
        appNameView.setText (appInfo.getAppName());
    }

    private void handleRecommendClick (View v) {
        // Callers must pass a view whose tag is a RecommendAppInfo; onClick has already ruled out
        // a null tag.
        RecommendAppInfo appInfo = (RecommendAppInfo) v.getTag();
        String packName = appInfo.getPackageName();
        // An installed package is launched at the info's class name; a missing one sends the user
        // to its store page instead.
        if (AppLauncher.isPackageInstalled (packName)) {
            String className = appInfo.getClassName();
            AppLauncher.startComponentActivity (packName, className);
        } else {
            AppLauncher.openMarketPage (packName);
        }
        
        Context context = getContext();
        Map<String, String> params = new HashMap<> ();
        params.put ("AppName", appInfo.getAppName());
        EventLogger.logEvent (context, "recommend_soft", "id", String.valueOf (appId));
    }
    
    private void ensureCacheDir() {
        
        File cacheDir = new File (Environment.getExternalStorageDirectory().getPath() + "/"
                + ".collagemaker" + "/" + "rec_button");
        // mkdirs also creates any missing parent folders, such as the hidden folder under the
        // storage root.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        this.cacheDir = cacheDir.getPath();
    }
    
    
    @Override
    public void onClick (View v) {
        // A null tag means setAppInfo has not run yet, so the click is dropped rather than
        // reaching a cast on null.
        if (v.getTag() == null) {
            return;
        }
        handleRecommendClick (v);
    }
    
    
}
