package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad SDK's interstitial ad, under its obfuscated name. It never has an ad ready:
 * a() loads and b() destroys nothing, c() is always false, so d() is never reached.
 */
public class ahb {

    public ahb(Context context, String placement) {
    }

    public void a() {
    }

    public void b() {
    }

    public boolean c() {
        return false;
    }

    public void d() {
    }
}
