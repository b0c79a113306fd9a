/*
 * Product catalogue access: bulk insert, clearing, listing all rows, and single lookups by barcode
 * string or by numeric code.
 */
package com.velvetix.barcodereader.database;

import com.velvetix.barcodereader.model.ProductsData;

import java.util.ArrayList;
import java.util.List;

public interface ProductsDao {
    void insertAll(ArrayList<ProductsData> products);

    void deleteAll();

    List<ProductsData> getAll();

    ProductsData getProductByBarcode(String barcode);

    ProductsData getProductByCode(int code);
}
