/*
 * Shows a factor's detail lines read-only: each row has the name and a count with its unit, plus
 * the bonus count when it is positive. It also shows Amount, Phi, Discount and Tax, each through
 * G.setNumberDecimal followed by the unit string resource. The rows are copied at construction and
 * never replaced, and a row tap only reads its position.
 */
package com.velvetix.barcodereader.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.model.Factors;

import custom_font.AutofitTextView;

import java.text.MessageFormat;
import java.util.ArrayList;

public class AdapterLotsFactor extends RecyclerView.Adapter<AdapterLotsFactor.MyViewHolder> {

    private RecyclerView recyclerView;
    private ArrayList<Factors.Data.FactorDetails> mOriginalValues = new ArrayList<>();
    private ArrayList<Factors.Data.FactorDetails> mDisplayedValues = new ArrayList<>();
    Activity activity;

    /**
     * The adapter's lists get their own containers holding the caller's row objects, and the
     * activity is used only to read the unit string.
     */
    public AdapterLotsFactor(ArrayList<Factors.Data.FactorDetails> factorDetails, Activity activity) {
        this.mOriginalValues.addAll(factorDetails);
        this.mDisplayedValues.addAll(factorDetails);
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        recyclerView = (RecyclerView) parent;
        View v = LayoutInflater.from(G.context)
                .inflate(R.layout.item_lots_factor, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        Factors.Data.FactorDetails item = mDisplayedValues.get(position);
        holder.txtName.setText(item.getLots_Name());
        // A bonus is appended only when above zero: count 10, unit "box" and bonus 2 give "10 box
        // + 2" followed by a bonus label; zero or less shows just "10 box".
        if (item.getdFac_BonusCount() > 0)
            holder.txtCount.setText(item.getdFac_Count() + " " + item.getUnit_Desc() + " + " + item.getdFac_BonusCount() + " اشانتیون ");
        else
            holder.txtCount.setText(item.getdFac_Count() + " " + item.getUnit_Desc());

        // Each money field puts the unit string right after the formatted number with no space
        // between them.
        holder.txtPrice.setText(MessageFormat.format("{0}{1}", G.setNumberDecimal(item.getdFac_Amount()), activity.getString(R.string.unit)));
        holder.txtPhi.setText(G.setNumberDecimal(item.getdFac_Phi()) + activity.getString(R.string.unit));
        holder.txtDiscount.setText(G.setNumberDecimal(item.getdFac_Discount()) + activity.getString(R.string.unit));
        holder.txtTax.setText(G.setNumberDecimal(item.getdFac_Tax()) + activity.getString(R.string.unit));
    }

    @Override
    public int getItemCount() {

        return mDisplayedValues.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View view;
        AutofitTextView txtName;
        AutofitTextView txtCount;
        AutofitTextView txtPrice;
        AutofitTextView txtPhi;
        AutofitTextView txtDiscount;
        AutofitTextView txtTax;

        MyViewHolder(View view) {
            super(view);
            this.view = view;
            txtName = view.findViewById(R.id.txtName);
            txtCount = view.findViewById(R.id.txtCount);
            txtPrice = view.findViewById(R.id.txtPrice);
            txtPhi = view.findViewById(R.id.txtPhi);
            txtDiscount = view.findViewById(R.id.txtDiscount);
            txtTax = view.findViewById(R.id.txtTax);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            int position = getLayoutPosition();
        }

    }

}
