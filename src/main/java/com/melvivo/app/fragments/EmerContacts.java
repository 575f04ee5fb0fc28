/*
 * Lists the stored emergency contacts and opens AddEmerContacts, either to add a new contact or to
 * edit a tapped one. The list is taken from DataClass each time the view is created and handed to
 * the adapter, and an empty list shows a placeholder text. Users without account permission lose
 * the add icon and its divider. The add icon refuses once five contacts exist and shows a
 * one-button alert whose clicks lead to no action.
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
import com.melvivo.app.adapters.EmerContactsRecyclerAdapter;
import com.melvivo.app.models.EmergencyContactsData;
import com.melvivo.app.utilities.CustomAlertDialog;
import com.melvivo.app.utilities.DataClass;
import com.melvivo.app.utilities.Permissions;

import java.util.ArrayList;

public class EmerContacts extends Fragment implements View.OnClickListener, EmerContactsRecyclerAdapter.EmerContactItemClickListener, CustomAlertDialog.AlertClickActions {

    /**
     * Reassigned in onCreateView. The add-icon limit check counts this list.
     */
    ArrayList<EmergencyContactsData> emerContactsDataArrayList = new ArrayList<>();
    @BindView(R.id.add_icon)
    ImageView add_icon;
    @BindView(R.id.emergencyContactsRV)
    RecyclerView emergencyContactsRV;
    @BindView(R.id.dividerView)
    View dividerView;
    @BindView(R.id.noEmergencyContacts)
    TextView noEmergencyContacts;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_emergency_contacts, null);
        ButterKnife.bind(this,view);
        Singleton.fontChanger.replaceFonts((ViewGroup) view);
        // Resetting first means a null from DataClass leaves an empty list rather than the one
        // from a previous view.
        emerContactsDataArrayList = new ArrayList<>();
        if(DataClass.returnEmergencyContactsData() != null){
            emerContactsDataArrayList = DataClass.returnEmergencyContactsData();
        }
        ((DashboardActivity) getActivity()).setHeader("Emergency Contacts");
        setRecyclerView();
        add_icon.setOnClickListener(this);
        return view;
    }

    private void setRecyclerView(){
        emergencyContactsRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        emergencyContactsRV.setAdapter(new EmerContactsRecyclerAdapter(this, emerContactsDataArrayList));
        if(emerContactsDataArrayList.size() > 0){
            noEmergencyContacts.setVisibility(View.GONE);
        }
        else{
            noEmergencyContacts.setVisibility(View.VISIBLE);
        }
        // Only the add icon and its divider are hidden here. Row taps are not affected by this
        // check.
        if(!Permissions.hasAccountPermission()){
            dividerView.setVisibility(View.GONE);
            add_icon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.add_icon:
                // Example: with five contacts size() is 5, so the alert appears; with four, the
                // add screen opens. Request code 101 goes back to the empty handlers below.
                if(emerContactsDataArrayList.size() >= 5){
                    new CustomAlertDialog(getActivity(),this).showDialog("You add only upto 5 emergency contacts.","OK",null,101);


                }
                else{
                    ((DashboardActivity) getActivity()).addNewFragment(new AddEmerContacts(),"Add Emergency Contacts",true);
                }
                break;
        }
    }

    @Override
    public void onEmerContactItemClick(int layoutPosition) {
        // EditContact set to "Edit" and the tapped row's position are passed in the arguments.
        AddEmerContacts addEmerContacts = new AddEmerContacts();
        Bundle bundle = new Bundle();
        bundle.putString("EditContact","Edit");
        bundle.putInt("layoutPosition",layoutPosition);
        addEmerContacts.setArguments(bundle);
        ((DashboardActivity) getActivity()).addNewFragment(addEmerContacts,"Add Emergency Contacts",true);
    }

    /**
     * Neither button of the five-contact alert triggers any action here.
     */
    @Override
    public void onPositiveClick(int requestCode) {
    }

    @Override
    public void onNegativeClick(int requestCode) {
    }
}
