/*
 * Builds one warehouse document, a header plus item lines, of the type passed in the launching
 * intent; it is either new or loaded from the local database by its order id. Scanned products
 * come back from ReaderActivity and are added to the list directly or through a quantity and price
 * dialog. Each addition calls saveAutomatic, which stores the document once the checks for its
 * type pass. The account, center, destination depot and order id fields are set by the pickers and
 * by save, and are read by the save, auto-save and send paths. The type string decides the title,
 * which pickers appear and which checks apply.
 */
package com.velvetix.barcodereader.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidlinq.Linq;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.velvetix.barcodereader.R;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.velvetix.barcodereader.adapter.AdapterCustomerList;
import com.velvetix.barcodereader.adapter.AdapterDetailsLots;
import com.velvetix.barcodereader.adapter.AdapterString;
import com.velvetix.barcodereader.adapter.AdapterWarehouseSpinner;
import com.velvetix.barcodereader.custom.CustomProgress;
import com.velvetix.barcodereader.database.DatabaseGenerator;
import com.velvetix.barcodereader.interfaces.ClickItemListener;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.lib.MyUtils;
import com.velvetix.barcodereader.lib.SetActionBar;
import com.velvetix.barcodereader.lib.ShowMessage;
import com.velvetix.barcodereader.model.BaseModel;
import com.velvetix.barcodereader.model.CustomerData;
import com.velvetix.barcodereader.model.DepotData;
import com.velvetix.barcodereader.model.Login;
import com.velvetix.barcodereader.model.ProductsData;
import com.velvetix.barcodereader.model.TypeFactorEnum;
import com.velvetix.barcodereader.model.send.OrderHeader;
import com.velvetix.barcodereader.model.send.OrderItems;
import com.velvetix.barcodereader.persiandatepicker.Listener;
import com.velvetix.barcodereader.persiandatepicker.PersianDatePickerDialog;
import com.velvetix.barcodereader.persiandatepicker.util.PersianCalendar;
import com.velvetix.barcodereader.service.APIService;
import com.velvetix.barcodereader.service.ServiceGenerator;
import com.orhanobut.hawk.Hawk;

