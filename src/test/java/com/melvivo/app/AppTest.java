package com.melvivo.app;

import android.os.Looper;

import com.google.gson.JsonParser;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.fragments.Safety;
import com.melvivo.app.fragments.SelectYourDevice;
import com.melvivo.app.utilities.Constants;
import com.melvivo.app.webcommunication.WebCall;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test in Robolectric against a fresh API stand-in on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The registered user of the stand-in's first state, owner of site 1 and sub-user of site 2. */
    protected static final String MOBILE = "9876543210";
    protected static final String PASSCODE = "1234";

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        WebCall.BASE_URL = server.baseUrl();
        // The host's part: Robolectric creates none of the manifest's providers; Picasso takes its context from this one.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.melvivo.app.com.squareup.picasso");
        // The app keeps these in statics, which outlive a test in Robolectric's class loader.
        DashboardActivity.summaryData = null;
        DashboardActivity.activity = null;
        SelectYourDevice.selectDevicePosition = 0;
        Safety.instance = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Signs the registered user in as a phone login does (token, mobile, passcode stored), opens the
     * dashboard and waits for its summary.
     */
    protected DashboardActivity startDashboard() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/v1/user/verify-passcode").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("mobile=" + MOBILE + "&passcode=" + PASSCODE).getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        String token = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        Singleton.getSharedPrefs().edit().putString(Constants.API_TOKEN, token).putString(Constants.MOBILE_NUMBER, MOBILE)
                .putString(Constants.PASSCODE, PASSCODE).commit();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitFor(() -> DashboardActivity.summaryData != null);
        return dashboard;
    }

    /**
     * Runs the main looper until the condition holds, for at most five seconds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
