/*
 * Shows the insurance screen in one of three forms chosen when the view is created. When both
 * summary and insurance data exist, it shows the policy number and cover dates. Otherwise it shows
 * a no-sites message if there is no selected site data, or else a second layout whose text depends
 * on whether the user is an owner. Only the first form registers this class as click handler, so
 * onClick runs only when insurance data was present at creation. Tapping policy details or
 * proposal form requests a file token with code 38; the reply builds a view URL and opens
 * InsuranceActivity with it.
 */
package com.melvivo.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.BaseActivity;
import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.activities.InsuranceActivity;
import com.melvivo.app.models.InsurancesData;
import com.melvivo.app.models.SummaryData;
import com.melvivo.app.utilities.CommonTasks;
import com.melvivo.app.utilities.DataClass;
import com.melvivo.app.utilities.Log;
import com.melvivo.app.utilities.Permissions;
import com.melvivo.app.webcommunication.CallNOX;
import com.melvivo.app.webcommunication.WebCall;
import com.melvivo.app.webcommunication.WebResponse;

import org.json.JSONObject;

public class Insurance extends Fragment implements View.OnClickListener, WebResponse {

    /**
     * Both defaults are replaced in onCreateView by whatever DataClass returns, which may be null.
     */
    private SummaryData summaryData = new SummaryData();
    private InsurancesData insuranceData = new InsurancesData();

    @BindView(R.id.txtFileClaim) TextView txtFileClaim;
    @BindView(R.id.llFileClaim) LinearLayout llFileClaim;
    @BindView(R.id.appDetailsTV) TextView appDetailsTV;
    @BindView(R.id.txtPlanName) TextView txtPlanName;
    @BindView(R.id.txtStartDate) TextView txtStartDate;
    @BindView(R.id.txtEndDate) TextView txtEndDate;
    @BindView(R.id.txtPolDetails) TextView txtPolDetails;
    @BindView(R.id.txtPropForm) TextView txtPropForm;
    @BindView(R.id.imgFileClaim) ImageView imgFileClaim;
    @BindView(R.id.noSiteView) LinearLayout noSiteView;
    @BindView(R.id.monitor_img) ImageView monitor_img;
    @BindView(R.id.txt1) TextView txt1;
    @BindView(R.id.firstLayout) LinearLayout firstLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;

        // These two values decide which layout is shown; if either is null, the code moves to the
        // fallback branches.
        summaryData = DataClass.returnSummaryData();
        insuranceData = DataClass.returnInsuranceData();

