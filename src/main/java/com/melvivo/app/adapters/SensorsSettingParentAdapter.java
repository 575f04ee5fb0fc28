/*
 * Lists sensor groups from SetableSensorData, showing each group's type as a title with an up or
 * down arrow. When a group's expand flag is set, its row shows a nested list backed by a new
 * SensorSettingChildAdapter over that group's data list, with its position passed as parentPos.
 * Header taps only report the row position to SensorsParentItemClickListener. This adapter never
 * changes the expand flag itself, so the caller must update it and notify a change for the row to
 * open or close. One ChildClickEvents instance is shared by every child adapter.
 */
package com.melvivo.app.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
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
import com.melvivo.app.models.SetableSensorData;

import java.util.ArrayList;

public class SensorsSettingParentAdapter extends RecyclerView.Adapter<SensorsSettingParentAdapter.SensorsSettingParentViewHolder> {

    SensorsParentItemClickListener sensorsParentItemClickListener;
    ArrayList<SetableSensorData> sensorsDataArrayList;
    private Context context;
    /**
     * Passed unchanged to each child adapter, so child row events from every group reach one
     * handler.
     */
    private SensorSettingChildAdapter.ChildClickEvents childClickEvents;

    public SensorsSettingParentAdapter(SensorsParentItemClickListener sensorsParentItemClickListener, ArrayList<SetableSensorData> sensorsDataArrayList, Context context, SensorSettingChildAdapter.ChildClickEvents childClickEvents) {
        this.sensorsParentItemClickListener = sensorsParentItemClickListener;
        this.sensorsDataArrayList = sensorsDataArrayList;
        this.context = context;
        this.childClickEvents = childClickEvents;
    }

    @Override
    public SensorsSettingParentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sensors_parent_view, parent, false);
        return new SensorsSettingParentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SensorsSettingParentViewHolder holder, final int position) {

        // For example, type "door" becomes "DOOR SENSOR", and a null type becomes "NULL SENSOR".
        holder.parentSensorsTitleTV.setText(String.valueOf(sensorsDataArrayList.get(position).getType()).toUpperCase() + " SENSOR");
        if (sensorsDataArrayList.get(position).getExpand()) {
            holder.parentSensorsArrowIV.setImageResource(R.drawable.ic_keyboard_arrow_up_orange);
            // A fresh layout manager and child adapter are set on every bind of an expanded row.
            holder.childSensorRV.setLayoutManager(new LinearLayoutManager(context));
            // The group's list is passed as-is, so child-side writes such as the currentState
            // default change this data. It must be an ArrayList at runtime for the cast to
            // succeed.
            SensorSettingChildAdapter sensorSettingChildAdapter = new SensorSettingChildAdapter(childClickEvents, position, (ArrayList) sensorsDataArrayList.get(position).getDataList(), context);
            holder.childSensorRV.setAdapter(sensorSettingChildAdapter);
            holder.childSensorRV.setVisibility(View.VISIBLE);
        } else {
            // A collapsed row only hides the nested list. Its previous adapter stays attached.
            holder.childSensorRV.setVisibility(View.GONE);
            holder.parentSensorsArrowIV.setImageResource(R.drawable.ic_keyboard_arrow_down_orange);
        }
    }

    @Override
    public int getItemCount() {
        return sensorsDataArrayList.size();
    }

    public interface SensorsParentItemClickListener {
        void onSensorsItemClick(int position);
    }

    public class SensorsSettingParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public SensorsSettingParentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the title area is clickable, so taps inside the nested list do not reach
            // onClick.
            parentTitleView.setOnClickListener(this);
        }

        @BindView(R.id.parentTitleView)
        LinearLayout parentTitleView;
        @BindView(R.id.parentSensorsArrowIV)
        ImageView parentSensorsArrowIV;
        @BindView(R.id.parentSensorsTitleTV)
        TextView parentSensorsTitleTV;
        @BindView(R.id.childSensorRV)
        RecyclerView childSensorRV;

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.parentTitleView:
                    // getLayoutPosition gives the row position at tap time.
                    sensorsParentItemClickListener.onSensorsItemClick(getLayoutPosition());
                    break;
            }
        }
    }
}
