/*
 * Set up once in onCreate, before any screen runs: it fills the static context, main-thread
 * HANDLER and picture directory, then starts Hawk storage, the app-wide font override, the image
 * loader and the crash screen. The static helpers depend on that state, so getFont and
 * checkOnlineState need context to be set first. It also keeps track of the screen in front for
 * ShowMessage, converts between Persian, Arabic-Indic and ASCII digits, formats money and Jalali
 * timestamps, and keeps a thousands-separated amount field readable while the user types.
 */
package com.velvetix.barcodereader.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.hawk.Hawk;
import com.velvetix.barcodereader.activity.CustomErrorActivity;
import com.velvetix.barcodereader.persiandatepicker.util.PersianCalendar;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

import cat.ereza.customactivityoncrash.config.CaocConfig;

/**
 * The Application: shared context, main-thread handler, app font, number and digit formatting
 * and the error messages the screens show.
 */
public class G extends Application {

    public static final String FONT = "font/titr.ttf";

    @SuppressLint("StaticFieldLeak")
    public static Context context;
    public static Handler HANDLER;
    public static String packageName;
    public static boolean isDrawer = false;
    public static String DIR_PIC;
    /** Counts, weights and codes: up to three decimals, no grouping. */
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#.###");

    /**
     * Replaced on each BaseActivity.onResume and by showError; it stays null until the first of
     * those runs.
     */
    private static Activity currentActivity;
    private static Typeface font;

    private static final String PERSIAN_DIGITS = "۰۱۲۳۴۵۶۷۸۹";
    private static final String ARABIC_DIGITS = "٠١٢٣٤٥٦٧٨٩";

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Built on the main thread here, so posted work such as SplashActivity's delayed
        // navigation runs on the UI thread.
        HANDLER = new Handler();
        packageName = getPackageName();
        DIR_PIC = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();

        // Must be ready before any screen reads its settings; SplashActivity reads the stored
        // token right after launch.
        Hawk.init(context).build();
        TypefaceUtil.overrideFont(Typeface.SERIF, context, "SERIF", FONT, FONT);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        CaocConfig.Builder.create()
                .errorActivity(CustomErrorActivity.class)
                .apply();
    }

    public static Typeface getFont() {
        // Loaded from assets on the first call and cached for later calls.
        if (font == null) {
            font = Typeface.createFromAsset(context.getAssets(), FONT);
        }
        return font;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public static LinearLayoutManager getLinearLayout(Context context, int orientation, boolean reverseLayout) {
        return new LinearLayoutManager(context, orientation, reverseLayout);
    }

    /**
     * Money with thousands separators, e.g. 1250000 gives 1,250,000.
     */
    public static String setNumberDecimal(double number) {
        // Keeps up to two decimals and drops trailing zeros, so 1250.5 gives 1,250.5.
        return new DecimalFormat("#,###.##").format(number);
    }

    /**
     * The message shown when a request to the server fails.
     */
    public static void failResponse() {
        ShowMessage.show("خطا در برقراری ارتباط با سرور");
    }

    public static void showError(String message, Activity activity) {
        setCurrentActivity(activity);
        ShowMessage.show(message);
    }

    public static String classToJsonString(Object object) {
        return new Gson().toJson(object);
    }

    public static <T> T stringToClass(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    public static String convertToPersianDigits(String text) {
        if (text == null) return null;
        StringBuilder builder = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            // Each ASCII digit indexes into PERSIAN_DIGITS, which runs from zero to nine in order;
            // any other character passes through unchanged.
            builder.append(c >= '0' && c <= '9' ? PERSIAN_DIGITS.charAt(c - '0') : c);
        }
        return builder.toString();
    }

    /**
     * Persian and Arabic-Indic digits become 0-9; everything else stays.
     */
    public static String convertToEnglishDigits(String text) {
        if (text == null) return null;
        StringBuilder builder = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            // A character's position in the ordered digit string is its digit value. Persian is
            // tried first, then Arabic-Indic, and if both return -1 the character stays as it is.
            int digit = PERSIAN_DIGITS.indexOf(c);
            if (digit < 0) digit = ARABIC_DIGITS.indexOf(c);
            builder.append(digit >= 0 ? (char) ('0' + digit) : c);
        }
        return builder.toString();
    }

    public static boolean checkOnlineState() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Having no service and having no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Falls back to a new View when nothing has focus, so there is always a view to ask for a
        // window token.
        if (view == null) view = new View(activity);
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The amount typed in a field formatted by decorationAmount, without its separators.
     */
    public static Long getAmount(EditText editText, Context context) {
        // Digits are normalised and commas stripped before parsing, so "۱,۲۵۰" gives 1250; an
        // empty or non-numeric field throws NumberFormatException.
        return Long.valueOf(convertToEnglishDigits(editText.getText().toString()).replace(",", ""));
    }

    /**
     * Rewrites the typed amount with thousands separators while the watcher is detached, and keeps
     * the cursor at the end.
     */
    public static void decorationAmount(EditText editText, CharSequence text, TextWatcher watcher) {
        // Persian or Arabic-Indic input is normalised first, so the rewritten text uses ASCII
        // digits; an empty field is left untouched.
        String digits = convertToEnglishDigits(text.toString()).replace(",", "");
        if (digits.isEmpty()) return;
        // Detaching the watcher stops setText from triggering it again, which would recurse.
        editText.removeTextChangedListener(watcher);
        try {
            // A value too long for a long throws here and leaves the text as typed; the finally
            // block reattaches the watcher either way.
            String formatted = new DecimalFormat("#,###").format(Long.parseLong(digits));
            editText.setText(formatted);
            editText.setSelection(formatted.length());
        } catch (NumberFormatException ignored) {
        } finally {
            editText.addTextChangedListener(watcher);
        }
    }

    /**
     * The Jalali date and time, e.g. 1405/09/26 14:05.
     */
    public static String convertDate2(Date date) {
        PersianCalendar calendar = new PersianCalendar(date.getTime());
        // Hour and minute are zero-padded to two digits. Then every ASCII digit in the whole
        // string, the date included, is turned into a Persian digit.
        return convertToPersianDigits(String.format("%s %02d:%02d", calendar.getPersianShortDate(),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
    }
}
