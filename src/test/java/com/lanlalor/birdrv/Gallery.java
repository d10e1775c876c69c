/*
 * Answers MediaStore calls in tests from an in-memory SQLite table of images, each row pointing at
 * a real file on external storage. insert fills in the file path, album bucket and modification
 * time that the store derives, and addPicture then writes JPEG bytes to that path. query, update
 * and delete accept both the collection URI and an item URI that ends in a numeric id. call maps a
 * scanned path to its row, creating the row if needed, and openFile opens the file behind a row.
 */
package com.lanlalor.birdrv;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The device's media store for the tests (Robolectric has none that answers): the pictures a gallery
 * holds, with their albums and files, and the scan a camera intent with a file output asks for.
 */
public class Gallery extends ContentProvider {
    /**
     * Created in onCreate with no path, so each new provider instance starts with an empty
     * in-memory table.
     */
    private SQLiteDatabase db;

    /** Puts the media store on the device (once per test). */
    public static void install() {
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** A picture in an album, put in as a gallery app does it (row, then its bytes); returns its uri. */
    public static Uri addPicture(String album, String name) throws Exception {
        ContentValues values = new ContentValues();
        values.put(Images.Media.DISPLAY_NAME, name);
        values.put(Images.Media.RELATIVE_PATH, "DCIM/" + album);
        // The row comes first so that insert chooses the file path; writePicture then looks that
        // path up by the returned URI.
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI, values);
        writePicture(uri);
        return uri;
    }

    /**
     * Writes a small picture to a file uri or a media uri, as a camera or a crop screen does (into the
     * file itself: Robolectric's closing of a ParcelFileDescriptor needs java.io opened to it).
     */
    public static void writePicture(Uri uri) throws Exception {
        String path = uri.getPath();
        // A content URI is resolved to its _data path through this provider, while a file URI's
        // own path is used directly.
        if ("content".equals(uri.getScheme())) {
            try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                    .query(uri, new String[] {Images.Media.DATA}, null, null, null)) {
                c.moveToFirst();
                path = c.getString(0);
            }
        }
        // Always a 64 by 48 picture in one solid color, saved as JPEG at quality 90 whatever the
        // file's extension.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT,"
                + " date_added INTEGER, date_modified INTEGER, is_pending INTEGER, relative_path TEXT,"
                + " bucket_id TEXT, bucket_display_name TEXT, title TEXT, description TEXT)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues given) {
        // Copied so the caller's values stay unchanged when the derived columns are added.
        ContentValues v = new ContentValues(given);
        if (!v.containsKey(Images.Media.DATA)) {
            String dir = v.containsKey(Images.Media.RELATIVE_PATH) ? v.getAsString(Images.Media.RELATIVE_PATH) : "Pictures";
            String name = v.containsKey(Images.Media.DISPLAY_NAME) ? v.getAsString(Images.Media.DISPLAY_NAME) : "Image";
            // e.g. RELATIVE_PATH "DCIM/Camera" and name "a.jpg" give DCIM/Camera/<nanoTime>_a.jpg
            // under external storage; the nanoTime prefix keeps two inserts with the same name
            // from sharing one file.
            v.put(Images.Media.DATA, new File(Environment.getExternalStorageDirectory(), dir + "/" + System.nanoTime() + "_" + name).getPath());
        }
        File parent = new File(v.getAsString(Images.Media.DATA)).getParentFile();
        // Creates the album folder so the caller can write the file straight away.
        parent.mkdirs();
        // The bucket id is the hash of the lower-cased folder path, so every picture in one folder
        // shares an id; the bucket name is the folder's own name, e.g. "Camera".
        v.put(Images.Media.BUCKET_ID, String.valueOf(parent.getPath().toLowerCase().hashCode()));
        v.put(Images.Media.BUCKET_DISPLAY_NAME, parent.getName());
        // Stored in seconds, as MediaStore keeps its dates; a value the caller supplied is left as
        // it is.
        if (!v.containsKey(Images.Media.DATE_MODIFIED)) v.put(Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        return ContentUris.withAppendedId(Images.Media.EXTERNAL_CONTENT_URI, db.insert("images", null, v));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // When a sort order is given, _id is appended as a tie-breaker: e.g. "date_modified DESC"
        // becomes "date_modified DESC, _id DESC", and "date_modified" becomes "date_modified,
        // _id".
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("images");
        // An item URI adds its id to the WHERE clause on top of any selection given.
        if (isItem(uri)) builder.appendWhere("_id = " + ContentUris.parseId(uri));
        // rows with the same time keep their order of insertion, newest last; newest first when sorted DESC
        return builder.query(db, projection, selection, args, null, null,
                sortOrder == null ? null : sortOrder + ", _id" + (sortOrder.endsWith("DESC") ? " DESC" : ""));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // For an item URI the id comes from the last path segment and the given selection is
        // ignored; otherwise the selection applies to the whole table.
        return isItem(uri) ? db.update("images", values, "_id = ?", new String[] {uri.getLastPathSegment()})
                : db.update("images", values, selection, args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return isItem(uri) ? db.delete("images", "_id = ?", new String[] {uri.getLastPathSegment()})
                : db.delete("images", selection, args);
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports image/jpeg, matching the JPEGs that writePicture creates.
        return "image/jpeg";
    }

    /** "scan_file": the file becomes (or already is) a row; its content uri comes back. */
    @Override
    public Bundle call(String method, String path, Bundle extras) {
        Bundle out = new Bundle();
        // The path arrives as call's second argument. The method name is not checked, so every
        // call is handled as a scan; a row already holding the path is reused, so scanning one
        // file twice gives one URI.
        try (Cursor c = db.rawQuery("SELECT _id FROM images WHERE _data = ?", new String[] {path})) {
            ContentValues v = new ContentValues();
            v.put(Images.Media.DATA, path);
            out.putParcelable("android.intent.extra.STREAM", c.moveToFirst()
                    ? ContentUris.withAppendedId(Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0))
                    : insert(Images.Media.EXTERNAL_CONTENT_URI, v));
        }
        return out;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // This goes through the provider's own query, so an item URI finds its row, while a
        // collection URI opens the file of the first row returned.
        try (Cursor c = query(uri, new String[] {Images.Media.DATA}, null, null, null)) {
            if (!c.moveToFirst()) throw new FileNotFoundException(uri.toString());
            // parseMode turns mode strings such as "r", "w" or "rw" into the descriptor's open
            // flags.
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    private static boolean isItem(Uri uri) {
        // e.g. a URI ending in /12 is an item, while one ending in /media is the collection.
        return uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+");
    }
}
