/*
 * Two callbacks: onDateSelected receives a PersianCalendar, onDismissed carries no data.
 */
package com.velvetix.barcodereader.persiandatepicker;

import com.velvetix.barcodereader.persiandatepicker.util.PersianCalendar;

public interface Listener {

    void onDateSelected(PersianCalendar persianCalendar);

    void onDismissed();

}
