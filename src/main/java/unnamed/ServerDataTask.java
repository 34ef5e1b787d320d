/*
 * Fetches an app list from the server and fills the home activity with it. doInBackground stores
 * the raw response string in activity.serverData off the UI thread. onPostExecute runs on the UI
 * thread and parses that string into the activity's static appNames, packageNames and iconUrls
 * lists. It then sets six name labels and starts ImageLoadTask for the icons.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import pelvoza.photo.icallscreenlight.Activity_Home_Callscreen;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerDataTask extends AsyncTask<Void, Void, Void> {

    final Activity_Home_Callscreen activity;

    public ServerDataTask(Activity_Home_Callscreen activity){
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The request is a POST carrying appId and this app's package name. A null result takes
        // the connection-problem branch in onPostExecute.
        activity.serverData = new ServerRequest().fetch(activity.appId,
                ServerRequest.POST, Activity_Home_Callscreen.appContext.getPackageName());
        Log.w("msg", "" + activity.serverData);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        if (activity.serverData != null) {
            // The three lists are replaced on each non-null response, not appended to. They stay
            // index-aligned, so entry i of each list describes the same app.
            Activity_Home_Callscreen.appNames = new ArrayList<String>();
            Activity_Home_Callscreen.iconUrls = new ArrayList<String>();
            Activity_Home_Callscreen.packageNames = new ArrayList<String>();
            try {
                JSONObject response = new JSONObject(
                        activity.serverData);
                try {
                    JSONArray apps = response.getJSONObject(
                            "data1").getJSONArray("app_list_icon");
                    for (int i = 0; i < apps.length(); i++) {
                        JSONObject app = apps
                                .getJSONObject(i);
                        Activity_Home_Callscreen.appNames.add(app
                                .getString("app_name"));
                        Activity_Home_Callscreen.packageNames
                                .add(app.getString("package_name"));
                        Activity_Home_Callscreen.iconUrls.add(app
                                .getString("photo_ad_icon_url"));
                    }

                    // This runs only when canShowApps allows it and at least one package came
                    // back. Six names are read by index; with fewer entries get throws, and the
                    // inner catch ends the step before ImageLoadTask starts.
                    if(activity.canShowApps()) {
                        if (Activity_Home_Callscreen.packageNames.size() != 0) {
                            if (Activity_Home_Callscreen.appNames != null) {
                                activity.appName1.setText(Activity_Home_Callscreen.appNames.get(0));
                                activity.appName2.setText(Activity_Home_Callscreen.appNames.get(1));
                                activity.appName3.setText(Activity_Home_Callscreen.appNames.get(2));
                                activity.appName4.setText(Activity_Home_Callscreen.appNames.get(3));
                                activity.appName5.setText(Activity_Home_Callscreen.appNames.get(4));
                                activity.appName6.setText(Activity_Home_Callscreen.appNames.get(5));
                            }
                            // This starts after the lists are filled, because ImageLoadTask sizes
                            // its arrays from iconUrls.
                            new ImageLoadTask(activity).execute();
                        }
                    }
                } catch (Exception e) {
                }
            }
            catch (JSONException e)
            {
                // Only a response that is not a valid JSON object reaches this toast. Errors
                // inside the data go to the inner catch.
                Toast.makeText(activity.getApplicationContext(),
                        "Faild to connect server ! " + e, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
        else
        {
            Toast.makeText(activity.getApplicationContext(),
                    "Connection problem !\nchack your internet connection",
                    Toast.LENGTH_SHORT).show();
            Log.e("Service_Handler", "Couldn't get any data from the url");
        }
    }
}
