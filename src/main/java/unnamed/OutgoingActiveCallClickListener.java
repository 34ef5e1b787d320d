package unnamed;

import android.view.View;

/**
 * End button of the connected outgoing call. It ends the call through the activity.
 */
class OutgoingActiveCallClickListener implements View.OnClickListener {
    final OutgoingCallStateListener state;

    OutgoingActiveCallClickListener(OutgoingCallStateListener s) {
        this.state = s;
    }

    @Override
    public void onClick(View v) {
        this.state.activity.endCall();
    }
}
