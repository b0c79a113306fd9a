package com.velvetix.barcodereader.model;

/**
 * A row of the CustomerData table: a customer, or a center when typeInString says so. id is the
 * table's own autoincrement key; custId is the server's.
 */
public class CustomerData {
    int id;
    int custId;
    String custName;
    String typeInString;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getTypeInString() {
        return typeInString;
    }

    public void setTypeInString(String typeInString) {
        this.typeInString = typeInString;
    }
}
