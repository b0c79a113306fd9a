/*
 * Lists the order items of a counting screen, each with a 1-based number, a line for the main-unit
 * count and a line for the secondary-unit count, either with its price when one exists. The
 * adapter keeps the caller's list itself, so notifi, add and delete all change that list, and
 * getAll returns it. Delete icons are hidden when isSendServer is true. Otherwise a confirmed
 * delete removes the row, calls the activity's saveAutomatic and rebinds every row so the
 * numbering closes up.
 */
package com.velvetix.barcodereader.adapter;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.activity.AddCountingActivity;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.model.send.OrderItems;

import custom_font.MyTextView;

import java.text.MessageFormat;
import java.util.ArrayList;

public class AdapterDetailsLots extends RecyclerView.Adapter<AdapterDetailsLots.MyViewHolder> {

    private RecyclerView recyclerView;
    private ArrayList<OrderItems> mDisplayedValues = new ArrayList<>();
    AddCountingActivity addReceiptActivity;
    boolean isSendServer;

    /**
     * The initial empty ArrayList is replaced by the caller's list, so later changes on either
     * side show in both.
     */
    public AdapterDetailsLots(ArrayList<OrderItems> orderItems, AddCountingActivity addReceiptActivity, boolean isSendServer) {
        this.mDisplayedValues = orderItems;
        this.addReceiptActivity = addReceiptActivity;
        this.isSendServer = isSendServer;
    }

    /**
     * Clears before copying, so passing the list returned by getAll leaves the adapter empty,
     * because clearing that list also clears the source.
     */
    public void notifi(ArrayList<OrderItems> list) {
        mDisplayedValues.clear();
        mDisplayedValues.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * New items go to the top; since titles are numbered by position, every row's number shifts by
     * one, which is why the whole set is rebound.
     */
    public void add(OrderItems item) {
        mDisplayedValues.add(0, item);
        notifyDataSetChanged();
        notifyItemInserted(0);
    }

    /**
     * Returns the live list, not a copy; changes made through it skip the adapter's notify calls.
     */
    public ArrayList<OrderItems> getAll() {
        return mDisplayedValues;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        recyclerView = (RecyclerView) parent;
        View v = LayoutInflater.from(G.context)
                .inflate(R.layout.item_details_lots, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        OrderItems item = mDisplayedValues.get(position);
        // Numbering comes from the adapter position, so row 0 shows "1 - " followed by the name.
        holder.txtTitle.setText((position + 1) + " - " + item.getName());

        // The main-unit line appears only for a count above zero. Without a price the count goes
        // through G.DECIMAL_FORMAT. With a price the raw count goes to MessageFormat together with
        // the unit, the price and the unit string resource.
        if (item.getLots_CountG() > 0) {
            holder.txtInfoG.setVisibility(View.VISIBLE);
            if (item.getLots_PriceG() == null) {
                holder.txtInfoG.setText(MessageFormat.format("{0} {1}", G.DECIMAL_FORMAT.format(item.getLots_CountG()), item.getDefUnitDesc()));
            } else {
                holder.txtInfoG.setText(MessageFormat.format("{0} {1} قیمت هر {2} : {3} {4}"
                        , item.getLots_CountG(), item.getDefUnitDesc(), item.getDefUnitDesc(), item.getLots_PriceG(), G.context.getString(R.string.unit)));
            }
        } else {
            holder.txtInfoG.setVisibility(View.GONE);
        }
        if (item.getLots_CountL() > 0) {
            holder.txtInfoL.setVisibility(View.VISIBLE);
            // Without a secondary-unit price, only count and unit are shown.
            if (item.getLots_PriceL() == null) {
                holder.txtInfoL.setText(MessageFormat.format("{0} {1}", item.getLots_CountL(), item.getSecUnitDesc()));
            } else {
                holder.txtInfoL.setText(MessageFormat.format("{0} {1} قیمت هر {2} : {3} {4}"
                        , item.getLots_CountL(), item.getSecUnitDesc(), item.getSecUnitDesc(),
                        item.getLots_PriceL(), G.context.getString(R.string.unit)));
            }
        } else {
            // GONE rather than INVISIBLE, so a row with no secondary count takes no space for that
            // line.
            holder.txtInfoL.setVisibility(View.GONE);
        }

        // The position is captured at bind time; this holds because every change to the list in
        // this adapter rebinds all rows.
        holder.imgDelete.setOnClickListener(v -> {
            dialogRemove(position, item);
        });

    }

    @Override
    public int getItemCount() {

        return mDisplayedValues.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View view;
        TextView txtTitle;
        TextView txtInfoG;
        TextView txtInfoL;
        ImageView imgDelete;

        MyViewHolder(View view) {
            super(view);
            this.view = view;
            txtTitle = view.findViewById(R.id.txtTitle);
            txtInfoG = view.findViewById(R.id.txtInfoG);
            txtInfoL = view.findViewById(R.id.txtInfoL);
            imgDelete = view.findViewById(R.id.imgDelete);
            view.setOnClickListener(this);

            // isSendServer is fixed at construction, so every holder created by this adapter hides
            // delete the same way.
            if (isSendServer)
                imgDelete.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {

            int position = getLayoutPosition();

        }

    }

    /**
     * A centred confirmation dialog sized to its content; the negative button only dismisses it.
     */
    private void dialogRemove(int position, OrderItems item) {
        Dialog mdialog = new Dialog(addReceiptActivity);
        mdialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mdialog.setContentView(R.layout.dialog_alert);
        mdialog.setCancelable(true);
        Window window = mdialog.getWindow();
        mdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mdialog.setCancelable(true);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        MyTextView title = mdialog.findViewById(R.id.txtTitle);
        MyTextView positive = mdialog.findViewById(R.id.positive);
        MyTextView negative = mdialog.findViewById(R.id.negative);

        title.setText("این محصول حذف شود؟");

        negative.setOnClickListener(view1 -> {
            mdialog.dismiss();
        });

        positive.setOnClickListener(view1 -> {
            // Removing before saveAutomatic means anything the activity reads from getAll already
            // lacks the row; the full rebind then renumbers the rows below it.
            mDisplayedValues.remove(position);
            addReceiptActivity.saveAutomatic();
            notifyDataSetChanged();
            mdialog.dismiss();
        });


        mdialog.show();
    }
}
