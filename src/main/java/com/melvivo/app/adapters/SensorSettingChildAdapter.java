/*
 * Shows the sensors of one group as rows, each with an editable name, an on/off switch and four
 * mode radio buttons. onBindViewHolder fills a row from its SensorsData and installs listeners.
 * Those listeners do not change the mode or name in the data themselves. They pass the group index
 * (parentPos), the row position and the new value to ChildClickEvents.
 * Permissions.hasAlarmPermission decides whether the switch and radio buttons react or only show a
 * toast. Edit-mode state lives on each holder and is toggled by the edit icon or the keyboard Done
 * action.
 */
package com.melvivo.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.R;
import com.melvivo.app.models.SensorsData;
import com.melvivo.app.utilities.CommonTasks;
import com.melvivo.app.utilities.Permissions;

import java.util.ArrayList;

public class SensorSettingChildAdapter extends RecyclerView.Adapter<SensorSettingChildAdapter.SensorChildHolder> {

    private ChildClickEvents childClickEvents;
    /**
     * This is the caller's list, not a copy, so the currentState default written during binding
     * lands in the caller's data.
     */
    private ArrayList<SensorsData> sensorsDataArrayList;
    /**
     * Index of this group in the parent list. Every callback carries it so the listener can find
     * the sensor as group plus child position.
     */
    private int parentPos;
    Context context;

    public SensorSettingChildAdapter(ChildClickEvents childClickEvents, int parentPos, ArrayList<SensorsData> sensorsDataArrayList, Context context) {
        this.childClickEvents = childClickEvents;
        this.parentPos = parentPos;
        this.sensorsDataArrayList = sensorsDataArrayList;
        this.context = context;
    }

