/*
 * Builds the home screen, keeps the server's app list in shared static lists, and hands its views,
 * animations and ads to helper listeners and tasks through static accessors. onCreate binds six
 * name and icon cell pairs, the flipper and four slide animations, and starts ServerDataTask to
 * fetch the list. It then creates the exit dialog and loads three ads, whose listeners add them to
 * layouts through the show methods. Every touch reaches a gesture detector before normal dispatch,
 * so horizontal swipes over any child reach the swipe listener. Back shows the exit dialog instead
 * of closing the screen.
 */
package pelvoza.photo.icallscreenlight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;

import unnamed.AdInfoView;
import unnamed.AdItem;
import unnamed.AppDialog;
import unnamed.ExitAdListener;
import unnamed.HomeTouchListener;
import unnamed.HorizontalSwipeListener;
import unnamed.IconAdListener;
import unnamed.ServerDataTask;
import unnamed.UnitAdListener;

/**
 * Home screen: pages of the maker's other apps from the more-apps server, swiped sideways, the
 * buttons to the theme and ringtone screens, the ads, and the exit dialog on Back.
 */
public class Activity_Home_Callscreen extends Activity {

    /**
     * Filled by ServerDataTask from the server's answer; index i is the same app in each list.
     */
    public static Context appContext;
    /**
     * These are parallel lists: index i in appNames, packageNames and iconUrls must be the same
     * app, so any code that adds or removes an entry has to do it in all three. Being static, they
     * are shared by every instance of this activity and keep their contents after it is destroyed.
     */
    public static ArrayList<String> appNames = new ArrayList<String>();
    public static ArrayList<String> packageNames = new ArrayList<String>();
    public static ArrayList<String> iconUrls = new ArrayList<String>();

    public String appId;
    public String serverData;
    /**
     * Starts as an empty array rather than null. Code that reads it before icons arrive, such as
     * the exit dialog's grid, sees zero bitmaps instead of failing.
     */
    public Bitmap[] bitmaps = new Bitmap[0];
    public TextView appName1, appName2, appName3, appName4, appName5, appName6;
    public ImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6;
    public LinearLayout iconLayout, exitLayout;
    public int indexBeforeNext, indexBeforePrev;
    private LayoutInflater inflater;
    private ViewFlipper flipper;
    private GestureDetector gestureDetector;
    private Animation slideInNext, slideOutNext, slideInPrev, slideOutPrev;
    private AdItem iconAd, unitAd, exitAd;
    private AdInfoView iconAdView, unitAdView, exitAdView;
    private LinearLayout unitLayout, unitContainer;
    private AppDialog exitDialog;

    // Accessors used by the task, swipe and ad listener classes
    public static Context getAdContext(Activity_Home_Callscreen activity) {
        return activity;
    }

    public static LayoutInflater getInflater(Activity_Home_Callscreen activity) {
        return activity.inflater;
    }

    public static ViewFlipper getFlipper(Activity_Home_Callscreen activity) {
        return activity.flipper;
    }

    public static Animation getSlideInNext(Activity_Home_Callscreen activity) {
        return activity.slideInNext;
    }

    public static Animation getSlideOutNext(Activity_Home_Callscreen activity) {
        return activity.slideOutNext;
    }

    public static Animation getSlideInPrev(Activity_Home_Callscreen activity) {
        return activity.slideInPrev;
    }

    public static Animation getSlideOutPrev(Activity_Home_Callscreen activity) {
        return activity.slideOutPrev;
    }

    public static AdItem getIconAd(Activity_Home_Callscreen activity) {
        return activity.iconAd;
    }

    public static AdItem getUnitAd(Activity_Home_Callscreen activity) {
        return activity.unitAd;
    }

    public static AdItem getExitAd(Activity_Home_Callscreen activity) {
        return activity.exitAd;
    }

    public static AdInfoView getIconAdView(Activity_Home_Callscreen activity) {
        return activity.iconAdView;
    }

    public static void setIconAdView(Activity_Home_Callscreen activity, AdInfoView view) {
        activity.iconAdView = view;
    }

    public static AdInfoView getUnitAdView(Activity_Home_Callscreen activity) {
        return activity.unitAdView;
    }

    public static void setUnitAdView(Activity_Home_Callscreen activity, AdInfoView view) {
        activity.unitAdView = view;
    }

