/*
 * Checks the dashboard activity as a whole: how a summary fills the drawer and badge, when the
 * push token is sent, how SummaryService refreshes Safety until stopped, what a user with no site
 * sees, which fragment each tab or drawer item shows, and how a saved site choice falls back.
 * Tests change state on the server through json calls as this or another user. They then let poll
 * intervals pass or fetch a summary directly, and read the result from DataClass, the drawer or
 * the Safety screen.
 */
package com.melvivo.app.dashboard;

import android.content.Intent;
import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId;
import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.models.SummaryData;
import com.melvivo.app.utilities.Constants;
import com.melvivo.app.utilities.DataClass;
import com.melvivo.app.webcommunication.SummaryService;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DashboardTest extends DashTest {

    @Test
    public void summaryFillsDrawerAndBadgeAndTokenIsSentOnce() throws Exception {
        DashboardActivity d = startDashboard();
        settle();
        // Drawer fields in order: name, site type, address, emergency contact count, sub-user
        // count, plan, invitation count; the main window's badge comes last.
        assertEquals("Asha Rao|Home|12 Lake View Road|2|2|Pro|1|5", texts(d.drawerNavigationView, R.id.userName, R.id.typeTV,
                R.id.address, R.id.txtEmerContactsNo, R.id.txtSubUsersNo, R.id.txtPlanType, R.id.invitesCountsTV) + "|"
                + text(d.getWindow().getDecorView(), R.id.notiCount));
        assertEquals(View.VISIBLE, d.findViewById(R.id.notiCount).getVisibility());

        // The token is both registered on the server and kept in preferences, which lets a later
        // start tell that it is already known.
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, server.fcmTokenOf(MOBILE));
        assertEquals(token, Singleton.getSharedPrefs().getString(Constants.FCM_SERVERTOKEN, ""));
        // Another phone of the user registers; this one, already known, does not send again.
        json("/v1/user/update/fcm-token", "fcmToken=other-phone", myToken());
        // Clearing the cached summary makes openDashboard load again. Because the stored token
        // already matches, the app sends nothing, and the server keeps the other phone's token.
        DashboardActivity.summaryData = null;
        openDashboard();
        settle();
        assertEquals("other-phone", server.fcmTokenOf(MOBILE));
    }

    @Test
    public void summaryServiceRefreshesSafetyUntilStopped() throws Exception {
        startDashboard();
        json("/v1/device/change-state", "deviceId=21&currentState=arm", myToken());
        // One service interval picks up the change made on the server; waitFor covers the reply
        // arriving off the main looper.
        polls(1);
        waitFor(() -> "arm".equals(DataClass.returnDeviceData().getCurrentState()));
        settle();
        assertEquals("Your home is now secure", text(R.id.secureHome));

        // After stopCall, three more intervals plus a short real wait bring no new summary, so the
        // cache keeps arm although the server now holds disarm.
        SummaryService.getInstance().stopCall();
        json("/v1/device/change-state", "deviceId=21&currentState=disarm", myToken());
        polls(3);
        Thread.sleep(300);
        settle();
        assertEquals("arm", DataClass.returnDeviceData().getCurrentState());
    }

    /** No site: "Call us" dials the control room; the drawer shows all items once a site comes. */
    @Test
    public void noSiteUserCallsUsAndGetsTheDrawerItemsWithTheFirstSite() throws Exception {
        // Site 3's owner invites the site-less number, so an invitation exists, but the user has
        // no site until it is accepted.
        json("/v1/user/sub-users/add",
                "{\"siteId\":3,\"customerId\":102,\"relation\":\"friend\",\"permissions\":{\"armDisarm\":\"1\"}}", token(OWNER2, "4321"));
        String token = otpToken(NO_SITE);
        DashboardActivity d = startDashboardAs(token);
        assertEquals("Ravi Kumar", text(d.drawerNavigationView, R.id.userName));
        // Items that need a site are hidden for this user and must come back once a site appears.
        View[] siteItems = {d.txtMedicalDetails, d.llEmerContacts, d.txtProfile, d.llSubUsers, d.llMyPlan, d.txtAirLink};
        for (View v : siteItems) assertEquals(View.GONE, v.getVisibility());
        assertEquals(View.VISIBLE, visibility(R.id.noSiteView));
        tap(R.id.txt1);
        // "Call us" starts a dial intent, so the number is only placed in the dialer, not called.
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:18001234567", dial.getAction() + " " + dial.getDataString());

        // Accepting through the API and one poll are enough for the open dashboard to pick up the
        // site without a restart.
        json("/v1/user/accept-invite", "siteId=3&invitation=accepted", token);
        polls(1);
        waitFor(() -> DataClass.returnSitesData() != null);
        settle();
        assertEquals("Shah Farmhouse", text(d.drawerNavigationView, R.id.address));
        for (View v : siteItems) assertEquals(View.VISIBLE, v.getVisibility());
    }

    @Test
    public void tabsAndDrawerItemsOpenTheirScreens() throws Exception {
        DashboardActivity d = startDashboard();
        View[] items = {d.findViewById(R.id.llMonitor), d.findViewById(R.id.llInsurance), d.findViewById(R.id.llConnect),
                d.findViewById(R.id.llSafety), d.llProfile, d.txtProfile, d.llSubUsers, d.llMyPlan, d.txtPasscode,
                d.txtAirLink, d.txtMedicalDetails, d.llEmerContacts, d.txtNotification, d.txtAbout, d.txtInvites,
                d.txtMyAccount};
        String[] tags = {"Monitor", "Insurance", "Connect", "Safety", "Device", "Profile", "Sub Users", "My Plan", "Passcode",
                "AirLink", "Medical Details", "Emergency Contacts", "Notification Settings", "About", "Invitations",
                "Profile"};
        // Each view is clicked in turn, and the fragment in the container must carry the matching
        // tag. Both profile entries open the fragment tagged Profile, while the drawer header's
        // site selector opens Device.
        for (int i = 0; i < items.length; i++) {
            items[i].performClick();
            settle();
            assertEquals(tags[i], d.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getTag());
        }
    }

    /** The site chosen last time is gone (its owner removed the user): the first site is shown. */
    @Test
    public void aRemovedChosenSiteFallsBackToTheFirst() throws Exception {
        // Position 1 is saved as chosen, then the user is removed from site 2, leaving one site,
        // so the saved index no longer exists.
        Singleton.getSharedPrefs().edit().putInt(Constants.SELECTED_SITE_POSITION, 1).commit();
        json("/v1/user/sub-users/delete", "siteId=2&customerId=101", token(OWNER2, "4321"));
        startDashboard();
        assertEquals("12 Lake View Road", DataClass.returnSelectedSitesData().getName());
    }

    /** A summary reply that lands just before the user leaves Safety: its delayed redraw finds no Safety. */
    @Test
    public void summaryReplyJustBeforeLeavingSafety() throws Exception {
        DashboardActivity d = startDashboard();
        safetyView(R.id.secureHome);
        SummaryData old = DashboardActivity.summaryData;
        // Starts a summary fetch while Safety is shown and, once the reply is in, switches to
        // Monitor before the delayed redraw runs; Monitor must remain on top.
        d.summaryWebCall();
        waitFor(() -> DashboardActivity.summaryData != old);
        d.findViewById(R.id.llMonitor).performClick();
        settle();
        assertEquals("Monitor", top(d).getTag());
    }
}
