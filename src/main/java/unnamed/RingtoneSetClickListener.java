/*
 * Dialog button handler that registers a copied tone file in the media store as a ringtone and
 * makes it the default. It reads the file from the ringtone activity's storageDir and inserts a
 * row describing it. It then streams the file into that row and sets the default ringtone URI.
 * Finally it saves ringName under the preference key Ring and finishes the activity.
 */
package unnamed;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import pelvoza.photo.icallscreenlight.Activity_Ringtone;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class RingtoneSetClickListener implements DialogInterface.OnClickListener {

    final Activity_Ringtone ringtone;
    final String ringName;
    final String fileName;

    public RingtoneSetClickListener(Activity_Ringtone ringtone, String fileName, String ringName){
        this.ringtone = ringtone;
        this.fileName = fileName;
        this.ringName = ringName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String path = ringtone.storageDir + "/" + fileName;
        // File.length() returns 0 for a file that does not exist, so a missing copy is recorded
        // with size 0.
        File file = new File(path);
        Log.i("", "the absolute path of the file is :" + path);
        ContentValues values = new ContentValues();
        // The file name is used as both the display name and the title.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.TITLE, fileName);
        // Duration is a fixed value and is not read from the file.
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        values.put(MediaStore.Audio.Media.ARTIST, "artist");
        values.put(MediaStore.Audio.Media.DURATION, 230);
        // Only the ringtone flag is true, so the entry is classed as a ringtone and not as a
        // notification, alarm or music.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        Log.i("", "the absolute path of the file is :" + file.getAbsolutePath());
        //    Insert it into the database

        Uri uri = ringtone.getApplicationContext().getContentResolver().insert(
                MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), values);
        Log.i("", "the ringtone uri is :" + uri);
        // A refused insert gives no row: the default ringtone and the saved choice stay as they were.
        if (uri == null) {
            Toast.makeText(ringtone, "Ringtone not set", Toast.LENGTH_SHORT).show();
            return;
        }
        // The media store keeps its own file: the copied tone's bytes are written into the new row.
        try (OutputStream out = ringtone.getApplicationContext().getContentResolver().openOutputStream(uri)) {
            // A write failure is only logged. The default ringtone, toast and preference below are
            // still applied with the inserted row's URI.
            Files.copy(file.toPath(), out);
        } catch (IOException e) {
            Log.e("tag", "Failed to write ringtone file: " + fileName, e);
        }
        RingtoneManager.setActualDefaultRingtoneUri(
                ringtone.getApplicationContext(), RingtoneManager.TYPE_RINGTONE, uri);
        dialog.cancel();
        Toast.makeText(ringtone, "Ringtone Set Successfully", Toast.LENGTH_SHORT).show();
        // These steps run in order: the dialog is cancelled, the toast is shown, the preference is
        // saved, and then the ringtone activity finishes.
        Activity_Ringtone.savePreference(ringtone, "Ring", ringName);
        ringtone.finish();
    }
}
