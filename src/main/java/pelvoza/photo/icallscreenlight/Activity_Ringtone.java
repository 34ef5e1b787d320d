/*
 * Lists eight ringtone rows, highlights the one saved under the "Ring" preference, and gives each
 * row its own click listener class that receives this activity. Those listeners reach the private
 * helpers through the static methods at the top: copying a bundled asset into storageDir, showing
 * a dialog that offers to play or set a ringtone, and saving a preference. A banner ad is loaded
 * on create, and an interstitial is loaded then and shown, if ready, when the screen is left by
 * Back or goBack. Both ads are destroyed with the activity, and preferences live in the private
 * "pref" store, where a missing key reads as "0".
 */
package pelvoza.photo.icallscreenlight;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import unnamed.Ring1ClickListener;
import unnamed.RingtoneSetClickListener;
import unnamed.Ring2ClickListener;
import unnamed.Ring3ClickListener;
import unnamed.Ring4ClickListener;
import unnamed.Ring5ClickListener;
import unnamed.Ring6ClickListener;
import unnamed.Ring7ClickListener;
import unnamed.Ring8ClickListener;
import unnamed.RingtonePlayClickListener;

public class Activity_Ringtone extends Activity {
    /**
     * One row per ringtone, numbered 1 to 8 to match the "ring1" to "ring8" values stored under
     * the "Ring" preference.
     */
    RelativeLayout ringLayout1, ringLayout2, ringLayout3, ringLayout4, ringLayout5, ringLayout6, ringLayout7, ringLayout8;
    /**
     * The ticks are hidden in bindViews, and this class never shows them again.
     */
    ImageView ringTick1, ringTick2, ringTick3, ringTick4, ringTick5, ringTick6, ringTick7, ringTick8;
    private AdView bannerAd;
    private InterstitialAd interstitialAd;

    // Accessors used by the click listener classes
    public static void copyAsset(Activity_Ringtone activity, String sourceFileName) {
        activity.copyAssetFile(sourceFileName);
    }

    /**
     * The dialog's play button gets only fileName, while its set button gets both fileName and
     * ringName.
     */
    public static void showChoiceDialog(Activity_Ringtone activity, String fileName, String ringName) {
        activity.buildChoiceDialog(fileName, ringName);
    }

