package unnamed;

import android.content.Context;
import android.telecom.TelecomManager;

/**
 * Answers the ringing call through the telecom service, off the click thread.
 */
class AnswerCallRunnable implements Runnable {
    final IncomingAnswerListener listener;

    AnswerCallRunnable(IncomingAnswerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((TelecomManager) listener.state.activity.getSystemService(Context.TELECOM_SERVICE)).acceptRingingCall();
    }
}
