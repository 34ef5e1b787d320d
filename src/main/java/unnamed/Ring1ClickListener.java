/*
 * Handles a tap on the first ringtone entry. It sets the ringtone activity's shared storageDir to
 * a hidden folder on external storage and creates the folder if it is absent. It then copies the
 * bundled mp3 asset into that folder.
 */
package unnamed;

import android.os.Environment;
import android.util.Log;
import android.view.View;

import pelvoza.photo.icallscreenlight.Activity_Ringtone;

import java.io.File;

public class Ring1ClickListener implements View.OnClickListener {
    final Activity_Ringtone ringtone;

    public Ring1ClickListener(Activity_Ringtone ringtone){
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
            Activity_Ringtone.copyAsset(ringtone, "iphone_ring1.mp3");
        }
        // The choice dialog opens with key ring1 even if mkdir failed and no copy was made.
        Activity_Ringtone.showChoiceDialog(ringtone, "iphone_ring1.mp3", "ring1");
    }
}
