/*
 * Lists FAQ categories and narrows them by search text. The constructor keeps two copies of the
 * caller's list: the static faqList, which the rows show and filter rewrites, and faqListSearch,
 * the full set that filter reads. A tapped row is mapped back to its index in the full set before
 * it reaches the ConnectFAQItemClickListener, so callers can index their own unfiltered list.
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
import com.melvivo.app.models.FAQListModel;
import com.melvivo.app.utilities.CommonTasks;

import java.util.ArrayList;
import java.util.Locale;

public class ConnectFAQRecyclerAdapter extends RecyclerView.Adapter<ConnectFAQRecyclerAdapter.ConnectFAQViewHolder> {

    /**
     * This is static and is the adapter's own copy of the caller's list. filter() clears and
     * refills that copy, and a new adapter replaces it for all instances.
     */
    public static ArrayList<FAQListModel> faqList;
    /**
     * Full, unfiltered set; nothing in this class changes it after the constructor.
     */
    ArrayList<FAQListModel> faqListSearch;

    ConnectFAQItemClickListener connectFAQItemClickListener;


    public ConnectFAQRecyclerAdapter(ConnectFAQItemClickListener connectFAQItemClickListener, ArrayList<FAQListModel> faqList) {
        this.connectFAQItemClickListener = connectFAQItemClickListener;
        ConnectFAQRecyclerAdapter.faqList = new ArrayList<FAQListModel>(faqList);
        this.faqListSearch = new ArrayList<FAQListModel>();
        this.faqListSearch.addAll(faqList);
    }

    @Override
    public ConnectFAQViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent ignores the root's layout parameters. Fonts are replaced once
        // for each created holder, not on each bind.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_connect_list, null);
        Singleton.fontChanger.replaceFonts((ViewGroup) view);
        return new ConnectFAQViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ConnectFAQViewHolder holder, int position) {
        // Each row shows its category after CommonTasks.firstLetterCapsInSentence.
        holder.faqHeader.setText(CommonTasks.firstLetterCapsInSentence(String.valueOf(faqList.get(position).getCategory())));
    }

    @Override
    public int getItemCount() {
        return faqList.size();
    }

    public class ConnectFAQViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.faqHeader)
        TextView faqHeader;
        @BindView(R.id.llFAQItem)
        LinearLayout llFAQItem;

        public ConnectFAQViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            llFAQItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Example: the full set [Billing, Camera, Login] filtered by "cam" shows Camera as
                // row 0, and indexOf maps it to 2. indexOf returns the first equal element, so
                // equal duplicates all map to the first one.
                case R.id.llFAQItem:
                    // The position is that of the tapped category in the full set, the caller's list.
                    connectFAQItemClickListener.connetFAQItemClick(faqListSearch.indexOf(faqList.get(getLayoutPosition())));
            }
        }
    }

    public interface ConnectFAQItemClickListener {
        void connetFAQItemClick(int position);
    }

    /**
     * The match is a case-insensitive substring test on the category, using the default locale.
     * For example, "cam" keeps both "Camera" and "Webcam". An empty text restores the full set in
     * its original order, and notifyDataSetChanged then redraws every row.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        faqList.clear();
        if (charText.length() == 0) {
            faqList.addAll(faqListSearch);
        } else {
            for (FAQListModel faq : faqListSearch) {
                if (faq.getCategory().toLowerCase(Locale.getDefault()).contains(charText)) {
                    faqList.add(faq);
                }
            }
        }
        notifyDataSetChanged();
    }
}