        Log.e("summaryData", String.valueOf(summaryData));
        if(summaryData!= null && insuranceData!=null) {
            view = inflater.inflate(R.layout.layout_insurance, null);
            Singleton.fontChanger.replaceFonts((ViewGroup) view);
            // Binding is done only on layout_insurance, whose bound fields setInsuranceData and
            // setOnClickListener then use.
            ButterKnife.bind(this, view);
            ((DashboardActivity) getActivity()).setHeader("Insurance");
            ((DashboardActivity) getActivity()).insuranceSelection();
            setInsuranceData();
            ((DashboardActivity) getActivity()).imgBack.setVisibility(View.GONE);
            ((DashboardActivity) getActivity()).setNormalHamMargin();
            appDetailsTV.setTypeface(Singleton.ROBOTO);
            setOnClickListener();
        }else {
            // With summary or insurance data missing, the site data decides between a no-sites
            // notice inside layout_insurance and the separate layout_insurance_1.
            if (DataClass.returnSelectedSitesData() == null) {
                view = inflater.inflate(R.layout.layout_insurance, null);
                Singleton.fontChanger.replaceFonts((ViewGroup)view);
                ButterKnife.bind(this, view);
                monitor_img.setImageResource(R.drawable.mechanic_ic);
                txt1.setText(Html.fromHtml("<p>You don't have any sites to manage.\nPlease <font color='#F87447'><b><u>Call us </u></b></font>in case of any queries.</p>"));
                noSiteView.setVisibility(View.VISIBLE);
                // The normal content is hidden, and only the notice and its tappable call link
                // remain.
                firstLayout.setVisibility(View.GONE);
                BaseActivity.mInstance.setData();
                txt1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallNOX.getInstance().callNOXWebcall(getActivity());
                    }
                });

            } else {
                // ButterKnife is not bound here, so the class fields stay null; the locals below
                // shadow txt1 and look their views up directly.
                view = inflater.inflate(R.layout.layout_insurance_1, null);
                ((DashboardActivity) getActivity()).insuranceSelection();
                ((DashboardActivity) getActivity()).setHeader("Insurance");
                Singleton.fontChanger.replaceFonts((ViewGroup)view);
                TextView txt1 = (TextView) view.findViewById(R.id.txt1);
                TextView txt2 = (TextView) view.findViewById(R.id.txt2);
                TextView txt3 = (TextView) view.findViewById(R.id.txt3);

                // Owners get the offer text with a tappable call link; other users see only a
                // notice that they lack access rights.
                if (Permissions.isOwner()) {

                    txt1.setText(Html.fromHtml(getResources().getString(R.string.insurance_first_text)));
                    txt2.setText(Html.fromHtml("<p>Acme provides customized insurance plans against fire & burglary from trusted brands such as HDFC Ergo, ICICI Prudential and Bajaj Allianz.</p>"));
                    txt3.setText(Html.fromHtml("<p><font color='#F87447'><b><u>Call us </u></b></font>now for instant approval."));
                    txt3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CallNOX.getInstance().callNOXWebcall(getActivity());
                        }
                    });

                } else {
                    txt1.setText("You do not have the access right for this action. Please contact the primary user for this site.");

                }

            }
        }
        return view;
    }

    /**
     * The three calls share one try block, so any failure, for example a null getter result, is
     * printed and stops the remaining fields from being set: if the start date fails, the end date
     * stays unset too.
     */
    private void setInsuranceData() {
        try {
            txtPlanName.setText(insuranceData.getPolicyNo().toString());
            txtStartDate.setText(CommonTasks.convertYYYYMMDDToDDMMYYYY(insuranceData.getCoverStart().toString(), getActivity()));
            txtEndDate.setText(CommonTasks.convertYYYYMMDDToDDMMYYYY(insuranceData.getCoverEnd().toString(), getActivity()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void setOnClickListener() {
        llFileClaim.setOnClickListener(this);
        txtPolDetails.setOnClickListener(this);
        txtPropForm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each of the three registered views has its own case; any other id falls through without
        // effect.
        switch (view.getId()) {
            case R.id.llFileClaim:
                // Without account permission, only a toast appears and no SendMail fragment is
                // pushed.
                if (Permissions.hasAccountPermission()) {
                    ((DashboardActivity) getActivity()).addNewFragment(new SendMail(), "Send Mail", Boolean.TRUE);
                } else {
                    CommonTasks.showToastMessage(getActivity(), "You don't have Permissions");
                }
                break;
            case R.id.txtPolDetails:
                // An empty file id means there is nothing to fetch; otherwise the id is appended
                // to the file path, and the reply comes back with request code 38.
                if (insuranceData.getPolicyDetails().equalsIgnoreCase("")) {
                    CommonTasks.showToastMessage(getActivity(), "No details to show");
                } else {
                    new WebCall(getActivity(), this, null, "/v1/user/file/" + insuranceData.getPolicyDetails(), 38, Boolean.TRUE).execute();
                }
                break;
            case R.id.txtPropForm:
                // Same flow as policy details, using the proposal form id.
                if (insuranceData.getProposalForm().equalsIgnoreCase("")) {
                    CommonTasks.showToastMessage(getActivity(), "No details to show");
                } else {
                    new WebCall(getActivity(), this, null, "/v1/user/file/" + insuranceData.getProposalForm(), 38, Boolean.TRUE).execute();
                }
                break;
        }
    }

    @Override
    public void onWebResponse(int requestCode, String response) {
        // Only code 38, the file token request, is handled; other codes are ignored.
        switch (requestCode) {
            case 38:
                Log.e("getFileTokenCode", response);
                onGetFileTokenResponse(response);
                break;
        }
    }

    private void onGetFileTokenResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A status other than "1" leaves the screen unchanged, and a missing data object
            // throws inside the try and is printed. For
            // {"status":"1","data":{"signature":"abc","ext":"pdf"}}, the viewer is opened with
            // token abc and ext pdf.
            if (jsonObject.optString("status").equalsIgnoreCase("1")) {
                String file_token_signature = jsonObject.optJSONObject("data").optString("signature");
                String ext = jsonObject.optJSONObject("data").optString("ext");
                viewinsuranceFileData(file_token_signature, ext);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void viewinsuranceFileData(String file_token_signature, String ext) {
        // With signature abc, the URL is BASE_URL followed by /v1/file/view?token=abc; the
        // extension is passed along so InsuranceActivity receives both as extras.
        String view_file_url = WebCall.BASE_URL + "/v1/file/view?token=" + file_token_signature;
        Log.e("url", view_file_url);
        Intent intent = new Intent(getActivity(), InsuranceActivity.class);
        intent.putExtra("url", view_file_url);
        intent.putExtra("ext", ext);
        startActivity(intent);
    }

}
