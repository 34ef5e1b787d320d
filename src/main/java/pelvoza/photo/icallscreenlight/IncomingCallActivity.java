/*
 * Full-screen call screen for the number passed in the "number" intent extra, shown over the lock
 * screen. onCreate fills in the caller's contact name (or "Unknown"), a photo cut to a mask
 * drawable, and a background chosen from preferences. It then registers IncomingCallStateListener
 * with TelephonyManager to follow call state. The listener and timer classes receive this activity
 * and use its public fields and static accessors to reach the handler, the timer Runnable, the
 * call start time and the private "pref" preferences. onDestroy unregisters the listener and
 * removes any pending timer callbacks.
 */
package pelvoza.photo.icallscreenlight;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import de.hdodenhof.circleimageview.CircleImageView;
import unnamed.IncomingCallTimer;
import unnamed.IncomingMuteListener;
import unnamed.IncomingEndCallListener;
import unnamed.IncomingHomeListener;
import unnamed.IncomingSpeakerListener;
import unnamed.IncomingCallStateListener;

public class IncomingCallActivity extends Activity {

    public TextView callerNumberText, callerNameText;
    public ImageView speakerButton, muteButton;
    ImageView keypadButton, contactButton;
    public TextView durationText;
    public LinearLayout declineLayout, acceptLayout;
    public RelativeLayout declineButton, acceptButton, functionsLayout, answeredDeclineButton;
    public IncomingCallStateListener callStateListener;
    ImageView lockBackground;
    CircleImageView callerPhoto;
    public Integer adCounter;
    Typeface lightTypeface, sinkinTypeface;
    private static String TAG = "IncomingCall";
    public TelephonyManager telephonyManager;
    /**
     * Starts empty and is replaced in onCreate by the intent extra, which is null if the extra is
     * absent.
     */
    String number = "";
    Context baseContext = getBaseContext();
    /**
     * Created while the activity is constructed on the main thread, so the timer Runnable posted
     * to it runs there.
     */
    private Handler handler = new Handler();
    private long callStartTime = 0;
    /**
     * Built once per activity with this instance, and removed from the handler in onDestroy.
     */
    private Runnable timerRunnable = new IncomingCallTimer(this);
    public long callAnswerTime = 0;
    public long callEndTime = 0;
    public long callDurationMillis = 0;

    // Accessors used by the listener and timer classes
    public static long getCallStartTime(IncomingCallActivity activity) {
        return activity.callStartTime;
    }

    /**
     * Returns the value it stored, so a caller can set and use it in one expression.
     */
    public static long setCallStartTime(IncomingCallActivity activity, long time) {
        activity.callStartTime = time;
        return time;
    }

    public static String readPreference(IncomingCallActivity activity, String key) {
        return activity.getPreference(key);
    }

    public static void writePreference(IncomingCallActivity activity, String key, String value) {
        activity.savePreference(key, value);
    }

    public static Handler getHandler(IncomingCallActivity activity) {
        return activity.handler;
    }

    public static String getTag() {
        return TAG;
    }

    public static Runnable getTimerRunnable(IncomingCallActivity activity) {
        return activity.timerRunnable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.incoming);
        Window window = this.getWindow();
        // Together these let the window appear over the lock screen, dismiss a non-secure keyguard
        // and turn the screen on.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        callerNumberText = (TextView) findViewById(R.id.incoming_call_txt_caller_mob_no);
        callerNameText = (TextView) findViewById(R.id.incoming_call_txt_caller_name);
        durationText = (TextView) findViewById(R.id.incoming_call_txt_duration);

        declineButton = (RelativeLayout) findViewById(R.id.incoming_call_btn_decline);
        acceptButton = (RelativeLayout) findViewById(R.id.incoming_call_btn_accept);
        answeredDeclineButton = (RelativeLayout) findViewById(R.id.answered_call_btn_decline);
        functionsLayout = (RelativeLayout) findViewById(R.id.incoming_rlout_functions);
        lockBackground = (ImageView) findViewById(R.id.img_lock_bg);
        declineLayout = (LinearLayout) findViewById(R.id.incoming_lout_decline);
        acceptLayout = (LinearLayout) findViewById(R.id.incoming_lout_accept);

        speakerButton = (ImageView) findViewById(R.id.img_btn_speaker);
        muteButton = (ImageView) findViewById(R.id.img_btn_mute);
        keypadButton = (ImageView) findViewById(R.id.img_btn_keypad);
        contactButton = (ImageView) findViewById(R.id.img_btn_contect);
        callerPhoto = (CircleImageView) findViewById(R.id.out_img_caller);

        lightTypeface = Typeface.createFromAsset(getAssets(), "lightfont.otf");
        sinkinTypeface = Typeface.createFromAsset(getAssets(), "SinkinSansLight.otf");

        callerNumberText.setTypeface(lightTypeface);
        callerNameText.setTypeface(sinkinTypeface);
        // The selected state is what lets a marquee-ellipsized name scroll.
        callerNameText.setSelected(true);

        // Registered for call-state changes only, and unregistered with LISTEN_NONE in onDestroy.
        callStateListener = new IncomingCallStateListener(this, null);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        // Seeds the counter to "1" when it is missing (read as "0") or stored as "0"; any other
        // stored value is kept.
        if (getPreference("IncommingAdCounter").equalsIgnoreCase("0")) {
            savePreference("IncommingAdCounter", "1");
        }

        number = getIntent().getStringExtra("number");
        callerNumberText.setText(number);

