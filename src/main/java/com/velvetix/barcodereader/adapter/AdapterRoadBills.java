/*
 * Shows road bills as a RecyclerView list with a text search over dispatcher names. The
 * constructor copies the given bills into two lists: mOriginalValues keeps the full set and
 * mDisplayedValues holds what the rows show. This lets filter narrow the view and later restore it
 * without touching the caller's list. onBindViewHolder fills each row from mDisplayedValues and
 * wires the exit-sheet text to the listener, which may be set at any time before a tap.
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
import com.velvetix.barcodereader.model.RoadBills;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Locale;

public class AdapterRoadBills extends RecyclerView.Adapter<AdapterRoadBills.MyViewHolder> {

    /**
     * Full set of bills copied at construction; filter reads it but never changes it.
     */
    private ArrayList<RoadBills.Data> mOriginalValues = new ArrayList<>();
    /**
     * Bills behind the visible rows; getItemCount and onBindViewHolder index into this list, so it
     * changes only together with a notify call.
     */
    private ArrayList<RoadBills.Data> mDisplayedValues = new ArrayList<>();

    Activity activity;

    IRoadBillsListListener iRoadBillsListListener;

    private RecyclerView recyclerView;

    public AdapterRoadBills(ArrayList<RoadBills.Data> roadBills, Activity activity) {
        this.mOriginalValues.addAll(roadBills);
        this.mDisplayedValues.addAll(roadBills);
        this.activity = activity;
    }

    /**
     * The listener is read when a tap happens, not when a row is bound, so setting it after the
     * list is shown still reaches rows already on screen.
     */
    public void setiRoadBillsListListener(IRoadBillsListListener iRoadBillsListListener) {
        this.iRoadBillsListListener = iRoadBillsListListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent handed to this method is the RecyclerView itself, which is why the cast
        // holds.
        recyclerView = (RecyclerView) parent;
        return new AdapterRoadBills.MyViewHolder(LayoutInflater.from(G.context)
                .inflate(R.layout.item_road_bills, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final RoadBills.Data item = mDisplayedValues.get(position);

        // Each line is a fixed label prefix plus the value through MessageFormat; a numeric value
        // is formatted with the default locale, so 1234 shows as 1,234 under an English locale.
        holder.txtDispatcherName.setText(MessageFormat.format("توزیع کننده: {0}", item.getDispatcherName()));
        holder.txtDate.setText(MessageFormat.format("تاریخ: {0}", item.getFac_date()));
        holder.txtNumber.setText(MessageFormat.format("شماره: {0}", item.getFac_no()));
        holder.txtCountFactor.setText(MessageFormat.format("تعداد فاکتور: {0}", item.getFac_Count()));
        holder.txtCarPlaque.setText(MessageFormat.format("پلاک ماشین: {0}", item.getFac_CarPlaque()));
        holder.txtStatus.setText(MessageFormat.format("وضعیت: {0}", item.getFac_Status()));
        holder.txtWeight.setText(MessageFormat.format("وزن: {0}", item.getLots_Weight()));

        holder.txtExitSheet.setOnClickListener(view -> {
            // Passes the bill captured at bind time from mDisplayedValues, so a filtered list
            // still reports the bill the row shows.
            if (iRoadBillsListListener != null) iRoadBillsListListener.click(item);
        });
    }

    @Override
    public int getItemCount() {
        return mDisplayedValues.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View view;
        TextView txtDispatcherName ,
                txtNumber ,
                txtDate ,
                txtCountFactor,
                txtCarPlaque,
                txtStatus ,
                txtExitSheet,
                txtListFactors,
                txtWeight;

        MyViewHolder(View v) {
            super(v);
            this.view = v;
            txtDispatcherName = v.findViewById(R.id.txtDispatcherName);
            txtNumber = v.findViewById(R.id.txtNumber);
            txtDate = v.findViewById(R.id.txtDate);
            txtCountFactor = v.findViewById(R.id.txtCountFactor);
            txtCarPlaque = v.findViewById(R.id.txtCarPlaque);
            txtStatus = v.findViewById(R.id.txtStatus);
            txtExitSheet = v.findViewById(R.id.txtExitSheet);
            txtListFactors = v.findViewById(R.id.txtListFactors);
            txtWeight = v.findViewById(R.id.txtWeight);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int pos = getLayoutPosition();
        }
    }



    // Filters the displayed items by dispatcher name
    public void filter(String charText) {
        // Lowercases with the device locale, the same as each name below, so the match ignores
        // case: "ali" finds both "Ali Dispatch" and "Mali".
        charText = charText.toLowerCase(Locale.getDefault());
        mDisplayedValues.clear();
        // An empty query puts every original bill back, in its original order.
        if (charText.length() == 0) {
            mDisplayedValues.addAll(mOriginalValues);
        } else {
            for (RoadBills.Data wp : mOriginalValues) {
                if (wp.getDispatcherName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    mDisplayedValues.add(wp);
                }
            }
        }
        // A full refresh is needed because rows can vanish or return anywhere in the list.
        notifyDataSetChanged();
    }

}
