package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import pelvoza.photo.icallscreenlight.Activity_Ringtone;

import java.io.File;

public class RingtonePlayClickListener implements DialogInterface.OnClickListener {
    final Activity_Ringtone ringtone;
    final String fileName;

    public RingtonePlayClickListener(Activity_Ringtone ringtone, String fileName){
        this.ringtone = ringtone;
        this.fileName = fileName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The path is rebuilt at click time from the storageDir that a ring click listener set
        // before opening the dialog.
        String path = ringtone.storageDir + "/" + fileName;

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "audio/*");
        ringtone.startActivity(intent);
        Toast.makeText(ringtone, "play Ringtone", Toast.LENGTH_SHORT).show();
    }
}
