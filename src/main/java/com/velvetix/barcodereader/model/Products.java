/*
 * The reply carrying the product list; data starts as an empty list.
 */
package com.velvetix.barcodereader.model;

import java.util.ArrayList;

public class Products extends BaseModel {
    ArrayList<ProductsData> data = new ArrayList<>();

    public ArrayList<ProductsData> getData() {
        return data;
    }
}
