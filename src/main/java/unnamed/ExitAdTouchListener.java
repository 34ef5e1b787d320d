/*
 * Touch listener for the exit ad. It always returns false, so touches are never consumed and go on
 * to the view's default handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class ExitAdTouchListener implements View.OnTouchListener{

    final ExitAdListener listener;

    ExitAdTouchListener(ExitAdListener exitAdListener){
        this.listener = exitAdListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

}
