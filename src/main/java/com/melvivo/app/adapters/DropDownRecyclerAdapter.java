/*
 * Shows a list of strings as tappable rows and reports the tapped row's position to a
 * DropDownClickListener, which maps it back to the text. The list is held by reference, not
 * copied, so a caller that changes it must notify the adapter. Static helpers build ready-made
 * option lists for gender, area code, relation and blood group.
 */
package com.melvivo.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.R;

import java.util.ArrayList;

public class DropDownRecyclerAdapter extends RecyclerView.Adapter<DropDownRecyclerAdapter.DropDownViewHolder> {

    ArrayList<String> listOfDropDown;
    DropDownClickListener dropDownClickListener;

    public DropDownRecyclerAdapter(DropDownClickListener dropDownClickListener, ArrayList<String> listOfDropDown) {
        this.listOfDropDown = listOfDropDown;
        this.dropDownClickListener = dropDownClickListener;
    }

    @Override
    public DropDownViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false applies the row root's layout parameters and
        // leaves attaching to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.drop_down_item, parent, false);
        return new DropDownViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DropDownViewHolder holder, int position) {
        holder.txt_drop_down_item.setText(listOfDropDown.get(position));
    }

    @Override
    public int getItemCount() {
        return listOfDropDown.size();
    }

    public class DropDownViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txt_drop_down_item)
        TextView txt_drop_down_item;

        public DropDownViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            txt_drop_down_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.txt_drop_down_item:
                    // Only the text view has the listener, so taps elsewhere in the row report
                    // nothing. The position indexes listOfDropDown as it is currently laid out.
                    dropDownClickListener.dropDownItemListener(getLayoutPosition());
            }
        }
    }

    /**
     * Each helper builds a new raw list of Strings on every call, so a caller can change the
     * result without affecting later calls.
     */
    public static ArrayList dataGender() {
        ArrayList dropDownList = new ArrayList();
        dropDownList.add("Male");
        dropDownList.add("Female");
        return dropDownList;
    }

    /**
     * "0129" appears twice, so the list has six entries, and positions 3 and 4 give the same text.
     */
    public static ArrayList dataAreaCode() {
        ArrayList dropDownList = new ArrayList();
        dropDownList.add("011");
        dropDownList.add("0120");
        dropDownList.add("0124");
        dropDownList.add("0129");
        dropDownList.add("0129");
        dropDownList.add("01276");
        return dropDownList;
    }

    public static ArrayList dataRelation() {
        ArrayList dropDownList = new ArrayList();
        dropDownList.add("Mother");
        dropDownList.add("Father");
        dropDownList.add("Brother");
        dropDownList.add("Sister");
        dropDownList.add("Cousin");
        dropDownList.add("Friend");
        dropDownList.add("Roommate");
        dropDownList.add("Colleague");
        dropDownList.add("Husband");
        dropDownList.add("Wife");
        dropDownList.add("Son");
        dropDownList.add("Daughter");
        dropDownList.add("Daughter-in-law");
        dropDownList.add("Son-in-law");
        dropDownList.add("Mother-in-law");
        dropDownList.add("Father-in-law");
        dropDownList.add("Brother-in-law");
        dropDownList.add("Grandfather");
        dropDownList.add("Grandmother");
        dropDownList.add("Aunt");
        dropDownList.add("Uncle");
        // "Neighbour " keeps its trailing space, both in the row and in the string a caller reads
        // back at that position.
        dropDownList.add("Neighbour ");
        return dropDownList;
    }

    public static ArrayList dataBloodGroup() {
        ArrayList dropDownList = new ArrayList();
        dropDownList.add("A+");
        dropDownList.add("A-");
        dropDownList.add("B+");
        dropDownList.add("B-");
        dropDownList.add("O+");
        dropDownList.add("O-");
        dropDownList.add("AB+");
        dropDownList.add("AB-");
        dropDownList.add("HH");
        return dropDownList;
    }

    private void setOnItemClickListener(DropDownClickListener dropDownClickListener) {
        this.dropDownClickListener = dropDownClickListener;
    }


    /**
     * Receives the tapped row's index in the list given to the adapter.
     */
    public interface DropDownClickListener {
        void dropDownItemListener(int position);
    }


}
