/*
 * Filters the main activity's adapter as the user types. On each text change, it lowercases the
 * search field's full text with the default locale and passes it to adapter.filter. The before and
 * after callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import pelvoza.photo.icallscreenlight.Activity_MainActivity;

import java.util.Locale;

public class SearchTextWatcher implements TextWatcher {

    final Activity_MainActivity activity;

    public SearchTextWatcher(Activity_MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

    }

    @Override
    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

         activity.adapter.filter(activity.searchField.getText().toString().toLowerCase(Locale.getDefault()));

    }

    @Override
    public void afterTextChanged(Editable arg0) {

    }
}
