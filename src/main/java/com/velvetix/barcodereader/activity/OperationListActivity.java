/*
 * Shows every OperationTypesEnum constant in a two-column grid and opens ReportOperationActivity
 * for the one tapped, passing its id and description as extras. onCreate sets the layout before
 * ButterKnife.bind so the bound views exist. setOperation then relies on the list field bound
 * there. The back image only finishes the activity.
 */
package com.velvetix.barcodereader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.adapter.AdapterOperationList;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.lib.ShowMessage;
import com.velvetix.barcodereader.model.OperationTypesEnum;

import custom_font.MyEditText;

public class OperationListActivity extends BaseActivity {
    @BindView(R.id.imgBackAction)
    ImageView imgBackAction;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.list_customer)
    RecyclerView list;
    @BindView(R.id.inputSearch)
    MyEditText inputSearch;
    AdapterOperationList adapter;
    /**
     * Taken from the launching intent's isSendServer extra, false when the extra is absent.
     */
    boolean isSendServer;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_list);
        // Makes the window fill the screen in both directions regardless of the size the theme
        // would give it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        G.setCurrentActivity(this);
        ButterKnife.bind(this);

        isSendServer = getIntent().getBooleanExtra("isSendServer", false);

        // Span count 2: enum constants fill the grid two per row in declaration order.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        list.setLayoutManager(manager);

        setOperation();

        imgBackAction.setOnClickListener(view -> finish());
    }

    private void setOperation() {
        OperationTypesEnum[] otes = OperationTypesEnum.values();
        if (otes.length > 0) {
            adapter = new AdapterOperationList(otes, this);
            // Receives the tapped constant; its id and description travel under the keys
            // OperationType and Title.
            adapter.setOperationListClickListener(ote -> {
                Intent intent = new Intent(this, ReportOperationActivity.class);
                intent.putExtra("OperationType", ote.getId());
                intent.putExtra("Title", ote.getDesc());
                startActivity(intent);
            });
            list.setAdapter(adapter);
        } else {
            // Reached only when the enum has no constants; a message is shown and no adapter is
            // attached, so the list stays empty.
            ShowMessage.show("لطفا ابتدا اطلاعات را دانلود کنید");
        }
    }
}
