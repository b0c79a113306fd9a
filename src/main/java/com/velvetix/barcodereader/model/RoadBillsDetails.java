/*
 * Wraps a list of product rows on top of BaseModel. Each Data holds a code, two name strings, a
 * weight, a lots_Cm figure and two count figures. Data is a non-static inner class, so rows are
 * created through an existing RoadBillsDetails, and its strings start null while its numbers start
 * at zero.
 */
package com.velvetix.barcodereader.model;

import java.util.ArrayList;

public class RoadBillsDetails extends BaseModel {
    /**
     * Starts empty; the getter returns this list itself, and the setter replaces it.
     */
    ArrayList<Data> data = new ArrayList<>();

    public ArrayList<Data> getData() {
        return data;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    public class Data {
        long lots_Code;
        double lots_Cm;
        String lots_Name;
        String mlot_Name;
        double lots_Weight;
        /**
         * The two counts differ in capitalisation, dfac versus dFac, which gives
         * getDfac_AllCountBig but getdFac_AllCountShort. Callers must use each spelling exactly.
         */
        double dfac_AllCountBig;
        double dFac_AllCountShort;

        public long getLots_Code() {
            return lots_Code;
        }

        public void setLots_Code(long lots_Code) {
            this.lots_Code = lots_Code;
        }

        public double getLots_Cm() {
            return lots_Cm;
        }

        public void setLots_Cm(double lots_Cm) {
            this.lots_Cm = lots_Cm;
        }

        public String getLots_Name() {
            return lots_Name;
        }

        public void setLots_Name(String lots_Name) {
            this.lots_Name = lots_Name;
        }

        public String getMlot_Name() {
            return mlot_Name;
        }

        public void setMlot_Name(String mlot_Name) {
            this.mlot_Name = mlot_Name;
        }

        public double getLots_Weight() {
            return lots_Weight;
        }

        public void setLots_Weight(double lots_Weight) {
            this.lots_Weight = lots_Weight;
        }

        public double getDfac_AllCountBig() {
            return dfac_AllCountBig;
        }

        public void setDfac_AllCountBig(double dfac_AllCountBig) {
            this.dfac_AllCountBig = dfac_AllCountBig;
        }

        public double getdFac_AllCountShort() {
            return dFac_AllCountShort;
        }

        public void setdFac_AllCountShort(double dFac_AllCountShort) {
            this.dFac_AllCountShort = dFac_AllCountShort;
        }
    }
}
