/*
 * Robolectric tests for app start, login, the main menu with its drawer, and sync. next checks
 * that an activity started the expected screen and builds that screen from the intent it got;
 * splashShown runs the splash screen's timer until the splash finishes. The tests cover routing by
 * stored token, field checks and server answers at login, an unreachable server, each menu card
 * and drawer item, and a sync that fills the database or stops on a failed products answer.
 */
package com.velvetix.barcodereader.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;

import com.karumi.dexter.DexterActivity;
import com.orhanobut.hawk.Hawk;
import com.velvetix.barcodereader.AppTestBase;
import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.database.DatabaseGenerator;
import com.velvetix.barcodereader.lib.MyUtils;
import com.velvetix.barcodereader.model.TypeFactorEnum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, log in, main menu with its drawer, sync. */
public class StartLoginMenuSyncTest extends AppTestBase {

    /** The screen the activity started, checked and brought up from the intent it started. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The assertion message names the starting activity, so a test that fails here shows which
        // screen started nothing.
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup runs the built screen through create, start and resume, so its own start-up work,
        // such as a further start, happens here.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static SplashActivity splashShown() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of main-looper time are expected to cover the splash screen's delay, after
        // which it has finished.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void startOpensLoginWithoutTokenAndMainMenuWithOne() {
        next(splashShown(), LoginActivity.class);
        // With a stored token, the splash screen routes to the main menu instead of login.
        Hawk.put("token", "Bearer t");
        next(splashShown(), MainActivity.class);
    }

    private LoginActivity loginWith(String host, String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.input_ip.setText(host);
        login._emailText.setText(user);
        login._passwordText.setText(password);
        login._loginButton.performClick();
        return login;
    }

    @Test
    public void loginChecksFieldsAndPasswordThenOpensMainMenu() {
        // The host the app currently uses is typed in, so the login goes to the same server.
        String host = MyUtils.getHost();
        LoginActivity login = loginWith(host, "", "");
        assertEquals("نام کاربری را وارد کنید", login.layout_username.getError().toString());
        assertEquals("رمزعبور را وارد کنید", login.layout_password.getError().toString());
        // Empty fields only set errors on both layouts and start nothing.
        assertNull(shadowOf(login).getNextStartedActivity());

        login = loginWith(host, "anbar", "wrong");
        // The lambdas need effectively final copies because login is reassigned.
        LoginActivity refused = login;
        waitUntil(() -> shownMessages(refused).contains("نام کاربری یا رمز عبور اشتباه است"));
        assertNull(shadowOf(login).getNextStartedActivity());
        // A wrong password leaves no token stored.
        assertEquals("", Hawk.get("token", ""));

        login = loginWith(host, "anbar", "1234");
        LoginActivity accepted = login;
        waitUntil(accepted::isFinishing);
        assertTrue(Hawk.get("token", "").startsWith("Bearer "));
        next(login, MainActivity.class);
    }

    @Test
    public void unreachableServerShowsTheConnectionError() throws Exception {
        // Port 0 gets a free port, and closing the socket leaves nothing listening on it, so the
        // connection is refused.
        java.net.ServerSocket socket = new java.net.ServerSocket(0);
        int closedPort = socket.getLocalPort();
        socket.close();
        LoginActivity login = loginWith("127.0.0.1:" + closedPort, "anbar", "1234");
        waitUntil(() -> shownMessages(login).contains("خطا در برقراری ارتباط با سرور"));
    }

    @Test
    public void mainMenuCardsAndDrawerOpenTheirScreens() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu starts SyncActivity on its own after login; that intent is consumed here so
        // that each card below sees only its own start.
        next(main, SyncActivity.class);

        // Each row holds a card, the screen it must open and the expected Type extra, which is
        // null for the screens that aren't warehouse screens.
        Object[][] cards = {
                {main.cardSync, SyncActivity.class, null},
                {main.cardRoadBills, RoadBillsActivity.class, null},
                {main.cardReport, ReportActivity.class, null},
                {main.cardSearchFactor, OperationListActivity.class, null},
                {main.cardReceipt, WarehouseActivity.class, TypeFactorEnum.Receipt.getIndex()},
                {main.cardRequestLots, WarehouseActivity.class, TypeFactorEnum.ProductRequest.getIndex()},
                {main.cardWarehouseHandling, WarehouseActivity.class, TypeFactorEnum.DepotHandling.getIndex()},
                {main.cardReportSendServer, WarehouseActivity.class, TypeFactorEnum.Report.getIndex()},
                {main.cardDraft, WarehouseActivity.class, TypeFactorEnum.Draft.getIndex()},
                {main.cardTransferBetweenwarHouse, WarehouseActivity.class, TypeFactorEnum.TransaferBetweenDepots.getIndex()},
        };
        for (Object[] card : cards) {
            ((View) card[0]).performClick();
            @SuppressWarnings("unchecked")
            Activity opened = next(main, (Class<? extends Activity>) card[1]);
            assertEquals(card[2], opened.getIntent().getStringExtra("Type"));
        }

        Hawk.put("USE_PDA_BARCODE", true);
        main.cardBarcode.performClick();
        // With the PDA reader on, the card opens the reader with isReader true.
        assertTrue(next(main, ReaderActivity.class).getIntent().getBooleanExtra("isReader", false));
        // The user refuses the camera: the reader stays closed.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        main.cardBarcode.performClick();
        // With the camera denied, the card starts Dexter's permission screen instead of the
        // reader.
        DexterActivity ask = next(main, DexterActivity.class);
        shadowOf(main).getNextStartedActivity(); // the system's permission dialog
        // The request code passed here is arbitrary; denying the permission must start nothing
        // once the looper has run.
        ask.onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());

        // drawer: user name, version, printer settings, about, exit (settings: PatternSettingsTest)
        assertEquals("علی رضایی", ((android.widget.TextView) main.findViewById(R.id.txt_username)).getText().toString());
        // The drawer shows the logged-in user's name and the app's version.
        assertTrue(((android.widget.TextView) main.findViewById(R.id.txtVersion)).getText().toString().contains("1.3.6"));
        main.findViewById(R.id.lnrSettingsBixolon).performClick();
        next(main, PrinterBixlonConnectActivity.class);
        main.findViewById(R.id.lnrAboutUs).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        // A drawer item closes its own screen's drawer, also with a second menu screen built.
        main.drawer_layout.openDrawer(Gravity.RIGHT, false);
        Robolectric.buildActivity(MainActivity.class).setup();
        main.findViewById(R.id.lnr_locating).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.drawer_layout.computeScroll(); // the frame drawn once the close has run its time
        shadowOf(getMainLooper()).idle();
        assertFalse(main.drawer_layout.isDrawerOpen(Gravity.RIGHT));
        main.findViewById(R.id.lnrExit).performClick();
        // Exit clears the token: the default "x" would come back if the key were missing, so ""
        // means an empty value is stored.
        assertEquals("", Hawk.get("token", "x"));
        SplashActivity splash = next(main, SplashActivity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        next(splash, LoginActivity.class);
    }

    @Test
    public void syncFillsTheDatabaseAndShowsSuccess() throws Exception {
        login();
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class).setup().get();
        sync.txtGetData.performClick();
        waitUntil(() -> sync.txtSuccess.getVisibility() == View.VISIBLE);
        assertTrue(shownMessages(sync).contains("با موفقیت دانلود شد"));
        assertFalse(DatabaseGenerator.create().depotDao().getAll().isEmpty());
        assertFalse(DatabaseGenerator.create().productsDao().getAll().isEmpty());
        // Sync stores three center customers and more customers overall.
        assertEquals(3, DatabaseGenerator.create().customerDao().getAll(TypeFactorEnum.Center.getIndex()).size());
        assertTrue(DatabaseGenerator.create().customerDao().getAll().size() > 3);
        assertTrue(MyUtils.getTimeSync() > 0);

        SyncActivity again = Robolectric.buildActivity(SyncActivity.class).setup().get();
        // A later sync screen shows the last sync time.
        assertEquals(View.VISIBLE, again.txtTimeSync.getVisibility());

        // The server answers the products without success: the sync stops and the stored products stay.
        server.createContext("/api/products", exchange -> {
            byte[] reply = "{\"success\":false,\"message\":\"کالاها در دسترس نیست\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        again.txtGetData.performClick();
        // The message shows the status code and the server's message on two lines; the button
        // stays available, and the stored products are kept.
        waitUntil(() -> shownMessages(again).contains("200\nکالاها در دسترس نیست"));
        assertEquals(View.VISIBLE, again.txtGetData.getVisibility());
        assertFalse(DatabaseGenerator.create().productsDao().getAll().isEmpty());
    }
}
