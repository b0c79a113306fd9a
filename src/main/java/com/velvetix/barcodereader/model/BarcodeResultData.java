/*
 * Plain data holder for one item record. It carries integer codes, quantities in a G unit, an L
 * unit and a total, ten price slots, descriptive strings, and a list of DepotInventory entries,
 * each tied to a wrhs_Code. Outer fields start at zero, at empty strings or as an empty list, so
 * an unset field reads as a default rather than null. The exceptions are lots_LCode and every
 * field of DepotInventory. toString returns lots_Name, so anything that renders the object through
 * toString shows the name.
 */
package com.velvetix.barcodereader.model;

import java.util.ArrayList;

public class BarcodeResultData {


    /**
     * The explicit zero initializers equal Java's defaults and make clear that a missing code,
     * count or price reads as 0.
     */
    private int lots_Code = 0;
    private int unit_CodeG = 0;
    /**
     * Quantities are double, so fractional amounts fit. lots_AllowDecimal is stored alongside
     * them, but nothing in this class checks it against these counts.
     */
    private double lots_CountG = 0;
    private int unit_CodeL = 0;
    private double lots_CountL = 0;
    private double lots_Count_TotalL = 0;
    private double lots_Cm = 0;
    private double lots_Phi = 0;
    private double lots_Award = 0;
    private double lots_BuyPrice = 0;
    /**
     * A boxed Integer and the only numeric field here that can be null. Unboxing it into an int
     * while it is unset throws NullPointerException.
     */
    private Integer lots_LCode;

    /**
     * Ten independent price slots, defPrice1-5 and secPrice1-5, declared out of order. None is
     * derived from another.
     */
    private double defPrice2 = 0;
    private double defPrice1 = 0;
    private double secPrice1 = 0;
    private double secPrice2 = 0;
    private double defPrice3 = 0;
    private double defPrice4 = 0;
    private double defPrice5 = 0;
    private double secPrice3 = 0;
    private double secPrice4 = 0;
    private double secPrice5 = 0;
    /**
     * Strings start empty rather than null, so calling length() on them does not throw unless a
     * setter stores null.
     */
    private String unit_DescG = "";
    private String unit_DescL = "";
    private String unit_Desc_Total = "";
    private String lots_Name = "";
    private String lots_Barcode = "";

    private String exchange_Name = "";
    /**
     * Starts as an empty list, so iterating over an unset instance visits nothing.
     */
    private ArrayList<DepotInventory> depotInventory = new ArrayList<>();
    private boolean lots_AllowDecimal;


    public int getLots_Code() {
        return lots_Code;
    }

    public void setLots_Code(int lots_Code) {
        this.lots_Code = lots_Code;
    }

    public int getUnit_CodeG() {
        return unit_CodeG;
    }

    public void setUnit_CodeG(int unit_CodeG) {
        this.unit_CodeG = unit_CodeG;
    }

    public double getLots_CountG() {
        return lots_CountG;
    }

    public void setLots_CountG(double lots_CountG) {
        this.lots_CountG = lots_CountG;
    }

    public int getUnit_CodeL() {
        return unit_CodeL;
    }

    public void setUnit_CodeL(int unit_CodeL) {
        this.unit_CodeL = unit_CodeL;
    }

    public double getLots_CountL() {
        return lots_CountL;
    }

    public void setLots_CountL(double lots_CountL) {
        this.lots_CountL = lots_CountL;
    }

    /**
     * Stored as its own field, not computed from lots_CountG and lots_CountL, so the three values
     * can disagree if they are set separately.
     */
    public double getLots_Count_TotalL() {
        return lots_Count_TotalL;
    }

    public void setLots_Count_TotalL(double lots_Count_TotalL) {
        this.lots_Count_TotalL = lots_Count_TotalL;
    }

    public double getLots_Cm() {
        return lots_Cm;
    }

    public void setLots_Cm(double lots_Cm) {
        this.lots_Cm = lots_Cm;
    }

    public double getLots_Phi() {
        return lots_Phi;
    }

    public void setLots_Phi(double lots_Phi) {
        this.lots_Phi = lots_Phi;
    }

    public double getLots_Award() {
        return lots_Award;
    }

    public void setLots_Award(double lots_Award) {
        this.lots_Award = lots_Award;
    }

    public double getLots_BuyPrice() {
        return lots_BuyPrice;
    }

    public void setLots_BuyPrice(double lots_BuyPrice) {
        this.lots_BuyPrice = lots_BuyPrice;
    }

    public Integer getLots_LCode() {
        return lots_LCode;
    }

    /**
     * Accepts null, which returns the code to its unset state.
     */
    public void setLots_LCode(Integer lots_LCode) {
        this.lots_LCode = lots_LCode;
    }

    public String getUnit_DescG() {
        return unit_DescG;
    }

    public void setUnit_DescG(String unit_DescG) {
        this.unit_DescG = unit_DescG;
    }

    public String getUnit_DescL() {
        return unit_DescL;
    }

    public void setUnit_DescL(String unit_DescL) {
        this.unit_DescL = unit_DescL;
    }

    public String getUnit_Desc_Total() {
        return unit_Desc_Total;
    }

    public void setUnit_Desc_Total(String unit_Desc_Total) {
        this.unit_Desc_Total = unit_Desc_Total;
    }

    public String getLots_Name() {
        return lots_Name;
    }

    public void setLots_Name(String lots_Name) {
        this.lots_Name = lots_Name;
    }

