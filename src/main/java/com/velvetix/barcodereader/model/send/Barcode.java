/*
 * Mutable holder for a lot code, user id, warehouse code and barcode text with unchecked
 * accessors; unset ints read 0, the barcode null.
 */
package com.velvetix.barcodereader.model.send;

public class Barcode {

    int Lots_LCode;
    int user_id;
    String lots_barcode;
    int wrhs_code;


    public int getWrhs_code() {
        return wrhs_code;
    }

    public void setWrhs_code(int wrhs_code) {
        this.wrhs_code = wrhs_code;
    }

    public String getLots_barcode() {
        return lots_barcode;
    }

    public void setLots_barcode(String lots_barcode) {
        this.lots_barcode = lots_barcode;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Parameter and field differ only in case, so no this is needed.
     */
    public void setLots_LCode(int lots_LCode) {
        Lots_LCode = lots_LCode;
    }

    public int getLots_LCode() {
        return Lots_LCode;
    }


}
