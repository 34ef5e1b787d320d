/*
 * Opens Activity_MainActivity on top of the outgoing-call screen when clicked. The call activity
 * is not finished here.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import pelvoza.photo.icallscreenlight.Activity_MainActivity;
import pelvoza.photo.icallscreenlight.OutgoingCallActivity;

public class OutgoingHomeListener implements View.OnClickListener {
    final OutgoingCallActivity activity;

    public OutgoingHomeListener(OutgoingCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, Activity_MainActivity.class));
    }
}
