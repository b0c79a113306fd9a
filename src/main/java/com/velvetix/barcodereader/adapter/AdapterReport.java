/*
 * Shows Factors.Data entries as rows of date and number, and notifi replaces both lists and
 * redraws. Tapping a row's details text opens a dialog titled with the entry's number. The
 * dialog's list is driven by an AdapterLotsFactor over that entry's detail lines.
 */
package com.velvetix.barcodereader.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.model.Factors;

import custom_font.MyTextView;

import java.util.ArrayList;

public class AdapterReport extends RecyclerView.Adapter<AdapterReport.MyViewHolder> {

    private ArrayList<Factors.Data> mOriginalValues = new ArrayList<>();
    private ArrayList<Factors.Data> mDisplayedValues = new ArrayList<>();
    private RecyclerView recyclerView;
    private Activity activity;

    public AdapterReport(ArrayList<Factors.Data> mDisplayedValues, Activity activity) {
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
    public AdapterReport.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        recyclerView = (RecyclerView) parent;
        View view = LayoutInflater.from(G.context).inflate(R.layout.item_report, parent, false);
        return new AdapterReport.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterReport.MyViewHolder vh, @SuppressLint("RecyclerView") final int position) {
        Factors.Data temp = mDisplayedValues.get(position);
        // An empty or null date is set to empty text on purpose, so a recycled row does not keep
        // the date of the entry it showed before.
        if (!TextUtils.isEmpty(temp.getFac_Date())) {
            vh.txtDate.setText(temp.getFac_Date());
        } else {
            vh.txtDate.setText("");
        }
        vh.txtNo.setText(String.valueOf(temp.getFac_No()));


        vh.txtDetails.setOnClickListener(v -> {
            // temp is captured at bind, so the dialog shows the details of the entry bound to this
            // row.
            dialogDetails("جزئیات شماره " + temp.getFac_No(), temp.getDetails());
        });

    }


    @Override
    public int getItemCount() {
        return mDisplayedValues.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View view;
        MyTextView txtNo, txtDate, txtDetails;


        MyViewHolder(View view) {
            super(view);
            this.view = view;
            txtNo = view.findViewById(R.id.txtNo);
            txtDate = view.findViewById(R.id.txtDate);
            txtDetails = view.findViewById(R.id.txtDetails);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int itemPosition = getLayoutPosition();

        }


    }

    /**
     * Builds a full-width, centered dialog with no title and a transparent background, and fills
     * its vertical list with the given detail lines. It closes from the close icon or when
     * cancelled.
     */
    private void dialogDetails(String title, ArrayList<Factors.Data.FactorDetails> listLots) {
        final Dialog dialog = new Dialog(activity);
        // The no-title feature has to be requested before setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_details_factors);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width fills the screen while height wraps the list's content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        RecyclerView listProducts = dialog.findViewById(R.id.listProducts);
        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        // A RecyclerView lays out no rows without a layout manager, so the vertical one from G is
        // set here.
        listProducts.setLayoutManager(G.getLinearLayout(activity, RecyclerView.VERTICAL, false));
        listProducts.setAdapter(new AdapterLotsFactor(listLots, activity));

        imgClose.setOnClickListener(v -> dialog.dismiss());
        txtTitle.setText(title);
        dialog.show();
    }
}
