/*
 * Reads every phone-number row from the contacts provider, sorted by display name, into a list,
 * and shows it through ContactListAdapter. The search field's watcher and the list's click
 * listener both receive this activity, and through it they reach the adapter and the field.
 */
package pelvoza.photo.icallscreenlight;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.ContactInfo;
import unnamed.ContactListAdapter;
import unnamed.MainItemClickListener;
import unnamed.SearchTextWatcher;

/**
 * Contacts screen opened from the call screens: the phone's contacts, filtered by name as the user
 * types in the search field.
 */
public class Activity_MainActivity extends Activity {

    public ContactListAdapter adapter;
    public EditText searchField;
    ListView contactList;
    ArrayList<ContactInfo> contacts = new ArrayList<ContactInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts);
        searchField = (EditText) findViewById(R.id.searchField);
        contactList = (ListView) findViewById(R.id.contactList);

        // One ContactInfo is made per phone row, so a contact with two numbers appears twice. Rows
        // arrive sorted by name in ascending order.
        Cursor cursor = getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, Phone.DISPLAY_NAME + " ASC");
        // A null cursor leaves the list empty rather than failing.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                contacts.add(new ContactInfo(cursor.getString(0), cursor.getString(1)));
            }
            cursor.close();
        }

        adapter = new ContactListAdapter(this, contacts);
        contactList.setAdapter(adapter);
        searchField.addTextChangedListener(new SearchTextWatcher(this));
        contactList.setOnItemClickListener(new MainItemClickListener(this));
    }
}
