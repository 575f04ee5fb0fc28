/*
 * Tests logout from the relaunch passcode screen and from the dashboard drawer. logsOut drains the
 * intents already started and clicks the logout view. It then checks that the login screen starts
 * in a fresh task, that the four sign-in prefs are removed, and that the server now refuses the
 * old token.
 */
package com.melvivo.app.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonParser;
import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.activities.EnterPasscode;
import com.melvivo.app.activities.LoginActivity;
import com.melvivo.app.utilities.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Log out from the passcode screen and from the drawer. */
public class LogoutTest extends SignInTestBase {

    /** Clicks the view, then checks the login screen opens as a new task, the sign-in prefs are gone and the token is dead. */
    private void logsOut(Activity screen, int id, String token) throws Exception {
        while (shadowOf(screen).getNextStartedActivity() != null) ;
        screen.findViewById(id).performClick();
        Intent next = nextStarted(screen);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Exactly these two flags, so back cannot reach the earlier screens.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        for (String key : new String[]{Constants.API_TOKEN, Constants.MOBILE_NUMBER, Constants.PASSCODE, Constants.LOGIN_STATUS})
            assertFalse(key, Singleton.getSharedPrefs().contains(key));
        // Status "0" from the summary call shows that the token no longer works with the server
        // either, not only locally.
        assertEquals("0", JsonParser.parseString(call("/v1/user/profile/summary", "", token)).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void fromPasscodeScreenAndFromDrawer() throws Exception {
        grantPhoneState();
        String token = signedInBefore();
        // The passcode screen in relaunch mode, as set up by signedInBefore.
        logsOut(Robolectric.buildActivity(EnterPasscode.class).setup().get(), R.id.logoutTV, token);

        DashboardActivity dashboard = startDashboard();
        // myToken() is read before the click, while the dashboard's token is still stored.
        logsOut(dashboard, R.id.logout, myToken());
    }
}
