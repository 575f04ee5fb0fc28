/*
 * Shows the insurance screen with one send button. A click posts the selected site's id with
 * request code 52, and onWebResponse hands that code's body to onClaimInsuranceResponse. That
 * method shows a thank-you toast only when status is "1"; any other status, or a body that is not
 * JSON, shows nothing to the user.
 */
package com.melvivo.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.utilities.CommonTasks;
import com.melvivo.app.utilities.DataClass;
import com.melvivo.app.utilities.Log;
import com.melvivo.app.webcommunication.WebCall;
import com.melvivo.app.webcommunication.WebResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SendMail extends Fragment implements View.OnClickListener,WebResponse {

    @BindView(R.id.btnSendEmail)
    TextView btnSendEmail;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        View v =inflater.inflate(R.layout.insurance_email, null);
        ButterKnife.bind(this,v);

        Singleton.fontChanger.replaceFonts((ViewGroup) v);

        ((DashboardActivity) getActivity()).setHeader("Insurance");
        btnSendEmail.setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View view)
    {
        if(view.getId() == R.id.btnSendEmail){
            fileClaimWebService();
        }
    }

    private void fileClaimWebService(){
        HashMap<String, String> postValuesMap = new HashMap<>();
        // The site id is read at click time, so the claim follows whichever site DataClass holds
        // as selected at that moment.
        postValuesMap.put("siteId", String.valueOf(DataClass.returnSelectedSitesData().getId()));
        new WebCall(getActivity(), this, postValuesMap, "/v1/user/insurance/claim", 52, true).execute();
    }

    @Override
    public void onWebResponse(int requestCode, String strResponse) {
        // Only request code 52 is handled; other codes are ignored.
        if (requestCode == 52) {
            Log.e("claimInsurance", strResponse);
            onClaimInsuranceResponse(strResponse);
        }
    }

    private void onClaimInsuranceResponse(String response){
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optString turns a numeric status into text, so both 1 and "1" match; a missing
            // status fails the check and no toast appears.
            if(jsonObject.optString("status").equalsIgnoreCase("1")){
                CommonTasks.showBigTextToastMessage(getActivity(), "Thank you. You will receive an email shortly.");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
