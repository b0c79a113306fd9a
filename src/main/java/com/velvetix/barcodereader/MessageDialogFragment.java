/*
 * Shows the details of one scanned lot in a retained, non-cancelable dialog fragment and lets the
 * user view all prices, print, or close. newInstance stores the BarcodeResultData and references,
 * and onAttach repoints the activity and listener. onCreateDialog fills the dialog_show_lot layout
 * from that data and wires its buttons. Closing notifies the listener and, unless a PDA reader is
 * in use, resumes the ReaderActivity's scanner preview. The price row opens a second dialog built
 * by dialogShowAllPrice, and printing starts PrintActivity with the lot as JSON.
 */
package com.velvetix.barcodereader;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvetix.barcodereader.activity.PrintActivity;
import com.velvetix.barcodereader.activity.ReaderActivity;
import com.velvetix.barcodereader.adapter.AdapterInventoryList;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.lib.MyUtils;
import com.velvetix.barcodereader.model.BarcodeResultData;
import com.orhanobut.hawk.Hawk;

import custom_font.MyTextView;

import java.text.MessageFormat;

public class MessageDialogFragment extends DialogFragment {

    /**
     * Called when the user closes the lot dialog, and receives this fragment.
     */
    public interface MessageDialogListener {

        void onDialogPositiveClick(DialogFragment dialog);
    }

    /**
     * Whatever newInstance stores here is replaced by the attached ReaderActivity in onAttach,
     * which runs before onCreateDialog, so close clicks reach that activity.
     */
    private MessageDialogListener mListener;
    /**
     * barcodeResult comes only from newInstance. Retaining the instance keeps it across
     * configuration changes; readerActivity and mListener follow the activity in onAttach.
     */
    private ReaderActivity readerActivity;

    /**
     * Package-private lot data shown by both dialogs and passed to PrintActivity.
     */
    BarcodeResultData barcodeResult;

    public MessageDialogFragment() {


    }

