/*
 * Reads a build flag from the app's own manifest meta-data.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MarketUtils {


    /**
     * Returns true only when the integer meta-data value at the key below equals 1. A missing key
     * reads as 0 and gives false, and a missing bundle or any other exception is printed and also
     * yields false.
     */
    public static boolean isAmazonBuild(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            int amazonMarket = ai.metaData.getInt("amazon_market");
            return amazonMarket == 1;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
