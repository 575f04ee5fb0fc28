/*
 * Shows the medical-details list in a RecyclerView and sends add and edit actions to an
 * AddMedicalDetails fragment pushed through DashboardActivity. onCreateView binds the views,
 * copies DataClass's list into the static medicalDetailsList when one exists, and then builds
 * either the list or the empty-state text in setRecyclerView. Tapping a row passes its position
 * plus an edit marker as arguments, while the add icon opens the same fragment with no arguments.
 * Without account permission the add icon and its divider are hidden.
 */
package com.melvivo.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.adapters.MedicalDetailsRecyclerAdapter;
import com.melvivo.app.models.MedicalDetailsData;
import com.melvivo.app.utilities.DataClass;
import com.melvivo.app.utilities.Permissions;

import java.util.ArrayList;
import java.util.List;

public class MedicalDetails extends Fragment implements View.OnClickListener, MedicalDetailsRecyclerAdapter.MedicalDetailsClickListener {
    @BindView(R.id.medicalDetailsRV) RecyclerView medicalDetailsRV;
    @BindView(R.id.add_icon) ImageView add_icon;
    @BindView(R.id.dividerView) View dividerView;
    @BindView(R.id.noMedicalDetails) TextView noMedicalDetails;

    private MedicalDetailsRecyclerAdapter adapter;
    /**
     * Static, so the list outlives this fragment and is shared by every instance; when DataClass
     * returns null the previous contents stay in place.
     */
    public static List<MedicalDetailsData> medicalDetailsList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_medical_details, null);
        // Binding has to come before any @BindView field is used below, or those fields are still
        // null.
        ButterKnife.bind(this, v);
        ((DashboardActivity) getActivity()).setHeader("Medical Details");
        Singleton.fontChanger.replaceFonts((ViewGroup) v);
        if (DataClass.returnMedicalDetailsData() != null) {
            medicalDetailsList = DataClass.returnMedicalDetailsData();

        }
        setRecyclerView();
        add_icon.setOnClickListener(this);
        // The listener is already attached, but a GONE icon can't be tapped, so the add path is
        // closed for users without account permission.
        if (!Permissions.hasAccountPermission()) {
            add_icon.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_icon:
                ((DashboardActivity) getActivity()).addNewFragment(new AddMedicalDetails(), "Add Medical Details", true);
                break;
        }
    }

    @Override
    public void onMedDetailsItemClick(int position) {
        AddMedicalDetails fragment = new AddMedicalDetails();
        Bundle bundle = new Bundle();
        // The "EditItem" and "layoutPosition" keys are the only thing that separates this edit
        // path from the add path in onClick, so renaming them must be matched wherever they are
        // read; position indexes medicalDetailsList.
        bundle.putString("EditItem", "Edit");
        bundle.putInt("layoutPosition", position);
        fragment.setArguments(bundle);
        ((DashboardActivity) getActivity()).addNewFragment(fragment, " Edit Medical Details", true);
    }


    private void setRecyclerView() {
        // With an empty list no layout manager or adapter is set, so only the "no details" text
        // shows; e.g. size 0 makes the text VISIBLE, and size 3 hides it and sets an adapter over
        // those 3 items.
        if (medicalDetailsList.size() > 0) {
            noMedicalDetails.setVisibility(View.GONE);
            medicalDetailsRV.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new MedicalDetailsRecyclerAdapter(this, medicalDetailsList);
            medicalDetailsRV.setAdapter(adapter);
        } else {
            noMedicalDetails.setVisibility(View.VISIBLE);
        }
    }

}
