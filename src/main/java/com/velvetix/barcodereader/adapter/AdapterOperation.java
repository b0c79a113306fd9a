/*
 * Lists stored order headers as cards. Each card shows type, number, line count, quantity total,
 * date, and optional center, account and description lines. Both lists start as copies of the same
 * headers and notifi replaces them together, so positions line up between them. Binding reloads
 * each header's items from the order DAO and looks up customer names by id. Tapping a card opens
 * AddCountingActivity for that order with the warehouse, type and send flag. When the send flag is
 * off, a delete icon opens a confirm dialog that removes the row and calls the DAO's sendToServer
 * with the order id.
 */
package com.velvetix.barcodereader.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.activity.AddCountingActivity;
import com.velvetix.barcodereader.database.DatabaseGenerator;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.model.TypeFactorEnum;
import com.velvetix.barcodereader.model.send.OrderHeader;
import com.velvetix.barcodereader.model.send.OrderItems;

import custom_font.MyTextView;

import java.text.MessageFormat;
import java.util.ArrayList;

public class AdapterOperation extends RecyclerView.Adapter<AdapterOperation.MyViewHolder> {

    /**
     * Both lists hold the same headers in the same order; dialogRemove deletes the same index from
     * each, which relies on this.
     */
    private ArrayList<OrderHeader> mOriginalValues = new ArrayList<>();
    private ArrayList<OrderHeader> mDisplayedValues = new ArrayList<>();
    private RecyclerView recyclerView;
    Activity activity;
    String type;
    int wrhsCode;
    String wrhsName;
    /**
     * Fixed at construction; each holder reads it once when created to choose between showing the
     * delete icon and the type row.
     */
    boolean isSendServer;

    public AdapterOperation(ArrayList<OrderHeader> mDisplayedValues, Activity activity, String type, int wrhsCode, String wrhsName, boolean isSendServer) {
        this.mOriginalValues.addAll(mDisplayedValues);
        this.mDisplayedValues.addAll(mDisplayedValues);
        this.activity = activity;
        this.type = type;
        this.wrhsCode = wrhsCode;
        this.wrhsName = wrhsName;
        this.isSendServer = isSendServer;
    }

    /**
     * Clears both lists, copies the given elements into each, then redraws every row.
     */
    public void notifi(ArrayList<OrderHeader> mDisplayedValues) {
        this.mOriginalValues.clear();
        this.mDisplayedValues.clear();
        this.mOriginalValues.addAll(mDisplayedValues);
        this.mDisplayedValues.addAll(mDisplayedValues);
        notifyDataSetChanged();
    }


