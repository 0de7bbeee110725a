/*
 * Inflates the top bar and hosts the collage editor fragment. The chained setters must supply the
 * container id, image uris, activity and listener before setMode creates the fragment and adds it,
 * which happens once. Back asks the listener to exit. Save asks the fragment for the collage
 * bitmap and passes it, with the clicked view, to the listener. Activity results go on to the
 * fragment, and release drops the references to the fragment, the activity and the listener.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import photoeditor.collagelayout.photogrid.collageeditorpro.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.activity.BaseTemplateFragment;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.activity.TemplateCollageFragment;

/**
 * Top bar of the collage editor: puts the template collage fragment in the container, and its back and
 * save buttons report to the ShareListener (save hands over the exported collage).
 */
public class MainTopBar extends FrameLayout {
    private int containerId;
    private ArrayList<String> imageUris;
    private Activity activity;
    private ShareListener shareListener;
    private BaseTemplateFragment fragment;

    public interface ShareListener {
        void onSaveBitmap(Bitmap bitmap, View view);

        void exitWithAd();
    }

    public MainTopBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.main_top_bar, this, true);
        findViewById(R.id.top_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    shareListener.exitWithAd();
                }
            }
        });
        findViewById(R.id.top_save).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Save does nothing until setMode has created the fragment and a listener is set.
                if (fragment == null || shareListener == null) {
                    return;
                }
                // loadBitmap answers through a callback, so the listener receives the bitmap
                // whenever the fragment delivers it, together with the save button that was
                // tapped.
                fragment.loadBitmap(new BaseTemplateFragment.OnBitmapLoadedListener() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        shareListener.onSaveBitmap(bitmap, v);
                    }
                });
            }
        });
    }

    public MainTopBar setContainerId(int containerId) {
        this.containerId = containerId;
        return this;
    }

    public MainTopBar setImageUris(ArrayList<String> imageUris) {
        this.imageUris = imageUris;
        return this;
    }

    public MainTopBar setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public MainTopBar setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }

    /** Shows the editor in the container; every collage style opens the template collage editor. */
    public void setMode(String collageStyle) {
        // Only the first call adds a fragment, and later calls keep it whatever the style. If the
        // activity is not a FragmentActivity, no fragment is made, and save and onActivityResult
        // then do nothing.
        if (fragment == null && activity instanceof FragmentActivity) {
            // commitAllowingStateLoss lets the replace go through even after the activity has
            // saved its state, but that change is then left out of the saved state.
            fragment = TemplateCollageFragment.newInstance(imageUris, false);
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .replace(containerId, fragment).commitAllowingStateLoss();
        }
    }

    /** Hands results on to the editor, whose bottom bar routes them (sticker store, gallery pick). */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are skipped until the fragment is attached. Because the commit runs
        // asynchronously, a result that arrives right after setMode can be dropped.
        if (fragment != null && fragment.isAdded()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void release() {
        // After release the buttons keep their click listeners but do nothing. setMode adds a new
        // fragment only if an activity is set again.
        fragment = null;
        activity = null;
        shareListener = null;
    }
}
