package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Audience Network SDK's banner view. It shows a plain "Ad" strip of the banner's
 * height and loads nothing: loadAd() shows the strip, destroy() hides it.
 */
public class AdView extends TextView {

    public AdView(Context context, String placement, AdSize size) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setHeight((int) (size.height * context.getResources().getDisplayMetrics().density));
        setVisibility(GONE);
    }

    public void loadAd() {
        setVisibility(VISIBLE);
    }

    public void destroy() {
        setVisibility(GONE);
    }
}
