/*
 * Feeds CustomerData rows to a spinner, showing each customer's name in the app font in both the
 * closed spinner and the drop-down list. The list passed in is held by reference, not copied, so
 * the count reflects whatever that list holds when asked.
 */
package com.velvetix.barcodereader.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.model.CustomerData;

import java.util.ArrayList;

public class AdapterCustomerSpinner extends BaseAdapter {
    ArrayList<CustomerData> data = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * The activity and type arguments go unused; inflation relies on G.context instead.
     */
    public AdapterCustomerSpinner(Activity activity, ArrayList<CustomerData> data, int type) {
        this.data = data;
        inflater = LayoutInflater.from(G.context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // The position is returned in place of the CustomerData, matching getItemId.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Every call inflates a fresh view and discards any recycled one, as getDropDownView also
        // does for each drop-down row.
        view = inflater.inflate(R.layout.spinner_item, viewGroup, false);
        TextView title = view.findViewById(R.id.textSpinnerLayout);
        CustomerData object = data.get(i);
        title.setTypeface(G.getFont());
        title.setText( object.getCustName() );
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.item_spinner_dropdown, parent, false);
        TextView title = convertView.findViewById(R.id.textItemSpinnerDropDown);
        CustomerData object = data.get(position);
        title.setTypeface(G.getFont());
        title.setText( object.getCustName() );
        return convertView;
    }

}
