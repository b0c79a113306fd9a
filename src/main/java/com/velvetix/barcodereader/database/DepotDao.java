/*
 * Depot list access: bulk insert, reading every row, and clearing the table.
 */
package com.velvetix.barcodereader.database;

import com.velvetix.barcodereader.model.DepotData;

import java.util.ArrayList;
import java.util.List;

public interface DepotDao {
    void insert(ArrayList<DepotData> depots);

    List<DepotData> getAll();

    void deleteAll();
}
