/*
 * Lets the user pick one of the device's cameras from a single-choice list and reports the chosen
 * index to a listener. newInstance sets the listener and the current camera id. onCreateDialog
 * labels every camera by its facing and sends mCameraId to the listener only when OK is pressed.
 */
package com.velvetix.barcodereader;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class CameraSelectorDialogFragment extends DialogFragment {

    public interface CameraSelectorDialogListener {
        void onCameraSelected(int cameraId);
    }

    /**
     * Starts as the id given to newInstance, is overwritten on each list tap, and is the value
     * reported on OK.
     */
    private int mCameraId;
    private CameraSelectorDialogListener mListener;

    public CameraSelectorDialogFragment() {

    }

    public static CameraSelectorDialogFragment newInstance(CameraSelectorDialogListener listener, int cameraId) {
        CameraSelectorDialogFragment fragment = new CameraSelectorDialogFragment();
        fragment.mCameraId = cameraId;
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
        // A fragment created through the empty constructor, as when the system restores it, has no
        // listener, so it closes itself instead of building a dialog.
        if(mListener == null) {
            dismiss();
            return null;
        }

        // Stays 0 unless some index equals mCameraId. With 2 cameras and mCameraId 3 the first
        // item is preselected, yet OK without a tap still reports 3.
        int selected = 0;
        int cameraCount = Camera.getNumberOfCameras() ;
        String[] cameraNames = new String[cameraCount];
        for (int i = 0; i < cameraCount ; i++) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cameraInfo);
            if(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraNames[i] = "دوربین جلو";
            } else if(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraNames[i] = "دوربین پشت";
            } else {
                // Cameras that face neither front nor back get a label carrying their index.
                cameraNames[i] = "دوربین : " + i;
            }

            if(i == mCameraId) selected = i;
        }

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.select_camera)
                .setSingleChoiceItems(cameraNames, selected, (dialog, which) -> mCameraId = which)
                .setPositiveButton(R.string.ok_button, (dialog, id) -> {
                    if (mListener != null) {
                        mListener.onCameraSelected(mCameraId);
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
