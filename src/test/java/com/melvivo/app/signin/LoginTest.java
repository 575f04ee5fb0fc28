/*
 * Tests the phone login screen. Digits typed one at a time are grouped for display. With the
 * phone-state permission granted, Done stores the number and opens the next screen: EnterPasscode
 * for a number the server knows, PasscodeActivity for a new one. Without the permission, Done only
 * shows a dialog and starts nothing.
 */
package com.melvivo.app.signin;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.EnterPasscode;
import com.melvivo.app.activities.LoginActivity;
import com.melvivo.app.activities.PasscodeActivity;
import com.melvivo.app.utilities.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in by phone number. */
public class LoginTest extends SignInTestBase {

    /** Types the number a digit at a time, as the keyboard does, and returns the field. */
    private static EditText type(LoginActivity login, String digits) {
        EditText number = login.findViewById(R.id.edContactNumber);
        // Appending each char, rather than one setText, lets the field's formatting run after
        // every digit, as it does when typing.
        for (char c : digits.toCharArray()) number.getText().append(c);
        return number;
    }

    @Test
    public void registeredNumberGoesToPasscodeAndNewOneToChoosingIt() {
        grantPhoneState();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText number = type(login, "9876543210");
        // The field shows the digits grouped three, three and four.
        assertEquals("987 654 3210", number.getText().toString());
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Intent next = nextStarted(login);
        assertEquals(EnterPasscode.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromLogin", false));
        // The check below shows that the stored number is the bare digits; here it must equal
        // MOBILE.
        assertEquals(MOBILE, Singleton.getSharedPrefs().getString(Constants.MOBILE_NUMBER, ""));

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, "9123456780").onEditorAction(EditorInfo.IME_ACTION_DONE);
        next = nextStarted(again);
        assertEquals(PasscodeActivity.class.getName(), next.getComponent().getClassName());
        // Only the presence of the extra is checked, not its value.
        assertTrue(next.hasExtra("fromSignUP"));
        assertEquals("9123456780", Singleton.getSharedPrefs().getString(Constants.MOBILE_NUMBER, ""));
    }

    /** Without the phone-state permission Done asks for it and calls nothing. */
    @Test
    public void withoutPermissionDoneShowsDialogOnly() throws Exception {
        // Built without grantPhoneState.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        while (shadowOf(login).getNextStartedActivity() != null) ; // the system's permission request
        done(login.findViewById(R.id.edContactNumber), "9876543210");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("To continue use this application,You must grant the permission",
                ((TextView) dialog.findViewById(R.id.messageTV)).getText().toString());
        Thread.sleep(300);
        // The sleep leaves time for any stray call, and a waitFor whose condition is already true
        // gives pending results one more chance to start a screen before the check.
        waitFor(() -> true);
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
