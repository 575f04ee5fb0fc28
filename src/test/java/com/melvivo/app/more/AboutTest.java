/*
 * Tests the About screen. Each of its three rows opens AboutItems with the matching header and
 * body text. The update check reports no update until the server publishes a newer Android
 * version; after that it shows a dialog whose OK starts a view intent for the store page. A
 * refusal passed straight to onWebResponse toasts the server's message. rows, headers and starts
 * are parallel arrays indexed by the loop.
 */
package com.melvivo.app.more;

import android.content.Intent;
import android.widget.TextView;

import com.melvivo.app.R;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.fragments.About;
import com.melvivo.app.fragments.AboutItems;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutTest extends MoreTest {

    @Test
    public void pagesAndUpdateCheck() throws Exception {
        DashboardActivity dashboard = startDashboard();
        About about = open(dashboard, dashboard.findViewById(R.id.txtAbout), About.class);
        int[] rows = {R.id.llTerms, R.id.llPrivacyPolicy, R.id.llLicenses};
        String[] headers = {"Terms Of Conditions", "Privacy Policy", "Licenses"};
        // The body start is matched apart from the header because the two differ, e.g. "Licenses"
        // against "Licences".
        String[] starts = {"Terms of conditions", "Privacy policy", "Licences"};
        for (int i = 0; i < 3; i++) {
            AboutItems page = open(dashboard, about.getView().findViewById(rows[i]), AboutItems.class);
            assertEquals(headers[i], ((TextView) dashboard.findViewById(R.id.activityHeader)).getText().toString());
            assertTrue(text(page.getView(), R.id.textView).startsWith(starts[i]));
            dashboard.onBackPressed();
            // The next pass clicks a row in About's view, so About must be back on top with its
            // view rebuilt first.
            waitFor(() -> top(dashboard) == about && about.getView() != null);
        }

        about.getView().findViewById(R.id.llUpgrade).performClick();
        waitFor(() -> "No Update.".equals(ShadowToast.getTextOfLatestToast()));

        // Once version 2 is published, the same tap must lead to the dialog instead of the "No
        // Update." toast.
        server.publishAndroidVersion(2);
        about.getView().findViewById(R.id.llUpgrade).performClick();
        // getLatestDialog can be null or an older dialog, so the wait also requires the OK button
        // to be present.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn) != null);
        assertEquals("Update available", text(ShadowDialog.getLatestDialog().findViewById(R.id.rootView), R.id.messageTV));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        Intent store = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.melvivo.app", store.getDataString());
    }

    @Test
    public void refusedUpdateCheckShowsTheServerText() throws Exception {
        DashboardActivity dashboard = startDashboard();
        About about = open(dashboard, dashboard.findViewById(R.id.txtAbout), About.class);
        // A refusal as the server sends it: a message and no data.
        about.onWebResponse(49, "{\"status\":\"0\",\"message\":\"Try again later.\"}");
        assertEquals("Try again later.", ShadowToast.getTextOfLatestToast());
    }
}
