package com.melvivo.app.signin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvivo.app.AppTest;
import com.melvivo.app.Singleton;
import com.melvivo.app.utilities.Constants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the sign-in tests: the phone-state permission the screens ask for, started screens,
 * keyboard Done, and direct calls to the stand-in to read its state.
 */
public abstract class SignInTestBase extends AppTest {

    protected static void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Waits for the next started activity and returns its intent. */
    protected static Intent nextStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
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

    /** Posts a form to the stand-in with the token (if any) and returns its reply. */
    protected JsonObject call(String path, String form, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (token != null) connection.setRequestProperty("Authorization", "Bearer " + token);
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        int code = connection.getResponseCode();
        return JsonParser.parseString(new String((code < 300 ? connection.getInputStream() : connection.getErrorStream())
                .readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Stores what a past phone login leaves (token, number, passcode, login flag), as on a relaunch. */
    protected String signedInBefore() throws Exception {
        String token = call("/v1/user/verify-passcode", "mobile=" + MOBILE + "&passcode=" + PASSCODE, null)
                .getAsJsonObject("data").get("token").getAsString();
        Singleton.getSharedPrefs().edit().putString(Constants.API_TOKEN, token).putString(Constants.MOBILE_NUMBER, MOBILE)
                .putString(Constants.PASSCODE, PASSCODE).putBoolean(Constants.LOGIN_STATUS, true).commit();
        return token;
    }
}
