/*
 * Lists the site's sub-users in a RecyclerView, shows an add icon only to owners, and opens
 * AddSubUser for adding or editing through the hosting DashboardActivity. onCreateView reads
 * shared state from DataClass and Permissions. The owner check needs summary data to be present,
 * and the list is built only when sub-user data also exists. Each fresh view creation also resets
 * AccessRights.fromAcessRights, whatever data is present.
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
import com.melvivo.app.adapters.SubUserAdapter;
import com.melvivo.app.adapters.SubUsersRecyclerAdapter;
import com.melvivo.app.utilities.DataClass;
import com.melvivo.app.utilities.Permissions;

public class SubUsers extends Fragment implements View.OnClickListener, SubUsersRecyclerAdapter.SubUserItemClickListener, SubUserAdapter.RvClickEvents {

    @BindView(R.id.subUsersRV)
    RecyclerView subUsersRV;

    @BindView(R.id.add_icon)
    ImageView add_icon;

    @BindView(R.id.notAuthorizedTV)
    TextView notAuthorizedTV;

    @BindView(R.id.noSubUsers)
    TextView noSubUsers;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If the fragment already holds a view, that view is returned as is, and inflation,
        // binding and all the data checks below are skipped.
        if(getView()!=null){
            return getView();
        }

        View view = inflater.inflate(R.layout.fragment_subusers, null);
        ButterKnife.bind(this, view);
        Singleton.fontChanger.replaceFonts((ViewGroup) view);
        ((DashboardActivity) getActivity()).setHeader("My Account");

        // With no summary data, neither the add icon nor the not-authorized text is toggled, and
        // no adapter is set, so the list stays empty.
        if (DataClass.returnSummaryData() != null) {
            if (Permissions.isOwner()) {
                add_icon.setVisibility(View.VISIBLE);
                notAuthorizedTV.setVisibility(View.GONE);
            } else {
                add_icon.setVisibility(View.GONE);
                notAuthorizedTV.setVisibility(View.VISIBLE);
            }

            if(DataClass.returnSubUsersData()!=null){
                setRecyclerAdapter();
            }

        }

        // This reset runs whether or not summary data was found.
        AccessRights.fromAcessRights = false;

        setClickListener();
        return view;
    }

    private void setClickListener() {
        add_icon.setOnClickListener(this);
    }

    private void setRecyclerAdapter() {
        // A new layout manager and adapter are made on each call, built from the list DataClass
        // holds at that moment.
        subUsersRV.setLayoutManager(new LinearLayoutManager(getContext()));
        SubUserAdapter subUserAdapter = new SubUserAdapter(DataClass.returnSubUsersData(),this);
        subUsersRV.setAdapter(subUserAdapter);

        // The empty-state text follows the list size: a size of 0 makes noSubUsers VISIBLE, and a
        // size of 3 hides it. When sub-user data is null this method never runs, so the text keeps
        // its layout default.
        if(DataClass.returnSubUsersData().size()>0){
            noSubUsers.setVisibility(View.GONE);
        }else {
            noSubUsers.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.add_icon:
                ((DashboardActivity) getActivity()).addNewFragment(new AddSubUser(), "Add Sub Users", true);
                break;
        }
    }

    /**
     * Opens the editor with only the "EditItem" flag, and pos is not put in the arguments.
     */
    @Override
    public void onSubUserItemClick(int pos) {
        AddSubUser addSubUser = new AddSubUser();
        Bundle bundle = new Bundle();
        bundle.putString("EditItem", "Edit");
        addSubUser.setArguments(bundle);

        ((DashboardActivity) getActivity()).addNewFragment(addSubUser, " Edit SubUser", true);
    }

    /**
     * Puts the tapped row's layoutPosition in the arguments under "layoutPosition", next to the
     * "EditItem" flag.
     */
    @Override
    public void userClickAction(int layoutPosition) {
        AddSubUser addSubUser = new AddSubUser();
        Bundle bundle = new Bundle();
        bundle.putString("EditItem", "Edit");
        bundle.putInt("layoutPosition",layoutPosition);
        addSubUser.setArguments(bundle);

        ((DashboardActivity) getActivity()).addNewFragment(addSubUser, " Edit SubUser", true);
    }

}
