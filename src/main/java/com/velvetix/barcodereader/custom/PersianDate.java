package com.velvetix.barcodereader.custom;

import com.velvetix.barcodereader.persiandatepicker.util.PersianCalendar;

/**
 * The current moment, read in the Jalali calendar (see PersianCalendar); PersianDateFormat
 * writes it out.
 */
public class PersianDate extends PersianCalendar {
}
