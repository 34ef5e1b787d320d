/*
 * Item click handler for the main activity's list. onItemClick has an empty body, so selecting an
 * item has no effect here.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import pelvoza.photo.icallscreenlight.Activity_MainActivity;

public class MainItemClickListener implements AdapterView.OnItemClickListener {

    final Activity_MainActivity activity;

    public MainItemClickListener(Activity_MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
