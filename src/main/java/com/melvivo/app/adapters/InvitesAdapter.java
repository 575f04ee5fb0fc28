/*
 * Shows pending invites by name in a RecyclerView and turns taps on a row's accept and reject
 * buttons into listener calls carrying that row's position. The adapter keeps the caller's list
 * itself, so the row count is that list's current size. The holder registers itself on both
 * buttons and tells them apart by view id.
 */
package com.melvivo.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.R;
import com.melvivo.app.models.InvitesModel;

import java.util.ArrayList;

public class InvitesAdapter extends RecyclerView.Adapter<InvitesAdapter.InvitesViewHolder>
{
    InvitesItemClickListener invitesItemClickListener;
    ArrayList<InvitesModel> invitesModelsList;

    public InvitesAdapter(InvitesItemClickListener invitesItemClickListener, ArrayList<InvitesModel> invitesModelsList)
    {
        this.invitesItemClickListener = invitesItemClickListener;
        this.invitesModelsList = invitesModelsList;
    }

    @Override
    public InvitesViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invite_list_item, parent, false);
        return new InvitesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InvitesViewHolder holder, int position)
    {
        // Only the title is filled per bind; the buttons keep the same listener for the life of
        // the holder, so nothing else needs resetting when a row is reused.
        holder.titleTxt.setText(invitesModelsList.get(position).getName().toString());
    }

    @Override
    public int getItemCount()
    {
        return invitesModelsList.size();
    }

    public interface InvitesItemClickListener
    {
        void onInvitesAcceptItemClick(int clickedPos);
        void onInvitesRejectItemClick(int clickedPos);
    }

    public class InvitesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        @BindView(R.id.titleTxt)
        TextView titleTxt;
        @BindView(R.id.acceptBtn)
        Button acceptBtn;
        @BindView(R.id.rejectBtn)
        Button rejectBtn;

        public InvitesViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
            // Listeners are set once here rather than in onBindViewHolder, because the position is
            // read at tap time through getLayoutPosition.
            setClickListener();
        }

        private void setClickListener() {
            acceptBtn.setOnClickListener(this);
            rejectBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // Clicks from any view other than the two buttons match no case and do nothing.
            switch (v.getId())
            {
                case R.id.acceptBtn:
                    invitesItemClickListener.onInvitesAcceptItemClick(getLayoutPosition());
                    break;
                case R.id.rejectBtn:
                    invitesItemClickListener.onInvitesRejectItemClick(getLayoutPosition());
                    break;
            }
        }
    }
}
