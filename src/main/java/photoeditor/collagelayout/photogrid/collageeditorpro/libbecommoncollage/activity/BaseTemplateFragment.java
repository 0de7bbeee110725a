/*
 * Base fragment that fixes the order in which subclasses build their screen. onCreateView stores
 * the inflater and container, calls setupViews and then setupLayout, and returns whatever rootView
 * holds. onViewCreated calls setupListeners afterwards. A subclass must call inflateLayout in one
 * of the first two steps, or the fragment has no view. The activity stored in onAttach backs the
 * loading helpers and getContext.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.dobest.lib.activity.FragmentActivityTemplate;

public abstract class BaseTemplateFragment extends Fragment {


    private ViewGroup container;
    private LayoutInflater inflater;
    protected View rootView;
    private FragmentActivityTemplate activity;
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = container;
        this.inflater = inflater;
        setupViews();
        setupLayout();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivityTemplate; any other activity makes this cast throw.
        activity = (FragmentActivityTemplate) context;
    }

    protected void inflateLayout(int resId) {
        // attachToRoot is false because the fragment manager adds the returned rootView to the
        // container itself.
        rootView = inflater.inflate(resId, container, false);
    }

    protected abstract void setupViews();

    protected abstract void setupLayout();

    protected abstract void setupListeners();

    /**
     * Returns null for any id before inflateLayout has run.
     */
    protected View findView(int resId) {
        if (rootView != null) {
            return rootView.findViewById(resId);
        }
        return null;
    }

    protected void showLoading() {
        activity.showLoadingDialog();
    }

    protected void hideLoading() {
        activity.dismissLoadingDialog();
    }

    @Override
    public android.content.Context getContext() {
        // Falls back to the attached activity while the fragment's own context is null.
        return super.getContext() != null ? super.getContext() :
                (activity != null ? activity : null);
    }

    public interface OnBitmapLoadedListener {
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * Subclasses produce a bitmap and hand it to the listener; see
     * TemplateCollageFragment.loadBitmap.
     */
    public abstract void loadBitmap(OnBitmapLoadedListener listener);
}
