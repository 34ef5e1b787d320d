/*
 * Handles a tap on the sixth ringtone entry. It points storageDir on the ringtone activity at a
 * hidden folder on external storage, creates that folder when missing, and copies the bundled mp3
 * asset there.
 */
package unnamed;

import android.os.Environment;
import android.util.Log;
import android.view.View;

import pelvoza.photo.icallscreenlight.Activity_Ringtone;

import java.io.File;

public class Ring6ClickListener implements View.OnClickListener {
    final Activity_Ringtone ringtone;

    public Ring6ClickListener(Activity_Ringtone ringtone){
        this.ringtone = ringtone;
    }

    @Override
    public void onClick(View v) {
        ringtone.storageDir = new File(Environment
                .getExternalStorageDirectory()
                + "/.CallscreenRingtone");
        Log.e( "", "Folder" + ringtone.storageDir);

        boolean success = true;
        if (!ringtone.storageDir.exists()) {
            success = ringtone.storageDir.mkdir();
        }
        if (success) {
            Activity_Ringtone.copyAsset(ringtone, "iphone_ring6.mp3");
        }
        // This runs regardless of the mkdir result, and passes the file name and key ring6 to the
        // dialog.
        Activity_Ringtone.showChoiceDialog(ringtone, "iphone_ring6.mp3", "ring6");
    }

}
