/*
 * Lists the lots of one road bill in a RecyclerView and filters them by lot name. Like the
 * road-bill list, it copies the given lots into a full list and a displayed list. filter rebuilds
 * the displayed list from the full one, and each row binds code, name and two counts from the
 * displayed list.
 */
package com.velvetix.barcodereader.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.interfaces.IRoadBillsListListener;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.model.RoadBillsDetails;

import java.util.ArrayList;
import java.util.Locale;

public class AdapterRoadBillsLots extends RecyclerView.Adapter<AdapterRoadBillsLots.MyViewHolder> {

    /**
     * Full set of lots, copied at construction and only read afterwards.
     */
    private ArrayList<RoadBillsDetails.Data> mOriginalValues = new ArrayList<>();
    /**
     * Lots behind the visible rows, kept in the same relative order as mOriginalValues.
     */
    private ArrayList<RoadBillsDetails.Data> mDisplayedValues = new ArrayList<>();

    Activity activity;

    IRoadBillsListListener iRoadBillsListListener;

    private RecyclerView recyclerView;

    public AdapterRoadBillsLots(ArrayList<RoadBillsDetails.Data> lots, Activity activity) {
        this.mOriginalValues.addAll(lots);
        this.mDisplayedValues.addAll(lots);
        this.activity = activity;
    }


    public void setiRoadBillsListListener(IRoadBillsListListener iRoadBillsListListener) {
        this.iRoadBillsListListener = iRoadBillsListListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        recyclerView = (RecyclerView) parent;
        return new AdapterRoadBillsLots.MyViewHolder(LayoutInflater.from(G.context)
                .inflate(R.layout.item_road_bills_lots, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final RoadBillsDetails.Data item = mDisplayedValues.get(position);

        // If a getter returns an object, String.valueOf shows a null as the text "null" instead of
        // failing.
        holder.txtLotsCode.setText(String.valueOf(item.getLots_Code()));
        holder.txtLotsName.setText(String.valueOf(item.getLots_Name()));
        // Both counts go through the shared G.DECIMAL_FORMAT, so their look follows the pattern
        // held there.
        holder.txtLotsCountShort.setText(G.DECIMAL_FORMAT.format(item.getdFac_AllCountShort()));
        holder.txtLotsCountBig.setText(G.DECIMAL_FORMAT.format(item.getDfac_AllCountBig()));

    }

    @Override
    public int getItemCount() {
        return mDisplayedValues.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View view;

        TextView txtLotsCode,
                  txtLotsName,
                  txtLotsCountBig,
                  txtLotsCountShort;

        MyViewHolder(View v) {
            super(v);
            this.view = v;
            txtLotsCode = v.findViewById(R.id.txtLotsCode);
            txtLotsName = v.findViewById(R.id.txtLotsName);
            txtLotsCountBig = v.findViewById(R.id.txtLotsCountBig);
            txtLotsCountShort = v.findViewById(R.id.txtLotsCountShort);
              v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int pos = getLayoutPosition();
        }
    }



    // Filters the displayed items by lot name
    public void filter(String charText) {
        // Case-insensitive substring match with the device locale: query "OIL" becomes "oil" and
        // keeps both "Olive Oil" and "Boiler".
        charText = charText.toLowerCase(Locale.getDefault());
        mDisplayedValues.clear();
        // An empty query restores every lot.
        if (charText.length() == 0) {
            mDisplayedValues.addAll(mOriginalValues);
        } else {
            for (RoadBillsDetails.Data wp : mOriginalValues) {
                if (wp.getLots_Name().toLowerCase(Locale.getDefault()).contains(charText)) {
                    mDisplayedValues.add(wp);
                }
            }
        }
        // The displayed list was rebuilt from scratch, so the whole RecyclerView is refreshed.
        notifyDataSetChanged();
    }

}
