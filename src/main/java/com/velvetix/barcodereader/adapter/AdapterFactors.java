/*
 * Lists factor summaries showing the date, number, payable amount, customer name and detail count.
 * A tapped row opens SubmitFactorActivity with that row serialised to JSON under the "factor"
 * extra. The constructor copies the given list, and notifi replaces it wholesale.
 */
package com.velvetix.barcodereader.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.activity.SubmitFactorActivity;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.model.Factors;

import custom_font.AutofitTextView;

import java.util.ArrayList;

public class AdapterFactors extends RecyclerView.Adapter<AdapterFactors.MyViewHolder> {

    private RecyclerView recyclerView;
    private ArrayList<Factors.Data> mOriginalValues = new ArrayList<>();
    private ArrayList<Factors.Data> mDisplayedValues = new ArrayList<>();
    private Activity activity;


    /**
     * Copies references into the adapter's lists, so the caller's list can change later without
     * shifting rows under the adapter.
     */
    public AdapterFactors(ArrayList<Factors.Data> factors, Activity activity) {
        this.mOriginalValues.addAll(factors);
        this.mDisplayedValues.addAll(factors);
        this.activity = activity;
    }

    public void notifi(ArrayList<Factors.Data> factor) {
        this.mOriginalValues.clear();
        this.mDisplayedValues.clear();
        this.mOriginalValues.addAll(factor);
        this.mDisplayedValues.addAll(factor);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        recyclerView = (RecyclerView) parent;
        View v = LayoutInflater.from(G.context)
                .inflate(R.layout.item_factor, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Factors.Data item = mDisplayedValues.get(position);
        // Drops the first five characters of the date; a date shorter than five characters throws.
        // A null or empty date empties the view, which may hold a recycled row's date.
        if (!TextUtils.isEmpty(item.getFac_Date()))
            holder.txtDate.setText(item.getFac_Date().substring(5));
        else
            holder.txtDate.setText("");
        holder.txtNo.setText("" + item.getFac_No());
        holder.txtAmount.setText(G.setNumberDecimal(item.gethFac_Payable()));
        holder.txtCustomerName.setText(item.getCustName());
        // size() is an int, and setText(int) would be read as a string resource id, so appending
        // "" makes it plain text; a null details list throws here.
        holder.txtCountItems.setText(item.getDetails().size() + "");
    }

    @Override
    public int getItemCount() {

        return mDisplayedValues.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private boolean mIsInTheMiddle = false;
        View view;
        AutofitTextView txtDate;
        AutofitTextView txtCountItems;
        AutofitTextView txtNo;
        AutofitTextView txtAmount;
        AutofitTextView txtCustomerName;

        MyViewHolder(View view) {
            super(view);
            this.view = view;
            txtDate = view.findViewById(R.id.txtDate);
            txtCountItems = view.findViewById(R.id.txtCountItems);
            txtNo = view.findViewById(R.id.txtNo);
            txtAmount = view.findViewById(R.id.txtAmount);
            txtCustomerName = view.findViewById(R.id.txtCustomerName);
            view.setOnClickListener(this);
        }

        public boolean getIsInTheMiddle() {
            return mIsInTheMiddle;
        }

        void setIsInTheMiddle(boolean isInTheMiddle) {
            mIsInTheMiddle = isInTheMiddle;
        }

        @Override
        public void onClick(View v) {

            // The layout position indexes mDisplayedValues directly, so the list must not change
            // between layout and the tap.
            int position = getLayoutPosition();


            // The row travels as a JSON string snapshot, so edits made in the opened activity do
            // not reach this list's objects.
            activity.startActivity(new Intent(activity, SubmitFactorActivity.class)
                    .putExtra("factor", G.classToJsonString(mDisplayedValues.get(position)))
            );

        }

    }

}
