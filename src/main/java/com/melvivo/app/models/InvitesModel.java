package com.melvivo.app.models;

/**
 * Entry of the /v1/user/show-invite list: the inviting site's name and the invitation's pivot.
 */
public class InvitesModel {

    private String name;
    private PivotBean pivot;

    public String getName() {
        return name;
    }

    public PivotBean getPivot() {
        return pivot;
    }

    public static class PivotBean {
        private int site_id;
        private int customer_id;

        public int getSite_id() {
            return site_id;
        }

        public int getCustomer_id() {
            return customer_id;
        }
    }
}
