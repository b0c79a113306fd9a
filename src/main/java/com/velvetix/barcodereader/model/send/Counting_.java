/*
 * Describes one counting record: numbers and codes for the count, warehouses, user and cycle, a
 * millisecond timestamp, a description, and a list of per-lot Details lines. Every boxed Integer
 * starts null and the timestamp 0, and nothing is validated, so callers must set what they later
 * read.
 */
package com.velvetix.barcodereader.model.send;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class Counting_{

    /**
     * Boxed, so a getter can return null; unboxing an unset value into an int throws
     * NullPointerException.
     */
    Integer countingNo;
    Integer countingType;

    Integer wrhsCode;
    Integer userId;
    Integer cyclCode;
    Integer wrhsCodeTo;
    /**
     * Primitive long, so an unset timestamp reads as 0 rather than null.
     */
    long DateInMS;
    String countingDesc;
    /**
     * Starts as an empty list, so getDetails is non-null until setDetails(null); the getter hands
     * out this same list, so adding to it changes the record.
     */
    ArrayList<Details> details = new ArrayList<>();

    public Integer getCountingNo() {
        return countingNo;
    }

    public void setCountingNo(Integer countingNo) {
        this.countingNo = countingNo;
    }

    public Integer getCountingType() {
        return countingType;
    }

    public void setCountingType(Integer countingType) {
        this.countingType = countingType;
    }

    public Integer getWrhsCode() {
        return wrhsCode;
    }

    public void setWrhsCode(Integer wrhsCode) {
        this.wrhsCode = wrhsCode;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getCyclCode() {
        return cyclCode;
    }

    public void setCyclCode(Integer cyclCode) {
        this.cyclCode = cyclCode;
    }

    public Integer getWrhsCodeTo() {
        return wrhsCodeTo;
    }

    public void setWrhsCodeTo(Integer wrhsCodeTo) {
        this.wrhsCodeTo = wrhsCodeTo;
    }

    public ArrayList<Details> getDetails() {
        return details;
    }

    /**
     * Stores the given reference as is, without copying it.
     */
    public void setDetails(ArrayList<Details> details) {
        this.details = details;
    }

    public void setDateInMS(long dateInMS) {
        DateInMS = dateInMS;
    }

    public long getDateInMS() {
        return DateInMS;
    }

    public void setCountingDesc(String countingDesc) {
        this.countingDesc = countingDesc;
    }

    public String getCountingDesc() {
        return countingDesc;
    }


    /**
     * Non-static inner class: each instance needs an enclosing Counting_, created as counting.new
     * Details(). Its boxed fields are null until set.
     */
    public class Details {

        Integer lotsCode;
        Integer unitCode;
        Integer lotsNewCount;
        Integer dfacPhi;
        String name;

        public Integer getLotsCode() {
            return lotsCode;
        }

        public void setLotsCode(Integer lotsCode) {
            this.lotsCode = lotsCode;
        }

        public Integer getUnitCode() {
            return unitCode;
        }

        public void setUnitCode(Integer unitCode) {
            this.unitCode = unitCode;
        }

        public Integer getLotsNewCount() {
            return lotsNewCount;
        }

        public void setLotsNewCount(Integer lotsNewCount) {
            this.lotsNewCount = lotsNewCount;
        }

        public Integer getDfacPhi() {
            return dfacPhi;
        }

        public void setDfacPhi(Integer dfacPhi) {
            this.dfacPhi = dfacPhi;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
