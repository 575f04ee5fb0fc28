/*
 * Lists playback recordings, with one row per ResultsData showing its start time. A tap anywhere
 * on a row sends the row's layout position to a PlaybackItemClickListener. results is held by
 * reference and its size is the item count.
 */
package com.melvivo.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.R;
import com.melvivo.app.models.PlaybackModel;

import java.util.ArrayList;

public class PlaybackListRecyclerAdapter extends RecyclerView.Adapter<PlaybackListRecyclerAdapter.PlaybackListViewHolder> {
    private PlaybackItemClickListener playbackItemClickListener;
    ArrayList<PlaybackModel.ResultsData> results;

    /**
     * Constructor
     * @param playbackItemClickListener
     */

    public PlaybackListRecyclerAdapter(PlaybackItemClickListener playbackItemClickListener, ArrayList<PlaybackModel.ResultsData> results) {
        this.results = results;

        this.playbackItemClickListener = playbackItemClickListener;

    }


    @Override
    public PlaybackListRecyclerAdapter.PlaybackListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the row root's layout params are not resolved against
        // the RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.playback_list_item, null);
        return new PlaybackListRecyclerAdapter.PlaybackListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PlaybackListRecyclerAdapter.PlaybackListViewHolder holder, int position) {

        // The start time is shown through toString, so a null start time throws here.
        holder.PlaybackHeader.setText(results.get(position).getStartTime().toString());

    }


    @Override
    public int getItemCount() {
        return results.size();

    }

    public interface PlaybackItemClickListener {
        void onPlayIconClick(int position);
    }

    public class PlaybackListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.PlaybackHeader)
        TextView PlaybackHeader;

        @BindView(R.id.playIV)
        ImageView playIV;


        /**
         * @param itemView
         */
        public PlaybackListViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click listener is on the whole row, so playIV has no handler of its own.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // The position is read at tap time, after any changes made since the row was bound.
            playbackItemClickListener.onPlayIconClick(getLayoutPosition());
        }
    }
}
