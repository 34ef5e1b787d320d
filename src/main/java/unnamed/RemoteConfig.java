/*
 * Package-wide static slots for a config stream, its parsed JSON and its text.
 */
package unnamed;

import java.io.InputStream;

import org.json.JSONObject;

public class RemoteConfig {

    static InputStream stream = null;
    static JSONObject config = null;
    static String configText = "";
}
