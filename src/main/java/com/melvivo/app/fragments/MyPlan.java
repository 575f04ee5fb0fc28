/*
 * Shows the user's current plan in five text fields when the fragment's view is created.
 * onCreateView inflates the layout, binds the fields, sets the dashboard header and fonts, then
 * fills the fields from the plan data that DataClass returns. With no plan data the fields keep
 * their layout text.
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

public class MyPlan extends Fragment {

    @BindView(R.id.txtValCurrPlan)
    TextView txtValCurrPlan;
    @BindView(R.id.txtValPayment)
    TextView txtValPayment;
    @BindView(R.id.txtPayAmount)
    TextView txtPayAmount;
    @BindView(R.id.txtValValidUntil)
    TextView txtValValidUntil;
    @BindView(R.id.txtValNextPayDate)
    TextView txtValNextPayDate;

    public MyPlan(){}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_plan, null);
        // Binding has to happen before setPlanData, which writes to these fields.
        ButterKnife.bind(this, view);

        ((DashboardActivity) getActivity()).setHeader("My Account");
        Singleton.fontChanger.replaceFonts((ViewGroup) view);

        setPlanData();

        return view;
    }

    private void setPlanData() {
        try {
            if (DataClass.returnPlanData() != null) {

                txtValCurrPlan.setText(DataClass.returnPlanData().getPlanName().toString());
                txtValPayment.setText(CommonTasks.firstLetterCapsInSentence(DataClass.returnPlanData().getPaymentFrequency().toString()));
                txtPayAmount.setText(DataClass.returnPlanData().getTotalAmount().toString());
                // Valid-until and next-payment date both show the same pending date, reordered
                // from year-month-day to day-month-year.
                txtValValidUntil.setText(CommonTasks.convertYYYYMMDDToDDMMYYYY(DataClass.returnPlanData().getPaymentPendingDate().toString(), getActivity()));
                txtValNextPayDate.setText(CommonTasks.convertYYYYMMDDToDDMMYYYY(DataClass.returnPlanData().getPaymentPendingDate().toString(), getActivity()));
            }
        } catch (NullPointerException e) {
            // A null anywhere in the plan stops filling at that call. Fields set earlier keep
            // their new text, and later ones stay as inflated.
            e.printStackTrace();
        }
    }

}
