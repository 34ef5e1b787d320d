/*
 * Backs a list of contacts with a live, case-insensitive name filter. The constructor keeps the
 * caller's list as the visible rows and copies it into a separate master list. filter rebuilds the
 * visible rows from that master, and refresh replaces the master. getView fills recycled row views
 * through a ContactViewHolder stored as each row's tag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import pelvoza.photo.icallscreenlight.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactListAdapter extends BaseAdapter {
    private Context context;
    /**
     * This is the same list object the caller passed in, so filter clears and refills the caller's
     * list too.
     */
    private List contacts = null;
    private LayoutInflater inflater;

    /**
     * Master copy that filter reads from; only refresh changes it.
     */
    private ArrayList allContacts;

    public ContactListAdapter(Context context, List list) {
        this.context = context;
        contacts = list;
        inflater = LayoutInflater.from(this.context);

        allContacts = new ArrayList();
        allContacts.addAll(list);
    }

    /**
     * Replaces the master list only, so the visible rows stay as they are until the next filter
     * call rebuilds them. Any exception during the copy is swallowed, and the change notice still
     * goes out.
     */
    public void refresh(ArrayList list) {
        try {
            allContacts.clear();
            allContacts.addAll(list);
        } catch (Exception e) {
        }
        notifyDataSetChanged();

    }

    public int getCount() {
        return contacts.size();
    }

    public Object getItem(int position) {
        return contacts.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int i, View view, ViewGroup viewGroup) {

        ContactViewHolder holder;
        if (view == null) {

            // Runs for new rows only: the holder and typeface are set up once here and reused
            // whenever the row is recycled.
            view = inflater.inflate(R.layout.activity_main, null);
            holder = new ContactViewHolder(this);

            holder.name = (TextView) view.findViewById(R.id.txtName);
            holder.phone = (TextView) view.findViewById(R.id.txtPhoneno);

            Typeface font = Typeface.createFromAsset(context.getAssets(), "SinkinSansLight.otf");
            holder.name.setTypeface(font);
            holder.phone.setTypeface(font);

            view.setTag(holder);

        } else {
            holder = (ContactViewHolder) view.getTag();
        }

        // A failed cast or lookup is ignored, and the row keeps whatever text it last held.
        try {
            holder.name.setText(((ContactInfo) contacts.get(i)).getName());
            holder.phone.setText(((ContactInfo) contacts.get(i)).getPhoneNumber());
        } catch (Exception e) {
        }
        return view;
    }

    public void filter(String charText) {
        // Lowercasing both sides with the default locale makes the match case-insensitive. An
        // empty query restores every contact, while "jo" keeps both "John" and "Major" because
        // contains matches anywhere in the name.
        charText = charText.toLowerCase(Locale.getDefault());
        contacts.clear();
        if (charText.length() == 0) {
            contacts.addAll(allContacts);
        } else {

            for (ContactInfo contact : (ArrayList<ContactInfo>) allContacts) {
                if (contact.getName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    contacts.add(contact);
                }
            }

        }
        notifyDataSetChanged();

    }
}
