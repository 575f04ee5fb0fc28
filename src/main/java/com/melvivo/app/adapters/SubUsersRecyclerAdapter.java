/*
 * Feeds a RecyclerView with fixed sub-user rows. Each row inflates the sub-user list layout, gets
 * its fonts replaced, and forwards taps on its profile area to the listener given to the
 * constructor.
 */
package com.melvivo.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;

/**
 * Description: Adapter class for recycler view
 */
public class SubUsersRecyclerAdapter
        extends RecyclerView.Adapter<SubUsersRecyclerAdapter.SubUserViewHolder> {

    public interface SubUserItemClickListener {
        void onSubUserItemClick(int position);
    }

    SubUserItemClickListener subUserItemClickListener;

    public SubUsersRecyclerAdapter(SubUserItemClickListener subUserItemClickListener) {
        this.subUserItemClickListener = subUserItemClickListener;
    }

    @Override
    public SubUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.fragment_subuser_list_item, parent, false);

        // The cast assumes the layout's root is a ViewGroup; fonts are replaced once per created
        // row, not per bind.
        Singleton.fontChanger.replaceFonts((ViewGroup) view);
        return new SubUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubUserViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Always reports ten rows, and onBindViewHolder fills none of them, so every row shows the
        // layout as inflated.
        return 10;
    }

    public class SubUserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.llProfile)
        LinearLayout llProfile;

        public SubUserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            llProfile.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only clicks from llProfile are forwarded, with the row's current layout position.
            if (v.getId() == R.id.llProfile) {
                subUserItemClickListener.onSubUserItemClick(getLayoutPosition());
            }
        }
    }
}
