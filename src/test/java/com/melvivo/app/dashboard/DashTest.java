package com.melvivo.app.dashboard;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melvivo.app.AppTest;
import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.fragments.Safety;
import com.melvivo.app.models.DevicesData;
import com.melvivo.app.models.SummaryData;
import com.melvivo.app.utilities.DataClass;
import com.melvivo.app.webcommunication.SummaryService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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

    String otpToken(String mobile) throws Exception {
        json("/v1/user/resend-otp", "mobile=" + mobile, null);
        return json("/v1/user/verify-otp", "mobile=" + mobile + "&otp=" + server.otpFor(mobile), null)
                .getAsJsonObject("data").get("token").getAsString();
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

    static int visibility(int safetyViewId) {
        return safetyView(safetyViewId).getVisibility();
    }

    static String text(int safetyViewId) {
        return ((TextView) safetyView(safetyViewId)).getText().toString();
    }

    static void tap(int... safetyViewIds) {
        for (int id : safetyViewIds) {
            safetyView(id).performClick();
            settle();
        }
    }

    /** Shown dialogs with a view of this id (with this text, unless null). */
    static List<Dialog> dialogsWith(int id, String text) {
        List<Dialog> found = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.findViewById(id) != null && (text == null || text(d.getWindow().getDecorView(), id).equals(text))) found.add(d);
        return found;
    }

    static RecyclerView openSiteList(DashboardActivity d) {
        d.llProfile.performClick();
        settle();
        return d.getSupportFragmentManager().findFragmentByTag("Device").getView().findViewById(R.id.selectDeviceRV);
    }
}
