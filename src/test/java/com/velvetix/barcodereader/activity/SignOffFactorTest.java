/*
 * Robolectric tests for signing off a factor. SearchActivity finds a factor by number or list row
 * and starts SubmitFactorActivity. That screen takes row selections and descriptions, a signature
 * drawn in SignatureActivity, a picture picked and then cropped in CropImage's activity, and
 * finally a save dialog. The loaded, next, row and text helpers are shared with
 * OperationsReportsTest. Native graphics mode lets the signature pad draw into real bitmaps, so
 * the saved signature is a real JPEG file. Each test logs in and builds SearchActivity from a bare
 * intent.
 */
package com.velvetix.barcodereader.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.theartofdev.edmodo.cropper.CropImage;
import com.velvetix.barcodereader.AppTestBase;
import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.lib.G;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static com.velvetix.barcodereader.activity.OperationsReportsTest.loaded;
import static com.velvetix.barcodereader.activity.OperationsReportsTest.next;
import static com.velvetix.barcodereader.activity.OperationsReportsTest.row;
import static com.velvetix.barcodereader.activity.OperationsReportsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Factor sign-off from SearchActivity as its intent starts it: find a factor, select rows, sign, pick a picture, save. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignOffFactorTest extends AppTestBase {

    /**
     * A fresh SearchActivity is built before each test.
     */
    SearchActivity search;

    @Before
    public void openSearch() throws Exception {
        login();
        search = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
    }

    @Test
    public void factorFoundSelectedSignedAndSaved() throws Exception {
        // The factor list is expected to load two factors before any search.
        assertEquals(2, loaded(search.findViewById(R.id.listFactor)));
        ((TextView) search.findViewById(R.id.edtSearch)).setText("5301");
        search.findViewById(R.id.imgSearch).performClick();
        // The search answers asynchronously, so the test waits for the started intent before next
        // builds SubmitFactorActivity from it.
        waitUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        SubmitFactorActivity submit = (SubmitFactorActivity) next(search);

        assertEquals("5301", text(submit, R.id.txtNo));
        assertEquals("3", text(submit, R.id.txtCountAll));
        RecyclerView rows = submit.findViewById(R.id.listItem);
        // Tapping the titles of rows 0 and 2 selects them: two of the three rows are selected and
        // one is not.
        row(rows, 0).findViewById(R.id.txtTitle).performClick();
        row(rows, 2).findViewById(R.id.txtTitle).performClick();
        assertEquals("2", text(submit, R.id.txtCountSelected));
        assertEquals("1", text(submit, R.id.txtCountNotSelected));
        row(rows, 1).findViewById(R.id.txtDescription).performClick();
        Dialog description = ShadowDialog.getLatestDialog();
        ((TextView) description.findViewById(R.id.edtDescription)).setText("تحویل نشد");
        description.findViewById(R.id.txtSave).performClick();
        // Saving a description closes its dialog.
        assertTrue(!description.isShowing());

        // The signature: Submit shows once something is drawn, and saves a JPEG under G.DIR_PIC.
        submit.findViewById(R.id.txtSignature).performClick();
        // Peeking keeps the request's intent so that the result can later be delivered against it;
        // next then consumes the intent and builds the signature screen.
        Intent signIntent = shadowOf(submit).peekNextStartedActivityForResult().intent;
        SignatureActivity signature = (SignatureActivity) next(submit);
        View submitSignature = signature.findViewById(R.id.txtSubmit);
        // Submit stays hidden until something is drawn on the pad.
        assertEquals(View.GONE, submitSignature.getVisibility());
        View pad = signature.findViewById(R.id.mSignaturePad);
        // The pad needs a 400 by 300 size so that the stroke's points fall inside it.
        pad.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 400, 300);
        // The stroke is a down event at (50,50), then ten moves 20 ms apart in steps of (25,15).
        // Move 10 reaches (300,200), where the up event lands at t+240.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        for (int i = 1; i <= 10; i++)
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 50 + i * 25, 50 + i * 15, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 300, 200, 0));
        assertEquals(View.VISIBLE, submitSignature.getVisibility());
        submitSignature.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(signature).getResultCode());
        byte[] jpeg = Files.readAllBytes(new File(G.DIR_PIC, "signature.jpg").toPath());
        // A JPEG file begins with the bytes FF D8, its start-of-image marker.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);

        shadowOf(submit).receiveResult(signIntent, Activity.RESULT_OK, shadowOf(signature).getResultIntent());
        ImageView shown = submit.findViewById(R.id.imgSignature);
        assertEquals(View.VISIBLE, shown.getVisibility());
        // The signature picture is loaded into the view asynchronously.
        waitUntil(() -> shown.getDrawable() != null);

        // A picture picked and cropped.
        File picture = new File(submit.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A plain 80 by 40 PNG written to the cache directory stands as the picked picture.
            Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        submit.findViewById(R.id.choose_picture).performClick();
        Intent pick = shadowOf(submit).getNextStartedActivityForResult().intent;
        // A file Uri is handed back as the pick; in this case the screen goes straight on to
        // cropping.
        shadowOf(submit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent cropIntent = shadowOf(submit).peekNextStartedActivityForResult().intent;
        Activity crop = next(submit);
        ViewGroup content = crop.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(submit).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        ImageView pic = submit.findViewById(R.id.imgPic);
        assertEquals(View.VISIBLE, pic.getVisibility());
        assertNotNull(pic.getDrawable());

        // The save dialog copies the counts and swaps the question for the save panel.
        submit.findViewById(R.id.txtSubmit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("2", ((TextView) dialog.findViewById(R.id.txtCountSelected)).getText().toString());
        dialog.findViewById(R.id.txtOk).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lnrSaveFactor).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.lnrQuestion).getVisibility());
    }

    @Test
    public void listedFactorOpensTheSignOffAndACancelledSignatureShowsNothing() {
        RecyclerView list = search.findViewById(R.id.listFactor);
        loaded(list);
        // Row 1 of the listed factors opens factor 5302 for sign-off.
        row(list, 1).performClick();
        SubmitFactorActivity submit = (SubmitFactorActivity) next(search);
        assertEquals("5302", text(submit, R.id.txtNo));

        submit.findViewById(R.id.txtSignature).performClick();
        Intent signIntent = shadowOf(submit).peekNextStartedActivityForResult().intent;
        SignatureActivity signature = (SignatureActivity) next(submit);
        signature.findViewById(R.id.txtCancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(signature).getResultCode());
        // A cancelled signature returns no data, and the signature image stays hidden.
        shadowOf(submit).receiveResult(signIntent, shadowOf(signature).getResultCode(), null);
        assertEquals(View.GONE, submit.findViewById(R.id.imgSignature).getVisibility());

        // A signature that could not be written (the pictures folder is gone) is not reported as saved.
        new File(G.DIR_PIC, "signature.jpg").delete();
        // Both the file and the pictures folder are removed so that the next save can't be
        // written.
        new File(G.DIR_PIC).delete();
        submit.findViewById(R.id.txtSignature).performClick();
        SignatureActivity unsaved = (SignatureActivity) next(submit);
        View pad = unsaved.findViewById(R.id.mSignaturePad);
        pad.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 400, 300);
        // performClick fires the listener even though Submit is hidden, since nothing was drawn;
        // the failed write must end in RESULT_CANCELED.
        unsaved.findViewById(R.id.txtSubmit).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unsaved).getResultCode());

        // A picked picture that needs the storage permission is cropped once the user grants it.
        shadowOf(submit.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        submit.findViewById(R.id.choose_picture).performClick();
        Intent pick = shadowOf(submit).getNextStartedActivityForResult().intent;
        // A content Uri needs the storage permission, which is denied, so the screen asks for it
        // before cropping.
        shadowOf(submit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        shadowOf(submit).getNextStartedActivityForResult(); // the system's permission dialog
        // Granting under CropImage's pick permission code makes the screen start the crop activity
        // with the crop request code.
        submit.onRequestPermissionsResult(CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, shadowOf(submit).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void unknownOrEmptyNumberOnlyAnswered() {
        search.findViewById(R.id.imgSearch).performClick();
        // An empty number is answered with a message, without a request.
        assertTrue(shownMessages(search).contains("لطفا شماره فاکتور را وارد کنید"));

        ((TextView) search.findViewById(R.id.edtSearch)).setText("9999");
        search.findViewById(R.id.imgSearch).performClick();
        waitUntil(() -> shownMessages(search).contains("فاکتوری با این شماره پیدا نشد"));
        // An unknown number shows a not-found message and starts nothing.
        assertNull(shadowOf(search).getNextStartedActivity());

        ((TextView) search.findViewById(R.id.edtSearch)).setText("99999999999");
        search.findViewById(R.id.imgSearch).performClick();
        // An over-long number is refused at once, with no wait, so it is checked before any
        // request.
        assertTrue(shownMessages(search).contains("شماره فاکتور نامعتبر است"));

        // A refused request (the session expired) closes the wait dialog and says so.
        Hawk.put("token", "Bearer expired");
        ((TextView) search.findViewById(R.id.edtSearch)).setText("5301");
        search.findViewById(R.id.imgSearch).performClick();
        waitUntil(() -> shownMessages(search).contains("خطا در برقراری ارتباط با سرور"));
        // After the refusal, the wait dialog must no longer be showing.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
}
