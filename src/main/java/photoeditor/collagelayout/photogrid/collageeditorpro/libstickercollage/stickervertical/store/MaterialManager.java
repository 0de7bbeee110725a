/*
 * Downloads sticker packs into a per-app sticker directory, unpacks them, and keeps a JSON config
 * listing each installed pack. download() requests the pack archive and then its icon from the
 * background pool, and only after both completion paths have run does saveConfig() put the pack at
 * the front of the config and the listener hear onSuccess. loadMaterials() parses that config into
 * the shared materials list, and deleteMaterial() removes one pack's files and rewrites the config
 * through refresh(). The pending sticker, the two ready flags and deleteName are instance state,
 * so overlapping downloads or deletions on one instance share them.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dobest.lib.zip.ZipUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.online.loader.FileDownloader;


public class MaterialManager extends StickerConfigManager {
    /**
     * The same directory the config file lives in, ending with a slash, so file names are appended
     * directly.
     */
    private String stickerPath;
    /**
     * Sticker of the most recent download(); saveConfig() writes its entry, so a second download
     * started before the first completes replaces it.
     */
    private StickerItem pendingSticker;
    /**
     * Installed packs parsed from the config; loadConfig() refills this same list and passes it to
     * callbacks.
     */
    private List<MaterialSettingItem> materials = new ArrayList<>();
    /**
     * zipReady is set once the archive is unpacked and iconReady once the icon is saved. Whichever
     * completion finds the other flag already set reports success and clears both.
     */
    private volatile boolean zipReady = false;
    private volatile boolean iconReady = false;
    /**
     * Pack name that the next refresh() removes; deleteMaterial() sets it before the task is
     * queued.
     */
    private String deleteName;

    public MaterialManager(Context context) {
        // The config file sticker.config sits in the same sticker directory that stickerPath and
        // getStickerPath() build.
        super(context, new File(basePath + context.getPackageName() + "/sticker/"), "sticker.config");
        stickerPath = basePath + context.getPackageName() + "/sticker/";
    }

    public static String getStickerPath(Context context) {
        return basePath + context.getPackageName() + "/sticker/";
    }

    /**
     * Does nothing unless download() has set pendingSticker. The zip field keeps only the last
     * path segment, so a zip of a/b/pack.zip is stored as pack.zip, and an empty zip is stored as
     * an empty string.
     */
    public void saveConfig() {
        if (pendingSticker != null) {
            try {
                String jsonString = readConfig();

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("icon", toFileName(pendingSticker.getIcon()));
                jsonObject.put("name", pendingSticker.getName());
                jsonObject.put("path", stickerPath);
                String zip = pendingSticker.getZip();
                if (TextUtils.isEmpty(zip)) {
                    jsonObject.put("zip", "");
                } else {
                    jsonObject.put("zip", zip.substring(zip.lastIndexOf("/") + 1));
                }
                jsonObject.put("material", pendingSticker.getName() + "_material");
                // The file is opened without append, so the whole config is rewritten with the
                // merged text below.
                writer = new BufferedWriter(
                        new FileWriter(configFile, false), 8 * 1024 * 1024);
                if (TextUtils.isEmpty(jsonString)) {
                    jsonString = "{\"sticker\":[" + jsonObject.toString() + "]}";
                } else {
                    // insert the new entry at the front of the sticker array
                    String[] split = jsonString.split("\\[");
                    // The entry is added only when the text holds exactly one '['. For example
                    // {"sticker":[{A}]} splits into {"sticker": and {A}]} and becomes
                    // {"sticker":[{new},{A}]}; otherwise the old text is written back unchanged.
                    if (split.length == 2) {
                        jsonString = split[0] + "[" + jsonObject.toString() + "," + split[1];
                    }
                }
                writer.write(jsonString);
                writer.flush();
                writer.close();
            } catch (Exception e) {
                // Failures here are only printed, and the download path still reports success
                // afterwards.
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    @Override
    protected void refresh() {
        // Reloads materials from disk without a callback, so the deletion works on the current
        // file contents.
        loadConfig(null);
        for (int i = 0; i < materials.size(); i++) {
            // Only the first pack whose name equals deleteName is handled, and an empty deleteName
            // matches nothing. The loop breaks right after the removal, so removing by index does
            // not skip any entry that is later read.
            if (!TextUtils.isEmpty(deleteName) && deleteName.equals(materials.get(i).getName())) {
                MaterialSettingItem entity = materials.remove(i);
                File zipFile = new File(entity.getPath() + entity.getZip());
                File iconFile = new File(entity.getPath() + entity.getIcon());
                File materialFolder = new File(entity.getPath() + entity.getMaterial());
                deleteRecursively(zipFile);
                deleteRecursively(iconFile);
                deleteRecursively(materialFolder);
                // If all three paths still exist after deletion, the config is left as it was; in
                // every other case it is rebuilt.
                if (zipFile.exists() && iconFile.exists() && materialFolder.exists()) {
                    break;
                }
                try {
                    // Rebuilds the whole config from the remaining packs, with each field stored
                    // exactly as it was read.
                    Map<String, List> resultMap = new HashMap<String, List>();
                    List<Map<String, String>> configs = new ArrayList<Map<String, String>>();
                    for (MaterialSettingItem sticker : materials) {
                        HashMap<String, String> configMap = new HashMap<String, String>();
                        configMap.put("icon", sticker.getIcon());
                        configMap.put("name", sticker.getName());
                        configMap.put("path", sticker.getPath());
                        String compressFile = sticker.getZip();
                        if (TextUtils.isEmpty(compressFile)) {
                            configMap.put("zip", "");
                        } else {
                            configMap.put("zip", compressFile);
                        }
                        configMap.put("material", sticker.getMaterial());
                        configs.add(configMap);
                    }
                    resultMap.put("sticker", configs);
                    JSONObject jsonObject = new JSONObject(resultMap);
                    // When the removed pack was the last one, the config file itself is deleted
                    // instead of an empty array being written.
                    if (materials.size() != 0) {
                        writeConfig(jsonObject.toString());
                    } else {
                        configFile.delete();
                    }
                } catch (Exception ignored) {

                }
                break;
            }
        }
    }

    /**
     * Runs on the inherited executor, so the call returns before the files are gone and no
     * completion signal follows.
     */
    public void deleteMaterial(final String name) {
        deleteName = name;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }


    /**
     * A null sticker is ignored without any callback. The zip branch must pass first: a missing
     * zip URL, or a path outside the sticker directory, calls fail() and the icon is never
     * requested.
     */
    public void download(final Context context, final StickerItem sticker, final DownloadListener listener) {
        if (sticker == null) {
            return;
        }
        pendingSticker = sticker;
        final FileDownloader downloader = new FileDownloader();
        downloader.setBaseDir(basePath + context.getPackageName() + "/sticker/");
        ThreadUtils.getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final String zip = sticker.getZip();
                if (!TextUtils.isEmpty(zip)) {
                    try {
                        // Pack files are named from the URL's last segment and from the sticker
                        // name; for example, a name of Cats gives the folder Cats_material/ under
                        // the sticker directory.
                        String zipName = zip.substring(zip.lastIndexOf("/") + 1);
                        final String zipPath = basePath + context.getPackageName() + "/sticker/" + zipName;
                        final String materialPath = basePath + context.getPackageName() + "/sticker/" + sticker.getName() + "_material/";
                        File stickerDir = new File(basePath + context.getPackageName() + "/sticker/");
                        // Both resolved paths must lie under the sticker directory, so a name
                        // containing ../ is refused before anything is written.
                        if (!isInsideDir(stickerDir, new File(zipPath)) || !isInsideDir(stickerDir, new File(materialPath))) {
                            throw new IOException("Invalid sticker path: " + sticker.getName());
                        }
                        downloader.download(sticker.getZip(), zipPath, new FileDownloader.DownloadCallback() {
                            @Override
                            public void onProgress(int totalLength, int downloadLength) {
                                if (listener != null) {
                                    listener.onProgress(totalLength, downloadLength);
                                }
                            }

                            @Override
                            public void onSuccess() {
                                // zipReady is set only after unzip and registerMaterial return, so
                                // success is never reported before unpacking ends.
                                ThreadUtils.getBackgroundExecutor().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        ZipUtils.unzip(zipPath, materialPath);
                                        registerMaterial(materialPath);
                                        zipReady = true;
                                        ThreadUtils.MainThreadExecutor.getInstance().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (iconReady) {
                                                    zipReady = false;
                                                    iconReady = false;
                                                    saveConfig();
                                                    if (listener != null) {
                                                        listener.onSuccess();
                                                    }
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        fail(listener);
                        return;
                    }
                } else {
                    fail(listener);
                    return;
                }
                try {
                    // The icon is saved under toFileName(icon) in the sticker directory, the same
                    // name that saveConfig() and isDownloaded() look for.
                    String iconPath = basePath + context.getPackageName() + "/sticker/" + toFileName(sticker.getIcon());
                    downloader.download(sticker.getIcon(), iconPath, new FileDownloader.DownloadCallback() {
                        @Override
                        public void onSuccess() {
                            iconReady = true;
                            // Both flags are checked and cleared on the main thread only, so one
                            // success is reported, on that thread.
                            ThreadUtils.MainThreadExecutor.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (zipReady) {
                                        zipReady = false;
                                        iconReady = false;
                                        saveConfig();
                                        if (listener != null) {
                                            listener.onSuccess();
                                        }
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    // An icon request that throws reports failure, even when the archive has
                    // already been requested.
                    ThrowableExtension.printStackTrace(e);
                    fail(listener);
                }
            }
        });
    }

    /**
     * Posts onFailure to the main thread, so failures arrive on the same thread as success.
     */
    private static void fail(final DownloadListener listener) {
        ThreadUtils.MainThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailure();
                }
            }
        });
    }

    public String getImageUrl(StickerItem sticker) {
        // Returns the banner URL, or null for a null sticker.
        return sticker == null ? null : sticker.getBanner();
    }

    /**
     * Compares canonical paths, in which .. and symbolic links are resolved. The separator suffix
     * means the directory itself, or a sibling such as /d/sticker2 next to /d/sticker, does not
     * count as inside.
     */
    private static boolean isInsideDir(File dir, File target) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.startsWith(dirPath + File.separator);
    }

    /**
     * Parsing runs on the background pool, and the callback is later run on the main thread with
     * onLoaded or onEmpty.
     */
    public void loadMaterials(final MaterialManagerCallback callback) {
        ThreadUtils.getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                loadConfig(callback);
            }
        });
    }

    private void loadConfig(final MaterialManagerCallback callback) {
        String json = readConfig();
        if (!TextUtils.isEmpty(json)) {
            try {
                // The list is cleared only when there is config text to parse.
                materials.clear();
                JSONObject jsonObject = new JSONObject(json);
                JSONArray stickers = jsonObject.getJSONArray("sticker");
                for (int i = 0; i < stickers.length(); i++) {
                    JSONObject stickerJson = stickers.getJSONObject(i);
                    // fromJson throws for any entry that lacks one of its five keys, which ends
                    // the whole parse in the catch below.
                    MaterialSettingItem entity = MaterialSettingItem.fromJson(stickerJson.toString());
                    if (entity != null) {
                        materials.add(entity);
                    }
                }
                // Each pack's sticker file names come from listing its material folder; packs
                // whose folder is gone keep stickers null.
                for (MaterialSettingItem entity : materials) {
                    File imageFolder = new File(entity.getPath() + entity.getMaterial());
                    if (imageFolder.exists() && imageFolder.isDirectory()) {
                        entity.setStickers(imageFolder.list());
                    }
                }
                // Copies the preview image from the online catalogue by exact name match. It stays
                // null when StickerManager has not yet parsed a matching item.
                List<StickerItem> allStickers = StickerManager.getInstance().getStickers();
                for (int i = 0; i < materials.size(); i++) {
                    for (StickerItem sticker : allStickers) {
                        if (sticker.getName().equals(materials.get(i).getName())) {
                            materials.get(i).setImage(sticker.getImage());
                            break;
                        }
                    }
                }
                if (callback != null) {
                    ThreadUtils.MainThreadExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Receives the live materials list, which later loads clear and
                            // refill.
                            callback.onLoaded(materials);
                        }
                    });
                }
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
                // A config that fails to parse is reset and reported as empty.
                resetConfig();
                if (callback != null) {
                    ThreadUtils.MainThreadExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onEmpty();
                        }
                    });
                }
            }
        } else {
            if (callback != null) {
                ThreadUtils.MainThreadExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onEmpty();
                    }
                });
            }
        }
    }

    /**
     * True only when the archive, the icon and a non-empty material folder all exist under the
     * names that download() uses.
     */
    public boolean isDownloaded(StickerItem sticker) {
        if (sticker != null) {
            String url = sticker.getZip();
            String zipName = url.substring(url.lastIndexOf("/") + 1);
            String folderName = sticker.getName();
            File zipFile = new File(stickerPath + zipName);
            File folder = new File(stickerPath + folderName + "_material");
            File iconFile = new File(stickerPath + toFileName(sticker.getIcon()));
            if (zipFile.exists() && iconFile.exists() && folder.exists()) {
                String[] file = folder.list();
                if (file.length > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface MaterialManagerCallback {
        void onLoaded(List<MaterialSettingItem> materialList);

        void onEmpty();
    }


    public interface DownloadListener {
        void onSuccess();

        void onFailure();

        void onProgress(int totalLength, int downloadLength);
    }
}
