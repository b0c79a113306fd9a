/*
 * Lists the local order headers of one warehouse, lets the user open AddCountingActivity for a new
 * header, and uploads unsent headers with their items to the server. onCreate reads wrhsCode,
 * wrhsName, type and the isSendServer flag from the intent, sets the title by type and wires the
 * buttons. onResume reloads the list from the local database, so headers added in
 * AddCountingActivity show on return. In sent mode the submit and add buttons are hidden. After an
 * accepted upload each header is marked sent, and the screen closes two seconds later.
 */
package com.velvetix.barcodereader.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.adapter.AdapterOperation;
import com.velvetix.barcodereader.custom.CustomProgress;
import com.velvetix.barcodereader.database.DatabaseGenerator;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.lib.SetActionBar;
import com.velvetix.barcodereader.lib.ShowMessage;
import com.velvetix.barcodereader.model.BaseModel;
import com.velvetix.barcodereader.model.TypeFactorEnum;
import com.velvetix.barcodereader.model.send.OrderHeader;
import com.velvetix.barcodereader.service.APIService;
import com.velvetix.barcodereader.service.ServiceGenerator;
import com.rengwuxian.materialedittext.MaterialEditText;

import custom_font.MyTextView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContingOperationActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.empty)
    MyTextView empty;

    @BindView(R.id.txtSubmit)
    MyTextView txtSubmit;

    @BindView(R.id.fabAddMessage)
    FloatingActionButton fabAddMessage;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    String type, wrhsName;
    int wrhsCode;
    /**
     * Holds what onResume last loaded; the submit button checks only its size and then reloads the
     * unsent headers itself.
     */
    ArrayList<OrderHeader> orders = new ArrayList<>();
    /**
     * Read once in onCreate from the isSendServer extra and never changed, so the screen stays in
     * one mode for its whole life.
     */
    boolean showIsSendServer = false;

    @Override
    protected void onResume() {
        super.onResume();
        // load data from database
        if (showIsSendServer) {
            // Sent mode filters only by warehouse, while the other mode also filters by type; both
            // pass the flag to the query.
            orders = (ArrayList<OrderHeader>) DatabaseGenerator.create().orderDao().getHeader(wrhsCode, showIsSendServer);
        } else {
            orders = (ArrayList<OrderHeader>) DatabaseGenerator.create().orderDao().getHeader(type, wrhsCode, showIsSendServer);
        }
        // allowInsert false means an empty list shows the empty text rather than opening the add
        // screen.
        setData(orders, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conting_operation);
        ButterKnife.bind(this);
        showIsSendServer = getIntent().getBooleanExtra("isSendServer", false);
        recycler_view.setLayoutManager(G.getLinearLayout(this, LinearLayoutManager.VERTICAL, false));

        // define data
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            wrhsCode = extras.getInt("wrhsCode", 0);
            wrhsName = extras.getString("wrhsName", "");
            // type defaults to an empty string, so the equals chain below cannot throw; a value
            // matching no branch keeps the default title.
            type = extras.getString("type", "");
            if (type.equals(TypeFactorEnum.TransaferBetweenDepots.getIndex())) {
                setTitle("انتقال بین انبار ها");
            } else if (type.equals(TypeFactorEnum.Receipt.getIndex()) || type.equals(TypeFactorEnum.Draft.getIndex())) {
                setTitle("حواله/رسید");
            } else if (type.equals(TypeFactorEnum.DepotHandling.getIndex())) {
                setTitle("انبار گردانی");
            } else if (type.equals(TypeFactorEnum.ProductRequest.getIndex())) {
                setTitle("درخواست کالا");
            } else if (type.equals(TypeFactorEnum.Report.getIndex())) {
                setTitle("گزارشات ارسالی");
            }
        }

        //set ActionBar
        new SetActionBar(this, toolbar, null);
        // check type is showSendToServer or not sendToServer
        if (showIsSendServer) {
            // In sent mode uploading and adding are both hidden, so the list is read-only.
            txtSubmit.setVisibility(View.GONE);
            fabAddMessage.hide();
        }
        fabAddMessage.setOnClickListener(view -> {
            Intent intent = new Intent(ContingOperationActivity.this, AddCountingActivity.class);
            intent.putExtra("wrhsCode", wrhsCode);
            intent.putExtra("wrhsName", wrhsName);
            intent.putExtra("type", type);
            startActivity(intent);

        });

        txtSubmit.setOnClickListener(view -> {
            // The button is hidden in sent mode, so orders here comes from the unsent query of
            // onResume.
            if (orders.size() > 0) {
                if (G.checkOnlineState()) {
                    new CustomProgress(ContingOperationActivity.this);

                    // Reloads unsent headers of this type and warehouse instead of reusing orders,
                    // then fills each header's items by its id, so the upload carries complete
                    // headers.
                    ArrayList<OrderHeader> countings = (ArrayList<OrderHeader>) DatabaseGenerator.create().orderDao().getHeader(type, wrhsCode, false);
                    for (OrderHeader counting : countings) {
                        counting.setItems((ArrayList) DatabaseGenerator.create().orderDao().getItems(counting.getId()));
                    }

                    sendCounting(countings);
                } else {
                    ShowMessage.show("لطفا به شبکه متصل شوید");
                }
            } else {
                ShowMessage.show("موردی برای ارسال وجود ندارد");
            }


        });
    }

    private void setData(ArrayList<OrderHeader> list, boolean allowInsert) {
        // A new adapter is built on every call, replacing the one from the previous onResume.
        AdapterOperation adapterOrders = new AdapterOperation(list, this, type, wrhsCode, wrhsName, showIsSendServer);
        recycler_view.setAdapter(adapterOrders);
        if (list.size() > 0) {
            empty.setVisibility(View.GONE);
        } else {
            // Only a caller passing true opens the add screen for an empty list; the call in
            // onResume passes false.
            if (allowInsert) {
                Intent intent = new Intent(ContingOperationActivity.this, AddCountingActivity.class);
                intent.putExtra("wrhsCode", wrhsCode);
                intent.putExtra("wrhsName", wrhsName);
                intent.putExtra("type", type);
                startActivity(intent);
            } else {
                empty.setVisibility(View.VISIBLE);
            }
        }
    }

    private void sendCounting(ArrayList<OrderHeader> countings) {
        APIService api = ServiceGenerator.createService(APIService.class);
        Call<BaseModel> call = api.createCounting(countings);
        call.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                CustomProgress.stop();
                if (response.isSuccessful()) {
                    // A successful HTTP status is not enough: the body's own success flag decides,
                    // and if it is false the body's message is shown.
                    if (response.body().isSuccess()) {

                        //mark the sent headers as sent to server
                        for (OrderHeader counting : countings) {
                            // Headers are marked sent by id only after the server accepts the
                            // whole batch, so a rejected or failed upload leaves all of them
                            // unsent for a later retry.
                            DatabaseGenerator.create().orderDao().sendToServer(counting.getId());
                        }

                        ShowMessage.show("با موفقیت ارسال شد");

                        // Finishing is posted 2000 ms later on G.HANDLER instead of called at
                        // once, so the success message appears before the screen closes.
                        G.HANDLER.postDelayed(() -> ContingOperationActivity.this.finish(), 2000);
                    } else {
                        ShowMessage.show(response.body().getMessage());
                    }
                } else {
                    G.failResponse();
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                CustomProgress.stop();
                // A network failure, like a non-2xx response, marks nothing as sent.
                G.failResponse();
            }
        });
    }

    /**
     * Asks for one text value in a dialog and then opens AddCountingActivity with it as the dsc
     * extra. The type parameter shadows the field, so it decides both the label and the type
     * extra. DepotHandling and TransaferBetweenDepots use the first label, and the field may stay
     * empty. Any other type uses the second label, and the field must not be empty.
     */
    public void myDialog(String type) {
        Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_input);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        MyTextView txtSubmit = dialog.findViewById(R.id.txtSubmit);
        MaterialEditText edt1 = dialog.findViewById(R.id.edt1);
        // Despite its name, this flag only marks the field as required; dsc is put in the intent
        // on both branches below.
        boolean allowSendDsc = false;
        String text = "";
        String msg = "";
        if (TypeFactorEnum.DepotHandling.getIndex().equals(type) || TypeFactorEnum.TransaferBetweenDepots.getIndex().equals(type)) {
            text = "توضیحات";
            msg = "لطفا توضیحات را وارد کنید";
        } else {
            text = "نام تامین کننده";
            msg = "لطفا نام تامین کننده را وارد کنید";
            allowSendDsc = true;
        }
        edt1.setTypeface(G.getFont());
        edt1.setFloatingLabelText(text);
        edt1.setHint(text);
        // Copied into effectively final locals so the click lambda can capture them.
        boolean finalAllowSendDsc = allowSendDsc;
        String finalMsg = msg;
        txtSubmit.setOnClickListener(view -> {
            if (finalAllowSendDsc) {
                // When input is required, an empty field shows the error message, on the dialog
                // left open, instead of opening the add screen.
                if (edt1.getText().toString().length() > 0) {
                    dialog.dismiss();
                    Intent intent = new Intent(ContingOperationActivity.this, AddCountingActivity.class);
                    intent.putExtra("wrhsCode", wrhsCode);
                    intent.putExtra("wrhsName", wrhsName);
                    intent.putExtra("dsc", edt1.getText().toString());
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else {
                    edt1.setError(finalMsg);
                }

            } else {
                // Optional case: dsc may be passed as an empty string.
                dialog.dismiss();
                Intent intent = new Intent(ContingOperationActivity.this, AddCountingActivity.class);
                intent.putExtra("wrhsCode", wrhsCode);
                intent.putExtra("wrhsName", wrhsName);
                intent.putExtra("dsc", edt1.getText().toString());
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
        dialog.show();
    }

}
