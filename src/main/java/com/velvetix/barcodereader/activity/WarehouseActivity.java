/*
 * Shows every depot stored in the local database in a searchable vertical list, and closes when
 * the back icon is tapped. onCreate binds the views and reads the "isSendServer" and "Type"
 * extras. It then builds the list through setWarehouse, which needs both values already set
 * because it passes them to AdapterWarehouse. Each change in the search box's text is passed to
 * the adapter's filter.
 */
package com.velvetix.barcodereader.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.adapter.AdapterWarehouse;
import com.velvetix.barcodereader.database.DatabaseGenerator;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.lib.ShowMessage;
import com.velvetix.barcodereader.model.DepotData;

import custom_font.MyEditText;

import java.util.ArrayList;

public class WarehouseActivity extends BaseActivity {


    @BindView(R.id.list_customer)
    RecyclerView list;
    @BindView(R.id.inputSearch)
    MyEditText inputSearch;
    AdapterWarehouse adapter;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.imgBackAction)
    ImageView imgBackAction;
    String type;
    boolean isSendServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        setTitle("لیست انبارها");

        G.setCurrentActivity(this);
        // Binding must run before list, inputSearch or imgBackAction are touched below, since
        // those fields are null until then.
        ButterKnife.bind(this);

        isSendServer = getIntent().getBooleanExtra("isSendServer", false);

        list.setLayoutManager(G.getLinearLayout(this, RecyclerView.VERTICAL, false));
        // type stays null when the intent carries no extras at all, and becomes "" when extras
        // exist without a "Type" key.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            type = extra.getString("Type", "");
        }
        setWarehouse();
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // adapter is still null when setWarehouse found no depots, so typing then does
                // nothing instead of failing.
                if (adapter != null)
                    adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        imgBackAction.setOnClickListener(v -> finish());


    }

    private void setWarehouse() {
        // Reads the whole depot table on the calling thread. With zero rows no adapter is set, the
        // list stays empty and the user is asked to download the data first.
        ArrayList<DepotData> depots = (ArrayList<DepotData>) DatabaseGenerator.create().depotDao().getAll();
        if (depots.size() > 0) {
            adapter = new AdapterWarehouse(depots, this, type, isSendServer);
            list.setAdapter(adapter);
        }
        else {
            ShowMessage.show("لطفا ابتدا اطلاعات را دانلود کنید");
        }

    }
}
