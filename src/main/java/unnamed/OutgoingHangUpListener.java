/*
 * Ends the outgoing call by calling the activity's endCall when its button is clicked; it holds no
 * state beyond that activity.
 */
package unnamed;

import android.view.View;

import pelvoza.photo.icallscreenlight.OutgoingCallActivity;

public class OutgoingHangUpListener implements View.OnClickListener {
    final OutgoingCallActivity activity;

    public OutgoingHangUpListener(OutgoingCallActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        this.activity.endCall();
    }
}
