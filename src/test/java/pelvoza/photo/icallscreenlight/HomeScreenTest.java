/*
 * Drives the splash and home screens through Robolectric against a local more-apps server. Before
 * each test a fresh MoreAppsServer starts, and its address reaches the app through the
 * moreapps.url system property; after each test it stops. Loading finishes asynchronously, so
 * waitFor polls a condition while draining the main looper. The tests check the listed apps, the
 * failure toasts, icon loading, page flings, ad placement, the exit dialog's store links and the
 * home buttons.
 */
package pelvoza.photo.icallscreenlight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.MoreAppsServer;
import unnamed.AdInfoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    MoreAppsServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, so url() is how the address is learned. The
        // catalogue and icons are read from stubs/server, relative to the working directory.
        server = new MoreAppsServer(new File("stubs/server"), 0);
        // This is set in each test because serve() overwrites the same property with another
        // server's address.
        System.setProperty("moreapps.url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times with 50 ms sleeps, about 10 seconds, and idles the main looper
        // each round so posted UI updates run. The final assert fails the test if the condition
        // still does not hold.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    Activity_Home_Callscreen homeWithApps() throws InterruptedException {
        Activity_Home_Callscreen home = Robolectric.setupActivity(Activity_Home_Callscreen.class);
        // The sixth icon getting a drawable is the sign that the list and its icons have been
        // applied.
        waitFor(() -> home.imageView6.getDrawable() != null);
        return home;
    }

    @Test
    public void splashOpensHome() {
        Activity splash = Robolectric.setupActivity(Activity_SplashScreen.class);
        // Advances the paused main looper by 3 seconds, so a delayed start of the home screen of
        // up to that length runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Activity_Home_Callscreen.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeShowsTheServersAppsLessItsOwn() throws Exception {
        Activity_Home_Callscreen home = homeWithApps();
        assertEquals("Photo Frames", home.appName1.getText().toString());
        assertEquals("Flash Alerts", home.appName2.getText().toString());
        assertEquals("Wallpapers", home.appName6.getText().toString());
        // packageNames is a static list read through the class; seven entries are expected from
        // the catalogue.
        assertEquals(7, Activity_Home_Callscreen.packageNames.size());
        assertNotNull(home.imageView1.getDrawable());
    }

    @Test
    public void serverFailuresShowToasts() throws Exception {
        // Stopping the server first makes the app's request fail at connection time, which gives
        // the "Connection problem" toast.
        server.stop();
        Robolectric.setupActivity(Activity_Home_Callscreen.class);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Connection problem"));

        // A reachable server answering non-JSON text drives the parse-failure path, which shows a
        // different toast.
        HttpServer badServer = serve("not json");
        Robolectric.setupActivity(Activity_Home_Callscreen.class);
        // The wait polls on the text rather than on a toast existing, because the earlier toast is
        // still the latest one until the new one appears.
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Faild to connect"));
        badServer.stop(0);
    }

    /** Answers every request with the body, and points the app at it. */
    static HttpServer serve(String body) throws Exception {
        // Port 0 again. Every path gets the same body, so the app-list request and any icon
        // request both receive it.
        HttpServer answer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answer.createContext("/", exchange -> {
            // The declared length comes from the same default-charset encoding that is written, so
            // the declared and sent byte counts agree.
            exchange.sendResponseHeaders(200, body.getBytes().length);
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        answer.start();
        // Overwrites the address set in startServer, so activities created later in the test talk
        // to this server.
        System.setProperty("moreapps.url", "http://127.0.0.1:" + answer.getAddress().getPort() + "/");
        return answer;
    }

    @Test
    public void iconsLoadFromALongListWithABadUrl() throws Exception {
        JSONArray apps = new JSONArray();
        for (int i = 0; i < 16; i++) {
            String icon = i == 1 ? "wallpapers.png" : server.url().replace("more_apps", "icons/wallpapers.png");
            apps.put(new JSONObject().put("app_name", "App " + i).put("package_name", "com.example.app" + i).put("photo_ad_icon_url", icon));
        }
        HttpServer listServer = serve(new JSONObject().put("data1", new JSONObject().put("app_list_icon", apps)).toString());
        Activity_Home_Callscreen home = homeWithApps();
        // With sixteen entries, these checks show the bad URL left only its own slot empty while
        // loading still reached the last index, 15.
        assertNotNull(((BitmapDrawable) home.imageView6.getDrawable()).getBitmap());
        assertNotNull(home.bitmaps[15]);
        assertNull(home.bitmaps[1]);
        listServer.stop(0);
    }

    @Test
    public void flingsTurnThePages() {
        Activity_Home_Callscreen home = Robolectric.setupActivity(Activity_Home_Callscreen.class);
        // A leftward fling (x 300 to 100) turns to the next page and the opposite fling turns
        // back. The index fields record the page shown before each turn.
        fling(home, 300, 100);
        assertEquals(1, Activity_Home_Callscreen.getFlipper(home).getDisplayedChild());
        assertEquals(0, home.indexBeforeNext);
        fling(home, 100, 300);
        assertEquals(0, Activity_Home_Callscreen.getFlipper(home).getDisplayedChild());
        assertEquals(1, home.indexBeforePrev);
    }

    static void fling(Activity activity, float fromX, float toX) {
        long start = SystemClock.uptimeMillis();
        // Down, move and up events 20 ms apart at a fixed y of 200 make a fast 200-pixel
        // horizontal swipe.
        activity.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(start, start + 40, MotionEvent.ACTION_UP, toX, 200, 0));
    }

    @Test
    public void adsArePlacedBehindTheirInfoView() {
        Activity_Home_Callscreen home = Robolectric.setupActivity(Activity_Home_Callscreen.class);
        assertTrue(home.iconLayout.getChildAt(0) instanceof AdInfoView);
        // Each ad must sit after its info badge in the same container. The stub AdItem reports
        // itself loaded at once, so placement runs during setup.
        assertTrue(home.iconLayout.indexOfChild(Activity_Home_Callscreen.getIconAd(home)) > 0);
        LinearLayout unitContainer = Activity_Home_Callscreen.getUnitContainer(home);
        assertTrue(unitContainer.getChildAt(0) instanceof AdInfoView);
        assertTrue(unitContainer.indexOfChild(Activity_Home_Callscreen.getUnitAd(home)) > 0);
        assertTrue(home.exitLayout.getChildAt(0) instanceof AdInfoView);
        assertTrue(home.exitLayout.indexOfChild(Activity_Home_Callscreen.getExitAd(home)) > 0);
        // A positive width shows the ad was laid out, not just added. The exit ad is checked after
        // the back press and an idle.
        assertTrue(Activity_Home_Callscreen.getIconAd(home).getWidth() > 0);
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Activity_Home_Callscreen.getExitAd(home).getWidth() > 0);
    }

    @Test
    public void backShowsExitDialogWithStoreLinks() throws Exception {
        Activity_Home_Callscreen home = homeWithApps();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        GridView grid = dialog.findViewById(R.id.moreAppsGrid);
        // The dialog's grid lists the same seven apps as the home screen.
        assertEquals(7, grid.getAdapter().getCount());

        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals("market://details?id=com.example.photoframes", shadowOf(home).getNextStartedActivity().getDataString());
        Bundle metaData = new Bundle();
        metaData.putInt("amazon_market", 1);
        shadowOf(home.getPackageManager()).getInternalMutablePackageInfo(home.getPackageName()).applicationInfo.metaData = metaData;
        grid.getAdapter().getView(1, null, grid).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("amzn://apps/android?p=com.example.flashalerts", store.getDataString());

        // Cancel dismisses without finishing. The second back press reopens the same dialog
        // object, so its Exit button is still found through dialog.
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        home.onBackPressed();
        dialog.findViewById(R.id.btnExit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeButtonsOpenThemeAndRingtoneScreens() {
        Activity_Home_Callscreen home = Robolectric.setupActivity(Activity_Home_Callscreen.class);
        // getNextStartedActivity takes intents off the queue in order, so the second assertion
        // sees only the ringtone screen.
        home.findViewById(R.id.btnThemes).performClick();
        assertEquals(Activity_Select_Theme.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btnRingtones).performClick();
        assertEquals(Activity_Ringtone.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
