/*
 * Exercises the deleted-contacts screen against a stub contacts provider. It covers listing raw
 * contacts flagged deleted, restoring one or all of them, filtering by name, refreshing, the
 * privacy link and a denied read permission. Each case seeds three raw contacts: two flagged
 * deleted, one of which has no number, and a third not deleted. The screen is opened from the home
 * tile. The provider subclass records each cursor, so the final check can prove the screen closed
 * them all.
 */
package com.norritia.recovery;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norritia.recovery.deletedatarecover.restorecontacts.DeletedContacts;
import com.norritia.recovery.stubs.ContactsProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeletedContactsTest {
    private ContentResolver contacts;
    private CursorKeeper provider;
    /**
     * Id of the first seeded contact, used to read its deleted flag back after a tap.
     */
    private long alice;

    /** The contacts provider, keeping each cursor that it hands out. */
    public static class CursorKeeper extends ContactsProvider {
        final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            // The cursor is recorded before it is returned. The list is never cleared, so it
            // covers every query since setup, including the ones made here.
            cursors.add(cursor);
            return cursor;
        }
    }

    @Before
    public void addContacts() {
        // Registers the recording provider under the contacts authority, so resolver queries from
        // both this class and the screen reach it.
        provider = Robolectric.setupContentProvider(CursorKeeper.class, ContactsContract.AUTHORITY);
        contacts = RuntimeEnvironment.getApplication().getContentResolver();
        alice = add("Alice", 1, "555-0101");
        add("Bob", 1, null);
        // This contact has deleted set to 0, so it must never appear in the list.
        add("Carol", 0, "555-0303");
    }

    @Test
    public void listsTheDeletedContactsAndRestoresATappedOne() throws Exception {
        DeletedContacts screen = open(true);
        // A row shows a number only when the contact has a data row. The second contact has none,
        // so its row is the bare name.
        assertEquals("[Alice 555-0101, Bob]", rows(screen).toString());

        App.tap(screen, R.id.lvDeletedContacts, 0);
        // Tapping the row must clear the contact's deleted flag in the provider and drop it from
        // the list.
        assertEquals(0, deleted(alice));
        assertEquals("[Bob]", rows(screen).toString());
    }

    @Test
    public void theSearchBoxFiltersByName() throws Exception {
        DeletedContacts screen = open(true);
        EditText search = screen.findViewById(R.id.etSearch);
        // An upper-case query that matches a mixed-case name shows the filter ignores case.
        // Clearing the text brings back the full list.
        search.setText("BO");
        assertEquals("[Bob]", rows(screen).toString());
        search.setText("");
        assertEquals("[Alice 555-0101, Bob]", rows(screen).toString());
    }

    @Test
    public void theMenuRestoresAllRefreshesAndOpensThePrivacyPolicyLeavingNoCursorOpen() throws Exception {
        DeletedContacts screen = open(true);
        ShadowActivity shadow = shadowOf(screen);
        // This contact is added after the screen opened, so it appears only if refresh queries the
        // provider again.
        add("Dave", 1, null);
        shadow.clickMenuItem(R.id.refresh);
        assertEquals("[Alice 555-0101, Bob, Dave]", rows(screen).toString());

        shadow.clickMenuItem(R.id.restore_all);
        // After restore-all no deleted rows may remain. The empty list must also disable the
        // search box and swap its hint.
        try (Cursor left = contacts.query(ContactsContract.RawContacts.CONTENT_URI, null, "deleted", null, null)) {
            assertEquals(0, left.getCount());
        }
        assertEquals("[]", rows(screen).toString());
        EditText search = screen.findViewById(R.id.etSearch);
        assertFalse(search.isEnabled());
        assertEquals(screen.getString(R.string.no_contact), search.getHint().toString());
        // Every cursor handed out so far, the screen's included, must be closed by now.
        for (Cursor cursor : provider.cursors) {
            assertTrue(cursor.isClosed());
        }

        shadow.clickMenuItem(R.id.privacy);
        assertEquals(Uri.parse("http://apps.example/privacy_policy.html"), shadow.getNextStartedActivity().getData());
    }

    @Test
    public void withoutThePermissionItAsksAndADenialShowsAToast() throws Exception {
        DeletedContacts screen = open(false);
        // Without the grant, opening the screen must have requested read-contacts. The request is
        // then answered here with a denial.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Until you grant the permission, we cannot display contacts", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(screen).size());
    }

    private DeletedContacts open(boolean granted) throws Exception {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        }
        // Goes through the splash and the home screen, so the screen starts from the intent the
        // home tile really sends.
        com.norritia.recovery.deletedatarecover.activity.MainActivity home = App.home();
        home.findViewById(R.id.ivContact).performClick();
        return App.next(home, DeletedContacts.class);
    }

    private long add(String name, int deleted, String number) {
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY, name);
        contact.put(ContactsContract.RawContacts.DELETED, deleted);
        // The insert returns the new row's URI. Its last segment is the id that links the data row
        // below.
        long id = ContentUris.parseId(contacts.insert(ContactsContract.RawContacts.CONTENT_URI, contact));
        if (number != null) {
            ContentValues data = new ContentValues();
            data.put(ContactsContract.Data.RAW_CONTACT_ID, id);
            data.put(ContactsContract.Data.DATA1, number);
            contacts.insert(ContactsContract.Data.CONTENT_URI, data);
        }
        return id;
    }

    /**
     * Reads one raw contact's deleted column. It asserts the row exists, so a missing row fails
     * the check instead of throwing.
     */
    private int deleted(long id) {
        try (Cursor row = contacts.query(ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, id),
                null, "_id=" + id, null, null)) {
            assertTrue(row.moveToFirst());
            return row.getInt(row.getColumnIndex(ContactsContract.RawContacts.DELETED));
        }
    }

    /** The rows the list shows: a name, and its number where the row shows one. */
    private static List<String> rows(DeletedContacts screen) {
        ListView list = screen.findViewById(R.id.lvDeletedContacts);
        List<String> rows = new ArrayList<>();
        // A list with no adapter counts as zero rows, which the denied-permission case relies on.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            TextView number = row.findViewById(R.id.tvNumber);
            rows.add(((TextView) row.findViewById(R.id.tvName)).getText()
                    + (number.getVisibility() == android.view.View.VISIBLE ? " " + number.getText() : ""));
        }
        return rows;
    }
}
