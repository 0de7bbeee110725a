/*
 * Defines both sides of the home screen. View receives lists and refresh calls from the presenter.
 * The abstract Presenter holds at most one attached view and declares the actions the screen calls
 * into.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.hometask;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import photoeditor.collagelayout.photogrid.collageeditorpro.hometask.hot.HotGroup;

/**
 * The home screen's view and presenter.
 */
public interface HomeTaskContract {

    interface View {
        Context getContext();

        void showBanner(List<HomeItem> items);

        void showHotList(List<HotGroup> groups);

        void refreshHotSelection();

        void notifyBannerChanged();
    }

    abstract class Presenter {
        /**
         * Null while detached, so getView can return null; implementations should check
         * isViewAttached before using it.
         */
        private View view;

        public void attachView(View view) {
            this.view = view;
        }

        public void detachView() {
            view = null;
        }

        public boolean isViewAttached() {
            return view != null;
        }

        public View getView() {
            return view;
        }

        public abstract void loadData();

        public abstract void onTaskClick(String task);

        public abstract void onBannerClicked(HomeItem item);

        public abstract List<HomeItem> getBanners();

        public abstract void release();

        /**
         * Returns whether the result was handled; false lets the activity pass it on.
         */
        public abstract boolean onActivityResult(int requestCode, int resultCode, Intent data);

        public abstract void refreshContent();
    }
}
