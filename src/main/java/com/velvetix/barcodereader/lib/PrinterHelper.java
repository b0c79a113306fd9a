/*
 * Drives a receipt printer through the JavaPOS POSPrinter API and the BXL config loader. The
 * constructor builds the device objects, registers this object as their event listener and loads
 * the config file, creating a new one if loading throws. Either printerOpen variant first rewrites
 * the config entry for the logical name in setTargetDevice. It then opens, claims and enables the
 * printer and sets the async mode. printImage and getPrinterMaxWidth do nothing until a printer
 * has been opened this way, and printerClose disables and closes it again.
 */
package com.velvetix.barcodereader.lib;

import android.content.Context;
import android.graphics.Bitmap;

import com.bxl.config.editor.BXLConfigLoader;
import com.orhanobut.hawk.Hawk;

import java.nio.ByteBuffer;

import jpos.CashDrawer;
import jpos.JposException;
import jpos.LocalSmartCardRW;
import jpos.MSR;
import jpos.POSPrinter;
import jpos.SmartCardRW;
import jpos.config.JposEntry;
import jpos.events.DataEvent;
import jpos.events.DataListener;
import jpos.events.DirectIOEvent;
import jpos.events.DirectIOListener;
import jpos.events.ErrorEvent;
import jpos.events.ErrorListener;
import jpos.events.OutputCompleteEvent;
import jpos.events.OutputCompleteListener;
import jpos.events.StatusUpdateEvent;
import jpos.events.StatusUpdateListener;

/**
 * Implements the JavaPOS listener interfaces so the constructor can register this object with the
 * printer and the magnetic stripe reader; every callback body below is empty, so events go no
 * further.
 */
public class PrinterHelper implements ErrorListener, OutputCompleteListener, StatusUpdateListener, DirectIOListener, DataListener {

    /**
     * Holds the logical device entries of the config file; setTargetDevice edits this config and
     * saves it.
     */
    private BXLConfigLoader bxlConfigLoader = null;
    private POSPrinter posPrinter = null; // POSPrinter = for printer
    private MSR msr = null; // msr = magnetic strip reader
    private SmartCardRW smartCardRW = null;
    private CashDrawer cashDrawer = null;
    private Context context = null;
    /**
     * mAddress and mPortType record the port of the last successful open; they are written only
     * after open, claim and enable have all succeeded.
     */
    private String mAddress;
    private int mPortType;
    private LocalSmartCardRW localSmartCardRW;

    /**
     * The magnetic stripe reader, the smart card readers and the cash drawer are created here, but
     * none of them is opened by this class; only posPrinter is. If openFile throws, newFile starts
     * a new config so setTargetDevice has a file to edit; an exception from newFile is not caught
     * and leaves the constructor.
     */
    public PrinterHelper(Context context) {
        this.context = context;
        posPrinter = new POSPrinter(context);
        posPrinter.addStatusUpdateListener(this);
        posPrinter.addErrorListener(this);
        posPrinter.addOutputCompleteListener(this);
        posPrinter.addDirectIOListener(this);

        msr = new MSR();
        msr.addDataListener(this);

        smartCardRW = new SmartCardRW();
        localSmartCardRW = new LocalSmartCardRW();

        cashDrawer = new CashDrawer();

        bxlConfigLoader = new BXLConfigLoader(context);
        try {
            bxlConfigLoader.openFile();
        } catch (Exception e) {
            bxlConfigLoader.newFile(); // create a new config file
        }
    }

