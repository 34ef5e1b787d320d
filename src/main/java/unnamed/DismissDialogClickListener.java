/*
 * Click handler that dismisses the AppDialog it was built with. The activity reference it stores
 * is never read by onClick.
 */
package unnamed;

import android.view.View;

import pelvoza.photo.icallscreenlight.Activity_Home_Callscreen;

public class DismissDialogClickListener implements View.OnClickListener {
    final Activity_Home_Callscreen activity;
    final AppDialog dialog;

    public DismissDialogClickListener(Activity_Home_Callscreen activity, AppDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
