/*
 * Groups one app row's title and icon views; MoreAppsAdapter builds a new one for every row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class MoreAppsViewHolder {
    TextView title;
    ImageView icon;

    final MoreAppsAdapter adapter;

    public MoreAppsViewHolder(MoreAppsAdapter adapter) {
        this.adapter = adapter;
    }
}
