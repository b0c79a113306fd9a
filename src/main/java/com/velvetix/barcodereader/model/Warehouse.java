/*
 * Wraps a list of DepotData on top of BaseModel; the list starts empty, and setData replaces it.
 */
package com.velvetix.barcodereader.model;

import java.util.ArrayList;

public class Warehouse extends BaseModel {
    ArrayList<DepotData> data = new ArrayList<>();

    public ArrayList<DepotData> getData() {
        return data;
    }

    public void setData(ArrayList<DepotData> data) {
        this.data = data;
    }
}
