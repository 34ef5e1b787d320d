/*
 * Downloads the icons named in the home activity's shared iconUrls list and shows the first six in
 * the activity's image views. onPreExecute sizes activity.bitmaps and a URL array to the list
 * length. doInBackground then fills the bitmaps off the UI thread, and onPostExecute assigns them
 * on the UI thread. Each step reads iconUrls.size() again, so the list must keep the size it had
 * in onPreExecute.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import pelvoza.photo.icallscreenlight.Activity_Home_Callscreen;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageLoadTask extends AsyncTask<Void, Void, Void> {
/**
 * Parsed form of each iconUrls entry, using the same indices as activity.bitmaps.
 */
URL[] imageUrls;

    final Activity_Home_Callscreen activity;

    ImageLoadTask(Activity_Home_Callscreen activity){
        this.activity = activity;
    }

    protected void onPreExecute() {

        super.onPreExecute();

        activity.bitmaps = new Bitmap[Activity_Home_Callscreen.iconUrls.size()];
        imageUrls = new URL[Activity_Home_Callscreen.iconUrls.size()];
        // URLs are parsed on the UI thread before the download starts; a malformed one leaves
        // its slot null.
        for (int i = 0; i < Activity_Home_Callscreen.iconUrls.size(); i++)
        {
            try {
                imageUrls[i] = new URL(Activity_Home_Callscreen.iconUrls.get(i));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected Void doInBackground(Void... params) {

        try {
            // An IOException stops the loop, and bitmaps from that point on stay null. A null URL
            // is skipped and leaves its bitmap null.
            for (int i = 0; i < Activity_Home_Callscreen.iconUrls.size(); i++) {
                if (imageUrls[i] == null) continue;
                try (InputStream in = imageUrls[i].openConnection().getInputStream()) {
                    // decodeStream returns null for data it cannot decode, which leaves that slot
                    // null.
                    activity.bitmaps[i] = BitmapFactory.decodeStream(in);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Reads indices 0 to 5, so iconUrls needs at least six entries. A null bitmap leaves its
        // image view empty.
        activity.imageView1.setImageBitmap(activity.bitmaps[0]);
        activity.imageView2.setImageBitmap(activity.bitmaps[1]);
        activity.imageView3.setImageBitmap(activity.bitmaps[2]);
        activity.imageView4.setImageBitmap(activity.bitmaps[3]);
        activity.imageView5.setImageBitmap(activity.bitmaps[4]);
        activity.imageView6.setImageBitmap(activity.bitmaps[5]);
    }
}
