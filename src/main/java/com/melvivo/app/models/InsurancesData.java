package com.melvivo.app.models;

import java.io.Serializable;

/**
 * SitesData.insurances, an object. coverStart and coverEnd are "yyyy-MM-dd". policyDetails and
 * proposalForm are file ids for /v1/user/file/; "" means no file.
 */
public class InsurancesData implements Serializable {

    private String policyNo;
    private String coverStart;
    private String coverEnd;
    private String policyDetails;
    private String proposalForm;

    public String getPolicyNo() {
        return policyNo;
    }

    public String getCoverStart() {
        return coverStart;
    }

    public String getCoverEnd() {
        return coverEnd;
    }

    public String getPolicyDetails() {
        return policyDetails;
    }

    public String getProposalForm() {
        return proposalForm;
    }
}
