/*
 * Closes the outgoing-call activity when a Timer fires it. run executes on that Timer's background
 * thread, not the main thread.
 */
package unnamed;

import pelvoza.photo.icallscreenlight.OutgoingCallActivity;

import java.util.TimerTask;

public class OutgoingTimeoutTask extends TimerTask {
    final OutgoingCallActivity activity;

    public OutgoingTimeoutTask(OutgoingCallActivity a) {
        this.activity = a;
    }

    public void run() {
        this.activity.finish();
    }
}
