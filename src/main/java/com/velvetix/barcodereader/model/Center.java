/*
 * Adds a list of CenterData to BaseModel; the list starts empty, not null.
 */
package com.velvetix.barcodereader.model;

import java.util.ArrayList;

public class Center extends BaseModel {
    ArrayList<CenterData> data = new ArrayList<>();

    public ArrayList<CenterData> getData() {
        return data;
    }

    public void setData(ArrayList<CenterData> data) {
        this.data = data;
    }

}
