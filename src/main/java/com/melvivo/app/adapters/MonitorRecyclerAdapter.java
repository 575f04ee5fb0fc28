/*
 * Shows a list of cameras, one row per CamerasData, and turns taps on each row into calls on a
 * MonitorItemClickListener. onCreateViewHolder inflates a row and replaces its fonts.
 * onBindViewHolder fills the row from camerasData and sets up inline renaming. Taps go through the
 * holder's onClick, which passes the row's layout position to the listener. Renaming works as a
 * toggle on editIcon: the first tap enables and focuses roomNameTV and shows the keyboard. A
 * second tap, or the keyboard's Done action, hands the trimmed text to saveAction. Losing focus
 * always rewrites the text from camerasData.
 */
package com.melvivo.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.models.CamerasData;
import com.melvivo.app.utilities.CommonTasks;

import java.util.ArrayList;

/**
 * Monitor Adapter class, handles and entire list of cameras
 */

public class MonitorRecyclerAdapter extends RecyclerView.Adapter<MonitorRecyclerAdapter.MonitorRecyclerHolder> {

    @BindView(R.id.settings)
    ImageView settings;
    /**
     * Cast to Activity to hide the keyboard, so it must be an Activity context, or the cast fails
     * on save.
     */
    Context context;
    public MonitorItemClickListener monitorItemClickListener;
    /**
     * Read again on every bind and on every focus loss, so changes to this list show up when a row
     * rebinds or loses focus.
     */
    public ArrayList<CamerasData> camerasData;

