/*
 * Shows an About screen whose four rows each start a server request through WebCall, with this
 * fragment receiving the reply as the WebResponse. The integer request code passed with each call
 * comes back in onWebResponse and picks the handler. Codes 40, 41 and 42 open an AboutItems screen
 * with the returned text, while 49 compares the server's version number with the installed one.
 * When an update is offered, CustomAlertDialog reports the button press back through
 * onPositiveClick with code 101.
 */
package com.melvivo.app.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.utilities.CommonTasks;
import com.melvivo.app.utilities.CustomAlertDialog;
import com.melvivo.app.utilities.Log;
import com.melvivo.app.webcommunication.WebCall;
import com.melvivo.app.webcommunication.WebResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class About extends Fragment implements View.OnClickListener, WebResponse, CustomAlertDialog.AlertClickActions {
    @BindView(R.id.llTerms)
    LinearLayout llTerms;
    @BindView(R.id.llPrivacyPolicy)
    LinearLayout llPrivacyPolicy;
    @BindView(R.id.llLicenses)
    LinearLayout llLicenses;
    @BindView(R.id.llUpgrade)
    LinearLayout llUpgrade;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_about, null);
        Singleton.fontChanger.replaceFonts((ViewGroup) view);
        ButterKnife.bind(this, view);
        ((DashboardActivity) getActivity()).setHeader("About Nox");
        // Must run after bind, since before it the four row fields are still null.
        setOnClickLintener();
        return view;
    }

    private void setOnClickLintener() {
        llTerms.setOnClickListener(this);
        llPrivacyPolicy.setOnClickListener(this);
        llLicenses.setOnClickListener(this);
        llUpgrade.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each row id maps to an endpoint path and a request code. That code is all onWebResponse
        // has to tell the replies apart, so the pairs here and there must stay in step.
        switch (view.getId()) {
            case R.id.llTerms:
                aboutWebCall("/v1/terms-of-conditions", 41);
                break;
            case R.id.llPrivacyPolicy:
                aboutWebCall("/v1/private-policy", 42);
                break;
            case R.id.llLicenses:
                aboutWebCall("/v1/licence", 40);
                break;
            case R.id.llUpgrade:
                // The version check bypasses aboutWebCall and is handled by
                // handleVersionCheckResponse instead of onResponse.
                new WebCall(getActivity(), this, null, "/version", 49, true).execute();
                break;
        }
    }

    private void aboutWebCall(String request, int requestCode) {
        new WebCall(getActivity(), this, null, request, requestCode, true).execute();
    }

    @Override
    public void onWebResponse(int requestCode, String response) {
        // The case labels repeat the codes from onClick, and a code with no case is ignored.
        switch (requestCode) {
            case 41:
                Log.e("termsOfConditions", response);
                onResponse(response, "Terms Of Conditions");
                break;
            case 42:
                Log.e("privacyPolicy", response);
                onResponse(response, "Privacy Policy");
                break;
            case 40:
                Log.e("license", response);
                onResponse(response, "Licenses");
                break;
            case 49:
                handleVersionCheckResponse(response);
                break;
        }
    }

    /**
     * Opens AboutItems only when the status is the string "1", with case ignored. The text under
     * data and the given title go into the arguments under the keys AboutItems reads. Any other
     * status, or a reply that is not JSON, shows nothing, and the error is only printed.
     */
    private void onResponse(String response, String tag) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.optString("status");
            if (status.equalsIgnoreCase("1")) {
                String data = jsonObject.optString("data");
                AboutItems aboutItems = new AboutItems();
                Bundle bundle = new Bundle();
                bundle.putString("data", data);
                bundle.putString("tag", tag);
                aboutItems.setArguments(bundle);
                ((DashboardActivity) getActivity()).addNewFragment(aboutItems, "aboutItems", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleVersionCheckResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject data = jsonObject.optJSONObject("data");
            // A refusal carries a message and no data.
            if (data == null) {
                CommonTasks.showToastMessage(getActivity(), jsonObject.optString("message"));
                return;
            }
            // Example: server 12 and installed 11 give 12 > 11, so the dialog appears, while equal
            // or lower shows "No Update.". A missing android_version reads as 0 and never offers
            // an update.
            int androidVersion = data.optInt("android_version");
            // Stays 0 if the package lookup fails, so any positive server version then counts as
            // newer.
            int versionCode = 0;
            try {
                versionCode = getActivity().getPackageManager()
                        .getPackageInfo(getActivity().getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (androidVersion > versionCode) {
                new CustomAlertDialog(getActivity(), About.this).showDialog("Update available", "UPDATE", "CANCEL", 101);
            } else {
                CommonTasks.showToastMessage(getActivity(), "No Update.");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPositiveClick(int code) {
        // Acts only for dialog code 101 and opens the app's store listing with a view intent. A
        // failure, such as no app able to handle it, is only printed.
        if (code == 101) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.melvivo.app"));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNegativeClick(int code) {

    }
}
