/*
 * Supplies rows of other apps from three parallel collections, titles, icon bitmaps and links, all
 * read by position. Each getView call inflates a fresh row, fills a MoreAppsViewHolder and
 * attaches a MoreAppsClickListener that carries that row's position.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import pelvoza.photo.icallscreenlight.R;

import java.util.ArrayList;

public class MoreAppsAdapter extends BaseAdapter {
    Context context;
    ArrayList titles;
    Bitmap[] icons;
    ArrayList links;
    /**
     * This field is static, so each new adapter replaces the inflater that every instance uses.
     */
    private static LayoutInflater inflater = null;

    public MoreAppsAdapter(Activity context, ArrayList titles, Bitmap[] icons, ArrayList links) {
        this.titles = titles;
        this.context = context;
        this.icons = icons;
        this.links = links;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // The icon array sets the row count, so titles must hold at least as many entries as there
        // are icons, or getView throws at the missing index.
        return icons.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a title or link.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is never reused: every call builds a new row and holder, and the holder is
        // not kept as a tag.
        MoreAppsViewHolder holder = new MoreAppsViewHolder(this);

        View rowView;

        rowView = inflater.inflate(R.layout.more_app_icon, null);

        holder.title = (TextView) rowView.findViewById(R.id.textView1);
        holder.icon = (ImageView) rowView.findViewById(R.id.imageView1);


        holder.title.setText((CharSequence) titles.get(position));

        holder.icon.setImageBitmap(icons[position]);

        rowView.setOnClickListener(new MoreAppsClickListener(this, position));


        return rowView;
    }

}
