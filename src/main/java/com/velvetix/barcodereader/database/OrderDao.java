/*
 * Order storage: header rows and item rows. insertHeader returns a long, while get and getItems
 * take an int id. Headers are filtered by depot code and a sent flag, with or without a
 * typeInString.
 */
package com.velvetix.barcodereader.database;

import com.velvetix.barcodereader.model.send.OrderHeader;
import com.velvetix.barcodereader.model.send.OrderItems;

import java.util.List;

public interface OrderDao {
    long insertHeader(OrderHeader orderHeader);

    void insert(List<OrderItems> orderItems);

    void delete(OrderItems orderItem);

    void updateHeader(OrderHeader orderHeader);

    void deleteItems(long orderId);

    void sendToServer(int id);

    List<OrderHeader> getHeader(String typeInString, int depotCode, boolean sendToServer);

    List<OrderHeader> getHeader(int depotCode, boolean sendToServer);

    OrderHeader get(int id);

    List<OrderItems> getItems(int orderId);
}
