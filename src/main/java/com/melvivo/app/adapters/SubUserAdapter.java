/*
 * Shows a list of sub-users in a RecyclerView, using a title row for entries whose type is ADMIN
 * and a profile row for every other entry. getItemViewType picks the row kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder hands the position to the holder's bindType,
 * which reads the shared list. Taps on a profile row report their position through the
 * RvClickEvents callback given to the constructor.
 */
package com.melvivo.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.models.SubUsersData;
import com.melvivo.app.utilities.CommonTasks;

import java.util.List;

/**
 * Description:  Creates sub-user list item view
 */

public class SubUserAdapter
extends RecyclerView.Adapter<SubUserAdapter.SubUserHolder>{
    private RvClickEvents rvClickEvents;
    /**
     * Backing list read by every holder at bind time, and its size is the item count. Entries and
     * their type must not be null, because getItemViewType calls equalsIgnoreCase on the type.
     */
    private List<SubUsersData> subUserdataArrayList;

    public SubUserAdapter(List<SubUsersData> subUserdataArrayList,
    RvClickEvents rvClickEvents){
        this.subUserdataArrayList= subUserdataArrayList;
        this.rvClickEvents=rvClickEvents;


    }

    public interface RvClickEvents{
        void userClickAction(int position);

    }

    @Override
    public SubUserHolder onCreateViewHolder(ViewGroup parent, int typeView) {
        // View type 1 inflates the admin title layout and 2 inflates the sub-user row; these are
        // the only values getItemViewType returns.
        switch (typeView) {
            case 1:
                return new SubUserHeader(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.sub_user_title,parent,false));

            case 2:
            return new SubUserOtherHolder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.fragment_subuser_list_item,parent,false));

            default:
        }
        return null;
    }

    @Override
    public void onBindViewHolder(SubUserHolder holder, int position) {
        holder.bindType(position);
    }

    @Override
    public int getItemCount() {
        return subUserdataArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {

        super.getItemViewType(position);
        // The match ignores case, so a type of "admin" or "Admin" also yields the title row.
        if(subUserdataArrayList.get(position).getType().equalsIgnoreCase("ADMIN")){
            return 1;
        }
        else{
            return 2;
        }

    }

    public class SubUserHolder extends RecyclerView.ViewHolder {
        public SubUserHolder(View itemView) {
            super(itemView);
        }

        /**
         * Base binding does nothing; each subclass overrides it and fills its own views from the
         * list entry at this position.
         */
        public void bindType(int position) {

        }
    }

    public class SubUserOtherHolder extends SubUserHolder{

        public SubUserOtherHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            llProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the callback gets the row's
                    // current position rather than the one it was created at.
                    rvClickEvents.userClickAction(getLayoutPosition());

                }
            });
        }

        @BindView(R.id.subUserNextIV)
        ImageView subUserNextIV;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.sub_user_view)
        View sub_user_view;

        @BindView(R.id.llProfile)
        LinearLayout llProfile;


        @Override
        public void bindType(int position) {
            super.bindType(position);


            // A pivot invitation of pending, in any case, appends " (Pending)" after the two name
            // parts, which are joined by one space.
            if(subUserdataArrayList.get(position).getPivot().getInvitation().equalsIgnoreCase("pending")) {
            userName.setText(CommonTasks.setFirstLetterCap(subUserdataArrayList.get(position).getFirstName().
                    toString())+" "+ CommonTasks.setFirstLetterCap(subUserdataArrayList.get(position).getLastName().
                    toString())+" (Pending)");
            }
            else{
                userName.setText(CommonTasks.setFirstLetterCap(subUserdataArrayList.get(position).getFirstName().
                        toString())+" "+ CommonTasks.setFirstLetterCap(subUserdataArrayList.get(position).getLastName().
                        toString()));
            }

            if(subUserdataArrayList.get(position).getType().equalsIgnoreCase("ADMIN")){
                subUserNextIV.setVisibility(View.GONE);
            }

        }
    }

    public class SubUserHeader extends SubUserHolder {
        @BindView(R.id.txtAdmin)
        TextView txtAdmin;
        public SubUserHeader(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            txtAdmin.setTypeface(Singleton.ROBOTO);
        }

        @Override
        public void bindType(int position) {
            super.bindType(position);
            // The title row shows the admin entry's first name as its text.
            txtAdmin.setText(subUserdataArrayList.get(position).getFirstName());
        }


    }
}
