/*
 * Lists the sensors of one group as rows, each with a title and an on/off switch that shows on
 * when the sensor is not bypassed. The group's index is stored at construction and sent with the
 * row index whenever a switch is toggled, so one shared ChildClickEvents handler can tell which
 * group and sensor changed. Toggling is wired up only with arm/disarm permission. While the device
 * is disarmed, only sensors in "24-7" or "bell-sound" mode stay enabled.
 */
package com.melvivo.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.R;
import com.melvivo.app.models.SensorsData;
import com.melvivo.app.utilities.CommonTasks;
import com.melvivo.app.utilities.DataClass;
import com.melvivo.app.utilities.Permissions;

import java.util.ArrayList;

public class SensorChildAdapter extends RecyclerView.Adapter<SensorChildAdapter.SensorChildHolder> {
    private Context context;
    private ChildClickEvents childClickEvents;
    /**
     * Index of the owning group in the parent list, passed back unchanged in every switch
     * callback.
     */
    private int parentPos;
    private ArrayList<SensorsData> sensorsDataArrayList;

    public SensorChildAdapter(ChildClickEvents childClickEvents, int parentPos, ArrayList<SensorsData> sensorsDataArrayList, Context context) {
        this.childClickEvents = childClickEvents;
        this.parentPos = parentPos;
        this.sensorsDataArrayList = sensorsDataArrayList;
        this.context = context;

    }

    @Override
    public SensorChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sensor_child_view, parent, false);

        return new SensorChildHolder(view);
    }

    @Override
    public void onBindViewHolder(SensorChildHolder holder, final int position) {
        SensorsData sensorsData = sensorsDataArrayList.get(position);
        // The listener is cleared before setChecked so that restoring a recycled row's state does
        // not fire the previous row's callback as if the user had toggled it.
        holder.sensorChildSwitch.setOnCheckedChangeListener(null);
        holder.sensorChildTitle.setText(CommonTasks.setFirstLetterCap(String.valueOf(sensorsData.getName())));

        // bypass == 1 shows the switch off, and any other value, including 0, shows it on.
        if(sensorsDataArrayList.get(position).getBypass() == 1){
            holder.sensorChildSwitch.setChecked(false);
        }else {
            holder.sensorChildSwitch.setChecked(true);
        }

        if (Permissions.hasArmDisArmPermission()) {
            holder.sensorChildSwitch.setClickable(true);
            holder.sensorChildSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The position is captured at bind time, so it stays accurate only while rows
                    // are rebound after any insert or removal.
                    childClickEvents.onSwitchChangeAction(parentPos, position, isChecked);
                }
            });
            // States and modes are compared ignoring case, and a null state or mode throws here.
            // In the disarm state, a sensor in any mode other than "24-7" or "bell-sound" is shown
            // but disabled.
            if(DataClass.returnDeviceData().getCurrentState().equalsIgnoreCase("disarm"))
            {
                if(!sensorsData.getMode().equalsIgnoreCase("24-7") && !sensorsData.getMode().equalsIgnoreCase("bell-sound"))
                    holder.sensorChildSwitch.setEnabled(false);
                else
                    holder.sensorChildSwitch.setEnabled(true);
            }
            else
                holder.sensorChildSwitch.setEnabled(true);
        }
        else {
            holder.sensorChildSwitch.setClickable(false);
            // Without permission the listener stays null from the earlier reset, so toggles report
            // nothing. The toast is requested once per bound row.
            CommonTasks.showToastMessage(context,"You don't have Arm DisArm Permissions");
        }
    }

    @Override
    public int getItemCount() {
        return sensorsDataArrayList.size();
    }

    public interface ChildClickEvents {
        void onSwitchChangeAction(int parentPos, int childPos, boolean isChecked);
    }

    public class SensorChildHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sensorChildTitle)
        TextView sensorChildTitle;
        @BindView(R.id.sensorChildSwitch)
        Switch sensorChildSwitch;

        public SensorChildHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
