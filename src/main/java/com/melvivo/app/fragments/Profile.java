/*
 * Shows a profile screen. It inflates layout_profile, binds its views with ButterKnife, sets the
 * host activity's header and icon margins, and restyles the fonts across the view tree. It then
 * builds four tabs that are tied both ways to a ViewPager backed by ProfileTabAdapter. It fills in
 * the user's name and customer ID from DataClass summary data, and finally selects the tab named
 * by the SELECT argument. Binding must come first, because setTabLayout and the text setters use
 * the bound fields.
 */
package com.melvivo.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.adapters.ProfileTabAdapter;
import com.melvivo.app.utilities.DataClass;

public class Profile extends Fragment {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager1)
    ViewPager mViewpager;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.custId)
    TextView custId;

    ProfileTabAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_profile, null);
        ButterKnife.bind(this,view);
        ((DashboardActivity)getActivity()).setHeader("Profile");

        // The cast requires the root of layout_profile to be a ViewGroup.
        Singleton.fontChanger.replaceFonts((ViewGroup) view);
        ((DashboardActivity) getActivity()).setHamIconMarginsWithBackIcon();
        setTabLayout();
        // Summary data must already be loaded. First and last name are joined by one space, so Ana
        // and Ruiz show as Ana Ruiz.
        userName.setText(DataClass.returnSummaryData().getData().getFirstName().toString()
                + " " + DataClass.returnSummaryData().getData().getLastName().toString());
        custId.setText("Customer ID: "+DataClass.returnSummaryData().getData().getId());
        return  view;
    }


    private void setTabLayout() {
        // Passing true selects Profile at once, before the selection listener exists, so the pager
        // stays on its default page 0.
        tabs.addTab(tabs.newTab().setText("Profile"),true);
        tabs.addTab(tabs.newTab().setText("Sub Users"));
        tabs.addTab(tabs.newTab().setText("My Plan"));
        tabs.addTab(tabs.newTab().setText("Passcode"));
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);

        // The page count is taken from the tab count, four here, so pages and tabs line up by
        // index.
        adapter = new ProfileTabAdapter(getChildFragmentManager(), tabs.getTabCount());
        mViewpager.setAdapter(adapter);
        // Swipes move the tab indicator through this listener, and taps move the pager through the
        // listener below, so the two stay in step.
        mViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));

        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // This runs after the listener is set, so selecting a tab also turns the pager.
        handleNavigation();
    }

    private void handleNavigation(){
        Bundle bundle=getArguments();
        // Arguments must be set, and only the SELECT key is read. A missing key, or a value that
        // matches no case, leaves tab 0 selected.
        String s=bundle.getString("SELECT");
        if(s==null)
            return;
        switch (s){
            // Matching is case-sensitive, and each value must be written exactly as in its case
            // label. Selecting tab 0 while it is already selected only fires the empty reselect
            // handler.
            case "Profile":
                tabs.getTabAt(0).select();
                break;
            case "subUsers":
                tabs.getTabAt(1).select();
                break;
            case "myPlan":
                tabs.getTabAt(2).select();
                break;
            case "passcode":
                tabs.getTabAt(3).select();
                break;

        }
    }

    @Override
    public void setInitialSavedState(SavedState state) {
        super.setInitialSavedState(state);
    }
}
