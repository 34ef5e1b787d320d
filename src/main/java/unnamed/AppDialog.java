package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;

import pelvoza.photo.icallscreenlight.Activity_Home_Callscreen;
import pelvoza.photo.icallscreenlight.R;

/**
 * Exit dialog of the home screen: the exit ad slot, a grid of the server's apps, a button that
 * closes the dialog and one that leaves the app.
 */
public class AppDialog extends Dialog implements View.OnClickListener {
    final Activity_Home_Callscreen activity;

    public AppDialog(Activity_Home_Callscreen activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.exit_dialog);
        // ExitAdListener places the exit ad in this slot.
        activity.exitLayout = (LinearLayout) findViewById(R.id.exitLayout);
        findViewById(R.id.btnCancel).setOnClickListener(new DismissDialogClickListener(activity, this));
        findViewById(R.id.btnExit).setOnClickListener(this);
    }

    /**
     * The grid is filled each time the dialog shows, with the apps and icons loaded by then.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ((GridView) findViewById(R.id.moreAppsGrid)).setAdapter(new MoreAppsAdapter(activity,
                Activity_Home_Callscreen.appNames, activity.bitmaps, Activity_Home_Callscreen.packageNames));
    }

    @Override
    public void onClick(View v) {
        dismiss();
        activity.finish();
    }
}
