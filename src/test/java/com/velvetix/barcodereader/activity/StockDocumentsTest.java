/*
 * Drives the stock-receipt screens under Robolectric, from the main menu card to a sent document.
 * The receipt card starts WarehouseActivity, which lists and filters the synced depots and opens
 * ContingOperationActivity with the wrhsCode, wrhsName and type extras. The list screen shows the
 * unsent or the sent documents of depot 1, chosen by its isSendServer extra, and sends them to the
 * server. AddCountingActivity builds, saves, reopens and sends one document. Every test shares the
 * app database and the Hawk settings, so each one logs in and stores what it later reads.
 */
package com.velvetix.barcodereader.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.velvetix.barcodereader.AppTestBase;
import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.database.DatabaseGenerator;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.model.CustomerData;
import com.velvetix.barcodereader.model.TypeFactorEnum;
import com.velvetix.barcodereader.model.send.OrderHeader;
import com.velvetix.barcodereader.model.send.OrderItems;
import com.velvetix.barcodereader.service.APIService;
import com.velvetix.barcodereader.service.ServiceGenerator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the menu card: pick a warehouse, the document list, the editor. */
public class StockDocumentsTest extends AppTestBase {

    /** Stores the server's depots as the sync does. */
    private void syncDepots() throws Exception {
        // getWarehouse is answered with 401 until a token is held (see ServiceLayerTest), so the
        // login must come first.
        login();
        // Clearing first makes the depot count checked below depend only on what the server
        // returns.
        DatabaseGenerator.create().depotDao().deleteAll();
        DatabaseGenerator.create().depotDao().insert(await(ServiceGenerator.createService(APIService.class).getWarehouse()).body().getData());
    }

