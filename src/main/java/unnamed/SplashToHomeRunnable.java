/*
 * Runnable that moves from the splash screen to the home activity. It starts
 * Activity_Home_Callscreen and then finishes the splash activity, which removes it from the back
 * stack.
 */
package unnamed;

import android.content.Intent;

import pelvoza.photo.icallscreenlight.Activity_Home_Callscreen;
import pelvoza.photo.icallscreenlight.Activity_SplashScreen;

public class SplashToHomeRunnable implements Runnable {

    final Activity_SplashScreen splashScreen;

    public SplashToHomeRunnable(Activity_SplashScreen splashScreen){
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        Intent intent = new Intent(splashScreen,
                Activity_Home_Callscreen.class);
        splashScreen.startActivity(intent);
        splashScreen.finish();
    }
}
