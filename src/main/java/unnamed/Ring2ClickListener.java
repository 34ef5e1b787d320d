/*
 * Handles a tap on the second ringtone entry. It points the ringtone activity's shared storageDir
 * at a hidden external-storage folder, creates the folder when missing, and copies the bundled mp3
 * asset there.
 */
package unnamed;

import android.os.Environment;
import android.util.Log;
import android.view.View;

import pelvoza.photo.icallscreenlight.Activity_Ringtone;

import java.io.File;

public class Ring2ClickListener implements View.OnClickListener {
    final Activity_Ringtone ringtone;

    public Ring2ClickListener(Activity_Ringtone ringtone){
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
            Activity_Ringtone.copyAsset(ringtone, "iphone_ring2.mp3");
        }
        // This runs whether or not the copy happened, and passes ring2 as the key alongside the
        // file name.
        Activity_Ringtone.showChoiceDialog(ringtone, "iphone_ring2.mp3", "ring2");
    }
}
