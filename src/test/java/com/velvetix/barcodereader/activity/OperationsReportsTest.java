/*
 * Drives the main menu's report screens against the local ErpServer after a login. Each test
 * builds MainActivity, clicks a card and starts the screen named by the Intent that click
 * produced, then follows further started Intents into detail screens. Lists are RecyclerViews
 * filled from server replies, so loaded waits for an adapter and row lays a list out in a fixed
 * frame before a row's TextViews are read. Dialogs are reached through ShadowDialog's latest
 * dialog. The last test stops the server to see each request's wait dialog close.
 */
package com.velvetix.barcodereader.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.velvetix.barcodereader.AppTestBase;
import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.adapter.AdapterReport;
import com.velvetix.barcodereader.model.Factors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** From the main menu's cards: operations by type, the depot operations report, road bills. */
public class OperationsReportsTest extends AppTestBase {

    @Before
    public void signIn() throws Exception {
        // Every screen here asks the server for data, so a token and a user must be stored first.
        login();
        // The option is switched off before any MainActivity is built, because every test builds
        // one fresh.
        Hawk.put("isShowUpdateFirstApp", false);
    }

    /** Starts the screen the main menu's card opens. */
    static Activity fromCard(int card) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(card).performClick();
        return next(main);
    }

    /** Starts the screen the activity started last, from the Intent it started. */
    static Activity next(Activity from) {
        // getNextStartedActivity hands out each started Intent once, so two calls on the same
        // activity read two different starts. If nothing was started it returns null, and the
        // build below then fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The Intent must name an explicit component. An unknown class name fails the test as
            // an AssertionError.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The row view shown at that position, after laying the list out. */
    static View row(RecyclerView list, int position) {
        // The RecyclerView binds no rows without a measure and layout pass. The rows these tests
        // read are expected to fit in the 480 by 4000 pixel frame. A position outside it, or past
        // the item count, gives a null holder.
        list.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(4000, EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int loaded(RecyclerView list) {
        // The test takes a set adapter as the sign that the reply was handled. An empty reply
        // gives a count of 0, not a timeout.
        waitUntil(() -> list.getAdapter() != null);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void aTypesFactorsListedAndOneOpened() {
        Activity types = fromCard(R.id.cardSearchFactor);
        RecyclerView grid = types.findViewById(R.id.list_customer);
        // Position 1 of the types grid must carry the same title that the factor screen shows
        // after the click.
        assertEquals("فاکتور فروش", text(row(grid, 1), R.id.txtTitle));
        row(grid, 1).findViewById(R.id.cardMain).performClick();

        Activity factors = next(types);
        assertEquals("فاکتور فروش", text(factors, R.id.txtTitle));
        RecyclerView list = factors.findViewById(R.id.listFactor);
        assertEquals(2, loaded(list));
        View first = row(list, 0);
        assertEquals("5001", text(first, R.id.txtNo));
        first.findViewById(R.id.txtDetails).performClick();

        Activity details = next(factors);
        assertEquals("5001", text(details, R.id.txtNo));
        assertEquals("فروشگاه امید", text(details, R.id.txtCustomerName));
        // 2 x 360,000 + 2,400,000 - 50,000 discount - 10,000 on the header
        assertEquals("3,060,000", text(details, R.id.txtTotalPrice));
        assertEquals("روغن مایع", text(row(details.findViewById(R.id.listItem), 1), R.id.txtTitle));
        // The first row: 2 x 360,000
        View detail = row(details.findViewById(R.id.listItem), 0);
        // Both amounts use comma thousands separators and end with the app's unit string from
        // resources.
        assertEquals("قیمت واحد: 360,000" + details.getString(R.string.unit), text(detail, R.id.txtUnitPrice));
        assertEquals("جمع ردیف: 720,000" + details.getString(R.string.unit), text(detail, R.id.txtTotalPrice));
    }

    @Test
    public void aTypeWithNoFactorsShowsAnEmptyList() {
        Activity types = fromCard(R.id.cardSearchFactor);
        // Position 3 of the grid is a type for which the server returns no factors.
        row(types.findViewById(R.id.list_customer), 3).findViewById(R.id.cardMain).performClick();
        Activity factors = next(types);
        assertEquals(0, loaded(factors.findViewById(R.id.listFactor)));
        // An empty result must give an empty list and no overlaid message.
        assertEquals(0, shownMessages(factors).size());
    }

    @Test
    public void reportFilteredByTypeAndByAcceptedOrTemporary() {
        Activity report = fromCard(R.id.cardReport);
        RecyclerView list = report.findViewById(R.id.listFactor);
        assertEquals(1, loaded(list));
        assertEquals("1", text(row(list, 0), R.id.txtNo));

        RadioGroup type = report.findViewById(R.id.rdgp);
        RadioGroup accepted = report.findViewById(R.id.radioGroupType);
        type.check(R.id.radioReceipt);
        accepted.check(R.id.radioTemporary);
        // Each filter reply installs a new adapter, so the old reference is kept to tell when the
        // new result has arrived.
        RecyclerView.Adapter<?> before = list.getAdapter();
        report.findViewById(R.id.txtFilter).performClick();
        waitUntil(() -> list.getAdapter() != before);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("3", text(row(list, 0), R.id.txtNo));

        row(list, 0).findViewById(R.id.txtDetails).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("جزئیات شماره 3", ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
        View lot = row(dialog.findViewById(R.id.listProducts), 0);
        assertEquals("پنیر سفید", text(lot, R.id.txtName));
        assertEquals("4,680,000" + report.getString(R.string.unit), text(lot, R.id.txtPrice));
        dialog.dismiss();

        // No accepted receipt: the list is emptied, with no message.
        accepted.check(R.id.radioAccepted);
        RecyclerView.Adapter<?> temporary = list.getAdapter();
        report.findViewById(R.id.txtFilter).performClick();
        waitUntil(() -> list.getAdapter() != temporary);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, shownMessages(report).size());
    }

    @Test
    public void aReportRowReusedForARecordWithoutDateShowsNoDate() {
        Activity report = fromCard(R.id.cardReport);
        // Factors.Data is an inner class, so each record is created through a Factors instance.
        // The second record has no date set.
        Factors factors = new Factors();
        Factors.Data dated = factors.new Data();
        dated.setFac_Date("1402/01/15");
        AdapterReport adapter = new AdapterReport(new ArrayList<>(Arrays.asList(dated, factors.new Data())), report);
        // One holder is bound twice, first with the dated record and then with the undated one, as
        // a RecyclerView does when it reuses a row. txtDate must then be emptied rather than keep
        // 1402/01/15.
        AdapterReport.MyViewHolder reused = adapter.onCreateViewHolder(report.findViewById(R.id.listFactor), 0);
        adapter.onBindViewHolder(reused, 0);
        adapter.onBindViewHolder(reused, 1);
        assertEquals("", text(reused.itemView, R.id.txtDate));
    }

    @Test
    public void aLostConnectionClosesTheWaitDialog() {
        Activity report = fromCard(R.id.cardReport);
        // The report's first load finishes while the server is still up.
        loaded(report.findViewById(R.id.listFactor));
        // The types screen is also opened before the stop, so its grid can still be clicked
        // afterwards.
        Activity types = fromCard(R.id.cardSearchFactor);
        // From here every request fails to connect. After each of the three requests below (the
        // report filter, opening road bills, opening a type's factors), the latest dialog must end
        // up hidden.
        server.stop(0);
        report.findViewById(R.id.txtFilter).performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        fromCard(R.id.cardRoadBills);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        row(types.findViewById(R.id.list_customer), 1).findViewById(R.id.cardMain).performClick();
        next(types);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRoadBillsLotsSummed() {
        Activity bills = fromCard(R.id.cardRoadBills);
        RecyclerView list = bills.findViewById(R.id.list);
        assertEquals(2, loaded(list));
        View first = row(list, 0);
        assertEquals("شماره: 31", text(first, R.id.txtNumber));
        first.findViewById(R.id.txtExitSheet).performClick();

        // The condition also looks for the totals view, since the latest dialog can be a different
        // one until the road bill's dialog is shown.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtLotsTotalCountBig) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The lot totals and the bill number are shown in Persian digits and are read from the
        // dialog's decor view.
        assertEquals("۸", text(dialog.getWindow().getDecorView(), R.id.txtLotsTotalCountBig));
        assertEquals("۶", text(dialog.getWindow().getDecorView(), R.id.txtLotsCountTotalShort));
        assertEquals("شماره بارنامه : ۷۰۱", text(dialog.getWindow().getDecorView(), R.id.txtNumber));
        assertEquals("شیر کم چرب", text(row(dialog.findViewById(R.id.list), 0), R.id.txtLotsName));
    }
}
