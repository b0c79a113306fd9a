/*
 * Shows one factor passed in as the string extra "factor". G.stringToClass decodes that string
 * into a Factor.Data. The screen then fills the number, payable total and customer name, and lists
 * the factor's detail lines in a vertical RecyclerView.
 */
package com.velvetix.barcodereader.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.adapter.AdapterDetailsFactors;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.lib.SetActionBar;
import com.velvetix.barcodereader.model.Factor;

public class DetailsOperationActivity extends BaseActivity {

    @BindView(R.id.txtCustomerName)
    TextView txtCustomerName;
    @BindView(R.id.txtTotalPrice)
    TextView txtTotalPrice;
    @BindView(R.id.txtNo)
    TextView txtNo;
    @BindView(R.id.listItem)
    RecyclerView listItem;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    Factor.Data factor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_operation);
        // Binding must follow setContentView so that the annotated views exist; everything below
        // uses them directly.
        ButterKnife.bind(this);

        listItem.setLayoutManager(G.getLinearLayout(this, RecyclerView.VERTICAL, false));
        new SetActionBar(this, toolbar, null);

        factor = G.stringToClass(getIntent().getStringExtra("factor"), Factor.Data.class);

        // When decoding yields null, the list gets no adapter and the three text fields keep their
        // layout values.
        if (factor != null) {

            AdapterDetailsFactors adapter = new AdapterDetailsFactors(factor.getDetails(), this);
            listItem.setAdapter(adapter);

            txtNo.setText(String.valueOf(factor.getFac_No()));
            // The payable amount is formatted through G.setNumberDecimal, while the number is
            // shown with plain String.valueOf.
            txtTotalPrice.setText(G.setNumberDecimal(factor.gethFac_Payable()));
            txtCustomerName.setText(factor.getCustName());
        }

    }
}
