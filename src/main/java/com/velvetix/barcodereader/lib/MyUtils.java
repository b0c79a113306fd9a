/*
 * Reads and writes app settings in Hawk, and each getter returns a fixed default when its key was
 * never written. The class also defines the printer model ids and a role enum. getHostAddress
 * builds the API base URL from the stored host, and getPrinterModel returns whichever model id
 * setPrinterModel stored.
 */
package com.velvetix.barcodereader.lib;

import com.orhanobut.hawk.Hawk;

public class MyUtils {

    public static boolean getshowRemainder() {
        return Hawk.get("show_remainder", true);
    }

    public static void setshowRemainder(boolean enable) {
        Hawk.put("show_remainder", enable);
    }

    public static int getIntervalUpdateLocation() {
        return Hawk.get("interval_update_location", 2);
    }

    public static void setIntervalUpdateLocation(int seconds) {
        Hawk.put("interval_update_location", seconds);
    }

    public static int getDistanceUpdateLocation() {
        return Hawk.get("distance_update_location", 5);
    }

    public static void setDistanceUpdateLocation(int km) {
        Hawk.put("distance_update_location", km);
    }


    public static void setPattern(String pattern) {
        Hawk.put("pattern_settings", pattern);
    }

    public static String getPattern() {
        return Hawk.get("pattern_settings", "");
    }

    /**
     * Returns 0 until setTimeSync has run once; after that it returns the epoch milliseconds of
     * the last call.
     */
    public static long getTimeSync() {
        return Hawk.get("last_time_sync", 0L);
    }


    public static void setTimeSync() {
        Hawk.put("last_time_sync", System.currentTimeMillis());
    }

    public static String getHost() {
        return G.convertToEnglishDigits(Hawk.get("host", ""));
    }

    public static void setHost(String host) {
        Hawk.put("host", host);
    }

    public static String getHostAddress() {
        return "http://" + getHost() + "/api/";
    }

    public static boolean showUpdateFirstApp() {
        return Hawk.get("isShowUpdateFirstApp", true);
    }

    /**
     * Defaults to PRINTER_WOOSIM (1) when no model was stored.
     */
    public static int getPrinterModel() {
        return Hawk.get("PRINTER_MODEL", PRINTER_WOOSIM);
    }

    public static void setPrinterModel(int printerModel) {
        Hawk.put("PRINTER_MODEL", printerModel);
    }

    public static boolean isShowLastPrice() {
        return Hawk.get("isShowLastPrice", false);
    }

    public static boolean showAlertDuplicateItem() {
        return Hawk.get("SHOW_WARNING_DUPLICATE", false);
    }

    public static boolean usePdaReader() {
        return Hawk.get("USE_PDA_BARCODE", false);
    }

    public static boolean isOptionalPrice() {
        return Hawk.get("isOptionalPrice", true);
    }

    /**
     * Each role carries a fixed numeric id, read through getId: Admin 0 and StoreKeeper 1.
     */
    public enum Role {
        Admin(0),
        StoreKeeper(1);

        private int id;

        Role(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }


    }

    /**
     * Model ids stored under PRINTER_MODEL; they are plain ints, so setPrinterModel accepts any
     * number without checking it.
     */
    public static final int PRINTER_UROVO = 0;
    public static final int PRINTER_WOOSIM = 1;
    public static final int PRINTER_BIXOLON = 2;

}
