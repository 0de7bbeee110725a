/*
 * Serves as the device photo library in Robolectric tests. install() clears the shared row list
 * and registers this class as the MediaStore provider. addPhoto writes a real single-colour PNG
 * and inserts its row through the ContentResolver, and the provider methods then serve those rows
 * back. Rows live in one static list shared by every instance and every test, so a row's id is
 * always its list index plus one. install() must run before photos are added and before the screen
 * under test queries the store; near() is the loose colour match the tests use on decoded pixels.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's photo library for tests: a MediaStore provider holding the rows inserted through the
 * ContentResolver, and photos made as real PNG files.
 */
public class TestMedia extends ContentProvider {
    /**
     * Shared by every provider instance and test; rows are only appended (delete and update change
     * nothing) and cleared in install, so a row's position fixes its id as index + 1.
     */
    private static final List<ContentValues> rows = new ArrayList<>();

    /** Registers the provider; call before the screen under test starts. */
    public static void install() {
        // Clearing first drops rows left by an earlier test in the same JVM, so ids restart at 1.
        rows.clear();
        Robolectric.setupContentProvider(TestMedia.class, MediaStore.AUTHORITY);
    }

    /** Writes a solid-colour PNG of the given size and adds it to MediaStore; returns its file. */
    public static File addPhoto(int color, int width, int height) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getExternalFilesDir(null), "DCIM");
        dir.mkdirs();
        // The name carries the colour and the current row count, so two photos of one colour still
        // get distinct files; e.g. the first red photo is photo_ffff0000_0.png.
        File file = new File(dir, "photo_" + Integer.toHexString(color) + "_" + rows.size() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // try-with-resources closes the stream before the row is inserted, so the PNG is complete
        // on disk by the time anything can open it through the provider.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "DCIM");
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.WIDTH, width);
        values.put(MediaStore.Images.Media.HEIGHT, height);
        // Goes through the resolver, which reaches insert() below once install has registered this
        // provider; DATA is the path openFile later opens.
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /**
     * Square 200x200 photo, so its centre pixel is at (100, 100).
     */
    public static File addPhoto(int color) throws IOException {
        return addPhoto(color, 200, 200);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // With no projection the cursor offers _ID, DATA and the bucket name.
        String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        MatrixCursor cursor = new MatrixCursor(columns);
        // Walks the list backwards so the newest photo comes first; e.g. with three rows the
        // cursor yields ids 3, 2, 1.
        for (int i = rows.size() - 1; i >= 0; i--) {
            ContentValues row = rows.get(i);
            Object[] values = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                String name = columns[c];
                if (MediaStore.Images.Media._ID.equals(name)) {
                    // Same index + 1 rule as insert() and openFile, so an id read here opens the
                    // matching file.
                    values[c] = (long) i + 1;
                } else if (MediaStore.Images.Media.DATE_ADDED.equals(name)
                        || MediaStore.Images.Media.DATE_TAKEN.equals(name)
                        || MediaStore.Images.Media.DATE_MODIFIED.equals(name)) {
                    // All three dates equal the id, so sorting by any date gives insertion order.
                    values[c] = (long) i + 1;
                } else if (MediaStore.Images.Media.BUCKET_ID.equals(name)) {
                    // Every photo reports one bucket.
                    values[c] = 1L;
                } else if (MediaStore.Images.Media.ORIENTATION.equals(name)) {
                    values[c] = 0;
                } else {
                    // Other columns come from the inserted values; a column never put reads as
                    // null.
                    values[c] = row.get(name);
                }
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Reverses the id rule: an id of 3 maps to list index 2; ids outside 1..size give
        // FileNotFoundException.
        int index = (int) ContentUris.parseId(uri) - 1;
        if (index < 0 || index >= rows.size()) {
            throw new FileNotFoundException(uri.toString());
        }
        File file = new File(rows.get(index).getAsString(MediaStore.Images.Media.DATA));
        // Opened read-only whatever mode was asked for.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // Every uri reports PNG, the only format addPhoto writes.
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Copies the values so later changes by the caller leave the stored row alone; the
        // returned id is the new size, which is index + 1.
        rows.add(new ContentValues(values));
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /** A colour test: red, green and blue channels each within 40 of the expected. */
    public static boolean near(int actual, int expected) {
        // Strict below 40 on each channel, alpha ignored; e.g. (178, 108, 128) against grey (128,
        // 128, 128) is 50 off in red, so not near.
        return Math.abs(Color.red(actual) - Color.red(expected)) < 40
                && Math.abs(Color.green(actual) - Color.green(expected)) < 40
                && Math.abs(Color.blue(actual) - Color.blue(expected)) < 40;
    }
}
