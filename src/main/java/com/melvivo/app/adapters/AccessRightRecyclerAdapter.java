/*
 * Shows one row per AccessCameraData entry, with the camera name and a switch set from getChecked.
 * Flipping a switch reports the row position and new state to the AccessRightItemClickListener.
 * The adapter never changes the list, so the listener must update the entry, or a rebind shows the
 * old state again. The list is held by reference, not copied.
 */
package com.melvivo.app.adapters;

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
import com.melvivo.app.models.AccessCameraData;

import java.util.List;

public class AccessRightRecyclerAdapter extends RecyclerView.Adapter<AccessRightRecyclerAdapter.AccessRightViewHolder> {

    AccessRightItemClickListener accessRightItemClickListener;
    List<AccessCameraData> dataList;

    public AccessRightRecyclerAdapter(AccessRightItemClickListener accessRightItemClickListener, List<AccessCameraData> dataList) {
        this.accessRightItemClickListener = accessRightItemClickListener;
        this.dataList = dataList;
    }

    @Override
    public AccessRightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent drops the layout parameters of the row layout's root, so the
        // RecyclerView gives the row its defaults.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.access_right_camera_list_item, null);
        return new AccessRightViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AccessRightViewHolder holder, final int position) {
        holder.cameraName.setText(dataList.get(position).getCameraName().toString());

        // A recycled row's old listener is removed first, so setting the switch reports no change.
        holder.cameraSwitch.setOnCheckedChangeListener(null);
        holder.cameraSwitch.setChecked(dataList.get(position).getChecked());
        holder.cameraSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // position is fixed when the row is bound. If rows are inserted or removed without
                // a rebind, the reported index can point at another entry.
                accessRightItemClickListener.onCameraSwitchItemChecked(position, b);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class AccessRightViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cameraSwitch)
        Switch cameraSwitch;
        @BindView(R.id.cameraName)
        TextView cameraName;

        public AccessRightViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public interface AccessRightItemClickListener {
        /**
         * Receives the row's index in the adapter's list and the switch's new state.
         */
        void onCameraSwitchItemChecked(int position, Boolean isChecked);
    }

}
