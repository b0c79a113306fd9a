/*
 * Shows the line items of a Factor in a RecyclerView, one card per item with its name, unit price,
 * row total and count. Prices pass through G.setNumberDecimal and get the unit string from the
 * activity's resources, so the activity given must stay usable while rows are bound. The
 * constructor and notifi both copy the caller's items into two lists that hold the same contents.
 */
package com.velvetix.barcodereader.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.model.Factor;

import java.text.MessageFormat;
import java.util.ArrayList;

public class AdapterDetailsFactors extends RecyclerView.Adapter<AdapterDetailsFactors.MyViewHolder> {

    private ArrayList<Factor.Data.FactorDetails> mOriginalValues = new ArrayList<>();
    private ArrayList<Factor.Data.FactorDetails> mDisplayedValues = new ArrayList<>();
    private RecyclerView recyclerView;
    private Activity activity;

    public AdapterDetailsFactors(ArrayList<Factor.Data.FactorDetails> data, Activity activity) {
        mOriginalValues.addAll(data);
        mDisplayedValues.addAll(data);
        this.activity =activity;
    }
    /**
     * Replaces the shown items with a new set. Clearing both lists before adding keeps old rows
     * from lingering, and notifyDataSetChanged then rebinds every visible card; an empty list
     * leaves the view empty.
     */
    public void notifi(ArrayList<Factor.Data.FactorDetails> data){
        mOriginalValues.clear();
        mDisplayedValues.clear();
        mOriginalValues.addAll(data);
        mDisplayedValues.addAll(data);
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView passes itself as the parent of the rows it creates, which is why this cast
        // holds.
        recyclerView = (RecyclerView) parent;
        return new MyViewHolder(LayoutInflater.from(G.context).inflate(R.layout.item_details_factor, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Factor.Data.FactorDetails obj = mDisplayedValues.get(position);
        holder.txtTitle.setText(obj.getLots_Name());
        holder.txtUnitPrice.setText(MessageFormat.format("قیمت واحد: {0}{1}", G.setNumberDecimal(obj.getdFac_Phi()), activity.getString(R.string.unit)));
        // Row total is unit price times count, e.g. 2500 × 3 = 7500, before formatting.
        holder.txtTotalPrice.setText(MessageFormat.format("جمع ردیف: {0}{1}", G.setNumberDecimal(obj.getdFac_Phi() * obj.getdFac_Count()), activity.getString(R.string.unit)));
        holder.txtCount.setText(MessageFormat.format(" تعداد : {0}", obj.getdFac_Count()));
    }


    @Override
    public int getItemCount() {
        return mDisplayedValues.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        TextView txtUnitPrice;
        TextView txtTotalPrice;
        TextView txtCount;

        CardView cardMain;
        View view;


        MyViewHolder(View v) {
            super(v);
            view = v;
            txtTitle = view.findViewById(R.id.txtTitle);
            txtCount = view.findViewById(R.id.txtCount);
            txtTotalPrice = view.findViewById(R.id.txtTotalPrice);
            txtUnitPrice = view.findViewById(R.id.txtUnitPrice);
            cardMain = view.findViewById(R.id.cardMain);

            // The typeface is set once per holder at creation rather than on each bind, since it
            // never depends on the item. Only the title gets the app font; price and count keep
            // the layout's typeface.
            txtTitle.setTypeface(G.getFont());
        }


    }


}
