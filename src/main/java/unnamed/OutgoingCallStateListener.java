/*
 * Drives the outgoing-call screen from telephony state changes. Ringing fills in the number and
 * the looked-up name. Off-hook records the start time, starts the duration timer and wires the
 * active-call button. Idle resets audio, stops listening, advances a stored counter and closes the
 * activity. Unlike the incoming path, the timer starts here on off-hook rather than from a button
 * click.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import pelvoza.photo.icallscreenlight.OutgoingCallActivity;

public class OutgoingCallStateListener extends PhoneStateListener {
    final OutgoingCallActivity activity;
    String logTag;
    /**
     * This class never assigns the flag; the off-hook branch logs "Call Connected" only while it
     * is false.
     */
    public boolean ringing;

    public OutgoingCallStateListener(OutgoingCallActivity activity, OutgoingCallTimer timer) {
        this(activity);
    }

    private OutgoingCallStateListener(OutgoingCallActivity activity) {
        this.logTag = "Call outgoing";
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        if (TelephonyManager.CALL_STATE_RINGING == state) {
            this.activity.callerNumberText.setText(incomingNumber);
            // The name lookup runs three times for one event: once to log, once to test for null
            // and once to display.
            Log.i("Contact_Name", String.valueOf(OutgoingCallActivity.lookupContactName(this.activity.getApplicationContext(), incomingNumber)));
            if (OutgoingCallActivity.lookupContactName(this.activity.getApplicationContext(), incomingNumber) == null) {
                this.activity.callerNameText.setText("Unknown");
            } else {
                this.activity.callerNameText.setText(OutgoingCallActivity.lookupContactName(this.activity.getApplicationContext(), incomingNumber));
            }
            Log.i(this.logTag, "RINGING number : " + incomingNumber);

            Log.i(this.logTag, "RINING State : " + state);
            return;
        } else if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
            Log.i(this.logTag, "OFFHOOK State : " + state);
            Log.i(this.logTag, "OFFHOOK");
            // Each off-hook callback resets the start time and posts the timer again.
            OutgoingCallActivity.setCallStartTime(this.activity, SystemClock.uptimeMillis());
            OutgoingCallActivity.getHandler(this.activity).postDelayed(OutgoingCallActivity.getTimerRunnable(this.activity), 0);
            this.activity.activeCallButton.setOnClickListener(new OutgoingActiveCallClickListener(this));
            if (!this.ringing) {
                Log.i(OutgoingCallActivity.getTag(), "Call Connected.");
            }
            return;
        } else if (state == TelephonyManager.CALL_STATE_IDLE) {

            Log.e("state", "idle");
            // Restores an unmuted microphone, speaker off and normal mode, so choices from this
            // call do not carry into the next. Unlike the incoming listener, this branch leaves
            // the keyguard alone.
            AudioManager audioManager = (AudioManager) this.activity.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMicrophoneMute(false);
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);


            // Unregisters so that no more state changes reach the activity while it finishes.
            this.activity.telephonyManager.listen(this.activity.callStateListener, LISTEN_NONE);
            // Counter runs from 1 to 5, then wraps back to 1
            this.activity.adCounter = Integer.parseInt(OutgoingCallActivity.readPreference(this.activity, "OutgoingAdCounter"));
            // Uses the same scheme as the incoming listener but under its own key: a stored "4"
            // becomes 5 and is saved, and a stored "5" becomes 6 and is saved as 1.
            this.activity.adCounter = this.activity.adCounter + 1;
            Log.i("Counter", String.valueOf(this.activity.adCounter));
            if (this.activity.adCounter >= 6) {
                this.activity.adCounter = 1;
                OutgoingCallActivity.writePreference(this.activity, "OutgoingAdCounter", String.valueOf(this.activity.adCounter));
            } else {
                OutgoingCallActivity.writePreference(this.activity, "OutgoingAdCounter", String.valueOf(this.activity.adCounter));
            }


            this.activity.finish();
            return;
        } else {
            return;
        }
    }
}
