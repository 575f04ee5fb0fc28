/*
 * Tests the passcode screen in its two modes. Right after a phone login (the "fromLogin" extra),
 * the passcode is checked by the server, and the answer leaves a token. On a relaunch, it is
 * compared with the passcode in the prefs and no call is made. The screen acts as soon as the text
 * is set, with no Done press. Failed attempts must clear the field, start nothing and leave the
 * screen open.
 */
package com.melvivo.app.signin;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.activities.EnterPasscode;
import com.melvivo.app.utilities.Constants;
import com.melvivo.app.webcommunication.WebCall;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Enter the passcode, checked by the server after a phone login and locally on a relaunch. */
public class EnterPasscodeTest extends SignInTestBase {

    private EnterPasscode afterPhoneLogin() {
        // The permission and the stored MOBILE stand for what the login screen leaves before it
        // opens this one.
        grantPhoneState();
        Singleton.getSharedPrefs().edit().putString(Constants.MOBILE_NUMBER, MOBILE).commit();
        return Robolectric.buildActivity(EnterPasscode.class, new Intent().putExtra("fromLogin", true)).setup().get();
    }

    @Test
    public void phoneLoginGetsTokenAndRelaunchChecksStoredPasscode() throws Exception {
        EnterPasscode enter = afterPhoneLogin();
        // In login mode the logout link is hidden; on a relaunch it is shown.
        assertEquals(View.GONE, enter.findViewById(R.id.logoutTV).getVisibility());
        ((EditText) enter.findViewById(R.id.passcodeET)).setText(PASSCODE);
        assertEquals(DashboardActivity.class.getName(), nextStarted(enter).getComponent().getClassName());
        // The token that was stored works with the server: the summary call returns status "1".
        assertEquals("1", json("/v1/user/profile/summary", "", myToken()).get("status").getAsString());
        assertEquals(PASSCODE, Singleton.getSharedPrefs().getString(Constants.PASSCODE, ""));

        // Relaunch: no call, the stored passcode decides.
        EnterPasscode relaunch = Robolectric.buildActivity(EnterPasscode.class).setup().get();
        assertEquals(View.VISIBLE, relaunch.findViewById(R.id.logoutTV).getVisibility());
        EditText field = relaunch.findViewById(R.id.passcodeET);
        // A wrong code on a relaunch shows the toast, empties the field and starts nothing.
        field.setText("1111");
        assertEquals("Wrong Passcode", ShadowToast.getTextOfLatestToast());
        assertEquals("", field.getText().toString());
        assertNull(shadowOf(relaunch).getNextStartedActivity());
        field.setText(PASSCODE);
        assertEquals(DashboardActivity.class.getName(), shadowOf(relaunch).getNextStartedActivity().getComponent().getClassName());
    }

    /** A refused call (status "0") and an unreachable server leave the screen as it was. */
    @Test
    public void refusedAndUnreachableCallsLeaveScreenAlive() throws Exception {
        EnterPasscode enter = afterPhoneLogin();
        EditText field = enter.findViewById(R.id.passcodeET);
        field.setText("0000");
        // This is waited for because in login mode the refusal comes back from the server.
        waitFor(() -> "Wrong Passcode".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", field.getText().toString());

        int closed;
        // Port 0 lets the system pick a free loopback port. Closing the socket at the end of the
        // try leaves that port with nothing listening, so the next call cannot connect.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        WebCall.BASE_URL = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + closed + "/api";
        field.setText(PASSCODE);
        // The dialog closing marks the failed call as over.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertFalse(enter.isFinishing());
        assertNull(shadowOf(enter).getNextStartedActivity());
        // No token was stored.
        assertEquals("", myToken());
    }
}
