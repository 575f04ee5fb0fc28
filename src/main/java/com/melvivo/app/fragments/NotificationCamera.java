/*
 * Shows the camera notifications kept in NotificationScreen.cameraNotiList and loads further pages
 * of them from /v1/notification/all. The list and its listeners are wired up only when that shared
 * list already has items. Scrolling to the last row asks for older items with code 46, and a swipe
 * asks for newer ones with code 47. onGetPagingResponse adds each reply to the same static list,
 * and the loading flag blocks a second request while one is pending.
 */
package com.melvivo.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.adapters.NotificationRecyclerAdapter;
import com.melvivo.app.models.Notification;
import com.melvivo.app.utilities.DataClass;
import com.melvivo.app.utilities.Log;
import com.melvivo.app.webcommunication.WebCall;
import com.melvivo.app.webcommunication.WebResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class NotificationCamera extends Fragment implements WebResponse {

    @BindView(R.id.notificationRV)
    RecyclerView notificationRV;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    LinearLayoutManager mLayoutManager;
    private NotificationRecyclerAdapter adapter;
    /**
     * Set when a page request is sent and cleared once its reply is handled; while it is set,
     * scrolling to the end sends nothing.
     */
    private boolean loading = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, null);
        ButterKnife.bind(this, view);
        ((DashboardActivity) getActivity()).setHeader("Activity Log");
        Singleton.fontChanger.replaceFonts((ViewGroup) view);
        // The request reads the ids at both ends of the list, so the listeners are added only when
        // items exist; an empty list leaves the view without an adapter.
        if(NotificationScreen.cameraNotiList.size() > 0) setRecyclerAdapter();
        return view;
    }

    @Override
    public void onWebResponse(int requestCode, String response) {
        // These codes match the ones getPagingNotiCall gives WebCall and tell an older-items reply
        // from a newer-items one; any other code is ignored.
        switch (requestCode) {
            case 46:
                Log.e("getAllNotibeforeCode", response);
                onGetPagingResponse(response, true);
                break;
            case 47:
                Log.e("getAllNotiafterCode", response);
                onGetPagingResponse(response, false);
                break;
        }
    }

    private void setRecyclerAdapter() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        notificationRV.setLayoutManager(mLayoutManager);
        // The adapter is given the shared static list object itself, the same one
        // onGetPagingResponse adds to before notifyDataSetChanged.
        adapter = new NotificationRecyclerAdapter(getActivity(), NotificationScreen.cameraNotiList);
        notificationRV.setAdapter(adapter);
        notificationRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires once the final row is fully on screen; for example, with 20 items it fires
                // when position 19 is completely visible. The loading check stops later scroll
                // events from repeating the request.
                if (!loading && mLayoutManager.findLastCompletelyVisibleItemPosition() == NotificationScreen.cameraNotiList.size() - 1) {
                    //bottom of list!
                    loading = true;
                    Log.e("...", "Last Item Wow !");
                    getPagingNotiCall(true);
                }
            }
        });

        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Also set for a refresh, so reaching the end while a refresh is pending sends no
                // overlapping request.
                loading = true;
                Log.e("...", "First Item Wow !");
                getPagingNotiCall(false);
            }
        });
    }

    private void getPagingNotiCall(boolean before) {
        // Both branches need at least one item: with 3 items, an older-page request sends the id
        // at index 2 and a newer-page request sends the id at index 0.
        int lastIndex = NotificationScreen.cameraNotiList.size() - 1;
        HashMap<String, String> data = new HashMap<>();
        data.put("limit", "50");
        data.put("type", "camera");
        // The selected site is read again on every call rather than being stored.
        data.put("site_id", String.valueOf(DataClass.returnSelectedSitesData().getId()));
        if (before) {
            data.put("before", String.valueOf(NotificationScreen.cameraNotiList.get(lastIndex).getId()));
            new WebCall(getActivity(), false, this, data, "/v1/notification/all", 46, true, true).execute();
        } else {
            data.put("after", String.valueOf(NotificationScreen.cameraNotiList.get(0).getId()));
            new WebCall(getActivity(), false, this, data, "/v1/notification/all", 47, true, true).execute();
        }
    }

    /**
     * Adds the page's items only when status is "1". Whatever the reply, it then stops the refresh
     * spinner and clears loading.
     */
    private void onGetPagingResponse(String response, boolean before) {
        JSONObject jsonObject;
        ArrayList<Notification.NotificationData> pagingNotiList;
        try {
            jsonObject = new JSONObject(response);
            String status = jsonObject.optString("status");
            if (status.equalsIgnoreCase("1")) {
                Type listType = new TypeToken<ArrayList<Notification.NotificationData>>(){}.getType();
                // If data is missing, optJSONArray gives null and toString throws; the exception
                // is caught below and the list is left unchanged.
                pagingNotiList = new Gson().fromJson(jsonObject.optJSONArray("data").toString(),listType);
                // Older pages go to the end and newer ones to the front, matching the end whose id
                // the request sent.
                if (before) {
                    NotificationScreen.cameraNotiList.addAll(pagingNotiList);
                } else {
                    NotificationScreen.cameraNotiList.addAll(0, pagingNotiList);
                }
                // The whole list is redrawn because an insert at index 0 shifts every position.
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        swipeContainer.setRefreshing(false);
        loading = false;
    }
}