    public String getLots_Barcode() {
        return lots_Barcode;
    }

    public void setLots_Barcode(String lots_Barcode) {
        this.lots_Barcode = lots_Barcode;
    }

    public String getExchange_Name() {
        return exchange_Name;
    }

    public void setExchange_Name(String exchange_Name) {
        this.exchange_Name = exchange_Name;
    }

    /**
     * Defaults to false because the field has no initializer.
     */
    public boolean isLots_AllowDecimal() {
        return lots_AllowDecimal;
    }

    public void setLots_AllowDecimal(boolean lots_AllowDecimal) {
        this.lots_AllowDecimal = lots_AllowDecimal;
    }

    /**
     * Returns the stored list itself, so adding or removing through it changes this object.
     */
    public ArrayList<DepotInventory> getDepotInventory() {
        return depotInventory;
    }

    /**
     * Stores the given reference without copying it; passing null makes getDepotInventory return
     * null.
     */
    public void setDepotInventory(ArrayList<DepotInventory> depotInventory) {
        this.depotInventory = depotInventory;
    }

    public double getDefPrice2() {
        return defPrice2;
    }

    public void setDefPrice2(double defPrice2) {
        this.defPrice2 = defPrice2;
    }

    public double getDefPrice1() {
        return defPrice1;
    }

    public void setDefPrice1(double defPrice1) {
        this.defPrice1 = defPrice1;
    }

    public double getSecPrice1() {
        return secPrice1;
    }

    public void setSecPrice1(double secPrice1) {
        this.secPrice1 = secPrice1;
    }

    public double getSecPrice2() {
        return secPrice2;
    }

    public void setSecPrice2(double secPrice2) {
        this.secPrice2 = secPrice2;
    }

    public double getDefPrice3() {
        return defPrice3;
    }

    public void setDefPrice3(double defPrice3) {
        this.defPrice3 = defPrice3;
    }

    public double getDefPrice4() {
        return defPrice4;
    }

    public void setDefPrice4(double defPrice4) {
        this.defPrice4 = defPrice4;
    }

    public double getSecPrice3() {
        return secPrice3;
    }

    public void setSecPrice3(double secPrice3) {
        this.secPrice3 = secPrice3;
    }

    public double getSecPrice4() {
        return secPrice4;
    }

    public void setSecPrice4(double secPrice4) {
        this.secPrice4 = secPrice4;
    }

    public double getSecPrice5() {
        return secPrice5;
    }

    public void setSecPrice5(double secPrice5) {
        this.secPrice5 = secPrice5;
    }

    public double getDefPrice5() {
        return defPrice5;
    }

    public void setDefPrice5(double defPrice5) {
        this.defPrice5 = defPrice5;
    }


    /**
     * Returns lots_Name unchanged, an empty string by default.
     */
    @Override
    public String toString() {
        return lots_Name;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to an enclosing
     * BarcodeResultData, and outside code must create it as outer.new DepotInventory(). Its fields
     * have no initializers, so strings start null and numbers start at 0, unlike the outer class.
     */
    public class DepotInventory {
        /**
         * The same wrhs_Code and wrhs_Name pair that DepotData holds.
         */
        int wrhs_Code;
        String wrhs_Name;
        /**
         * These share their names with the outer quantity fields but hold values for one wrhs_Code
         * only. Nothing here sums them into the outer totals.
         */
        double
                lots_CountG,//تعداد کالای اصلی
                lots_CountL,//تعداد کالای فرعی
                lots_Count_TotalL,//تعداد کل کالا
                lots_Cm;//تعداد کالای ترکیب

        /**
         * Unit descriptions start null here, so check them before calling methods on them.
         */
        String unit_DescG;
        String unit_DescL;
        String unit_Desc_Total;

        public int getWrhs_Code() {
            return wrhs_Code;
        }

        public void setWrhs_Code(int wrhs_Code) {
            this.wrhs_Code = wrhs_Code;
        }

        public String getWrhs_Name() {
            return wrhs_Name;
        }

        public void setWrhs_Name(String wrhs_Name) {
            this.wrhs_Name = wrhs_Name;
        }

        public double getLots_CountG() {
            return lots_CountG;
        }

        public void setLots_CountG(double lots_CountG) {
            this.lots_CountG = lots_CountG;
        }

        public double getLots_CountL() {
            return lots_CountL;
        }

        public void setLots_CountL(double lots_CountL) {
            this.lots_CountL = lots_CountL;
        }

        public double getLots_Count_TotalL() {
            return lots_Count_TotalL;
        }

        public void setLots_Count_TotalL(double lots_Count_TotalL) {
            this.lots_Count_TotalL = lots_Count_TotalL;
        }

        public String getUnit_DescG() {
            return unit_DescG;
        }

        public void setUnit_DescG(String unit_DescG) {
            this.unit_DescG = unit_DescG;
        }

        public String getUnit_DescL() {
            return unit_DescL;
        }

        public void setUnit_DescL(String unit_DescL) {
            this.unit_DescL = unit_DescL;
        }

        public String getUnit_Desc_Total() {
            return unit_Desc_Total;
        }

        public void setUnit_Desc_Total(String unit_Desc_Total) {
            this.unit_Desc_Total = unit_Desc_Total;
        }

        public double getLots_Cm() {
            return lots_Cm;
        }

        public void setLots_Cm(double lots_Cm) {
            this.lots_Cm = lots_Cm;
        }

    }

}
