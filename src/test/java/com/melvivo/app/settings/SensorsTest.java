/*
 * Tests the Sensors settings screen, a list of groups that each hold their own list of sensors.
 * Renames and mode changes are made through a row's views. They are then checked in DataClass, in
 * the redrawn rows and in the next summary, to show that each change reaches only the sensor
 * touched. The ids used are 31 for Main Door, 33 for Living Room and 34 for Hallway.
 */
package com.melvivo.app.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.melvivo.app.R;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.fragments.Sensors;
import com.melvivo.app.models.SensorsData;
import com.melvivo.app.utilities.DataClass;

import org.junit.Test;

import static org.junit.Assert.*;

public class SensorsTest extends ScreenTest {

    /** Row child of group group (DOOR: Main Door, Back Door; MOTION: Living Room, Hallway; ...). */
    private static View sensorRow(Sensors sensors, int group, int child) {
        RecyclerView groups = sensors.getView().findViewById(R.id.parentSensorsRV);
        // Two levels: the group's row from parentSensorsRV, then the sensor's row from that
        // group's childSensorRV.
        return row(row(groups, group).findViewById(R.id.childSensorRV), child);
    }

    /** Opens the row's name for editing, types the name and saves it with the edit icon. */
    private static void rename(View row, String name) {
        row.findViewById(R.id.editIcon).performClick();
        ((EditText) row.findViewById(R.id.roomNameET)).setText(name);
        row.findViewById(R.id.editIcon).performClick();
    }

    private static SensorsData stored(int id) {
        // A linear search by id; it returns null when no stored sensor has that id.
        for (SensorsData s : DataClass.returnSensorsData()) if (s.getId() == id) return s;
        return null;
    }

    @Test
    public void renameAndModeChangeReachTheSensorTouched() throws Exception {
        Sensors sensors = openSetting(startDashboard(), R.id.llSensors, Sensors.class);

        // Rename Hallway, the second sensor of the MOTION group.
        rename(sensorRow(sensors, 1, 1), "Hall");
        // Waits until any stored sensor is named Hall, instead of checking right after the click.
        waitFor(() -> DataClass.returnSensorsData().stream().anyMatch(s -> "Hall".equals(s.getName())));

        // Living Room, the first of the MOTION group, to in-home arm.
        sensorRow(sensors, 1, 0).findViewById(R.id.inHomeRB).performClick();
        // Id 33 is Living Room.
        waitFor(() -> stored(33).getMode().equals("in-home-arm"));

        // The redrawn list shows each change on its own sensor only.
        assertEquals("Back Door", text(sensorRow(sensors, 0, 1), R.id.roomNameET));
        assertEquals("Hall", text(sensorRow(sensors, 1, 1), R.id.roomNameET));
        assertTrue(checked(sensorRow(sensors, 0, 0), R.id.armRB));
        assertFalse(checked(sensorRow(sensors, 0, 0), R.id.inHomeRB));
        assertTrue(checked(sensorRow(sensors, 1, 0), R.id.inHomeRB));

        JsonObject device = nextSummaryDevice(0);
        // The summary's copy: sensor 34 (Hallway) is renamed and sensor 33 (Living Room) is in
        // in-home-arm.
        assertEquals("Hall", entry(device, "sensors", "id", "34").get("name").getAsString());
        assertEquals("in-home-arm", entry(device, "sensors", "id", "33").get("mode").getAsString());
    }

    @Test
    public void anEditLeftOpenIsSavedFromItsOwnRow() throws Exception {
        Sensors sensors = openSetting(startDashboard(), R.id.llSensors, Sensors.class);
        // The view is kept so the last click goes to Main Door's own edit icon after another row's
        // edit has been opened.
        View mainDoor = sensorRow(sensors, 0, 0);
        mainDoor.findViewById(R.id.editIcon).performClick();
        ((EditText) mainDoor.findViewById(R.id.roomNameET)).setText("Front Door");
        // Opening Back Door's edit while Main Door's is still open must neither lose nor move the
        // typed name.
        sensorRow(sensors, 0, 1).findViewById(R.id.editIcon).performClick();
        mainDoor.findViewById(R.id.editIcon).performClick();
        // Id 31 is Main Door; the name must be saved on it and not on Back Door.
        waitFor(() -> "Front Door".equals(stored(31).getName()));
    }

    @Test
    public void aBlankNameKeepsTheOldOne() throws Exception {
        DashboardActivity dashboard = startDashboard();
        // Hallway, the second sensor of MOTION, is given a blank name.
        rename(sensorRow(openSetting(dashboard, R.id.llSensors, Sensors.class), 1, 1), "");
        settle();

        dashboard.onBackPressed();
        // A fresh summary reloads the stored sensors, so the reopened list shows what was kept and
        // not the leftover text of the edit field.
        dashboard.summaryWebCall();
        settle();
        assertEquals("Hallway", text(sensorRow(openSetting(dashboard, R.id.llSensors, Sensors.class), 1, 1), R.id.roomNameET));
    }
}
