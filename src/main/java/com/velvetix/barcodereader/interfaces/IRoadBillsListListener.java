/*
 * Callback that hands a tapped RoadBills.Data entry to its listener.
 */
package com.velvetix.barcodereader.interfaces;

import com.velvetix.barcodereader.model.RoadBills;

public interface IRoadBillsListListener {
    void click(RoadBills.Data item);
}
