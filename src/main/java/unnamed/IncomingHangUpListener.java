/*
 * Ends the active call through the activity. IncomingCallStateListener attaches it to the in-call
 * end button once the line goes off-hook.
 */
package unnamed;

import android.view.View;

class IncomingHangUpListener implements View.OnClickListener {
    final IncomingCallStateListener state;

    IncomingHangUpListener(IncomingCallStateListener s) {
        this.state = s;
    }

    @Override
    public void onClick(View v) {
        this.state.activity.endCall();
    }
}
