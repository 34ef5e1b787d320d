/*
 * Drives the incoming-call screen from telephony state changes. Ringing fills in the caller's
 * number and name and wires the accept and decline buttons. Off-hook swaps those controls for the
 * in-call controls and an end-call button. Idle restores the keyguard and audio settings, stops
 * listening, advances a stored counter and closes the activity. The listeners it creates reach the
 * shared IncomingCallActivity fields through this object.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import pelvoza.photo.icallscreenlight.IncomingCallActivity;

public class IncomingCallStateListener extends PhoneStateListener {
    final IncomingCallActivity activity;
    String logTag;
    /**
     * Set on ringing; it lets the off-hook branch tell a call that rang here from one that went
     * off-hook without ringing first.
     */
    public boolean ringing;

    public IncomingCallStateListener(IncomingCallActivity activity, IncomingCallTimer timer) {
        this(activity);
    }

    private IncomingCallStateListener(IncomingCallActivity activity) {
        this.logTag = "Call Incoming";
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        Log.i("Phone State", "" + state);
        if (TelephonyManager.CALL_STATE_RINGING == state) {
            this.ringing = true;
            this.activity.callerNumberText.setText(incomingNumber);
            // The name is looked up twice, once to test for null and once to show it; when there
            // is no match, "Unknown" is shown.
            if (IncomingCallActivity.lookupContactName(this.activity.getApplicationContext(), incomingNumber) == null) {
                this.activity.callerNameText.setText("Unknown");
            } else {
                this.activity.callerNameText.setText(IncomingCallActivity.lookupContactName(this.activity.getApplicationContext(), incomingNumber));
            }
            Log.i(this.logTag, "RINGING number : " + incomingNumber);
            try {


                // Both listeners receive this object, and their clicks reach the activity through
                // it. Any exception while setting them is ignored.
                this.activity.declineButton.setOnClickListener(new IncomingRingingHangUpListener(this));
                this.activity.acceptButton.setOnClickListener(new IncomingAnswerListener(this));
            } catch (Exception e) {
            }

            Log.i(this.logTag, "RINING State : " + state);
            return;
        } else if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
            Log.i(this.logTag, "OFFHOOK State : " + state);
            Log.i(this.logTag, "OFFHOOK");
            this.activity.acceptLayout.setVisibility(View.GONE);
            this.activity.declineLayout.setVisibility(View.GONE);

            // Off-hook covers both an answered ring and a call that was already active, so the
            // accept and decline controls are hidden in either case.
            this.activity.answeredDeclineButton.setVisibility(View.VISIBLE);
            this.activity.functionsLayout.setVisibility(View.VISIBLE);
            this.activity.answeredDeclineButton.setOnClickListener(new IncomingHangUpListener(this));


            if (!this.ringing) {
                Log.i(IncomingCallActivity.getTag(), "Call Connected.");
            }
            return;
        } else if (state == TelephonyManager.CALL_STATE_IDLE) {
            Log.e("call", "idle");

            // A fresh keyguard lock is created here only to re-enable the lock screen once the
            // call has ended.
            @SuppressLint("InvalidWakeLockTag") KeyguardManager.KeyguardLock keyguardLock = ((KeyguardManager) this.activity.getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("IN");

            keyguardLock.reenableKeyguard();
            // Unmutes the microphone, turns the speaker off and returns to normal mode, so mute or
            // speaker choices made during the call do not carry over.
            AudioManager audioManager = (AudioManager) this.activity.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMicrophoneMute(false);
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);


            // Stopping the listener here keeps later state changes from touching an activity that
            // is about to finish.
            this.activity.telephonyManager.listen(this.activity.callStateListener, LISTEN_NONE);
            // Counter runs from 1 to 5, then wraps back to 1
            this.activity.adCounter = Integer.parseInt(IncomingCallActivity.readPreference(this.activity, "IncommingAdCounter"));
            // Worked example: a stored "3" becomes 4 and is saved, while a stored "5" becomes 6,
            // which resets to 1 before saving. A stored value that is not a whole number makes
            // parseInt throw.
            this.activity.adCounter = this.activity.adCounter + 1;
            Log.i("Counter", String.valueOf(this.activity.adCounter));
            if (this.activity.adCounter >= 6) {
                this.activity.adCounter = 1;
                IncomingCallActivity.writePreference(this.activity, "IncommingAdCounter", String.valueOf(this.activity.adCounter));
            } else {
                IncomingCallActivity.writePreference(this.activity, "IncommingAdCounter", String.valueOf(this.activity.adCounter));
            }

            this.activity.finish();
            return;
        } else {
            return;
        }
    }
}
