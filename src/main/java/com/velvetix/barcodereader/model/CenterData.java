/*
 * A plain bean for one cost center, holding the server's custId and custName; these stay 0 and
 * null until set.
 */
package com.velvetix.barcodereader.model;

/**
 * A cost center as the server lists it.
 */
public class CenterData {
    int custId;
    String custName;

    public int getCustId() {
        return custId;
    }

    public void setCustId(int custId) {
        this.custId = custId;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }
}
