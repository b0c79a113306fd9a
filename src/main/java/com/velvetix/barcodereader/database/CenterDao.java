/*
 * Declares bulk insert, lookup by id, listing and deletion of a single center record or all of
 * them.
 */
package com.velvetix.barcodereader.database;

import com.velvetix.barcodereader.model.CenterData;

import java.util.ArrayList;
import java.util.List;

public interface CenterDao {
    void insertAll(ArrayList<CenterData> centers);

    CenterData get(int id);

    List<CenterData> getAll();

    void delete(CenterData centerData);

    void deleteAll();
}
