/*
 * Runs Robolectric tests that drive the call screens through CallReceiver. Each test fakes the
 * telephony call state, sends the broadcasts the system would, and builds the activity from the
 * intent the receiver started. It then checks labels, audio state, the duration timer and the
 * "pref" counters. Helpers build a ringing incoming screen or an off-hook outgoing screen.
 * waitUntilFinishing polls because the outgoing screen closes from a timer thread.
 */
package pelvoza.photo.icallscreenlight;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallScreensTest {
    Application app;
    TelephonyManager telephony;
    AudioManager audio;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Registered for each test; the contacts it serves back the name checks, such as 5550101
        // resolving to Alice Smith.
        FakeContactsProvider.register();
    }

    /** Sends the phone-state broadcast and returns the intent of the call screen the receiver started. */
    Intent phoneState(String state, String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intent.putExtra(TelephonyManager.EXTRA_STATE, state);
        intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        app.sendBroadcast(intent);
        // Broadcast delivery is queued on the main looper; idling runs the receiver before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the receiver started nothing, which makes the callers' getComponent
        // call fail the test.
        return shadowOf(app).getNextStartedActivity();
    }

    IncomingCallActivity ringingCall(String number) {
        // The shadow call state is set before the broadcast, so the screen's state listener sees
        // ringing when it registers.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
        Intent started = phoneState(TelephonyManager.EXTRA_STATE_RINGING, number);
        assertEquals(IncomingCallActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(IncomingCallActivity.class, started).setup().get();
    }

    OutgoingCallActivity outgoingCall(String number) {
        Intent dialled = new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number);
        // The dialled-number broadcast only stores the number in the receiver. The off-hook
        // broadcast that follows, with a null incoming number, is what starts the screen.
        app.sendBroadcast(dialled);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        Intent started = phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        assertEquals(OutgoingCallActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(OutgoingCallActivity.class, started).setup().get();
    }

    @Test
    public void incomingCallShowsCallerAnswersAndEnds() throws Exception {
        // Seeded at 5; once the call goes idle the test expects "1", not 6.
        app.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putString("IncommingAdCounter", "5").commit();
        IncomingCallActivity screen = ringingCall("5550101");
        assertEquals("5550101", screen.callerNumberText.getText().toString());
        assertEquals("Alice Smith", screen.callerNameText.getText().toString());
        assertNotNull(screen.lockBackground.getDrawable());

        screen.acceptButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Right after answering, the timer shows zero time in h:m:ss form.
        assertEquals("0:0:00", screen.durationText.getText().toString());
        // 3700000 ms is 1 h, 1 min and 40 s, so one manual tick must render 1:1:40, with hours and
        // minutes unpadded and seconds in two digits.
        screen.callEndTime = 3700000;
        IncomingCallActivity.getTimerRunnable(screen).run();
        assertEquals("1:1:40", screen.durationText.getText().toString());

        // Going off-hook swaps the answer controls for the in-call ones.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        assertEquals(View.VISIBLE, screen.functionsLayout.getVisibility());
        assertEquals(View.GONE, screen.acceptLayout.getVisibility());
        // Speaker and mute are forced on, so the idle transition below can be seen resetting them
        // and the audio mode.
        audio.setSpeakerphoneOn(true);
        audio.setMicrophoneMute(true);

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        assertFalse(audio.isSpeakerphoneOn());
        assertFalse(audio.isMicrophoneMute());
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertEquals("1", app.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("IncommingAdCounter", null));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unknownCallerAndAudioButtonsToggle() {
        IncomingCallActivity withPhoto = ringingCall("5550102");
        // The fake contact for 5550102 carries a photo, and its bitmap must reach the view with
        // width 96.
        assertEquals(96, ((BitmapDrawable) withPhoto.callerPhoto.getDrawable()).getBitmap().getWidth());
        // 5559999 matches no contact, so the name falls back to Unknown.
        IncomingCallActivity screen = ringingCall("5559999");
        assertEquals("Unknown", screen.callerNameText.getText().toString());

        // Each button toggles: the first click turns the feature on and the second turns it off.
        // Muting also sets in-call audio mode; after the last speaker toggle the mode is back to
        // normal.
        screen.muteButton.performClick();
        assertTrue(audio.isMicrophoneMute());
        assertEquals(AudioManager.MODE_IN_CALL, audio.getMode());
        screen.muteButton.performClick();
        assertFalse(audio.isMicrophoneMute());

        screen.speakerButton.performClick();
        assertTrue(audio.isSpeakerphoneOn());
        screen.speakerButton.performClick();
        assertFalse(audio.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
    }

    @Test
    public void declineWhileRingingAndEndOnceAnsweredCloseTheScreen() {
        IncomingCallActivity ringing = ringingCall("5550101");
        ringing.declineButton.performClick();
        assertTrue(ringing.isFinishing());

        IncomingCallActivity answered = ringingCall("5550101");
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        // Once the call is off-hook, the in-call end button must close the screen too.
        answered.answeredDeclineButton.performClick();
        assertTrue(answered.isFinishing());

        IncomingCallActivity keypad = ringingCall("5550101");
        // On the incoming screen the keypad button also finishes it.
        keypad.findViewById(R.id.img_btn_keypad).performClick();
        assertTrue(keypad.isFinishing());
    }

    @Test
    public void closedCallScreensStopListeningAndTiming() {
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550101");
        // Built straight from intents, not through the receiver, so both screens exist at once.
        ActivityController<IncomingCallActivity> incoming = Robolectric.buildActivity(IncomingCallActivity.class, new Intent().putExtra("number", "5550101")).setup();
        ActivityController<OutgoingCallActivity> outgoing = Robolectric.buildActivity(OutgoingCallActivity.class, new Intent().putExtra("number", "5550102")).setup();
        incoming.get().acceptButton.performClick();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        // Both screens are destroyed before the idle state. The counters then staying at 1 shows
        // that onDestroy unregistered the listeners, and the handler checks show the timers were
        // removed.
        incoming.destroy();
        outgoing.destroy();
        assertFalse(IncomingCallActivity.getHandler(incoming.get()).hasCallbacks(IncomingCallActivity.getTimerRunnable(incoming.get())));
        assertFalse(OutgoingCallActivity.getHandler(outgoing.get()).hasCallbacks(OutgoingCallActivity.getTimerRunnable(outgoing.get())));

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        assertEquals("1", app.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("IncommingAdCounter", null));
        assertEquals("1", app.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("OutgoingAdCounter", null));
    }

    @Test
    public void outgoingCallShowsCalleeTimesAndEnds() throws Exception {
        OutgoingCallActivity screen = outgoingCall("5550102");
        assertEquals("5550102", screen.callerNumberText.getText().toString());
        assertEquals("Bob Jones", screen.callerNameText.getText().toString());
        assertEquals("0:0:00", screen.durationText.getText().toString());
        screen.callEndTime = 3700000;
        OutgoingCallActivity.getTimerRunnable(screen).run();
        assertEquals("1:1:40", screen.durationText.getText().toString());

        // This button goes through endCall, whose close is delayed, hence the wait.
        screen.activeCallButton.performClick();
        waitUntilFinishing(screen);
    }

    @Test
    public void outgoingHangUpAndIdleMoveTheCounter() throws Exception {
        OutgoingCallActivity screen = outgoingCall("5550104");
        assertEquals("Unknown", screen.callerNameText.getText().toString());
        screen.findViewById(R.id.img_btn_hangup).performClick();
        waitUntilFinishing(screen);

        // The screen was finished but not destroyed, so its listener is still registered; going
        // idle moves the outgoing counter from 1 to 2.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        assertEquals("2", app.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("OutgoingAdCounter", null));
    }

    static void waitUntilFinishing(OutgoingCallActivity screen) throws InterruptedException {
        // Polls up to 100 times at 20 ms, about two seconds, for the delayed close.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
        }
        assertTrue(screen.isFinishing());
    }
}
