/*
 * Toggles the speakerphone during an incoming call and swaps the speaker button's image to match.
 * It reads the current state from AudioManager on each click instead of tracking it.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.view.View;

import pelvoza.photo.icallscreenlight.IncomingCallActivity;
import pelvoza.photo.icallscreenlight.R;

public class IncomingSpeakerListener implements View.OnClickListener {
    final IncomingCallActivity activity;

    public IncomingSpeakerListener(IncomingCallActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        // Blocks the click's thread, which is the main thread for view clicks, for half a second
        // before acting.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
        }
        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Turning the speaker off returns to normal mode and shows ic_speaker. Turning it on first
        // switches to in-call mode and shows ic_speaker_select.
        if (am.isSpeakerphoneOn()) {
            am.setSpeakerphoneOn(false);
            am.setMode(AudioManager.MODE_NORMAL);

            this.activity.speakerButton.setImageBitmap(((BitmapDrawable) this.activity.getResources().getDrawable(R.drawable.ic_speaker)).getBitmap());
        } else {
            am.setMode(AudioManager.MODE_IN_CALL);
            am.setSpeakerphoneOn(true);

            this.activity.speakerButton.setImageBitmap(((BitmapDrawable) this.activity.getResources().getDrawable(R.drawable.ic_speaker_select)).getBitmap());
        }
    }
}
