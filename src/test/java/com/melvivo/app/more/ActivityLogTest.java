/*
 * Exercises the activity log and its four tab pages. It covers loading older entries by scrolling,
 * a pull that brings a newly added entry to the top, and opening and saving a snapshot. It also
 * checks that a refused page stops the spinner, that the log icon does not stack a second log, and
 * that an empty user tab can be pulled. The lists are static fields of NotificationScreen, so
 * setUp empties them before each test; otherwise an earlier test's entries would change the
 * counts. tab selects a tab and finds its page among the log's child fragments through PAGES, and
 * pull acts out a refresh gesture.
 */
package com.melvivo.app.more;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.activities.OpenNotifImage;
import com.melvivo.app.fragments.NotificationAll;
import com.melvivo.app.fragments.NotificationCamera;
import com.melvivo.app.fragments.NotificationDevice;
import com.melvivo.app.fragments.NotificationScreen;
import com.melvivo.app.fragments.NotificationUser;
import com.melvivo.app.utilities.Constants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityLogTest extends MoreTest {

    /**
     * Indexed by tab position, so the order must match the tabs: All, Device, Camera, User.
     */
    private static final Class<?>[] PAGES = {NotificationAll.class, NotificationDevice.class, NotificationCamera.class, NotificationUser.class};

    @Before
    public void setUp() {
        NotificationScreen.allNotiList.clear();
        NotificationScreen.deviceNotiList.clear();
        NotificationScreen.cameraNotiList.clear();
        NotificationScreen.userNotiList.clear();
    }

    /** Selects the tab and gives its page's list. */
    private static RecyclerView tab(DashboardActivity dashboard, TabLayout tabs, int position) {
        tabs.getTabAt(position).select();
        // A one-element array lets the lambda hand the found page back.
        Fragment[] page = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : top(dashboard).getChildFragmentManager().getFragments())
                if (PAGES[position].isInstance(f) && f.getView() != null) page[0] = f;
            return page[0] != null;
        });
        return page[0].getView().findViewById(R.id.notificationRV);
    }

    /** A pull on the list's refresh layout as the gesture makes it: the spinner shows, then its listener, if it has one, is called. */
    private static void pull(RecyclerView list) {
        ((SwipeRefreshLayout) list.getParent()).setRefreshing(true);
        // mListener is SwipeRefreshLayout's private field; it is read by reflection because the
        // layout has no public getter for it.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(list.getParent(), "mListener");
        if (listener != null) listener.onRefresh();
    }

    private static TabLayout openLog(DashboardActivity dashboard) {
        TabLayout tabs = open(dashboard, dashboard.findViewById(R.id.imgNotification), NotificationScreen.class).getView().findViewById(R.id.notiTabs);
        // The tabs are added after the screen opens, so the wait is for all four.
        waitFor(() -> tabs.getTabCount() == 4);
        return tabs;
    }

    @Test
    public void tabsPageBothWaysAndAnImageOpensAndSaves() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DashboardActivity dashboard = startDashboard();
        TabLayout tabs = openLog(dashboard);
        assertEquals("All", tabs.getTabAt(0).getText());

        // Site 1 has 60 entries (1001-1060); the first load has the newest 50. 1059 is a camera's, with a snapshot.
        RecyclerView all = tab(dashboard, tabs, 0);
        // Row 1 of All is entry 1059; its first snapshot thumbnail is tapped.
        RecyclerView images = row(all, 1).findViewById(R.id.notiImageRV);
        row(images, 0).findViewById(R.id.imageRV).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        // Robolectric only records the started intent, so the image activity is built from it by
        // hand.
        OpenNotifImage full = Robolectric.buildActivity(OpenNotifImage.class, intent).setup().get();
        ImageView picture = full.findViewById(R.id.imgFullScreen);
        // Picasso hands results over in batches after 200 ms of the clock, which runs only when told.
        waitFor(() -> {
            // Each poll moves the clock 250 ms, past the 200 ms batching, so a loaded image can be
            // delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return picture.getDrawable() != null;
        });
        full.findViewById(R.id.downloadIV).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Screenshot saved to"));
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("Screenshot saved to".length()));
        waitFor(() -> saved.length() > 0);
        // The saved file must lie under the public DCIM directory, in NOX.
        assertTrue(saved.getPath().startsWith(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/NOX/"));

        // Per tab, the type of the entry added on refresh; All gets a device entry, since it shows
        // every type.
        String[] types = {"device", "device", "camera", "user"};
        // first is the size of the first page and older the size of the next; for All, 50 + 10 =
        // 60, which is every entry of site 1.
        int[] first = {50, 20, 20, 10}, older = {10, 4, 4, 2};
        for (int i = 0; i < 4; i++) {
            RecyclerView list = tab(dashboard, tabs, i);
            assertEquals(first[i], count(list));
            // Scrolling to the last loaded row makes the page fetch the older entries.
            list.scrollToPosition(first[i] - 1);
            int grown = first[i] + older[i];
            waitFor(() -> count(list) == grown);

            // The entry is added to site 1 on the server, so only the pull can bring it in.
            server.addNotification(1, types[i], "New " + i, "Tab " + i);
            pull(list);
            waitFor(() -> count(list) > grown);
            list.scrollToPosition(0);
            assertEquals("New " + i, text(row(list, 0), R.id.titleTV));
            // The refresh must also turn the spinner off once the list is reloaded.
            assertEquals(false, ((SwipeRefreshLayout) list.getParent()).isRefreshing());
        }
    }

    @Test
    public void aRefusedPageStopsTheSpinner() throws Exception {
        // Meera, a sub-user of site 1, has its log open when the owner removes her: the pages are refused.
        signIn("9988776655", "4321");
        DashboardActivity dashboard = openDashboard();
        TabLayout tabs = openLog(dashboard);
        // The owner removes this sub-user from site 1 while the log is open, so later page
        // requests are refused.
        json("/v1/user/sub-users/delete", "siteId=1&customerId=103", token(MOBILE, PASSCODE));
        for (int i = 0; i < 4; i++) {
            RecyclerView list = tab(dashboard, tabs, i);
            pull(list);
            // Each refused pull must still end with the spinner off.
            waitFor(() -> !((SwipeRefreshLayout) list.getParent()).isRefreshing());
        }
    }

    @Test
    public void theLogsIconOnTheLogDoesNothing() throws Exception {
        // The tab pages belong to the log, so the log stays the dashboard's last screen and its icon opens no second log.
        DashboardActivity dashboard = startDashboard();
        tab(dashboard, openLog(dashboard), 1);
        // After selecting a tab, the log itself is still the top fragment.
        Fragment log = top(dashboard);
        dashboard.findViewById(R.id.imgNotification).performClick();
        // Lets any transaction the icon started run before the top fragment is compared.
        settle();
        assertSame(log, top(dashboard));
    }

    @Test
    public void emptyUserTabTakesAPull() throws Exception {
        // The other owner's farmhouse (her third site) has no activity yet.
        Singleton.getSharedPrefs().edit().putInt(Constants.SELECTED_SITE_POSITION, 2)
                .putString(Constants.API_TOKEN, token("9988776655", "4321")).commit();
        // Opened only after the preferences are committed, so the dashboard reads site position 2
        // and the token just stored.
        DashboardActivity dashboard = openDashboard();

        TabLayout tabs = openLog(dashboard);
        RecyclerView users = tab(dashboard, tabs, 3);
        // A pull on a list with no rows must still run without error.
        pull(users);
        waitFor(() -> true);
        // The refresh leaves the static user list empty, since that site has no user activity.
        assertTrue(NotificationScreen.userNotiList.isEmpty());
    }
}
