/*
 * Holds one emergency contact as read from the JSON reply. There are only getters, so the app
 * never changes a contact in place. Each field is filled from the JSON key of the same name, so
 * renaming a field breaks the mapping.
 */
package com.melvivo.app.models;

import java.io.Serializable;

/**
 * Entry of SitesData.emergencyContacts, also the "data" of the upsert reply. fireAlarm,
 * intrusionAlarm and sosAlarm are ints, 1 meaning on.
 */
public class EmergencyContactsData implements Serializable {

    private int id;
    private int siteId;
    private String name;
    private String mobile;
    private String email;
    private String gender;
    private String relation;
    /**
     * A check must compare these with 1; any other value, including the 0 left by an absent key,
     * reads as off.
     */
    private int fireAlarm;
    private int intrusionAlarm;
    private int sosAlarm;
    /**
     * Area code and landline are separate text values; like every String field here, each stays
     * null when its key is missing.
     */
    private String areaCode;
    private String landline;

    public int getId() {
        return id;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getRelation() {
        return relation;
    }

    public int getFireAlarm() {
        return fireAlarm;
    }

    public int getIntrusionAlarm() {
        return intrusionAlarm;
    }

    public int getSosAlarm() {
        return sosAlarm;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getLandline() {
        return landline;
    }
}
