/*
 * Caches a contact row's name and phone text views so that getView can skip repeated view lookups.
 */
package unnamed;

import android.widget.TextView;

public class ContactViewHolder {
    TextView name;
    TextView phone;

    final ContactListAdapter adapter;

    public ContactViewHolder(ContactListAdapter adapter) {
        this.adapter = adapter;
    }
}
