/*
 * Shows the Connect screen's FAQ list, lets the user filter it by typing, and opens the phone
 * dialer with a number sent by the server. On view creation it sets up the dashboard header, then
 * either fetches the FAQs under request code 20 or reuses the static faqList filled by an earlier
 * fetch. Web replies come back through onWebResponse, which sends code 1 to the call handler and
 * code 20 to the list parser. Each search edit passes the lowercased text to the adapter's filter.
 * Tapping a row opens FAQ with that row's position.
 */
package com.melvivo.app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.adapters.ConnectFAQRecyclerAdapter;
import com.melvivo.app.models.FAQListModel;
import com.melvivo.app.utilities.CommonTasks;
import com.melvivo.app.utilities.Log;
import com.melvivo.app.webcommunication.WebCall;
import com.melvivo.app.webcommunication.WebResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Connect extends Fragment implements View.OnClickListener, WebResponse, ConnectFAQRecyclerAdapter.ConnectFAQItemClickListener, TextWatcher {
    @BindView(R.id.connectListRV)
    RecyclerView connectListRV;
    @BindView(R.id.btnCallNox)
    TextView btnCallNox;
    @BindView(R.id.searchET)
    EditText searchET;
    @BindView(R.id.searchBar)
    LinearLayout searchBar;
    private ConnectFAQRecyclerAdapter adapter;
    /**
     * This list is static, so it outlives the fragment's view. An empty list is what triggers a
     * fresh fetch, and each successful fetch replaces its contents in place.
     */
    public static ArrayList<FAQListModel> faqList = new ArrayList<FAQListModel>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_connect, null);
        // The annotated views are null until this bind call, so it must come before any use of
        // them below.
        ButterKnife.bind(this,view);
        Singleton.fontChanger.replaceFonts((ViewGroup) view);
        ((DashboardActivity) getActivity()).setHeader("Connect");
        ((DashboardActivity) getActivity()).imgBack.setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).setNormalHamMargin();
        ((DashboardActivity) getActivity()).connectSelection();
        setClickListener();
        searchET.addTextChangedListener(this);

        // Once the list holds items, later visits build the adapter straight from it with no
        // network call.
        if(faqList.size()==0) {
            faqListCall();
        }
        else {
            setRecyclerAdapter();
        }
        return view;
    }
    private void faqListCall() {
        // Request code 20 routes the reply to onfaqListResponse through onWebResponse.
        WebCall webCall = new WebCall(getActivity(), this, null, "/v1/faq/all", 20, true);
        webCall.execute();
    }
    private void setClickListener() {
        btnCallNox.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnCallNox:
                callNox();
                break;
        }
    }
    private void callNox() {
        // Request code 1 routes the reply to handleCallNoxResponse.
        WebCall webCall = new WebCall(getActivity(),true, this, null, "/v1/user/call-nox", 1, true,true);
        webCall.execute();
    }
    @Override
    public void onDestroyView() {
        // Hides the soft keyboard before the view goes, since the search field may still hold
        // focus.
        CommonTasks.hideKeyboard(getActivity());
        super.onDestroyView();
    }

    @Override
    public void onWebResponse(int requestCode, String response) {
        // Any other request code is ignored.
        switch (requestCode){
            case 1:
                handleCallNoxResponse(response);
                break;
            case 20:
                Log.e("faqList",response);
                onfaqListResponse(response);
                break;
        }
    }
    private void handleCallNoxResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A refusal carries a message and no data: it is shown, and no dialer opens.
            if (jsonObject.optJSONObject("data") == null) {
                CommonTasks.showToastMessage(getActivity(), jsonObject.optString("message"));
                return;
            }
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            // Example: a data object whose customerCareNumber is 5550100 gives the URI
            // tel:5550100. ACTION_DIAL only fills in the dialer; the user still places the call.
            callIntent.setData(Uri.parse("tel:" +jsonObject.optJSONObject("data").optString("customerCareNumber")));
            startActivity(callIntent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void onfaqListResponse(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            // Only status "1" updates the list. Any other status, or a reply that fails to parse,
            // leaves faqList and the screen as they were. A missing data array makes dataArray
            // null, so the exception is caught and only logged.
            if(jsonObject.optString("status").equalsIgnoreCase("1")){
                JSONArray dataArray = jsonObject.optJSONArray("data");
                Type type = new TypeToken<List<FAQListModel>>(){}.getType();
                List<FAQListModel> fetchedFaqs = new Gson().fromJson(dataArray.toString(), type);
                // Clearing before addAll keeps the shared static list from collecting duplicates
                // across fetches.
                faqList.clear();
                faqList.addAll(fetchedFaqs);
                setRecyclerAdapter();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Builds a fresh adapter over the shared faqList each time it is called, with this fragment as
     * the row-click listener.
     */
    private void setRecyclerAdapter() {
        connectListRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter= new ConnectFAQRecyclerAdapter(this,faqList);
        connectListRV.setAdapter(adapter);
    }

    @Override
    public void connetFAQItemClick(int layoutPosition) {
        // The clicked row's position goes to FAQ under the key layoutPosition, and the screen is
        // pushed through the dashboard's addNewFragment.
        FAQ faq = new FAQ();
        Bundle bundle = new Bundle();
        bundle.putInt("layoutPosition",layoutPosition);
        faq.setArguments(bundle);
        ((DashboardActivity) getActivity()).addNewFragment(faq,"Add Emergency Contacts",true);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        // Reads the field rather than the Editable and lowercases the text with the default
        // locale. adapter stays null until setRecyclerAdapter runs, for example while the first
        // fetch is pending, so typing in that window throws inside the try and is only logged.
        String charText = searchET.getText().toString().toLowerCase(Locale.getDefault());
        try {
            adapter.filter(charText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
