package com.valsaro.visualvoicemail.start;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's media store, the host's part, for its Downloads collection only: an app inserts a
 * download by display name and relative path, writes it through the resolver and finds it again
 * by display name. The files land under a folder of this machine (the phone's shared storage).
 */
public final class DeviceDownloads extends ContentProvider {

    private File base;
    private final List<File> files = new ArrayList<>();

    /** Puts the media store on the device, its files under [folder]. */
    public static DeviceDownloads install(Context context, File folder) {
        DeviceDownloads store = new DeviceDownloads();
        store.base = folder;
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        store.attachInfo(context, info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, store);
        return store;
    }

    /** The file that a download of [relativePath]/[name] was written to. */
    public File file(String relativePath, String name) {
        return new File(new File(base, relativePath), name);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        File file = file(values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        try {
            if (!file.getParentFile().isDirectory() && !file.getParentFile().mkdirs()) return null;
            if (!file.createNewFile()) return null;
        } catch (IOException e) {
            return null;
        }
        files.add(file);
        return ContentUris.withAppendedId(uri, files.size());
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!(MediaStore.MediaColumns.DISPLAY_NAME + "=?").equals(selection)) {
            throw new UnsupportedOperationException("query by display name only: " + selection);
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DISPLAY_NAME});
        for (File f : files) if (f.getName().equals(selectionArgs[0])) cursor.addRow(new Object[]{f.getName()});
        return cursor;
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        int row = (int) ContentUris.parseId(uri);
        if (row < 1 || row > files.size()) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(files.get(row - 1), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("delete");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
