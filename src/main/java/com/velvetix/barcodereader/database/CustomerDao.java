package com.velvetix.barcodereader.database;

import com.velvetix.barcodereader.model.CustomerData;

import java.util.ArrayList;
import java.util.List;

/**
 * Works like CenterDao but for customers, with overloads that filter getAll and deleteAll by a
 * customer type string.
 */
public interface CustomerDao {
    void insertAllCustomer(ArrayList<CustomerData> customers);

    CustomerData get(int id);

    List<CustomerData> getAll();

    /**
     * Returns only the customers whose type matches customerType, whereas the no-argument getAll
     * returns every customer.
     */
    List<CustomerData> getAll(String customerType);

    void delete(CustomerData customerData);

    void deleteAll();

    /**
     * Deletes only the customers of the given type, leaving the others in place.
     */
    void deleteAll(String customerType);
}
