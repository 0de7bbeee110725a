/*
 * Loads a list of online store effect items either from a one-line cache file or from the network,
 * choosing between them by a per-file timestamp kept through EventLogger. load asks isExpired,
 * which also rewrites the timestamp when the data is stale. Fresh data is read by loadFromCache,
 * and stale data is fetched with AsyncLoadTask when a network is available. Both paths end in
 * deliverResult, which parses the text into items and reports onLoaded or onFailed on the
 * LoadCallback. Clearing the timestamp on failure makes the next load use the network.
 */
package com.melralin.libfuncview.onlinestore;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.melralin.libfuncview.onlinestore.res.OnlineStoreEffectItem;
import com.melralin.libfuncview.onlinestore.res.OnlineStoreUtils;
import photoeditor.collagelayout.photogrid.collageeditorpro.utils.NetworkUtils;

import org.dobest.lib.net.AsyncLoadTask;
import org.dobest.lib.util.EventLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * 在线商店数据从本地获取（缓存）&网络获取；并设置其过期时间；
 */
public class OnlineResLoader extends Observable {
	private Context context;
	private List<OnlineStoreEffectItem> items;
	private LoadCallback callback;
	private String cacheFileName;
	//数据过期时间
	private long expireMillis = 60 * 1000 * 60;

	//构造方法
	public OnlineResLoader(Context c, LoadCallback callback) {
		this.context = c;
		this.callback = callback;
		setChanged();
	}

	/**
	 * Returns false only when a stored time plus expireMillis is still in the future, and every
	 * true result stores the current time first, so the fetch that follows starts a new hour.
	 * Example: stored 1,000,000 and now 5,000,000 give expiresAt 4,600,000, which is not after
	 * now, so 5,000,000 is saved and true is returned.
	 */
	private boolean isExpired(String eventId) {
		String timeStr = EventLogger.getValue(context, "online_store_effect_cache_expiration", eventId);
		if (timeStr != null && !timeStr.equals("")) {
			long nowTime = System.currentTimeMillis();
			long lastTime = Long.parseLong(timeStr);
			long expiresAt = lastTime + expireMillis;
			if (expiresAt > nowTime) {
				Log.d("OnlineResLoader", "isExpires:" + false + " ");
				return false;
			} else {
				timeStr = "" + nowTime;
				EventLogger.setValue(context, "online_store_effect_cache_expiration", eventId, timeStr);
				Log.d("OnlineResLoader", "isExpires: " + true + "+" + nowTime + "/" + lastTime + "//chahzi:" + (nowTime - lastTime) + "///gudingzhi:" + expireMillis);
				return true;
			}
		} else {
			timeStr = "" + System.currentTimeMillis();
			EventLogger.setValue(context, "online_store_effect_cache_expiration", eventId, timeStr);
			Log.d("OnlineResLoader", "isExpires: " + true + "+");
			return true;
		}
	}

	/**
	 * Storing "0" makes isExpired parse a start time of zero, which is long past, so the next load
	 * goes to the network.
	 */
	public void clearExpiration(String eventId) {
		EventLogger.setValue(context,"online_store_effect_cache_expiration",eventId,0+"");
	}

	public void load(String databaseName,String referenceName,String fileName) {
		this.cacheFileName = fileName;
		//判断是否过期
		if (!isExpired(cacheFileName)) {
			loadFromCache();
		}else {
			if (!NetworkUtils.isNetworkAvailable(context)) {
				callback.onFailed();
				return;
			} else {
				AsyncLoadTask.execute(NetworkUtils.getRequestUrl(databaseName, referenceName), new AsyncLoadTask.OnLoadListener() {
					@Override
					public void onSuccess(final String result) {
						new Handler().post(new Runnable() {
							@Override
							public void run() {
								// A null or empty response is dropped here without any callback.
								if (result != null && result.length() > 0) {
									deliverResult(result,false);
									notifyObservers();
								}
							}
						});
					}

					@Override
					public void onFailure(Exception e) {
						// The cached copy is tried before onFailed is reported, so a caller may
						// get onLoaded and then onFailed for the same load.
						loadFromCache();
						if (callback != null)
							callback.onFailed();
					}
				});
			}
		}
	}

	/**
	 * The path is the external storage root, or the app files dir, plus
	 * "/<package>.onlinestore/<cacheFileName>". A missing file reports onFailed and clears the
	 * expiry, so the next load asks the network.
	 */
	private void loadFromCache() {
		boolean hasExternalStorage = OnlineStoreUtils.hasExternalStorage();
		String name = context.getApplicationContext().getPackageName();
		String dirPath = hasExternalStorage ? Environment.getExternalStorageDirectory()
				.getPath() + "/" + name + ".onlinestore" : context.getFilesDir().getAbsolutePath() + "/" + name + ".onlinestore";
		String filePath = dirPath + "/" + cacheFileName;
		File file = new File(filePath);
		if (file.exists()) {
			FileReader reader = null;
			String result = null;
			try {
				reader = new FileReader(filePath);
				BufferedReader br = new BufferedReader(reader);
				// Only the first line is read, so the cached data must be stored on a single line.
				result = br.readLine();
				br.close();
				deliverResult(result,true);
				// Observable's changed flag is set only in the constructor and is cleared by the
				// first notifyObservers, so only that first call reaches registered observers.
				notifyObservers();
			} catch (Exception e) {
				//读取缓存失败，清除过期时间，下次重新从网络获取
				clearExpiration(cacheFileName);
				callback.onFailed();
				ThrowableExtension.printStackTrace(e);
			}
		} else {
			clearExpiration(cacheFileName);
			callback.onFailed();
		}
	}

	/**
	 * Does nothing when result is empty or callback is null. Otherwise it replaces items with a
	 * fresh list holding the parsed entries. A null or empty parse clears the expiry and reports
	 * onFailed instead of onLoaded.
	 */
	private void deliverResult(String result, boolean fromCache) {
		if (result != null && result.length() > 0 && callback != null) {
			List<OnlineStoreEffectItem> list = OnlineStoreUtils.parseEffectItems(context,result,cacheFileName,fromCache);
			if (items != null) {
				items.clear();
				items = null;
			}
			items = new ArrayList<>();
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					items.add(list.get(i));
				}
			} else {
				clearExpiration(cacheFileName);
				callback.onFailed();
				return;
			}
			if (items != null) {
				callback.onLoaded(items);
			} else {
				clearExpiration(cacheFileName);
				callback.onFailed();
			}
		}
	}

	/**
	 * Receives the outcome of a load. onFailed can come from no network, a cache read error, a
	 * missing cache file or an empty parse.
	 */
	public interface LoadCallback{

		void onLoaded(List<OnlineStoreEffectItem> items);
		void onFailed();
	}
}
