/*
 * Holds one family member's contact and medical details as read from the reply. There are only
 * getters, so updates arrive as a new object from a reply, not as changes in place. Fields match
 * the JSON keys by name.
 */
package com.melvivo.app.models;

import java.io.Serializable;

/**
 * Entry of SitesData.familyMembers, also the "data" of the medical-details replies.
 */
public class MedicalDetailsData implements Serializable {

    /**
     * Both ids are ints and read 0 when the reply omits them.
     */
    private int id;
    private int siteId;
    private String name;
    /**
     * Relation, gender and blood group are kept as the text the server sends; nothing here checks
     * them against a list of allowed values.
     */
    private String relation;
    private String gender;
    private String bloodGroup;
    private String allergies;
    private String medication;
    /**
     * Phone values are text, so leading zeros and plus signs are kept.
     */
    private String mobile;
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

    public String getRelation() {
        return relation;
    }

    public String getGender() {
        return gender;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public String getAllergies() {
        return allergies;
    }

    public String getMedication() {
        return medication;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getLandline() {
        return landline;
    }
}
