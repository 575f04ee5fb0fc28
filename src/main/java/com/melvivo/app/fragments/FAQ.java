/*
 * Shows the questions of one FAQ category, picked from the shared Connect.faqList by the
 * "layoutPosition" argument, and filters them as the user types. onCreateView binds the views,
 * sets the dashboard header and builds the RecyclerView adapter. Only then does it attach the text
 * watcher, so afterTextChanged finds an adapter already in place. Each edit lowercases the search
 * text and hands it to FAQRecyclerAdapter.filter.
 */
package com.melvivo.app.fragments;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.adapters.FAQRecyclerAdapter;
import com.melvivo.app.utilities.CommonTasks;

import java.util.ArrayList;
import java.util.Locale;

public class FAQ extends Fragment implements FAQRecyclerAdapter.ImageDropDownClickListener, TextWatcher{

    /**
     * Index into Connect.faqList. It stays 0 when the fragment has no arguments, so the first
     * category is shown and the header is not changed.
     */
    int layoutPosition;
    private FAQRecyclerAdapter adapter;

    @BindView(R.id.faqRV) RecyclerView faqRV;
    @BindView(R.id.searchET) EditText searchET;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_faq, null);
        // Binding must come before setRecyclerView and the listener registration, because both use
        // faqRV and searchET.
        ButterKnife.bind(this,view);
        Singleton.fontChanger.replaceFonts((ViewGroup) view);
        if(getArguments()!=null) {
            layoutPosition = getArguments().getInt("layoutPosition");
            ((DashboardActivity) getActivity()).setHeader(String.valueOf(Connect.faqList.get(layoutPosition).getCategory()));
        }
        setRecyclerView();
        searchET.addTextChangedListener(this);
        return view;
    }

    private void setRecyclerView() {
        faqRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FAQRecyclerAdapter(this, (ArrayList) Connect.faqList.get(layoutPosition).getQuestions());
        faqRV.setAdapter(adapter);
    }

    @Override
    public void onImageDropDownClick(int layoutPosition) {

    }


    @Override
    public void onDestroyView() {
        // Hides the soft keyboard, which the search box may have opened, before the view is torn
        // down.
        CommonTasks.hideKeyboard(getActivity());
        super.onDestroyView();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The text is lowercased with the device locale; any exception from filter is printed and
        // not rethrown.
        String text = searchET.getText().toString().toLowerCase(Locale.getDefault());
        try {
            adapter.filter(text);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
