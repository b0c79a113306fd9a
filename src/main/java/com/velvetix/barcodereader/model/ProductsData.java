/*
 * Plain holder for one product's figures: codes, counts and unit texts under G and L suffixes, a
 * total count with its unit text, prices, a barcode, a name and two flags. Nothing is computed
 * here. Every getter returns what was set or the initial value. Numbers start at zero and strings
 * at "", so reads are null-free before any setter runs, except lots_LCode.
 */
package com.velvetix.barcodereader.model;

public class ProductsData {
    private int lots_Code=0;
    /**
     * Fields ending in G and L form two parallel sets: a unit code, a count and a unit description
     * each.
     */
    private int unit_CodeG=0;
    private double lots_CountG=0.0;
    private int unit_CodeL=0;
    private double lots_CountL=0.0;
    /**
     * The total count has its own unit text in unit_Desc_Total, separate from both the G and the L
     * descriptions.
     */
    private double lots_Count_TotalL=0.0;
    private double lots_Cm=0.0;
    private double lots_Phi=0.0;
    private double lots_Award=0.0;
    private double lots_BuyPrice=0.0;
    /**
     * Boxed Integer with no initializer, so it starts null. Assigning getLots_LCode() to an int
     * before setLots_LCode runs throws NullPointerException on unboxing.
     */
    private Integer lots_LCode;
    private String unit_DescG="";
    private String unit_DescL="";
    private String unit_Desc_Total="";
    private String lots_Name="";
    private String lots_Barcode="";
    private String exchange_Name="";
    /**
     * No initializer, so it starts false like any boolean field.
     */
    private boolean lots_AllowDecimal;
    /**
     * Starts false; only setShowDialog changes it.
     */
    private boolean showDialog=false;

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

    /**
     * Can return null; see the field.
     */
    public Integer getLots_LCode() {
        return lots_LCode;
    }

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

    public boolean isLots_AllowDecimal() {
        return lots_AllowDecimal;
    }

    public void setLots_AllowDecimal(boolean lots_AllowDecimal) {
        this.lots_AllowDecimal = lots_AllowDecimal;
    }

    /**
     * Returns only the name, so anything that displays this object through toString shows
     * lots_Name. That is "" until set, and null if setLots_Name(null) was called.
     */
    @Override
    public String toString() {
        return lots_Name;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }
}
