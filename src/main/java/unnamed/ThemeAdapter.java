/*
 * Shows the theme choices as cards and marks the chosen one. Each row shows a thumbnail on a
 * background color from Activity_Select_Theme.colorList. A row is marked when the themeIds entry
 * at its position equals the ID saved in the "pref" preferences file. Clicking a row hands off to
 * ThemeClickListener, which saves the new ID and asks the adapter to redraw, so the mark moves on
 * the next getView pass.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import pelvoza.photo.icallscreenlight.Activity_Select_Theme;
import pelvoza.photo.icallscreenlight.R;

public class ThemeAdapter extends BaseAdapter {
    Context context;
    int[] thumbnails;
    int selectedTheme;
    /**
     * This field is static and each constructor call replaces it, so all instances share the most
     * recent inflater.
     */
    private static LayoutInflater inflater = null;
    /**
     * Thirty drawable IDs. Row i maps to themeIds[i], so thumbnails must have no more than thirty
     * entries and colorList at least as many as thumbnails, or getView reads past an end.
     */
    public static Integer[] themeIds = {
            R.drawable.theme_1,
            R.drawable.theme_2,
            R.drawable.theme_3,
            R.drawable.theme_4,
            R.drawable.theme_5,
            R.drawable.theme_6,
            R.drawable.theme_7,
            R.drawable.theme_8,
            R.drawable.theme_9,
            R.drawable.theme_10,
            R.drawable.theme_11,
            R.drawable.theme_12,
            R.drawable.theme_13,
            R.drawable.theme_14,
            R.drawable.theme_15,
            R.drawable.theme_16,
            R.drawable.theme_17,
            R.drawable.theme_18,
            R.drawable.theme_19,
            R.drawable.theme_20,
            R.drawable.theme_21,
            R.drawable.theme_22,
            R.drawable.theme_23,
            R.drawable.theme_24,
            R.drawable.theme_25,
            R.drawable.theme_26,
            R.drawable.theme_27,
            R.drawable.theme_28,
            R.drawable.theme_29,
            R.drawable.theme_30};
    public int position;

    public ThemeAdapter(Activity context, int[] thumbnails) {
        this.position = 0;
        // Default selection before any click. The mark that getView shows comes from the stored
        // preference, not from this field.
        this.selectedTheme = ThemeAdapter.themeIds[0];
        this.context = context;
        this.thumbnails = thumbnails;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return thumbnails.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Package-visible so that ThemeClickListener can save through it. commit writes synchronously
     * before returning.
     */
    final void savePreference(String key, String val) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "pref", Context.MODE_PRIVATE).edit();
        editor.putString(key, val);
        editor.commit();
    }

    private String getPreference(String key) {
        SharedPreferences settings = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // With nothing stored, "0" comes back; it parses to 0, and Android resource IDs are
        // nonzero, so no tile is marked.
        return settings.getString(key, "0");
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // convertView is ignored: every call inflates a new row and holder, so a redraw after a
        // click rebuilds every visible tile.
        ThemeViewHolder holder = new ThemeViewHolder(this);

        View rowView;

        rowView = inflater.inflate(R.layout.theme_item, null);

        holder.thumbnail = (ImageView) rowView.findViewById(R.id.thumbnail);
        holder.overlay = (ImageView) rowView.findViewById(R.id.thumbnail_overlay);
        holder.selectedMark = (ImageView) rowView
                .findViewById(R.id.thumbnail_selected);
        holder.card = (CardView) rowView.findViewById(R.id.card_view);

        holder.thumbnail.setImageResource(thumbnails[i]);
        holder.card.setCardBackgroundColor(Color.parseColor((String) Activity_Select_Theme.colorList.get(i)));

        // themeIds[i] is an Integer and the right side is an int, so Java unboxes and compares
        // values rather than references. A stored value that is not a number makes parseInt throw
        // here.
        if (themeIds[i] == Integer.parseInt(getPreference("IOS7APPLOCK_positionid"))) {
            holder.overlay.setVisibility(View.VISIBLE);

            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder.overlay.setVisibility(View.INVISIBLE);

            holder.selectedMark.setVisibility(View.INVISIBLE);
        }

        // Each row gets its own listener carrying its position, which is how a click knows which
        // themeIds entry to save.
        rowView.setOnClickListener(new ThemeClickListener(this, i));

        return rowView;
    }
}
