package com.melvivo.app.utilities;

import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

/**
 * Callback given to the drop-down sheets (relation, gender, blood group, area code). The callers
 * expand a sheet before showing it and collapse and dismiss it on an item click, and this
 * callback gets no reference to the sheet's dialog, so it leaves every state change as it is.
 */
public class BottomSheetCB extends BottomSheetBehavior.BottomSheetCallback {

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
