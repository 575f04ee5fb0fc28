package com.melvivo.app.dashboard;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvivo.app.AppTest;
import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.fragments.Safety;
import com.melvivo.app.models.DevicesData;
import com.melvivo.app.models.SummaryData;
import com.melvivo.app.utilities.Constants;
import com.melvivo.app.utilities.DataClass;
import com.melvivo.app.webcommunication.SummaryService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the dashboard tests: other users and phones calling the stand-in, waiting for screens. */
abstract class DashTest extends AppTest {

    /** Owner of sites 2 and 3; a registered number with no passcode and no site. */
    static final String OWNER2 = "9988776655", NO_SITE = "9123456780";

    @Before
    @After
    public void resetPushStatics() {
        Safety.acceptInviteNoti = false;
        Singleton.wasInBackground = false;
    }

    /** A call as another phone makes it (JSON body if it starts with "{"); returns its data. */
    JsonObject post(String token, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body.startsWith("{")) c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), UTF_8)).getAsJsonObject().getAsJsonObject("data");
    }

    String token(String mobile, String passcode) throws Exception {
        return post(null, "/v1/user/verify-passcode", "mobile=" + mobile + "&passcode=" + passcode).get("token").getAsString();
    }

    String otpToken(String mobile) throws Exception {
        post(null, "/v1/user/resend-otp", "mobile=" + mobile);
        return post(null, "/v1/user/verify-otp", "mobile=" + mobile + "&otp=" + server.otpFor(mobile)).get("token").getAsString();
    }

    static String myToken() {
        return Singleton.getSharedPrefs().getString(Constants.API_TOKEN, "");
    }

    DashboardActivity startDashboardAs(String token) {
        Singleton.getSharedPrefs().edit().putString(Constants.API_TOKEN, token).commit();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitFor(() -> DashboardActivity.summaryData != null);
        settle();
        return dashboard;
    }

    /** Runs posted redraws; waits until no request with a progress dialog is out. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ProgressDialog && d.isShowing()) return false;
            return true;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The summary fetched again as the dashboard does, once drawn. */
    static SummaryData nextSummary(DashboardActivity dashboard) {
        SummaryData old = DashboardActivity.summaryData;
        dashboard.summaryWebCall();
        waitFor(() -> DashboardActivity.summaryData != old);
        settle();
        return DashboardActivity.summaryData;
    }

    static DevicesData deviceOnServer(DashboardActivity dashboard) {
        nextSummary(dashboard);
        return DataClass.returnDeviceData();
    }

    /** A view of the Safety screen on show (the drawer has views of the same ids). */
    static <T extends View> T safetyView(int id) {
        waitFor(() -> Safety.instance != null && Safety.instance.getView() != null);
        return Safety.instance.getView().findViewById(id);
    }

    /** Lets the clock run for this many SummaryService intervals. */
    static void polls(int n) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(n * SummaryService.SUMMARY_INTERVAL));
    }

    static int shown(int safetyViewId) {
        return safetyView(safetyViewId).getVisibility();
    }

    static String text(int safetyViewId) {
        return texts(safetyView(safetyViewId));
    }

    static void tap(int... safetyViewIds) {
        for (int id : safetyViewIds) {
            safetyView(id).performClick();
            settle();
        }
    }

    static String texts(View... views) {
        StringBuilder b = new StringBuilder();
        for (View v : views) b.append(b.length() > 0 ? "|" : "").append(((TextView) v).getText());
        return b.toString();
    }

    /** Shown dialogs with a view of this id (with this text, unless null). */
    static List<Dialog> dialogsWith(int id, String text) {
        List<Dialog> found = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.findViewById(id) != null && (text == null || texts(d.findViewById(id)).equals(text))) found.add(d);
        return found;
    }

    static RecyclerView openSiteList(DashboardActivity d) {
        d.llProfile.performClick();
        settle();
        return d.getSupportFragmentManager().findFragmentByTag("Device").getView().findViewById(R.id.selectDeviceRV);
    }

    /** Row pos of a RecyclerView, laid out first. */
    static View row(RecyclerView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }
}
