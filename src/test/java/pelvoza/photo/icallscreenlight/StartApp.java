package pelvoza.photo.icallscreenlight;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import server.MoreAppsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here, where Robolectric is the Android host (README: mvn -B test -Dtest=StartApp).
 * Not a test: its name keeps it out of the normal test run. It starts the stand-in more-apps server,
 * opens the launcher screen, lets the splash delay pass, opens the screen the splash started, waits
 * for the server's apps and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MoreAppsServer server = new MoreAppsServer(new File("stubs/server"), 0);
        System.setProperty("moreapps.url", server.url());

        Activity splash = Robolectric.buildActivity(Activity_SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity_Home_Callscreen home = Robolectric.buildActivity(Activity_Home_Callscreen.class, next).setup().get();
        for (int i = 0; i < 200 && home.appName6.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        System.out.println("Showing: " + home.getClass().getSimpleName());
        for (TextView name : new TextView[]{home.appName1, home.appName2, home.appName3, home.appName4, home.appName5, home.appName6}) {
            System.out.println("  app: " + name.getText());
        }
        server.stop();
    }
}
