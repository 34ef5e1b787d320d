package pelvoza.photo.icallscreenlight;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import unnamed.SplashToHomeRunnable;

/**
 * Launcher screen. After a short delay SplashToHomeRunnable opens the home screen and finishes this
 * one.
 */
public class Activity_SplashScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        new Handler().postDelayed(new SplashToHomeRunnable(this), 2000);
    }
}
