/*
 * Backs the contacts authority in Robolectric tests with a fixed table. register() installs the
 * provider, and query() picks its answer from the URI: a phone-number lookup, the full phone list,
 * or one photo row. Lookup IDs are row positions plus one, which is what ties the second entry to
 * the contacts/2 photo path. Every write method is a no-op returning null or 0.
 */
package pelvoza.photo.icallscreenlight;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * The phone's contacts for the tests: number lookups, the phone list and Bob's photo, a 48x48
 * thumbnail. Other queries find nothing.
 */
public class FakeContactsProvider extends ContentProvider {
    /**
     * Each row is {display name, number}. A row's position plus one is the contact ID that query()
     * reports, so the second row is ID 2.
     */
    static final String[][] CONTACTS = {{"Alice Smith", "5550101"}, {"Bob Jones", "5550102"}, {"alan Poe", "5550103"}};

    static final byte[] PHOTO = photo();

    static byte[] photo() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // A new TYPE_INT_RGB image starts all zero, so this is a black 48x48 PNG. The write
            // goes to memory, and the checked exception is rethrown unchecked so it can run in a
            // static initializer.
            ImageIO.write(new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB), "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static void register() {
        // Call this before the code under test queries the contacts authority, so that this class
        // answers it.
        Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // This is a prefix match because the lookup URI appends the number as a path segment. For
        // example, .../phone_lookup/5550101 matches, and its last segment selects row 0, reported
        // with ID 1.
        if (uri.toString().startsWith(PhoneLookup.CONTENT_FILTER_URI.toString())) {
            MatrixCursor cursor = new MatrixCursor(new String[]{PhoneLookup.DISPLAY_NAME, PhoneLookup._ID});
            for (int i = 0; i < CONTACTS.length; i++) {
                // The comparison is exact, so a number written differently (spaces, a country
                // code) finds no row and gives an empty cursor rather than null.
                if (CONTACTS[i][1].equals(uri.getLastPathSegment())) {
                    cursor.addRow(new Object[]{CONTACTS[i][0], i + 1});
                }
            }
            return cursor;
        }
        // This is an equality test. Projection, selection, arguments and sort order are ignored,
        // and every row is returned in array order.
        if (uri.equals(Phone.CONTENT_URI)) {
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER});
            for (String[] contact : CONTACTS) {
                cursor.addRow(contact);
            }
            return cursor;
        }
        // Only the path is compared, so any authority with this path matches, and only contact ID
        // 2 has a photo.
        if (uri.getPath().equals("/contacts/2/photo")) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts.Photo.PHOTO});
            cursor.addRow(new Object[]{PHOTO});
            return cursor;
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        // Returning true tells the framework the provider loaded.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
