/*
 * Checks the local database through the DAOs of DatabaseGenerator.create() under Robolectric.
 * Products and depots are read back by barcode, by code and as a full list. Customers and centers
 * share one table and are told apart by a type string. An order's header and items are saved, and
 * sendToServer moves the order from the unsent query to the sent query.
 */
package com.velvetix.barcodereader.database;

import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.model.CustomerData;
import com.velvetix.barcodereader.model.DepotData;
import com.velvetix.barcodereader.model.ProductsData;
import com.velvetix.barcodereader.model.TypeFactorEnum;
import com.velvetix.barcodereader.model.send.OrderHeader;
import com.velvetix.barcodereader.model.send.OrderItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void syncedProductsAndDepotsAreReadBack() {
        ProductsData product = new ProductsData();
        product.setLots_Code(7);
        product.setLots_LCode(12345);
        product.setLots_Barcode("6260001");
        product.setLots_Name("شیر");
        // Clearing first leaves this product as the only one matched by the lookups below.
        DatabaseGenerator.create().productsDao().deleteAll();
        // Rows are inserted through AppDatabase.getAppDatabase and read through DatabaseGenerator,
        // so the assertions pass only if both reach the same data.
        AppDatabase.getAppDatabase(G.context).productsDao().insertAll(new ArrayList<>(Arrays.asList(product)));
        assertEquals("شیر", DatabaseGenerator.create().productsDao().getProductByBarcode("6260001").getLots_Name());
        // getProductByCode searches by Lots_LCode (12345) and returns the row whose Lots_Code is
        // 7; the two codes differ.
        assertEquals(7, DatabaseGenerator.create().productsDao().getProductByCode(12345).getLots_Code());
        // An unknown barcode gives null.
        assertNull(DatabaseGenerator.create().productsDao().getProductByBarcode("000"));

        DepotData depot = new DepotData();
        depot.setWrhs_Code(3);
        depot.setWrhs_Name("انبار مرکزی");
        DatabaseGenerator.create().depotDao().deleteAll();
        AppDatabase.getAppDatabase(G.context).depotDao().insert(new ArrayList<>(Arrays.asList(depot)));
        List<DepotData> depots = DatabaseGenerator.create().depotDao().getAll();
        assertEquals(1, depots.size());
        assertEquals("انبار مرکزی", depots.get(0).getWrhs_Name());
    }

    @Test
    public void customersAndCentersAreKeptApartByType() {
        String sale = TypeFactorEnum.CustomerInSaleFactor.getIndex();
        String center = TypeFactorEnum.Center.getIndex();
        CustomerDao dao = DatabaseGenerator.create().customerDao();
        dao.insertAllCustomer(new ArrayList<>(Arrays.asList(customer(5, "علی", sale), customer(9, "مرکز تهران", center))));
        assertEquals("علی", dao.getAll(sale).get(0).getCustName());
        // get(9) looks up by custId alone, so it finds the center without being given a type.
        assertEquals("مرکز تهران", dao.get(9).getCustName());

        // Sync replaces the centers alone.
        dao.deleteAll(center);
        assertEquals(0, dao.getAll(center).size());
        assertEquals(1, dao.getAll(sale).size());
    }

    @Test
    public void orderWithItemsIsSavedAndMarkedSent() {
        String type = TypeFactorEnum.DepotHandling.getIndex();
        OrderHeader header = new OrderHeader();
        header.setTypeInString(type);
        header.setDepotCode(3);
        header.setDate("1405/09/26");
        int orderId = (int) DatabaseGenerator.create().orderDao().insertHeader(header);
        List<OrderItems> items = Arrays.asList(item(orderId, 11, 2.5), item(orderId, 12, 1));
        // Clearing the id's items before inserting is what a resave of a document needs, and it
        // keeps the count below at exactly two.
        DatabaseGenerator.create().orderDao().deleteItems(orderId);
        DatabaseGenerator.create().orderDao().insert(items);

        assertEquals("1405/09/26", DatabaseGenerator.create().orderDao().get(orderId).getDate());
        List<OrderItems> stored = DatabaseGenerator.create().orderDao().getItems(orderId);
        assertEquals(2, stored.size());
        // Counts are doubles, so 2.5 is kept. The first stored item is the first one inserted.
        assertEquals(2.5, stored.get(0).getLots_CountG(), 0);
        assertEquals(1, DatabaseGenerator.create().orderDao().getHeader(type, 3, false).size());

        // sendToServer only changes the row's state here; no server is called. The header then
        // appears in the two-argument getHeader, which takes a depot and the sent flag but no
        // type.
        DatabaseGenerator.create().orderDao().sendToServer(orderId);
        assertEquals(0, DatabaseGenerator.create().orderDao().getHeader(type, 3, false).size());
        assertEquals(1, DatabaseGenerator.create().orderDao().getHeader(3, true).size());
    }

    private static CustomerData customer(int custId, String name, String type) {
        CustomerData data = new CustomerData();
        data.setCustId(custId);
        data.setCustName(name);
        data.setTypeInString(type);
        return data;
    }

    private static OrderItems item(int orderId, int productCode, double count) {
        OrderItems item = new OrderItems();
        item.setOrderId(orderId);
        item.setProductCode(productCode);
        item.setLots_CountG(count);
        return item;
    }
}
