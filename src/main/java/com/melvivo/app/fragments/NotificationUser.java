/*
 * Shows the user-type notifications kept in the static NotificationScreen.userNotiList and grows
 * that list by paging from the server. Scrolling until the last item is fully visible asks for
 * items before the last item's id (callback code 46). Pull-to-refresh asks for items after the
 * first item's id (code 47). Both answers return through onWebResponse into onGetPagingResponse,
 * which adds the parsed items at the end or the front, then clears the loading flag and the
 * refresh spinner. The adapter is built over that same static list, so changing the list and
 * calling notifyDataSetChanged is enough to redraw it.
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

public class NotificationUser extends Fragment implements WebResponse {

    @BindView(R.id.notificationRV)
    RecyclerView notificationRV;

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;

    /**
     * Assigned only in setRecyclerAdapter; the scroll listener reads it to find the last fully
     * visible row.
     */
    LinearLayoutManager mLayoutManager;
    /**
     * Set when a paging request starts and cleared when its response arrives, so further scroll
     * events cannot start a second request while one is pending.
     */
    private boolean loading = false;
    private NotificationRecyclerAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, null);
        ButterKnife.bind(this, view);
        ((DashboardActivity) getActivity()).setHeader("Activity Log");
        Singleton.fontChanger.replaceFonts((ViewGroup) view);

        // The adapter and both listeners are set up only when the shared list already has items,
        // so an empty list at creation gets no paging or refresh handling from this fragment.
        if (NotificationScreen.userNotiList.size() > 0) {
            setRecyclerAdapter();
        }
        return view;
    }

    // overridden methods.

    @Override
    public void onWebResponse(int callBackCode, String result) {
        // Codes 46 and 47 match the codes passed to WebCall in getPagingNotiCall; the boolean
        // tells onGetPagingResponse whether to append or prepend.
        switch (callBackCode) {
            case 46:
                Log.e("getAllNotibeforeCode", result);
                onGetPagingResponse(result, true);
                break;
            case 47:
                Log.e("getAllNotiafterCode", result);
                onGetPagingResponse(result, false);
        }
    }

    private void setRecyclerAdapter() {

        mLayoutManager = new LinearLayoutManager(getActivity());

        notificationRV.setLayoutManager(mLayoutManager);
        adapter = new NotificationRecyclerAdapter(getActivity(), NotificationScreen.userNotiList);
        notificationRV.setAdapter(adapter);

        notificationRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (!loading) {
                    // need to scroll down for last item of the list
                    if (mLayoutManager.findLastCompletelyVisibleItemPosition() == NotificationScreen.userNotiList.size() - 1) {
                        loading = true;
                        Log.e("...", "Last Item Wow !");
                        // Do pagination.. i.e. fetch new data
                        getPagingNotiCall(true);

                    }

                }
            }
        });

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Also blocks scroll paging while the refresh request is pending.
                loading = true;
                Log.e("...", "First Item Wow !");
                // Do pagination.. i.e. fetch new data
                getPagingNotiCall(false);
            }
        });
    }

    /**
     * Builds one request for up to 50 user notifications for the selected site. The true branch
     * sends "before" with the last item's id and code 46; the false branch sends "after" with the
     * first item's id and code 47. Either way the list must be non-empty when this runs, since it
     * reads index 0 or size-1.
     */
    private void getPagingNotiCall(boolean isLastItemReached) {

        int lastItemIndex = NotificationScreen.userNotiList.size() - 1;

        WebCall call;
        HashMap<String, String> dataHash = new HashMap<>();
        dataHash.put("limit", "50");
        dataHash.put("type", "user");
        dataHash.put("site_id", String.valueOf(DataClass.returnSelectedSitesData().getId()));

        if (isLastItemReached) {
            dataHash.put("before", String.valueOf(NotificationScreen.userNotiList.get(lastItemIndex).getId()));
            call = new WebCall(getActivity(), false, NotificationUser.this, dataHash, "/v1/notification/all", 46, true, true);
            call.execute();
        }

        else {
            dataHash.put("after", String.valueOf(NotificationScreen.userNotiList.get(0).getId()));
            call = new WebCall(getActivity(), false, NotificationUser.this, dataHash, "/v1/notification/all", 47, true, true);
            call.execute();
        }

    }

    private void onGetPagingResponse(String result, boolean isLastItemReached){

        try {

            JSONObject jObj = new JSONObject(result);
            // Only status "1" changes the list.
            if (jObj.optString("status").equalsIgnoreCase("1")) {

                Type listType = new TypeToken<ArrayList<Notification.NotificationData>>() {
                }.getType();
                Gson gson = new Gson();
                ArrayList<Notification.NotificationData> list = gson.fromJson(jObj.optJSONArray("data").toString(), listType);

                // Appended items follow the current last item, so the next scroll trigger moves to
                // the new end: 50 items plus 20 returned gives a trigger at position 69. Items
                // from a refresh are inserted at index 0 in the order the server sent them.
                if (isLastItemReached)
                    NotificationScreen.userNotiList.addAll(list);
                else
                    NotificationScreen.userNotiList.addAll(0, list);

                adapter.notifyDataSetChanged();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // These two run after the try/catch, so the spinner stops and paging is allowed again on
        // success, on a non-"1" status and on a parse error.
        swipeContainer.setRefreshing(false);
        loading = false;
    }

}
