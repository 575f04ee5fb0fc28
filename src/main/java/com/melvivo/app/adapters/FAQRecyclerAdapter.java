/*
 * Lists FAQ questions whose answers fold open and shut, and narrows the list by a search text. The
 * adapter keeps two copies of the caller's questions: faqList, which rows are drawn from, and
 * faqListSearch, the full set that filter() rebuilds faqList from. Binding a row fills both texts
 * and resets the row to folded. A tap on the arrow or the row body reports the position, then
 * flips the answer's visibility and the arrow, keeping the arrow's state in the image view's tag.
 */
package com.melvivo.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.models.FAQListModel;

import java.util.ArrayList;
import java.util.Locale;

public class FAQRecyclerAdapter extends RecyclerView.Adapter<FAQRecyclerAdapter.FAQViewHolder>
{
    /**
     * Rows shown; its size is the item count, and filter() replaces its contents.
     */
    private ArrayList<FAQListModel.QuestionsBean> faqList;
    ArrayList<FAQListModel.QuestionsBean> faqListSearch;
    public ImageDropDownClickListener imageDropDownClickListener;

    public FAQRecyclerAdapter(ImageDropDownClickListener imageDropDownClickListener, ArrayList<FAQListModel.QuestionsBean> faqList)
    {
        this.imageDropDownClickListener = imageDropDownClickListener;
        this.faqList = new ArrayList<>(faqList);
        // faqListSearch is a separate full copy used as the filter source. faqList is the
        // adapter's own copy, which filter() clears and refills, so the caller's list stays whole.
        faqListSearch = new ArrayList<>();
        faqListSearch.addAll(faqList);
    }

    @Override
    public FAQViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_list_item, null);
        Singleton.fontChanger.replaceFonts((ViewGroup) view);
        return new FAQViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FAQViewHolder holder, int position) {
        holder.txtques.setText(String.valueOf(faqList.get(position).getQuestion()));
        holder.txtAns.setText(String.valueOf(faqList.get(position).getAnswer()));
        // A reused row starts folded, with the down arrow, as the layout declares it.
        holder.txtAns.setVisibility(View.GONE);
        holder.imgDropDown.setImageResource(R.drawable.ic_keyboard_arrow_down_orange);
        // handleItemClick reads this tag as the arrow state, so it must be set here before any tap
        // on this row.
        holder.imgDropDown.setTag("imgDropDown");
    }

    @Override
    public int getItemCount() {
        return faqList.size();
    }

    /**
     * Matching ignores case, using the default locale. With "PASS" the text becomes "pass", and a
     * question such as "Reset password?" is kept because its lowercase form contains it. Empty
     * text restores every question in its original order. The search runs over faqListSearch, so a
     * new search never loses items an earlier one dropped.
     */
    public void filter(final String text)
    {
        String charText = text.toLowerCase(Locale.getDefault());
        faqList.clear();
        if (charText.length() == 0)
        {
            faqList.addAll(faqListSearch);
        }
        else
        {
            for (FAQListModel.QuestionsBean faq : faqListSearch)
            {
                if (faq.getQuestion().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    faqList.add(faq);
                }
            }
        }
        // Every row is bound again, so any open answers fold shut after each filter.
        notifyDataSetChanged();
    }

    public interface ImageDropDownClickListener
    {
        void onImageDropDownClick(int pos);
    }

    public class FAQViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        @BindView(R.id.imgDropDown)
        ImageView imgDropDown;
        @BindView(R.id.txtAns)
        TextView txtAns;
        @BindView(R.id.faqRL)
        RelativeLayout faqRL;
        @BindView(R.id.txtques)
        TextView txtques;

        public FAQViewHolder(final View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
            imgDropDown.setOnClickListener(this);
            faqRL.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.imgDropDown:
                    handleItemClick(v);
                    break;

                case R.id.faqRL:
                    handleItemClick(v);
                    break;
            }
        }

        /**
         * Reports the tap before toggling anything. The answer flips by its visibility and the
         * arrow by its tag, independently. They stay in step only because onBindViewHolder sets
         * both to the folded state together.
         */
        private void handleItemClick(View rootView) {
            imageDropDownClickListener.onImageDropDownClick(getLayoutPosition());

            if (txtAns.getVisibility() == View.GONE)
            {
                txtAns.setVisibility(View.VISIBLE);
            }
            else
            {
                txtAns.setVisibility(View.GONE);
            }

            if (imgDropDown.getTag().toString().equalsIgnoreCase("imgDropDown"))
            {
                imgDropDown.setImageDrawable(rootView.getResources().getDrawable(R.drawable.ic_keyboard_arrow_up_orange));
                imgDropDown.setTag("imgDropUp");
            }
            else
            {
                imgDropDown.setImageDrawable(rootView.getResources().getDrawable(R.drawable.ic_keyboard_arrow_down_orange));
                imgDropDown.setTag("imgDropDown");
            }
        }
    }
}
