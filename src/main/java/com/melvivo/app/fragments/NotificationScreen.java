/*
 * Loads every notification for the selected site in one request and sorts the items into shared
 * static lists by type, then builds a four-tab pager. Other fragments in the package read the
 * camera and device lists directly, so this class owns their lifetime. It fills the lists on a
 * status 1 reply and clears all four in onDestroyView. Tabs exist only after a successful load.
 * Selecting or leaving a tab swaps its icon between grey and orange, or for the first tab
 * recolours its text view.
 */
package com.melvivo.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.adapters.NotificationTabAdapter;
import com.melvivo.app.models.Notification;
import com.melvivo.app.utilities.DataClass;
import com.melvivo.app.utilities.Log;
import com.melvivo.app.webcommunication.WebCall;
import com.melvivo.app.webcommunication.WebResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class NotificationScreen extends Fragment implements WebResponse {

    NotificationTabAdapter adapter;
    @BindView(R.id.notiTabs)
    TabLayout tabs;
    @BindView(R.id.viewpagerNoti)
    ViewPager viewpagerNoti;
    /**
     * Holds the most recently parsed reply; the per-type lists below are what keep the items for
     * the view's lifetime.
     */
    public static ArrayList<Notification.NotificationData> notification;
    public static ArrayList<Notification.NotificationData> allNotiList = new ArrayList<>();
    public static ArrayList<Notification.NotificationData> cameraNotiList = new ArrayList<>();
    public static ArrayList<Notification.NotificationData> deviceNotiList = new ArrayList<>();
    public static ArrayList<Notification.NotificationData> userNotiList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_notification, null);
        Singleton.fontChanger.replaceFonts((ViewGroup) view);
        ((DashboardActivity)getActivity()).setHeader("Activity Log");
        ButterKnife.bind(this, view);
        // With no selected site, no request is sent and the tabs are never built, because they are
        // set up only from the reply.
        if(DataClass.returnSelectedSitesData() != null) getAllNotificationsCall();
        return view;
    }

    private void getAllNotificationsCall() {
        HashMap<String, String> data = new HashMap<>();
        data.put("site_id", String.valueOf(DataClass.returnSelectedSitesData().getId()));
        // Request code 45 is how onWebResponse recognises this reply.
        new WebCall(getActivity(), this, data, "/v1/notification/all", 45,true).execute();
    }

    private void setTabLayout() {
        // The first tab uses this text view as its custom view, so selection on that tab is shown
        // by text colour rather than by an icon.
        TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.all_notification_view, null);
        tabs.addTab(tabs.newTab().setText("All"), true);
        tabs.addTab(tabs.newTab().setIcon(R.drawable.office_telephone_icon_grey));
        tabs.addTab(tabs.newTab().setIcon(R.drawable.ic_photo_camera_grey));
        tabs.addTab(tabs.newTab().setIcon(R.drawable.ic_person_grey));
        // The tab count, 4 here, is read after all tabs are added and passed to the adapter.
        adapter = new NotificationTabAdapter(getChildFragmentManager(), tabs.getTabCount());
        viewpagerNoti.setAdapter(adapter);
        // Keeps the tab strip in step when the user swipes pages; the listener below moves the
        // pager when a tab is tapped.
        viewpagerNoti.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.setTabTextColors(ContextCompat.getColor(getActivity(), R.color.darkgrey), ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tv.setTextColor(getResources().getColor(R.color.colorPrimary));
            tabs.getTabAt(0).setCustomView(tv);
        }
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpagerNoti.setCurrentItem(tab.getPosition());
                Log.e("tab_selected", String.valueOf(tab.getPosition()));
                if (tab.getPosition() == 0) {
                    tv.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else if (tab.getPosition() == 1) {
                    tab.setIcon(R.drawable.office_telephone_icon_orange);
                } else if (tab.getPosition() == 2) {
                    tab.setIcon(R.drawable.ic_photo_camera_orange);
                } else if (tab.getPosition() == 3) {
                    tab.setIcon(R.drawable.ic_person_orange);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    tv.setTextColor(getResources().getColor(R.color.darkgrey));
                } else if (tab.getPosition() == 1) {
                    tab.setIcon(R.drawable.office_telephone_icon_grey);
                } else if (tab.getPosition() == 2) {
                    tab.setIcon(R.drawable.ic_photo_camera_grey);
                } else if (tab.getPosition() == 3) {
                    tab.setIcon(R.drawable.ic_person_grey);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onWebResponse(int requestCode, String response) {
        switch (requestCode) {
            case 45:
                Log.e("getAllNotifications", response);
                onGetAllNotificationsResponse(response);
                break;
        }
    }

    private void onGetAllNotificationsResponse(String response) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            String status = jsonObject.optString("status");
            if (status.equalsIgnoreCase("1")) {
                Type listType = new TypeToken<ArrayList<Notification.NotificationData>>(){}.getType();
                notification = new Gson().fromJson(jsonObject.optJSONArray("data").toString(),listType);
                // Each item goes into allNotiList and into at most one type list. User and
                // customer items share userNotiList, and other types land only in allNotiList. A
                // null type throws in the string switch; the catch below handles it, and the tabs
                // are not built.
                for(Notification.NotificationData data : notification) {
                    switch (data.getType()) {
                        case "camera":
                            cameraNotiList.add(data);
                            break;

                        case "device":
                            deviceNotiList.add(data);
                            break;

                        case "user":
                            userNotiList.add(data);
                            break;

                        case "customer":
                            userNotiList.add(data);
                            break;
                    }
                    allNotiList.add(data);
                }
                // The pager gets its adapter only after the lists are filled, and a status other
                // than 1 leaves the screen with no tabs.
                setTabLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These static lists are only added to, never replaced, so clearing them here stops the
        // next visit from appending a second copy of every item.
        allNotiList.clear();
        deviceNotiList.clear();
        userNotiList.clear();
        cameraNotiList.clear();
    }
}
