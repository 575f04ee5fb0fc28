package com.melvivo.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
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
        signIn(MOBILE, PASSCODE);
        return openDashboard();
    }

    /** Stores what a passcode sign-in leaves (token, mobile, passcode); returns the token. */
    protected String signIn(String mobile, String passcode) throws Exception {
        String token = token(mobile, passcode);
        Singleton.getSharedPrefs().edit().putString(Constants.API_TOKEN, token).putString(Constants.MOBILE_NUMBER, mobile)
                .putString(Constants.PASSCODE, passcode).commit();
        return token;
    }

    /** Stores the token (of a sign-in or an OTP), opens the dashboard and waits for its summary. */
    protected static DashboardActivity startDashboardAs(String token) {
        Singleton.getSharedPrefs().edit().putString(Constants.API_TOKEN, token).commit();
        DashboardActivity dashboard = openDashboard();
        settle();
        return dashboard;
    }

    /** Opens the dashboard and waits for its summary. */
    protected static DashboardActivity openDashboard() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitFor(() -> DashboardActivity.summaryData != null);
        return dashboard;
    }

    /** The token the stand-in gives for a passcode sign-in; nothing is stored. */
    protected String token(String mobile, String passcode) throws Exception {
        return json("/v1/user/verify-passcode", "mobile=" + mobile + "&passcode=" + passcode, null)
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** The token stored by the app (or a sign-in above), or "". */
    protected static String myToken() {
        return Singleton.getSharedPrefs().getString(Constants.API_TOKEN, "");
    }

    /** The data of the summary the stand-in gives the stored token now. */
    protected JsonObject serverSummary() throws Exception {
        return json("/v1/user/profile/summary", "", myToken()).getAsJsonObject("data");
    }

    /** The site at position in the signed-in user's next summary. */
    protected JsonObject nextSummarySite(int position) throws Exception {
        return serverSummary().getAsJsonArray("sites").get(position).getAsJsonObject();
    }

    /** The entry of a list of owner whose field has the value, e.g. (site, "cameras", "id", "11"), or null. */
    protected static JsonObject entry(JsonObject owner, String list, String field, String value) {
        for (JsonElement e : owner.getAsJsonArray(list))
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) return e.getAsJsonObject();
        return null;
    }

    /** The reply of a request (see send) as JSON; an HTTP error status fails the test. */
    protected JsonObject json(String path, String form, String token) throws Exception {
        return JsonParser.parseString(send(path, form, token, false)).getAsJsonObject();
    }

    /** The body of the reply to a request (see send), whatever its HTTP status (a refusal's too). */
    protected String call(String path, String form, String token) throws Exception {
        return send(path, form, token, true);
    }

    /**
     * A plain request to the stand-in, as another phone makes it: a GET if form is null, else a POST of the form (as
     * JSON if it starts with "{"); path is under the base address unless it is a full URL; the token, unless null, as
     * bearer. Returns the reply's body; on an HTTP error status that of the error if anyStatus, else it throws.
     */
    private String send(String path, String form, String token, boolean anyStatus) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(path.startsWith("http") ? path : server.baseUrl() + path).openConnection();
        if (token != null) connection.setRequestProperty("Authorization", "Bearer " + token);
        if (form != null) {
            connection.setDoOutput(true);
            if (form.startsWith("{")) connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = anyStatus && connection.getResponseCode() >= 300 ? connection.getErrorStream() : connection.getInputStream();
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The screen on top of the dashboard. */
    protected static Fragment top(DashboardActivity dashboard) {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** Waits until the dashboard shows a screen of the class with its view, then settles. */
    protected static <T extends Fragment> T shown(DashboardActivity dashboard, Class<T> screen) {
        waitFor(() -> screen.isInstance(top(dashboard)) && top(dashboard).getView() != null);
        settle();
        return screen.cast(top(dashboard));
    }

    /** The view of the row at position of a RecyclerView, scrolled to and laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the TextView id under root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the TextViews ids under root, joined by "|". */
    protected static String texts(View root, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) b.append(b.length() > 0 ? "|" : "").append(text(root, id));
        return b.toString();
    }

    protected static String texts(Fragment f, int... ids) {
        return texts(f.getView(), ids);
    }

    /** Runs posted redraws; waits until no request with a progress dialog is out. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ProgressDialog && d.isShowing()) return false;
            return true;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits for the next activity the activity starts and returns its intent. */
    protected static Intent nextStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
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