    /**
     * @param portType      - PORT_BLUETOOTH, PORT_USB, PORT_SERIAL, PORT_TCP {@link jpos.config.JposConfig}
     * @param logicalName   - it may be Printer, MSR, SmartCardRW, LocalSmartCardRW, CashDrawer
     * @param address       - for BT, enter like  "26:37:8c:b0:2c:ca", for USB enter like "/dev/arndcdc0", for TCP enter like "TCP:169.254.192.95"
     * @param useAsyncModel - sync or async model
     */
    public boolean printerOpen(int portType, String logicalName, String address, boolean useAsyncModel) {
        // Writes the config entry for the logical name before open, because JavaPOS open resolves
        // the logical name through that config; if writing fails, nothing is opened and false is
        // returned.
        boolean isSuccess = setTargetDevice(portType, logicalName, 2, address);
        if (isSuccess) {
            try {
                posPrinter.open(logicalName);
                // Claim waits up to 10000 ms for exclusive access, and enabling must come after
                // the claim; the async flag set last decides whether print calls return before
                // output finishes.
                posPrinter.claim(10000);
                posPrinter.setDeviceEnabled(true);
                posPrinter.setAsyncMode(useAsyncModel);
                mPortType = portType;
                mAddress = address;
                return true;
            } catch (JposException e) {
                e.printStackTrace();

                try {
                    posPrinter.close();
                } catch (JposException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Does nothing unless the printer is claimed, and it reports true even when disabling or
     * closing throws.
     */
    public boolean printerClose() {
        try {
            if (posPrinter.getClaimed()) {
                posPrinter.setDeviceEnabled(false);
                posPrinter.close();
            }
        } catch (JposException e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * Runs the same sequence as printerOpen above, but reads the address and logical name from the
     * Hawk keys ADDRESS_BIXLON and LOGICAL_BIXLON, uses the fixed port type 0 and always turns
     * async mode on.
     */
    public boolean printerOpen() {
        String address = Hawk.get("ADDRESS_BIXLON", "");
        String logicalName = Hawk.get("LOGICAL_BIXLON", "");
        boolean isSuccess = setTargetDevice(0, logicalName, 2, address);
        if (isSuccess) {
            try {
                posPrinter.open(logicalName);
                posPrinter.claim(10000);
                posPrinter.setDeviceEnabled(true);
                posPrinter.setAsyncMode(true);
                mPortType = 0;
                mAddress = address;
                return true;
            } catch (JposException e) {
                e.printStackTrace();

                try {
                    posPrinter.close();
                } catch (JposException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return false;
    }


    /**
     * @param portType       - PORT_BLUETOOTH, PORT_USB, PORT_SERIAL, PORT_TCP {@link jpos.config.JposConfig}
     * @param logicalName    - it may be Printer, MSR, SmartCardRW, LocalSmartCardRW, CashDrawer
     * @param dvtCategory    - Printer, MSR, SmartCardRW, LocalSmartCardRW, CashDrawer
     * @param address        - for example, if using TCP, please enter like "TCP:169.254.192.95"
     */
    private boolean setTargetDevice(int portType, String logicalName, int dvtCategory, String address
    ) {
        // Removes every existing entry with the same logical name before adding, so after saveFile
        // the config holds a single entry for that name; any exception from the loader makes the
        // method return false.
        try {
            // remove old logical name
            JposEntry[] jposEntries = bxlConfigLoader.getEntries();
            for (JposEntry jposEntry : jposEntries) {
                if (jposEntry.getLogicalName().equals(logicalName)) {
                    bxlConfigLoader.removeEntry(jposEntry.getLogicalName());
                }
            }

            // adding new one
            bxlConfigLoader.addEntry(logicalName, dvtCategory, getProductName(logicalName), portType, address);
            bxlConfigLoader.saveFile();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Maps the logical name to the product name written into the config entry. A name that matches
     * one of the listed models is returned unchanged, for example SRP-350III gives SRP-350III,
     * except that SPP-L410II gives SLP-L410II. Any other name, such as Printer, falls back to
     * SPP-R200II.
     */
    private String getProductName(String dvtProductName) {
        String strProductName = "SPP-R200II";
        if (dvtProductName.equals("SPP-R200III")) {
            strProductName = "SPP-R200III"; // R200III
        } else if (dvtProductName.equals("SPP-R210")) {
            strProductName = "SPP-R210";    // R210
        } else if (dvtProductName.equals("SPP-R215")) {
            strProductName = "SPP-R215";    // R215
        } else if (dvtProductName.equals("SPP-R220")) {
            strProductName = "SPP-R220";    // R220
        } else if (dvtProductName.equals("SPP-R300")) {
            strProductName = "SPP-R300";    // R300
        } else if (dvtProductName.equals("SPP-R310")) {
            strProductName = "SPP-R310";    // R310
        } else if (dvtProductName.equals("SPP-R318")) {
            strProductName = "SPP-R318";    // R318
        } else if (dvtProductName.equals("SPP-R400")) {
            strProductName = "SPP-R400";    // R400
        } else if (dvtProductName.equals("SPP-R410")) {
            strProductName = "SPP-R410";    // R410
        } else if (dvtProductName.equals("SPP-R418")) {
            strProductName = "SPP-R418";    // R418
        } else if (dvtProductName.equals("SPP-100II")) {
            strProductName = "SPP-100II";    // 100II
        } else if (dvtProductName.equals("SRP-350III")) {
            strProductName = "SRP-350III";    // 350III
        } else if (dvtProductName.equals("SRP-352III")) {
            strProductName = "SRP-352III";    // 352III
        } else if (dvtProductName.equals("SRP-350plusIII")) {
            strProductName = "SRP-350plusIII";    // 350plusIII
        } else if (dvtProductName.equals("SRP-352plusIII")) {
            strProductName = "SRP-352plusIII";    // 352plusIII
        } else if (dvtProductName.equals("SRP-380")) {
            strProductName = "SRP-380";    // 380
        } else if (dvtProductName.equals("SRP-382")) {
            strProductName = "SRP-382";    // 382
        } else if (dvtProductName.equals("SRP-383")) {
            strProductName = "SRP-383";    // 383
        } else if (dvtProductName.equals("SRP-340II")) {
            strProductName = "SRP-340II";    // 340II
        } else if (dvtProductName.equals("SRP-342II")) {
            strProductName = "SRP-342II";    // 342II
        } else if (dvtProductName.equals("SRP-Q200")) {
            strProductName = "SRP-Q200";    // Q200
        } else if (dvtProductName.equals("SRP-Q300")) {
            strProductName = "SRP-Q300";    // Q300
        } else if (dvtProductName.equals("SRP-Q302")) {
            strProductName = "SRP-Q302";    // Q302
        } else if (dvtProductName.equals("SRP-QE300")) {
            strProductName = "SRP-QE300";    // QE300
        } else if (dvtProductName.equals("SRP-QE302")) {
            strProductName = "SRP-QE302";    // QE302
        } else if (dvtProductName.equals("SRP-E300")) {
            strProductName = "SRP-E300";    // E300
        } else if (dvtProductName.equals("SRP-E302")) {
            strProductName = "SRP-E302";    // E302
        } else if (dvtProductName.equals("SRP-330II")) {
            strProductName = "SRP-330II";    // 330II
        } else if (dvtProductName.equals("SRP-332II")) {
            strProductName = "SRP-332II";    // 332II
        } else if (dvtProductName.equals("SRP-S300")) {
            strProductName = "SRP-S300";    // S300
        } else if (dvtProductName.equals("SRP-F310")) {
            strProductName = "SRP-F310";    // F310
        } else if (dvtProductName.equals("SRP-F312")) {
            strProductName = "SRP-F312";    // F312
        } else if (dvtProductName.equals("SRP-F310II")) {
            strProductName = "SRP-F310II";    // F310II
        } else if (dvtProductName.equals("SRP-F312II")) {
            strProductName = "SRP-F312II";    // F312II
        } else if (dvtProductName.equals("SRP-F313II")) {
            strProductName = "SRP-F313II";    // F313II
        } else if (dvtProductName.equals("SRP-275III")) {
            strProductName = "SRP-275III";    // 275III
        } else if (dvtProductName.equals("BK3-3")) {
            strProductName = "BK3-3";    // BK3-3
        } else if (dvtProductName.equals("SLP X-Series")) {
            strProductName = "SLP X-Series";    // SLP X-Series
        } else if (dvtProductName.equals("SLP-DX420")) {
            strProductName = "SLP-DX420";    // SLP-DX420
        } else if (dvtProductName.equals("SPP-L410II")) {
            strProductName = "SLP-L410II";    // SLP-L410II
        } else if (dvtProductName.equals("MSR")) {
            strProductName = "MSR";    // MSR
        } else if (dvtProductName.equals("CashDrawer")) {
            strProductName = "CashDrawer";    // CashDrawer
        } else if (dvtProductName.equals("LocalSmartCardRW")) {
            strProductName = "LocalSmartCardRW";    // LocalSmartCardRW
        } else if (dvtProductName.equals("SmartCardRW")) {
            strProductName = "SmartCardRW";    // SmartCardRW
        }

        return strProductName;
    }


    /**
     * Returns false without printing unless the printer is enabled, which printerOpen arranges; a
     * JposException while printing also gives false.
     */
    public boolean printImage(Bitmap bm) {
        boolean blnRet = false;
        try {
            if (posPrinter.getDeviceEnabled() == false) return blnRet;

            ByteBuffer buf = ByteBuffer.allocate(4);
            // station and bitmap options packed into one int
            buf.put((byte) 0x02);
            buf.put((byte) 0x14);
            buf.put((byte) 0x01);
            buf.put((byte) 0x00);

            // The bitmap width is the receipt line width from getPrinterMaxWidth, and the image is
            // centered with ALIGNMENT_CENTER (2).
            posPrinter.printBitmap(buf.getInt(0), bm, getPrinterMaxWidth(), ALIGNMENT_CENTER);
            blnRet = true;
        } catch (JposException e) {
            e.printStackTrace();
        }
        return blnRet;

    }

    /**
     * Alignment codes passed as the alignment argument of printBitmap; printImage uses only
     * ALIGNMENT_CENTER.
     */
    public static int ALIGNMENT_LEFT = 1;
    public static int ALIGNMENT_CENTER = 2;
    public static int ALIGNMENT_RIGHT = 4;


    /**
     * Returns the receipt line width the printer reports, or 0 when the device is not enabled or
     * reading the width throws.
     */
    public int getPrinterMaxWidth() {
        int iRet = 0;
        try {
            if (posPrinter.getDeviceEnabled() == false) return iRet;

            iRet = posPrinter.getRecLineWidth();
        } catch (JposException e) {
            e.printStackTrace();
        }
        return iRet;
    }


    /**
     * The five listener callbacks have empty bodies, so errors, completed output, status changes,
     * direct IO and reader data are received and ignored.
     */
    @Override
    public void errorOccurred(ErrorEvent errorEvent) {

    }

    @Override
    public void outputCompleteOccurred(OutputCompleteEvent outputCompleteEvent) {

    }

    @Override
    public void statusUpdateOccurred(StatusUpdateEvent statusUpdateEvent) {

    }

    @Override
    public void directIOOccurred(DirectIOEvent events) {

    }

    /**
     * Card data from the magnetic stripe reader arrives here, because the constructor added this
     * object as its data listener.
     */
    @Override
    public void dataOccurred(DataEvent e) {
    }


}
