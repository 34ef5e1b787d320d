/*
 * Fills the home screen's exit-ad area once the exit ad finishes loading, and ignores close and
 * other ad events. It goes through static accessors on the activity, so the layout and info view
 * it stores are shared activity state.
 */
package unnamed;

import android.widget.LinearLayout;

import pelvoza.photo.icallscreenlight.Activity_Home_Callscreen;
import pelvoza.photo.icallscreenlight.R;

public class ExitAdListener implements AdEventListener {

	final Activity_Home_Callscreen activity;

    public ExitAdListener(Activity_Home_Callscreen activity){
        this.activity = activity;
    }

	@Override
	public void onAdClosed(AdItem ad) {

	}

	@Override
	public void onAdEvent(AdItem ad, AdEvent event) {

	}

	@Override
	public void onAdLoaded(AdItem ad) {
		// The check is by reference, so a load callback for any other ad item, or one that arrives
		// when no exit ad is set, does nothing.
		if ((Activity_Home_Callscreen.getExitAd(activity) != null) && (ad == Activity_Home_Callscreen.getExitAd(activity))) {

			Activity_Home_Callscreen.getExitAd(activity).resetViews();
			Activity_Home_Callscreen.setUnitLayout(activity,
					(LinearLayout) Activity_Home_Callscreen.getInflater(activity).inflate(R.layout.exit_layout, activity.exitLayout));
			activity.
					showExitAd(Activity_Home_Callscreen.getExitAd(activity), Activity_Home_Callscreen.getUnitLayout(activity),
							Activity_Home_Callscreen.getAdContext(activity));
			// The info view is created and inserted at index 0 only once. On later loads the
			// stored view is kept and not added again.
			if (Activity_Home_Callscreen.getExitAdView(activity) == null) {
				Activity_Home_Callscreen.setExitAdView(activity,
						new AdInfoView(Activity_Home_Callscreen.getAdContext(activity), Activity_Home_Callscreen.getExitAd(activity), true));
				Activity_Home_Callscreen.getUnitLayout(activity).addView(Activity_Home_Callscreen.getExitAdView(activity), 0);
			}
			Activity_Home_Callscreen.getExitAd(activity).setOnTouchListener(new ExitAdTouchListener(this));
		}
	}

}
