/*
 * Shows Factors.Data entries as rows of date, number, payable amount and customer name, and notifi
 * swaps in a new list and redraws. Tapping a row's details text serializes that entry to JSON with
 * G.classToJsonString. It passes the JSON as the "factor" extra to DetailsOperationActivity.
 */
package com.velvetix.barcodereader.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.activity.DetailsOperationActivity;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.model.Factors;

import custom_font.AutofitTextView;

import java.text.MessageFormat;
import java.util.ArrayList;

public class AdapterOperationFactors extends RecyclerView.Adapter<AdapterOperationFactors.MyViewHolder> {

    /**
     * Both lists are filled with the same elements by the constructor and by notifi.
     */
    private ArrayList<Factors.Data> mOriginalValues = new ArrayList<>();
    private ArrayList<Factors.Data> mDisplayedValues = new ArrayList<>();
    private RecyclerView recyclerView;
    private Activity activity;

    public AdapterOperationFactors(ArrayList<Factors.Data> mDisplayedValues, Activity activity) {
        this.mOriginalValues.addAll(mDisplayedValues);
        this.mDisplayedValues.addAll(mDisplayedValues);
        this.activity = activity;
    }

    /**
     * Clears and refills both lists with the given elements, then redraws all rows.
     */
    public void notifi(ArrayList<Factors.Data> mDisplayedValues) {
        this.mOriginalValues.clear();
        this.mDisplayedValues.clear();
        this.mOriginalValues.addAll(mDisplayedValues);
        this.mDisplayedValues.addAll(mDisplayedValues);
        notifyDataSetChanged();
    }


    @Override
    public AdapterOperationFactors.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        recyclerView = (RecyclerView) parent;
        View view = LayoutInflater.from(G.context).inflate(R.layout.item_operation_factor, parent, false);
        return new AdapterOperationFactors.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterOperationFactors.MyViewHolder vh, @SuppressLint("RecyclerView") final int position) {
        Factors.Data temp = mDisplayedValues.get(position);
        vh.txtDate.setText(MessageFormat.format("{0}", temp.getFac_Date()));
        vh.txtNo.setText(String.valueOf(temp.getFac_No()));
        // G.setNumberDecimal formats the payable amount before it goes into the message format.
        vh.txtAmount.setText(MessageFormat.format("{0}", G.setNumberDecimal(temp.gethFac_Payable())));
        vh.txtCustomerName.setText(MessageFormat.format("{0}", temp.getCustName()));


        // When tapped, the entry is read again from the displayed list at its bind position
        // instead of being taken from temp.
        vh.txtDetails.setOnClickListener(v -> {
            Intent intent = new Intent(activity, DetailsOperationActivity.class);
            intent.putExtra("factor", G.classToJsonString(mDisplayedValues.get(position)));
            activity.startActivity(intent);
        });

    }


    @Override
    public int getItemCount() {
        return mDisplayedValues.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View view;
        AutofitTextView txtDate;
        AutofitTextView txtNo;
        AutofitTextView txtAmount;
        AutofitTextView txtCustomerName;
        TextView txtDetails;
        /**
         * Per-holder flag that stays false until setIsInTheMiddle changes it.
         */
        private boolean mIsInTheMiddle = false;


        MyViewHolder(View view) {
            super(view);
            this.view = view;
            txtDate = view.findViewById(R.id.txtDate);
            txtNo = view.findViewById(R.id.txtNo);
            txtAmount = view.findViewById(R.id.txtAmount);
            txtCustomerName = view.findViewById(R.id.txtCustomerName);
            txtDetails = view.findViewById(R.id.txtDetails);
        }

        public boolean getIsInTheMiddle() {
            return mIsInTheMiddle;
        }

        void setIsInTheMiddle(boolean isInTheMiddle) {
            mIsInTheMiddle = isInTheMiddle;
        }
    }
}
