/*
 * Toggles the microphone mute during an incoming call and swaps the mute button's image to match.
 * It reads the current mute state from AudioManager on each click rather than keeping its own
 * flag.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.view.View;

import pelvoza.photo.icallscreenlight.IncomingCallActivity;
import pelvoza.photo.icallscreenlight.R;

public class IncomingMuteListener implements View.OnClickListener {
    final IncomingCallActivity activity;

    public IncomingMuteListener(IncomingCallActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        // The half-second pause runs on the thread delivering the click, which for view clicks is
        // the main thread, so the screen stalls for that long.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
        }
        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Unmuting returns to normal audio mode and shows ic_mute_select. Muting switches to
        // in-call mode first and shows ic_mute.
        if (am.isMicrophoneMute()) {
            am.setMicrophoneMute(false);
            am.setMode(AudioManager.MODE_NORMAL);

            this.activity.muteButton.setImageBitmap(((BitmapDrawable) this.activity.getResources().getDrawable(R.drawable.ic_mute_select)).getBitmap());
        } else {
            am.setMode(AudioManager.MODE_IN_CALL);
            am.setMicrophoneMute(true);

            this.activity.muteButton.setImageBitmap(((BitmapDrawable) this.activity.getResources().getDrawable(R.drawable.ic_mute)).getBitmap());
        }
    }
}
