/*
 * Drives the change-passcode screen through its three entries (current code, new code,
 * confirmation). It checks the header after each step, the toasts on failure, the stored
 * preference and the server's verify-passcode answer. Each test reaches the screen through
 * openChangePasscode, and enter submits a code the way the keyboard's Done key would.
 */
package com.melvivo.app.account;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.fragments.ChangePasscode;
import com.melvivo.app.fragments.Passcode;
import com.melvivo.app.utilities.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class PasscodeTest extends AccountTest {

    /**
     * Reaches the change screen through the passcode item and the change row on the Passcode page,
     * and returns the fragment only once it is the one the dashboard shows.
     */
    private ChangePasscode openChangePasscode() throws Exception {
        open(R.id.txtPasscode);
        click(page(Passcode.class), R.id.llChangePasscode);
        return shown(dashboard, ChangePasscode.class);
    }

    private static void enter(ChangePasscode screen, String code) {
        EditText field = view(screen, R.id.passcodeET);
        field.setText(code);
        // Submitting goes through the Done editor action, not a button, so the screen's own editor
        // listener handles each step; settle lets that handling and any reply finish before the
        // caller asserts.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
    }

    private String signInStatus(String passcode) throws Exception {
        // Asks the server whether the given code now verifies for the test number and returns the
        // status field as text; the test below expects "1" for the new code.
        return json("/v1/user/verify-passcode", "mobile=" + MOBILE + "&passcode=" + passcode, myToken()).get("status").getAsString();
    }

    @Test
    public void changesPasscodeForTheNextSignIn() throws Exception {
        ChangePasscode screen = openChangePasscode();
        enter(screen, PASSCODE);
        assertEquals("Enter your new passcode", text(screen.getView(), R.id.passcodeHeaderTV));
        enter(screen, "5678");
        assertEquals("Confirm your passcode", text(screen.getView(), R.id.passcodeHeaderTV));
        enter(screen, "5678");
        // The change completes asynchronously, so the test waits for the success toast before
        // reading the stored passcode.
        waitFor(() -> "Passcode has been changed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5678", Singleton.getSharedPrefs().getString(Constants.PASSCODE, ""));
        assertEquals("1", signInStatus("5678"));
    }

    @Test
    public void wrongCurrentPasscodeOrMismatchGivesMessage() throws Exception {
        ChangePasscode screen = openChangePasscode();
        // A wrong current code is refused with a toast and keeps the screen on its first step, so
        // the correct code can be entered next.
        enter(screen, "9999");
        assertEquals("Incorrect passcode", ShadowToast.getTextOfLatestToast());
        enter(screen, PASSCODE);
        enter(screen, "5678");
        // A confirmation that differs by one digit is rejected, and the header goes back to the
        // new-passcode step instead of staying on confirm.
        enter(screen, "5679");
        assertEquals("Passcodes do not match", ShadowToast.getTextOfLatestToast());
        assertEquals("Enter your new passcode", text(screen.getView(), R.id.passcodeHeaderTV));
    }
}
