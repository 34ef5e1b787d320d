package unnamed;

import android.app.Activity;

/**
 * Stand-in for the support library's base activity, which the code names by its obfuscated name.
 * A plain Activity.
 */
public class pq extends Activity {
}
