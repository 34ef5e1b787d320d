/*
 * Handles a tap on one theme tile. It stores that tile's theme ID in the adapter and in
 * preferences, sets the gallery flag to "False", then redraws so that getView moves the selected
 * mark.
 */
package unnamed;

import android.view.View;

class ThemeClickListener implements View.OnClickListener{
    final int position;
    final ThemeAdapter adapter;

    ThemeClickListener(ThemeAdapter a, int i) {
        this.adapter = a;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.selectedTheme = ThemeAdapter.themeIds[position];
        this.adapter.savePreference("IOS7APPLOCK_positionid", String.valueOf(this.adapter.selectedTheme));
        // Records that the theme came from this list rather than from a gallery pick.
        this.adapter.savePreference("IOS7APPLOCK_FromGallery", "False");
        this.adapter.notifyDataSetChanged();
    }
}
