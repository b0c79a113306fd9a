/*
 * Lists customers in a RecyclerView and lets the user pick one for AddCountingActivity. The
 * constructor copies the given data into an unfiltered master list and a displayed list. filter
 * rebuilds the displayed list from the master, and both binding and clicks read the displayed
 * list, so positions always refer to what is on screen. A tap writes the chosen customer's id and
 * name back into the activity and dismisses its customer dialog.
 */
package com.velvetix.barcodereader.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.activity.AddCountingActivity;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.model.CustomerData;

import java.util.ArrayList;
import java.util.Locale;

public class AdapterCustomerList extends RecyclerView.Adapter<AdapterCustomerList.MyViewHolder> {

    private ArrayList<CustomerData> mOriginalValues = new ArrayList<>();
    private ArrayList<CustomerData> mDisplayedValues = new ArrayList<>();
    private RecyclerView recyclerView;
    AddCountingActivity activity;


    public AdapterCustomerList(ArrayList<CustomerData> data, AddCountingActivity activity) {
        mOriginalValues.addAll(data);
        mDisplayedValues.addAll(data);
        this.activity =activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        recyclerView = (RecyclerView) parent;
        return new MyViewHolder(LayoutInflater.from(G.context).inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        CustomerData obj = mDisplayedValues.get(position);
        holder.txtTitle.setText(obj.getCustName());
    }


    @Override
    public int getItemCount() {
        return mDisplayedValues.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtTitle;
        View view;


        MyViewHolder(View v) {
            super(v);
            view = v;
            txtTitle = view.findViewById(R.id.txtTitle);

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition indexes mDisplayedValues, so after filtering, a tap on the second
            // visible row picks the second match, not the second customer overall.
            int position = getLayoutPosition();
            activity.idCustomer = (mDisplayedValues.get(position).getCustId());
            activity.spinnerAccount.setText(mDisplayedValues.get(position).getCustName());
            activity.dialogCustomer.dismiss();


        }
    }

    public void filter(String searchText) {
        // Matching is a case-insensitive substring test in the default locale: "Ali" becomes "ali"
        // and matches "Khalil". An empty string restores the full list.
        searchText = searchText.toLowerCase(Locale.getDefault());
        mDisplayedValues.clear();
        if (searchText.length() == 0) {
            mDisplayedValues.addAll(mOriginalValues);
        } else {
            for (CustomerData s : mOriginalValues) {
                if (s.getCustName().toLowerCase(Locale.getDefault()).contains(searchText)) {
                    mDisplayedValues.add(s);
                }
            }
        }
        // A full refresh is needed because the displayed list was cleared and rebuilt in place.
        notifyDataSetChanged();
    }
}
