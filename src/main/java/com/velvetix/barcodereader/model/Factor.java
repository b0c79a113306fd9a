/*
 * Factor adds one Data object to BaseModel. Data carries header values (id, fac_No, fac_Date,
 * custName, hFac_Payable, hFac_Discount) and a list of FactorDetails rows. Each row holds a row
 * number, whole-number counts, double amounts, text fields and an isChecked flag that starts
 * false. Both nested classes are non-static, so a Data needs a Factor instance and a FactorDetails
 * needs a Data instance to be created.
 */
package com.velvetix.barcodereader.model;

import java.util.ArrayList;

public class Factor extends BaseModel {
    /**
     * Null until set, so getData() on a fresh Factor returns null.
     */
    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }



    public class Data {
        long id, fac_No;
        /**
         * Header strings start empty, while the FactorDetails strings start null.
         */
        String fac_Date = "";
        String custName = "";

        /**
         * Both default to 0. Nothing here derives hFac_Payable from the detail rows, so it holds
         * only what was set.
         */
        double hFac_Payable;
        double hFac_Discount;
        public double gethFac_Payable() {
            return hFac_Payable;
        }

        public void sethFac_Payable(double hFac_Payable) {
            this.hFac_Payable = hFac_Payable;
        }

        public double gethFac_Discount() {
            return hFac_Discount;
        }

        public void sethFac_Discount(double hFac_Discount) {
            this.hFac_Discount = hFac_Discount;
        }

        public ArrayList<FactorDetails> getDetails() {
            return details;
        }

        public void setDetails(ArrayList<FactorDetails> details) {
            this.details = details;
        }

        /**
         * Declared after its accessors, but still initialized to an empty list before any
         * constructor body runs, because field initializers run at construction whatever their
         * position.
         */
        ArrayList<FactorDetails> details = new ArrayList<>();

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getFac_No() {
            return fac_No;
        }

        public void setFac_No(long fac_No) {
            this.fac_No = fac_No;
        }

        public String getFac_Date() {
            return fac_Date;
        }

        public void setFac_Date(String fac_Date) {
            this.fac_Date = fac_Date;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        /**
         * Create it as data.new FactorDetails(); each row keeps a reference to the Data that
         * created it.
         */
        public class FactorDetails {
            int dFac_Row;
            /**
             * Counts are int, so only whole quantities fit, while the amounts beside them are
             * double.
             */
            int dFac_Count;
            int dFac_BonusCount;
            /**
             * No amount is computed from another; dFac_Amount, dFac_Discount, dFac_Tax and
             * dFac_AmountWDC each hold only the value last set.
             */
            double dFac_Phi,
                   dFac_Amount,
                    dFac_Discount, dFac_Tax, dFac_AmountWDC;
            /**
             * A String here, whereas BarcodeResultData stores lots_LCode as an Integer, so
             * comparing the two needs a conversion.
             */
            String lots_LCode;
            String lots_Name;
            String unit_Desc;

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

          /**
           * Starts false and changes only through setChecked. It has no link to the numeric
           * fields.
           */
          boolean isChecked=false;

            public String getLots_LCode() {
                return lots_LCode;
            }

            public void setLots_LCode(String lots_LCode) {
                this.lots_LCode = lots_LCode;
            }

            /**
             * Accessor names keep the field's lowercase d, for example getdFac_Row for dFac_Row.
             */
            public int getdFac_Row() {
                return dFac_Row;
            }

            public void setdFac_Row(int dFac_Row) {
                this.dFac_Row = dFac_Row;
            }

            public int getdFac_Count() {
                return dFac_Count;
            }

            public void setdFac_Count(int dFac_Count) {
                this.dFac_Count = dFac_Count;
            }

            public int getdFac_BonusCount() {
                return dFac_BonusCount;
            }

            public void setdFac_BonusCount(int dFac_BonusCount) {
                this.dFac_BonusCount = dFac_BonusCount;
            }

            public double getdFac_Phi() {
                return dFac_Phi;
            }

            public void setdFac_Phi(double dFac_Phi) {
                this.dFac_Phi = dFac_Phi;
            }

            public double getdFac_Amount() {
                return dFac_Amount;
            }

            public void setdFac_Amount(double dFac_Amount) {
                this.dFac_Amount = dFac_Amount;
            }

            public double getdFac_Discount() {
                return dFac_Discount;
            }

            public void setdFac_Discount(double dFac_Discount) {
                this.dFac_Discount = dFac_Discount;
            }

            public double getdFac_Tax() {
                return dFac_Tax;
            }

            public void setdFac_Tax(double dFac_Tax) {
                this.dFac_Tax = dFac_Tax;
            }

            public double getdFac_AmountWDC() {
                return dFac_AmountWDC;
            }

            public void setdFac_AmountWDC(double dFac_AmountWDC) {
                this.dFac_AmountWDC = dFac_AmountWDC;
            }

            public String getLots_Name() {
                return lots_Name;
            }

            public void setLots_Name(String lots_Name) {
                this.lots_Name = lots_Name;
            }

            public String getUnit_Desc() {
                return unit_Desc;
            }

            public void setUnit_Desc(String unit_Desc) {
                this.unit_Desc = unit_Desc;
            }
        }
    }
}
