/*
 * Checks the contacts screen against the fake provider: three rows in name order, and a search
 * filter that ignores case.
 */
package pelvoza.photo.icallscreenlight;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Test
    public void listsContactsAndFiltersByNameInAnyCase() {
        FakeContactsProvider.register();
        Activity_MainActivity screen = Robolectric.setupActivity(Activity_MainActivity.class);
        ListView list = screen.findViewById(R.id.contactList);
        // Three contacts in ascending name order put Bob Jones at index 1.
        assertEquals(3, list.getAdapter().getCount());
        TextView name = list.getAdapter().getView(1, null, list).findViewById(R.id.txtName);
        assertEquals("Bob Jones", name.getText().toString());

        // Typing "AL" leaves two rows, so the match ignores case; the second match has number
        // 5550103.
        screen.searchField.setText("AL");
        assertEquals(2, list.getAdapter().getCount());
        TextView phone = list.getAdapter().getView(1, null, list).findViewById(R.id.txtPhoneno);
        assertEquals("5550103", phone.getText().toString());

        // Clearing the field restores the full list of three.
        screen.searchField.setText("");
        assertEquals(3, list.getAdapter().getCount());
    }
}
