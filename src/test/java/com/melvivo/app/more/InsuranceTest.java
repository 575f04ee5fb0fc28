/*
 * Tests the Insurance screen for two sites. On the first, the owner sees the policy number and
 * start date. There the policy details open InsuranceActivity, where a PDF goes out through a view
 * intent and the HTML proposal form loads in the WebView. Filing a claim mails it and records it
 * in the server's summary. On the second site, a sub-user without files or the account right gets
 * toasts and stays on Insurance. InsuranceActivity is built by hand from each recorded intent,
 * since Robolectric records started activities without launching them.
 */
package com.melvivo.app.more;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.activities.InsuranceActivity;
import com.melvivo.app.fragments.Insurance;
import com.melvivo.app.fragments.SendMail;
import com.melvivo.app.utilities.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InsuranceTest extends MoreTest {

    @Test
    public void ownerSeesThePolicyOpensItsFileAndMailsAClaim() throws Exception {
        DashboardActivity dashboard = startDashboard();
        Insurance insurance = open(dashboard, dashboard.findViewById(R.id.llInsurance), Insurance.class);
        assertEquals("POL-2024-0001", text(insurance.getView(), R.id.txtPlanName));
        assertEquals("01/01/2024", text(insurance.getView(), R.id.txtStartDate));

        // The policy is a PDF: the phone's viewer opens it from downloadView.
        insurance.getView().findViewById(R.id.txtPolDetails).performClick();
        InsuranceActivity viewer = Robolectric.buildActivity(InsuranceActivity.class, nextStarted(dashboard)).setup().get();
        // For the PDF, nothing is loaded into the WebView.
        assertNull(shadowOf((WebView) viewer.findViewById(R.id.webView)).getLastLoadedUrl());
        viewer.findViewById(R.id.downloadView).performClick();
        // The download tap starts a view intent for the server's file view address, which carries
        // a token.
        Intent open = nextStarted(viewer);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString(), open.getDataString().startsWith(server.baseUrl() + "/v1/file/view?token="));
        // The proposal form is html: the WebView shows it.
        insurance.getView().findViewById(R.id.txtPropForm).performClick();
        viewer = Robolectric.buildActivity(InsuranceActivity.class, nextStarted(dashboard)).setup().get();
        // For HTML, the download button is hidden and the address goes to the WebView instead.
        assertEquals(View.GONE, viewer.findViewById(R.id.downloadView).getVisibility());
        String url = shadowOf((WebView) viewer.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "/v1/file/view?token="));

        SendMail mail = open(dashboard, insurance.getView().findViewById(R.id.llFileClaim), SendMail.class);
        mail.getView().findViewById(R.id.btnSendEmail).performClick();
        waitFor(() -> "Thank you. You will receive an email shortly.".equals(ShadowToast.getTextOfLatestToast()));
        // The sent claim shows up as "insurance-claim" in the user's profile summary.
        assertTrue(call("/v1/user/profile/summary", null, myToken()).contains("insurance-claim"));
    }

    @Test
    public void subUserWithoutFilesGetsTheMessages() throws Exception {
        // Site 2: the user is a sub-user without the account right; its policy has no files.
        Singleton.getSharedPrefs().edit().putInt(Constants.SELECTED_SITE_POSITION, 1).commit();
        // Started after site position 1 is committed, so the screen shows the second site's
        // policy.
        DashboardActivity dashboard = startDashboard();
        Insurance insurance = open(dashboard, dashboard.findViewById(R.id.llInsurance), Insurance.class);
        assertEquals("POL-2024-0002", text(insurance.getView(), R.id.txtPlanName));

        insurance.getView().findViewById(R.id.txtPropForm).performClick();
        // With no file to show, the toast comes straight from the tap, with no wait.
        assertEquals("No details to show", ShadowToast.getTextOfLatestToast());
        insurance.getView().findViewById(R.id.llFileClaim).performClick();
        assertEquals("You don't have Permissions", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        // The permission refusal opens nothing: once pending work has run, Insurance is still on
        // top.
        assertTrue(top(dashboard) instanceof Insurance);
    }
}
