/*
 * Checks the theme and ringtone screens end to end through the shared preferences file "pref".
 * Picking a theme stores its drawable ID, which the incoming-call screen then draws for a call
 * from a fake contact's number. Picking a ring copies its asset to external storage, then either
 * plays it or sets it as the default ringtone. The pref field reads the same file the screens
 * write, so the assertions see their saved values directly.
 */
package pelvoza.photo.icallscreenlight;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics give decoded bitmaps real pixels, which the pixel comparison with theme_5 relies
 * on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeRingtoneTest {
    SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE);

    @Test
    public void tappedThemeIsStoredMarkedAndDrawnOnTheIncomingScreen() {
        Activity_Select_Theme screen = Robolectric.setupActivity(Activity_Select_Theme.class);
        GridView grid = screen.findViewById(R.id.gridView1);
        // Child 4 is the fifth thumbnail, so theme_5's resource ID is stored as a string together
        // with a "False" gallery flag.
        grid.getChildAt(4).performClick();
        assertEquals(String.valueOf(R.drawable.theme_5), pref.getString("IOS7APPLOCK_positionid", null));
        assertEquals("False", pref.getString("IOS7APPLOCK_FromGallery", null));
        // Lays the grid out again before its cells' selection marks are checked.
        grid.layout(0, 0, grid.getWidth(), grid.getHeight());
        assertEquals(View.VISIBLE, grid.getChildAt(4).findViewById(R.id.thumbnail_selected).getVisibility());
        assertEquals(View.INVISIBLE, grid.getChildAt(0).findViewById(R.id.thumbnail_selected).getVisibility());

        // Registered before the incoming screen starts, so its lookup of 5550101 finds the first
        // fake contact.
        FakeContactsProvider.register();
        // Sets the phone ringing from the same number the intent carries.
        shadowOf((TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550101");
        Intent call = new Intent().putExtra("number", "5550101");
        IncomingCallActivity incoming = Robolectric.buildActivity(IncomingCallActivity.class, call).setup().get();
        Bitmap shown = ((BitmapDrawable) incoming.lockBackground.getDrawable()).getBitmap();
        Bitmap theme = BitmapFactory.decodeResource(incoming.getResources(), R.drawable.theme_5);
        // Comparing one pixel of the decoded theme with the shown bitmap ties the background to
        // theme_5 without comparing whole images.
        assertEquals(theme.getPixel(0, 0), shown.getPixel(0, 0));

        screen.goBack(null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void savedRingIsHighlightedAndTappedRingIsCopiedPlayedAndSet() throws Exception {
        // A saved ring3 should leave the third row highlighted when the screen is created and the
        // first row without a background.
        pref.edit().putString("Ring", "ring3").commit();
        Activity_Ringtone screen = Robolectric.setupActivity(Activity_Ringtone.class);
        assertEquals(R.drawable.bg_ringtone2_select, shadowOf(screen.ringLayout3.getBackground()).getCreatedFromResId());
        assertNull(screen.ringLayout1.getBackground());

        screen.ringLayout3.performClick();
        // The tapped ring is expected under .CallscreenRingtone on external storage with its asset
        // name, matching byte for byte.
        File copy = new File(Environment.getExternalStorageDirectory(), ".CallscreenRingtone/iphone_ring3.mp3");
        try (InputStream asset = screen.getAssets().open("iphone_ring3.mp3")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("audio/*", play.getType());
        assertEquals(copy.getPath(), play.getData().getPath());

        screen.ringLayout3.performClick();
        // Tapping again opens a new dialog. Its negative button should set the asset's bytes as
        // the default ringtone, save ring3 and close the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(screen, RingtoneManager.TYPE_RINGTONE);
        try (InputStream asset = screen.getAssets().open("iphone_ring3.mp3");
             InputStream set = screen.getContentResolver().openInputStream(ringtone)) {
            assertArrayEquals(asset.readAllBytes(), set.readAllBytes());
        }
        assertEquals("ring3", pref.getString("Ring", null));
        assertTrue(screen.isFinishing());
    }
}
