/*
 * Answers a ringing call from the accept button. It records the start time, starts the on-screen
 * duration timer at once and swaps the button's background. It then hands the answering work to
 * AnswerCallRunnable on a new thread, so the click returns without waiting.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import pelvoza.photo.icallscreenlight.IncomingCallActivity;
import pelvoza.photo.icallscreenlight.R;

class IncomingAnswerListener implements View.OnClickListener {
    final IncomingCallStateListener state;

    IncomingAnswerListener(IncomingCallStateListener s) {
        this.state = s;
    }


    @Override
    public void onClick(View view) {
        Log.i(IncomingCallActivity.getTag(), "InSecond Method Ans Call");

        IncomingCallActivity.setCallStartTime(this.state.activity, SystemClock.uptimeMillis());
        IncomingCallActivity.getHandler(this.state.activity).postDelayed(IncomingCallActivity.getTimerRunnable(this.state.activity), 0);
        this.state.activity.acceptButton.setBackgroundResource(R.drawable.recieve_button_idel);


        new Thread(new AnswerCallRunnable(this)).start();


    }


}
