/*
 * Provides the photo picker panel of the free collage editor. Construction scans device media,
 * fills the album list, and shows album 0 in an ImageGridFragment. Picks add a path and a URI to
 * parallel lists, then load only the newest URI's bitmap, append it, and push all bitmaps to
 * FreeView through refreshFreeView. Removal deletes the path and URI and the bitmap at the URI's
 * index. Index pairing between the lists therefore depends on bitmaps arriving in the same order
 * as the URIs were added.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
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
import org.dobest.lib.service.ImageMediaItem;
import org.dobest.lib.service.LegacyMediaScanner;
import org.dobest.lib.service.MediaScanConfig;
import org.dobest.lib.service.MediaScanner;
import org.dobest.lib.service.ScanCallback;
import org.dobest.lib.service.ScanResult;
import org.dobest.lib.service.ScanServiceHelper;
import org.dobest.lib.util.ScreenUtil;
import org.dobest.lib.view.album.AlbumListAdapter;

import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.Application.CollageMakerPhotoArtApplication;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.activity.TemplateFreeCollageActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.framepreset.FramePresetLibrary;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.loader.BitmapCropLoader;

public class PhotoSelectView extends FrameLayout {
	private Context context;
	private FragmentActivity activity;
	private ListView listView;
	private FreeBottomHeaderView headerBar;

	private AlbumListAdapter folderAdapter;
	private FreeView freeView;
	private ImageView clearButton;

	/**
	 * The grid listener checks this cap against selectedNames, while the camera path compares
	 * selectedUris with it.
	 */
	private final int maxPicCount = 9;

	private List<String> selectedNames = new ArrayList<String>();// 选择网格图片名称（含路径）
	/**
	 * Paired by position with selectedNames and selectedBitmaps: loadSelectedBitmaps appends only
	 * the bitmap for the last URI, and removeBitmapAt removes the bitmap at the URI's index.
	 */
	List<Uri> selectedUris = new ArrayList<>();// 选择网格图片Uri
	List<Bitmap> selectedBitmaps = new ArrayList<Bitmap>();// 选择网格图片转换为Bitmap数据

	FramePresetLibrary templateManager;// 模板数据模型
	/**
	 * Remembered so clearSelection can reload the same album's grid.
	 */
	private int selectedFolderIndex = 0;// 选择网格图片所在文件夹号

	private final String cameraFolderPath = Environment
			.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
			.toString() + "/Camera";
	TextView titleText;
	LinearLayout albumSelectLayout;
	ImageView albumImage;
	private ImageGridFragment folderFragment;
	FrameLayout selectCameraLayout;
	Handler handler = new Handler();

	private boolean firstShow = true;

	public PhotoSelectView(@NonNull Context context, FreeView freeView) {
		super(context);
		this.freeView = freeView;
		freeView.setGradientBackground(true, R.color.collage_gradient_end_color, R.color.app_main_color);

		// Reset before initView, because initView starts the first scan.
		ScanServiceHelper.reset();
		initView();
	}

	public void setHeaderBarForClickState(FreeBottomHeaderView headerBar) {
		this.headerBar = headerBar;
	}

	private void initView() {
		context = getContext();
		// The context must be a FragmentActivity for the fragment transactions; the loading
		// callbacks also cast it to FragmentActivityTemplate.
		activity = (FragmentActivity) context;
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.free_photo, this, true);
		listView = (ListView) findViewById(R.id.listView1);
		startScan(ScanType.INIT_SCAN);
		initAlbumViews(listView);
		initButtons();
	}

	private void initButtons() {
		ImageView cameraButton = (ImageView) findViewById(R.id.iv_take_cream);
		cameraButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		clearButton = (ImageView) findViewById(R.id.iv_clean);
		clearButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing only runs when at least one photo is selected.
				if (selectedUris.size() == 0) {

				} else
					clearSelection();
			}
		});
	}

	private void initAlbumViews(ListView view) {
		titleText = (TextView) findViewById(R.id.tx_title);
		albumSelectLayout = (LinearLayout) findViewById(R.id.ll_select_alb);
		albumImage = (ImageView) findViewById(R.id.iv_alb_img);
		selectCameraLayout = (FrameLayout) findViewById(R.id.fl_select_cream);
		selectCameraLayout.setVisibility(VISIBLE);
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				selectedFolderIndex = position;
				showFolder(position);
			}
		});

		albumSelectLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles between the album list and the photo grid; before the first showFolder
				// there is no fragment, so taps do nothing.
				FragmentTransaction transaction = activity
						.getSupportFragmentManager().beginTransaction();
				if (folderFragment == null) {
					return;
				}
				if (!folderFragment.isHidden()) {
					transaction.hide(folderFragment);
					transaction.commitAllowingStateLoss();
					listView.setVisibility(View.VISIBLE);
					albumImage.setBackgroundResource(R.drawable.free_down);
				} else {
					transaction.show(folderFragment);
					transaction.commitAllowingStateLoss();
					listView.setVisibility(View.GONE);
					albumImage.setBackgroundResource(R.drawable.free_down);
				}
			}
		});

	}

	/**
	 * The first call creates the grid fragment, sized to half the screen width, with its listener,
	 * and adds it to R.id.container. Later calls refill the same fragment with the new album. Both
	 * paths then mark the current selection, set the title and hide the album list.
	 */
	private void showFolder(int position) {
		List<ImageMediaItem> folder = (List<ImageMediaItem>) folderAdapter
				.getItem(position);
		if (folderFragment == null) {
			folderFragment = ImageGridFragment
					.newInstance(ScreenUtil.getScreenWidth(context) / 2);
			folderFragment.setContext(context);
			folderFragment
					.setItemListener(new ImageGridFragment.GridItemListener() {
						@Override
						public void onCellSelected(ImageMediaItem photoItem, View view) {
							if (photoItem != null) {
								// Checked against names: with 9 photos chosen, a tenth tap only
								// shows the mult_pics_9 toast.
								if (selectedNames.size() == maxPicCount) {
									Toast.makeText(
											context,
											getResources().getString(
													R.string.mult_pics_9),
											Toast.LENGTH_LONG).show();
								} else {
									if (headerBar!=null){
										headerBar.setBtnClickable(true);
									}
									clearButton.setBackgroundResource(R.drawable.collage_popview_delete);
									// The photo is recorded before loading, because
									// loadSelectedBitmaps reads the last entry of selectedUris.
									addSelectedItem(photoItem, view);
									folderFragment.onCellSelected(photoItem,
											view);
									loadSelectedBitmaps();
								}
							}
						}

						@Override
						public void onCellSelected(ImageMediaItem photoItem,
								PhotoGridItemView view) {
							// Removing the only selected photo goes through clearSelection, which
							// also recycles bitmaps and restores the gradient background.
							if (selectedNames.size() == 1) {
								clearSelection();
							} else
								removeSelectedItem(photoItem, view);
						}
					});
			folderFragment.setItems(folder, false);
			((FragmentActivity) context).getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.container, folderFragment).commitAllowingStateLoss();

		} else {
			folderFragment.releaseAdapter();
			folderFragment.setContext(context);
			folderFragment.setItems(folder, true);
			FragmentTransaction transaction = ((FragmentActivity) context)
					.getSupportFragmentManager().beginTransaction();
			transaction.show(folderFragment);
			transaction.commitAllowingStateLoss();
		}
		folderFragment.setSelectedPaths(selectedNames);
		String folderName = folderAdapter.getFolderName(position);
		titleText.setText(folderName);
		listView.setVisibility(INVISIBLE);
		albumImage.setBackgroundResource(R.drawable.free_down);
	}

	private void onScanFinished(ScanResult ret, ScanType type) {
		if (ret != null) {
			List<List<ImageMediaItem>> folders = ret.getFolderList();
			// A scan with no folders shows the empty message and builds no album list.
			if (folders == null || folders.size() == 0) {
				findViewById(R.id.tv_no_pictures).setVisibility(VISIBLE);
				return;
			}
			if (type == ScanType.CAREMA_SCAN) {
				// A camera scan auto-selects the first item of the first folder, unless 9 URIs are
				// already selected.
				ImageMediaItem item = folders.get(0).get(0);
				if (selectedUris.size() == maxPicCount) {
					return;
				}
				if (headerBar!=null)
				headerBar.setBtnClickable(true);
				clearButton.setBackgroundResource(R.drawable.collage_popview_delete);
				addSelectedItem(item, null);
				loadSelectedBitmaps();
			}
			Log.v("lb", String.valueOf(folders.size()));
			// The old adapter is disposed and a new one built on every scan, then album 0 is
			// shown.
			if (folderAdapter != null)
				folderAdapter.dispose();
			folderAdapter = null;
			folderAdapter = new AlbumListAdapter(context);
			if (listView != null) {
				folderAdapter.setListView(listView);
			}
			folderAdapter.setData(ret, folders);
			listView.setAdapter(folderAdapter);
			showFolder(0);
		} else
			Log.i("lb", "onScanFinish: NULL");
	}

	/**
	 * Only the path and URI are recorded; the view argument is not used and no bitmap is loaded
	 * here.
	 */
	public void addSelectedItem(ImageMediaItem photoItem, View view) {
		freeView.setGradientBackground(false, -1, -1);
		selectedNames.add(photoItem.getPath());
		selectedUris.add(photoItem.getUri());
	}

	/**
	 * Adds a photo handed in by Uri, such as the editor's "uris" extra, and loads it onto the
	 * canvas. Its Uri text stands as its name.
	 */
	public void addUri(Uri uri) {
		if (selectedUris.size() >= maxPicCount) {
			return;
		}
		if (headerBar != null) {
			headerBar.setBtnClickable(true);
		}
		clearButton.setBackgroundResource(R.drawable.collage_popview_delete);
		freeView.setGradientBackground(false, -1, -1);
		selectedNames.add(uri.toString());
		selectedUris.add(uri);
		loadSelectedBitmaps();
	}

	/**
	 * Path and URI are matched separately. removeBitmapAt removes the URI as well as its bitmap.
	 */
	private void removeSelectedItem(ImageMediaItem photoItem, View view) {
		for (int i = 0; i < selectedNames.size(); i++) {
			if (photoItem.getPath().equals(selectedNames.get(i))) {
				selectedNames.remove(i);
				break;
			}
		}
		for (int i = 0; i < selectedUris.size(); i++) {
			if (photoItem.getUri().equals(selectedUris.get(i))) {
				removeBitmapAt(i);
				break;
			}
		}
	}

	private void loadSelectedBitmaps() {
		List<Uri> uris = new ArrayList<>();
		// Requires at least one selected URI; only the newest one is loaded, so each call adds at
		// most one bitmap.
		uris.add(selectedUris.get(selectedUris.size() - 1));

		// 根据当前选择的图片数量，决定图片的加载压缩大小
		int size = getCropSize(selectedUris.size());
		if (freeView != null) {
			freeView.setCropSize(size);
		}

		BitmapCropLoader.loadBitmaps(context, uris, size, new BitmapCropLoader.OnBitmapsLoadListener() {
			@Override
			public void onStart() {
				// 开始
				((FragmentActivityTemplate) context).showProcessDialog();
			}

			@Override
			public void onLoaded(List<Bitmap> bmps) {
				// Any chosen template is dropped before the result is checked, so a failed load
				// also clears it.
				if (selectedBitmaps != null) {
					if (freeView != null && freeView.currentTemplate != null) {
						freeView.currentTemplate = null;
					}
					templateManager = null;
				}
				if (bmps == null || bmps.size() == 0){
					onFail();
					return;
				}
				// A photo taken off while it loaded has no URI left waiting for its bitmap.
				if (selectedBitmaps.size() >= selectedUris.size()) {
					((FragmentActivityTemplate) context).dismissProcessDialog();
					return;
				}
				try{
					selectedBitmaps.add(bmps.get(0));
				}catch (Exception e){

				}

				if (selectedBitmaps == null || selectedBitmaps.size() < 1) {
					Toast.makeText(context, "Image is not exist!",
							Toast.LENGTH_LONG).show();
					((FragmentActivityTemplate) context).dismissProcessDialog();
					return;
				}
				// 重新加载 FreeView数据
				refreshFreeView();
				((FragmentActivityTemplate) context).dismissProcessDialog();
			}

			@Override
			public void onFail() {
				// The photo can't be read, so its name and URI leave the selection too.
				int index = selectedUris.lastIndexOf(uris.get(0));
				if (index >= 0) {
					selectedNames.remove(index);
					selectedUris.remove(index);
				}
				((FragmentActivityTemplate) context)
						.dismissProcessDialog();
			}
		});

	}

	/**
	 * Counted by names, the same list the grid's 9-photo cap checks.
	 */
	public int getSelectedCount() {
		return selectedNames.size();
	}

	public FramePresetLibrary getTemplateManager() {
		return templateManager;
	}

	// 移除指定的图片
	private void removeBitmapAt(int index) {
		// The template is dropped before the index checks run; the images change only through
		// refreshFreeView below.
		if (selectedBitmaps != null) {
			if (freeView != null) {
				if (freeView.currentTemplate != null) {
					freeView.currentTemplate = null;
				}
			}
			templateManager = null;
		}
		// The URI goes with its name even when its bitmap has not loaded.
		selectedUris.remove(index);
		// With one bitmap loaded, removing the URI at index 1, such as two picks where the second
		// is still loading, leaves the bitmap and canvas untouched.
		if (selectedBitmaps.size() == 1 && index == 1)
			return;
		// An index with no bitmap leaves the bitmaps unchanged.
		if (selectedBitmaps.size() == 0 || index >= selectedBitmaps.size()) {
			return;
		}
		// The bitmap is removed at the URI's index. It is recycled only after it has left the
		// list.
		Bitmap bmp = selectedBitmaps.remove(index);
		if (bmp != null && !bmp.isRecycled()) {
			bmp.recycle();
		}
		// 重新加载 FreeView数据
		refreshFreeView();
	}

	/**
	 * Rebuilds the canvas from scratch: a new FramePresetLibrary when the template was dropped,
	 * all bitmaps and URIs, layout reset, compose index 0, and the canvas size held by
	 * TemplateFreeCollageActivity.
	 */
	private void refreshFreeView() {
		if (templateManager == null) {
			templateManager = new FramePresetLibrary();
		}
		freeView.setTemplateManager(templateManager);
		freeView.imageCount = selectedBitmaps.size();
		freeView.setImages(selectedBitmaps, selectedUris);
		freeView.resetLayout();
		freeView.setComposeIndex(0);
		freeView.setCanvasSize(TemplateFreeCollageActivity.canvasWidth, TemplateFreeCollageActivity.canvasHeight);
		freeView.invalidate();

	}

	// 根据当前选择的图片数量，决定图片的加载压缩大小
	public int getCropSize(int count) {
		boolean isFree = !CollageMakerPhotoArtApplication.isPro();
		int size;
		switch (count) {
		case 1:
			size = isFree ? 960 : 800;
			break;
		case 2:
			size = isFree ? 800 : 600;
			break;
		case 3:
			size = isFree ? 700 : 500;
			break;
		case 4:
			size = isFree ? 600 : 400;
			break;
		case 5:
			size = isFree ? 520 : 340;
			break;
		case 6:
			size = isFree ? 460 : 300;
			break;
		case 7:
			size = isFree ? 450 : 300;
			break;
		case 8:
			size = isFree ? 430 : 280;
			break;
		case 9:
			size = isFree ? 400 : 260;
			break;
		default:
			size = 612;
			break;
		}
		return size;
	}

	private void startScan(final ScanType type) {
		// API level 10 and below use LegacyMediaScanner. Newer levels initialize the MediaScanner
		// singleton and release it once the callback has delivered its result.
		if (Build.VERSION.SDK_INT <= 10) {
			MediaScanConfig cfg = new MediaScanConfig();
			final LegacyMediaScanner scanner = new LegacyMediaScanner(context,
					cfg);
			scanner.setScanCallback(new ScanCallback() {

				@Override
				public void onScanComplete(ScanResult ret) {
					onScanFinished(ret, type);
				}
			});
			scanner.startScan();
		} else {
			MediaScanConfig cfg = new MediaScanConfig();
			MediaScanner.initialize(context, cfg);
			MediaScanner scanner = MediaScanner.getInstance();
			scanner.setScanCallback(new ScanCallback() {
				@Override
				public void onScanComplete(ScanResult ret) {
					onScanFinished(ret, type);
					MediaScanner.release();
				}
			});
			scanner.startScan();
		}
	}

	/**
	 * Names and URIs are cleared first. The grid is refilled for selectedFolderIndex with that
	 * empty list, so no cell stays marked, and the header button is disabled.
	 */
	private void clearSelection() {
		selectedNames.clear();
		selectedUris.clear();
		if (selectedBitmaps != null) {
			if (freeView != null) {
				if (freeView.currentTemplate != null) {
					freeView.currentTemplate = null;
				}
			}
			templateManager = null;
			for (Bitmap bmp : selectedBitmaps) {
				if (bmp != null && !bmp.isRecycled()) {
					bmp.recycle();
				}
			}
			selectedBitmaps.clear();
			freeView.setGradientBackground(true, R.color.collage_gradient_end_color, R.color.app_main_color);
			List<ImageMediaItem> folder = (List<ImageMediaItem>) folderAdapter
					.getItem(selectedFolderIndex);

			folderFragment.releaseAdapter();
			folderFragment.setContext(context);
			folderFragment.setItems(folder, true);
			folderFragment.setSelectedPaths(selectedNames);
			
			headerBar.setBtnClickable(false);
		}
	}

	/**
	 * CAREMA_SCAN makes onScanFinished auto-select the newest photo; INIT_SCAN only builds the
	 * album list.
	 */
	enum ScanType {
		INIT_SCAN, CAREMA_SCAN
	}
}
