/*
 * Shows medical detail names in a RecyclerView and reports which row was tapped. The adapter keeps
 * the caller's list, not a copy, and draws one row per item showing only its name. Each holder
 * listens on its row layout and passes its layout position to the listener.
 */
package com.melvivo.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.models.MedicalDetailsData;

import java.util.List;

public class MedicalDetailsRecyclerAdapter extends RecyclerView.Adapter<MedicalDetailsRecyclerAdapter.MedicalDetailsViewHolder>
{
    public MedicalDetailsClickListener medicalDetailsClickListener;
    private List<MedicalDetailsData> dataList;

    public MedicalDetailsRecyclerAdapter(MedicalDetailsClickListener medicalDetailsClickListener, List<MedicalDetailsData> dataList)
    {
        this.medicalDetailsClickListener = medicalDetailsClickListener;
        this.dataList = dataList;
    }

    @Override
    public MedicalDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.medical_details_list_items, parent, false);
        // The cast requires the row layout's root to be a ViewGroup; fonts are changed once per
        // inflated row, not on every bind.
        Singleton.fontChanger.replaceFonts((ViewGroup) view);
        return new MedicalDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MedicalDetailsViewHolder holder, int position) {
        holder.nameTV.setText(dataList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface MedicalDetailsClickListener
    {
        void onMedDetailsItemClick(int clickedPos);
    }

    public class MedicalDetailsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        @BindView(R.id.nameTV)
        TextView nameTV;
        @BindView(R.id.llMedDetailsListItem)
        LinearLayout llMedDetailsListItem;

        public MedicalDetailsViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
            llMedDetailsListItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.llMedDetailsListItem:
                    // The listener is read from the adapter's public field at tap time. Replacing
                    // medicalDetailsClickListener therefore changes where later taps go, even for
                    // rows already drawn.
                    medicalDetailsClickListener.onMedDetailsItemClick(getLayoutPosition());
                    break;
            }
        }
    }
}
