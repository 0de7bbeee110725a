/*
 * Base for one directory of downloaded packs and its config file, both located and created in the
 * constructor. Config reads and writes are synchronized on the instance. EXECUTOR is one worker
 * thread shared by every instance, so work queued on it runs one task at a time in submission
 * order. refresh does nothing here.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Keeps the downloaded sticker packs of one directory and their JSON config file.
 */
public class StickerConfigManager {
    /**
     * External storage root with a trailing slash; static and mutable.
     */
    public static String basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    public static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    protected final Context context;
    protected final File dir;
    protected final File configFile;
    protected Writer writer;
    protected final Executor executor = EXECUTOR;

    public StickerConfigManager(Context context, File dir, String configFileName) {
        this.context = context;
        this.dir = dir;
        dir.mkdirs();
        this.configFile = new File(dir, configFileName);
    }

    /**
     * Null until a config file exists.
     */
    protected synchronized String readConfig() {
        if (!configFile.exists()) {
            return null;
        }
        return readText(configFile);
    }

    /** A whole UTF-8 file, or null when it can't be read. */
    public static String readText(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            // Sized to the file length at open and filled in a loop, since read may return fewer
            // bytes. If the file shrinks, only the bytes read are decoded, and an empty file gives
            // "".
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    protected synchronized void writeConfig(String json) {
        // Truncates the file, so the whole config is replaced; failures are only printed.
        try (FileOutputStream out = new FileOutputStream(configFile, false)) {
            out.write(json.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected void resetConfig() {
        configFile.delete();
    }

    /** The local file name that a downloaded URL is kept under. */
    public String toFileName(String url) {
        // The name is the hex hash of the whole URL plus the last segment's extension, cut to
        // letters, digits and dots. A URL ending "/pack.zip" gives the hash plus ".zip". A segment
        // with no dot, or only a leading one, gives no extension, and a null or empty URL gives
        // "".
        if (url == null || url.isEmpty()) {
            return "";
        }
        String last = url.substring(url.lastIndexOf('/') + 1);
        int dot = last.lastIndexOf('.');
        String ext = dot > 0 ? last.substring(dot).replaceAll("[^A-Za-z0-9.]", "") : "";
        return Integer.toHexString(url.hashCode()) + ext;
    }

    protected void deleteRecursively(File file) {
        // Children go first because File.delete does not remove a non-empty directory.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /** Drops what an unpacked pack holds beside its sticker images (folders, hidden files). */
    protected void registerMaterial(String materialPath) {
        // Only the top level is checked; plain visible files stay.
        File[] files = new File(materialPath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory() || file.getName().startsWith(".")) {
                deleteRecursively(file);
            }
        }
    }

    protected void refresh() {
    }
}