    public MonitorRecyclerAdapter(MonitorItemClickListener monitorItemClickListener, ArrayList<CamerasData> camerasData, Context context){
        this.monitorItemClickListener = monitorItemClickListener;
        this.camerasData = camerasData;
        this.context = context;
    }
    @Override
    public MonitorRecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.monitor_list_item, viewGroup, false);
        // Fonts are replaced once per inflated row, not on each bind, because holders are reused
        // across positions.
        Singleton.fontChanger.replaceFonts((ViewGroup) v);
        return new MonitorRecyclerAdapter.MonitorRecyclerHolder(v);
    }

    /**
     * Binds data to the recycler view item at given position.
     *
     * @param holder   instance of {@link MonitorRecyclerHolder}
     * @param position data item location in this adapter.
     */

    @Override
    public void onBindViewHolder(final MonitorRecyclerHolder holder, final int position){
        // Every bind puts the row back in its read-only state, with the stored name, the pencil
        // icon and a transparent background, so a recycled holder does not keep another row's edit
        // mode.
        holder.roomNameTV.setText(CommonTasks.setFirstLetterCap(camerasData.get(position).getName().toString()));
        holder.roomNameTV.setEnabled(false);
        holder.editIcon.setImageResource(R.drawable.ic_pencil_orange);
        holder.roomNameTV.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        // The match ignores case, so a mode of "off" or "OFF" shows the disabled overlay and
        // removes the video tap handler.
        if(camerasData.get(position).getMode().equalsIgnoreCase("off")){
            holder.disabledTV.setVisibility(View.VISIBLE);
            holder.video.setOnClickListener(null);
        }
        else{
            holder.disabledTV.setVisibility(View.GONE);
            // The holder is put back as the listener here because a recycled holder may have had
            // it removed by an "off" row.
            holder.video.setOnClickListener(holder);
        }
        holder.settings.setVisibility(View.VISIBLE);

        // This listener keeps the position from bind time, while onClick uses getLayoutPosition at
        // tap time.
        holder.roomNameTV.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if(i == EditorInfo.IME_ACTION_DONE) {
                    CommonTasks.hideKeyboard((Activity) context);
                    holder.editIcon.setImageResource(R.drawable.ic_pencil_orange);
                    // The trimmed name is saved before clearFocus. clearFocus then fires the focus
                    // listener below, which rewrites the text from camerasData.
                    monitorItemClickListener.saveAction(position, holder.roomNameTV.getText().toString().trim());
                    holder.roomNameTV.clearFocus();
                    holder.roomNameTV.setEnabled(false);
                }
                // Returning false leaves the Done action unconsumed, so the default editor
                // handling still runs.
                return false;
            }
        });

        holder.roomNameTV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On focus loss any unsaved typing is thrown away by reloading the stored name and
                // leaving edit mode.
                if(b == false){
                        holder.roomNameTV.setText(CommonTasks.setFirstLetterCap(camerasData.get(position).getName().toString()));
                        holder.roomNameTV.clearFocus();
                        holder.roomNameTV.setEnabled(false);
                        holder.editIcon.setImageResource(R.drawable.ic_pencil_orange);
                        holder.roomNameTV.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    }
            }
        });
    }


    /**
     * @return size of the array-list
     */

    @Override
    public int getItemCount() {
        return camerasData.size();
    }

    /**
     * Each holder is an inner class, so its onClick reaches the adapter's listener and context.
     */
    public class MonitorRecyclerHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {

        @BindView(R.id.video)
        ImageView video;

        @BindView(R.id.disabledTV)
        TextView disabledTV;

        @BindView(R.id.playback)
        TextView playback;

        @BindView(R.id.roomNameTV)
        EditText roomNameTV;

        @BindView(R.id.editIcon)
        ImageView editIcon;

        @BindView(R.id.settings)
        ImageView settings;

        @BindView(R.id.playbackImg)
        ImageView playbackImg;

        @BindView(R.id.accView)
        View accView;

        public MonitorRecyclerHolder(View itemView){

            super(itemView);
            ButterKnife.bind(this,itemView);
            // Turns off keyboard suggestions for the room name field.
            roomNameTV.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            settings.setOnClickListener(this);
            editIcon.setOnClickListener(this);
            playback.setOnClickListener(this);
            playbackImg.setOnClickListener(this);
            video.setOnClickListener(this);
            // Makes the keyboard show a Done key, which the editor listener set in
            // onBindViewHolder waits for.
            roomNameTV.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }

        @Override
        public void onClick(View view) {

            // getLayoutPosition is read at tap time, so the listener receives the row's current
            // position.
            switch (view.getId())
            {
                case R.id.settings: monitorItemClickListener.onSettingsClick(this.getLayoutPosition());
                break;
                case R.id.editIcon:
                    // Focus tells the two states apart: a focused field means the tap is a save,
                    // an unfocused one means the tap starts editing.
                    if (roomNameTV.hasFocus()){
                        CommonTasks.hideKeyboard((Activity) context);
                        editIcon.setImageResource(R.drawable.ic_pencil_orange);
                        monitorItemClickListener.saveAction(this.getLayoutPosition(), roomNameTV.getText().toString().trim());
                        roomNameTV.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        roomNameTV.clearFocus();
                        roomNameTV.setEnabled(false);
                    }
                    else {
                        roomNameTV.setEnabled(true);
                        roomNameTV.requestFocus();
                        editIcon.setImageResource(R.drawable.icon_save);
                        // Puts the cursor after the last character so typing adds to the current
                        // name.
                        roomNameTV.setSelection(roomNameTV.getText().length());

                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // SHOW_IMPLICIT asks for the keyboard without forcing it, since
                        // requestFocus alone may not open it.
                        imm.showSoftInput(roomNameTV, InputMethodManager.SHOW_IMPLICIT);
                        roomNameTV.setBackground(context.getResources().getDrawable(R.drawable.monitor_et_bg));
                    }
                    break;
                case R.id.playback:
                // The playback text and its image both fall through to the same callback.
                case R.id.playbackImg: monitorItemClickListener.onPlaybackButtonPress(this.getLayoutPosition());
                break;
                case R.id.video: monitorItemClickListener.onPlayVideoIconClick(this.getLayoutPosition());
                break;
            }
        }
    }

    /**
     * callbacks for actions on list items
     */
    public interface MonitorItemClickListener {
        void onPlaybackButtonPress(int position);
        void onPlayVideoIconClick(int position);
        void saveAction(int position, String name);
        void onSettingsClick(int position);
        void onEditTextFocusChange(int position, Boolean hasFocus);
    }
}
