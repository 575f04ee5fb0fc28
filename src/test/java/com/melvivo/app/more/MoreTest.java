package com.melvivo.app.more;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melvivo.app.AppTest;
import com.melvivo.app.activities.DashboardActivity;

/** Helpers of this area's tests: the screen a tap opens, list sizes. */
abstract class MoreTest extends AppTest {

    /** Clicks the view (tab, drawer entry, button) and waits until the screen of that class shows. */
    static <T extends Fragment> T open(DashboardActivity dashboard, View view, Class<T> type) {
        view.performClick();
        return shown(dashboard, type);
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
