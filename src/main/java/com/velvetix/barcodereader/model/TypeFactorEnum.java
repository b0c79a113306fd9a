/*
 * Maps lower-case string keys to display labels. getList returns the labels in declaration order,
 * and getNameByIndex turns a key back into its label.
 */
package com.velvetix.barcodereader.model;

import java.util.ArrayList;

public enum TypeFactorEnum {
    TransaferBetweenDepots("transfer_between_depots", "انتقال بین انبارها"),
    Draft("depot_draft", "حواله انبار"),
    Receipt("depot_receipt", "رسید انبار"),
    ProductRequest("product_request", "درخواست کالا"),
    Barcode("barcode", "بارکد"),
    DepotHandling("depot_handling", "انبار گردانی"),
    Center("center", "مرکز"),
    CustomerInSaleFactor("for-sale-factor", "مشتری در فاکتور فروش"),
    CustomerInPurchaseFactor("for-purchase-factor", "مشتری در فاکتور خرید"),
    Report("report_locale", "گزارشات");

    private String index;
    private String desc;

    TypeFactorEnum(String index, String desc) {
        this.index = index;
        this.desc = desc;
    }

    public static ArrayList<String> getList() {
        ArrayList<String> list = new ArrayList<>();
        for (TypeFactorEnum item : TypeFactorEnum.values()) {
            list.add(item.desc);
        }
        return list;
    }

    /**
     * Compares exactly, case-sensitive, against the stored key: "depot_draft" gives Draft's label,
     * while a miss or null returns "". CustomerInSaleFactor and CustomerInPurchaseFactor use
     * hyphens, not underscores.
     */
    public static String getNameByIndex(String index) {
        for (TypeFactorEnum item : TypeFactorEnum.values()) {
            if (item.index.equals(index))
                return item.getDesc();
        }
        return "";
    }

    /**
     * Every stored key is already lower case, so this returns it unchanged, and its output works
     * with getNameByIndex.
     */
    public String getIndex() {
        return index.toLowerCase();
    }

    public String getDesc() {
        return desc;
    }
}
