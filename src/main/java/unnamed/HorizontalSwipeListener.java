/*
 * Turns horizontal flings into page changes on the home activity's flipper. A fling that drifts
 * too far vertically is ignored. Otherwise a right-to-left fling shows the next child and a
 * left-to-right fling shows the previous one. Each first records the child index being left and
 * sets the matching slide-in and slide-out animations.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import pelvoza.photo.icallscreenlight.Activity_Home_Callscreen;

public class HorizontalSwipeListener extends GestureDetector.SimpleOnGestureListener {

	final Activity_Home_Callscreen activity;

    public HorizontalSwipeListener(Activity_Home_Callscreen activity){
        this.activity = activity;
    }

	@Override  
	@SuppressLint("LongLogTag")
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocity_x, float velocity_y) {  
        try {  
            
            // If the vertical travel is over 250 pixels, the gesture is not treated as a swipe.
            // For example, start y 100 and end y 400 give 300, so nothing changes.
            float diffY_pages = Math.abs(event1.getY() - event2.getY());  
            if (diffY_pages > 250){ 
                return false;  
            }  
              
            // The finger must move right to left by more than 120 pixels, with horizontal speed
            // above 200. Speed counts in either direction, because its absolute value is used.
            if( ( event1.getX() - event2.getX() ) > 120  
            		&& Math.abs(velocity_x) > 200) {  
            	// The index is saved before showNext changes the displayed child.
            	activity.indexBeforeNext = Activity_Home_Callscreen.getFlipper(activity).getDisplayedChild();
            	Activity_Home_Callscreen.getFlipper(activity).setInAnimation(Activity_Home_Callscreen.getSlideInNext(activity));
            	Activity_Home_Callscreen.getFlipper(activity).setOutAnimation(Activity_Home_Callscreen.getSlideOutNext(activity));
             	// The animations are set first so that this transition uses them.
             	Activity_Home_Callscreen.getFlipper(activity).showNext();
            }  
            else if( ( event2.getX() - event1.getX() ) > 120  
            		&& Math.abs(velocity_x) > 200) {  
            	activity.indexBeforePrev = Activity_Home_Callscreen.getFlipper(activity).getDisplayedChild();
            	Activity_Home_Callscreen.getFlipper(activity).setInAnimation(Activity_Home_Callscreen.getSlideInPrev(activity));
            	Activity_Home_Callscreen.getFlipper(activity).setOutAnimation(Activity_Home_Callscreen.getSlideOutPrev(activity));
            	Activity_Home_Callscreen.getFlipper(activity).showPrevious();
            }  
  
        } catch (Exception e) {  
            Log.w("HorizontalSLidingGridImages", Activity_Home_Callscreen.class.getSimpleName() + ": " +   
            		"onFling(): unexpected exception, gesture ignored: "    , e);  
        }  
        // Every path returns false, so the fling is never reported as consumed.
        return false;  
    } 
	
}
