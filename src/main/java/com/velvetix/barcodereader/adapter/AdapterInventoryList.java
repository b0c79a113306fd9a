/*
 * Shows stock per warehouse: one row per depot with the warehouse name and its counts, with
 * alternating background shades. The list is copied once in the constructor, and nothing here
 * replaces it, so new data needs a new adapter.
 */
package com.velvetix.barcodereader.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.model.BarcodeResultData;

import java.text.MessageFormat;
import java.util.ArrayList;

public class AdapterInventoryList extends RecyclerView.Adapter<AdapterInventoryList.MyViewHolder> {

    private RecyclerView recyclerView;
    private ArrayList<BarcodeResultData.DepotInventory> mOriginalValues = new ArrayList<>();
    private ArrayList<BarcodeResultData.DepotInventory> mDisplayedValues = new ArrayList<>();


    /**
     * Copies references into the adapter's own lists, so later changes to the caller's list do not
     * affect the rows shown.
     */
    public AdapterInventoryList(ArrayList<BarcodeResultData.DepotInventory> inventories) {
        this.mOriginalValues.addAll(inventories);
        this.mDisplayedValues.addAll(inventories);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        recyclerView = (RecyclerView) parent;
        View v = LayoutInflater.from(G.context)
                .inflate(R.layout.item_inventory, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        BarcodeResultData.DepotInventory item = mDisplayedValues.get(position);
        holder.txtTitle.setText(item.getWrhs_Name());

        // With a secondary count of zero, only the main count and its unit show, for example "3
        // box". Otherwise both counts appear and Lots_Cm is added in parentheses through
        // G.DECIMAL_FORMAT, for example "3 box / 5 piece ( … )".
        if (item.getLots_CountL() == 0)
            holder.txtCount.setText(MessageFormat.format("{0} {1}"
                    , item.getLots_CountG(), item.getUnit_DescG()));
        else
            holder.txtCount.setText(MessageFormat.format("{0} {1} / {2} {3} ( {4} )"
                    , item.getLots_CountG(), item.getUnit_DescG(), item.getLots_CountL(), item.getUnit_DescL(), G.DECIMAL_FORMAT.format(item.getLots_Cm())));

        // Even positions (0, 2, 4…) get gray_100 and odd ones gray_300; both branches set a colour
        // so a recycled row never keeps the wrong shade.
        if (position % 2 == 0)
            holder.lnrMain.setBackgroundColor(G.context.getResources().getColor(R.color.gray_100));
        else
            holder.lnrMain.setBackgroundColor(G.context.getResources().getColor(R.color.gray_300));
    }

    @Override
    public int getItemCount() {

        return mDisplayedValues.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View view;
        TextView txtTitle;
        TextView txtCount;
        LinearLayout lnrMain;

        MyViewHolder(View view) {
            super(view);
            this.view = view;
            txtTitle = view.findViewById(R.id.txtTitle);
            txtCount = view.findViewById(R.id.txtCount);
            lnrMain = view.findViewById(R.id.lnrMain);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            int position = getLayoutPosition();

        }

    }

}
