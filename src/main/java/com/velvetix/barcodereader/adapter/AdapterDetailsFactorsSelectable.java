/*
 * Shows factor detail rows as checkable cards and keeps two TextViews supplied by the caller
 * showing how many rows are checked and how many are not. The constructor and notifi copy the
 * given rows into the adapter's lists and then recount. Tapping a row's checkbox writes the new
 * state into that row object, recounts, and rebinds the row so its card colour matches. Tapping
 * the description opens a dialog with a text field and a save button that closes it.
 */
package com.velvetix.barcodereader.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidlinq.Linq;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.model.Factor;

import custom_font.MyTextView;

import java.text.MessageFormat;
import java.util.ArrayList;

public class AdapterDetailsFactorsSelectable extends RecyclerView.Adapter<AdapterDetailsFactorsSelectable.MyViewHolder> {

    /**
     * Owned by the caller and rewritten by calcCountSelectedItem after every construction,
     * replacement or checkbox tap; both must be non-null before the constructor runs.
     */
    TextView txtCountSelected;
    TextView txtNotSelected;

    private RecyclerView recyclerView;
    /**
     * The containers are the adapter's own, but addAll copies references, so they hold the
     * caller's row objects and setChecked on a row changes the caller's object too.
     */
    private ArrayList<Factor.Data.FactorDetails> mOriginalValues = new ArrayList<>();
    private ArrayList<Factor.Data.FactorDetails> mDisplayedValues = new ArrayList<>();
    private Activity activity;


    public AdapterDetailsFactorsSelectable(ArrayList<Factor.Data.FactorDetails> factorDetails, Activity activity,
                                           TextView txtCountSelected, TextView txtNotSelected) {
        this.mOriginalValues.addAll(factorDetails);
        this.mDisplayedValues.addAll(factorDetails);
        this.activity = activity;
        this.txtCountSelected =txtCountSelected;
        this.txtNotSelected =txtNotSelected;
        // Counting here fills both counters before the first bind; with an empty list both show 0.
        calcCountSelectedItem();
    }

    /**
     * Replaces both lists wholesale and recounts the counters from the new rows' checked flags.
     */
    public void notifi(ArrayList<Factor.Data.FactorDetails> factor) {
        this.mOriginalValues.clear();
        this.mDisplayedValues.clear();
        this.mOriginalValues.addAll(factor);
        this.mDisplayedValues.addAll(factor);
        calcCountSelectedItem();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        recyclerView = (RecyclerView) parent;
        View v = LayoutInflater.from(G.context)
                .inflate(R.layout.item_details_factor_selectable, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        Factor.Data.FactorDetails item = mDisplayedValues.get(position);
        // setChecked fires no OnClickListener, so restoring the box from the model during binding
        // never writes back into the row.
        holder.txtTitle.setChecked(item.isChecked());
        holder.txtTitle.setText(item.getLots_Name());
        // The click arrives after the CheckBox has toggled itself, so isChecked() already holds
        // the new state. The listener is replaced on every bind, so a recycled holder never
        // updates the row it showed before. notifyItemChanged rebinds the row so the card colour
        // below follows the new state.
        holder.txtTitle.setOnClickListener(v -> {
            item.setChecked(holder.txtTitle.isChecked());
            calcCountSelectedItem();
            notifyItemChanged(position);
        });

        // Both branches set a colour because holders are recycled; a checked row gets white, an
        // unchecked one gray_200.
        if(item.isChecked())
            holder.cardMain.setCardBackgroundColor(G.context.getResources().getColor(R.color.white));
        else
            holder.cardMain.setCardBackgroundColor(G.context.getResources().getColor(R.color.gray_200));
        // Shows the row's count after a fixed label; MessageFormat formats a numeric argument with
        // locale grouping, so 1200 shows as 1,200.
        holder.txtCount.setText(MessageFormat.format(" تعداد : {0}", item.getdFac_Count()));

        holder.txtDescription.setOnClickListener(v -> {
            dialogDescription(item);
        });

    }

    @Override
    public int getItemCount() {

        return mDisplayedValues.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View view;
        CheckBox txtTitle;
        TextView txtDescription;
        TextView txtCount;
        CardView cardMain;

        MyViewHolder(View view) {
            super(view);
            this.view = view;
            txtTitle = view.findViewById(R.id.txtTitle);
            txtDescription = view.findViewById(R.id.txtDescription);
            txtCount = view.findViewById(R.id.txtCount);
            cardMain = view.findViewById(R.id.cardMain);
            txtTitle.setTypeface(G.getFont());
        }

        @Override
        public void onClick(View v) {

            int position = getLayoutPosition();

        }

    }

    /**
     * Builds a centred, full-width, content-height dialog with a transparent window background so
     * only the layout's own shape is seen.
     */
    private void dialogDescription(Factor.Data.FactorDetails item) {
        Dialog dialog = new Dialog(activity);
        // requestFeature must run before setContentView; Android throws if the content is set
        // first.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_description);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        TextInputEditText edtDescription = dialog.findViewById(R.id.edtDescription);
        MyTextView txtSave = dialog.findViewById(R.id.txtSave);

        txtSave.setOnClickListener(v -> {
            String description = edtDescription.getText().toString();
            dialog.dismiss();

        });

        dialog.show();
    }



    /**
     * Two passes over the displayed rows: with five rows of which two are checked, the counters
     * read "2" and "3".
     */
    private void calcCountSelectedItem(){

        int countSelected = Linq.stream(mDisplayedValues).where(Factor.Data.FactorDetails::isChecked).count();
        int countNotSelected=Linq.stream(mDisplayedValues).where(details->!details.isChecked()).count();
        txtCountSelected.setText(String.valueOf(countSelected));
        txtNotSelected.setText(String.valueOf(countNotSelected));
    }
}
