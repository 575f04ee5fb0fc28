/*
 * Groups a list of sensors under a type string with an expand flag. The flag starts true, so a new
 * group reads as expanded until setExpand changes it. dataList stays null until set.
 */
package com.melvivo.app.models;

import java.util.List;

public class SetableSensorData {
    private String type;
    private Boolean isExpand =true;
    private List<SensorsData> dataList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean getExpand() {
        return isExpand;
    }

    public void setExpand(Boolean expand) {
        isExpand = expand;
    }

    public List<SensorsData> getDataList() {
        return dataList;
    }

    public void setDataList(List<SensorsData> dataList) {
        this.dataList = dataList;
    }
}
