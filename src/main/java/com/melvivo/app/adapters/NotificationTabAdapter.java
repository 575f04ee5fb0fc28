/*
 * Supplies the fragments for a tabbed notification pager. Tabs 0 to 3 are the all, device, camera
 * and user fragments. Each one gets the same static NotificationScreen.notification object under
 * the key "all_notifications". getCount reports the tab count given at construction, independent
 * of how many tabs getItem can build.
 */
package com.melvivo.app.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.melvivo.app.fragments.NotificationAll;
import com.melvivo.app.fragments.NotificationCamera;
import com.melvivo.app.fragments.NotificationDevice;
import com.melvivo.app.fragments.NotificationScreen;
import com.melvivo.app.fragments.NotificationUser;

public class NotificationTabAdapter extends FragmentStatePagerAdapter {
    /**
     * The number of tabs the pager shows. getItem builds fragments only for positions 0 to 3.
     */
    int numtabs;

    /**
     * constructor
     * @param fm
     * @param numtabs
     */
    public NotificationTabAdapter(FragmentManager fm, int numtabs) {
        super(fm);
        this.numtabs = numtabs;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment and Bundle are made on each call, because FragmentStatePagerAdapter asks
        // for a fragment again whenever it needs one.
        if (position == 0) {
            NotificationAll notificationAll = new NotificationAll();
            Bundle b = new Bundle();
            b.putSerializable("all_notifications", NotificationScreen.notification);
            notificationAll.setArguments(b);
            return notificationAll;

        } else if (position == 1) {
            NotificationDevice notificationDevice = new NotificationDevice();
            Bundle b = new Bundle();
            b.putSerializable("all_notifications", NotificationScreen.notification);
            notificationDevice.setArguments(b);
            return notificationDevice;

        } else if (position == 2) {
            NotificationCamera notificationCamera = new NotificationCamera();
            Bundle b = new Bundle();
            b.putSerializable("all_notifications", NotificationScreen.notification);
            notificationCamera.setArguments(b);
            return notificationCamera;

        } else if (position == 3) {
            NotificationUser notificationUser = new NotificationUser();
            Bundle b = new Bundle();
            b.putSerializable("all_notifications", NotificationScreen.notification);
            notificationUser.setArguments(b);
            return notificationUser;

        }
        // For any position above 3, no fragment is returned, so a numtabs of 5 would give null for
        // the last tab.
        return null;
    }

    @Override
    public int getCount() {
        return numtabs;
    }
}
