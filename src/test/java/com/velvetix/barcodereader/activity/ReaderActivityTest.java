/*
 * Robolectric tests that drive ReaderActivity from each of its entry points: the main menu's
 * barcode card, the counting editor's add button, and a bare intent. The helpers open the reader,
 * type a code into its input dialog, stand in for a PDA trigger pull plus a decoded read, and wait
 * for the fragment tagged scan_results whose dialog shows the found product. setUp logs in, lets
 * the media player accept any sound source, and switches the PDA reader on through Hawk. The two
 * camera tests switch it off, instrument the ZBar packages and hand in a decoded Result
 * themselves. ShadowCamera replaces BarcodeScannerView's camera calls so that preview state can be
 * asserted across lifecycle and dialog changes.
 */
package com.velvetix.barcodereader.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.velvetix.barcodereader.AppTestBase;
import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.database.DatabaseGenerator;
import com.velvetix.barcodereader.model.TypeFactorEnum;
import com.velvetix.barcodereader.model.send.OrderItems;
import com.velvetix.barcodereader.service.APIService;
import com.velvetix.barcodereader.service.ServiceGenerator;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowViewGroup;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.zbar.Result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reader from the main menu's barcode card (PDA and typed paths) and from the editor. */
public class ReaderActivityTest extends AppTestBase {

    @Before
    public void setUp() throws Exception {
        login();
        // The found sound plays through MediaPlayer, which Robolectric only plays for known sources.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Every test starts on the PDA reader; the camera tests put false back before any reader
        // is built.
        Hawk.put("USE_PDA_BARCODE", true);
    }

    /** The local products, as SyncActivity stores them. */
    private static void storeProducts() {
        // Fetches the products through the API service, takes the data list from the body of the
        // awaited call and inserts it into the local products table. Tests that search by name,
        // link a barcode or work offline call this before the reader opens.
        DatabaseGenerator.create().productsDao().insertAll(await(ServiceGenerator.createService(APIService.class).getProducts()).body().getData());
    }

