/*
 * Ticks the outgoing call's duration display. It takes the elapsed uptime since the stored start,
 * adds the activity's callEndTime offset, formats the total as hours:minutes:seconds and reposts
 * itself on the activity's handler.
 */
package unnamed;

import android.os.SystemClock;

import pelvoza.photo.icallscreenlight.OutgoingCallActivity;

public class OutgoingCallTimer implements Runnable {
    final OutgoingCallActivity activity;

    public OutgoingCallTimer(OutgoingCallActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.callAnswerTime = SystemClock.uptimeMillis() - OutgoingCallActivity.getCallStartTime(this.activity);
        this.activity.callDurationMillis = this.activity.callEndTime + this.activity.callAnswerTime;
        // Example: 59,999 ms gives 59 s, 0 min and 0 h, shown as "0:0:59"; integer division drops
        // the fractional second.
        int seconds = (int) (this.activity.callDurationMillis / 1000);
        int minutes = seconds / 60;
        int hours = minutes / 60;
        seconds %= 60;
        minutes %= 60;
        this.activity.durationText.setText(hours + ":" + minutes + ":" + String.format("%02d", seconds));
        // The 1 ms repost keeps this running until its callbacks are taken off the handler.
        OutgoingCallActivity.getHandler(this.activity).postDelayed(this, 1);
    }
}
