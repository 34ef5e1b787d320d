/*
 * Shows a grid of 30 theme images through ThemeAdapter, which receives this activity and the
 * themeIcons array. On create it also appends color strings to the static colorList and loads a
 * banner ad and an interstitial. The interstitial is shown, if ready, when the screen is left by
 * Back or goBack, and both ads are destroyed with the activity. themeIcons and colorList are
 * public and static, so other classes can read them without an instance.
 */
package pelvoza.photo.icallscreenlight;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import unnamed.ThemeAdapter;

public class Activity_Select_Theme extends Activity {

    /**
     * Drawable ids of the 30 themes, handed to the adapter in this order.
     */
    public static int[] themeIcons = {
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

    GridView themeGrid;
    /**
     * Raw, static list that is never cleared here, so each creation of this activity appends to
     * whatever entries are already in it.
     */
    public static ArrayList colorList = new ArrayList();
    private AdView bannerAd;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_theme);

        // The loop runs 30 / 2 + 2 = 17 times and adds three colors each time, which gives 51
        // entries per onCreate. If the list started empty, entry i holds the (i % 3)th of the
        // three colors.
        for (int i = 0; i < themeIcons.length / 2 + 2; i++) {

            colorList.add("#e7335a");
            colorList.add("#29a5c9");
            colorList.add("#e6a01a");
        }
        bannerAd = new AdView(this, getString(R.string.banner_placement), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adView);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();
        loadInterstitialAd();
        themeGrid = (GridView) findViewById(R.id.gridView1);
        // The grid shows whatever the adapter builds from this activity and themeIcons.
        ThemeAdapter adapter = new ThemeAdapter(Activity_Select_Theme.this, themeIcons);
        themeGrid.setAdapter(adapter);
    }

    /**
     * Shows the interstitial only when it has loaded. The screen finishes either way, the same as
     * for the Back key.
     */
    public void goBack(View v) {
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
        finish();
    }

    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.inst_placement));
        interstitialAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Each ad is released only if it was created, because onCreate may not have reached the ad
        // setup.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
        finish();
    }
}
