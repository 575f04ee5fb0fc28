/*
 * Lists the current customer's invitations and lets the user accept or reject each one. Creating
 * the view requests all invites with code 26, and onWebResponse routes each reply by its request
 * code. The code 26 handler refills the static invitesModelsList and refreshes the adapter. Accept
 * (27) and reject (28) send the chosen row's site id. On a status of "1", the handler removes that
 * site's row and shows the empty message when none remain; after an accept, it also asks the
 * dashboard to reload its summary.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.adapters.InvitesAdapter;
import com.melvivo.app.models.InviteResponse;
import com.melvivo.app.models.InvitesModel;
import com.melvivo.app.utilities.Log;
import com.melvivo.app.webcommunication.WebCall;
import com.melvivo.app.webcommunication.WebResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class Invitation extends Fragment implements InvitesAdapter.InvitesItemClickListener, WebResponse {

    /**
     * The list is static, so every Invitation instance shares it and it outlives the fragment's
     * view; rows from an earlier visit are shown until a reply replaces them.
     */
    public static ArrayList<InvitesModel> invitesModelsList = new ArrayList<>();
    @BindView(R.id.inviteRV)
    RecyclerView inviteRV;
    @BindView(R.id.noInvitesTV)
    TextView noInvitesTV;
    /**
     * Both click handlers set this to the tapped row; the response handlers locate rows by site id
     * instead.
     */
    int layoutPosition;
    private InvitesAdapter invitesAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_invite, null);
        ButterKnife.bind(this, view);
        ((DashboardActivity) getActivity()).setHeader("Invitations");
        Singleton.fontChanger.replaceFonts((ViewGroup) view);
        getAllInvitesCall();
        setRecyclerAdapter();
        return view;
    }

    private void getAllInvitesCall() {
        try {
            HashMap<String, String> params = new HashMap<>();
            // The customer id comes from the dashboard's static summary; if that is missing, the
            // exception is printed and no request is sent.
            params.put("customerId", String.valueOf(DashboardActivity.summaryData.getData().getId()));
            WebCall call = new WebCall(getActivity(), this, params, "/v1/user/show-invite", 26, Boolean.TRUE);
            call.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setRecyclerAdapter() {
        inviteRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built on invitesModelsList itself; the handlers change that list in place
        // with clear, addAll and remove rather than assigning a new one.
        invitesAdapter = new InvitesAdapter(this, invitesModelsList);
        inviteRV.setAdapter(invitesAdapter);
        invitesAdapter.notifyDataSetChanged();
    }

    /**
     * The response handlers remove the row of the site the reply names, so a second click before
     * the first response arrives does not change which row goes.
     */
    @Override
    public void onInvitesAcceptItemClick(int layoutPosition) {
        acceptInviteWebCall(layoutPosition);
        this.layoutPosition = layoutPosition;
    }


    private void acceptInviteWebCall(int layoutPosition) {
        try {
            HashMap<String, String> params = new HashMap<>();
            // An out-of-range position throws here and is caught below, so no request goes out.
            params.put("siteId", String.valueOf(invitesModelsList.get(layoutPosition).getPivot().getSite_id()));
            params.put("invitation", "accepted");
            WebCall call = new WebCall(getActivity(), this, params, "/v1/user/accept-invite",27, Boolean.FALSE);
            call.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void rejectInviteWebCall(int layoutPosition) {

        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("siteId", String.valueOf(invitesModelsList.get(layoutPosition).getPivot().getSite_id()));
            // Unlike accept, reject also sends the customer id taken from the invite's pivot.
            params.put("customerId", String.valueOf(invitesModelsList.get(layoutPosition).getPivot().getCustomer_id()));
            params.put("invitation", "rejected");
            WebCall call = new WebCall(getActivity(), this, params, "/v1/user/reject-invite", 28, Boolean.FALSE);
            call.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInvitesRejectItemClick(int layoutPosition) {
        rejectInviteWebCall(layoutPosition);
        this.layoutPosition = layoutPosition;
    }

    @Override
    public void onWebResponse(int requestCode, String response) {
        // Each code matches the one passed to WebCall in this class: 26 for the list, 27 for
        // accept, 28 for reject.
        switch (requestCode) {
            case 26:
                Log.e("getAllInvites", response);
                onGetAllInvitesResponse(response);
                break;
            case 27:
                Log.e("acceptInvite", response);
                onAcceptInviteResponse(response);
                break;
            case 28:
                Log.e("rejectInvite", response);
                onRejectInviteResponse(response);
                break;
        }
    }

    /** Removes the row of the site that an accept or reject reply's data names. */
    private void removeInviteOf(JSONObject data) {
        // optInt yields 0 when site_id is missing, so such a reply matches rows whose site id is
        // 0.
        for (int i = 0; i < invitesModelsList.size(); i++)
            if (invitesModelsList.get(i).getPivot().getSite_id() == data.optInt("site_id"))
                invitesModelsList.remove(i);
    }

    private void onRejectInviteResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equalsIgnoreCase("1")) {
                Type type = new TypeToken<InviteResponse>() {
                }.getType();
                // If the data cannot be parsed as InviteResponse, the exception skips the row
                // removal below.
                InviteResponse inviteResponse = new Gson().fromJson(jsonObject.optString("data"), type);
                removeInviteOf(jsonObject.optJSONObject("data"));
                invitesAdapter.notifyDataSetChanged();
                // The empty message is shown when the removal leaves no rows; for example,
                // rejecting the last remaining invite drops the size from 1 to 0.
                if (invitesModelsList.size() == 0) {
                    noInvitesTV.setVisibility(View.VISIBLE);
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void onAcceptInviteResponse(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equalsIgnoreCase("1")) {
                Type type = new TypeToken<InviteResponse>() {
                }.getType();
                InviteResponse inviteResponse = new Gson().fromJson(jsonObject.optString("data"), type);
                removeInviteOf(jsonObject.optJSONObject("data"));

                invitesAdapter.notifyDataSetChanged();
                if (invitesModelsList.size() == 0) {
                    noInvitesTV.setVisibility(View.VISIBLE);
                }
                ((DashboardActivity) getActivity()).summaryWebCall();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onGetAllInvitesResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equalsIgnoreCase("1")) {
                // An empty data array shows the message, and the list is still cleared and
                // refilled with zero items below. A missing array throws and leaves the list
                // untouched.
                if (jsonObject.optJSONArray("data").length() == 0) {
                    noInvitesTV.setVisibility(View.VISIBLE);
                }
                String jsonArr = jsonObject.optString("data");
                Type type = new TypeToken<List<InvitesModel>>() {
                }.getType();
                List<InvitesModel> fetchedInvites = new Gson().fromJson(jsonArr, type);
                // The list is cleared before adding, so repeated loads do not duplicate rows in
                // the shared static list.
                invitesModelsList.clear();
                invitesModelsList.addAll(fetchedInvites);
                invitesAdapter.notifyDataSetChanged();

            } else {
                // When the status is not "1", the message is shown and earlier entries are cleared.
                noInvitesTV.setVisibility(View.VISIBLE);
                invitesModelsList.clear();
                invitesAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
