/*
 * Lists operation kinds, each carrying a key string, a display label, an int id and a drawable
 * resource. The static helpers scan values() in declaration order and match on the label with
 * equals, so code that shows labels can map a chosen label back to an id or an image. All labels
 * differ, so a label finds at most one entry.
 */
package com.velvetix.barcodereader.model;

import com.velvetix.barcodereader.R;

import java.util.ArrayList;

public enum OperationTypesEnum {
    ReturnFactor("ReturnFactor", "فاکتور برگشت از فروش",3, R.drawable.factor), Factor("Factor", "فاکتور فروش",1,R.drawable.factor),
    Return_Purchase("Return_Purchase", "برگشت از خرید",2,R.drawable.returnpurchase),
    HotSale_Factor("HotSale_Factor", "خرید",-1,R.drawable.returnpurchase),
    Purchase_Order("Purchase_Order", "سفارش خرید",9,R.drawable.purchase_order),
    Product_Request("Product_Request", "درخواست کالا",56,R.drawable.product_request),
    ColdSale_PreFactor("ColdSale_PreFactor", "پیش فاکتور",6,R.drawable.returnpurchase),
    BOL("BOL", "بارنامه",11,R.drawable.bol),
    Receipt("Receipt", "رسید انبار",8,R.drawable.returnpurchase),
    Draft("Draft", "حواله انبار",7,R.drawable.returnpurchase),
    DeliverCarInventory_TransaferBetweenDepots("DeliverCarInventory_TransaferBetweenDepots", "انتقال بین انبار",22,R.drawable.returnpurchase),
    DepotHandling("DepotHandling", "انبار گردانی",44,R.drawable.returnpurchase);


    private String key;
    private String desc;
    private int id;
    private int image;

    OperationTypesEnum(String key, String desc, int id, int image) {
        this.key = key;
        this.desc = desc;
        this.id = id;
        this.image = image;
    }

    /**
     * Labels come out in declaration order, starting with ReturnFactor's.
     */
    public static ArrayList<String> getList() {
        ArrayList<String> list = new ArrayList<>();
        for (OperationTypesEnum item : OperationTypesEnum.values()) {
            list.add(item.desc);
        }
        return list;
    }

    /**
     * Returns 0 when nothing matches, including for null, because item.desc.equals(null) is false.
     * No entry uses 0, so it marks a miss. Draft's label yields 7, and HotSale_Factor's yields -1.
     */
    public static int getIdByDesc(String desc) {
        for (OperationTypesEnum item : OperationTypesEnum.values()) {
            if (item.desc.equals(desc))
                return item.id;
        }
        return 0;
    }

    /**
     * On a miss this falls back to returnpurchase, the same image several entries use, so the
     * result cannot tell a miss from a match on one of those entries.
     */
    public static int getImageByDesc(String desc) {
        for (OperationTypesEnum item : OperationTypesEnum.values()) {
            if (item.desc.equals(desc))
                return item.image;
        }
        return R.drawable.returnpurchase;
    }

    public int getImage() {
        return image;
    }

    public int getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }
}
