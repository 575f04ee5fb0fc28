/*
 * Read-only accessors over the dashboard's shared summary data. Apart from returnSummaryData and
 * getSelectedSitePosition, each method starts at the static DashboardActivity.summaryData, goes
 * through getData().getSites(), and picks the site at the static
 * SelectYourDevice.selectDevicePosition. Device-level data is always taken from that site's first
 * device, at index 0. Each accessor wraps this walk in a try/catch on Exception. So a missing
 * summary, an out-of-range position, an empty device list or a failed list cast prints a stack
 * trace and returns null instead of throwing; dalayDataList returns an empty list instead. The
 * summary must be loaded and the position set before these are called. getSelectedSitePosition
 * instead reads a saved site index from shared preferences.
 */
package com.melvivo.app.utilities;

import android.content.SharedPreferences;

import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.fragments.SelectYourDevice;
import com.melvivo.app.models.CamerasData;
import com.melvivo.app.models.DelayData;
import com.melvivo.app.models.DelayNewData;
import com.melvivo.app.models.DevicesData;
import com.melvivo.app.models.EmergencyContactsData;
import com.melvivo.app.models.FireBrigadesData;
import com.melvivo.app.models.HospitalsData;
import com.melvivo.app.models.InsurancesData;
import com.melvivo.app.models.MedicalDetailsData;
import com.melvivo.app.models.PermissionData;
import com.melvivo.app.models.Plan;
import com.melvivo.app.models.PoliceStationsData;
import com.melvivo.app.models.ScheduleData;
import com.melvivo.app.models.SensorsData;
import com.melvivo.app.models.SitesData;
import com.melvivo.app.models.SubUsersData;
import com.melvivo.app.models.SummaryData;

import java.util.ArrayList;
import java.util.List;

public class DataClass {

