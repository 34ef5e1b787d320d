/*
 * Touch listener set on the icon ad. It returns false, so touches are left to the view's own
 * handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class IconAdTouchListener implements View.OnTouchListener{

    final IconAdListener listener;

    IconAdTouchListener(IconAdListener iconAdListener){
        this.listener = iconAdListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

}
