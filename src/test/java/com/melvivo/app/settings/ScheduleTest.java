/*
 * Tests the schedule screen for a site: adding a schedule with arm and disarm times and repeat
 * days, editing it, switching it off, and the refusal a user without the alarm right gets.
 * newSchedule fills in a fresh schedule. storedSchedule reads back the first schedule of a site's
 * first device from the next summary, so each check sees what was kept, not only what the screen
 * shows. The site is chosen by writing SELECTED_SITE_POSITION to the shared prefs before the
 * dashboard starts.
 */
package com.melvivo.app.settings;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.fragments.Schedule;
import com.melvivo.app.fragments.Settings;
import com.melvivo.app.utilities.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

public class ScheduleTest extends ScreenTest {

    private JsonObject storedSchedule(int site) throws Exception {
        // site is the position in the summary's list of sites; only the first schedule of the
        // first device is read.
        return nextSummaryDevice(site).getAsJsonArray("schedules").get(0).getAsJsonObject();
    }

    /** Opens the schedule screen, switches it on and picks arm at 22:30 and disarm at 06:15. */
    private static View newSchedule(DashboardActivity dashboard) {
        View v = openSetting(dashboard, R.id.llSetSchedule, Schedule.class).getView();
        // One click switches the schedule on before the times are picked; the saved state is then
        // "active".
        v.findViewById(R.id.scheduleSwitch).performClick();
        pickTime(v.findViewById(R.id.etArmTime), 22, 30);
        pickTime(v.findViewById(R.id.etDisArmTime), 6, 15);
        return v;
    }

    @Test
    public void addEditAndSwitchSchedule() throws Exception {
        // The owner of the office site, which has no schedule yet.
        Singleton.getSharedPrefs().edit().putInt(Constants.SELECTED_SITE_POSITION, 1).commit();
        DashboardActivity dashboard = startDashboardAs(token("9988776655", "4321"));
        View v = newSchedule(dashboard);
        // After Every, Sat and Sun are clicked off, giving "1,1,1,1,1,0,0": Monday comes first and
        // Sunday last.
        v.findViewById(R.id.llEvery).performClick();
        v.findViewById(R.id.llSat).performClick();
        v.findViewById(R.id.llSun).performClick();
        v.findViewById(R.id.btnSave).performClick();
        shown(dashboard, Settings.class);
        JsonObject added = storedSchedule(1);
        assertEquals("active", added.get("state").getAsString());
        assertEquals("22:30", added.get("start").getAsString());
        assertEquals("06:15", added.get("end").getAsString());
        assertEquals("1,1,1,1,1,0,0", added.get("repeat").getAsString());

        // Edit: the stored schedule shows; a new disarm time is saved on it.
        v = openSetting(dashboard, R.id.llSetSchedule, Schedule.class).getView();
        // The edit form opens with the stored times, and Sunday's tag ends in "Grey", so it shows
        // as off.
        assertEquals("22:30", text(v, R.id.etArmTime));
        assertEquals("imgSunGrey", v.findViewById(R.id.imgSun).getTag());
        pickTime(v.findViewById(R.id.etDisArmTime), 7, 0);
        v.findViewById(R.id.btnSave).performClick();
        shown(dashboard, Settings.class);
        assertEquals("07:00", storedSchedule(1).get("end").getAsString());
        // The id is unchanged, so the edit was saved on the existing schedule.
        assertEquals(added.get("id"), storedSchedule(1).get("id"));

        // Switch off; it opens off next time.
        openSetting(dashboard, R.id.llSetSchedule, Schedule.class).getView().findViewById(R.id.scheduleSwitch).performClick();
        // Switching off alone saves and goes back to Settings, with no press of Save.
        shown(dashboard, Settings.class);
        assertEquals("inactive", storedSchedule(1).get("state").getAsString());
        // When reopened, the switch follows the stored inactive state.
        assertFalse(checked(openSetting(dashboard, R.id.llSetSchedule, Schedule.class).getView(), R.id.scheduleSwitch));
    }

    @Test
    public void daysLeftUntouchedAreSentAsOff() throws Exception {
        Singleton.getSharedPrefs().edit().putInt(Constants.SELECTED_SITE_POSITION, 1).commit();
        // The same owner of the office site as in the first test; Every is not clicked, so only
        // the days clicked are set.
        View v = newSchedule(startDashboardAs(token("9988776655", "4321")));
        v.findViewById(R.id.llMon).performClick();
        v.findViewById(R.id.llWed).performClick();
        v.findViewById(R.id.btnSave).performClick();
        settle();
        // Monday and Wednesday, at positions 0 and 2, are on; the five untouched days are sent as
        // 0.
        assertEquals("1,0,1,0,0,0,0", storedSchedule(1).get("repeat").getAsString());
    }

    @Test
    public void userWithoutAlarmRightGetsMessage() throws Exception {
        // A sub-user of the home site, without the alarm right.
        DashboardActivity dashboard = startDashboardAs(token("9988776655", "4321"));
        Switch onOff = openSetting(dashboard, R.id.llSetSchedule, Schedule.class).getView().findViewById(R.id.scheduleSwitch);
        assertTrue(onOff.isChecked());
        // A bare ACTION_DOWN at (1, 1), with no click, is enough to bring up the message.
        onOff.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals("You do not have the access right for this action. Please contact the primary user for this site.",
                ShadowToast.getTextOfLatestToast());
        // After the refusal the switch stays on, and the stored schedule of site 0 stays "active".
        assertTrue(onOff.isChecked());
        assertEquals("active", storedSchedule(0).get("state").getAsString());
    }
}
