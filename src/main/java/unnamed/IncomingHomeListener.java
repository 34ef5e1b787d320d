/*
 * Opens Activity_MainActivity on top of the incoming-call screen when its button is clicked. The
 * call activity itself is left running rather than finished here.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import pelvoza.photo.icallscreenlight.Activity_MainActivity;
import pelvoza.photo.icallscreenlight.IncomingCallActivity;

public class IncomingHomeListener implements View.OnClickListener {
    final IncomingCallActivity activity;

    public IncomingHomeListener(IncomingCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, Activity_MainActivity.class));
    }
}
