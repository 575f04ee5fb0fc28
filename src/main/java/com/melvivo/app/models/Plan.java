/*
 * Holds a site's subscription plan with every value as text, so no number or date parsing happens
 * here; a reader that needs the amount or the pending date has to parse it.
 */
package com.melvivo.app.models;

import java.io.Serializable;

/**
 * SitesData.plan. All values are text; paymentPendingDate is "yyyy-MM-dd".
 */
public class Plan implements Serializable {

    private String planName;
    private String paymentFrequency;
    /**
     * The amount arrives as text and is never converted here.
     */
    private String totalAmount;
    private String paymentPendingDate;

    public String getPlanName() {
        return planName;
    }

    public String getPaymentFrequency() {
        return paymentFrequency;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getPaymentPendingDate() {
        return paymentPendingDate;
    }
}
