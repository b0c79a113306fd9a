/*
 * Wraps a list of bill headers on top of BaseModel. Each Data carries a code, a number, a date, a
 * time, driver and dispatcher names, a plaque, a count, a status and a weight. Data is a
 * non-static inner class, so instances come from an existing RoadBills via outer.new Data(). All
 * String fields start null and the numbers at zero.
 */
package com.velvetix.barcodereader.model;

import java.util.ArrayList;

public class RoadBills extends BaseModel {
    /**
     * Starts empty; getData returns this same list, and setData replaces it, null included.
     */
    ArrayList<Data> data = new ArrayList<>();

    public ArrayList<Data> getData() {
        return data;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    public class Data {
        long fac_Code;
        /**
         * Spelled with a lowercase "no" and, below, "date", so the accessors are getFac_no and
         * getFac_date, unlike getFac_No in Factors.Data. Callers must use this exact spelling.
         */
        long fac_no;
        String fac_date;
        String fac_Time;
        String driverName;
        String dispatcherName;
        String fac_CarPlaque;
        /**
         * Held as text, not a number, while lots_Weight is a double. Doing arithmetic on counts
         * means parsing this string first, which fails on null or non-numeric values.
         */
        String fac_Count;
        /**
         * Status is also plain text, null until setFac_Status runs; no values are checked here.
         */
        String fac_Status;
        double lots_Weight;

        public long getFac_Code() {
            return fac_Code;
        }

        public void setFac_Code(long fac_Code) {
            this.fac_Code = fac_Code;
        }

        public long getFac_no() {
            return fac_no;
        }

        public void setFac_no(long fac_no) {
            this.fac_no = fac_no;
        }

        public String getFac_Status() {
            return fac_Status;
        }

        public void setFac_Status(String fac_Status) {
            this.fac_Status = fac_Status;
        }

        public String getFac_date() {
            return fac_date;
        }

        public void setFac_date(String fac_date) {
            this.fac_date = fac_date;
        }

        public String getFac_Time() {
            return fac_Time;
        }

        public void setFac_Time(String fac_Time) {
            this.fac_Time = fac_Time;
        }

        public String getDispatcherName() {
            return dispatcherName;
        }

        public void setDispatcherName(String dispatcherName) {
            this.dispatcherName = dispatcherName;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getFac_CarPlaque() {
            return fac_CarPlaque;
        }

        public void setFac_CarPlaque(String fac_CarPlaque) {
            this.fac_CarPlaque = fac_CarPlaque;
        }

        public String getFac_Count() {
            return fac_Count;
        }

        public void setFac_Count(String fac_Count) {
            this.fac_Count = fac_Count;
        }

        public double getLots_Weight() {
            return lots_Weight;
        }

        public void setLots_Weight(double lots_Weight) {
            this.lots_Weight = lots_Weight;
        }
    }
}
