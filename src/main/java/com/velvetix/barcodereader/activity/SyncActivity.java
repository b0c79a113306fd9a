/*
 * Downloads reference data from the server in a fixed chain of warehouses, products, customers,
 * then centers, replacing each local table with the response and reporting progress as "current of
 * end". Each step's callback deletes the stored rows and inserts the new ones on a fresh thread,
 * then starts the next request from that same thread, so the steps never overlap. setStatus drives
 * the progress panel; once current passes end, it marks the sync finished and records the sync
 * time. Any failed or rejected response calls cancelDownload instead. finishDownload is cleared
 * while a step is running and keeps the back button from leaving mid-download.
 */
package com.velvetix.barcodereader.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.custom.CustomProgress;
import com.velvetix.barcodereader.database.AppDatabase;
import com.velvetix.barcodereader.database.DatabaseGenerator;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.lib.MyUtils;
import com.velvetix.barcodereader.lib.SetActionBar;
import com.velvetix.barcodereader.lib.ShowMessage;
import com.velvetix.barcodereader.model.Customer;
import com.velvetix.barcodereader.model.Products;
import com.velvetix.barcodereader.model.TypeFactorEnum;
import com.velvetix.barcodereader.model.Warehouse;
import com.velvetix.barcodereader.service.APIService;
import com.velvetix.barcodereader.service.IVelvetixServer;
import com.velvetix.barcodereader.service.VelvetixServer;
import com.velvetix.barcodereader.service.ServiceGenerator;

