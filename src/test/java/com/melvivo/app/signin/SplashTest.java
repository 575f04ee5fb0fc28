/*
 * Checks which screen the launcher activity opens next. routeFromSplash resolves the manifest's
 * MAIN/LAUNCHER activity, builds it under Robolectric, runs main-looper work due within two
 * seconds and returns the class name of the activity it started. A login flag stored in shared
 * preferences before launch should lead to the passcode screen instead of login.
 */
package com.melvivo.app.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.melvivo.app.AppTest;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.EnterPasscode;
import com.melvivo.app.activities.LoginActivity;
import com.melvivo.app.utilities.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends AppTest {

    /** Starts the app as its launcher does: the manifest's MAIN/LAUNCHER activity. */
    private String routeFromSplash() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.melvivo.app");
        String name = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name;
        Activity splash = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();
        // A splash delay longer than two seconds leaves no started intent, so
        // getNextStartedActivity returns null and the next step throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void cleanInstallGoesToLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void storedLoginGoesToPasscode() throws Exception {
        // commit writes before it returns, so the flag is stored before the splash reads it.
        Singleton.getSharedPrefs().edit().putBoolean(Constants.LOGIN_STATUS, true).commit();
        assertEquals(EnterPasscode.class.getName(), routeFromSplash());
    }
}
