/*
 * Toggles the microphone mute during an outgoing call and updates the mute button's image. It
 * takes the current state from AudioManager on every click.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.view.View;

import pelvoza.photo.icallscreenlight.OutgoingCallActivity;
import pelvoza.photo.icallscreenlight.R;

public class OutgoingMuteListener implements View.OnClickListener {
    final OutgoingCallActivity activity;

    public OutgoingMuteListener(OutgoingCallActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        // Pauses the click thread, which is the main thread for view clicks, for 500 ms before the
        // toggle.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
        }
        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Unmuting returns to normal mode and shows ic_mute. Muting switches to in-call mode first
        // and shows ic_mute_select.
        if (am.isMicrophoneMute()) {
            am.setMicrophoneMute(false);
            am.setMode(AudioManager.MODE_NORMAL);

            this.activity.muteButton.setImageBitmap(((BitmapDrawable) this.activity.getResources().getDrawable(R.drawable.ic_mute)).getBitmap());
        } else {
            am.setMode(AudioManager.MODE_IN_CALL);
            am.setMicrophoneMute(true);

            this.activity.muteButton.setImageBitmap(((BitmapDrawable) this.activity.getResources().getDrawable(R.drawable.ic_mute_select)).getBitmap());

        }

    }
}
