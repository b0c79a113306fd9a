/*
 * Keeps counting order headers in one list stored under the Hawk key list_all_counting and shows
 * each signed-in user only their own entries. Every call reloads the stored list and reads the
 * current user id from the Login saved under USER. getCounting filters the list by depot, type and
 * that user. remove deletes one type for that user and writes the whole list back through
 * saveCounting, so entries of other users survive.
 */
package com.velvetix.barcodereader.lib;

import com.velvetix.barcodereader.model.Login;
import com.velvetix.barcodereader.model.send.OrderHeader;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Objects;

public class ManageCounting {
    private static int getUserId() {
        Login login = Hawk.get("USER", new Login());
        return login.getData().getId();
    }

    /**
     * Returns the index of the last entry with the same counting number, depot and type that the
     * current user inserted, or -1 when none matches.
     */
    private static int isExistCounting(OrderHeader header) {
        ArrayList<OrderHeader> lists = getAllCounting();
        int userId = getUserId();
        int index = -1;
        for (int i = 0; i < lists.size(); i++) {
            OrderHeader orderHeader = lists.get(i);
            if (orderHeader.getCountingNo() == header.getCountingNo() &&
                    orderHeader.getDepotCode() == header.getDepotCode() &&
                    orderHeader.getTypeInString() == header.getTypeInString() &&
                    orderHeader.getInsertAccId() == userId)
                index = i;
        }
        return index;
    }

    /**
     * Copies the stored list into a fresh ArrayList that callers can change freely; nothing is
     * persisted until saveCounting runs, and a missing key yields an empty list.
     */
    private static ArrayList<OrderHeader> getAllCounting() {
        ArrayList<OrderHeader> arrayList = new ArrayList<>();
        ArrayList<OrderHeader> tmpList = Hawk.get("list_all_counting", new ArrayList<OrderHeader>());
        arrayList.addAll(tmpList);
        return arrayList;
    }

    public static ArrayList<OrderHeader> getCounting(String type, int DepotCode) {
        ArrayList<OrderHeader> arrayList = new ArrayList<>();
        ArrayList<OrderHeader> lists = getAllCounting();
        int userId = getUserId();
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getDepotCode() == DepotCode &&
                    lists.get(i).getTypeInString().equals(type)
                    && lists.get(i).getInsertAccId() == userId)
                arrayList.add(lists.get(i));
        }

        return arrayList;
    }

    /**
     * Example for user 1 and type x over [A(x,1), B(x,2), C(x,1)]: A is removed, i steps back, B
     * stays, C is removed, and [B] is saved.
     */
    public static void remove(String type) {
        ArrayList<OrderHeader> lists = getAllCounting();
        int userId = getUserId();
        for (int i = 0; i < lists.size(); i++) {
            if (Objects.equals(lists.get(i).getTypeInString(), type) && lists.get(i).getInsertAccId() == userId) {
                lists.remove(i);
                // stay on the same index, the next item has shifted into it
                i--;
            }
        }
        saveCounting(lists);
    }

    private static void saveCounting(ArrayList<OrderHeader> lists) {
        Hawk.put("list_all_counting", lists);
    }
}