    /**
     * Returns the shared summary as it is. The null check only avoids assigning null again, so the
     * result is null exactly when no summary has been set.
     */
    public static SummaryData returnSummaryData() {
        SummaryData summaryData = null;
        try {
            if (DashboardActivity.summaryData != null) {
                summaryData = DashboardActivity.summaryData;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return summaryData;
    }

    /**
     * Returns null both when no summary is loaded (the NullPointerException is caught) and when
     * the site list is empty, so callers need one null check to cover "no sites".
     */
    public static List<SitesData> returnSitesData() {
        List<SitesData> sitesData = null;
        try {
            if (DashboardActivity.summaryData.getData().getSites() != null && DashboardActivity.summaryData.getData().getSites().size() > 0) {
                sitesData = DashboardActivity.summaryData.getData().getSites();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return sitesData;
    }

    /**
     * If the position is outside the site list, get throws IndexOutOfBoundsException, which is
     * caught. For example, position 3 with two sites returns null.
     */
    public static SitesData returnSelectedSitesData() {
        SitesData sitesData = null;
        try {
            if (DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition) != null) {
                sitesData = DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return sitesData;
    }


    /**
     * Only the first device of the selected site is returned. A site with an empty device list
     * gives null through the caught index exception.
     */
    public static DevicesData returnDeviceData() {
        DevicesData devicesData = null;
        try {
            if (DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getDevices().get(0) != null) {
                devicesData = DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getDevices().get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return devicesData;

    }

    /**
     * The cast expects getCameras() to hold an ArrayList. If it holds another List type, the
     * ClassCastException is caught and null is returned. The same applies to every ArrayList
     * accessor below.
     */
    public static ArrayList<CamerasData> returnCamerasData() {
        ArrayList<CamerasData> camerasData = null;
        try {
            if (DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getCameras() != null) {
                camerasData = (ArrayList<CamerasData>) DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getCameras();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return camerasData;
    }

    public static InsurancesData returnInsuranceData() {
        InsurancesData insurancesData = null;
        try {
            if (DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getInsurances() != null) {
                insurancesData = DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getInsurances();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return insurancesData;
    }

    public static Plan returnPlanData() {
        Plan plan = null;
        try {
            if (DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getPlan() != null) {
                plan = DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getPlan();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return plan;
    }

    /**
     * The medical details are read from the selected site's getFamilyMembers() list.
     */
    public static ArrayList<MedicalDetailsData> returnMedicalDetailsData() {
        ArrayList<MedicalDetailsData> medicalDetailsData = null;
        try {
            if (DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getFamilyMembers() != null) {
                medicalDetailsData = (ArrayList<MedicalDetailsData>) DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getFamilyMembers();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return medicalDetailsData;
    }

    /**
     * The sub-users are read from the selected site's getCustomers() list.
     */
    public static ArrayList<SubUsersData> returnSubUsersData() {
        ArrayList<SubUsersData> subUsersData = null;
        try {
            if (DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getCustomers() != null) {
                subUsersData = (ArrayList<SubUsersData>) DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getCustomers();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return subUsersData;
    }

    public static ArrayList<PoliceStationsData> returnPoliceStationsData() {
        ArrayList<PoliceStationsData> policeStationsData = null;
        try {
            if (DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getPoliceStations() != null) {
                policeStationsData = (ArrayList<PoliceStationsData>) DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getPoliceStations();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return policeStationsData;
    }

    public static ArrayList<HospitalsData> returnHospitalsData() {
        ArrayList<HospitalsData> hospitalsData = null;
        try {
            if (DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getHospitals() != null) {
                hospitalsData = (ArrayList<HospitalsData>) DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getHospitals();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return hospitalsData;
    }

    /**
     * Returns the selected site's permissions object, or null when there is no summary, the
     * position is out of range or the site has no permissions.
     */
    public static PermissionData returnPermissionData() {
        PermissionData permissionData = null;
        try {
            if (DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getPermissions() != null) {
                permissionData = DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getPermissions();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return permissionData;
    }

    public static ArrayList<FireBrigadesData> returnFireBrigadesData() {
        ArrayList<FireBrigadesData> fireBrigadesData = null;
        try {
            if (DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getFireBrigades() != null) {
                fireBrigadesData = (ArrayList<FireBrigadesData>) DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getFireBrigades();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return fireBrigadesData;
    }

    public static ArrayList<EmergencyContactsData> returnEmergencyContactsData() {
        ArrayList<EmergencyContactsData> emergencyContactsData = null;
        try {
            if (DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getEmergencyContacts() != null) {
                emergencyContactsData = (ArrayList<EmergencyContactsData>) DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getEmergencyContacts();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return emergencyContactsData;
    }

    /**
     * Sensors, like the delay and schedule data below, belong to the first device (index 0) of the
     * selected site, not to the site itself.
     */
    public static ArrayList<SensorsData> returnSensorsData() {
        ArrayList<SensorsData> sensorsData = null;
        try {
            if (DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getDevices().get(0).getSensors() != null) {
                sensorsData = (ArrayList<SensorsData>) DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getDevices().get(0).getSensors();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return sensorsData;
    }

    /**
     * Returns the single object from getDelay(). This is separate from the getDelays() list that
     * dalayDataList reads.
     */
    public static DelayNewData returnDelayData() {
        DelayNewData delayData = null;
        try {
            if (DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getDevices().get(0).getDelay() != null) {
                delayData = DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getDevices().get(0).getDelay();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return delayData;
    }

    /**
     * This method has no null check: it returns whatever getDelays() returns, which may be null.
     * The empty list created here is returned only when the walk throws, for example when there is
     * no summary, the position is bad or there is no device.
     */
    public static List<DelayData> dalayDataList() {
        List<DelayData> delayDataList = new ArrayList<>();
        try {
            delayDataList = DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getDevices().get(0).getDelays();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return delayDataList;
    }


    /**
     * Schedules are read from the first device of the selected site. A failed ArrayList cast or
     * index lookup gives null.
     */
    public static ArrayList<ScheduleData> returnScheduleData() {
        ArrayList<ScheduleData> scheduleData = null;
        try {
            if (DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getDevices().get(0).getSchedules() != null) {
                scheduleData = (ArrayList<ScheduleData>) DashboardActivity.summaryData.getData().getSites().get(SelectYourDevice.selectDevicePosition).getDevices().get(0).getSchedules();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return scheduleData;
    }


    /**
     * Reads the stored site index, with -1 as the "not stored" default. Any stored value other
     * than -1 is returned; otherwise the result is 0, the first site. For example, stored 2 gives
     * 2, and nothing stored gives 0. The value is not checked against the number of sites.
     */
    public static int getSelectedSitePosition() {
        int position = 0;
        SharedPreferences preferences = Singleton.getSharedPrefs();
        if (preferences.getInt(Constants.SELECTED_SITE_POSITION, -1) != -1) {
            position = preferences.getInt(Constants.SELECTED_SITE_POSITION, -1);
            return position;

        }
        return 0;
    }


}
