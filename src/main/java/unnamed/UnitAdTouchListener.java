/*
 * Touch listener set on the unit ad. Returning false leaves every touch to the view's normal
 * handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class UnitAdTouchListener implements View.OnTouchListener{

    final UnitAdListener listener;

    UnitAdTouchListener(UnitAdListener unitAdListener){
        this.listener = unitAdListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

}
