/*
 * Shows the notification list held in the static NotificationScreen.allNotiList and extends it
 * from both ends. Scrolling until the last item is fully visible asks for up to 50 entries before
 * the last id. Pulling to refresh asks for entries after the first id. Both use the same endpoint,
 * with request codes 46 and 47. onWebResponse routes each reply to onGetPagingResponse, which
 * parses it, adds the items to the shared list, redraws the adapter and clears the loading flag
 * and spinner.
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

public class NotificationAll extends Fragment implements WebResponse {

    @BindView(R.id.notificationRV)
    RecyclerView notificationRV;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;

    /**
     * Set when a page request starts and cleared once its reply is handled. The scroll listener
     * sends nothing while it is true.
     */
    private boolean loading = false;
    LinearLayoutManager mLayoutManager;
    private NotificationRecyclerAdapter adapter;

    public NotificationAll(){}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, null);
        ButterKnife.bind(this, view);

        ((DashboardActivity) getActivity()).setHeader("Activity Log");

        // The adapter and both listeners are set up only when the shared list already has items,
        // so with an empty list nothing can page. The paging call reads the list's first and last
        // entries.
        if (NotificationScreen.allNotiList.size()>0){
            setRecyclerAdapter();
        }

        return view;
    }

    @Override
    public void onWebResponse(int requestCode, String Reponse) {
        // These codes match those getPagingNotiCall passes to WebCall; other codes are ignored.
        switch (requestCode) {
            case 46:
                Log.e("getAllNotibeforeCode", Reponse);
                onGetPagingResponse(Reponse, true);
                break;
            case 47:
                Log.e("getAllNotiafterCode", Reponse);
                onGetPagingResponse(Reponse, false);
                break;
            default:
                break;
        }
    }

    private void setRecyclerAdapter() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        notificationRV.setLayoutManager(mLayoutManager);

        adapter = new NotificationRecyclerAdapter(getActivity(), NotificationScreen.allNotiList);
        notificationRV.setAdapter(adapter);

        notificationRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The flag blocks repeat requests while the bottom stays visible. It is reset when
                // the response arrives.
                if (!loading) {
                    // With 20 items, a request fires once position 19 is completely visible.
                    if (mLayoutManager.findLastCompletelyVisibleItemPosition() == NotificationScreen.allNotiList.size() - 1) {
                        //bottom of list!
                        loading = true;
                        Log.e("...", "Last Item Wow !");
                        getPagingNotiCall(true);
                    }
                }
            }
        });

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Refresh does not check the flag, so it can start while a scroll request is
                // pending.
                loading = true;
                Log.e("...", "First Item Wow !");
                getPagingNotiCall(false);
            }
        });
    }

    private void getPagingNotiCall(boolean isBefore) {
        // With 20 items lastIndex is 19: the before parameter sends the id at index 19, and the
        // after parameter sends the id at index 0.
        final int lastIndex = NotificationScreen.allNotiList.size() - 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", "50");
        params.put("site_id", String.valueOf(DataClass.returnSelectedSitesData().getId()));

        if (isBefore) {
            params.put("before", String.valueOf(NotificationScreen.allNotiList.get(lastIndex).getId()));
            new WebCall(getActivity(), false, this, params, "/v1/notification/all", 46, true, true).execute();
        } else {
            params.put("after", String.valueOf(NotificationScreen.allNotiList.get(0).getId()));
            new WebCall(getActivity(), false, this, params, "/v1/notification/all", 47, true, true).execute();
        }
    }

    private void onGetPagingResponse(String response, boolean isBefore) {
        try {
            JSONObject mJsonRes = new JSONObject(response);
            // Any other status leaves the list unchanged.
            if (mJsonRes.optString("status").equalsIgnoreCase("1")) {
                // TypeToken keeps the element type, so Gson builds NotificationData objects
                // instead of generic maps.
                Type listType = new TypeToken<ArrayList<Notification.NotificationData>>() {}.getType();
                // A reply without a data array makes optJSONArray return null, and toString then
                // throws, leaving the list unchanged.
                ArrayList<Notification.NotificationData> jsonNotiList = new Gson().fromJson(mJsonRes.optJSONArray("data").toString(), listType);
                // Older entries go to the end. Newer ones are inserted as one block at index 0,
                // keeping the reply's order.
                if (isBefore)
                    NotificationScreen.allNotiList.addAll(jsonNotiList);
                else
                    NotificationScreen.allNotiList.addAll(0, jsonNotiList);

                adapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after the try whatever happened, so the spinner stops and scrolling can page
        // again even after a parse error or a failed status.
        swipeContainer.setRefreshing(false);
        loading = false;
    }
}