        // When a contact matches, the lookup runs twice: once for the null test and again for the
        // text.
        if (lookupContactName(getApplicationContext(), number) == null) {
            callerNameText.setText("Unknown");
        } else {
            callerNameText.setText(lookupContactName(getApplicationContext(), number));
        }
        Log.i("incoming number up", number);
        loadCallerPhoto();

        // A gallery flag of "True", in any case, wins and loads CALLSCREENBackground.jpg from the
        // root of external storage; if that file can't be decoded, the bitmap is null and the view
        // is left empty. Otherwise "0" (unset) means theme_1, and any other value is parsed as the
        // decimal text of a drawable resource id, so non-numeric text throws NumberFormatException
        // out of onCreate.
        if (getPreference("IOS7APPLOCK_FromGallery").equalsIgnoreCase("True")) {
            File storage = Environment.getExternalStorageDirectory();
            String path = storage + "/CALLSCREENBackground.jpg";
            System.out.println("path " + path);
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            lockBackground.setImageBitmap(bitmap);
        } else if (getPreference("IOS7APPLOCK_positionid").equalsIgnoreCase("0")) {
            // The cast works only when the resource is a bitmap drawable.
            Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.theme_1)).getBitmap();
            lockBackground.setImageBitmap(bitmap);
        } else {
            Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(Integer.parseInt(getPreference("IOS7APPLOCK_positionid")))).getBitmap();
            lockBackground.setImageBitmap(bitmap);
        }

        // Each of the four image buttons gets its own listener holding this activity.
        muteButton.setOnClickListener(new IncomingMuteListener(this));
        keypadButton.setOnClickListener(new IncomingEndCallListener(this));
        contactButton.setOnClickListener(new IncomingHomeListener(this));
        speakerButton.setOnClickListener(new IncomingSpeakerListener(this));
    }

    /**
     * The Back key is swallowed, so the screen can't be left with Back.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * The closed screen stops listening for call states and stops its duration timer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        handler.removeCallbacks(timerRunnable);
    }

    // Ends the call through the telecom service
    public void endCall() {
        try {
            // The decline buttons are reset before the call is ended, so they change even when
            // ending the call fails.
            declineButton.setBackgroundResource(R.drawable.declin_button_idel);
            answeredDeclineButton.setBackgroundResource(R.drawable.declin_button_idel);

            ((TelecomManager) getSystemService(Context.TELECOM_SERVICE)).endCall();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "FATAL ERROR: could not connect to telephony subsystem");
            Log.e(TAG, "Exception object: " + e);
        }
    }

    /**
     * Finds the contact id for the number. With an id it shows the contact's photo cut to the
     * mask, or the unknown-user icon if there is no photo; with no match it leaves the layout's
     * own image. Only IOException is caught here.
     */
    private void loadCallerPhoto() {
        Log.i("incoming number down", number);

        try {

            // Uri.encode keeps characters such as "+" and "#" intact as a single path segment.
            Uri lookupUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            Cursor c = getContentResolver().query(lookupUri, new String[]{PhoneLookup.DISPLAY_NAME, PhoneLookup._ID}, null, null, null);
            String id = "";

            // Only the first matching row is used; with no match, id keeps its "" literal and the
            // photo step below is skipped.
            if (c.moveToFirst()) {
                id = c.getString(c.getColumnIndex(PhoneLookup._ID));
            }
            c.close();

            if (id != "") {

                // The id text is parsed to a long to build the contact's URI.
                Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, new Long(id));
                // The true argument asks for the high-resolution photo when one exists.
                InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(getContentResolver(), uri, true);
                Log.i("inputStream", "" + inputStream);

                if (inputStream != null) {
                    Bitmap photo = BitmapFactory.decodeStream(inputStream);

                    Bitmap imageMask = BitmapFactory.decodeResource(getResources(), R.drawable.mask);

                    // The whole photo is scaled to the mask's size, whether it is larger or smaller.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(photo, imageMask.getWidth(), imageMask.getHeight(), true);
                    // ARGB_8888 gives the result an alpha channel for the mask to cut into.
                    Bitmap mutableBitmap = Bitmap.createBitmap(imageMask.getWidth(), imageMask.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(mutableBitmap);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    // DST_IN keeps the pixels already drawn (the photo) only where the mask is
                    // opaque, scaling their alpha by the mask's alpha. A mask pixel with alpha 0
                    // clears that photo pixel, and one with alpha 255 keeps it unchanged.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                    canvas.drawBitmap(scaledBitmap, 0, 0, null);
                    canvas.drawBitmap(imageMask, 0, 0, paint);
                    paint.setXfermode(null);
                    callerPhoto.setImageBitmap(mutableBitmap);
                    callerPhoto.setBackgroundResource(R.drawable.background_frame);
                    Log.e("bitmap", "" + scaledBitmap);

                } else {
                    callerPhoto.setImageResource(R.drawable.unknown_user_icon);
                }

                // The stream is closed only after decoding; an IOException from close is caught
                // below.
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the display name of the first contact matching the number, or null when nothing
     * matches or the query returns no cursor.
     */
    public static String lookupContactName(Context context, String phoneNumber) {
        String name = null;
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        String[] projection = new String[]{ContactsContract.Contacts.DISPLAY_NAME}; // Request only the DISPLAY_NAME column
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                name = cursor.getString(columnIndex);
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return name;
    }

    /**
     * The "pref" file is shared by name within the app, so values written here are visible to the
     * other activities that read "pref".
     */
    private void savePreference(String key, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Callers treat the "0" default as unset, as with "IncommingAdCounter" and
     * "IOS7APPLOCK_positionid".
     */
    private String getPreference(String key) {
        SharedPreferences sp = getSharedPreferences("pref", Context.MODE_PRIVATE);
        return sp.getString(key, "0");
    }


}
