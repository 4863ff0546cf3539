/*
 * Checks DialogManager's loading and alert dialogs inside a Robolectric activity: what they show,
 * how their colour setters and buttons behave, and how back presses and closing work. It also
 * checks that the app's committed resource ids match those found by name at run time. Each test
 * finds the shown dialog through ShadowDialog.getLatestDialog. tearDown closes both kinds of
 * dialog so no test starts with one still open.
 */
package com.ixnevio.gamecenter.utl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.ixnevio.haitian.R;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

    private Activity activity;
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Both calls run after every test, even ones that already closed their dialog, so they
        // must accept having nothing to close.
        DialogManager.dismiss();
        DialogManager.dialogDismiss();
    }

    @Test
    public void progressShowsAnimatedMessageThatRecoloursAndCloses() {
        DialogManager.showProgress(activity, "加载中", false, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(R.id.ixnevio_tv_loading_msg);
        assertEquals("加载中", message.getText().toString());
        ImageView image = dialog.findViewById(R.id.ixnevio_iv_loading);
        AnimationDrawable animation = (AnimationDrawable) image.getDrawable();
        // The animation comes from the shipped drawable with 12 frames. isRunning shows that
        // onStart started it.
        assertEquals(12, animation.getNumberOfFrames());
        assertTrue(animation.isRunning());

        DialogManager.setProgressMessageColor(Color.RED);
        assertEquals(Color.RED, message.getCurrentTextColor());

        DialogManager.dismiss();
        assertFalse(dialog.isShowing());
        // Closing the dialog must also stop the animation, which the dialog's onStop does.
        assertFalse(animation.isRunning());
    }

    @Test
    public void backCancelsProgressOnlyWhenCancelable() {
        DialogManager.showProgress(activity, "a", false, false);
        Dialog fixed = ShadowDialog.getLatestDialog();
        // This dialog was built with the last argument false, so a back press must leave it open.
        fixed.onBackPressed();
        assertTrue(fixed.isShowing());
        DialogManager.dismiss();

        DialogManager.showProgress(activity, "b", false, true);
        Dialog cancelable = ShadowDialog.getLatestDialog();
        cancelable.onBackPressed();
        // The cancel's closing work is posted, so the looper runs before the check that the dialog
        // is gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cancelable.isShowing());
        // the cancel went through DialogManager.dismiss(): the next call shows a new dialog
        DialogManager.showProgress(activity, "c", false, true);
        assertNotSame(cancelable, ShadowDialog.getLatestDialog());
    }

    @Test
    public void eachAlertButtonCallsItsOwnListener() {
        DialogManager.showDialog(activity, "title", "msg", "yes", v -> clicks.add("yes"), "no", v -> clicks.add("no"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Negative is pressed first. The recorded order then proves each button fires its own
        // listener rather than a shared one.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("no", "yes"), clicks);
        DialogManager.dialogDismiss();

        DialogManager.showDialog_yesButton(activity, "title", "msg", "ok", v -> clicks.add("ok"));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The one-button alert still has a negative button, but hides it.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list is not cleared between the two alerts, so the earlier two clicks stay in front.
        assertEquals(List.of("no", "yes", "ok"), clicks);
    }

    @Test
    public void colourSettersRecolourTheShownAlert() {
        DialogManager.showDialog(activity, "title", "msg", "yes", v -> { }, "no", v -> { });
        // The setters act on the alert already shown, and the first one returns it, so the colours
        // are read back from the same dialog.
        AlertDialog dialog = DialogManager.setDialogTitleTextColor(Color.RED);
        DialogManager.setDialogMessageTextColor(Color.GREEN);
        DialogManager.setDialogButtonTextColor(Color.BLUE);

        // The title view has no public id constant, so its id is looked up by name in the android
        // package.
        TextView title = dialog.findViewById(activity.getResources().getIdentifier("alertTitle", "id", "android"));
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("title", title.getText().toString());
        assertEquals(Color.RED, title.getCurrentTextColor());
        assertEquals(Color.GREEN, message.getCurrentTextColor());
        assertEquals(Color.BLUE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        // A single button colour covers both buttons.
        assertEquals(Color.BLUE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getCurrentTextColor());
    }

    @Test
    public void shippedResourcesCarryTheCommittedIds() throws Exception {
        Resources res = activity.getResources();
        int checked = 0;
        // Walks every resource type nested in both R classes. For each name the running app knows,
        // it compares the compiled constant with the id found at run time.
        for (Class<?> r : new Class<?>[] {R.class, com.ixnevio.haitian.sdk.R.class}) {
            for (Class<?> type : r.getClasses()) {
                if (type.getSimpleName().equals("anim")) continue; // looked up by name: see values/public.xml
                for (Field field : type.getFields()) {
                    int id = res.getIdentifier(field.getName(), type.getSimpleName(), activity.getPackageName());
                    // getIdentifier returns 0 for names the app does not have, and those are
                    // skipped rather than failed.
                    if (id != 0) {
                        assertEquals(field.getName(), field.getInt(null), id);
                        checked++;
                    }
                }
            }
        }
        // Exactly 16 matches per R class are expected, so a resource added or lost changes the
        // count and fails here.
        assertEquals(2 * 16, checked);
        // Animations are skipped above, so this only checks that the progress animation can be
        // found by name.
        assertTrue(ResourceUtils.getAnimId(activity, "ixnevio_progressdialog_anim") != 0);
    }
}
