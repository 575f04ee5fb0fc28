/*
 * Shows a list of notifications. Each row has a title, a message, a reformatted date and time, and
 * a horizontal nested list of images. Every bind builds a new NotiImageRecyclerAdapter for the
 * row's images and passes this adapter as its click listener. notiImageClickAction then uses the
 * row and image indices from that nested adapter to open OpenNotifImage with the chosen image's id
 * and URL.
 */
package com.melvivo.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.OpenNotifImage;
import com.melvivo.app.models.Notification;
import com.melvivo.app.utilities.CommonTasks;

import java.util.ArrayList;

/**
 * class handles each item of recycler-view
 */

public class NotificationRecyclerAdapter extends RecyclerView.Adapter< NotificationRecyclerAdapter.NotificationRecyclerViewHolder> implements NotiImageRecyclerAdapter.NotiImageItemClickListener {

    /**
     * Must be an Activity. It is cast for date formatting, and it starts OpenNotifImage.
     */
    private Context context;
    private ArrayList<Notification.NotificationData> notifications;

    /**
     * constructor
     * @param context (Activity context)
     * @param notifications
     */
    public NotificationRecyclerAdapter(Context context, ArrayList<Notification.NotificationData> notifications){
        this.context = context;
        this.notifications = notifications;
    }

    @Override
    public NotificationRecyclerAdapter.NotificationRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notification_activity_design, viewGroup, false);
        Singleton.fontChanger.replaceFonts((ViewGroup) view);
        return new NotificationRecyclerAdapter.NotificationRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationRecyclerAdapter.NotificationRecyclerViewHolder holder, int position) {

        // reverseLayout is true, so the horizontal image list is laid out from the end rather than
        // the start.
        holder.notiImageRV.setLayoutManager( new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        // The row position is passed as parentPosition so image taps can be traced back to this
        // notification.
        holder.notiImageRV.setAdapter( new NotiImageRecyclerAdapter(NotificationRecyclerAdapter.this, notifications.get(position).getImages(), position));

        holder.titleTV.setText(notifications.get(position).getTitle().toString());
        holder.detailsTV.setText(notifications.get(position).getMessage().toString());
        // The time is split on spaces, so a value shaped "date time" gives the date in dateTime[0]
        // and the time in dateTime[1]. A value with no space makes dateTime[1] throw
        // ArrayIndexOutOfBoundsException.
        String dateTime[] = notifications.get(position).getTime().split(" ");
        holder.dateTV.setText(CommonTasks.convertYYYYMMDDToDDMMYYYY(dateTime[0], (Activity) context)+" "+dateTime[1]);
    }

    @Override
    public int getItemCount() {
        return notifications.size();

    }

    public class NotificationRecyclerViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.titleTV)
        TextView titleTV;

        @BindView(R.id.detailsTV)
        TextView detailsTV;

        @BindView(R.id.dateTV)
        TextView dateTV;

        @BindView(R.id.notiImageRV)
        RecyclerView notiImageRV;

        /**
         * constructor
         * @param itemView
         */
        public NotificationRecyclerViewHolder(View itemView){

            super(itemView);
            ButterKnife.bind(this,itemView);
            titleTV.setTypeface(Singleton.SEMI_BOLD);
            detailsTV.setTypeface(Singleton.SEMI_BOLD);
            dateTV.setTypeface(Singleton.SEMI_BOLD);
        }
    }

    /**
     * Looks up the notification by parentPosition, then the image by position. It sends both the
     * id and the URL as strings through String.valueOf.
     */
    @Override
    public void notiImageClickAction(int position, int parentPosition) {

        Intent intent = new Intent(context, OpenNotifImage.class);
        intent.putExtra("imageId",String.valueOf(notifications.get(parentPosition).getImages().get(position).getId()));
        intent.putExtra("imageURL", String.valueOf(notifications.get(parentPosition).getImages().get(position).getUrl()));
        context.startActivity(intent);
    }
}
