package com.velvetix.barcodereader.model.send;

/**
 * Filter of the depot operations report: operation type (Factors.Type index) and whether the
 * temporary (not yet accepted) records are asked for.
 */
public class FactorModel {

    int type;
    boolean loadTempRecords;

    public void setType(int type) {
        this.type = type;
    }

    public void setLoadTempRecords(boolean loadTempRecords) {
        this.loadTempRecords = loadTempRecords;
    }
}
