/*
 * Top-level reply of the profile summary: a status text and one DataBean with the user's profile
 * fields, addresses and sites, each site a SitesData entry. Only dnd has a setter, so it is the
 * one value that can change on the held object after parsing.
 */
package com.melvivo.app.models;

import java.util.List;

/**
 * The whole reply of /v1/user/profile/summary: status and the user's data with its sites.
 */
public class SummaryData {

    /**
     * Text; this class puts no limits on its value.
     */
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * invitationCount and dnd are text: invitationCount goes to setText(CharSequence), and dnd is
     * compared with "1".
     */
    public static class DataBean {
        /**
         * DataBean is not Serializable, unlike SitesData, so the summary itself can't be put into
         * a Bundle as Serializable.
         */
        private int id;
        private String firstName;
        private String lastName;
        /**
         * Birth date stays as text; no date format is enforced here.
         */
        private String dob;
        private String gender;
        private String dnd;
        private String invitationCount;
        /**
         * Both lists are null, not empty, when their keys are missing from the JSON.
         */
        private List<AddressesData> addresses;
        private List<SitesData> sites;

        public int getId() {
            return id;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getDob() {
            return dob;
        }

        public String getGender() {
            return gender;
        }

        public String getDnd() {
            return dnd;
        }

        /**
         * The only setter in DataBean, so this flag can be updated on the held summary without
         * parsing a new reply.
         */
        public void setDnd(String dnd) {
            this.dnd = dnd;
        }

        public String getInvitationCount() {
            return invitationCount;
        }

        public List<AddressesData> getAddresses() {
            return addresses;
        }

        public List<SitesData> getSites() {
            return sites;
        }
    }
}
