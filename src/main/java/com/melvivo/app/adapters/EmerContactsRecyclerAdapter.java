/*
 * Shows emergency contacts in a RecyclerView, one row per EmergencyContactsData item, and reports
 * row taps to a listener. onCreateViewHolder inflates a row, and the holder binds its views and
 * registers itself as the click listener of the row layout. onBindViewHolder fills the name,
 * relation and mobile texts. It also picks a coloured or grey icon for each of the fire, intrusion
 * and SOS alarm flags. A tap calls back with the row's layout position.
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
import com.melvivo.app.models.EmergencyContactsData;
import com.melvivo.app.utilities.CommonTasks;

import java.util.ArrayList;

public class EmerContactsRecyclerAdapter extends RecyclerView.Adapter<EmerContactsRecyclerAdapter.EmerContactsRecyclerHolder>
{
    EmerContactItemClickListener emerContactItemClickListener;
    /**
     * The constructor replaces this empty list with the caller's list itself, not a copy. The item
     * count and contents therefore follow what the caller later puts in that list.
     */
    ArrayList<EmergencyContactsData> emerContactsDataArrayList = new ArrayList<>();

    public EmerContactsRecyclerAdapter(EmerContactItemClickListener emerContactItemClickListener, ArrayList<EmergencyContactsData> emerContactsDataArrayList)
    {
        this.emerContactItemClickListener = emerContactItemClickListener;
        this.emerContactsDataArrayList = emerContactsDataArrayList;
    }

    @Override
    public EmerContactsRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.emergency_contacts_list_items, parent, false);
        // This runs once per inflated row, not on each bind. The cast holds only while the row
        // layout's root is a ViewGroup.
        Singleton.fontChanger.replaceFonts((ViewGroup) view);
        return new EmerContactsRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(EmerContactsRecyclerHolder holder, int position)
    {
        holder.txtName.setText(emerContactsDataArrayList.get(position).getName().toString());
        holder.txtRelation.setText(CommonTasks.setFirstLetterCap(emerContactsDataArrayList.get(position).getRelation().toString()));
        holder.txtContact.setText(emerContactsDataArrayList.get(position).getMobile().toString());

        // String.valueOf turns the flag into text whatever its type. So 1 or "1" gives the
        // coloured icon, and 0, null ("null") or any other value gives the grey one. Every branch
        // sets an image, so a reused row never keeps the icon of its previous item.
        if (String.valueOf(emerContactsDataArrayList.get(position).getFireAlarm()).equalsIgnoreCase("1"))
        {
            holder.fireImg.setImageResource(R.drawable.icon_fire);
        }
        else
        {
            holder.fireImg.setImageResource(R.drawable.fire_icon_grey);
        }
        if (String.valueOf(emerContactsDataArrayList.get(position).getIntrusionAlarm()).equalsIgnoreCase("1"))
        {
            holder.intrusionImg.setImageResource(R.drawable.icon_break_in);
        }
        else
        {
            holder.intrusionImg.setImageResource(R.drawable.intrusion_icon_grey);
        }
        if (String.valueOf(emerContactsDataArrayList.get(position).getSosAlarm()).equalsIgnoreCase("1"))
        {
            holder.sosImg.setImageResource(R.drawable.icon_sos);
        }
        else
        {
            holder.sosImg.setImageResource(R.drawable.sos_icon_grey);
        }
    }

    @Override
    public int getItemCount() {
        return emerContactsDataArrayList.size();
    }

    public interface EmerContactItemClickListener
    {
        void onEmerContactItemClick(int clickedPos);
    }

    public class EmerContactsRecyclerHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        @BindView(R.id.llEmerContactsListItem)
        LinearLayout llEmerContactsListItem;
        @BindView(R.id.txtName)
        TextView txtName;
        @BindView(R.id.txtRelation)
        TextView txtRelation;
        @BindView(R.id.txtContact)
        TextView txtContact;
        @BindView(R.id.sosImg)
        ImageView sosImg;
        @BindView(R.id.intrusionImg)
        ImageView intrusionImg;
        @BindView(R.id.fireImg)
        ImageView fireImg;

        public EmerContactsRecyclerHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the row layout gets a listener; the three alarm icons have none of their own.
            llEmerContactsListItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.llEmerContactsListItem:
                    // getLayoutPosition gives the row's index in the list as currently laid out,
                    // the same index onBindViewHolder used. The listener is the outer adapter's
                    // field, which this inner holder reads at tap time.
                    emerContactItemClickListener.onEmerContactItemClick(getLayoutPosition());
                    break;
            }
        }
    }
}
