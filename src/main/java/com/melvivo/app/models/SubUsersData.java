/*
 * Describes one person with access to a site: name and contact details, a type, permission flags
 * and a pivot holding relation and invitation state. Only permissions and pivot have setters, so
 * those two can be replaced on an existing object while the rest stays as parsed.
 */
package com.melvivo.app.models;

import java.io.Serializable;

/**
 * Entry of SitesData.customers, also the "customer" of a sub-user add reply and the "data" of a
 * user search. type "ADMIN" marks the header row. pivot.invitation is "pending" or "accepted".
 */
public class SubUsersData implements Serializable {

    private int id;
    private String firstName;
    private String lastName;
    private String email;
    private String mobile;
    /**
     * Compared as text, so case matters.
     */
    private String type;
    /**
     * Serializing this object also serializes permissions and pivot along with it.
     */
    private PermissionData permissions;
    private PivotBean pivot;

    public int getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getType() {
        return type;
    }

    public PermissionData getPermissions() {
        return permissions;
    }

    public void setPermissions(PermissionData permissions) {
        this.permissions = permissions;
    }

    public PivotBean getPivot() {
        return pivot;
    }

    public void setPivot(PivotBean pivot) {
        this.pivot = pivot;
    }

    /**
     * Serializable because it is a field of a Serializable class; without it, Java serialization
     * of the entry throws NotSerializableException.
     */
    public static class PivotBean implements Serializable {
        private String relation;
        /**
         * Null when the reply lacks the key.
         */
        private String invitation;

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public String getInvitation() {
            return invitation;
        }

        public void setInvitation(String invitation) {
            this.invitation = invitation;
        }
    }
}