    public static void savePreference(Activity_Ringtone activity, String key, String value) {
        activity.savePreferenceValue(key, value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setring);
        bindViews();
        // The banner is built from the placement string resource at the 50-high banner size, added
        // to the adView container, and then loaded.
        bannerAd = new AdView(this, getString(R.string.banner_placement), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adView);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();
        // The interstitial is loaded here so that it may be ready by the time the user leaves the
        // screen.
        loadInterstitialAd();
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
    public void onBackPressed() {
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
        finish();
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

    private void bindViews() {
        ringLayout1 = (RelativeLayout) findViewById(R.id.lout_ring1);
        ringLayout2 = (RelativeLayout) findViewById(R.id.lout_ring2);
        ringLayout3 = (RelativeLayout) findViewById(R.id.lout_ring3);
        ringLayout4 = (RelativeLayout) findViewById(R.id.lout_ring4);
        ringLayout5 = (RelativeLayout) findViewById(R.id.lout_ring5);
        ringLayout6 = (RelativeLayout) findViewById(R.id.lout_ring6);
        ringLayout7 = (RelativeLayout) findViewById(R.id.lout_ring7);
        ringLayout8 = (RelativeLayout) findViewById(R.id.lout_ring8);
        ringTick1 = (ImageView) findViewById(R.id.ring1_tick);
        ringTick2 = (ImageView) findViewById(R.id.ring2_tick);
        ringTick3 = (ImageView) findViewById(R.id.ring3_tick);
        ringTick4 = (ImageView) findViewById(R.id.ring4_tick);
        ringTick5 = (ImageView) findViewById(R.id.ring5_tick);
        ringTick6 = (ImageView) findViewById(R.id.ring6_tick);
        ringTick7 = (ImageView) findViewById(R.id.ring7_tick);
        ringTick8 = (ImageView) findViewById(R.id.ring8_tick);
        ringTick1.setVisibility(View.GONE);
        ringTick2.setVisibility(View.GONE);
        ringTick3.setVisibility(View.GONE);
        ringTick4.setVisibility(View.GONE);
        ringTick5.setVisibility(View.GONE);
        ringTick6.setVisibility(View.GONE);
        ringTick7.setVisibility(View.GONE);
        ringTick8.setVisibility(View.GONE);

        // With no saved choice the default "0" comes back, so row 1 is highlighted both then and
        // when "ring1" was saved. Matching ignores case, and a value outside ring1 to ring8
        // highlights no row. The three select drawables repeat in turn: rows 1, 4 and 7 share one,
        // rows 2, 5 and 8 share another, and rows 3 and 6 use the third.
        if (getPreference("Ring").equalsIgnoreCase("0") || getPreference("Ring").equalsIgnoreCase("ring1")) {
            ringLayout1.setBackgroundResource(R.drawable.bg_ringtone_select);
        } else if (getPreference("Ring").equalsIgnoreCase("ring2")) {
            ringLayout2.setBackgroundResource(R.drawable.bg_ringtone1_select);
        } else if (getPreference("Ring").equalsIgnoreCase("ring3")) {
            ringLayout3.setBackgroundResource(R.drawable.bg_ringtone2_select);
        } else if (getPreference("Ring").equalsIgnoreCase("ring4")) {
            ringLayout4.setBackgroundResource(R.drawable.bg_ringtone_select);
        } else if (getPreference("Ring").equalsIgnoreCase("ring5")) {
            ringLayout5.setBackgroundResource(R.drawable.bg_ringtone1_select);
        } else if (getPreference("Ring").equalsIgnoreCase("ring6")) {
            ringLayout6.setBackgroundResource(R.drawable.bg_ringtone2_select);
        } else if (getPreference("Ring").equalsIgnoreCase("ring7")) {
            ringLayout7.setBackgroundResource(R.drawable.bg_ringtone_select);
        } else if (getPreference("Ring").equalsIgnoreCase("ring8")) {
            ringLayout8.setBackgroundResource(R.drawable.bg_ringtone1_select);
        }

        // Each listener holds this activity and calls back through copyAsset, showChoiceDialog and
        // savePreference.
        ringLayout1.setOnClickListener(new Ring1ClickListener(this));
        ringLayout2.setOnClickListener(new Ring2ClickListener(this));
        ringLayout3.setOnClickListener(new Ring3ClickListener(this));
        ringLayout4.setOnClickListener(new Ring4ClickListener(this));
        ringLayout5.setOnClickListener(new Ring5ClickListener(this));
        ringLayout6.setOnClickListener(new Ring6ClickListener(this));
        ringLayout7.setOnClickListener(new Ring7ClickListener(this));
        ringLayout8.setOnClickListener(new Ring8ClickListener(this));
    }

    /**
     * commit writes synchronously, so the value is stored by the time this returns.
     */
    private void savePreferenceValue(String key, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    private String getPreference(String key) {
        SharedPreferences sp = getSharedPreferences("pref", Context.MODE_PRIVATE);
        // Callers treat the "0" default as "nothing saved".
        return sp.getString(key, "0");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes the screen without the interstitial, and the item is still
        // passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Folder that copyAssetFile writes into; the target path is storageDir joined to the asset
     * name with "/", so a storageDir of /a/b and an asset x.mp3 give /a/b/x.mp3.
     */
    public File storageDir;

    /**
     * An existing file at the target path is overwritten. Failures are only logged and not
     * rethrown, so callers get no sign of whether the copy succeeded.
     */
    private void copyAssetFile(String sourceFileName) {
        AssetManager assetManager = getAssets();

        // Both streams are closed when the try ends, on success or on a failure.
        try (InputStream inputStream = assetManager.open(sourceFileName);
             OutputStream outputStream = new FileOutputStream(storageDir + "/" + sourceFileName)) {
            // The inner catch logs read and write errors, and the outer one logs failures to open
            // or close either stream.
            try {
                copyStream(inputStream, outputStream);
                outputStream.flush();
            } catch (IOException e) {
                Log.e("tag", "Failed to copy asset file: " + sourceFileName, e);
            }
        } catch (IOException e) {
            Log.e("tag", "Failed to copy asset file: " + sourceFileName, e);
        }
    }

    private void buildChoiceDialog(String fileName, String ringName) {

        // The dialog is shown as soon as it is built, with "Play Ring" as the positive button and
        // "Set Ring" as the negative one.
        AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Ringtone.this);
        builder.setTitle("Chose Option");
        builder.setMessage("Select From This");
        builder.setIcon(R.mipmap.ic_launcher);

        builder.setPositiveButton("Play Ring", new RingtonePlayClickListener(this, fileName));

        builder.setNegativeButton("Set Ring", new RingtoneSetClickListener(this, fileName, ringName));

        builder.show();
    }

    private void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        // Copies in 1024-byte chunks and writes only the bytes actually read, so a 2500-byte asset
        // goes out as 1024, 1024 and 452 bytes before read returns -1. The streams are left open
        // because the caller owns and closes them.
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, bytesRead);
        }
    }


}
