/*
 * Shows the images attached to one notification, loading each one from its URL with Picasso. Each
 * holder sends image taps to a NotiImageItemClickListener along with the tapped index and the
 * parentPosition fixed when the adapter was built. Together these two numbers let the listener
 * find the notification and the image.
 */
package com.melvivo.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.R;
import com.melvivo.app.models.ImagesData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * class handles each item of recycler-view
 */

public class NotiImageRecyclerAdapter extends RecyclerView.Adapter<NotiImageRecyclerAdapter.NotiImageViewHolder> {

    private NotiImageItemClickListener notiImageItemClickListener;
    private ArrayList<ImagesData> imagesArray;
    /**
     * Row of the enclosing notification list. It is fixed at construction and sent back with every
     * tap.
     */
    private int parentPosition;

    public NotiImageRecyclerAdapter(NotiImageItemClickListener notiImageItemClickListener,
                                    List<ImagesData> images, int parentPosition){

        this.notiImageItemClickListener = notiImageItemClickListener;
        // The cast requires the caller to pass an ArrayList. Any other List type throws
        // ClassCastException here.
        this.imagesArray = (ArrayList<ImagesData>) images;
        this.parentPosition = parentPosition;
    }


    @Override
    public NotiImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_noti_image_item, viewGroup, false);
        return new NotiImageRecyclerAdapter.NotiImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(NotiImageViewHolder holder, int position) {

        // fit() scales the image to the ImageView's measured size, and the orange circle
        // placeholder shows until the load finishes.
        Picasso.get()
                .load(imagesArray.get(position).getUrl().toString())
                .fit()
                .placeholder(R.drawable.circle_orange)
                .into(holder.imageRV);
    }


    @Override
    public int getItemCount() {
        return this.imagesArray.size();

    }

    public class NotiImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        @BindView(R.id.imageRV)
        ImageView imageRV;

        /**
         * constructor
         * @param itemView
         */
        public NotiImageViewHolder(View itemView){

            super(itemView);
            ButterKnife.bind(this,itemView);
            imageRV.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            switch (v.getId())
            {
                // There is no break, which changes nothing because this is the only case.
                case R.id.imageRV: notiImageItemClickListener.notiImageClickAction(this.getLayoutPosition(), parentPosition);
            }
        }
    }

    public interface NotiImageItemClickListener {
        void notiImageClickAction(int position, int parentPosition);
    }
}
