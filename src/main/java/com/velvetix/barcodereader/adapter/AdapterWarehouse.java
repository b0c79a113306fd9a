/*
 * Lists warehouses in a RecyclerView, filters them by name, and starts the next screen when a
 * warehouse is picked. The type and isSendServer values given at construction are shared by every
 * row. A tap on a row's select text uses type to choose between the barcode reader screen and the
 * counting screen, and the chosen warehouse's code travels along as an extra. In both cases the
 * current activity is finished, so backing out does not return to this list.
 */
package com.velvetix.barcodereader.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.activity.ContingOperationActivity;
import com.velvetix.barcodereader.activity.ReaderActivity;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.model.DepotData;
import com.velvetix.barcodereader.model.TypeFactorEnum;

import java.util.ArrayList;
import java.util.Locale;

public class AdapterWarehouse extends RecyclerView.Adapter<AdapterWarehouse.MyViewHolder> {

    private ArrayList<DepotData> mOriginalValues = new ArrayList<>();
    private ArrayList<DepotData> mDisplayedValues = new ArrayList<>();

    /**
     * Operation type forwarded to the next screen and compared with the Barcode index to pick
     * which screen opens.
     */
    String type;
    Activity activity;
    /**
     * Forwarded only to the counting screen.
     */
    boolean isSendServer;

    private RecyclerView recyclerView;

    public AdapterWarehouse(ArrayList<DepotData> depots, Activity activity, String type, boolean isSendServer) {
        this.mOriginalValues.addAll(depots);
        this.mDisplayedValues.addAll(depots);
        this.activity = activity;
        this.type = type;
        this.isSendServer = isSendServer;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        recyclerView = (RecyclerView) parent;
        return new AdapterWarehouse.MyViewHolder(LayoutInflater.from(G.context).inflate(R.layout.item_warehouse, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final DepotData item = mDisplayedValues.get(position);
        // Rows show the warehouse name; the code is only sent onward when the warehouse is
        // selected.
        holder.txtTitle.setText(item.getWrhs_Name());

        holder.txtSelect.setOnClickListener(view -> {

            // Only a type equal to the Barcode index opens the reader; every other type goes to
            // the counting screen.
            if (type.equals(TypeFactorEnum.Barcode.getIndex())) {
                Intent intent = new Intent(activity, ReaderActivity.class);
                intent.putExtra("wrhsCode", item.getWrhs_Code());
                intent.putExtra("type", type);
                // The reader gets the warehouse code, the type and a flag marking it as a reader
                // launch.
                intent.putExtra("isReader", true);
                activity.startActivity(intent);
                activity.finish();
            } else {
                Intent intent = new Intent(activity, ContingOperationActivity.class);
                intent.putExtra("wrhsCode", item.getWrhs_Code());
                // The counting screen also gets the name and the isSendServer flag, which the
                // reader branch does not send.
                intent.putExtra("wrhsName", item.getWrhs_Name());
                intent.putExtra("type", type);
                intent.putExtra("isSendServer", isSendServer);
                activity.startActivity(intent);

                activity.finish();
            }

        });
    }

    @Override
    public int getItemCount() {
        return mDisplayedValues.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View view;
        TextView txtTitle, txtSelect;
        ImageView imgLocating;


        MyViewHolder(View v) {
            super(v);
            this.view = v;
            txtTitle = v.findViewById(R.id.txtTitle);
            txtSelect = v.findViewById(R.id.txtSelect);
            imgLocating = v.findViewById(R.id.imgLocating);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int pos = getLayoutPosition();
        }
    }


    // Filters the displayed warehouses by name
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        mDisplayedValues.clear();
        // Empty text brings back every warehouse.
        if (charText.length() == 0) {
            mDisplayedValues.addAll(mOriginalValues);
        } else {
            for (DepotData wp : mOriginalValues) {
                // Case-insensitive substring match on the name: "main" keeps "Main Depot" and
                // "Remaining Stock".
                if (wp.getWrhs_Name().toLowerCase(Locale.getDefault()).contains(charText)) {
                    mDisplayedValues.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

}
