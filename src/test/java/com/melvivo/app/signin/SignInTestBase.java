package com.melvivo.app.signin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.melvivo.app.AppTest;
import com.melvivo.app.Singleton;
import com.melvivo.app.utilities.Constants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the sign-in tests: the phone-state permission the screens ask for, started screens,
 * keyboard Done, and a stored past login.
 */
public abstract class SignInTestBase extends AppTest {

    protected static void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Opens the screen of a started intent, as the system would. */
    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Types the text and presses the keyboard's Done. */
    protected static void done(TextView field, String text) {
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Stores what a past phone login leaves (token, number, passcode, login flag), as on a relaunch. */
    protected String signedInBefore() throws Exception {
        String token = signIn(MOBILE, PASSCODE);
        Singleton.getSharedPrefs().edit().putBoolean(Constants.LOGIN_STATUS, true).commit();
        return token;
    }
}
