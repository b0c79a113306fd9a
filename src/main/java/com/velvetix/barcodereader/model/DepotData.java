/*
 * Pairs an int wrhs_Code with a String wrhs_Name. They stay 0 and null until set, like the same
 * pair in DepotInventory.
 */
package com.velvetix.barcodereader.model;

public class DepotData {
    int wrhs_Code;
    String wrhs_Name;

    public int getWrhs_Code() {
        return wrhs_Code;
    }

    public void setWrhs_Code(int wrhs_Code) {
        this.wrhs_Code = wrhs_Code;
    }

    public String getWrhs_Name() {
        return wrhs_Name;
    }

    public void setWrhs_Name(String wrhs_Name) {
        this.wrhs_Name = wrhs_Name;
    }
}
