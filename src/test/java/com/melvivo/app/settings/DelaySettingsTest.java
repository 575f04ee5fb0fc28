/*
 * Opens the delay settings from Settings and checks the shown entry and exit delays (30 and 60).
 * It then checks that an empty entry is refused with a toast while the screen stays open. Finally
 * it saves 45 and 120 and checks them in the app's DataClass copy and on the device the next
 * summary returns.
 */
package com.melvivo.app.settings;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.melvivo.app.R;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.fragments.DelaySettings;
import com.melvivo.app.fragments.Settings;
import com.melvivo.app.utilities.DataClass;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

public class DelaySettingsTest extends ScreenTest {

    @Test
    public void loadAndSaveDelays() throws Exception {
        DashboardActivity dashboard = startDashboard();
        View v = openSetting(dashboard, R.id.llDelaySettings, DelaySettings.class).getView();
        EditText entry = v.findViewById(R.id.entryET), exit = v.findViewById(R.id.exitET);
        assertEquals("30", entry.getText().toString());
        assertEquals("60", exit.getText().toString());

        // An empty value is outside 0 to 999: nothing is sent.
        entry.setText("");
        v.findViewById(R.id.btnSave).performClick();
        // The empty entry fails the 0 to 999 check, so nothing is sent and the screen stays on
        // top.
        assertEquals("Value fields should be between 0 and 999.", ShadowToast.getTextOfLatestToast());
        assertTrue(top(dashboard) instanceof DelaySettings);

        entry.setText("45");
        exit.setText("120");
        v.findViewById(R.id.btnSave).performClick();
        // A valid save takes the app back to Settings; waiting for that keeps the checks below
        // after the save.
        shown(dashboard, Settings.class);
        assertEquals(45, DataClass.returnDelayData().getEntry());
        // DataClass is checked for the entry only; both delays are checked on the first device of
        // site 0.
        JsonObject delay = nextSummaryDevice(0).getAsJsonObject("delay");
        assertEquals(45, delay.get("entry").getAsInt());
        assertEquals(120, delay.get("exit").getAsInt());
    }
}
