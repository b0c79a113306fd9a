/*
 * Offers a Jalali date dialog that is set up through chained setters and opened by show(). show()
 * builds three NumberPickers for year, month and day, so setPickers and the button handlers only
 * work after it has run. On the positive button the wheel values are turned back into a
 * PersianCalendar and passed to the Listener. The negative button and cancelling both end in
 * onDismissed. Button colour and typeface are applied after the dialog is shown, because
 * AlertDialog buttons only exist from then on.
 */
package com.velvetix.barcodereader.persiandatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.velvetix.barcodereader.persiandatepicker.util.PersianCalendar;

/**
 * A dialog to pick a Jalali date with three wheels (year, month, day). The positive button hands
 * the picked date to the Listener, the negative button or back calls onDismissed, and the today
 * button moves the wheels to today.
 */
public class PersianDatePickerDialog {

    /** Lowest year offered when no minimum year is set. */
    private static final int FIRST_YEAR = 1300;

    private final Context context;
    private String positiveButtonString;
    private String negativeButtonString;
    private String todayButtonString;
    private boolean todayButtonVisible;
    private PersianCalendar initDate = new PersianCalendar();
    /**
     * -1 means no limit; show() treats any value of 0 or less the same way.
     */
    private int maxYear = -1;
    private int minYear = -1;
    /**
     * 0 leaves the theme colour on the buttons, so a colour value of exactly 0 can never be
     * applied.
     */
    private int actionTextColor;
    private Typeface typeFace;
    private Listener listener;

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    public PersianDatePickerDialog(Context context) {
        this.context = context;
    }

    public PersianDatePickerDialog setPositiveButtonString(String positiveButtonString) {
        this.positiveButtonString = positiveButtonString;
        return this;
    }

    public PersianDatePickerDialog setNegativeButton(String negativeButtonString) {
        this.negativeButtonString = negativeButtonString;
        return this;
    }

    public PersianDatePickerDialog setTodayButton(String todayButtonString) {
        this.todayButtonString = todayButtonString;
        return this;
    }

    public PersianDatePickerDialog setTodayButtonVisible(boolean todayButtonVisible) {
        this.todayButtonVisible = todayButtonVisible;
        return this;
    }

    public PersianDatePickerDialog setInitDate(PersianCalendar initDate) {
        this.initDate = initDate;
        return this;
    }

    /**
     * Highest year on the year wheel. A value of 0 or less sets no limit (this year is the top).
     */
    public PersianDatePickerDialog setMaxYear(int maxYear) {
        this.maxYear = maxYear;
        return this;
    }

    /**
     * Lowest year on the year wheel. A value of 0 or less sets no limit (1300 is the bottom).
     */
    public PersianDatePickerDialog setMinYear(int minYear) {
        this.minYear = minYear;
        return this;
    }

    public PersianDatePickerDialog setActionTextColor(int actionTextColor) {
        this.actionTextColor = actionTextColor;
        return this;
    }

    public PersianDatePickerDialog setTypeFace(Typeface typeFace) {
        this.typeFace = typeFace;
        return this;
    }

    public PersianDatePickerDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Builds and shows the dialog. The year range is widened where needed so that the init date
     * and today can always be shown.
     */
    public void show() {
        PersianCalendar today = new PersianCalendar();
        int initYear = initDate.getPersianYear();
        // The lowest year always covers both the init year and today. Example: with no minimum,
        // init 1398 and today 1403, this is min(1300, 1398) = 1300; with minYear 1400 and init
        // 1398 it is 1398.
        int min = Math.min(minYear > 0 ? minYear : FIRST_YEAR, Math.min(initYear, today.getPersianYear()));
        // Example: maxYear 1390 with today 1403 still gives 1403, so a past limit never hides
        // today or the init year.
        int max = Math.max(maxYear > 0 ? maxYear : today.getPersianYear(), Math.max(initYear, today.getPersianYear()));

        yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(min);
        yearPicker.setMaxValue(max);
        // Without this, scrolling past the last year would wrap round to the first one.
        yearPicker.setWrapSelectorWheel(false);
        monthPicker = new NumberPicker(context);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        String[] months = new String[12];
        for (int i = 0; i < 12; i++) {
            months[i] = PersianCalendar.getMonthName(i + 1);
        }
        // The names replace the numbers on screen only, so getValue still returns 1 to 12, which
        // PersianCalendar expects. The array length must equal max minus min plus one, here 12.
        monthPicker.setDisplayedValues(months);
        dayPicker = new NumberPicker(context);
        dayPicker.setMinValue(1);
        // Recomputes the day limit whenever the year or month changes; for example Esfand drops to
        // 29 days outside a leap year, and NumberPicker lowers the current day if it is above the
        // new maximum.
        NumberPicker.OnValueChangeListener monthLength = (picker, oldValue, newValue) ->
                dayPicker.setMaxValue(PersianCalendar.daysInMonth(yearPicker.getValue(), monthPicker.getValue()));
        yearPicker.setOnValueChangedListener(monthLength);
        monthPicker.setOnValueChangedListener(monthLength);
        // setValue does not fire the change listener, so setPickers sets the day limit itself.
        setPickers(initDate);

        LinearLayout layout = new LinearLayout(context);
        // Keeps the wheels in year, month, day order from left to right, even under a
        // right-to-left locale.
        layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        layout.setGravity(android.view.Gravity.CENTER);
        layout.addView(yearPicker);
        layout.addView(monthPicker);
        layout.addView(dayPicker);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(positiveButtonString, (dialog, which) -> {
                    // Starts from now, so the date handed on keeps the current time of day, while
                    // the day itself comes from the wheels.
                    PersianCalendar picked = new PersianCalendar();
                    picked.setPersianDate(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
                    if (listener != null) {
                        listener.onDateSelected(picked);
                    }
                })
                .setNegativeButton(negativeButtonString, (dialog, which) -> dismissed())
                .setOnCancelListener(dialog -> dismissed());
        if (todayButtonVisible) {
            // A null handler still adds the button; its real click handler is attached after
            // show().
            builder.setNeutralButton(todayButtonString, null);
        }
        AlertDialog dialog = builder.show();
        if (todayButtonVisible) {
            // Set after show so the today button moves the wheels without closing the dialog.
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> setPickers(new PersianCalendar()));
        }
        // getButton returns null for a button that was never added, such as the neutral button
        // when the today button is hidden.
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            Button button = dialog.getButton(which);
            if (button != null) {
                if (actionTextColor != 0) {
                    button.setTextColor(actionTextColor);
                }
                if (typeFace != null) {
                    button.setTypeface(typeFace);
                }
            }
        }
    }

    /**
     * Year and month are set first, then the day limit, then the day. Setting the day against the
     * previous limit would clamp it: day 31 against a 30-day limit becomes 30.
     */
    private void setPickers(PersianCalendar date) {
        yearPicker.setValue(date.getPersianYear());
        monthPicker.setValue(date.getPersianMonth());
        dayPicker.setMaxValue(PersianCalendar.daysInMonth(date.getPersianYear(), date.getPersianMonth()));
        dayPicker.setValue(date.getPersianDay());
    }

    /**
     * Used by both the negative button and cancelling, so both report the same outcome; listener
     * may be null.
     */
    private void dismissed() {
        if (listener != null) {
            listener.onDismissed();
        }
    }
}
