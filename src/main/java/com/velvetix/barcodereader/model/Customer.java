package com.velvetix.barcodereader.model;

import java.util.ArrayList;

/**
 * Customers or centers as the server lists them; typeInString of each row tells which.
 */
public class Customer extends BaseModel {
    ArrayList<CustomerData> data = new ArrayList<>();

    public ArrayList<CustomerData> getData() {
        return data;
    }
}
