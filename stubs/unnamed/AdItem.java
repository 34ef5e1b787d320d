package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the native-ad SDK's ad item: a plain "Ad" view. load() reports onAdLoaded to its
 * listener at once, so the app's placement code runs; resetViews() takes the view out of the
 * layout it was placed in.
 */
public class AdItem extends TextView {
    final AdEventListener listener;

    public AdItem(Context context, AdEventListener listener) {
        super(context);
        this.listener = listener;
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.YELLOW);
    }

    public void load() {
        listener.onAdLoaded(this);
    }

    public void resetViews() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
