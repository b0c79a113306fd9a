/*
 * Mutable header record for an order: ids, customer and depot codes, text fields, a date held both
 * as text and as milliseconds, a send flag, an optional counting number and its own item list.
 * Accessors only store and return values; nothing keeps the text date and milliDate in step or
 * checks the codes.
 */
package com.velvetix.barcodereader.model.send;

import java.util.ArrayList;

public class OrderHeader {

    /**
     * Defaults to 0 until setId is called.
     */
    private int id;
    private long milliDate;
    /**
     * Explicitly false, matching the boolean default; changing it is left to callers through
     * setSendToServer.
     */
    private boolean sendToServer = false;
    /**
     * Capitalised fields; setters that assign without this rely on the parameter name's different
     * case.
     */
    private int CustomerId;
    private int InsertAccId;
    private String Description;
    private String TypeInString;
    /**
     * Free-form text with no parsing or format check.
     */
    private String Date;
    private int DepotCode;
    private int DestinationDepotCode;
    private int CustomerCenterId1;
    private int CustomerCenterId2;
    /**
     * The only boxed number here, so it reads null until set, while the int fields read 0.
     */
    private Integer countingNo;
    /**
     * Starts empty and package-visible; getItems returns this live list and setItems swaps the
     * reference without copying.
     */
    ArrayList<OrderItems> items = new ArrayList<>();

    public int getInsertAccId() {
        return InsertAccId;
    }

    public void setInsertAccId(int insertAccId) {
        InsertAccId = insertAccId;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(int customerId) {
        this.CustomerId = customerId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getTypeInString() {
        return TypeInString;
    }

    public void setTypeInString(String typeInString) {
        this.TypeInString = typeInString;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        this.Date = date;
    }

    public int getDepotCode() {
        return DepotCode;
    }

    public void setDepotCode(int depotCode) {
        DepotCode = depotCode;
    }

    public int getDestinationDepotCode() {
        return DestinationDepotCode;
    }

    public void setDestinationDepotCode(int destinationDepotCode) {
        DestinationDepotCode = destinationDepotCode;
    }

    public int getCustomerCenterId1() {
        return CustomerCenterId1;
    }

    public void setCustomerCenterId1(int customerCenterId1) {
        CustomerCenterId1 = customerCenterId1;
    }

    public int getCustomerCenterId2() {
        return CustomerCenterId2;
    }

    public void setCustomerCenterId2(int customerCenterId2) {
        CustomerCenterId2 = customerCenterId2;
    }

    public void setCountingNo(Integer countingNo) {
        this.countingNo = countingNo;
    }

    public Integer getCountingNo() {
        return countingNo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<OrderItems> getItems() {
        return items;
    }

    public void setItems(ArrayList<OrderItems> items) {
        this.items = items;
    }

    public void setMilliDate(long milliDate) {
        this.milliDate = milliDate;
    }

    public long getMilliDate() {
        return milliDate;
    }

    public void setSendToServer(boolean sendToServer) {
        this.sendToServer = sendToServer;
    }

    public boolean isSendToServer() {
        return sendToServer;
    }


}
