/*
 * Filter holder with a code, a number, a date range given as two strings and a row count; nothing
 * parses the dates or checks that FromDate comes before ToDate.
 */
package com.velvetix.barcodereader.model.send;

public class RoadBillsModel {

    int Filter_FacCode;
    String FromDate;
    String ToDate;
    int Filter_FacNo;
    /**
     * The int default 0 applies when setRowCount is never called; no cap or minimum is enforced.
     */
    int RowCount;

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public int getFilter_FacNo() {
        return Filter_FacNo;
    }

    public void setFilter_FacNo(int filter_FacNo) {
        Filter_FacNo = filter_FacNo;
    }

    public int getFilter_FacCode() {
        return Filter_FacCode;
    }

    public void setFilter_FacCode(int filter_FacCode) {
        Filter_FacCode = filter_FacCode;
    }

    public int getRowCount() {
        return RowCount;
    }

    public void setRowCount(int rowCount) {
        RowCount = rowCount;
    }
}