    /** The menu card's intent, then the warehouse screen started from it. */
    private WarehouseActivity openWarehouses(int card) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(card).performClick();
        // Robolectric records the intent instead of starting the activity, so the card's extras
        // are passed on by hand to the WarehouseActivity built next.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(WarehouseActivity.class, intent).setup().get();
    }

    @Test
    public void depotFilterAndChoiceOpenTheDocumentList() throws Exception {
        syncDepots();
        WarehouseActivity warehouses = openWarehouses(R.id.cardReceipt);
        RecyclerView list = warehouses.findViewById(R.id.list_customer);
        // The server returns three depots.
        assertEquals(3, list.getAdapter().getItemCount());

        ((EditText) warehouses.findViewById(R.id.inputSearch)).setText("شعبه");
        // Typing into the search box narrows the adapter at once; the single match is the depot
        // with code 2, named "انبار شعبه".
        assertEquals(1, list.getAdapter().getItemCount());
        // A RecyclerView has no children until it is measured and laid out, and getChildAt(0)
        // would be null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(R.id.txtSelect).performClick();

        Intent next = shadowOf(warehouses).getNextStartedActivity();
        assertEquals(ContingOperationActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing extra fail this assertion.
        assertEquals(2, next.getIntExtra("wrhsCode", 0));
        assertEquals("انبار شعبه", next.getStringExtra("wrhsName"));
        assertEquals(TypeFactorEnum.Receipt.getIndex(), next.getStringExtra("type"));
        // Starting the screen with this intent shows that it accepts these extras.
        Robolectric.buildActivity(ContingOperationActivity.class, next).setup();
    }

    /** Stores an unsent receipt of depot 1 with one row of the product, as the editor saves it. */
    private int storeReceipt(int productCode) {
        OrderHeader header = new OrderHeader();
        header.setTypeInString(TypeFactorEnum.Receipt.getIndex());
        header.setDepotCode(1);
        header.setDate("1402/01/15");
        // insertHeader returns the new row id as a long, and the item below uses it to point at
        // its header.
        int id = (int) DatabaseGenerator.create().orderDao().insertHeader(header);
        OrderItems item = new OrderItems();
        item.setOrderId(id);
        item.setProductCode(productCode);
        item.setLots_CountG(2);
        DatabaseGenerator.create().orderDao().insert(new ArrayList<>(Arrays.asList(item)));
        return id;
    }

    /**
     * isSendServer picks the documents that are listed: false lists the unsent ones, true the sent
     * ones.
     */
    private ContingOperationActivity openList(boolean isSendServer) {
        Intent intent = new Intent(G.context, ContingOperationActivity.class)
                .putExtra("wrhsCode", 1).putExtra("wrhsName", "انبار مرکزی")
                .putExtra("type", TypeFactorEnum.Receipt.getIndex()).putExtra("isSendServer", isSendServer);
        return Robolectric.buildActivity(ContingOperationActivity.class, intent).setup().get();
    }

    @Test
    public void storedDocumentIsListedSentAndMarkedSentOrRefused() throws Exception {
        login();
        // Product 1002 is the one the server knows.
        int id = storeReceipt(1002);
        ContingOperationActivity list = openList(false);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertEquals(1, rows.getAdapter().getItemCount());

        // txtSubmit sends the listed unsent documents. The result arrives later, so the next line
        // polls for the success message instead of asserting right after the click.
        list.findViewById(R.id.txtSubmit).performClick();
        waitUntil(() -> shownMessages(list).contains("با موفقیت ارسال شد"));
        // The third argument of getHeader is the sent flag. A sent document leaves the unsent list
        // and appears in the sent one, so it is marked rather than deleted.
        assertTrue(DatabaseGenerator.create().orderDao().getHeader(TypeFactorEnum.Receipt.getIndex(), 1, false).isEmpty());
        RecyclerView sent = openList(true).findViewById(R.id.recycler_view);
        assertEquals(1, sent.getAdapter().getItemCount());
        // The submit button is hidden on the sent list, so a document cannot be sent twice from
        // it.
        assertEquals(View.GONE, openList(true).findViewById(R.id.txtSubmit).getVisibility());

        // The server refuses product 999999 and names that code in its message.
        storeReceipt(999999);
        ContingOperationActivity refused = openList(false);
        refused.findViewById(R.id.txtSubmit).performClick();
        waitUntil(() -> shownMessages(refused).contains("کالای 999999 وجود ندارد"));
        // The refused document stays unsent, and it is the only unsent header because the first
        // one was already sent.
        assertEquals(1, DatabaseGenerator.create().orderDao().getHeader(TypeFactorEnum.Receipt.getIndex(), 1, false).size());
    }

    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
    }

    /** Adds from the reader as the editor does: the typed barcode, and the product back in the result. */
    private void scan(AddCountingActivity editor) {
        // fabAdd asks for the reader's result. The test builds ReaderActivity from that intent,
        // types the barcode into its manual-entry dialog, waits until the reader finishes, and
        // then passes its result code and intent back to the editor by hand.
        editor.findViewById(R.id.fabAdd).performClick();
        Intent asked = shadowOf(editor).getNextStartedActivityForResult().intent;
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, asked).setup().get();
        reader.findViewById(R.id.insertCode).performClick();
        Dialog typed = ShadowDialog.getLatestDialog();
        ((EditText) typed.findViewById(R.id.edt1)).setText("6260100000028");
        typed.findViewById(R.id.txtSubmit).performClick();
        waitUntil(reader::isFinishing);
        shadowOf(editor).receiveResult(asked, shadowOf(reader).getResultCode(), shadowOf(reader).getResultIntent());
    }

    @Test
    public void documentBuiltInTheEditorIsSavedReadBackAndSent() throws Exception {
        login();
        // SHOW_WARNING_DUPLICATE is set so that scanning the same product a second time raises the
        // warning checked below.
        Hawk.put("USE_PDA_BARCODE", true);
        Hawk.put("SHOW_WARNING_DUPLICATE", true);
        CustomerData supplier = new CustomerData();
        supplier.setCustId(7);
        supplier.setCustName("پخش البرز");
        // The supplier is stored with the purchase-side customer type so that it shows in the
        // receipt editor's account list.
        supplier.setTypeInString(TypeFactorEnum.CustomerInPurchaseFactor.getIndex());
        DatabaseGenerator.create().customerDao().insertAllCustomer(new ArrayList<>(Arrays.asList(supplier)));
        ContingOperationActivity list = openList(false);
        list.findViewById(R.id.fabAddMessage).performClick();
        AddCountingActivity editor = Robolectric.buildActivity(AddCountingActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();

        // The accounts load after setup, so the picker is opened only once the list is filled.
        waitUntil(() -> editor.dataArrayListCustomerData.size() > 0);
        editor.spinnerAccount.performClick();
        RecyclerView accounts = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        layout(accounts);
        // The first row is supplier 7, which the saved header must carry.
        accounts.getChildAt(0).performClick();

        scan(editor);
        Dialog first = ShadowDialog.getLatestDialog();
        ((EditText) first.findViewById(R.id.edtG)).setText("2");
        first.findViewById(R.id.txtAdd).performClick();

        scan(editor);
        // A second scan of the same product brings up a SweetAlertDialog whose text counts the one
        // earlier entry. Confirming it goes on to the count dialog.
        SweetAlertDialog warning = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.getContentText().contains("1 بار"));
        warning.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.txtAdd).performClick();
        // With both count fields empty, txtAdd shows this error on edtG and adds no row. A value
        // in edtL alone is then accepted.
        assertEquals("لطفا تعداد را وارد کنید", ((EditText) second.findViewById(R.id.edtG)).getError());
        ((EditText) second.findViewById(R.id.edtL)).setText("3");
        second.findViewById(R.id.txtAdd).performClick();

        editor.findViewById(R.id.txtSave).performClick();
        assertTrue(editor.isFinishing());
        List<OrderHeader> saved = DatabaseGenerator.create().orderDao().getHeader(TypeFactorEnum.Receipt.getIndex(), 1, false);
        assertEquals(7, saved.get(0).getCustomerId());
        List<OrderItems> items = DatabaseGenerator.create().orderDao().getItems(saved.get(0).getId());
        // The repeated product is kept as a second row and is not merged into the first.
        assertEquals(2, items.size());
        // The G and L counts of both rows are summed, 2 + 3 = 5, so the assertion does not depend
        // on which row comes back first.
        assertEquals(5, items.get(0).getLots_CountG() + items.get(0).getLots_CountL() + items.get(1).getLots_CountG() + items.get(1).getLots_CountL(), 0);

        ContingOperationActivity again = openList(false);
        RecyclerView rows = again.findViewById(R.id.recycler_view);
        layout(rows);
        // Tapping a listed document reopens it in the editor, which reloads its two rows and then
        // fills in the supplier's name after setup.
        rows.getChildAt(0).performClick();
        AddCountingActivity opened = Robolectric.buildActivity(AddCountingActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        assertEquals(2, opened.adapterDetailsLots.getItemCount());
        waitUntil(() -> "پخش البرز".equals(opened.spinnerAccount.getText().toString()));
        opened.findViewById(R.id.txtSend).performClick();
        waitUntil(() -> shownMessages(opened).contains("با موفقیت ارسال شد"));
        // Sending from the editor leaves no unsent receipt for depot 1.
        assertTrue(DatabaseGenerator.create().orderDao().getHeader(TypeFactorEnum.Receipt.getIndex(), 1, false).isEmpty());
    }
}
