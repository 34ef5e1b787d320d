package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Stand-in for the native-ad SDK's info badge that goes in front of an ad: a small "i" label.
 */
public class AdInfoView extends TextView {

    public AdInfoView(Context context, AdItem ad, boolean small) {
        super(context);
        setText("i");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
    }
}
