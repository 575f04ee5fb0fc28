/*
 * Lists the results of a camera playback search passed in the "playbackList" argument. The adapter
 * reports play-icon taps by position, and onPlayIconClick uses that position to take the matching
 * result's URL from the same results list and open VXGVideoActivity with it, marked as coming from
 * playback.
 */
package com.melvivo.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.R;
import com.melvivo.app.activities.VXGVideoActivity;
import com.melvivo.app.adapters.PlaybackListRecyclerAdapter;
import com.melvivo.app.models.PlaybackModel;

import java.util.ArrayList;

public class PlaybackList extends Fragment implements PlaybackListRecyclerAdapter.PlaybackItemClickListener {

    @BindView(R.id.playbackListRV)
    RecyclerView playbackListRV;

    private PlaybackListRecyclerAdapter adapter;
    private PlaybackModel playbackModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playback_list, null);
        ButterKnife.bind(this,view);

        // setRecyclerAdapter reads playbackModel without a check, so this fragment needs the
        // "playbackList" argument set before it is shown.
        if (getArguments() != null && getArguments().getSerializable("playbackList") != null) {
            playbackModel = (PlaybackModel) getArguments().getSerializable("playbackList");
        }
        setRecyclerAdapter();
        return view;
    }

    private void setRecyclerAdapter() {

        playbackListRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the model's own results list, so the positions it reports line up with
        // getResults() in onPlayIconClick.
        adapter = new PlaybackListRecyclerAdapter(this, (ArrayList<PlaybackModel.ResultsData>) playbackModel.getResults());
        playbackListRV.setAdapter(adapter);
    }

    @Override
    public void onPlayIconClick(int position) {

        Intent intent = new Intent(getActivity(), VXGVideoActivity.class);
        intent.putExtra("videoUrl", playbackModel.getResults().get(position).getUrl());
        // Tells VXGVideoActivity the URL is a recorded clip from this list.
        intent.putExtra("from", "playback");
        startActivity(intent);
    }
}