    public static MessageDialogFragment newInstance(BarcodeResultData barcodeResult, MessageDialogListener listener, ReaderActivity readerActivity) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        fragment.barcodeResult = barcodeResult;
        fragment.mListener = listener;
        fragment.readerActivity = readerActivity;
        return fragment;
    }

    /**
     * The retained instance outlives a rotation: it then serves the ReaderActivity it is attached
     * to now, not the destroyed one that created it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if this fragment is attached to any other activity
        // type.
        readerActivity = (ReaderActivity) context;
        mListener = readerActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retain this fragment across configuration changes.
        setRetainInstance(true);

        // DialogFragment applies this flag to the dialog returned from onCreateDialog, overriding
        // the setCancelable(true) calls there. Back presses and outside taps therefore leave the
        // dialog open, and txtClose is the way out.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Dialog dialog = new Dialog(getActivity());
        // requestFeature has to come before setContentView, because Android rejects window
        // features requested after content is added.
        dialog.getWindow().requestFeature( Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_lot);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // A transparent window background leaves only the layout's own drawing visible. The window
        // then spans the full width, wraps its height and sits centred.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        MyTextView txtName = dialog.findViewById(R.id.txtName);
        MyTextView txtClose = dialog.findViewById(R.id.txtClose);
        MyTextView txtCount = dialog.findViewById(R.id.txtCount);
        MyTextView txtCode = dialog.findViewById(R.id.txtCode);
        MyTextView txtAward = dialog.findViewById(R.id.txtAward);
        MyTextView txtPhi = dialog.findViewById(R.id.txtPhi);
        MyTextView txtPrint = dialog.findViewById(R.id.txtPrint);
        MyTextView txtLotsByePrice = dialog.findViewById(R.id.txt_lots_bye_price);
        MyTextView txtBarCode = dialog.findViewById(R.id.txtBarCode);
        LinearLayout lnrLotsByePrice = dialog.findViewById(R.id.lnr_lots_bye_price);
        RecyclerView recyclerView = dialog.findViewById(R.id.listCount);
        LinearLayout lnrShopPrice = dialog.findViewById(R.id.lnrShopPrice);
        // Lists the lot's depot inventory rows through AdapterInventoryList, vertically and not
        // reversed.
        recyclerView.setLayoutManager(G.getLinearLayout(readerActivity, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new AdapterInventoryList(barcodeResult.getDepotInventory()));

        // The Hawk key defaults to false, so the buy-price row stays hidden until that setting has
        // been stored as true.
        if (Hawk.get("isShowLastPrice",false))
        {
            lnrLotsByePrice.setVisibility(View.VISIBLE);
            // The pattern {0}{1} joins the decimal-formatted amount and the unit string with no
            // space between them.
            txtLotsByePrice.setText(MessageFormat.format("{0}{1}", G.setNumberDecimal(barcodeResult.getLots_BuyPrice()), G.context.getResources().getString(R.string.unit)));
        } else
        {
            lnrLotsByePrice.setVisibility(View.GONE);
        }


        txtName.setText(barcodeResult.getLots_Name());
        txtCode.setText(String.valueOf(barcodeResult.getLots_LCode()));
        // A zero Unit_CodeL shows only the G count and description, so 4 and Box give "4 Box".
        // Otherwise both units follow, with Lots_Cm formatted through G.DECIMAL_FORMAT, as in "4
        // Box / 2 Pack ( 10 )".
        if (barcodeResult.getUnit_CodeL() == 0)
            txtCount.setText(MessageFormat.format("{0} {1}", barcodeResult.getLots_CountG(), barcodeResult.getUnit_DescG()));
        else
            txtCount.setText(MessageFormat.format("{0} {1} / {2} {3} ( {4} )", barcodeResult.getLots_CountG(), barcodeResult.getUnit_DescG(), barcodeResult.getLots_CountL(), barcodeResult.getUnit_DescL(), G.DECIMAL_FORMAT.format(barcodeResult.getLots_Cm())));
        txtAward.setText(MessageFormat.format("{0}{1}", G.setNumberDecimal(barcodeResult.getLots_Award()), G.context.getResources().getString(R.string.unit)));
        txtPhi.setText(MessageFormat.format("{0}{1}", G.setNumberDecimal(barcodeResult.getLots_Phi()), G.context.getResources().getString(R.string.unit)));

        // Opens the five-level price dialog for the same lot on top of this one.
        lnrShopPrice.setOnClickListener(v -> {
            dialogShowAllPrice(barcodeResult);
        });

        // Dismisses the dialog and notifies the listener. Then, unless the PDA reader is in use,
        // it resumes readerActivity.mScannerView's preview, passing the activity, so camera
        // scanning continues.
        txtClose.setOnClickListener(v -> {
            dialog.dismiss();
            mListener.onDialogPositiveClick(this);
            if (!MyUtils.usePdaReader())
            {
                readerActivity.mScannerView.resumeCameraPreview(readerActivity);
            }
        });

        txtBarCode.setText(barcodeResult.getLots_Barcode());

        txtPrint.setOnClickListener(v -> {


            // Sends the lot to PrintActivity as a JSON string under the "Data" extra. This dialog
            // stays open behind it.
            Intent intent = new Intent(readerActivity, PrintActivity.class);
            intent.putExtra("Data", G.classToJsonString(barcodeResult));
            startActivity(intent);

        });


        dialog.show();
        return dialog;
    }

    /**
     * Builds a plain Dialog outside the fragment manager, so unlike the lot dialog it is not
     * re-created after a configuration change. It shows default and second prices for levels 1 to
     * 5.
     */
    private void dialogShowAllPrice(BarcodeResultData lotData)
    {

        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        Dialog customDialog = new Dialog(requireActivity());


        customDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(R.layout.dialog_show_all_price);
        customDialog.setCancelable(true);
        Window window = customDialog.getWindow();
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        MyTextView txtClose = customDialog.findViewById(R.id.txtClose);
        MyTextView txtPrice1Def = customDialog.findViewById(R.id.txtPrice1Def);
        MyTextView txtPrice1Sec = customDialog.findViewById(R.id.txtPrice1Sec);

        MyTextView txtPrice2Def = customDialog.findViewById(R.id.txtPrice2Def);
        MyTextView txtPrice2Sec = customDialog.findViewById(R.id.txtPrice2Sec);
        MyTextView txtPrice3Def = customDialog.findViewById(R.id.txtPrice3Def);
        MyTextView txtPrice3Sec = customDialog.findViewById(R.id.txtPrice3Sec);
        MyTextView txtPrice4Def = customDialog.findViewById(R.id.txtPrice4Def);
        MyTextView txtPrice4Sec = customDialog.findViewById(R.id.txtPrice4Sec);
        MyTextView txtPrice5Def = customDialog.findViewById(R.id.txtPrice5Def);
        MyTextView txtPrice5Sec = customDialog.findViewById(R.id.txtPrice5Sec);
        RelativeLayout lnr2 = customDialog.findViewById(R.id.lnr2);
        RelativeLayout lnr1 = customDialog.findViewById(R.id.lnr1);
        RelativeLayout lnr3 = customDialog.findViewById(R.id.lnr3);
        RelativeLayout lnr4 = customDialog.findViewById(R.id.lnr4);
        RelativeLayout lnr5 = customDialog.findViewById(R.id.lnr5);


        // Each level uses the same {0}{1} amount-plus-unit format as the main dialog, but reads
        // the unit through the fragment's getString rather than G.context.
        txtPrice1Def.setText(MessageFormat.format("{0}{1}", G.setNumberDecimal(lotData.getDefPrice1()), getString(R.string.unit)));
        txtPrice1Sec.setText(MessageFormat.format("{0}{1}", G.setNumberDecimal(lotData.getSecPrice1()), getString(R.string.unit)));
        txtPrice2Def.setText(MessageFormat.format("{0}{1}", G.setNumberDecimal(lotData.getDefPrice2()), getString(R.string.unit)));
        txtPrice2Sec.setText(MessageFormat.format("{0}{1}", G.setNumberDecimal(lotData.getSecPrice2()), getString(R.string.unit)));
        txtPrice3Def.setText(MessageFormat.format("{0}{1}", G.setNumberDecimal(lotData.getDefPrice3()), getString(R.string.unit)));
        txtPrice3Sec.setText(MessageFormat.format("{0}{1}", G.setNumberDecimal(lotData.getSecPrice3()), getString(R.string.unit)));
        txtPrice4Def.setText(MessageFormat.format("{0}{1}", G.setNumberDecimal(lotData.getDefPrice4()), getString(R.string.unit)));
        txtPrice4Sec.setText(MessageFormat.format("{0}{1}", G.setNumberDecimal(lotData.getSecPrice4()), getString(R.string.unit)));
        txtPrice5Def.setText(MessageFormat.format("{0}{1}", G.setNumberDecimal(lotData.getDefPrice5()), getString(R.string.unit)));
        txtPrice5Sec.setText(MessageFormat.format("{0}{1}", G.setNumberDecimal(lotData.getSecPrice5()), getString(R.string.unit)));

        // Closing dismisses only this price dialog; the lot dialog underneath stays open.
        txtClose.setOnClickListener(v -> customDialog.dismiss());
        customDialog.show();
    }

}