    /**
     * The reader is built from the intent the barcode card actually started, so it gets the same
     * extras as in the app; if the card started nothing, the intent is null and building fails.
     */
    private ReaderActivity openFromBarcodeCard() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cardBarcode).performClick();
        return Robolectric.buildActivity(ReaderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns the input dialog so the caller can check its field error and whether it stayed open.
     * This relies on getLatestDialog being the input dialog, so no other dialog may appear between
     * the click and the lookup.
     */
    private static Dialog typeBarcode(ReaderActivity reader, String text) {
        reader.findViewById(R.id.insertCode).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((MaterialEditText) input.findViewById(R.id.edt1)).setText(text);
        input.findViewById(R.id.txtSubmit).performClick();
        return input;
    }

    /** The PDA's trigger pulled over a label with this text. */
    private static void pdaRead(ReaderActivity reader, String text) {
        // The touch comes first, as a trigger pull would. read must return true, so a rejected
        // read fails here instead of later, on a product dialog that never appears.
        reader.findViewById(R.id.imgScanPda).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(reader.decoder.read(text));
    }

    private static Dialog awaitProductDialog(ReaderActivity reader) {
        // Waiting on the fragment rather than on getLatestDialog keeps an older, already closed
        // dialog from being returned.
        waitUntil(() -> reader.getSupportFragmentManager().findFragmentByTag("scan_results") != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void typedBarcodeIsShownInTheProductDialogAndAnEmptyOneIsRefused() {
        ReaderActivity reader = openFromBarcodeCard();

        // An empty entry only sets the field error: the input stays open and openDialog stays
        // false, so no lookup was started.
        Dialog input = typeBarcode(reader, "");
        assertEquals("لطفا بارکد را وارد کنید", ((MaterialEditText) input.findViewById(R.id.edt1)).getError().toString());
        assertTrue(input.isShowing());
        assertFalse(reader.openDialog);

        // The code is typed in Persian digits and must still find the product.
        typeBarcode(reader, "۶۲۶۰۱۰۰۰۰۰۰۲۸");
        Dialog lot = awaitProductDialog(reader);
        assertEquals("پنیر سفید", text(lot, R.id.txtName));
        assertEquals("1002", text(lot, R.id.txtCode));
        assertEquals("8 کارتن / 3 بسته ( 6 )", text(lot, R.id.txtCount));

        // The shop-price row opens a further dialog; only the start of the formatted price is
        // checked.
        lot.findViewById(R.id.lnrShopPrice).performClick();
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.txtPrice2Def).startsWith("890,000"));

        // Printing starts PrintActivity with the lot serialized as JSON in the Data extra,
        // identified here by its lots_LCode field.
        lot.findViewById(R.id.txtPrint).performClick();
        Intent print = shadowOf(reader).getNextStartedActivity();
        assertEquals(PrintActivity.class.getName(), print.getComponent().getClassName());
        assertTrue(print.getStringExtra("Data").contains("\"lots_LCode\":1002"));
    }

    @Test
    public void pdaReadsAreLookedUpAgainAfterTheDialogIsClosed() {
        ReaderActivity reader = openFromBarcodeCard();
        // The camera menu has no camera to act on with the PDA reader, and does nothing.
        for (int item : new int[]{R.id.menu_flash, R.id.menu_auto_focus, R.id.menu_camera_selector})
            assertTrue(reader.onOptionsItemSelected(shadowOf(reader).getOptionsMenu().findItem(item)));
        // Each camera menu item must report itself handled even though there is no camera behind
        // it.
        pdaRead(reader, "6260100000011");
        Dialog first = awaitProductDialog(reader);
        assertEquals("شیر کم چرب", text(first, R.id.txtName));

        // The wait for the fragment to go away is needed; otherwise the next awaitProductDialog
        // would return at once on the old fragment.
        first.findViewById(R.id.txtClose).performClick();
        waitUntil(() -> reader.getSupportFragmentManager().findFragmentByTag("scan_results") == null);
        pdaRead(reader, "6260100000059");
        Dialog second = awaitProductDialog(reader);
        assertEquals("روغن مایع", text(second, R.id.txtName));

        // A read while offline is answered, and once back online the next read is looked up.
        second.findViewById(R.id.txtClose).performClick();
        waitUntil(() -> reader.getSupportFragmentManager().findFragmentByTag("scan_results") == null);
        // The active network is saved so that it can be put back. Setting it to null makes the app
        // see no connection, and the read then produces the connection error instead of a dialog.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        network.setActiveNetworkInfo(null);
        pdaRead(reader, "6260100000011");
        assertTrue(shownMessages(reader).contains("خطا در برقراری ارتباط با سرور"));
        network.setActiveNetworkInfo(online);
        pdaRead(reader, "6260100000011");
        assertEquals("شیر کم چرب", text(awaitProductDialog(reader), R.id.txtName));
    }

    @Test
    public void productFoundByNameInTheLocalProductsIsLookedUpByCode() throws Exception {
        storeProducts();
        ReaderActivity reader = openFromBarcodeCard();
        reader.findViewById(R.id.txtGetName).performClick();
        RecyclerView list = reader.dialogProductName.findViewById(R.id.list);
        // The adapter is attached asynchronously; four rows means all stored products are listed
        // before filtering.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);

        // The observer records the adapter's change notification, so the wait below ends only
        // after the filtered list has been published.
        AtomicBoolean filtered = new AtomicBoolean();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                filtered.set(true);
            }
        });
        ((TextView) reader.dialogProductName.findViewById(R.id.edtLotsName)).setText("برنج");
        // The search waits for a pause in typing, timed on the wall clock and on the main looper.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(filtered::get);
        // Without a measure and layout pass, the RecyclerView creates no child views and
        // getChildCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getChildCount());
        // Tapping the single match looks the product up by its code and shows the product dialog.
        list.getChildAt(0).performClick();
        assertEquals("برنج ایرانی", text(awaitProductDialog(reader), R.id.txtName));
    }

    @Test
    public void unknownBarcodeIsLinkedToAChosenProductAndThenFound() {
        storeProducts();
        ReaderActivity reader = openFromBarcodeCard();

        // With local products stored, an unknown code opens the link dialog, recognised here by
        // its edtLotsName field.
        typeBarcode(reader, "9990001112223");
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.edtLotsName) != null);
        // Closed with back, the link dialog lets the next read through: it offers the link again.
        Dialog closed = ShadowDialog.getLatestDialog();
        closed.onBackPressed();
        // Idling runs the dismissal, so the reader can react before the next read.
        shadowOf(Looper.getMainLooper()).idle();
        pdaRead(reader, "9990001112223");
        // The wait must exclude the closed dialog, which still has an edtLotsName view.
        waitUntil(() -> ShadowDialog.getLatestDialog() != closed && ShadowDialog.getLatestDialog().findViewById(R.id.edtLotsName) != null);
        Dialog create = ShadowDialog.getLatestDialog();
        MaterialAutoCompleteTextView name = create.findViewById(R.id.edtLotsName);
        // Submitting before a product is chosen only sets an error on the name field.
        create.findViewById(R.id.txtSubmit).performClick();
        assertEquals("لطفا یک محصول را انتخاب کنید", name.getError().toString());

        name.setText("روغن");
        waitUntil(() -> name.getAdapter().getCount() == 1);
        // The user taps the one suggestion, as the drop-down list would report it.
        ListView suggestions = new ListView(reader);
        suggestions.setAdapter(name.getAdapter());
        name.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
        // The chosen product's code is shown with a thousands separator, 1004 as "1,004".
        assertEquals("کد : 1,004", text(create, R.id.txtCode));
        create.findViewById(R.id.txtSubmit).performClick();
        waitUntil(() -> shownMessages(reader).contains("بارکد برای روغن مایع ثبت شد"));

        // The scanner takes reads again after the link.
        pdaRead(reader, "9990001112223");
        assertEquals("روغن مایع", text(awaitProductDialog(reader), R.id.txtName));
    }

    @Test
    @Config(instrumentedPackages = {"me.dm7.barcodescanner", "net.sourceforge.zbar"})
    public void scaleBarcodeFromTheCameraIsSplitAndReturnedToTheEditor() {
        // Robolectric's instrumentation skips ZBar's System.loadLibrary and stubs its native calls,
        // so the camera screen runs; only decoding a frame is out of reach, so the scan is handed in.
        Hawk.put("USE_PDA_BARCODE", false);
        storeProducts();
        // The editor is opened for warehouse 1 in depot-handling mode; its add button then starts
        // the reader.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AddCountingActivity.class)
                .putExtra("wrhsCode", 1).putExtra("type", TypeFactorEnum.DepotHandling.getIndex());
        AddCountingActivity editor = Robolectric.buildActivity(AddCountingActivity.class, open).setup().get();
        editor.findViewById(R.id.fabAdd).performClick();
        Intent toReader = shadowOf(editor).getNextStartedActivity();
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, toReader).setup().get();

        MenuItem flash = shadowOf(reader).getOptionsMenu().findItem(R.id.menu_flash);
        assertTrue(reader.onOptionsItemSelected(flash));
        // With the PDA reader off, the flash item acts on the camera, and its title switches to
        // the flash_on text.
        assertEquals(reader.getString(R.string.flash_on), flash.getTitle().toString());

        Result scan = new Result();
        // The assertions below expect product 1003, a count of 2.5 and a price of 20000 from these
        // parts; 20000 is also what 50000 divided by 2.5 gives.
        scan.setContents("21" + "01003" + "02" + "500" + "00050000");
        // handleResult is called directly because frame decoding can't run here. The reader then
        // finishes and closes the wait dialog it showed.
        reader.handleResult(scan);
        assertTrue(reader.isFinishing());
        assertFalse("the wait dialog is closed", ShadowDialog.getLatestDialog().isShowing());

        // The reader's result is fed back to the editor under the intent that started it; the
        // editor then lists the scanned lot as its first item.
        shadowOf(editor).receiveResult(toReader, shadowOf(reader).getResultCode(), shadowOf(reader).getResultIntent());
        OrderItems item = editor.adapterDetailsLots.getAll().get(0);
        assertEquals(1003, (int) item.getProductCode());
        assertEquals(2.5, item.getLots_CountG(), 0);
        assertEquals(20000, (long) item.getLots_PriceG());
    }

    /** The camera behind ZBar's view, as a device runs it: open or not, and whether its preview delivers frames. */
    @Implements(BarcodeScannerView.class)
    public static class ShadowCamera extends ShadowViewGroup {
        /**
         * previewing stands for frames being delivered and is only meant to be true while open is.
         */
        boolean open, previewing;

        @Implementation
        protected void startCamera(int cameraId) {
            open = true;
        }

        @Implementation
        protected void stopCamera() {
            // Stopping the camera clears both flags, matching a released camera.
            open = previewing = false;
        }

        @Implementation
        protected void stopCameraPreview() {
            previewing = false;
        }

        @Implementation
        protected void resumeCameraPreview() {
            // Preview follows open, so a resume on a stopped camera leaves previewing false.
            previewing = open;
        }
    }

    @Test
    @Config(instrumentedPackages = {"me.dm7.barcodescanner", "net.sourceforge.zbar"}, shadows = ShadowCamera.class)
    public void cameraScansAgainAfterLeavingTheScreenClosingTheInputAndARefusedLookup() {
        Hawk.put("USE_PDA_BARCODE", false);
        // The reader is built directly, with isReader true and warehouse 1, so its camera view is
        // shadowed from the start.
        ActivityController<ReaderActivity> screen = Robolectric.buildActivity(ReaderActivity.class,
                new Intent().putExtra("isReader", true).putExtra("wrhsCode", 1)).setup();
        ReaderActivity reader = screen.get();
        // Shadow.extract yields ShadowCamera only because mScannerView is a BarcodeScannerView and
        // the test config registers that shadow.
        ShadowCamera camera = Shadow.extract(reader.mScannerView);
        assertTrue(camera.previewing);
        // Leaving the screen must release the camera; coming back must restart the preview.
        screen.pause().stop();
        assertFalse(camera.open);
        screen.restart().resume();
        assertTrue("back on the screen", camera.previewing);

        reader.findViewById(R.id.insertCode).performClick();
        // Opening the input dialog pauses the preview, and closing it with back resumes the
        // preview once the main looper has run the dismissal.
        assertFalse(camera.previewing);
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("input closed with back", camera.previewing);

        // An expired token makes the server refuse the lookup. The preview stays stopped while the
        // lookup runs and resumes once the error is shown.
        Hawk.put("token", "Bearer expired");
        Result scan = new Result();
        scan.setContents("6260100000011");
        reader.handleResult(scan);
        assertFalse(camera.previewing);
        waitUntil(() -> shownMessages(reader).contains("خطا در برقراری ارتباط با سرور"));
        assertTrue("lookup refused", camera.previewing);
    }

    @Test
    public void offlineTheEditorGetsTheProductFromTheLocalProducts() {
        storeProducts();
        // With isReader false, the reader returns the product to its caller instead of showing a
        // dialog; offline, the product comes from the local table.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReaderActivity.class).putExtra("wrhsCode", 1).putExtra("isReader", false);
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, open).setup().get();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        typeBarcode(reader, "6260100000042");
        assertTrue(reader.isFinishing());
        // The result carries the product as JSON in the BarCode extra, checked by its lots_Name
        // field.
        assertTrue(shadowOf(reader).getResultIntent().getStringExtra("BarCode").contains("\"lots_Name\":\"برنج ایرانی\""));
    }
}
