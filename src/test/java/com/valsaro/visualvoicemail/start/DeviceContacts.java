package com.valsaro.visualvoicemail.start;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.PhoneNumberUtils;

import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The phone's contacts, the host's part: the device's contacts provider holding the people a user
 * saved, answering the phone-number queries that apps make (all phone numbers, numbers IN a list,
 * and the filter URI that looks one number up in any format).
 */
public final class DeviceContacts extends ContentProvider {

    private static final class Person {
        final long id;
        final String name;
        final String number;
        final long updated;

        Person(long id, String name, String number, long updated) {
            this.id = id;
            this.name = name;
            this.number = number;
            this.updated = updated;
        }
    }

    private final List<Person> people = new ArrayList<>();

    /** Puts the contacts provider on the device and returns it. */
    public static DeviceContacts install(Context context) {
        DeviceContacts contacts = new DeviceContacts();
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        contacts.attachInfo(context, info);
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, contacts);
        return contacts;
    }

    /** A contact that the user saved. */
    public synchronized void add(String name, String number) {
        people.add(new Person(people.size() + 1, name, number, System.currentTimeMillis()));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection
                : new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.CONTACT_LAST_UPDATED_TIMESTAMP};
        MatrixCursor cursor = new MatrixCursor(columns);
        String path = uri.getPath() == null ? "" : uri.getPath();
        String filter = path.startsWith(Phone.CONTENT_FILTER_URI.getPath() + "/") ? uri.getLastPathSegment() : null;
        if (filter == null && !path.equals(Phone.CONTENT_URI.getPath())) return cursor;
        List<String> among = selection != null && selection.contains(" IN ") && selectionArgs != null
                ? Arrays.asList(selectionArgs) : null;
        List<Person> found = new ArrayList<>();
        for (Person p : people) {
            if (filter != null && !PhoneNumberUtils.compare(p.number, filter)) continue;
            if (among != null && !among.contains(p.number)) continue;
            found.add(p);
        }
        found.sort((a, b) -> Long.compare(b.updated, a.updated));
        for (Person p : found) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    case Phone.CONTACT_ID: case "_id": row[i] = p.id; break;
                    case Phone.DISPLAY_NAME: row[i] = p.name; break;
                    case Phone.NUMBER: row[i] = p.number; break;
                    case Phone.CONTACT_LAST_UPDATED_TIMESTAMP: row[i] = p.updated; break;
                    default: row[i] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return Phone.CONTENT_TYPE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
