/*
 * Displays one About page. It reads the text and title that About put in its arguments, sets the
 * title as the dashboard header and renders the text as HTML in a single TextView.
 */
package com.melvivo.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.R;
import com.melvivo.app.activities.DashboardActivity;

public class AboutItems extends Fragment {


    @BindView(R.id.textView)
    TextView textView;
    String data, tag;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_about_items, null);
        ButterKnife.bind(this, view);
        // Without arguments the text stays empty and the header is left as it was.
        if (getArguments() != null) {
            data = getArguments().getString("data");
            tag = getArguments().getString("tag");
            ((DashboardActivity) getActivity()).setHeader(tag);
            textView.setText(Html.fromHtml(data));
        }


        return view;
    }
}
