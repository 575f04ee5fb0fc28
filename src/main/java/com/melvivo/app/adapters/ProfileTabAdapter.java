/*
 * Supplies the pages of a swipeable profile screen. The pager asks getCount how many pages there
 * are, then calls getItem to build a new fragment for each position, mapping positions 0 to 3 onto
 * four fixed screens. Because this is a state pager adapter, pages that scroll away can be
 * destroyed and later rebuilt through getItem.
 */
package com.melvivo.app.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.melvivo.app.fragments.MyPlan;
import com.melvivo.app.fragments.MyProfile;
import com.melvivo.app.fragments.Passcode;
import com.melvivo.app.fragments.SubUsers;

public class ProfileTabAdapter extends FragmentStatePagerAdapter {


    /**
     * Page count reported to the pager, fixed at construction.
     */
    int numtabs;

    public ProfileTabAdapter(FragmentManager fm, int numtabs) {
        super(fm);
        this.numtabs = numtabs;
    }

    @Override
    public Fragment getItem(int position) {

        if(position == 0){
            return new MyProfile();
        }
        else if(position == 1){
            return new SubUsers();
        }
        else if(position == 2){
            return new MyPlan();
        }
        else if(position == 3){
            return new Passcode();
        }

        // Any position above 3 yields null, so numtabs must not exceed 4.
        return null;
    }

    @Override
    public int getCount() {
        return numtabs;
    }
}
