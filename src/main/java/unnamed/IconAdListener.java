/*
 * Builds the home screen's icon-ad area when the icon ad finishes loading, and ignores close and
 * other events. It inflates the icon layout into activity.iconLayout and stores the inflate result
 * back in that field. It then has the activity show the ad there, inserts one info view at the top
 * the first time, and sets a touch listener on the ad.
 */
package unnamed;

import android.widget.LinearLayout;

import pelvoza.photo.icallscreenlight.Activity_Home_Callscreen;
import pelvoza.photo.icallscreenlight.R;

public class IconAdListener implements AdEventListener {

	final Activity_Home_Callscreen activity;

    public IconAdListener(Activity_Home_Callscreen activity){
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
		// Only the activity's current icon ad, compared by reference, triggers the rebuild.
		if ((Activity_Home_Callscreen.getIconAd(activity) != null)&&((ad == Activity_Home_Callscreen.getIconAd(activity)))) {
			
			Activity_Home_Callscreen.getIconAd(activity).resetViews();
			activity.iconLayout = (LinearLayout) Activity_Home_Callscreen.getInflater(activity).inflate(R.layout.ad_icon, activity.iconLayout);
			activity.showIconAd(Activity_Home_Callscreen.getIconAd(activity), activity.iconLayout,Activity_Home_Callscreen.getAdContext(activity));
			if (Activity_Home_Callscreen.getIconAdView(activity) == null ) {
				Activity_Home_Callscreen.setIconAdView(activity, new AdInfoView(Activity_Home_Callscreen.getAdContext(activity), Activity_Home_Callscreen.getIconAd(activity), true));
				activity.iconLayout.addView(Activity_Home_Callscreen.getIconAdView(activity), 0);
			}
			
			Activity_Home_Callscreen.getIconAd(activity).setOnTouchListener(new IconAdTouchListener(this));
		}
	}
	
}
