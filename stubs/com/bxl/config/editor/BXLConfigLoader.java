/*
 * Stand-in for the Bixolon printer SDK (the printer is not present here): only the members the app
 * calls. Keeps the JavaPOS entries (logical name -> device) in a file under the app's files dir,
 * one entry per line: logical name, device category, product name, port type, address (tab
 * separated). jpos.POSPrinter.open looks its logical name up there.
 */
package com.bxl.config.editor;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jpos.config.JposEntry;
import jpos.config.simple.SimpleEntry;

public class BXLConfigLoader {

    public static final String PORT_TYPE_PROP_NAME = "portType";
    public static final String ADDRESS_PROP_NAME = "address";

    /**
     * Entries are kept as tab-separated text in this file, whereas the Bixolon loader keeps its
     * JavaPOS entries as XML in jpos.xml.
     */
    private static final String FILE_NAME = "bxl_jpos_entries.txt";

    private final File file;
    private final List<JposEntry> entries = new ArrayList<>();

    public BXLConfigLoader(Context context) {
        file = new File(context.getFilesDir(), FILE_NAME);
    }

    /** Loads the saved entries; throws when no file has been saved yet. */
    public void openFile() throws IOException {
        if (!file.exists())
            throw new FileNotFoundException(file.getPath());
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0)
                    break;
                read += n;
            }
        }
        entries.clear();
        for (String line : new String(bytes, StandardCharsets.UTF_8).split("\n")) {
            String[] fields = line.split("\t", -1);
            if (fields.length == 5)
                entries.add(entry(fields[0], Integer.parseInt(fields[1]), fields[2], Integer.parseInt(fields[3]), fields[4]));
        }
    }

    /** Starts an empty set of entries. */
    public void newFile() {
        entries.clear();
    }

    public JposEntry[] getEntries() {
        return entries.toArray(new JposEntry[0]);
    }

    public void removeEntry(String logicalName) {
        Iterator<JposEntry> iterator = entries.iterator();
        while (iterator.hasNext()) {
            if (logicalName.equals(iterator.next().getLogicalName()))
                iterator.remove();
        }
    }

    public void addEntry(String logicalName, int deviceCategory, String productName, int portType, String address) {
        entries.add(entry(logicalName, deviceCategory, productName, portType, address));
    }

    public void saveFile() throws IOException {
        StringBuilder text = new StringBuilder();
        for (JposEntry e : entries) {
            text.append(e.getLogicalName()).append('\t')
                    .append(e.getPropertyValue(JposEntry.DEVICE_CATEGORY_PROP_NAME)).append('\t')
                    .append(e.getPropertyValue(JposEntry.PRODUCT_NAME_PROP_NAME)).append('\t')
                    .append(e.getPropertyValue(PORT_TYPE_PROP_NAME)).append('\t')
                    .append(e.getPropertyValue(ADDRESS_PROP_NAME)).append('\n');
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JposEntry entry(String logicalName, int deviceCategory, String productName, int portType, String address) {
        SimpleEntry e = new SimpleEntry();
        e.addProperty(JposEntry.LOGICAL_NAME_PROP_NAME, logicalName);
        e.addProperty(JposEntry.DEVICE_CATEGORY_PROP_NAME, String.valueOf(deviceCategory));
        e.addProperty(JposEntry.PRODUCT_NAME_PROP_NAME, productName);
        e.addProperty(PORT_TYPE_PROP_NAME, String.valueOf(portType));
        e.addProperty(ADDRESS_PROP_NAME, address);
        return e;
    }
}
