package com.velvetix.barcodereader.service;

import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;
import com.velvetix.barcodereader.lib.MyUtils;
import com.velvetix.barcodereader.model.BarcodeResult;
import com.velvetix.barcodereader.model.Login;
import com.velvetix.barcodereader.model.send.Barcode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import erp.ErpServer;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service layer against the ERP stand-in: login, the bearer token, a lookup found and not found. */
@RunWith(RobolectricTestRunner.class)
public class ServiceLayerTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = ErpServer.start(0);
        MyUtils.setHost("127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void loginHandsOutTheTokenThatLaterCallsCarry() throws Exception {
        APIService login = ServiceGenerator.createService(APIService.class, MyUtils.getHostAddress());
        Login refused = await(login.login("anbar", "wrong", "depot")).body();
        assertFalse(refused.isSuccess());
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
        assertEquals(51, found.getData().getLots_Count_TotalL(), 0);

        barcode.setLots_barcode("1111111111111");
        BarcodeResult missing = await(ServiceGenerator.createService(APIService.class).getByBarcode(barcode)).body();
        assertFalse(missing.isSuccess());
        assertNull(missing.getData());
    }

    /** Runs the call as the screens do and idles the main looper until Retrofit delivered the reply. */
    private static <T> Response<T> await(Call<T> call) throws Exception {
        AtomicReference<Response<T>> reply = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        new VelvetixServer().request(call, new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                reply.set(response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                failure.set(t);
            }
        });
        for (int i = 0; i < 500 && reply.get() == null && failure.get() == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (failure.get() != null)
            throw new AssertionError(failure.get());
        return reply.get();
    }
}
