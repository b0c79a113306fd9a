/*
 * Adds one BarcodeResultData payload to BaseModel; data stays null until set.
 */
package com.velvetix.barcodereader.model;

public class BarcodeResult extends BaseModel {
    BarcodeResultData data;

    public BarcodeResultData getData() {
        return data;
    }

    public void setData(BarcodeResultData data) {
        this.data = data;
    }
}
