/*
 * Holds one theme tile's thumbnail, overlay, selection mark and card views. ThemeAdapter creates a
 * fresh holder for each row and fills it right away.
 */
package unnamed;

import android.support.v7.widget.CardView;
import android.widget.ImageView;

public class ThemeViewHolder {
    ImageView thumbnail;
    ImageView overlay;
    ImageView selectedMark;
    CardView card;

    final ThemeAdapter adapter;

    public ThemeViewHolder(ThemeAdapter adapter) {
        this.adapter = adapter;
    }
}
