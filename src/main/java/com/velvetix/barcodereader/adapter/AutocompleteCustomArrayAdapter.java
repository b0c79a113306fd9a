/*
 * Suggests products by lot name in an auto-complete field. items is the list the ArrayAdapter
 * itself shows, so clear and add in publishResults rewrite it. itemsAll is a copy taken at
 * construction that filtering always searches, so the full product set survives every narrowing.
 * Filtering runs in the Filter's background pass and results are applied on the UI thread; tapping
 * a suggestion writes its lot name into textCode.
 */
package com.velvetix.barcodereader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.model.ProductsData;

import java.util.ArrayList;

public class AutocompleteCustomArrayAdapter extends ArrayAdapter<ProductsData> {

    private final String MY_DEBUG_TAG = "CustomerAdapter";
    private ArrayList<ProductsData> items;
    /**
     * Shallow copy: a separate list holding the same ProductsData objects, unaffected by clear and
     * add on items.
     */
    private ArrayList<ProductsData> itemsAll;
    private int viewResourceId;
    /**
     * Text view that receives the lot name when a suggestion row is tapped.
     */
    private TextView textCode;

    public AutocompleteCustomArrayAdapter(Context context, int viewResourceId, ArrayList<ProductsData> items, TextView textCode) {
        super(context, viewResourceId, items);
        this.items = items;
        this.itemsAll = (ArrayList<ProductsData>) items.clone();
        this.viewResourceId = viewResourceId;
        this.textCode = textCode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // Reuses the recycled row when one is given and inflates the configured layout only
        // otherwise.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(viewResourceId, null);
        }
        ProductsData product = items.get(position);
        if (product != null) {
            TextView txtTitle = v.findViewById(R.id.textItemSpinnerDropDown);
            if (txtTitle != null) txtTitle.setText(product.getLots_Name());
        }

        // The click is set on every bind, so a recycled row writes the name of the product it now
        // shows.
        v.setOnClickListener(v1 -> textCode.setText(product.getLots_Name()));

        return v;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // Makes the input field show the lot name when a suggestion is chosen, instead of the
            // object's toString.
            return ((ProductsData) resultValue).getLots_Name();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                // A list of its own for each pass, so a later pass on the filter thread does not
                // change the list an earlier pass handed to publishResults.
                ArrayList<ProductsData> suggestions = new ArrayList<>();
                for (ProductsData product : itemsAll) {
                    // Case-insensitive prefix match on the lot name: "ab" keeps "Abrasive" but not
                    // "Slab".
                    if (product.getLots_Name().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(product);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint yields empty results with a count of zero, which
                // publishResults ignores.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<ProductsData> filteredList = (ArrayList<ProductsData>) results.values;
            // A query with no matches leaves the current suggestions in place rather than clearing
            // them.
            if (results != null && results.count > 0) {
                clear();
                for (ProductsData c : filteredList) {
                    add(c);
                }
                notifyDataSetChanged();
            }
        }
    };


}
