/*
 * Shows sensor groups as expandable sections, each with an uppercase title and an arrow, and nests
 * a SensorChildAdapter inside each expanded section. Tapping a title reports the row's position to
 * ParentClickEvents. The adapter never toggles the expand flag itself, so a section opens or
 * closes only when its flag changes and the row is rebound. Switch changes inside a section go
 * straight to the ChildClickEvents handler given here, tagged with the section's position.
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
import java.util.List;

public class SensorParentAdapter extends RecyclerView.Adapter<SensorParentAdapter.SensorParentHolder> {
    private Context context;
    private ParentClickEvents parentClickEvents;
    /**
     * One entry per section, each holding its own expand flag and list of sensors.
     */
    private List<SetableSensorData> sensorsDataArrayList;
    private SensorChildAdapter.ChildClickEvents childClickEvents;

    public SensorParentAdapter(ParentClickEvents parentClickEvents, SensorChildAdapter.ChildClickEvents childClickEvents, Context context,
                               List<SetableSensorData> sensorsDataArrayList) {
        this.parentClickEvents = parentClickEvents;
        this.childClickEvents = childClickEvents;
        this.context = context;
        this.sensorsDataArrayList = sensorsDataArrayList;
    }

    @Override
    public SensorParentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sensor_parent_view, parent, false);
        return new SensorParentHolder(view);
    }

    @Override
    public void onBindViewHolder(SensorParentHolder holder, final int position) {


        try {
            // For example, type "door" gives "DOOR SENSOR". String.valueOf turns a null type into
            // "NULL SENSOR" instead of throwing.
            holder.parentSensorTitleTV.setText(String.valueOf(sensorsDataArrayList.get(position).getType()).toUpperCase() + " SENSOR");

            if (sensorsDataArrayList.get(position).getExpand()) {
                holder.parentSensorArrowIV.setImageResource(R.drawable.ic_keyboard_arrow_up_orange);
                holder.childSensorRV.setLayoutManager(new LinearLayoutManager(context));
                // A new layout manager and child adapter are built on each bind of an expanded
                // section, so its rows reflect the group's current list. The cast requires that
                // list to be an ArrayList.
                holder.childSensorRV.setAdapter(new SensorChildAdapter(childClickEvents, position, (ArrayList)sensorsDataArrayList.get(position).getDataList(), context));
                holder.childSensorRV.setVisibility(View.VISIBLE);
            } else {
                // A collapsed section keeps any child adapter from an earlier bind and only hides
                // it.
                holder.childSensorRV.setVisibility(View.GONE);
                holder.parentSensorArrowIV.setImageResource(R.drawable.ic_keyboard_arrow_down_orange);
            }
        } catch (Exception e) {
            // Any exception while binding is printed and swallowed, leaving the row with whatever
            // was set before the failure.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return sensorsDataArrayList.size();
    }

    public interface ParentClickEvents {
        void onClickAction(int pos);
    }

    public class SensorParentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.parentSensorTitleTV)
        TextView parentSensorTitleTV;
        @BindView(R.id.parentSensorArrowIV)
        ImageView parentSensorArrowIV;
        @BindView(R.id.childSensorRV)
        RecyclerView childSensorRV;
        @BindView(R.id.parentTitleView)
        LinearLayout parentTitleView;

        public SensorParentHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // Only the title bar takes taps, so touches inside the nested list reach the child
            // rows instead.
            parentTitleView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.parentTitleView:
                    // Reports the layout position, which indexes the same list the sections are
                    // drawn from.
                    parentClickEvents.onClickAction(getLayoutPosition());
                    break;
            }
        }
    }
}
