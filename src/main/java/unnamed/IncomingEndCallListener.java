package unnamed;

import android.view.View;

import pelvoza.photo.icallscreenlight.IncomingCallActivity;

public class IncomingEndCallListener implements View.OnClickListener {
    final IncomingCallActivity activity;

    public IncomingEndCallListener(IncomingCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Ends the call through the activity, as the decline and end buttons do.
        this.activity.endCall();
    }
}
