/*
 * Shows a selectable list of sites, one row per SitesData entry. Each row displays the capitalized
 * type, the name tagged as owner or sub user, and an orange or grey check icon that follows the
 * entry's selected flag. Row taps and long presses are passed, with the row's layout position, to
 * the listener given at construction. The adapter never changes the selected flags itself, so a
 * check icon changes only after the list is altered and the row is rebound.
 */
package com.melvivo.app.adapters;

import android.content.Context;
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
import com.melvivo.app.models.SelectDeviceData;
import com.melvivo.app.models.SitesData;
import com.melvivo.app.utilities.CommonTasks;

import java.util.ArrayList;

public class SelectDeviceRecyclerAdapter extends RecyclerView.Adapter<SelectDeviceRecyclerAdapter.SelectDeviceRecyclerHolder> {

    private Context context;
    private SeletYourDeviceItemClickListener seletYourDeviceItemClickListener;
    private ArrayList<SelectDeviceData> dataList;
    /**
     * The list passed in by the caller is kept by reference. The row count and every bound value
     * are read from it each time, so edits to it appear once the adapter is notified.
     */
    private ArrayList<SitesData> sitesDataArrayList;


    public SelectDeviceRecyclerAdapter(SeletYourDeviceItemClickListener seletYourDeviceItemClickListener, ArrayList<SitesData> sitesDataArrayList, Context context) {
        this.seletYourDeviceItemClickListener = seletYourDeviceItemClickListener;
        this.context = context;
        this.sitesDataArrayList = sitesDataArrayList;
    }

    @Override
    public SelectDeviceRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_device_list_item, parent, false);
        // Fonts are replaced once per inflated row rather than on every bind, since a recycled row
        // keeps its views.
        Singleton.fontChanger.replaceFonts((ViewGroup) view);
        return new SelectDeviceRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectDeviceRecyclerHolder holder, int position) {

            // toString is called on the type directly, so an entry with a null type throws during
            // binding.
            holder.type.setText(CommonTasks.setFirstLetterCap(sitesDataArrayList.get(position).getType().toString()));

            // A null name leaves the address blank. Otherwise own == 1 appends " (Owner)" and any
            // other value appends " (Sub User)"; for example, name "Home" with own 0 shows "Home
            // (Sub User)".
            if (sitesDataArrayList.get(position).getName()==null)
                holder.address.setText("");
            else {
                if (sitesDataArrayList.get(position).getOwn() == 1)
                    holder.address.setText(sitesDataArrayList.get(position).getName().toString() + " (Owner)");
                else
                    holder.address.setText(sitesDataArrayList.get(position).getName().toString()+" (Sub User)");
            }
            // Both branches set an icon, so a recycled row never keeps the previous item's check
            // state.
            if (sitesDataArrayList.get(position).getSelected())
                holder.imgCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_circle_orange));
            else
                holder.imgCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_circle_grey));
    }

    @Override
    public int getItemCount() {
        return sitesDataArrayList.size();
    }

    public class SelectDeviceRecyclerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.imgCheck)
        ImageView imgCheck;
        @BindView(R.id.lldeviceItem)
        LinearLayout lldeviceItem;

        public SelectDeviceRecyclerHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // Taps are taken only on the inner item layout, while long presses are taken on the
            // whole row view.
            lldeviceItem.setOnClickListener(this);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so no tap is delivered after it.
                    seletYourDeviceItemClickListener.onItemLongClick(getLayoutPosition(), v);
                    return true;
                }
            });
        }


        @Override
        public void onClick(View view) {

            // Only the item layout is registered with this listener, so there is a single case.
            switch (view.getId()) {
                case R.id.lldeviceItem:
                    seletYourDeviceItemClickListener.onImageCheckClick(getLayoutPosition(), view);
                    break;
            }
        }
    }

    /**
     * Each callback gets the row's layout position, which indexes the list this adapter displays,
     * along with the view that was touched.
     */
    public interface SeletYourDeviceItemClickListener {
        void onImageCheckClick(int pos, View view);

        void onItemLongClick(int pos, View view);
    }

}
