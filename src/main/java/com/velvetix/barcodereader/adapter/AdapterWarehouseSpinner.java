/*
 * Feeds warehouse names to a spinner, using one layout for the closed field and another for the
 * drop-down rows, both in the app font from G. The list passed in is kept by reference, not
 * copied, so changes to it show after the next refresh.
 */
package com.velvetix.barcodereader.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.model.DepotData;

import java.util.ArrayList;

public class AdapterWarehouseSpinner extends BaseAdapter {
    ArrayList<DepotData> data = new ArrayList<>();
    private LayoutInflater inflater = LayoutInflater.from(G.context);

    public AdapterWarehouseSpinner(Activity activity, ArrayList<DepotData> data, int resTxt) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the DepotData, so a caller that needs the warehouse
        // indexes the list itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on each call rather than reusing convertView.
        View view = inflater.inflate(R.layout.spinner_item, parent, false);
        TextView txt = view.findViewById(R.id.textSpinnerLayout);
        DepotData item = data.get(position);
        txt.setTypeface(G.getFont());
        txt.setText(item.getWrhs_Name());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Same binding as getView, only with the drop-down layout and text view.
        View view = inflater.inflate(R.layout.item_spinner_dropdown, parent, false);
        TextView txt = view.findViewById(R.id.textItemSpinnerDropDown);
        DepotData item = data.get(position);
        txt.setTypeface(G.getFont());
        txt.setText(item.getWrhs_Name());
        return view;
    }

}
