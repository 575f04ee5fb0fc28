/*
 * Shows a settings menu of three rows, and tapping a row asks the hosting DashboardActivity to
 * open the Sensors, Schedule or Delay Settings screen. onCreateView inflates and binds the views,
 * sets the header and applies fonts before it wires the click listener, so the bound fields exist
 * by the time setClickListener uses them. Every cast to DashboardActivity assumes the fragment is
 * hosted by one.
 */
package com.melvivo.app.fragments;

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

public class Settings extends Fragment implements View.OnClickListener{

    @BindView(R.id.llSensors)
    LinearLayout llSensors;

    @BindView(R.id.llSetSchedule)
    LinearLayout llSetSchedule;

    @BindView(R.id.llDelaySettings)
    LinearLayout llDelaySettings;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the container's layout params are not
        // applied during inflation.
        View view = inflater.inflate(R.layout.settings_layout, null);
        // Binding must come before setClickListener, which dereferences the three bound fields.
        ButterKnife.bind(this, view);
        ((DashboardActivity) getActivity()).setHeader("Settings");
        Singleton.fontChanger.replaceFonts((ViewGroup) view);
        setClickListener();


        return view;
    }

    private void setClickListener() {
        llSensors.setOnClickListener(this);
        llSetSchedule.setOnClickListener(this);
        llDelaySettings.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // A view id other than the three rows matches no case and does nothing.
        switch (view.getId()){

            // All three destinations are opened the same way, each as a new fragment instance with
            // its own title and true as the last argument.
            case R.id.llSensors:
                ((DashboardActivity) getActivity()).addNewFragment(new Sensors(), "Sensors",true);
                break;

            case R.id.llSetSchedule:
                ((DashboardActivity) getActivity()).addNewFragment(new Schedule(), "Schedule",true);
                break;

            case R.id.llDelaySettings:
                ((DashboardActivity) getActivity()).addNewFragment(new DelaySettings(), "Delay Settings",true);
                break;
        }


    }
}
