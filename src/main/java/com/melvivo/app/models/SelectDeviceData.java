/*
 * Holds only a selected flag, which is false until set. A null passed to setSelected is stored as
 * is.
 */
package com.melvivo.app.models;

public class SelectDeviceData {

    private Boolean isSelected = false;

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }
}
