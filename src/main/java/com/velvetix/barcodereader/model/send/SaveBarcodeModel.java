/*
 * Holds a barcode string and a lot code with plain accessors; the code reads 0 and the barcode
 * null until set.
 */
package com.velvetix.barcodereader.model.send;

public class SaveBarcodeModel {

    String Lots_BarCode;
    int Lots_LCode;

    public String getLots_BarCode() {
        return Lots_BarCode;
    }

    public void setLots_BarCode(String lots_BarCode) {
        Lots_BarCode = lots_BarCode;
    }

    public int getLots_LCode() {
        return Lots_LCode;
    }

    public void setLots_LCode(int lots_LCode) {
        Lots_LCode = lots_LCode;
    }
}
