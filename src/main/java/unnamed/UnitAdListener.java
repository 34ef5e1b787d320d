/*
 * Fills the home screen's unit-ad container when the unit ad finishes loading, and ignores close
 * and other ad events. It works through the activity's static accessors, so the layout and info
 * view it stores are shared activity state.
 */
package unnamed;

import android.widget.LinearLayout;

import pelvoza.photo.icallscreenlight.Activity_Home_Callscreen;
import pelvoza.photo.icallscreenlight.R;

public class UnitAdListener implements AdEventListener {

	final Activity_Home_Callscreen activity;

    public UnitAdListener(Activity_Home_Callscreen activity){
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
		// Acts only for the activity's current unit ad, compared by reference.
		if ((Activity_Home_Callscreen.getUnitAd(activity) != null) && (ad == Activity_Home_Callscreen.getUnitAd(activity))) {

			Activity_Home_Callscreen.getUnitAd(activity).resetViews();
			// The inflated layout goes into the same unit-layout slot that ExitAdListener fills
			// for the exit ad.
			Activity_Home_Callscreen.setUnitLayout(activity, (LinearLayout) Activity_Home_Callscreen.getInflater(activity).inflate(R.layout.ad_unit, Activity_Home_Callscreen.getUnitContainer(activity)));
			activity.
					showUnitAd(Activity_Home_Callscreen.getUnitAd(activity), Activity_Home_Callscreen.getUnitLayout(activity), Activity_Home_Callscreen.getAdContext(activity));

			// The info view is created and placed at index 0 only once. After that, the stored
			// view is kept.
			if (Activity_Home_Callscreen.getUnitAdView(activity) == null) {
				Activity_Home_Callscreen.setUnitAdView(activity,
						new AdInfoView(Activity_Home_Callscreen.getAdContext(activity), Activity_Home_Callscreen.getUnitAd(activity), true));
				Activity_Home_Callscreen.getUnitLayout(activity).addView(Activity_Home_Callscreen.getUnitAdView(activity), 0);
			}

			Activity_Home_Callscreen.getUnitAd(activity).setOnTouchListener(new UnitAdTouchListener(this));
		}
	}

}
