/*
 * Each query, update and delete first passes the uri through selection, which throws
 * IllegalArgumentException for an unknown path and, for an item uri, swaps the caller's selection
 * and arguments for an id match. Insert runs the same check. Reads use the readable database and
 * writes use the writable one, both taken from the helper on every call.
 */
package com.wa.sdk.wa.core.sdkadid;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.List;

/**
 * The SDK's own store of the shared ad id that WASdkAdIdHelper reads and writes: one SQLite table
 * with the columns id, ad_id and set_time, served at content://{authority}/sdkAdId and, for one
 * row by id, content://{authority}/sdkAdId/{id}.
 */
public class WASdkAdIdProvider extends ContentProvider {
    private static final String TABLE = "sdkAdId";
    private SQLiteOpenHelper mHelper;

    @Override
    public boolean onCreate() {
        // Only builds the helper here; SQLiteOpenHelper creates the file and the table on the
        // first database request.
        mHelper = new SQLiteOpenHelper(getContext(), "wa_sdk_ad_id.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, ad_id TEXT, set_time TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** The selection for the uri: the one given for the table, the row's id for an item. */
    private static String selection(Uri uri, String selection) {
        List<String> segments = uri.getPathSegments();
        // Example: sdkAdId keeps the caller's selection, sdkAdId/5 becomes id = ? with the
        // argument 5, and a uri with no path, other, or sdkAdId/5/x throws.
        if (segments.isEmpty() || !TABLE.equals(segments.get(0)) || segments.size() > 2) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        return segments.size() == 2 ? "id = ?" : selection;
    }

    private static String[] selectionArgs(Uri uri, String[] selectionArgs) {
        return uri.getPathSegments().size() == 2 ? new String[]{uri.getLastPathSegment()} : selectionArgs;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Java evaluates arguments left to right, so selection checks the uri before selectionArgs
        // reads its segments.
        return mHelper.getReadableDatabase().query(TABLE, projection, selection(uri, selection),
                selectionArgs(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Called only for its check, so a bad uri throws before anything is written.
        selection(uri, null);
        long id = mHelper.getWritableDatabase().insert(TABLE, null, values);
        // A return of -1 marks a failed insert and gives null; otherwise a row id of 3 on the
        // table uri gives a uri ending in sdkAdId/3.
        return id == -1 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return mHelper.getWritableDatabase().delete(TABLE, selection(uri, selection), selectionArgs(uri, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return mHelper.getWritableDatabase().update(TABLE, values, selection(uri, selection), selectionArgs(uri, selectionArgs));
    }
}
