/*
 * Shows a fixed array of operation types as cards, each with the type's description and image.
 * Tapping a card passes that type to the OperationListClickListener given through
 * setOperationListClickListener.
 */
package com.velvetix.barcodereader.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.interfaces.OperationListClickListener;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.model.OperationTypesEnum;

public class AdapterOperationList extends RecyclerView.Adapter<AdapterOperationList.MyViewHolder> {

    /**
     * Both fields point to the array passed to the constructor, not a copy, so changes to that
     * array show up here.
     */
    private OperationTypesEnum[] mOriginalValues;
    private OperationTypesEnum[] mDisplayedValues;
    private RecyclerView recyclerView;
    Activity activity;
    /**
     * Must be set before any card is tapped, since the card click calls it directly.
     */
    OperationListClickListener operationListClickListener;

    public void setOperationListClickListener(OperationListClickListener operationListClickListener) {
        this.operationListClickListener = operationListClickListener;
    }

    public AdapterOperationList(OperationTypesEnum[] mDisplayedValues, Activity activity) {
        this.mOriginalValues = mDisplayedValues;
        this.mDisplayedValues = mDisplayedValues;
        this.activity = activity;
    }


    @Override
    public AdapterOperationList.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        recyclerView = (RecyclerView) parent;
        View view = LayoutInflater.from(G.context).inflate(R.layout.item_operation_list, parent, false);
        return new AdapterOperationList.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterOperationList.MyViewHolder vh, @SuppressLint("RecyclerView") final int position) {
        OperationTypesEnum temp = mDisplayedValues[position];
        vh.txtTitle.setText(temp.getDesc());
        vh.imgLogo.setImageResource(temp.getImage());


        vh.cardMain.setOnClickListener(v -> {
            // The type is read from the displayed array at the bound position.
            operationListClickListener.click(mDisplayedValues[position]);
        });


    }


    @Override
    public int getItemCount() {
        return mDisplayedValues.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView txtTitle;
        AppCompatImageView imgLogo;
        CardView cardMain;

        MyViewHolder(View view) {
            super(view);
            this.view = view;
            txtTitle = view.findViewById(R.id.txtTitle);
            imgLogo = view.findViewById(R.id.imgLogo);
            cardMain = view.findViewById(R.id.cardMain);
        }
    }


}
