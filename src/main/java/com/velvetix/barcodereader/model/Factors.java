/*
 * Holds a list of document headers, each with its own list of line items, on top of the fields
 * BaseModel provides. Data and FactorDetails are non-static inner classes, so a Data can only be
 * created through an existing Factors instance (outer.new Data()), and a FactorDetails only
 * through an existing Data. Lists start empty rather than null, and the setters replace the list
 * reference outright. The nested Type enum pairs an int code with a label; its codes 7, 8, 22 and
 * 44 equal the ids OperationTypesEnum gives Draft, Receipt, the depot transfer and DepotHandling.
 */
package com.velvetix.barcodereader.model;

import java.util.ArrayList;

public class Factors extends BaseModel {
    /**
     * Starts as an empty list, so getData returns null only after setData has been given null.
     */
    ArrayList<Data> data = new ArrayList<>();

    /**
     * Returns the held list itself, so adding to or removing from the result changes this object.
     */
    public ArrayList<Data> getData() {
        return data;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    /**
     * Header of one document: id, number, date, customer name, payable and discount amounts, and
     * its own list of line items.
     */
    public class Data {
        long id;
        long fac_No;
        /**
         * Date and customer name start as empty strings, so reading them before any setter runs
         * yields "" rather than null.
         */
        String fac_Date="";
        String custName="";
        double hFac_Payable;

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

        /**
         * Declared after its accessors; field position has no effect on access within the class.
         */
        double hFac_Discount;
        /**
         * Line items of this header; like the outer list it starts empty, getDetails hands out
         * this same list, and setDetails swaps the reference.
         */
        ArrayList<FactorDetails> details = new ArrayList<>();

        public ArrayList<FactorDetails> getDetails() {
            return details;
        }

        public void setDetails(ArrayList<FactorDetails> details) {
            this.details = details;
        }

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
         * One line item. Its String fields start null, unlike the header's date and name, and its
         * numeric fields start at zero.
         */
        public class FactorDetails {
            String lots_LCode;
            String lots_Name;
            int dFac_Row;
            double dFac_Amount;
            double dFac_Discount;
            double dFac_Tax;
            double dFac_AmountWDC;
            String unit_Desc;
            double dFac_Count;
            double dFac_BonusCount;
            /**
             * Selection flag, false on creation; setChecked and isChecked are the only code here
             * that touches it.
             */
            boolean isChecked = false;

            public String getLots_LCode() {
                return lots_LCode;
            }

            public double getdFac_BonusCount() {
                return dFac_BonusCount;
            }

            public double getdFac_Count() {
                return dFac_Count;
            }

            public void setdFac_BonusCount(double dFac_BonusCount) {
                this.dFac_BonusCount = dFac_BonusCount;
            }

            public void setdFac_Count(double dFac_Count) {
                this.dFac_Count = dFac_Count;
            }

            public void setLots_LCode(String lots_LCode) {
                this.lots_LCode = lots_LCode;
            }

            public int getdFac_Row() {
                return dFac_Row;
            }

            public void setdFac_Row(int dFac_Row) {
                this.dFac_Row = dFac_Row;
            }

            double dFac_Phi;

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


            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public boolean isChecked() {
                return isChecked;
            }
        }
    }

    /**
     * Codes and labels for four document kinds. getIndex returns the code and getDesc the label,
     * and unlike OperationTypesEnum there is no helper to look an entry up by label.
     */
    public enum Type {
        Draft(7,"حواله"), Receipt(8,"رسید"), TransaferBetweenDepots(22,"انتقال بین انبارها"), DepotHandling(44,"انبار گردانی");
        private int index;
        private String desc;

        Type(int index,String desc) {
            this.index = index;
            this.desc=desc;
        }

        public int getIndex() {
            return index;
        }

        public String getDesc() {
            return desc;
        }
    }
}
