package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the more-apps server for its app list. The server's address is the system property
 * "moreapps.url", by default a server on this machine.
 */
public class ServerRequest {
    public static final int POST = 2;

    /**
     * Sends the app id and package name as form fields, in the body for POST and in the query for
     * GET. Returns the answer's body, or null when no answer came.
     */
    public String fetch(String appId, int method, String packageName) {
        try {
            String form = "app_id=" + URLEncoder.encode(appId, "UTF-8")
                    + "&package_name=" + URLEncoder.encode(packageName, "UTF-8");
            String address = System.getProperty("moreapps.url", "http://127.0.0.1:8642/more_apps");
            HttpURLConnection connection = (HttpURLConnection) new URL(method == POST ? address : address + "?" + form).openConnection();
            if (method == POST) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            in.close();
            return body.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
