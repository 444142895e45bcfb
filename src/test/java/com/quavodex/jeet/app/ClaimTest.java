package com.quavodex.jeet.app;

import static com.quavodex.jeet.app.AppTestSupport.backend;
import static com.quavodex.jeet.app.AppTestSupport.next;
import static com.quavodex.jeet.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quavodex.jeet.app.Activity.AnnouncmentActivity;
import com.quavodex.jeet.app.Activity.CongratsActivity;
import com.quavodex.jeet.app.Activity.LoginActivity;
import com.quavodex.jeet.app.Activity.UserDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ClaimTest {

    @Before
    public void setUp() {
        backend();
        // Granted by default so sending runs without a permission prompt; the second test denies
        // it on purpose.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private static void type(UserDetailsActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static String error(UserDetailsActivity form, int id) {
        CharSequence e = ((EditText) form.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    private static void chooseOperator(UserDetailsActivity form, int row) {
        form.findViewById(R.id.mobile_operator).performClick();
        // Picks a row from the operator list dialog that the click opened; row 2 must read "Idea",
        // as checked below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
        // Runs the posted dialog callbacks before the test reads the operator field.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void claimFromCongratsSkipsLoginAndTheBackendStoresTheEntry() {
        // The backend keeps users from earlier tests, so the new entry is expected at index
        // before.
        int before = backend().users().size();
        Intent prize = new Intent(RuntimeEnvironment.getApplication(), CongratsActivity.class)
                .putExtra("detail_image", "http://127.0.0.1:" + backend().port() + "/images/slot-3-detail.png")
                .putExtra("prize_desc", "Prize 3").putExtra("slot_id", "3");
        CongratsActivity congrats = Robolectric.buildActivity(CongratsActivity.class, prize).setup().get();
        congrats.findViewById(R.id.claim_btn).performClick();
        LoginActivity login = next(congrats, LoginActivity.class);
        // From the login screen the action button leads straight to the details form.
        login.findViewById(R.id.action_btn).performClick();
        UserDetailsActivity form = next(login, UserDetailsActivity.class);

        type(form, R.id.name_edit, "Asha Rao");
        type(form, R.id.mobile_edit, "9876543210");
        type(form, R.id.email_edit, "asha@example.com");
        chooseOperator(form, 2);
        assertEquals("Idea", ((TextView) form.findViewById(R.id.mobile_operator)).getText().toString());
        ((CheckBox) form.findViewById(R.id.agree_check)).setChecked(true);
        form.findViewById(R.id.send_btn).performClick();
        // Runs the looper until the form starts its next screen, which happens after the backend
        // answers; peek leaves the intent in place for next() below.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        assertEquals(before + 1, backend().users().size());
        Map<String, String> u = backend().users().get(before);
        assertEquals("Asha Rao", u.get("user_name"));
        assertEquals("9876543210", u.get("user_mobile"));
        assertEquals("asha@example.com", u.get("user_email"));
        assertEquals("Idea", u.get("operator_type"));
        assertEquals("3", u.get("slot_id"));
        // The progress dialog shown while sending must be gone once the reply has arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        AnnouncmentActivity done = next(form, AnnouncmentActivity.class);
        assertEquals("Asha Rao", done.getIntent().getStringExtra("user_name"));
    }

    @Test
    public void detailsFormRefusesIncompleteEntriesAndComesBackFromARefusedPermission() {
        int before = backend().users().size();
        UserDetailsActivity form = Robolectric.buildActivity(UserDetailsActivity.class).setup().get();
        form.findViewById(R.id.send_btn).performClick();
        // On an empty form the name is checked first.
        assertEquals(form.getString(R.string.name_blank_msg), error(form, R.id.name_edit));

        type(form, R.id.name_edit, "Asha");
        // A malformed email is refused with a format error on the email field.
        type(form, R.id.email_edit, "asha@");
        form.findViewById(R.id.send_btn).performClick();
        assertEquals(form.getString(R.string.email_format_msg), error(form, R.id.email_edit));

        // A blank email passes, so the check moves on to the mobile number.
        type(form, R.id.email_edit, "");
        form.findViewById(R.id.send_btn).performClick();
        assertEquals(form.getString(R.string.mobile_blank_msg), error(form, R.id.mobile_edit));

        type(form, R.id.mobile_edit, "9876543210");
        form.findViewById(R.id.send_btn).performClick();
        // A missing operator is reported by toast, not as a field error.
        assertEquals(form.getString(R.string.operator_blank_msg), ShadowToast.getTextOfLatestToast());

        chooseOperator(form, 0);
        form.findViewById(R.id.send_btn).performClick();
        assertEquals(form.getString(R.string.not_agree_msg), ShadowToast.getTextOfLatestToast());
        // Runs anything still posted, so the checks below also catch a late screen start or
        // request.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(before, backend().users().size());

        // With the permission now denied, sending asks for it and the test answers with a refusal.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        ((CheckBox) form.findViewById(R.id.agree_check)).setChecked(true);
        form.findViewById(R.id.send_btn).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        // Passes back the request code the activity used, so it treats the result as its own
        // request.
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // After a refused permission the send button is clickable again and no progress dialog
        // stays up.
        assertTrue(form.findViewById(R.id.send_btn).isClickable());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
