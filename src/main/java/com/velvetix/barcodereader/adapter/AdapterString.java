/*
 * Shows a list of plain strings in a RecyclerView, narrows it with a case-insensitive substring
 * filter, and reports row taps to a ClickItemListener. Taps are resolved against the displayed
 * list. The listener therefore receives the string as currently shown and its position in the
 * filtered list, not in the original one.
 */
package com.velvetix.barcodereader.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.interfaces.ClickItemListener;
import com.velvetix.barcodereader.lib.G;

import java.util.ArrayList;
import java.util.Locale;

public class AdapterString extends RecyclerView.Adapter<AdapterString.MyViewHolder> {

    /**
     * Copy of the caller's strings, kept whole so each filter call starts over from the full set.
     */
    private ArrayList<String> mOriginalValues = new ArrayList<>();
    private ArrayList<String> mDisplayedValues = new ArrayList<>();

    ClickItemListener clickItemListener;

    private RecyclerView recyclerView;

    public AdapterString(ArrayList<String> strings) {
        this.mOriginalValues.addAll(strings);
        this.mDisplayedValues.addAll(strings);
    }

    /**
     * Returns the adapter so creation and listener setup can be chained in one expression.
     */
    public AdapterString setClickItemListener(ClickItemListener clickItemListener) {
        this.clickItemListener = clickItemListener;
        return this;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        recyclerView = (RecyclerView) parent;
        return new AdapterString.MyViewHolder(LayoutInflater.from(G.context)
                .inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final String item = mDisplayedValues.get(position);

        holder.txtTitle.setText(item);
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
            this.view = v;
            txtTitle = v.findViewById(R.id.txtTitle);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The layout position indexes mDisplayedValues; after filtering
            // ["apple","banana","grape"] with "an" only "banana" remains, so a tap sends
            // ("banana", 0), not its original index 1.
            int pos = getLayoutPosition();
            if (clickItemListener != null)
                clickItemListener.click(mDisplayedValues.get(pos), pos);
        }
    }


    // Filters the displayed strings by the given text
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        mDisplayedValues.clear();
        // Empty text shows every string again.
        if (charText.length() == 0) {
            mDisplayedValues.addAll(mOriginalValues);
        } else {
            for (String wp : mOriginalValues) {
                // Example: query "AP" becomes "ap" and keeps "apple" and "grape" but drops
                // "banana".
                if (wp.toLowerCase(Locale.getDefault()).contains(charText)) {
                    mDisplayedValues.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

}