import custom_font.MyEditText;
import custom_font.MyTextView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCountingActivity extends BaseActivity {

    /**
     * Request code used to start ReaderActivity; onActivityResult ignores results that carry any
     * other code.
     */
    public static final int REQUEST_CODE = 1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.fabAdd)
    FloatingActionButton fabAdd;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.edtDescription)
    MyEditText edtDescription;
    @BindView(R.id.txtSave)
    MyTextView txtSave;
    @BindView(R.id.txtSend)
    MyTextView txtSend;
    @BindView(R.id.wrhsName)
    MyTextView txtwrhsName;
    @BindView(R.id.spinnerToWrhs)
    Spinner spinnerToWrhs;
    @BindView(R.id.lnrAction)
    LinearLayout lnrAction;
    @BindView(R.id.spinnerCenter1)
    MyTextView spinnerCenter1;
    @BindView(R.id.spinnerAccount)
    public MyTextView spinnerAccount;
    @BindView(R.id.spinnerCenter2)
    MyTextView spinnerCenter2;
    @BindView(R.id.empty)
    MyTextView empty;
    @BindView(R.id.header)
    CardView header;
    /**
     * Source of the item lines for display, for the duplicate count, for save and for send, so
     * whatever is in this adapter is what gets stored or posted.
     */
    AdapterDetailsLots adapterDetailsLots;
    /**
     * Source depot code from the extras, 0 when missing; it is passed to the reader, stored as the
     * header's depot code and given to the destination spinner adapter.
     */
    int wrhsCode;
    /**
     * Set when a date is picked in the dialog, and restored from an opened order, so save() keeps
     * the order's date unless another one is picked.
     */
    long dateInMilli;
    /**
     * Index string of a TypeFactorEnum value, compared with equals throughout to choose the title,
     * the pickers, the dialog fields and the checks; it is read only from the extras bundle.
     */
    String type;
    /**
     * -1 means no header row exists yet, so save inserts one and stores the returned row id here;
     * any later save updates that row instead.
     */
    int orderId = -1;
    /**
     * Filled from the database before the adapter is built when an order is opened, so the list
     * shows the stored lines.
     */
    ArrayList<OrderItems> orderItems = new ArrayList<>();
    /**
     * Destination depot code from the spinner; -1 means none chosen, and the spinner's placeholder
     * row also carries -1, so picking it blocks transfer saves again.
     */
    int disWrhouse = -1;
    /**
     * Id written into the sent header and its description; 0 until an order is opened or save
     * runs, after which it mirrors orderId.
     */
    int idHeaderOrder = 0;
    /**
     * Account id; a value of 0 or below blocks save, auto-save and send for receipt and draft
     * documents. This class assigns it only when loading an opened order.
     */
    public int idCustomer = -1;
    /**
     * Center ids from the two center pickers, -1 when none is chosen; when centers exist, at least
     * one must be positive and the two must differ.
     */
    int idCenterOne = -1;
    int idCenterTwo = -1;
    /**
     * Accounts for the current type, filled on a background thread by setCustomer and shown by the
     * account dialog.
     */
    ArrayList<CustomerData> dataArrayListCustomerData = new ArrayList<>();
    ArrayList<CustomerData> centerOneData = new ArrayList<>();
    ArrayList<CustomerData> centerTwoData = new ArrayList<>();
    /**
     * Kept so the back button can close it instead of leaving the screen.
     */
    public Dialog dialogCustomer;
    /**
     * The most recently opened center dialog; the center selection callbacks dismiss it.
     */
    Dialog dialogCenters;
    /**
     * True when the opened order was already sent; the screen then hides the action bar row,
     * header card and add button, and the adapter gets the same flag.
     */
    boolean isSendServer;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the reader, so focus lands on the add
        // button rather than an input field.
        fabAdd.requestFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_receipt);
        ButterKnife.bind(this);

        // May be null, in which case none of the extras, loading or type setup below runs.
        Bundle bundle = getIntent().getExtras();

        isSendServer = getIntent().getBooleanExtra("isSendServer", false);
        if (isSendServer) {
            lnrAction.setVisibility(View.GONE);
            header.setVisibility(View.GONE);
            fabAdd.hide();
        }

        if (bundle != null) {
            wrhsCode = bundle.getInt("wrhsCode", 0);
            txtwrhsName.setText(bundle.getString("wrhsName", ""));

            type = bundle.getString("type", "");
            orderId = bundle.getInt("orderID", -1);
            // Loads the header and its items on the calling thread. The ids restored here must be
            // set before setCustomer and setCenterOne/Two run further down, because those look the
            // ids up to show the stored names.
            if (orderId > 0) {
                OrderHeader data = DatabaseGenerator.create().orderDao().get(orderId);
                orderItems = (ArrayList<OrderItems>) DatabaseGenerator.create().orderDao().getItems(orderId);
                edtDescription.setText(data.getDescription());
                idCustomer = data.getCustomerId();
                idCenterOne = data.getCustomerCenterId1();
                idCenterTwo = data.getCustomerCenterId2();
                idHeaderOrder = data.getId();
                txtDate.setText(data.getDate());
                // Restoring the milliseconds with the text keeps save from writing 0 for an opened
                // order unless a new date is picked.
                dateInMilli = data.getMilliDate();
            } else {
                // For a new order today's Persian short date is shown, while dateInMilli stays 0
                // until a date is picked.
                PersianCalendar calendar = new PersianCalendar();
                txtDate.setText(calendar.getPersianShortDate());
                // The description or supplier name typed in the document list's dialog, if any.
                edtDescription.setText(bundle.getString("dsc", ""));
            }

            // Transfer shows the destination spinner and centers; receipt and draft show the
            // account and centers; depot handling and product request hide all three pickers; any
            // other type shows only the centers.
            if (type.equals(TypeFactorEnum.TransaferBetweenDepots.getIndex())) {
                setTitle("انتقال بین انبار ها");
                setWarehouse();
                spinnerAccount.setVisibility(View.GONE);
                spinnerToWrhs.setVisibility(View.VISIBLE);
                setCenterOne();
                setCenterTwo();
            } else if (type.equals(TypeFactorEnum.Receipt.getIndex()) ||
                    type.equals(TypeFactorEnum.Draft.getIndex())) {
                setTitle("حواله/رسید");
                setCustomer();
                spinnerAccount.setVisibility(View.VISIBLE);
                setCenterOne();
                setCenterTwo();
            } else if (type.equals(TypeFactorEnum.DepotHandling.getIndex())) {
                setTitle("انبار گردانی");
                spinnerCenter1.setVisibility(View.GONE);
                spinnerCenter2.setVisibility(View.GONE);
                spinnerAccount.setVisibility(View.GONE);
            } else if (type.equals(TypeFactorEnum.ProductRequest.getIndex())) {
                setTitle("درخواست کالا");
                spinnerCenter1.setVisibility(View.GONE);
                spinnerCenter2.setVisibility(View.GONE);
                spinnerAccount.setVisibility(View.GONE);
            } else {
                spinnerAccount.setVisibility(View.GONE);
                setCenterOne();
                setCenterTwo();
            }
        }

        new SetActionBar(this, toolbar, null);

        // The adapter is created only after orderItems may have been replaced by the loaded list,
        // so it wraps the stored lines.
        recycler_view.setLayoutManager(G.getLinearLayout(this, RecyclerView.VERTICAL, false));
        adapterDetailsLots = new AdapterDetailsLots(orderItems, this, isSendServer);
        recycler_view.setAdapter(adapterDetailsLots);

        // Opens the reader for the source depot; the scanned product returns through
        // onActivityResult with REQUEST_CODE.
        fabAdd.setOnClickListener(view -> {
            G.hideKeyboard(this);
            Intent intent = new Intent(this, ReaderActivity.class);
            intent.putExtra("wrhsCode", wrhsCode);
            intent.putExtra("isReader", false);
            startActivityForResult(intent, REQUEST_CODE);
        });

        // Captured by the picker below and updated on each selection, so reopening the picker
        // starts at the last chosen date.
        PersianCalendar calendar = new PersianCalendar();

        // A new picker is built on every tap of the date text.
        txtDate.setOnClickListener(v -> new PersianDatePickerDialog(AddCountingActivity.this)
                .setPositiveButtonString("باشه")
                .setNegativeButton("بیخیال")
                .setTodayButton("امروز")
                .setTodayButtonVisible(true)
                .setInitDate(calendar)
                .setMaxYear(1398)
                .setMinYear(-1)
                .setActionTextColor(G.context.getResources().getColor(R.color.colorPrimary))
                .setTypeFace(G.getFont())
                .setListener(new Listener() {
                    @Override
                    public void onDateSelected(PersianCalendar persianCalendar) {
                        // The picked date is kept twice: milliseconds for save and short text for
                        // display; both save and send read the text.
                        dateInMilli = persianCalendar.getTimeInMillis();
                        calendar.setPersianDate(persianCalendar.getPersianYear(), persianCalendar.getPersianMonth(), persianCalendar.getPersianDay());
                        txtDate.setText(persianCalendar.getPersianShortDate());
                    }

                    @Override
                    public void onDismissed() {

                    }
                }).show());

        // Checks run in order and stop at the first failure: at least one item; for receipt and
        // draft a positive account and, when centers exist, at least one positive center and two
        // different ids; for transfer a destination other than -1. For example idCenterOne 5 and
        // idCenterTwo -1 passes, both -1 fails the first center check, and both 5 fails the
        // second.
        txtSave.setOnClickListener(v -> {

            if (adapterDetailsLots.getAll().size() == 0) {
                ShowMessage.show("لطفا حداقل یک کالا را وارد کنید");
                return;
            }

            if (type.equals(TypeFactorEnum.Receipt.getIndex()) || type.equals(TypeFactorEnum.Draft.getIndex())) {
                if (idCustomer <= 0) {
                    ShowMessage.show("لطفا حساب را وارد کنید");
                    return;
                }

                if (centerOneData.size() > 0) {
                    if (idCenterOne <= 0 && idCenterTwo <= 0) {
                        ShowMessage.show("لطفا مرکز را وارد کنید");
                        return;
                    }

                    if (idCenterOne == idCenterTwo) {
                        ShowMessage.show("مرکز یک و مرکز دو نباید تکراری باشد");
                        return;
                    }
                }
            }
            if (type.equals(TypeFactorEnum.TransaferBetweenDepots.getIndex())) {
                if (disWrhouse == -1) {
                    ShowMessage.show("لطفا انبار مقصد را وارد کنید");
                    return;
                }
            }
            // The screen closes right after storing, so the document list sees the saved row.
            save();
            finish();
        });

        // Applies the same checks as the save button, then posts a header built here rather than
        // by save.
        txtSend.setOnClickListener(v -> {

            if (adapterDetailsLots.getAll().size() == 0) {
                ShowMessage.show("لطفا حداقل یک کالا را وارد کنید");
                return;
            }

            if (type.equals(TypeFactorEnum.Receipt.getIndex()) || type.equals(TypeFactorEnum.Draft.getIndex())) {
                if (idCustomer <= 0) {
                    ShowMessage.show("لطفا حساب را وارد کنید");
                    return;
                }
                if (centerOneData.size() > 0) {
                    if (idCenterOne <= 0 && idCenterTwo <= 0) {
                        ShowMessage.show("لطفا مرکز را وارد کنید");
                        return;
                    }
                    if (idCenterOne == idCenterTwo) {
                        ShowMessage.show("مرکز یک و مرکز دو نباید تکراری باشد");
                        return;
                    }
                }
            }

            if (type.equals(TypeFactorEnum.TransaferBetweenDepots.getIndex())) {
                if (disWrhouse == -1) {
                    ShowMessage.show("لطفا انبار مقصد را وارد کنید");
                    return;
                }
            }

            // The id is idHeaderOrder, which is 0 for a document that has never been stored; the
            // server request and the later sendToServer call both use it.
            OrderHeader header = new OrderHeader();
            header.setCustomerCenterId1(idCenterOne);
            header.setId(idHeaderOrder);
            header.setCustomerCenterId2(idCenterTwo);
            header.setCustomerId(idCustomer);
            header.setTypeInString(type);
            header.setDate(txtDate.getText().toString());
            header.setDestinationDepotCode(this.disWrhouse);

            // Reads the stored login under the key USER, falling back to an empty Login, so name
            // stays empty when no user data or name is stored.
            Login model = Hawk.get("USER", new Login());
            String name = "";
            if (model.getData() != null && !TextUtils.isEmpty(model.getData().getName())) {
                name = model.getData().getName();
            }
            // The sent description is three lines: the typed text, a label with the mobile form
            // number, and a label with the user name. For example with form 12 and no stored name,
            // the second line ends in 12 and the third ends right after its label.
            header.setDescription(edtDescription.getText().toString() + "\n" + "شماره فرم در موبایل : " + idHeaderOrder
                    + "\n" + "کاربر : " + name);

            header.setDepotCode(wrhsCode);
            header.setItems(adapterDetailsLots.getAll());
            ArrayList<OrderHeader> orderHeaders = new ArrayList<>();
            orderHeaders.add(header);

            // Shown before the request starts; both response and failure callbacks stop it.
            new CustomProgress(this);

            sendCounting(orderHeaders);

        });

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Scrolling down (dy above 0) hides the add button; scrolling up, or a call with
                // no vertical movement, shows it again.
                if (dy > 0) {
                    fabAdd.hide();
                } else {
                    fabAdd.show();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Only the account picker is wired here; the center pickers get their click handlers
        // inside setCenterOne and setCenterTwo.
        spinnerAccount.setOnClickListener(v -> dialogListCustomer());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The whole handler is wrapped, so any exception, such as missing result data or a parse
        // failure, ends as a short toast instead of a crash.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_CODE) {
                if (resultCode == RESULT_OK) {
                    // The product arrives as a string extra under BarCode and is converted to
                    // ProductsData.
                    ProductsData productsData = G.stringToClass(data.getStringExtra("BarCode"), ProductsData.class);

                    // Counts items that already have this product code. For example, two earlier
                    // scans of the same code give sameCodeCount = 2.
                    int sameCodeCount = Linq.stream(adapterDetailsLots.getAll()).where(p -> p.getProductCode().equals(productsData.getLots_LCode())).count();

                    // The warning appears only when the product is already listed and the
                    // duplicate-alert setting is on. Confirming always opens the quantity dialog,
                    // even for products that would otherwise be added directly, and the return
                    // keeps the direct-add path below from also running.
                    if (sameCodeCount > 0 && MyUtils.showAlertDuplicateItem()) {
                        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("کالا مشابه")
                                .setCancelText("انصراف")
                                .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                                .setContentText("" +
                                        "این کالا قبلا " + sameCodeCount + " بار ثبت شده است." +
                                        "آیا مایل به ثبت دوباره این کالا هستید؟")
                                .setConfirmText("اضافه کن")
                                .setConfirmClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismissWithAnimation();
                                    showDialog(productsData);
                                }).show();
                        return;
                    }
                    // Direct add copies counts and the unit price from the scan record and uses
                    // the header's description, not a per-item one; no secondary-unit price is set
                    // on this path.
                    if (productsData.isShowDialog()) {
                        OrderItems orderItems = new OrderItems();
                        orderItems.setProductCode(productsData.getLots_LCode());
                        orderItems.setDefUnit(productsData.getUnit_CodeG());
                        orderItems.setDefUnitDesc(productsData.getUnit_DescG());

                        orderItems.setLots_Cm(productsData.getLots_Cm());
                        orderItems.setSecUnit(productsData.getUnit_CodeL());
                        orderItems.setSecUnitDesc(productsData.getUnit_DescL());

                        orderItems.setLots_CountG(productsData.getLots_CountG());
                        orderItems.setLots_CountL(productsData.getLots_CountL());
                        orderItems.setDescription(edtDescription.getText().toString());
                        orderItems.setName(productsData.getLots_Name());
                        // The cast drops any fractional part, so a price of 12.9 is stored as 12.
                        orderItems.setLots_PriceG((long) productsData.getLots_Phi());

                        adapterDetailsLots.add(orderItems);
                        // The action row is shown because the list now has at least one item.
                        lnrAction.setVisibility(View.VISIBLE);
                        saveAutomatic();
                    } else {
                        showDialog(productsData);
                    }
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the header from the screen's current fields and decides between update and insert by
     * orderId. Every adapter item is stamped with that id; select mutates and returns the same
     * objects. The stored items are then replaced by the adapter's list. Everything runs on the
     * calling thread, which is the main thread from the click and dialog handlers.
     */
    private void save() {
        OrderHeader header = new OrderHeader();
        header.setCustomerCenterId1(idCenterOne);
        header.setCustomerCenterId2(idCenterTwo);
        header.setCustomerId(idCustomer);
        header.setTypeInString(type);
        header.setMilliDate(dateInMilli);
        header.setDate(txtDate.getText().toString());
        header.setDestinationDepotCode(this.disWrhouse);
        header.setDescription(edtDescription.getText().toString());
        header.setDepotCode(wrhsCode);

        List<OrderItems> list;

        if (orderId > 0) {
            header.setId(orderId);
            DatabaseGenerator.create().orderDao().updateHeader(header);
            list = Linq.stream(adapterDetailsLots.getAll()).select(p -> {
                p.setOrderId(orderId);
                return p;
            }).toList();
        } else {
            // The insert returns a long row id, narrowed to int so it can serve as the order id.
            orderId = (int) DatabaseGenerator.create().orderDao().insertHeader(header);
            list = Linq.stream(adapterDetailsLots.getAll()).select(p -> {
                p.setOrderId(orderId);
                return p;
            }).toList();
        }
        // Deleting before inserting keeps the stored lines equal to the adapter, so items removed
        // from the list also leave the database.
        DatabaseGenerator.create().orderDao().deleteItems(orderId);
        DatabaseGenerator.create().orderDao().insert(list);

        // Keeps the send path's header id equal to the stored row from now on.
        idHeaderOrder = orderId;
    }

    /**
     * Loads every depot and puts a placeholder with code -1 at index 0 of the same list given to
     * the adapter, so a spinner position maps straight to a list index and choosing position 0
     * resets disWrhouse to -1. With no depots stored it only shows a message, leaving disWrhouse
     * at -1 so transfers cannot be saved or sent.
     */
    private void setWarehouse() {
        final ArrayList<DepotData> dataArrayList = (ArrayList<DepotData>) DatabaseGenerator.create().depotDao().getAll();
        if (dataArrayList.size() > 0) {

            DepotData header = new DepotData();
            header.setWrhs_Name("انتخاب انبار مقصد");
            header.setWrhs_Code(-1);
            dataArrayList.add(0, header);

            // The source depot code goes to the adapter along with the list.
            spinnerToWrhs.setAdapter(new AdapterWarehouseSpinner(this, dataArrayList, wrhsCode));
            spinnerToWrhs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    DepotData data = dataArrayList.get(position);
                    disWrhouse = data.getWrhs_Code();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            ShowMessage.show("لطفا ابتدا اطلاعات را دانلود کنید");
        }
    }

    /**
     * Loads the accounts off the main thread, choosing purchase-side accounts for a receipt and
     * sale-side accounts for a draft; the list is replaced before the name lookup, and the
     * lookup's text update is posted back with runOnUiThread. For any other type the list keeps
     * its earlier contents.
     */
    private void setCustomer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (type.equals(TypeFactorEnum.Receipt.getIndex())) {
                    String index = TypeFactorEnum.CustomerInPurchaseFactor.getIndex();
                    dataArrayListCustomerData = (ArrayList<CustomerData>) DatabaseGenerator.create().customerDao().getAll(index);
                } else if (type.equals(TypeFactorEnum.Draft.getIndex())) {
                    String index = TypeFactorEnum.CustomerInSaleFactor.getIndex();
                    dataArrayListCustomerData = (ArrayList<CustomerData>) DatabaseGenerator.create().customerDao().getAll(index);
                }
                if (dataArrayListCustomerData.size() > 0) {

                    // Shows the name of the account already on a loaded order, on the UI thread.
                    // There is no break, so with duplicate ids the last match wins.
                    for (int i = 0; i < dataArrayListCustomerData.size(); i++) {
                        CustomerData model = dataArrayListCustomerData.get(i);
                        if (model.getCustId() == idCustomer)
                            runOnUiThread(() -> spinnerAccount.setText(model.getCustName()));
                    }

                } else {
                    ShowMessage.show("لطفا ابتدا اطلاعات را دانلود کنید");
                }
            }
        }).start();
    }

    /**
     * Reads every Center record on the calling thread and resets the label to its placeholder
     * before any stored name is applied. With no centers the picker is hidden, and because
     * centerOneData is then empty the save and send checks skip centers entirely.
     */
    public void setCenterOne() {
        centerOneData = (ArrayList<CustomerData>) DatabaseGenerator.create().customerDao().getAll(TypeFactorEnum.Center.getIndex());
        spinnerCenter1.setText("انتخاب مرکز یک");
        if (centerOneData.size() > 0) {
            // Each tap opens a new dialog listing the center names in list order.
            spinnerCenter1.setOnClickListener(v -> dialogListCenter((ArrayList<String>) Linq.stream(centerOneData)
                            .select(p -> p.getCustName()).toList(),
                    (String name, int position) -> {
                        if (dialogCenters != null) {
                            dialogCenters.dismiss();
                        }
                        // The tapped position is unused; the id comes from the first record whose
                        // name equals the tapped text, so two centers with the same name resolve
                        // to the first one.
                        CustomerData item = Linq.stream(centerOneData).where(a -> a.getCustName().equals(name)).firstOrNull();
                        if (item != null) {
                            idCenterOne = item.getCustId();
                        }
                        spinnerCenter1.setText(name);
                    }));

            // Replaces the placeholder with the stored center's name when idCenterOne matches a
            // record; -1 matches none and the placeholder stays.
            for (int i = 0; i < centerOneData.size(); i++) {
                CustomerData model = centerOneData.get(i);
                if (model.getCustId() == idCenterOne)
                    spinnerCenter1.setText(model.getCustName());
            }

        } else {
            spinnerCenter1.setVisibility(View.GONE);
        }
    }

    /**
     * Queries the same Center records as setCenterOne into a separate list; only centerOneData's
     * size decides whether center checks run.
     */
    public void setCenterTwo() {
        centerTwoData = (ArrayList<CustomerData>) DatabaseGenerator.create().customerDao().getAll(TypeFactorEnum.Center.getIndex());
        spinnerCenter2.setText("انتخاب مرکز دو");
        if (centerTwoData.size() > 0) {
            spinnerCenter2.setOnClickListener(v -> dialogListCenter((ArrayList<String>) Linq.stream(centerTwoData)
                            .select(p -> p.getCustName()).toList()
                    , (String name, int position) -> {
                        if (dialogCenters != null) {
                            dialogCenters.dismiss();
                        }
                        // As with center one, the id is looked up by name rather than by the
                        // tapped position.
                        CustomerData item = Linq.stream(centerTwoData).where(a -> a.getCustName().equals(name)).firstOrNull();
                        if (item != null) {
                            idCenterTwo = item.getCustId();
                        }
                        spinnerCenter2.setText(name);
                    }));

            for (int i = 0; i < centerTwoData.size(); i++) {
                CustomerData model = centerTwoData.get(i);
                if (model.getCustId() == idCenterTwo)
                    spinnerCenter2.setText(model.getCustName());
            }

        } else {
            spinnerCenter2.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a quantity dialog for one scanned product. The type hides or shows price and count
     * fields, and the product's units fill the hints. The add button turns the entered text into
     * an item, adds it to the list and calls saveAutomatic.
     */
    private void showDialog(ProductsData productsData) {

        final Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_lots);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        MyTextView txtName = dialog.findViewById(R.id.txtName);
        final MyTextView txtPhi = dialog.findViewById(R.id.txtPhi);
        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        MyTextView txtAdd = dialog.findViewById(R.id.txtAdd);
        MyTextView txtCount = dialog.findViewById(R.id.txtCount);
        MyTextView txtCode = dialog.findViewById(R.id.txtCode);
        LinearLayout lnrCount = dialog.findViewById(R.id.lnrCount);
        LinearLayout lnrG = dialog.findViewById(R.id.lnrG);
        LinearLayout lnrL = dialog.findViewById(R.id.lnrL);
        TextInputLayout inputLayoutCountG = dialog.findViewById(R.id.inputLayoutCountG);
        MyEditText edtG = dialog.findViewById(R.id.edtG);
        MyEditText description = dialog.findViewById(R.id.edtDescription);
        TextInputLayout inputLayoutPriceG = dialog.findViewById(R.id.inputLayoutPriceG);
        MyEditText edtPrice = dialog.findViewById(R.id.edtPrice);
        edtPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                G.decorationAmount(edtPrice, s, this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        TextInputLayout inputLayoutPriceL = dialog.findViewById(R.id.inputLayoutPriceL);
        MyEditText edtPriceL = dialog.findViewById(R.id.edtPriceL);

        TextInputLayout inputLayoutCountL = dialog.findViewById(R.id.inputLayoutCountL);
        MyEditText edtL = dialog.findViewById(R.id.edtL);

        // Transfer and depot-handling documents carry no prices, so both price layouts are hidden
        // for them.
        if (type.equals(TypeFactorEnum.TransaferBetweenDepots.getIndex()) || type.equals(TypeFactorEnum.DepotHandling.getIndex())) {
            inputLayoutPriceG.setVisibility(View.GONE);
            inputLayoutPriceL.setVisibility(View.GONE);
        }

        if (type.equals(TypeFactorEnum.DepotHandling.getIndex())) {
            lnrCount.setVisibility(View.GONE);
        } else {
            lnrCount.setVisibility(View.VISIBLE);
        }

        // Price fields appear only for receipt and draft, with hints marked optional or required
        // by the price setting.
        if (type.equals(TypeFactorEnum.Receipt.getIndex()) || type.equals(TypeFactorEnum.Draft.getIndex())) {
            edtPrice.setVisibility(View.VISIBLE);
            edtPriceL.setVisibility(View.VISIBLE);

            edtPrice.setTypeface(G.getFont());
            edtPriceL.setTypeface(G.getFont());

            if (MyUtils.isOptionalPrice()) {
                inputLayoutPriceG.setHint("قیمت هر " + productsData.getUnit_DescG() + " (اختیاری) ");
                inputLayoutPriceL.setHint("قیمت هر " + productsData.getUnit_DescL() + " (اختیاری) ");
            } else {
                inputLayoutPriceG.setHint("قیمت هر " + productsData.getUnit_DescG() + " (اجباری) ");
                inputLayoutPriceL.setHint("قیمت هر " + productsData.getUnit_DescL() + " (اجباری) ");
            }
        } else {
            edtPrice.setVisibility(View.GONE);
            edtPriceL.setVisibility(View.GONE);
        }
        edtG.setTypeface(G.getFont());
        edtL.setTypeface(G.getFont());
        inputLayoutCountG.setHint("تعداد (" + productsData.getUnit_DescG() + ")");
        inputLayoutCountL.setHint("تعداد (" + productsData.getUnit_DescL() + ")");

        txtPhi.setText(MessageFormat.format("{0}{1}",
                G.setNumberDecimal(productsData.getLots_Phi()),
                G.context.getResources().getString(R.string.unit)));
        txtName.setText(productsData.getLots_Name());
        txtCode.setText(MessageFormat.format("{0}", productsData.getLots_LCode()));

        // A secondary unit code of 0 means the product has one unit, so the secondary count row is
        // hidden.
        if (productsData.getUnit_CodeL() == 0) {
            lnrL.setVisibility(View.GONE);
        } else {
            lnrL.setVisibility(View.VISIBLE);
        }

        if (productsData.getUnit_CodeL() == 0) {
            txtCount.setText(MessageFormat.format("{0} {1}", productsData.getLots_CountG(), productsData.getUnit_DescG()));
        } else {
            // With two units the line reads count, unit, slash, second count, second unit and the
            // bracketed Cm value; for example 10, box, 3, piece, 12 gives 10 box / 3 piece ( 12 ).
            // MessageFormat groups large numbers, so 1000 appears as 1,000.
            txtCount.setText(MessageFormat.format("{0} {1} / {2} {3} ( {4} )",
                    productsData.getLots_CountG(),
                    productsData.getUnit_DescG(),
                    productsData.getLots_CountL(),
                    productsData.getUnit_DescL(),
                    productsData.getLots_Cm()));
        }

        imgClose.setOnClickListener(v -> {
            dialog.dismiss();
            G.hideKeyboard(AddCountingActivity.this);
        });

        txtAdd.setOnClickListener(v -> {
            G.hideKeyboard(AddCountingActivity.this);
            // The required-price rule is checked only for receipts, not drafts, and a price is
            // demanded only when its matching count is filled; for example count 5 with an empty
            // price shows an error on the first price and stops.
            if (type.equals(TypeFactorEnum.Receipt.getIndex())) {
                if (!MyUtils.isOptionalPrice()) {
                    if (edtPrice.getText().toString().length() == 0 && edtG.getText().toString().length() > 0) {
                        inputLayoutPriceG.setError("لطفا مبلغ را وارد کنید");
                        return;
                    } else {
                        inputLayoutPriceG.setError(null);
                    }
                    if (edtPriceL.getText().toString().length() == 0 && edtL.getText().toString().length() > 0) {
                        inputLayoutPriceL.setError("لطفا مبلغ را وارد کنید");
                        return;
                    } else {
                        inputLayoutPriceL.setError(null);
                    }
                }
            }

            // At least one count must be entered; an empty field becomes 0 through
            // getNumberDecimal, and if both are empty the error is put on the first count.
            if (edtG.getText().toString().length() > 0 || edtL.getText().toString().length() > 0) {
                OrderItems orderItems = new OrderItems();
                orderItems.setProductCode(productsData.getLots_LCode());
                orderItems.setDefUnit(productsData.getUnit_CodeG());
                orderItems.setDefUnitDesc(productsData.getUnit_DescG());

                orderItems.setLots_Cm(productsData.getLots_Cm());
                orderItems.setSecUnit(productsData.getUnit_CodeL());
                orderItems.setSecUnitDesc(productsData.getUnit_DescL());

                orderItems.setLots_CountG(getNumberDecimal(edtG.getText().toString()));
                orderItems.setLots_CountL(getNumberDecimal(edtL.getText().toString()));
                // Unlike the direct-add path, the item description comes from the dialog's own
                // field.
                orderItems.setDescription(description.getText().toString());
                orderItems.setName(productsData.getLots_Name());
                // A price that fails to parse is left unset and the item is still added; a failure
                // on the first price also skips the second.
                try {
                    if (edtPrice.getText().toString().length() > 0) {
                        orderItems.setLots_PriceG(G.getAmount(edtPrice, this));
                    }
                    if (edtPriceL.getText().toString().length() > 0) {
                        orderItems.setLots_PriceL(G.getAmount(edtPriceL, this));
                    }
                } catch (Exception ignored) {

                }

                adapterDetailsLots.add(orderItems);
                lnrAction.setVisibility(View.VISIBLE);

                // Stores the document, if its checks pass, before the dialog closes, so the new
                // line is kept even if the screen is left without pressing save.
                saveAutomatic();
                dialog.dismiss();
            } else {
                edtG.setError("لطفا تعداد را وارد کنید");
            }
        });

        dialog.show();
    }

    // Saves silently only when the same checks as the save button pass.
    public void saveAutomatic() {
        // Each return leaves the document unstored without a message; it will be stored on a later
        // addition once the choices are complete.
        if (adapterDetailsLots.getAll().size() == 0) {
            return;
        }
        if (type.equals(TypeFactorEnum.Receipt.getIndex()) || type.equals(TypeFactorEnum.Draft.getIndex())) {
            if (idCustomer <= 0) {
                return;
            }
            if (centerOneData.size() > 0) {
                if (idCenterOne <= 0 && idCenterTwo <= 0) {
                    return;
                }
                if (idCenterOne == idCenterTwo) {
                    return;
                }
            }
        }
        if (type.equals(TypeFactorEnum.TransaferBetweenDepots.getIndex())) {
            if (disWrhouse == -1) {
                return;
            }
        }
        save();
    }

    /**
     * Returns 0 for empty text; otherwise the digits are converted and parsed as a float, then
     * widened to double, so 2.5 stays 2.5 but 0.1 becomes 0.10000000149011612. Text that is not a
     * number throws NumberFormatException.
     */
    private double getNumberDecimal(String num) {
        if (TextUtils.isEmpty(num))
            return 0;
        return Float.parseFloat(G.convertToEnglishDigits(num));
    }

    private void sendCounting(final ArrayList<OrderHeader> data) {

        // The request runs asynchronously; Retrofit on Android delivers both callbacks on the main
        // thread, so the views and the database calls below run there.
        APIService apiService = ServiceGenerator.createService(APIService.class);
        Call<BaseModel> response = apiService.createCounting(data);
        response.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(final Call<BaseModel> call, Response<BaseModel> response) {
                CustomProgress.stop();
                if (response.isSuccessful()) {
                    // A successful body marks the local order as sent by the posted header's id,
                    // shows a message and closes the screen after 1500 ms. A body reporting
                    // failure shows the server's message and leaves the screen open for another
                    // attempt.
                    if (response.body().isSuccess()) {

                        DatabaseGenerator.create().orderDao().sendToServer(data.get(0).getId());

                        ShowMessage.show("با موفقیت ارسال شد");
                        G.HANDLER.postDelayed(() -> {
                            AddCountingActivity.this.finish();
                        }, 1500);

                    } else {
                        ShowMessage.show(response.body().getMessage());
                    }
                } else {
                    G.failResponse();
                }
            }

            @Override
            public void onFailure(final Call<BaseModel> call, final Throwable t) {
                CustomProgress.stop();
                G.failResponse();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open account dialog; otherwise, or when no account dialog was ever
        // opened, it leaves the screen normally.
        if (dialogCustomer != null) {
            if (dialogCustomer.isShowing()) {
                dialogCustomer.dismiss();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds a new account dialog on each tap over the list setCustomer loaded, filtering the
     * adapter on every text change; selection is handled by AdapterCustomerList, which receives
     * this activity.
     */
    private void dialogListCustomer() {

        dialogCustomer = new Dialog(this);
        dialogCustomer.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialogCustomer.setContentView(R.layout.dialog_show_item);
        dialogCustomer.setCancelable(true);
        Window window = dialogCustomer.getWindow();
        dialogCustomer.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogCustomer.setCancelable(true);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        MyEditText inputSearch = dialogCustomer.findViewById(R.id.inputSearch);
        MyTextView txtCancel = dialogCustomer.findViewById(R.id.txtCancel);
        RecyclerView recyclerView = dialogCustomer.findViewById(R.id.list);

        recyclerView.setLayoutManager(G.getLinearLayout(this, RecyclerView.VERTICAL, false));
        AdapterCustomerList adapterCustomerList = new AdapterCustomerList(dataArrayListCustomerData, this);
        recyclerView.setAdapter(adapterCustomerList);

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                adapterCustomerList.filter(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        txtCancel.setOnClickListener(v -> {
            dialogCustomer.dismiss();
        });

        dialogCustomer.show();
    }

    /**
     * Generic searchable string picker used by both center pickers; the caller's listener receives
     * the tapped name and position, and typing filters the list on every change.
     */
    private void dialogListCenter(ArrayList<String> list, ClickItemListener clickItemListener) {

        dialogCenters = new Dialog(this);
        dialogCenters.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialogCenters.setContentView(R.layout.dialog_show_item);
        dialogCenters.setCancelable(true);
        Window window = dialogCenters.getWindow();
        dialogCenters.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogCenters.setCancelable(true);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        MyEditText inputSearch = dialogCenters.findViewById(R.id.inputSearch);
        MyTextView txtCancel = dialogCenters.findViewById(R.id.txtCancel);
        RecyclerView recyclerView = dialogCenters.findViewById(R.id.list);

        recyclerView.setLayoutManager(G.getLinearLayout(this, RecyclerView.VERTICAL, false));
        // The listener is attached to the adapter, so picking an entry does not close this dialog
        // by itself; the center callbacks dismiss dialogCenters.
        AdapterString adapterStrings = new AdapterString(list).setClickItemListener(clickItemListener);
        recyclerView.setAdapter(adapterStrings);

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                adapterStrings.filter(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        txtCancel.setOnClickListener(v -> {
            dialogCenters.dismiss();
        });

        // Each call replaces dialogCenters with the newly shown dialog.
        dialogCenters.show();
    }
}
