/*
 * Walks the forgot-passcode path from the relaunch passcode screen through account activation, the
 * care call, OTP entry and choosing a new passcode, to the dashboard. Each screen is opened from
 * the intent the one before it started, and its extras set its mode: "forgotPasscode" on the OTP
 * screen and "fromForgetPasscode" on the passcode screen. The right OTP is read from the test
 * server.
 */
package com.melvivo.app.signin;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.AccountActivationActivity;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.activities.EnterOTPActivity;
import com.melvivo.app.activities.EnterPasscode;
import com.melvivo.app.activities.PasscodeActivity;
import com.melvivo.app.utilities.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Forgot passcode, from the passcode screen to the dashboard with a new passcode. */
public class ForgotPasscodeTest extends SignInTestBase {

    @Test
    public void activationOtpNewPasscodeThenDashboard() throws Exception {
        grantPhoneState();
        // A stored past login makes EnterPasscode open as it would on a relaunch.
        signedInBefore();
        EnterPasscode enter = Robolectric.buildActivity(EnterPasscode.class).setup().get();
        enter.findViewById(R.id.txtForgotPasscode).performClick();
        AccountActivationActivity activation = open(AccountActivationActivity.class, nextStarted(enter));
        // The title of the activation screen tells the forgot path apart from sign-up.
        assertEquals("Forgot Passcode", ((TextView) activation.findViewById(R.id.accounTXT)).getText().toString());

        activation.findViewById(R.id.btnCallNow).performClick();
        Intent dial = nextStarted(activation);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Call now only opens the dialer with the care number (ACTION_DIAL); it does not place the
        // call.
        assertEquals(Uri.parse("tel:18001234567"), dial.getData());

        activation.findViewById(R.id.btnHaveOTP).performClick();
        Intent toOtp = nextStarted(activation);
        assertTrue(toOtp.getBooleanExtra("forgotPasscode", false));
        EnterOTPActivity otpScreen = open(EnterOTPActivity.class, toOtp);
        EditText otp = otpScreen.findViewById(R.id.otpET);
        // A wrong OTP is refused with the server's word.
        done(otp, String.format("%04d", (Integer.parseInt(server.otpFor(MOBILE)) + 1) % 10000));
        // The wrong code is the real one plus one, kept to four digits: "4821" gives "4822", and
        // "9999" wraps to "0000".
        waitFor(() -> "Wrong one time password.".equals(ShadowToast.getTextOfLatestToast()));
        done(otp, server.otpFor(MOBILE));
        Intent toPasscode = nextStarted(otpScreen);
        assertTrue(toPasscode.getBooleanExtra("fromForgetPasscode", false));
        // After the right OTP the OTP screen finishes, so going back cannot return to it.
        assertTrue(otpScreen.isFinishing());

        PasscodeActivity choose = open(PasscodeActivity.class, toPasscode);
        EditText field = choose.findViewById(R.id.passcodeET);
        // The first entry chooses and the second confirms; matching entries store the passcode and
        // start the dashboard.
        done(field, "5678");
        done(field, "5678");
        assertEquals(DashboardActivity.class.getName(), nextStarted(choose).getComponent().getClassName());
        assertEquals("5678", Singleton.getSharedPrefs().getString(Constants.PASSCODE, ""));

        // The next sign-in takes the new passcode.
        assertEquals("1", json("/v1/user/verify-passcode", "mobile=" + MOBILE + "&passcode=5678", null).get("status").getAsString());
    }
}
