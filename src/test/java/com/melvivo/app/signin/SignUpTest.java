/*
 * Runs sign-up for a number the server does not know, screen by screen. The path goes through
 * login with Done, choosing and confirming a passcode, account activation, OTP entry with its
 * local and server checks, resend and call now, and ends on the dashboard. Screens are opened from
 * the intents the screens before them started. The test server's otpFor gives the OTP that is out
 * for the number, or null once there is none.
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
import com.melvivo.app.activities.LoginActivity;
import com.melvivo.app.activities.PasscodeActivity;
import com.melvivo.app.utilities.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sign up with a new number, from the login screen to the dashboard. */
public class SignUpTest extends SignInTestBase {

    /**
     * Unknown to the test server, so login sends it to choosing a passcode.
     */
    private static final String NEW_MOBILE = "9123456780";

    @Test
    public void chooseConfirmActivateVerifyThenDashboard() throws Exception {
        grantPhoneState();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        done(login.findViewById(R.id.edContactNumber), NEW_MOBILE);
        PasscodeActivity choose = open(PasscodeActivity.class, nextStarted(login));

        EditText field = choose.findViewById(R.id.passcodeET);
        TextView header = choose.findViewById(R.id.passcodeHeaderTV);
        done(field, "1357");
        // The first entry moves the header on to the confirm step.
        assertEquals("Confirm your passcode", header.getText().toString());
        done(field, "2468");
        assertEquals("Passcode not matched", ShadowToast.getTextOfLatestToast());
        // A mismatch shows a toast and goes back to the choose step, so the next two entries start
        // over.
        assertEquals("Choose your passcode", header.getText().toString());
        done(field, "1357");
        done(field, "1357");
        // The passcode is stored locally before activation and OTP, and the choose screen
        // finishes.
        assertEquals("1357", Singleton.getSharedPrefs().getString(Constants.PASSCODE, ""));
        assertTrue(choose.isFinishing());
        AccountActivationActivity activation = open(AccountActivationActivity.class, nextStarted(choose));
        // Not the forgot-passcode title, so this is the sign-up path.
        assertNotEquals("Forgot Passcode", ((TextView) activation.findViewById(R.id.accounTXT)).getText().toString());

        activation.findViewById(R.id.btnHaveOTP).performClick();
        Intent toOtp = nextStarted(activation);
        assertFalse(toOtp.getBooleanExtra("forgotPasscode", false));
        EnterOTPActivity otpScreen = open(EnterOTPActivity.class, toOtp);
        EditText otp = otpScreen.findViewById(R.id.otpET);
        // An empty field is refused on the screen with its own message.
        otpScreen.findViewById(R.id.btnLogin).performClick();
        assertEquals("Enter OTP", ShadowToast.getTextOfLatestToast());
        // A two-digit code is refused locally with a different message.
        done(otp, "12");
        assertEquals("Enter valid OTP", ShadowToast.getTextOfLatestToast());
        // No OTP is out yet: any is refused with the server's word.
        done(otp, "1111");
        // This is waited for because this refusal comes from the server.
        waitFor(() -> "Wrong one time password.".equals(ShadowToast.getTextOfLatestToast()));

        // Resend makes an OTP for the number.
        otpScreen.findViewById(R.id.btnResendOTP).performClick();
        // Waits until the server holds an OTP for the number.
        waitFor(() -> server.otpFor(NEW_MOBILE) != null);

        // Back on the activation screen, "call now" makes another and opens the dialer with the care number.
        activation.findViewById(R.id.btnCallNow).performClick();
        Intent dial = nextStarted(activation);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:18001234567"), dial.getData());

        // The OTP is read after call now made another, so the one now in force is sent.
        otp.setText(server.otpFor(NEW_MOBILE));
        otpScreen.findViewById(R.id.btnLogin).performClick();
        assertEquals(DashboardActivity.class.getName(), nextStarted(otpScreen).getComponent().getClassName());
        assertTrue(otpScreen.isFinishing());
        // Null: the OTP was used up by the successful check.
        assertNull(server.otpFor(NEW_MOBILE));

        // The chosen passcode is now the number's on the server.
        assertEquals("1", json("/v1/user/verify-passcode", "mobile=" + NEW_MOBILE + "&passcode=1357", null)
                .get("status").getAsString());
    }
}
