/*
 * One order line: product code, a default and a secondary unit each with description, count and
 * price, discounts, bonus count, a name, a separate lots_Cm value and the owning order id. Gson's
 * SerializedName renames four fields so their JSON keys differ from the Java names.
 */
package com.velvetix.barcodereader.model.send;

import com.google.gson.annotations.SerializedName;

public class OrderItems {

    private Integer id;
    private Integer productCode;
    private Integer defUnit;
    private String defUnitDesc;
    private String secUnitDesc;
    private String description;
    /**
     * Gson reads and writes this field under the key defCount; the Java getter name is unaffected,
     * so renaming the field keeps the JSON key stable while changing the annotation string changes
     * it.
     */
    @SerializedName("defCount")
    private double lots_CountG;
    @SerializedName("defPrice")
    private Long lots_PriceG;
    private Integer secUnit;
    /**
     * Same mapping for the secondary unit, secCount here and secPrice below; counts are primitive
     * double, so an absent JSON value leaves 0.0, while prices are Long and can be null.
     */
    @SerializedName("secCount")
    private double lots_CountL;
    @SerializedName("secPrice")
    private Long lots_PriceL;
    /**
     * Boxed like bonusCount below, so an unset discount reads null; callers unboxing into int or
     * double must check first.
     */
    private Integer discountAmount;
    private Integer discountPercent;
    private Double bonusCount;

    private String name;
    /**
     * Initialised to 0.0, which is already the double default, and carries no JSON rename.
     */
    private double lots_Cm = 0.0;
    /**
     * Package-private with no modifier or annotation; Gson by default still includes it under the
     * key orderId.
     */
    long orderId;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getProductCode() {
        return productCode;
    }

    public void setProductCode(Integer productCode) {
        this.productCode = productCode;
    }

    public Integer getDefUnit() {
        return defUnit;
    }

    public void setDefUnit(Integer defUnit) {
        this.defUnit = defUnit;
    }

    public String getDefUnitDesc() {
        return defUnitDesc;
    }

    public void setDefUnitDesc(String defUnitDesc) {
        this.defUnitDesc = defUnitDesc;
    }

    public String getSecUnitDesc() {
        return secUnitDesc;
    }

    public void setSecUnitDesc(String secUnitDesc) {
        this.secUnitDesc = secUnitDesc;
    }

    public double getLots_CountG() {
        return lots_CountG;
    }

    public void setLots_CountG(double lots_CountG) {
        this.lots_CountG = lots_CountG;
    }

    public Long getLots_PriceG() {
        return lots_PriceG;
    }

    public void setLots_PriceG(Long lots_PriceG) {
        this.lots_PriceG = lots_PriceG;
    }

    public Integer getSecUnit() {
        return secUnit;
    }

    public void setSecUnit(Integer secUnit) {
        this.secUnit = secUnit;
    }

    public double getLots_CountL() {
        return lots_CountL;
    }

    public void setLots_CountL(double lots_CountL) {
        this.lots_CountL = lots_CountL;
    }

    public Long getLots_PriceL() {
        return lots_PriceL;
    }

    public void setLots_PriceL(Long lots_PriceL) {
        this.lots_PriceL = lots_PriceL;
    }

    public Integer getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Integer discountAmount) {
        this.discountAmount = discountAmount;
    }

    public Integer getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(Integer discountPercent) {
        this.discountPercent = discountPercent;
    }

    public Double getBonusCount() {
        return bonusCount;
    }

    public void setBonusCount(Double bonusCount) {
        this.bonusCount = bonusCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLots_Cm() {
        return lots_Cm;
    }

    public void setLots_Cm(double lots_Cm) {
        this.lots_Cm = lots_Cm;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
