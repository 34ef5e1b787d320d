/*
 * Declines a ringing call. IncomingCallStateListener attaches this to the decline button while
 * ringing, and a click ends the call through the activity.
 */
package unnamed;

import android.view.View;

class IncomingRingingHangUpListener implements View.OnClickListener {
    final IncomingCallStateListener state;

    IncomingRingingHangUpListener(IncomingCallStateListener s) {
        this.state = s;
    }

    @Override
    public void onClick(View view) {
        this.state.activity.endCall();
    }
}
