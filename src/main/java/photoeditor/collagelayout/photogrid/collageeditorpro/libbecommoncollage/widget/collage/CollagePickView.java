/*
 * Lets the user pick up to nine photos from scanned albums and shows them live as a collage in a
 * TemplateView. At construction it scans the device's images, and onScanFinished fills the album
 * list and opens the first album in a PhotoGridFragment, whose add and remove callbacks update
 * three lists of paths, uris and bitmaps. Each add loads only the newest uri's bitmap through
 * CollageBitmapLoader, and each change builds a new CollageTemplateManager for the bitmap count
 * and pushes the bitmaps into the TemplateView. The clean button and removing the last pick both
 * go through reset, which recycles the bitmaps and restores the empty canvas.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.dobest.lib.activity.FragmentActivityTemplate;
import org.dobest.lib.collagelib.template.CollageTemplate;
import org.dobest.lib.service.ImageMediaItem;
import org.dobest.lib.service.LegacyMediaScanner;
import org.dobest.lib.service.MediaCache;
import org.dobest.lib.service.MediaScanConfig;
import org.dobest.lib.service.MediaScanner;
import org.dobest.lib.service.ScanCallback;
import org.dobest.lib.service.ScanResult;
import org.dobest.lib.util.ScreenUtil;
import org.dobest.lib.view.album.AlbumListAdapter;
import org.dobest.libcommoncollage.activity.CollageConfig;
import org.dobest.libcommoncollage.bitmap.CollageBitmapLoader;
import org.dobest.libcommoncollage.view.TemplateView;
import org.dobest.libcommoncollage.widget.template.CollageTemplateManager;

import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.activity.TemplateCollageFragment;

public class CollagePickView extends FrameLayout {
    /**
     * Tells onScanFinished whether a scan is the first one or follows a camera capture; after a
     * capture the newest photo is also added as a pick.
     */
    enum ScanMode {
        INIT_SCAN, // 初始化时
        CAREMA_SCAN // 拍照摄像后
    }

    private PhotoGridFragment photoGridFragment;

    private TemplateView templateView;

    private ListView albumListView;

    private AlbumListAdapter albumAdapter;

    private FragmentActivity activity;

    private Context context;

    FrameLayout selectCameraLayout;

    TextView titleText;
    LinearLayout albumSelectLayout;
    ImageView albumImage;

    private ImageView cleanButton;

    private PhotoTempBgHeaderView headerView;

    /**
     * Passed to TemplateView.updateBitmaps by rebuildTemplate, then set false after the first
     * successful rebuild; reset passes true on its own.
     */
    private boolean firstTemplateBuild = true;

    /**
     * selectedPaths, selectedUris and selectedBitmaps grow together in pick order, one entry per
     * pick, so the index found in selectedUris is also the bitmap index used by
     * removeSelectedItem.
     */
    private List<String> selectedPaths = new ArrayList<String>();
    List<Uri> selectedUris = new ArrayList<Uri>();
    List<Bitmap> selectedBitmaps = new ArrayList<Bitmap>();

    CollageTemplateManager templateManager;

    /**
     * Upper bound on picks; onItemAdded and the camera path refuse a new pick once it is reached.
     */
    private final int maxSelect = 9;

    /**
     * Album list position last opened, kept so reset can reload the same album's items into the
     * grid.
     */
    private int selectedAlbum = 0;

    Handler handler = new Handler();


    /**
     * Shows the empty gradient background and clears MediaCache before initViews starts the image
     * scan; the context must also be a FragmentActivityTemplate once bitmaps load, since
     * loadSelectedBitmap casts it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public CollagePickView(@NonNull Context context, TemplateView templateView) {
        super(context);
        this.templateView = templateView;
        templateView.setEmptyBackground(true, R.color.collage_gradient_end_color, R.color.app_main_color);
        MediaCache.reset();
        initViews();
    }

    public void setHeaderView(PhotoTempBgHeaderView headerView) {
        this.headerView = headerView;
    }

    private void initViews() {
        this.context = getContext();
        // This cast throws ClassCastException unless the view lives in a FragmentActivity, whose
        // fragment manager hosts the photo grid.
        this.activity = (FragmentActivity) context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.collage_photo, this, true);
        this.albumListView = view.findViewById(R.id.listView1);

        //先扫描图片
        scanImages(ScanMode.INIT_SCAN);
        //初始化专辑列表
        initAlbumViews(albumListView);
        //初始化按钮
        initButtons();
    }

    private void initButtons() {
        ImageView camera = findViewById(R.id.iv_take_cream);
        camera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        cleanButton = findViewById(R.id.iv_clean);
        cleanButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no pick there is nothing to clear, so the reset with its grid reload is
                // skipped.
                if (selectedUris.size() == 0) {
                    return;
                }
                reset();
            }
        });
    }

    private void initAlbumViews(ListView listView) {
        this.titleText = findViewById(R.id.tx_title);
        this.albumSelectLayout = findViewById(R.id.ll_select_alb);
        this.albumImage = findViewById(R.id.iv_alb_img);

        this.selectCameraLayout = findViewById(R.id.fl_select_cream);
        selectCameraLayout.setVisibility(VISIBLE);
        // Choosing an album opens its photos in the grid and hides the list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                selectedAlbum = position;
                showAlbumGrid(position);
            }
        });

        // The title bar toggles between the photo grid and the album list; before the first album
        // is shown there is no grid fragment and the tap does nothing.
        albumSelectLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction trx = activity.getSupportFragmentManager().beginTransaction();
                if (photoGridFragment != null) {
                    if (photoGridFragment.isHidden()) {
                        trx.show(photoGridFragment);
                        trx.commitAllowingStateLoss();
                        albumListView.setVisibility(GONE);
                        albumImage.setBackgroundResource(R.drawable.collage_down);
                    } else {
                        trx.hide(photoGridFragment);
                        trx.commitAllowingStateLoss();
                        albumListView.setVisibility(VISIBLE);
                        albumImage.setBackgroundResource(R.drawable.collage_down);

                    }
                }
            }
        });

    }

    /**
     * The first call creates the grid fragment with a thumbnail width of half the screen and adds
     * it to R.id.container; later calls swap in the new item list and show the fragment again.
     * Either way the current picks are passed in afterwards, because setItems builds a fresh
     * adapter that holds no selected paths.
     */
    private void showAlbumGrid(int index) {
        List<ImageMediaItem> list = (List<ImageMediaItem>) albumAdapter.getItem(index);

        if (photoGridFragment == null) {
            photoGridFragment = PhotoGridFragment.newInstance(ScreenUtil.getScreenWidth(context) / 2);
            photoGridFragment.setContext(context);
            photoGridFragment.setSelectListener(new PhotoGridFragment.PhotoSelectListener() {
                @Override
                public void onItemAdded(ImageMediaItem item, View view) {
                    if (item == null) {
                        return;
                    }
                    // The size is checked before adding, so with nine picks a tenth tap only shows
                    // a toast.
                    if (selectedPaths.size() == maxSelect) {
                        Toast.makeText(context, getResources().getString(R.string.mult_pics_9), Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (headerView != null) {
                        headerView.setBtnClickable(true);
                    }
                    cleanButton.setBackgroundResource(R.drawable.collage_popview_delete);
                    // The pick is recorded, then marked on the tapped cell, then only the newly
                    // added uri is loaded.
                    addSelectedItem(item, view);

                    photoGridFragment.selectItem(item, view);
                    loadSelectedBitmap();
                }

                @Override
                public void onItemRemoved(ImageMediaItem item, PhotoItemView photoItemView) {
                    // Removing the only pick goes through reset, so the canvas returns to its
                    // empty state instead of building a template for zero bitmaps.
                    if (selectedPaths.size() == 1) {
                        reset();
                    } else {
                        removeSelectedItem(item, photoItemView);
                    }
                }
            });

            photoGridFragment.setItems(list, false);
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, photoGridFragment).commitAllowingStateLoss();
        } else {
            photoGridFragment.releaseAdapter();
            photoGridFragment.setContext(context);
            photoGridFragment.setItems(list, true);
            FragmentTransaction trx = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
            trx.show(photoGridFragment);
            trx.commitAllowingStateLoss();
        }
        photoGridFragment.addImagePaths(selectedPaths);
        String title = albumAdapter.getAlbumName(index);
        this.titleText.setText(title);
        this.albumListView.setVisibility(View.INVISIBLE);
        this.albumImage.setBackgroundResource(R.drawable.collage_down);
    }

    /**
     * A null result is only logged; an empty album list shows the no-pictures text and leaves the
     * list untouched.
     */
    private void onScanFinished(ScanResult result, ScanMode mode) {
        if (result != null) {
            List<List<ImageMediaItem>> albums = result.getAlbums();
            if (albums == null || albums.size() == 0) {
                // 没有照片
                findViewById(R.id.tv_no_pictures).setVisibility(View.VISIBLE);
                return;
            }

            if (mode == ScanMode.CAREMA_SCAN) {
                // After a camera scan the first item of the first album is taken as the new
                // capture; at nine picks the method returns here, before the album list is
                // refreshed.
                ImageMediaItem newItem = albums.get(0).get(0);

                if (selectedUris.size() == maxSelect) {
                    return;
                }

                if (headerView != null) {
                    headerView.setBtnClickable(true);
                }
                cleanButton.setBackgroundResource(R.drawable.collage_popview_delete);
                addSelectedItem(newItem, null);
                loadSelectedBitmap();

            }
            Log.v("lb", String.valueOf(albums.size()));
            // The previous adapter is released before a new one is built from the result, and then
            // the first album is opened.
            if (albumAdapter != null) {
                albumAdapter.release();
            }
            albumAdapter = null;

            albumAdapter = new AlbumListAdapter(context);
            if (albumListView != null) {
                albumAdapter.setListView(albumListView);
            }
            albumAdapter.setData(result, albums);

            albumListView.setAdapter(albumAdapter);
            showAlbumGrid(0);
        } else {
            Log.i("lb", "onScanFinish: NULL");
        }
    }

    /**
     * Records the path and uri only; the bitmap is appended later by loadSelectedBitmap's
     * callback. The empty background is turned off as soon as a pick exists.
     */
    public void addSelectedItem(ImageMediaItem item, View view) {
        templateView.setEmptyBackground(false, -1, -1);
        selectedPaths.add(item.getPath());
        selectedUris.add(item.getUri());
    }

    /**
     * A photo handed in to the editor is a pick like the others, loaded onto the canvas; its Uri
     * text stands as its path.
     */
    public void addUri(Uri uri) {
        if (headerView != null) {
            headerView.setBtnClickable(true);
        }
        cleanButton.setBackgroundResource(R.drawable.collage_popview_delete);
        templateView.setEmptyBackground(false, -1, -1);
        selectedPaths.add(uri.toString());
        selectedUris.add(uri);
        loadSelectedBitmap();
    }

    /**
     * Removes the first entry that matches the item's path and, separately, the first matching
     * uri; that uri's index is the bitmap index, which relies on the lists sharing pick order. A
     * photo picked twice loses only one entry per call.
     */
    private void removeSelectedItem(ImageMediaItem item, View view) {
        String path = item.getPath();
        for (int i = 0; i < selectedPaths.size(); i++) {
            if (path.equals(selectedPaths.get(i))) {
                selectedPaths.remove(i);
                break;
            }
        }
        Uri uri = item.getUri();
        for (int i = 0; i < selectedUris.size(); i++) {
            if (uri.equals(selectedUris.get(i))) {
                selectedUris.remove(i);
                removeBitmap(i);
                break;
            }
        }
    }

    /**
     * Loads only the last uri, at a size chosen by the new pick count; for example the third pick
     * at standard size loads at 700 pixels.
     */
    private void loadSelectedBitmap() {
        //加载Bitmap
        List<Uri> uriList = new ArrayList<>();
        uriList.add(selectedUris.get(selectedUris.size() - 1));
        int pixel = getTargetSize(CollageConfig.sizeType, selectedUris.size());

        CollageBitmapLoader.loadBitmaps(context, uriList, pixel, new CollageBitmapLoader.BitmapLoadCallback() {
            @Override
            public void onLoadStart() {
                ((FragmentActivityTemplate) context).showLoadingDialog();
            }

            @Override
            public void onLoadFinished(List<Bitmap> bitmaps) {

                // The old template state is dropped whatever the outcome, so the view is rebuilt
                // from selectedBitmaps below.
                if (selectedBitmaps != null) {

                    if (templateView != null) {
                        if (templateView.imageList != null) {
                            templateView.imageList = null;
                        }

                        templateView.template = null;
                    }

                    templateManager = null;
                }

                // An empty result rebuilds from the bitmaps already loaded, then onLoadError drops
                // the last path and uri so that they stay in step with selectedBitmaps.
                if (bitmaps == null || bitmaps.size() == 0) {
                    if (selectedBitmaps.size() >= 1) {
                        rebuildTemplate();
                    }
                    onLoadError();
                    return;
                }


                try {
                    selectedBitmaps.add(bitmaps.get(0));
                } catch (Exception e) {


                }
                // With at least one bitmap the collage is rebuilt; the toast covers the case where
                // nothing has loaded yet.
                if (selectedBitmaps != null && selectedBitmaps.size() >= 1) {
                    rebuildTemplate();
                    ((FragmentActivityTemplate) context).dismissLoadingDialog();
                } else {
                    Toast.makeText(context, "Image is not exist!", Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onLoadError() {
                // The pick that gave no photo is dropped, so each pick keeps its own bitmap.
                selectedPaths.remove(selectedPaths.size() - 1);
                selectedUris.remove(selectedUris.size() - 1);
                ((FragmentActivityTemplate) context).dismissLoadingDialog();
            }
        });
    }

    /**
     * Counts picks by path, which includes picks whose bitmap is still loading.
     */
    public int getSelectedCount() {
        return selectedPaths.size();
    }

    public CollageTemplateManager getTemplateManager() {
        return templateManager;
    }


    /**
     * Clears the template view first, then removes and recycles the bitmap at bitmapIndex and
     * rebuilds. An index at or past the end of selectedBitmaps returns after the clearing, with no
     * rebuild.
     */
    private void removeBitmap(int bitmapIndex) {
        if (selectedBitmaps != null) {

            if (templateView != null) {
                if (templateView.imageList != null) {
                    templateView.imageList = null;
                }

                templateView.template = null;
                templateView.clearContent();
            }


            templateManager = null;
        }

        if (selectedBitmaps.size() == 1 && bitmapIndex == 1 || bitmapIndex >= selectedBitmaps.size()) {
            // 如果单个，不需要移除。
            return;
        }
        Bitmap bitmap = selectedBitmaps.remove(bitmapIndex);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        rebuildTemplate();
    }

    /**
     * With one bitmap of nonzero width the manager also receives that bitmap's width and height;
     * otherwise templates are chosen by count alone. Only the first template is applied, sized
     * square to TemplateCollageFragment.photoWidth, and cell 0 is selected.
     */
    private void rebuildTemplate() {
        if (selectedBitmaps.size() == 1) {
            if (selectedBitmaps.get(0) != null && (selectedBitmaps.get(0).getWidth() > 0)) {
                templateManager = new CollageTemplateManager(context, 1, selectedBitmaps.get(0).getWidth(), selectedBitmaps.get(0).getHeight());
            } else {
                templateManager = new CollageTemplateManager(context, selectedBitmaps.size());
            }
        } else {
            templateManager = new CollageTemplateManager(context, selectedBitmaps.size());
        }
        CollageTemplate t = templateManager.getTemplate(0);
        if (t != null) {
            templateView.imageCount = selectedBitmaps.size();
            templateView.setCollageTemplate(t, TemplateCollageFragment.photoWidth, TemplateCollageFragment.photoWidth);
            templateView.setBitmapList(selectedBitmaps);

            templateView.updateBitmaps(selectedBitmaps, firstTemplateBuild);

            templateView.setSelectedIndex(0);
            firstTemplateBuild = false;
        }
    }

    /**
     * Maps the pick count to a load size that shrinks as more photos share the canvas, with
     * smaller values when CollageConfig.reducedSize is set: four picks give 600 at standard size
     * or 400 when reduced. Counts outside 1 to 9 give 612, and pt does not affect the result.
     */
    public int getTargetSize(int pt, int count) {
        int pixel = 0;
        boolean isStandardPh = !CollageConfig.reducedSize;
        switch (count) {
            case 1:
                pixel = isStandardPh ? 960 : 800;
                break;
            case 2:
                pixel = isStandardPh ? 800 : 600;
                break;
            case 3:
                pixel = isStandardPh ? 700 : 500;
                break;
            case 4:
                pixel = isStandardPh ? 600 : 400;
                break;
            case 5:
                pixel = isStandardPh ? 520 : 340;
                break;
            case 6:
                pixel = isStandardPh ? 460 : 300;
                break;
            case 7:
                pixel = isStandardPh ? 450 : 300;
                break;
            case 8:
                pixel = isStandardPh ? 430 : 280;
                break;
            case 9:
                pixel = isStandardPh ? 400 : 260;
                break;
            default:
                pixel = 612;
        }
        return pixel;
    }

    /**
     * API 10 and below use a LegacyMediaScanner; newer versions init the shared MediaScanner and
     * release it after the result is handled, so each later scan inits it again. Both paths pass
     * the result and the mode to onScanFinished.
     */
    private void scanImages(ScanMode mode) {
        if (Build.VERSION.SDK_INT <= 10) {
            MediaScanConfig config = new MediaScanConfig();
            final LegacyMediaScanner scanner = new LegacyMediaScanner(context, config);
            scanner.setScanCallback(new ScanCallback() {
                @Override
                public void onScanComplete(ScanResult result) {
                    onScanFinished(result, mode);
                }
            });
            scanner.startScan();
        } else {
            MediaScanConfig config = new MediaScanConfig();
            MediaScanner.init(context, config);
            MediaScanner scanner = MediaScanner.getInstance();
            scanner.setScanCallback(new ScanCallback() {
                @Override
                public void onScanComplete(ScanResult result) {
                    onScanFinished(result, mode);
                    MediaScanner.release();
                }
            });
            scanner.startScan();
        }
    }

    /**
     * Empties all three pick lists, recycling each bitmap, and hands the TemplateView a null
     * template and the empty list before restoring the gradient background. The grid then reloads
     * the remembered album with the empty path list, which needs albumAdapter, photoGridFragment
     * and headerView to exist.
     */
    private void reset() {
        selectedPaths.clear();
        selectedUris.clear();
        if (selectedBitmaps != null) {

            if (templateView != null) {
                if (templateView.imageList != null) {
                    templateView.imageList = null;
                }

                templateView.template = null;
            }


            templateManager = null;

            for (Bitmap b : selectedBitmaps) {
                if (b != null && !b.isRecycled()) {
                    b.recycle();
                }
            }
            selectedBitmaps.clear();

            templateView.imageCount = 0;
            templateView.setCollageTemplate(null, TemplateCollageFragment.photoWidth, TemplateCollageFragment.photoWidth);
            templateView.setBitmapList(selectedBitmaps);


            templateView.updateBitmaps(selectedBitmaps, true);

            templateView.clearContent();
            templateView.setEmptyBackground(true, R.color.collage_gradient_end_color, R.color.app_main_color);
        }
        List<ImageMediaItem> list = (List<ImageMediaItem>) albumAdapter.getItem(selectedAlbum);
        photoGridFragment.releaseAdapter();
        photoGridFragment.setContext(context);
        photoGridFragment.setItems(list, true);
        photoGridFragment.addImagePaths(selectedPaths);
        headerView.setBtnClickable(false);
        cleanButton.setBackgroundResource(R.drawable.collage_photo_trashcan);
    }
}
