/*
 * Holds a constructor-given type and a row count preset to 20.
 */
package com.velvetix.barcodereader.model.send;

public class SendFactor {

    int type;
    int rowCount = 20;

    public SendFactor(int type) {
        this.type = type;
    }

}