    @Override
    public SensorChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sensors_child_view, parent, false);
        return new SensorChildHolder(view);
    }

    @Override
    public void onBindViewHolder(final SensorChildHolder holder, final int position) {
        // Listeners are cleared first, so the setChecked calls below cannot fire a recycled row's
        // old listener. It also means the no-permission branch, which sets no click listeners,
        // leaves no earlier row's listeners in place.
        holder.childSwitch.setOnCheckedChangeListener(null);
        holder.armRB.setOnClickListener(null);
        holder.inHomeRB.setOnClickListener(null);
        holder.bellSoundRB.setOnClickListener(null);
        holder.lastRB.setOnClickListener(null);
        // String.valueOf turns a null name into the text "null" before capitalizing.
        holder.roomNameET.setText(CommonTasks.setFirstLetterCap(String.valueOf(sensorsDataArrayList.get(position).getName())));

        // A missing state is filled with "inactive" directly in the shared model.
        if (sensorsDataArrayList.get(position).getCurrentState() == null) {
            sensorsDataArrayList.get(position).setCurrentState("inactive");
        }
        // A null mode throws NullPointerException here. "off" unchecks the switch and hides the
        // radio panel. Any other value turns the switch on and shows the panel.
        if (sensorsDataArrayList.get(position).getMode().equalsIgnoreCase("off")) {
            holder.childSwitch.setChecked(false);
            holder.llRadiobtn.setVisibility(View.GONE);
        } else {
            holder.childSwitch.setChecked(true);
            holder.llRadiobtn.setVisibility(View.VISIBLE);
            // Maps the mode string to its button: "arm", "in-home-arm", "bell-sound", "24-7". An
            // unmatched mode checks no button, so a recycled row keeps whatever check it already
            // had.
            if (sensorsDataArrayList.get(position).getMode().equalsIgnoreCase("arm")) {
                holder.armRB.setChecked(true);
            } else if (sensorsDataArrayList.get(position).getMode().equalsIgnoreCase("in-home-arm")) {

                holder.inHomeRB.setChecked(true);
            } else if (sensorsDataArrayList.get(position).getMode().equalsIgnoreCase("bell-sound")) {

                holder.bellSoundRB.setChecked(true);
            } else if (sensorsDataArrayList.get(position).getMode().equalsIgnoreCase("24-7")) {
                holder.lastRB.setChecked(true);
            }
        }


        // Without permission, the switch and radio buttons are made non-clickable. Touching the
        // switch only shows a toast. Returning false leaves the touch event unconsumed.
        if (!(Permissions.hasAlarmPermission())) {

            holder.armRB.setClickable(false);
            holder.inHomeRB.setClickable(false);
            holder.bellSoundRB.setClickable(false);
            holder.lastRB.setClickable(false);

            holder.childSwitch.setClickable(false);
            holder.childSwitch.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    CommonTasks.showToastMessage(context, "You do not have the access right for this action. Please contact the primary user for this site.");
                    return false;
                }
            });

        } else {
            holder.childSwitch.setClickable(true);

            // Sends the new switch state for the position captured at bind time, then shows or
            // hides the radio panel to match.
            holder.childSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    childClickEvents.onSwitchChangeAction(parentPos, position, isChecked);
                    if (holder.childSwitch.isChecked()) {
                        holder.llRadiobtn.setVisibility(View.VISIBLE);
                    } else {
                        holder.llRadiobtn.setVisibility(View.GONE);
                    }
                }
            });

            // Each radio button sends the same mode string that the binding code above reads back.
            holder.armRB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    childClickEvents.onRadioButtonChangeaction(parentPos, position, "arm");
                }
            });

            holder.inHomeRB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    childClickEvents.onRadioButtonChangeaction(parentPos, position, "in-home-arm");
                }
            });

            holder.bellSoundRB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    childClickEvents.onRadioButtonChangeaction(parentPos, position, "bell-sound");
                }
            });

            holder.lastRB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    childClickEvents.onRadioButtonChangeaction(parentPos, position, "24-7");
                }
            });

        }
        // Installed whatever the permission. On Done it saves the text and leaves edit mode, the
        // same steps as a second tap on the edit icon. Returning false lets the default Done
        // handling still run.
        holder.roomNameET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    childClickEvents.keyboardDoneAction(parentPos, position, holder.roomNameET.getText().toString());
                    holder.roomNameET.setCursorVisible(false);
                    holder.roomNameET.setEnabled(false);
                    holder.isEditMode = false;
                    holder.editIcon.setImageResource(R.drawable.ic_pencil_orange);
                    holder.sensornameView.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return sensorsDataArrayList.size();
    }


    /**
     * Created once per inflated row and reused across positions. Only the edit icon is wired to
     * onClick here.
     */
    public class SensorChildHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Held on each holder, so every row has its own edit-mode toggle. It is set by the edit
         * icon and cleared by its next tap or the keyboard Done action.
         */
        boolean isEditMode = false;

        public SensorChildHolder(View itemView) {
            super(itemView);
            // Must run before setClickListener, because editIcon is null until it is bound.
            ButterKnife.bind(this, itemView);
            setClickListener();
            // Makes the keyboard offer Done, which the editor listener set in onBindViewHolder
            // waits for.
            roomNameET.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }

        @BindView(R.id.editIcon)
        ImageView editIcon;
        @BindView(R.id.roomNameET)
        EditText roomNameET;
        @BindView(R.id.childSwitch)
        Switch childSwitch;
        @BindView(R.id.llRadiobtn)
        LinearLayout llRadiobtn;
        @BindView(R.id.inHomeRB)
        RadioButton inHomeRB;
        @BindView(R.id.armRB)
        RadioButton armRB;
        @BindView(R.id.bellSoundRB)
        RadioButton bellSoundRB;
        @BindView(R.id.lastRB)
        RadioButton lastRB;

        @BindView(R.id.sensornameView)
        View sensornameView;

        private void setClickListener() {
            editIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.editIcon:

                    // Without permission, the tap does nothing, not even a toast.
                    if (!(Permissions.hasAlarmPermission())) {
                        return;
                    }

                    // The first tap enables editing, shows the keyboard and reports the row. The
                    // next tap disables editing and sends the text through keyboardDoneAction.
                    if (isEditMode == false) {

                        roomNameET.setEnabled(true);
                        roomNameET.setCursorVisible(true);
                        roomNameET.requestFocus();
                        isEditMode = true;
                        editIcon.setImageResource(R.drawable.icon_save);
                        sensornameView.setVisibility(View.VISIBLE);
                        // Places the cursor after the last character, for example at index 7 for
                        // the name "Kitchen".
                        roomNameET.setSelection(roomNameET.getText().length());


                        // Uses the adapter's context field, since the holder is an inner class.
                        InputMethodManager imm = (InputMethodManager) context
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(roomNameET, InputMethodManager.SHOW_IMPLICIT);

                        // getLayoutPosition reads the row position at tap time, not at bind time.
                        childClickEvents.onEditonButtonChangeaction(parentPos, getLayoutPosition());
                    } else {

                        roomNameET.setCursorVisible(false);
                        roomNameET.setEnabled(false);
                        editIcon.setImageResource(R.drawable.ic_pencil_orange);
                        sensornameView.setVisibility(View.GONE);
                        isEditMode = false;

                        childClickEvents.keyboardDoneAction(parentPos, getLayoutPosition(), roomNameET.getText().toString());
                    }

                    break;
                // Uses the same mode strings as the listeners set in onBindViewHolder, but reads
                // the position at click time.
                case R.id.inHomeRB:

                    childClickEvents.onRadioButtonChangeaction(parentPos, getLayoutPosition(), "in-home-arm");
                    break;
                case R.id.armRB:
                    childClickEvents.onRadioButtonChangeaction(parentPos, getLayoutPosition(), "arm");
                    break;
                case R.id.bellSoundRB:
                    childClickEvents.onRadioButtonChangeaction(parentPos, getLayoutPosition(), "bell-sound");
                    break;
                case R.id.lastRB:
                    childClickEvents.onRadioButtonChangeaction(parentPos, getLayoutPosition(), "24-7");
                    break;

            }
        }
    }

    /**
     * Each method gets the group index and the row position within that group, so together they
     * locate one sensor.
     */
    public interface ChildClickEvents {
        void onSwitchChangeAction(int parentPos, int childPos, boolean checkedState);

        void onRadioButtonChangeaction(int parentPos, int childPos, String mode);

        void onEditonButtonChangeaction(int parentPos, int childPos);

        void keyboardDoneAction(int parentPos, int childPos, String text);

    }
}
