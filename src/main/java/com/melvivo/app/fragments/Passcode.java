/*
 * Shows the passcode section of My Account, which has one tappable row. Tapping it pushes a
 * ChangePasscode fragment through DashboardActivity.addNewFragment. The header text and fonts are
 * set when the view is created.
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

public class Passcode extends Fragment implements View.OnClickListener {

    @BindView(R.id.llChangePasscode)
    LinearLayout llChangePasscode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_passcode, null);
        ButterKnife.bind(this,view);
        ((DashboardActivity) getActivity()).setHeader("My Account");
        Singleton.fontChanger.replaceFonts((ViewGroup) view);

        // Must run after ButterKnife.bind, because llChangePasscode is null until binding assigns
        // it.
        setClickListener();
        return view;
    }

    private void setClickListener() {
        llChangePasscode.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.llChangePasscode:
                ((DashboardActivity)getActivity()).addNewFragment(new ChangePasscode(), " Change Passcode", true);
                break;
        }
    }
}
