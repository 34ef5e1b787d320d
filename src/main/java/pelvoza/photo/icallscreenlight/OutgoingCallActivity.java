/*
 * Shows the dialled number and the matching contact name, or "Unknown", and runs the in-call
 * controls for an outgoing call. onCreate fills the labels, sets a counter in the "pref" file to 1
 * while it is still at its default, and registers a call-state listener that drives the duration
 * timer. It then wires five buttons to helper listeners. The timer runnable, handler and call
 * start time reach those helpers through static accessors. endCall hangs up and schedules the
 * close, and onDestroy unregisters the listener and takes the timer off the handler.
 */
package pelvoza.photo.icallscreenlight;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;

import unnamed.OutgoingCallButtonListener;
import unnamed.OutgoingCallStateListener;
import unnamed.OutgoingCallTimer;
import unnamed.OutgoingHangUpListener;
import unnamed.OutgoingHomeListener;
import unnamed.OutgoingMuteListener;
import unnamed.OutgoingSpeakerListener;
import unnamed.OutgoingTimeoutTask;

/**
 * Full-screen call UI for a call this phone makes, started with the dialled number in the "number"
 * extra. It shares the "pref" file with the other screens.
 */
public class OutgoingCallActivity extends Activity {

    public TextView callerNumberText, callerNameText, durationText;
    public ImageView muteButton, speakerButton;
    public View activeCallButton;
    public TelephonyManager telephonyManager;
    public OutgoingCallStateListener callStateListener;
    public Integer adCounter;
    private static String TAG = "OutgoingCall";
    private Handler handler = new Handler();
    /**
     * Zero until a helper sets it through setCallStartTime.
     */
    private long callStartTime = 0;
    private OutgoingCallTimer timerRunnable = new OutgoingCallTimer(this);
    public long callAnswerTime = 0;
    /**
     * Public so the timer and tests can set them. With callEndTime at 3700000 ms, the duration
     * label reads 1:1:40, that is 1 h, 1 min, 40 s.
     */
    public long callEndTime = 0;
    public long callDurationMillis = 0;

    // Accessors used by the listener and timer classes
    public static long getCallStartTime(OutgoingCallActivity activity) {
        return activity.callStartTime;
    }

    /**
     * Returns the value it stored, so a caller can set it and use it in one expression.
     */
    public static long setCallStartTime(OutgoingCallActivity activity, long time) {
        activity.callStartTime = time;
        return time;
    }

    public static String lookupContactName(Context context, String phoneNumber) {
        // Delegates to the incoming screen's lookup, so both screens name callers the same way. A
        // null result means no contact matched.
        return IncomingCallActivity.lookupContactName(context, phoneNumber);
    }

    public static String readPreference(OutgoingCallActivity activity, String key) {
        // A missing key reads as "0", so a counter that was never written looks the same as one at
        // zero. commit writes synchronously.
        return activity.getSharedPreferences("pref", Context.MODE_PRIVATE).getString(key, "0");
    }

    public static void writePreference(OutgoingCallActivity activity, String key, String value) {
        activity.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static Handler getHandler(OutgoingCallActivity activity) {
        return activity.handler;
    }

    public static String getTag() {
        return TAG;
    }

    public static Runnable getTimerRunnable(OutgoingCallActivity activity) {
        return activity.timerRunnable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outgoing);

        callerNumberText = (TextView) findViewById(R.id.outgoing_txt_number);
        callerNameText = (TextView) findViewById(R.id.outgoing_txt_name);
        durationText = (TextView) findViewById(R.id.outgoing_txt_duration);
        muteButton = (ImageView) findViewById(R.id.img_btn_mute);
        speakerButton = (ImageView) findViewById(R.id.img_btn_speaker);
        activeCallButton = findViewById(R.id.outgoing_btn_end);

        String number = getIntent().getStringExtra("number");
        callerNumberText.setText(number);
        String name = lookupContactName(getApplicationContext(), number);
        callerNameText.setText(name == null ? "Unknown" : name);

        // Only the "0" default is replaced: a counter already at 1 or higher keeps its value from
        // earlier calls.
        if (readPreference(this, "OutgoingAdCounter").equalsIgnoreCase("0")) {
            writePreference(this, "OutgoingAdCounter", "1");
        }

        // The listener is told the current state at once: off-hook starts the timer, idle closes
        // the screen.
        callStateListener = new OutgoingCallStateListener(this, timerRunnable);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        muteButton.setOnClickListener(new OutgoingMuteListener(this));
        speakerButton.setOnClickListener(new OutgoingSpeakerListener(this));
        findViewById(R.id.img_btn_hangup).setOnClickListener(new OutgoingHangUpListener(this));
        findViewById(R.id.img_btn_contect).setOnClickListener(new OutgoingHomeListener(this));
        findViewById(R.id.img_btn_keypad).setOnClickListener(new OutgoingCallButtonListener(this));
    }

    /**
     * Ends the call through the telecom service, then closes the screen half a second later.
     */
    public void endCall() {
        ((TelecomManager) getSystemService(Context.TELECOM_SERVICE)).endCall();
        // The close runs 500 ms later on a separate Timer thread, so it happens after endCall
        // returns rather than inside the click.
        new Timer().schedule(new OutgoingTimeoutTask(this), 500);
    }

    /**
     * The closed screen stops listening for call states and stops its duration timer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing LISTEN_NONE with the same listener object unregisters it. Without this, later
        // state changes would still reach the destroyed screen and move the counter.
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        // Drops any pending tick, so the timer stops updating the label once the screen is gone.
        handler.removeCallbacks(timerRunnable);
    }
}
