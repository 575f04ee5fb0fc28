/*
 * Exercises the Safety screen for the chosen site: arming modes, SOS, DND and travel with their
 * banners, bypassing a sensor from the sliding sheet, refusal for a user without rights, and the
 * update offer on opening. Each step taps Safety views, then checks the screen text and, through
 * deviceOnServer or nextSummary, what the server holds after a fresh summary. DataClass,
 * preferences and server state carry over between steps, so the order of taps within a test
 * matters.
 */
package com.melvivo.app.dashboard;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.utilities.Constants;
import com.melvivo.app.utilities.DataClass;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SafetyTest extends DashTest {

    @Test
    public void ownerArmsInHomeArmsDisarmsAndCallsSos() throws Exception {
        DashboardActivity d = startDashboard();
        tap(R.id.imgArm);
        assertEquals("Your home is now secure", text(R.id.secureHome));
        assertEquals("arm", deviceOnServer(d).getCurrentState());
        tap(R.id.imgInHomeArm);
        assertEquals("in-home-arm", deviceOnServer(d).getCurrentState());
        tap(R.id.imgDisArm);
        assertEquals("Remember to secure your home", text(R.id.secureHome));
        assertEquals("disarm", deviceOnServer(d).getCurrentState());
        // SOS, then its cancel, which leaves the panel disarmed.
        tap(R.id.imgArm, R.id.imgSOS);
        assertEquals("We are calling you now", text(R.id.secureHome));
        assertEquals("1", deviceOnServer(d).getSos());
        // A second SOS tap cancels it: sos goes back to "0" and the panel reads disarm, not the
        // arm state it had before.
        tap(R.id.imgSOS);
        assertEquals("Remember to secure your home", text(R.id.secureHome));
        assertEquals("0disarm", deviceOnServer(d).getSos() + DataClass.returnDeviceData().getCurrentState());
    }

    @Test
    public void subUserWithoutTheRightsIsRefused() throws Exception {
        // Site 2's owner adds this user with arm/disarm "0"; saving position 1 makes that site the
        // shown one.
        json("/v1/user/sub-users/add",
                "{\"siteId\":2,\"customerId\":101,\"relation\":\"friend\",\"permissions\":{\"armDisarm\":\"0\"}}", token(OWNER2, "4321"));
        Singleton.getSharedPrefs().edit().putInt(Constants.SELECTED_SITE_POSITION, 1).commit();
        DashboardActivity d = startDashboard();
        tap(R.id.imgArm);
        assertEquals("You don't have Arm DisArm Permissions", ShadowToast.getTextOfLatestToast());
        tap(R.id.llTravel);
        assertEquals("You do not have the access right for this action. Please contact the primary user for this site.",
                ShadowToast.getTextOfLatestToast());
        // A long press on the site row offers the rename dialog only to owners, so no dialog with
        // the name field appears here.
        row(openSiteList(d), 1).performLongClick();
        assertTrue(dialogsWith(R.id.siteNameET, null).isEmpty());
        // The refused taps changed nothing on the server: the site is still disarmed.
        assertEquals("disarm", deviceOnServer(d).getCurrentState());
    }

    @Test
    public void dndAsksFirstAndShowsItsBanner() throws Exception {
        DashboardActivity d = startDashboard();
        // Turning DND on asks for confirmation first; turning it off asks nothing and only shows a
        // toast.
        tap(R.id.iconAdd, R.id.llDND);
        assertEquals(d.getString(R.string.alert_dnd_title), text(R.id.msg_header));
        tap(R.id.ok_btn);
        assertEquals("1", nextSummary(d).getData().getDnd());
        assertEquals(View.VISIBLE, visibility(R.id.topDNDView));
        tap(R.id.iconAdd, R.id.llDND);
        assertEquals("DND mode is now off", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, visibility(R.id.topDNDView));
        // Turned on here, then off on another phone: the next summary takes the banner down.
        tap(R.id.iconAdd, R.id.llDND, R.id.ok_btn);
        json("/v1/device/change-mode", "deviceId=21&dnd=0", myToken());
        nextSummary(d);
        assertEquals(View.GONE, visibility(R.id.topDNDView));
    }

    @Test
    public void travelAsksFirstAndItsBannerFollowsTheReply() throws Exception {
        DashboardActivity d = startDashboard();
        tap(R.id.iconAdd, R.id.llTravel);
        assertEquals(d.getString(R.string.alert_travel_title), text(R.id.msg_header));
        tap(R.id.ok_btn);
        assertEquals("1", deviceOnServer(d).getTravel());
        assertEquals(View.VISIBLE, visibility(R.id.topTravelView));
        tap(R.id.iconAdd, R.id.llTravel);
        assertEquals("Travel mode is now off", ShadowToast.getTextOfLatestToast());
        // The next redraw (here an arm reply) keeps it off.
        tap(R.id.imgArm);
        assertEquals(View.GONE, visibility(R.id.topTravelView));
        // The server also holds travel 0, so the off tap was sent, not only drawn.
        assertEquals("0", deviceOnServer(d).getTravel());
    }

    @Test
    public void bypassASensorInTheSensorSheet() throws Exception {
        DashboardActivity d = startDashboard();
        tap(R.id.imgArm);
        View sheetHandle = safetyView(R.id.sensorTouchAbleView);
        long t = SystemClock.uptimeMillis();
        // A down and up at the same point taps the handle to open the sheet; idling half a second
        // lets it open before its rows are read.
        sheetHandle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        sheetHandle.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The first group's child list holds the door sensors. Its first switch is on and enabled
        // on an armed panel, and clicking it bypasses that sensor.
        RecyclerView doors = row(safetyView(R.id.sensorParentRV), 0).findViewById(R.id.childSensorRV);
        Switch mainDoor = row(doors, 0).findViewById(R.id.sensorChildSwitch);
        assertTrue(mainDoor.isChecked() && mainDoor.isEnabled());
        mainDoor.performClick();
        settle();
        // A bypass while armed makes the panel partially armed; the centre image's tag holds the
        // drawable id as text.
        assertEquals("1", deviceOnServer(d).getPartiallyArm());
        assertEquals(1, DataClass.returnSensorsData().get(0).getBypass());
        assertEquals(String.valueOf(R.drawable.partially_arm_circle_icon), safetyView(R.id.imgcenter).getTag());
    }

    @Test
    public void updateCheckOnOpeningSafetyWaitsADayAfterLater() throws Exception {
        // With version 2 published, opening Safety at start shows one update offer.
        server.publishAndroidVersion(2);
        DashboardActivity d = startDashboard();
        waitFor(() -> dialogsWith(R.id.messageTV, "Update available").size() == 1);
        List<Dialog> offers = dialogsWith(R.id.messageTV, "Update available");
        // Cancel is the later choice, and the loop below shifts the time kept in CURRENT_TIME.
        offers.get(0).findViewById(R.id.cancel_btn).performClick();
        // Opened again: no check within a day of LATER, a check two days after it.
        for (int day : new int[]{0, 2}) {
            // The first pass subtracts 0 and leaves the time as stored. The second subtracts 2 ×
            // 86400000 = 172800000 ms, so only then does reopening Safety run the check again and
            // add a second offer.
            Singleton.getSharedPrefs().edit().putLong(Constants.CURRENT_TIME,
                    Singleton.getSharedPrefs().getLong(Constants.CURRENT_TIME, 0) - day * 86400000L).commit();
            d.findViewById(R.id.llMonitor).performClick();
            settle();
            d.findViewById(R.id.llSafety).performClick();
            settle();
            assertEquals(day == 0 ? 1 : 2, dialogsWith(R.id.messageTV, "Update available").size());
        }
    }
}
