/*
 * Lets the user tick any number of barcode formats and returns their positions in
 * BarcodeFormat.ALL_FORMATS to a listener. newInstance copies the given index list, treating null
 * as empty. onCreateDialog ticks the positions found in that copy, each tap adds or removes a
 * position, and OK hands the edited list to the listener. Cancel only closes the dialog, leaving
 * the edits in the fragment's own list unreported.
 */
package com.velvetix.barcodereader;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import me.dm7.barcodescanner.zbar.BarcodeFormat;

public class FormatSelectorDialogFragment extends DialogFragment {
    public interface FormatSelectorDialogListener {
        void onFormatsSaved(ArrayList<Integer> selectedIndices);
    }

    private ArrayList<Integer> mSelectedIndices;
    private FormatSelectorDialogListener mListener;

    public FormatSelectorDialogFragment() {

    }

    public static FormatSelectorDialogFragment newInstance(FormatSelectorDialogListener listener, ArrayList<Integer> selectedIndices) {
        FormatSelectorDialogFragment fragment = new FormatSelectorDialogFragment();
        if(selectedIndices == null) {
            selectedIndices = new ArrayList<Integer>();
        }
        // Copied so that ticks and unticks before OK do not change the caller's list; this copy is
        // what onFormatsSaved receives.
        fragment.mSelectedIndices = new ArrayList<Integer>(selectedIndices);
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retain this fragment across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if(mSelectedIndices == null || mListener == null) {
            dismiss();
            return null;
        }

        // Indices are positions in the iteration order of ALL_FORMATS, counted by i.
        int i = 0;
        String[] formatNames = new String[BarcodeFormat.ALL_FORMATS.size()];
        boolean[] checkedItems = new boolean[BarcodeFormat.ALL_FORMATS.size()];
        for(BarcodeFormat format : BarcodeFormat.ALL_FORMATS) {
            formatNames[i] = format.getName();
            if(mSelectedIndices.contains(i)) {
                checkedItems[i] = true;
            } else {
                checkedItems[i] = false;
            }
            i++;
        }

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.choose_formats)
               .setMultiChoiceItems(formatNames, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                       if(isChecked) {
                           mSelectedIndices.add(Integer.valueOf(which));
                       } else if(mSelectedIndices.contains(which)) {
                           // Removes by the position found through indexOf. With [3, 7], unticking
                           // 7 gives indexOf 1 and leaves [3], while remove(7) on an int would
                           // take position 7 and throw.
                           mSelectedIndices.remove(mSelectedIndices.indexOf(Integer.valueOf(which)));
                       }
                   }
               })
               .setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                       if (mListener != null) {
                           // The list passed is this fragment's copy, ordered by when items were
                           // ticked rather than by position.
                           mListener.onFormatsSaved(mSelectedIndices);
                       }
                   }
               })
               .setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                   }
               });

        // Create the AlertDialog object and return it
        return builder.create();
    }
}
