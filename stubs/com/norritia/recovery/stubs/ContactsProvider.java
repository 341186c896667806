// Stand-in for the phone's contacts provider (authority com.android.contacts), which is the host's
// and which Robolectric lacks. It keeps raw contacts and their data rows in an in-memory SQLite
// database and runs the queries, inserts and updates it is given, with their own selections, on
// the table its URI names: raw_contacts, data, or the view raw_contact_entities (a raw contact's id
// with each of its data values). No manifest names it: a run registers it with
// Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY).
package com.norritia.recovery.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class ContactsProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " display_name TEXT, deleted INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " raw_contact_id INTEGER NOT NULL, data1 TEXT)");
        db.execSQL("CREATE VIEW raw_contact_entities AS SELECT raw_contact_id AS _id, data1 FROM data");
        return true;
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insertOrThrow(table(uri), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
