package unnamed;

import android.telephony.TelephonyManager;
import android.view.View;

import pelvoza.photo.icallscreenlight.IncomingCallActivity;

import java.lang.reflect.Method;

public class IncomingEndCallListener implements View.OnClickListener {
    final IncomingCallActivity activity;

    public IncomingEndCallListener(IncomingCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any failure in this block, such as the method not existing on the device, is only
        // printed. setCallTelephonyManager is then skipped.
        try {
            // Reach the hidden telephony interface through reflection
            Class<?> c = Class.forName(this.activity.telephonyManager.getClass().getName());
            Method m = c.getDeclaredMethod("getITelephony");
            m.setAccessible(true);
            IncomingCallActivity.setCallTelephonyManager(this.activity, (TelephonyManager) m.invoke(this.activity.telephonyManager));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