import custom_font.MyTextView;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SyncActivity extends BaseActivity
{

    @BindView(R.id.txtGetData)
    MyTextView txtGetData;

    @BindView(R.id.txtSuccess)
    MyTextView txtSuccess;

    @BindView(R.id.lnrProgress)
    LinearLayout lnrProgress;

    @BindView(R.id.txtStatus)
    TextView txtStatus;

    @BindView(R.id.txtTimeSync)
    TextView txtTimeSync;

    @BindView(R.id.txtTitleProgress)
    TextView txtTitleProgress;

    @BindView(R.id.checkWarehouse)
    CheckBox checkWarehouse;

    @BindView(R.id.image)
    ImageView image;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Step counter shown to the user; the click resets it to 1 and each step raises it. Trace:
     * warehouses set it to 2, products to 3, customers to 4, and centers raise it twice to 6,
     * which is past end.
     */
    int current = 1;
    int start = 1;
    /**
     * Total number of steps shown to the user; setStatus treats any current above it as
     * completion.
     */
    int end = 4;
    /**
     * True when no download is running. setStatus clears it during a step, while completion and
     * cancelDownload set it back, and onBackPressed reads it.
     */
    boolean finishDownload = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        new SetActionBar(this, toolbar, null);

        txtGetData.setOnClickListener(v ->
        {
            // The chain starts only when online and checkWarehouse is checked. The button is then
            // hidden, so it cannot be tapped again until completion or cancelDownload shows it.
            if (G.checkOnlineState())
            {
                if (checkWarehouse.isChecked())
                {
                    txtGetData.setVisibility(View.GONE);
                    current = 1;
                    // With current at 1, this first call shows step 1 of 4 and clears
                    // finishDownload before any request is sent.
                    setStatus("درحال دریافت انبارها");
                    getWarehouse(new VelvetixServer());
                }
                else
                {
                    ShowMessage.show("لطفا یک قسمت برای دانلود انتخاب کنید");
                }

            }
            else
            {
                ShowMessage.show("لطفا اینترنت را روشن کنید");
            }
        });

        // A positive value, taken as epoch milliseconds, is shown as the last update time; zero or
        // below leaves txtTimeSync hidden.
        long lastSync = MyUtils.getTimeSync();
        if (lastSync > 0)
        {
            txtTimeSync.setVisibility(View.VISIBLE);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(lastSync);
            txtTimeSync.setText("آخرین بروزرسانی : " + G.convertDate2(cal.getTime()));
        }
    }

    public void getWarehouse(IVelvetixServer velvetixServer)
    {


        // Only this first request goes through IVelvetixServer.request, and only its callbacks stop
        // CustomProgress. The later steps call enqueue directly.
        Call<Warehouse> warehouseCall = ServiceGenerator.createService(APIService.class).getWarehouse();
        velvetixServer.request(warehouseCall, new Callback<Warehouse>()
        {
            @Override
            public void onResponse(Call<Warehouse> call, Response<Warehouse> response)
            {
                // The progress is stopped before the response is inspected, so it ends on success,
                // on a rejected body and on an HTTP error alike.
                CustomProgress.stop();
                if (response.isSuccessful())
                {
                    // isSuccessful checks the HTTP status, while body().isSuccess is the server's
                    // own flag; when that flag is false, the body's message is shown with the
                    // code.
                    if (response.body().isSuccess())
                    {
                        // The stored warehouses are removed only after a successful body arrives,
                        // so a failed request leaves the old rows in place.
                        Thread thread = new Thread(() ->
                        {
                            DatabaseGenerator.create().depotDao().deleteAll();
                            AppDatabase.getAppDatabase(G.context).depotDao().insert(response.body().getData());
                            // Set directly to 2 rather than incremented, unlike the later steps.
                            current = 2;
                            setStatus("درحال دریافت محصولات");
                            getProducts();
                        });
                        thread.start();
                    }
                    else
                    {
                        cancelDownload();
                        // The HTTP code goes on the first line and the server message on the
                        // second; a rejected body with code 200 shows "200" above the message.
                        G.showError(response.code() + "\n" + response.body().getMessage(), SyncActivity.this);
                    }
                }
                else
                {
                    cancelDownload();
                    G.showError(response.code() + "\n" + response.message(), SyncActivity.this);
                }

            }

            @Override
            public void onFailure(Call<Warehouse> call, Throwable t)
            {
                CustomProgress.stop();
                // Only this first step calls G.failResponse on a transport failure; the later
                // steps go straight to cancelDownload.
                G.failResponse();
                cancelDownload();
                G.showError(t.getMessage(), SyncActivity.this);
            }
        });
    }

    private void getProducts()
    {
        Call<Products> call = ServiceGenerator.createService(APIService.class).getProducts();

        call.enqueue(new Callback<Products>()
        {
            @Override
            public void onResponse(Call<Products> call, Response<Products> response)
            {
                if (response.isSuccessful())
                {
                    // A body marked unsuccessful stops the sync before the stored products are
                    // deleted, as in the other steps.
                    if (!response.body().isSuccess())
                    {
                        cancelDownload();
                        G.showError(response.code() + "\n" + response.body().getMessage(), SyncActivity.this);
                        return;
                    }
                    Thread thread = new Thread(() ->
                    {
                        // Incremented in the worker thread before the table is replaced, so the
                        // following setStatus reports 3 of 4.
                        current++;
                        DatabaseGenerator.create().productsDao().deleteAll();
                        AppDatabase db = AppDatabase.getAppDatabase(G.context);

                        // The whole product list from the body is inserted in one call, after the
                        // old rows are cleared.
                        db.productsDao().insertAll(response.body().getData());

                        setStatus("درحال دریافت مشتریان");
                        getCustomers();
                    });
                    thread.start();
                }
                else
                {
                    cancelDownload();
                    G.showError(response.code() + "\n" + response.message(), SyncActivity.this);
                }
            }

            @Override
            public void onFailure(Call<Products> call, Throwable t)
            {
                cancelDownload();
                G.showError(t.getMessage(), SyncActivity.this);
            }
        });
    }


    private void getCustomers()
    {
        Call<Customer> call = ServiceGenerator.createService(APIService.class).getCustomer();

        call.enqueue(new Callback<Customer>()
        {
            @Override
            public void onResponse(Call<Customer> call, Response<Customer> response)
            {
                if (response.isSuccessful())
                {
                    if (response.body().isSuccess())
                    {
                        Thread thread = new Thread(() ->
                        {
                            current++;
                            DatabaseGenerator.create().customerDao().deleteAll();
                            DatabaseGenerator.create().customerDao().deleteAll();

                            AppDatabase db = AppDatabase.getAppDatabase(G.context);

                            db.customerDao().insertAllCustomer(response.body().getData());
                            // current is 4 here, still within end, so the panel stays in progress
                            // while getCenter is sent.
                            setStatus("درحال دریافت مراکز");
                            getCenter();
                        });
                        thread.start();
                    }
                    else
                    {
                        cancelDownload();
                        G.showError(response.code() + "\n" + response.body().getMessage(), SyncActivity.this);
                    }
                }
                else
                {
                    cancelDownload();
                    G.showError(response.code() + "\n" + response.message(), SyncActivity.this);
                }
            }

            @Override
            public void onFailure(Call<Customer> call, Throwable t)
            {
                cancelDownload();
                G.showError(t.getMessage(), SyncActivity.this);
            }
        });
    }

    private void getCenter()
    {
        Call<Customer> call = ServiceGenerator.createService(APIService.class).getCenter();

        call.enqueue(new Callback<Customer>()
        {
            @Override
            public void onResponse(Call<Customer> call, Response<Customer> response)
            {
                if (response.isSuccessful())
                {
                    if (response.body().isSuccess())
                    {
                        Thread thread = new Thread(() ->
                        {
                            current++;

                            // Centers are removed through the deleteAll overload that takes
                            // TypeFactorEnum.Center's index, while the customer step used the
                            // no-argument deleteAll; both lists are then inserted with
                            // insertAllCustomer.
                            DatabaseGenerator.create().customerDao().deleteAll(TypeFactorEnum.Center.getIndex());

                            AppDatabase db = AppDatabase.getAppDatabase(G.context);

                            db.customerDao().insertAllCustomer(response.body().getData());
                            // After the two increments, current is 6, which is above end, so the
                            // next setStatus takes the completion branch and the title passed to
                            // it is not shown.
                            current++;
                            setStatus("درحال دریافت مراکز");
                        });
                        thread.start();
                    }
                    else
                    {
                        cancelDownload();
                        G.showError(response.code() + "\n" + response.body().getMessage(), SyncActivity.this);
                    }
                }
                else
                {
                    cancelDownload();
                    G.showError(response.code() + "\n" + response.message(), SyncActivity.this);
                }
            }

            @Override
            public void onFailure(Call<Customer> call, Throwable t)
            {
                cancelDownload();
                G.showError(t.getMessage(), SyncActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        // While finishDownload is false, the back button shows a message instead of leaving the
        // screen.
        if (finishDownload)
            super.onBackPressed();
        else
            ShowMessage.show("اطلاعات درحال دانلود می باشد");
    }

    private void setStatus(String title)
    {
        // The view changes run in a runnable posted to G.HANDLER, because the callers include the
        // worker threads started in each step.
        G.HANDLER.post(() ->
        {
            // With end at 4, a current of 1 through 4 keeps the progress panel and disables
            // txtGetData. A current of 6, reached after centers, shows the success view and saves
            // the sync time through MyUtils.setTimeSync.
            if (current <= end)
            {
                finishDownload = false;
                txtGetData.setEnabled(false);
                lnrProgress.setVisibility(View.VISIBLE);
                txtSuccess.setVisibility(View.GONE);
                // The "current of end" text passes through G.convertToPersianDigits before it is
                // displayed.
                txtStatus.setText(G.convertToPersianDigits(current + " از " + end));
                txtTitleProgress.setText(title + "");
            }
            else
            {
                finishDownload = true;
                txtGetData.setEnabled(true);
                txtGetData.setVisibility(View.VISIBLE);
                lnrProgress.setVisibility(View.GONE);
                txtSuccess.setVisibility(View.VISIBLE);
                ShowMessage.show("با موفقیت دانلود شد");
                image.setVisibility(View.GONE);
                MyUtils.setTimeSync();
            }
        });
    }

    private void cancelDownload()
    {
        // Restores the screen so txtGetData can start a new chain from warehouses; current is not
        // reset here but by the next click.
        finishDownload = true;
        txtGetData.setEnabled(true);
        lnrProgress.setVisibility(View.GONE);
        ShowMessage.show("دانلود لغو شد");
        image.setVisibility(View.GONE);
        txtGetData.setVisibility(View.VISIBLE);
    }

}
