/*
 * Lists products by name, code and LCode so one can be picked in ReaderActivity, and filter
 * narrows the list. Tapping a row restarts the activity's camera, dismisses its product dialog and
 * shows a progress indicator. It then builds a Barcode request from the activity's warehouse code,
 * the row's LCode and the stored user's id, and hands it to activity.getByCode.
 */
package com.velvetix.barcodereader.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.activity.ReaderActivity;
import com.velvetix.barcodereader.custom.CustomProgress;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.model.Login;
import com.velvetix.barcodereader.model.ProductsData;
import com.velvetix.barcodereader.model.send.Barcode;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdapterProductName extends RecyclerView.Adapter<AdapterProductName.MyViewHolder> {

    /**
     * Holds every product given to the constructor; filter always searches this list, so narrowing
     * never loses entries.
     */
    private ArrayList<ProductsData> mOriginalValues = new ArrayList<>();
    /**
     * Starts as a copy of all products and is replaced by each filter result.
     */
    private ArrayList<ProductsData> mDisplayedValues = new ArrayList<>();
    private RecyclerView recyclerView;
    ReaderActivity activity;


    public AdapterProductName(List<ProductsData> mDisplayedValues, ReaderActivity activity) {
        this.mOriginalValues.addAll(mDisplayedValues);
        this.mDisplayedValues.addAll(mDisplayedValues);
        this.activity = activity;
    }


    @Override
    public AdapterProductName.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        recyclerView = (RecyclerView) parent;
        View view = LayoutInflater.from(G.context).inflate(R.layout.item_lots_name_2, parent, false);
        return new AdapterProductName.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterProductName.MyViewHolder vh, @SuppressLint("RecyclerView") final int position) {
        ProductsData temp = mDisplayedValues.get(position);
        vh.textItemSpinnerDropDown.setText(temp.getLots_Name());
        // txtSerial holds Code while txtCode holds LCode, which onClick parses back into the
        // Barcode request.
        vh.txtSerial.setText(String.valueOf(temp.getLots_Code()));
        vh.txtCode.setText(String.valueOf(temp.getLots_LCode()));
    }


    @Override
    public int getItemCount() {
        return mDisplayedValues.size();
    }


    /**
     * Filters into a new list on a new thread, then posts the swap and the redraw to G.HANDLER, so
     * the shown list changes only on the UI thread. Empty text restores the full list. Text that
     * parses as an integer, after G.convertToEnglishDigits, must equal LCode or Code exactly; for
     * example, "12" matches 12 but not 120. Any other text matches names containing it, ignoring
     * case.
     */
    public void filter(String charText) {

        new Thread(() -> {
            ArrayList<ProductsData> filtered = new ArrayList<>();
            if (charText.toLowerCase(Locale.getDefault()).length() == 0) {
                filtered.addAll(mOriginalValues);
            } else {
                for (ProductsData wp : mOriginalValues) {
                    try {
                        // The text is parsed again for each product, but the result is the same
                        // every time, so either every product is compared by number or every one
                        // by name.
                        int lots_LCode = Integer.parseInt(G.convertToEnglishDigits(charText.toLowerCase(Locale.getDefault())));
                        if (lots_LCode == wp.getLots_LCode() || lots_LCode == wp.getLots_Code())
                            filtered.add(wp);
                    } catch (NumberFormatException e) {
                        if (wp.getLots_Name().toLowerCase(Locale.getDefault()).contains(charText.toLowerCase(Locale.getDefault())))
                            filtered.add(wp);
                    }

                }
            }
            // The new list and the change notice are posted through G.HANDLER instead of being
            // set from the filter thread.
            G.HANDLER.post(() -> {
                // Replaces the reference instead of changing the old list, so the original list
                // stays whole for the next filter.
                mDisplayedValues = filtered;
                notifyDataSetChanged();
            });
        }).start();

    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View view;
        TextView textItemSpinnerDropDown;
        TextView txtSerial;
        TextView txtCode;

        MyViewHolder(View view) {
            super(view);
            this.view = view;
            textItemSpinnerDropDown = view.findViewById(R.id.textItemSpinnerDropDown);
            txtSerial = view.findViewById(R.id.txtSerial);
            txtCode = view.findViewById(R.id.txtCode);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int itemPosition = getLayoutPosition();
            activity.startCamera();
            activity.dialogProductName.dismiss();
            new CustomProgress(activity);
            // Reads the login stored under "USER", falling back to a new Login when none is
            // stored.
            Login login = Hawk.get("USER", new Login());
            Barcode barcode = new Barcode();
            barcode.setWrhs_code(activity.wrhsCode);
            // The text parses because onBindViewHolder filled it from the integer LCode.
            barcode.setLots_LCode(Integer.parseInt(txtCode.getText().toString()));
            barcode.setUser_id(login.getData().getId());
            activity.getByCode(barcode);
        }


    }
}
