/*
 * Stand-in for the Bixolon printer SDK's jpos.POSPrinter (the printer is not present here): only
 * the members the app calls. The SDK ships its own Android POSPrinter (built with a Context,
 * printing Bitmaps), which the javapos jar's control class lacks, so this class takes its place.
 * open finds the logical name in BXLConfigLoader's saved entries; then claim and enable; printed
 * bitmaps are recorded as the stand-in printer's output (in async mode each print then reports
 * output complete). Its paper is 384 dots wide (2 inch).
 */
package jpos;

import android.content.Context;
import android.graphics.Bitmap;

import com.bxl.config.editor.BXLConfigLoader;

import java.util.ArrayList;
import java.util.List;

import jpos.config.JposEntry;
import jpos.events.DirectIOListener;
import jpos.events.ErrorListener;
import jpos.events.OutputCompleteEvent;
import jpos.events.OutputCompleteListener;
import jpos.events.StatusUpdateListener;

public class POSPrinter {

    private static final int REC_LINE_WIDTH = 384;

    private static final List<Bitmap> printed = new ArrayList<>();

    private final Context context;
    private final List<StatusUpdateListener> statusUpdateListeners = new ArrayList<>();
    private final List<ErrorListener> errorListeners = new ArrayList<>();
    private final List<OutputCompleteListener> outputCompleteListeners = new ArrayList<>();
    private final List<DirectIOListener> directIOListeners = new ArrayList<>();
    private String openName;
    private boolean claimed;
    private boolean enabled;
    private boolean asyncMode;
    private int outputId;

    public POSPrinter(Context context) {
        this.context = context;
    }

    /** What the stand-in printer has printed since the last call, oldest first. */
    public static List<Bitmap> takePrinted() {
        synchronized (printed) {
            List<Bitmap> result = new ArrayList<>(printed);
            printed.clear();
            return result;
        }
    }

    public void addStatusUpdateListener(StatusUpdateListener listener) {
        statusUpdateListeners.add(listener);
    }

    public void addErrorListener(ErrorListener listener) {
        errorListeners.add(listener);
    }

    public void addOutputCompleteListener(OutputCompleteListener listener) {
        outputCompleteListeners.add(listener);
    }

    public void addDirectIOListener(DirectIOListener listener) {
        directIOListeners.add(listener);
    }

    public void open(String logicalName) throws JposException {
        if (openName != null)
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "already open");
        BXLConfigLoader loader = new BXLConfigLoader(context);
        try {
            loader.openFile();
        } catch (Exception e) {
            throw new JposException(JposConst.JPOS_E_NOEXIST, "no config file", e);
        }
        for (JposEntry entry : loader.getEntries()) {
            if (entry.getLogicalName().equals(logicalName)) {
                Object address = entry.getPropertyValue(BXLConfigLoader.ADDRESS_PROP_NAME);
                if (address == null || address.toString().isEmpty())
                    throw new JposException(JposConst.JPOS_E_NOHARDWARE, "no device address for " + logicalName);
                openName = logicalName;
                return;
            }
        }
        throw new JposException(JposConst.JPOS_E_NOEXIST, "no entry for " + logicalName);
    }

    public void claim(int timeout) throws JposException {
        if (openName == null)
            throw new JposException(JposConst.JPOS_E_CLOSED, "not open");
        claimed = true;
    }

    public boolean getClaimed() throws JposException {
        return claimed;
    }

    public void setDeviceEnabled(boolean deviceEnabled) throws JposException {
        if (!claimed)
            throw new JposException(JposConst.JPOS_E_NOTCLAIMED, "not claimed");
        enabled = deviceEnabled;
    }

    public boolean getDeviceEnabled() throws JposException {
        return enabled;
    }

    public void setAsyncMode(boolean asyncMode) throws JposException {
        if (openName == null)
            throw new JposException(JposConst.JPOS_E_CLOSED, "not open");
        this.asyncMode = asyncMode;
    }

    public int getRecLineWidth() throws JposException {
        if (openName == null)
            throw new JposException(JposConst.JPOS_E_CLOSED, "not open");
        return REC_LINE_WIDTH;
    }

    /** Prints the bitmap (records it); station, width and alignment only place it on the paper. */
    public void printBitmap(int station, Bitmap bitmap, int width, int alignment) throws JposException {
        if (!enabled)
            throw new JposException(JposConst.JPOS_E_DISABLED, "not enabled");
        if (bitmap == null)
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "no bitmap");
        // A copy, as the caller may recycle its bitmap once printBitmap returns.
        synchronized (printed) {
            printed.add(bitmap.copy(bitmap.getConfig(), false));
        }
        if (asyncMode) {
            OutputCompleteEvent event = new OutputCompleteEvent(this, ++outputId);
            for (OutputCompleteListener listener : new ArrayList<>(outputCompleteListeners)) {
                listener.outputCompleteOccurred(event);
            }
        }
    }

    public void close() throws JposException {
        if (openName == null)
            throw new JposException(JposConst.JPOS_E_CLOSED, "not open");
        enabled = false;
        claimed = false;
        openName = null;
    }
}
