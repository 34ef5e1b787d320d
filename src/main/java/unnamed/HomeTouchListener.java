/*
 * Touch listener for the home activity. The ACTION_DOWN branch is empty and onTouch returns false,
 * so no touch is ever consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import pelvoza.photo.icallscreenlight.Activity_Home_Callscreen;

public class HomeTouchListener implements View.OnTouchListener {

	final Activity_Home_Callscreen activity;

    public HomeTouchListener(Activity_Home_Callscreen activity){
        this.activity = activity;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
		}
		return false;
	}

}
