package pelvoza.photo.icallscreenlight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * Starts the call screens. A ringing phone opens IncomingCallActivity with the caller's number. A
 * new outgoing call is remembered until the phone goes off-hook, and then OutgoingCallActivity
 * opens with the dialled number.
 */
public class CallReceiver extends BroadcastReceiver {
    static String outgoingNumber;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            outgoingNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            return;
        }
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        // Newer systems send the ringing state twice, once without the number.
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state) && number != null) {
            startCallScreen(context, IncomingCallActivity.class, number);
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state) && outgoingNumber != null) {
            startCallScreen(context, OutgoingCallActivity.class, outgoingNumber);
            outgoingNumber = null;
        }
    }

    private void startCallScreen(Context context, Class<?> screen, String number) {
        Intent intent = new Intent(context, screen);
        intent.putExtra("number", number);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