    @Override
    public AdapterOperation.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps the parent, which the cast assumes is the RecyclerView itself.
        recyclerView = (RecyclerView) parent;
        View view = LayoutInflater.from(G.context).inflate(R.layout.item_operation, parent, false);
        return new AdapterOperation.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterOperation.MyViewHolder vh, @SuppressLint("RecyclerView") final int position) {
        OrderHeader temp = mDisplayedValues.get(position);
        vh.txtType.setText(TypeFactorEnum.getNameByIndex(temp.getTypeInString()));
        vh.txtCode.setText(MessageFormat.format("شماره : {0}", temp.getId()));
        // Items are fetched from the order DAO on every bind and stored on the header, so the
        // counts reflect the database at bind time.
        temp.setItems((ArrayList<OrderItems>) DatabaseGenerator.create().orderDao().getItems(temp.getId()));

        StringBuilder builder = new StringBuilder();
        double calc = 0;
        // All three branches add CountL plus CountG times Cm; for example CountL 3, CountG 2 and
        // Cm 12 give 3 + 24 = 27.
        for (OrderItems items : temp.getItems()) {
            if (items.getLots_CountL() == 0)
                calc += items.getLots_CountG() * items.getLots_Cm();
            else if (items.getLots_CountG() == 0)
                calc += items.getLots_CountL();
            else {
                calc += items.getLots_CountL();
                calc += items.getLots_CountG() * items.getLots_Cm();
            }
        }
        builder.append("جمع اقلام : ");
        // The total is appended only when positive, so a zero total shows the label with no number
        // after it.
        if (calc > 0) {
            builder.append(G.DECIMAL_FORMAT.format(calc));
        }

        vh.txtCountLots.setText(builder.toString());
        vh.txtCountRow.setText(MessageFormat.format("تعداد ردیف : {0}", temp.getItems().size()));

        // An id above zero means a center is set; its name comes from the customer DAO.
        if (temp.getCustomerCenterId1() > 0) {
            vh.txtCenterOne.setVisibility(View.VISIBLE);
            vh.txtCenterOne.setText(MessageFormat.format("مرکز یک : {0}", DatabaseGenerator.create().customerDao().get(temp.getCustomerCenterId1()).getCustName()));
        } else {
            vh.txtCenterOne.setVisibility(View.GONE);
        }

        if (temp.getCustomerCenterId2() > 0) {
            vh.txtCenterTwo.setVisibility(View.VISIBLE);
            vh.txtCenterTwo.setText(MessageFormat.format("مرکز دو : {0}", DatabaseGenerator.create().customerDao().get(temp.getCustomerCenterId2()).getCustName()));
        } else {
            vh.txtCenterTwo.setVisibility(View.GONE);
        }

        vh.txtDate.setText(temp.getDate());

        if (TextUtils.isEmpty(temp.getDescription())) {
            vh.txtDesc.setVisibility(View.GONE);
        } else {
            vh.txtDesc.setVisibility(View.VISIBLE);
            vh.txtDesc.setText(MessageFormat.format("توضیحات : {0}", temp.getDescription()));
        }


        if (temp.getCustomerId() > 0) {
            vh.txtAccount.setVisibility(View.VISIBLE);
            vh.txtAccount.setText(MessageFormat.format("حساب : {0}", DatabaseGenerator.create().customerDao().get(temp.getCustomerId()).getCustName()));
        } else {
            vh.txtAccount.setVisibility(View.GONE);
        }

        // Runs after all four optional lines have been set, so the divider hides only when every
        // one of them is hidden.
        if (vh.txtAccount.getVisibility() == View.GONE && vh.txtDesc.getVisibility() == View.GONE && vh.txtCenterTwo.getVisibility() == View.GONE && vh.txtCenterOne.getVisibility() == View.GONE) {
            vh.divider.setVisibility(View.GONE);
        } else {
            vh.divider.setVisibility(View.VISIBLE);
        }


        // The bind position is captured here; a delete redraws every row, so each listener is
        // rebound with the shifted position.
        vh.imgDelete.setOnClickListener(v -> dialogRemove(position, temp));
    }


    @Override
    public int getItemCount() {
        return mDisplayedValues.size();
    }

    /**
     * One click handler on the card view serves every row; the delete icon gets its own listener
     * in onBindViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View view;
        TextView txtCode;
        TextView txtType;
        TextView txtAccount;
        TextView txtDesc;
        TextView txtDate;
        TextView txtCenterOne;
        TextView txtCenterTwo;
        TextView txtCountRow;
        TextView txtCountLots;
        View divider;
        ImageView imgDelete;
        LinearLayout lnrType;


        MyViewHolder(View view) {
            super(view);
            this.view = view;
            txtCode = view.findViewById(R.id.txtCode);
            txtDesc = view.findViewById(R.id.txtDesc);
            txtDate = view.findViewById(R.id.txtDate);
            txtCenterOne = view.findViewById(R.id.txtCenterOne);
            txtCenterTwo = view.findViewById(R.id.txtCenterTwo);
            imgDelete = view.findViewById(R.id.imgDelete);
            txtAccount = view.findViewById(R.id.txtAccount);
            txtCountRow = view.findViewById(R.id.txtCountRow);
            txtCountLots = view.findViewById(R.id.txtCountLots);
            divider = view.findViewById(R.id.divider);
            txtType = view.findViewById(R.id.txtType);
            lnrType = view.findViewById(R.id.lnrType);
            view.setOnClickListener(this);
            // Whether the delete icon or the type row shows is decided once per holder from the
            // adapter's send flag, not on each bind.
            if (isSendServer) {
                imgDelete.setVisibility(View.GONE);
                lnrType.setVisibility(View.VISIBLE);
            } else {
                imgDelete.setVisibility(View.VISIBLE);
                lnrType.setVisibility(View.GONE);
            }
        }


        @Override
        public void onClick(View v) {
            // getLayoutPosition finds the header currently shown on this card, and that header's
            // id goes out as orderID.
            int itemPosition = getLayoutPosition();
            Intent intent = new Intent(activity, AddCountingActivity.class);
            intent.putExtra("wrhsCode", wrhsCode);
            intent.putExtra("wrhsName", wrhsName);
            intent.putExtra("type", type);
            intent.putExtra("orderID", mDisplayedValues.get(itemPosition).getId());
            intent.putExtra("isSendServer", isSendServer);
            activity.startActivity(intent);
        }
    }


    /**
     * Shows a centered, title-less confirm dialog with a transparent background for deleting one
     * header.
     */
    private void dialogRemove(int index, OrderHeader temp) {
        final Dialog dialog = new Dialog(activity);
        // The no-title feature has to be requested before setContentView, or the window rejects
        // it.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        MyTextView txtTitle = dialog.findViewById(R.id.txtTitle);
        MyTextView positive = dialog.findViewById(R.id.positive);
        MyTextView negative = dialog.findViewById(R.id.negative);
        txtTitle.setText("تمام اطلاعات این رسید حذف شود؟");
        negative.setOnClickListener(v -> dialog.dismiss());
        // On confirm the row leaves both lists and the view redraws before the DAO is called with
        // the order id; cancel only dismisses the dialog.
        positive.setOnClickListener(v -> {
            mDisplayedValues.remove(index);
            mOriginalValues.remove(index);
            notifyDataSetChanged();
            DatabaseGenerator.create().orderDao().sendToServer(temp.getId());
            dialog.dismiss();
        });
        dialog.show();
    }

}