    public static AdInfoView getExitAdView(Activity_Home_Callscreen activity) {
        return activity.exitAdView;
    }

    public static void setExitAdView(Activity_Home_Callscreen activity, AdInfoView view) {
        activity.exitAdView = view;
    }

    public static LinearLayout getUnitLayout(Activity_Home_Callscreen activity) {
        return activity.unitLayout;
    }

    public static void setUnitLayout(Activity_Home_Callscreen activity, LinearLayout layout) {
        activity.unitLayout = layout;
    }

    public static LinearLayout getUnitContainer(Activity_Home_Callscreen activity) {
        return activity.unitContainer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        // The application context, not the activity, goes into the static field, so holding it
        // after onDestroy does not keep this screen alive.
        appContext = getApplicationContext();
        appId = getString(R.string.app_id);
        inflater = getLayoutInflater();

        appName1 = (TextView) findViewById(R.id.appName1);
        appName2 = (TextView) findViewById(R.id.appName2);
        appName3 = (TextView) findViewById(R.id.appName3);
        appName4 = (TextView) findViewById(R.id.appName4);
        appName5 = (TextView) findViewById(R.id.appName5);
        appName6 = (TextView) findViewById(R.id.appName6);
        imageView1 = (ImageView) findViewById(R.id.imageView1);
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        imageView3 = (ImageView) findViewById(R.id.imageView3);
        imageView4 = (ImageView) findViewById(R.id.imageView4);
        imageView5 = (ImageView) findViewById(R.id.imageView5);
        imageView6 = (ImageView) findViewById(R.id.imageView6);
        iconLayout = (LinearLayout) findViewById(R.id.iconLayout);
        unitContainer = (LinearLayout) findViewById(R.id.unitContainer);

        flipper = (ViewFlipper) findViewById(R.id.flipper);
        // The flipper has its own touch listener, in addition to the activity-wide gesture
        // detector fed in dispatchTouchEvent.
        flipper.setOnTouchListener(new HomeTouchListener(this));
        // The detector is fed from dispatchTouchEvent rather than attached to a view, so it sees
        // every touch before any child can consume it.
        gestureDetector = new GestureDetector(this, new HorizontalSwipeListener(this));
        // The animations are used in pairs: the next pair for moving forward, the prev pair for
        // going back. Helpers fetch them through the static getters.
        slideInNext = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        slideOutNext = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        slideInPrev = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        slideOutPrev = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);

        // Started before the ads are created; nothing after this line waits for its result.
        new ServerDataTask(this).execute();

        // The dialog comes first: it holds exitLayout, where the exit ad goes once loaded.
        exitDialog = new AppDialog(this);
        // Each AdItem gets its own listener bound to this activity, and load is called as soon as
        // the item is built.
        iconAd = new AdItem(this, new IconAdListener(this));
        iconAd.load();
        unitAd = new AdItem(this, new UnitAdListener(this));
        unitAd.load();
        exitAd = new AdItem(this, new ExitAdListener(this));
        exitAd.load();
    }

    /**
     * Every touch on the screen also goes to the swipe detector, so a swipe over the app cells
     * turns the page.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector's return value is ignored and the event still goes through normal dispatch.
        // Buttons therefore keep receiving taps even when a swipe is recognised.
        gestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    public boolean canShowApps() {
        // Becomes false once finish has been called, so a caller can skip filling the views of a
        // closing screen.
        return !isFinishing();
    }

    public void showIconAd(AdItem ad, LinearLayout layout, Context context) {
        // The AdItem is a View appended at the end of the layout. A view can have only one parent,
        // so the ad must not already sit in another layout.
        layout.addView(ad);
    }

    public void showUnitAd(AdItem ad, LinearLayout layout, Context context) {
        layout.addView(ad);
    }

    public void showExitAd(AdItem ad, LinearLayout layout, Context context) {
        layout.addView(ad);
    }

    public void openThemes(View v) {
        // Starts the theme picker on top of home, which stays in the back stack.
        startActivity(new Intent(this, Activity_Select_Theme.class));
    }

    public void openRingtones(View v) {
        startActivity(new Intent(this, Activity_Ringtone.class));
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so the activity stays open. Leaving goes through the dialog's
        // exit button, which dismisses the dialog and calls finish.
        exitDialog.show();
    }
}
