/*
 * Tests login and lookups against the server through ServiceGenerator. A wrong password gives a
 * body with success false, and a call without a token gets 401. The right password gives a token,
 * which is stored in Hawk under "token" with its "Bearer " prefix. After that, services from the
 * one-argument createService run a barcode lookup that finds one product and misses another.
 */
package com.velvetix.barcodereader.service;

import com.velvetix.barcodereader.AppTestBase;

import com.orhanobut.hawk.Hawk;
import com.velvetix.barcodereader.lib.MyUtils;
import com.velvetix.barcodereader.model.BarcodeResult;
import com.velvetix.barcodereader.model.Login;
import com.velvetix.barcodereader.model.send.Barcode;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The service layer against the ERP stand-in: login, the bearer token, a lookup found and not found. */
public class ServiceLayerTest extends AppTestBase {

    @Test
    public void loginHandsOutTheTokenThatLaterCallsCarry() throws Exception {
        // Only the login service is built with an explicit host.
        APIService login = ServiceGenerator.createService(APIService.class, MyUtils.getHostAddress());
        Login refused = await(login.login("anbar", "wrong", "depot")).body();
        assertFalse(refused.isSuccess());
        // No token has been stored yet, so the server answers 401.
        assertEquals(401, await(ServiceGenerator.createService(APIService.class).getWarehouse()).code());

        Login user = await(login.login("anbar", "1234", "depot")).body();
        assertTrue(user.isSuccess());
        assertEquals(1, user.getData().getId());
        Hawk.put("token", "Bearer " + user.getData().getAccess_token());

        Barcode barcode = new Barcode();
        barcode.setWrhs_code(1);
        barcode.setLots_barcode("6260100000028");
        BarcodeResult found = await(ServiceGenerator.createService(APIService.class).getByBarcode(barcode)).body();
        assertEquals(1002, (int) found.getData().getLots_LCode());
        // The counts are doubles and are compared with a delta of 0.
        assertEquals(51, found.getData().getLots_Count_TotalL(), 0);

        barcode.setLots_barcode("1111111111111");
        BarcodeResult missing = await(ServiceGenerator.createService(APIService.class).getByBarcode(barcode)).body();
        // An unknown barcode does not give an HTTP error: it comes back as success false with null
        // data.
        assertFalse(missing.isSuccess());
        assertNull(missing.getData());
    }
}
