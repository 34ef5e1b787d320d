package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store page of the tapped app: the Amazon store's on an Amazon build, else Play's.
 */
class MoreAppsClickListener implements View.OnClickListener {
    final MoreAppsAdapter adapter;
    final int position;

    MoreAppsClickListener(MoreAppsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String packageName = (String) adapter.links.get(position);
        String link = MarketUtils.isAmazonBuild(adapter.context)
                ? "amzn://apps/android?p=" + packageName
                : "market://details?id=" + packageName;
        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
