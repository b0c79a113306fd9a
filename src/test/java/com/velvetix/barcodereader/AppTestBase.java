package com.velvetix.barcodereader;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;
import com.velvetix.barcodereader.lib.MyUtils;
import com.velvetix.barcodereader.model.Login;
import com.velvetix.barcodereader.service.APIService;
import com.velvetix.barcodereader.service.ServiceGenerator;
import com.velvetix.barcodereader.service.VelvetixServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import erp.ErpServer;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the ERP stand-in started on a free port of 127.0.0.1,
 * with the app pointed at it as the login screen would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected HttpServer server;

    @Before
    public void startServer() throws Exception {
        // The user has allowed what the screens ask for through Dexter, so no request stays open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server = ErpServer.start(0);
        MyUtils.setHost("127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Logs in as the stand-in's user anbar and stores token and user as LoginActivity does. */
    protected void login() throws Exception {
        Login user = await(ServiceGenerator.createService(APIService.class).login("anbar", "1234", "depot")).body();
        Hawk.put("token", "Bearer " + user.getData().getAccess_token());
        Hawk.put("USER", user);
    }

    /** Runs the call as the screens do and idles the main looper until Retrofit delivered the reply. */
    protected static <T> Response<T> await(Call<T> call) {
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
        waitUntil(() -> reply.get() != null || failure.get() != null);
        if (failure.get() != null)
            throw new AssertionError(failure.get());
        return reply.get();
    }

    /** Idles the main looper until the condition holds (replies from the server arrive there). */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }

    /** The texts of the messages lib.ShowMessage shows over the activity. */
    protected static List<String> shownMessages(Activity activity) {
        shadowOf(getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof TextView) texts.add(((TextView) child).getText().toString());
        }
        return texts;
    }
}
