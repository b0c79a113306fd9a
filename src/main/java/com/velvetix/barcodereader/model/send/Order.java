/*
 * Pairs one OrderHeader with a list of OrderItems; both start null, and the header's own items
 * list is a separate reference this class never touches.
 */
package com.velvetix.barcodereader.model.send;

import java.util.List;

public class Order {

    List<OrderItems> items;

    public OrderHeader tempHeaderOrders;

    public List<OrderItems> getItems() {
        return items;
    }

    public OrderHeader getTempHeaderOrders() {
        return tempHeaderOrders;
    }

    public void setItems(List<OrderItems> items) {
        this.items = items;
    }

    public void setTempHeaderOrders(OrderHeader tempHeaderOrders) {
        this.tempHeaderOrders = tempHeaderOrders;
    }

}
