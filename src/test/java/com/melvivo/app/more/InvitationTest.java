/*
 * Tests the invitations screen. Accepting adds the site to the dashboard's summary and to the site
 * picker as a sub-user site. Rejecting removes the invitation from the server's list. Two answers
 * given back to back each remove their own row. Invitation.invitesModelsList is static, so it is
 * cleared before each test; otherwise rows from an earlier test would still be listed. invitations
 * opens the screen, waits for its single pending invitation and checks its title.
 */
package com.melvivo.app.more;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melvivo.app.R;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.fragments.Invitation;
import com.melvivo.app.fragments.SelectYourDevice;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InvitationTest extends MoreTest {

    @Before
    public void clearList() {
        Invitation.invitesModelsList.clear();
    }

    /** Opens the invitations and waits for the stand-in's one: site 3, "Shah Farmhouse". */
    private RecyclerView invitations(DashboardActivity dashboard) {
        Invitation screen = open(dashboard, dashboard.findViewById(R.id.txtInvites), Invitation.class);
        RecyclerView list = screen.getView().findViewById(R.id.inviteRV);
        // The list fills after the screen opens, so the wait is for exactly one row.
        waitFor(() -> count(list) == 1);
        assertEquals("Shah Farmhouse", text(row(list, 0), R.id.titleTxt));
        return list;
    }

    @Test
    public void acceptedSiteAppearsInTheSitePicker() throws Exception {
        DashboardActivity dashboard = startDashboard();
        RecyclerView list = invitations(dashboard);
        row(list, 0).findViewById(R.id.acceptBtn).performClick();
        // Both must hold: the row is gone and the dashboard's summary now has three sites.
        waitFor(() -> count(list) == 0 && DashboardActivity.summaryData.getData().getSites().size() == 3);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.noInvitesTV).getVisibility());

        SelectYourDevice picker = open(dashboard, dashboard.findViewById(R.id.llProfile), SelectYourDevice.class);
        RecyclerView sites = picker.getView().findViewById(R.id.selectDeviceRV);
        assertEquals(3, count(sites));
        // The new site is the last of three, after the two existing ones, and is labelled as a
        // sub-user site.
        assertEquals("Shah Farmhouse (Sub User)", text(row(sites, 2), R.id.address));
    }

    @Test
    public void rejectedInvitationIsGone() throws Exception {
        DashboardActivity dashboard = startDashboard();
        RecyclerView list = invitations(dashboard);
        row(list, 0).findViewById(R.id.rejectBtn).performClick();
        waitFor(() -> count(list) == 0);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.noInvitesTV).getVisibility());
        // The server's invitation list must now be empty as well.
        assertTrue(call("/v1/user/show-invite", null, myToken()).contains("\"data\":[]"));
    }

    @Test
    public void answersGivenInQuickSuccessionEachRemoveTheirOwnRow() throws Exception {
        // The office's owner invites again, so Shah Textiles Office is pending before Shah Farmhouse.
        String owner = token("9988776655", "4321");
        // Removing customer 101 from site 2 and adding them back as a friend leaves a fresh
        // pending invitation for that site.
        json("/v1/user/sub-users/delete", "siteId=2&customerId=101", owner);
        json("/v1/user/sub-users/add", "{\"siteId\":2,\"customerId\":101,\"relation\":\"friend\"}", owner);
        DashboardActivity dashboard = startDashboard();
        RecyclerView list = open(dashboard, dashboard.findViewById(R.id.txtInvites), Invitation.class).getView().findViewById(R.id.inviteRV);
        waitFor(() -> count(list) == 2);
        // Both row views are taken before either tap, so the second tap still reaches the
        // farmhouse row after the office row is removed; each answer must remove its own row.
        View office = row(list, 0), farmhouse = row(list, 1);
        office.findViewById(R.id.acceptBtn).performClick();
        farmhouse.findViewById(R.id.rejectBtn).performClick();
        // Both rows must be gone, with neither answer undoing the other's removal.
        waitFor(() -> count(list) == 0);
    }
}
