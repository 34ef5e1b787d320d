/*
 * Launches the platform call-button action, which asks the system for the dialer or another call
 * screen. It passes no number or extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import pelvoza.photo.icallscreenlight.OutgoingCallActivity;

public class OutgoingCallButtonListener implements View.OnClickListener {
    final OutgoingCallActivity activity;

    public OutgoingCallButtonListener(OutgoingCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(
                "android.intent.action.CALL_BUTTON"));
    }
}
