/*
 * Checks PersianCalendar and PersianDateFormat without Robolectric. It converts known dates both
 * ways, checks the leap rule on Esfand (month 12), and checks two format patterns. The static
 * methods use 1-based months, unlike java.util.Calendar.
 */
package com.velvetix.barcodereader.persiandatepicker;

import com.velvetix.barcodereader.custom.PersianDate;
import com.velvetix.barcodereader.custom.PersianDateFormat;
import com.velvetix.barcodereader.persiandatepicker.util.PersianCalendar;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class JalaliDateTest {

    @Test
    public void knownDatesConvertBothWays() {
        // Each row holds a Gregorian year, month and day followed by the matching Jalali ones. For
        // example, 2025-03-21 converts to 1404/1/1.
        int[][] pairs = {
                {2000, 1, 1, 1378, 10, 11},
                {1979, 2, 11, 1357, 11, 22},
                {2025, 3, 21, 1404, 1, 1},
                {2026, 12, 17, 1405, 9, 26},
        };
        for (int[] p : pairs) {
            assertArrayEquals(new int[]{p[3], p[4], p[5]}, PersianCalendar.toJalali(p[0], p[1], p[2]));
            assertArrayEquals(new int[]{p[0], p[1], p[2]}, PersianCalendar.toGregorian(p[3], p[4], p[5]));
        }
    }

    @Test
    public void leapYearEndsOnEsfandThirty() {
        assertTrue(PersianCalendar.isPersianLeapYear(1403));
        assertFalse(PersianCalendar.isPersianLeapYear(1404));
        assertEquals(30, PersianCalendar.daysInMonth(1403, 12));
        assertEquals(29, PersianCalendar.daysInMonth(1404, 12));
        // 1403/12/30, the last day of a leap year, is 2025-03-20, one day before 1404/1/1.
        assertArrayEquals(new int[]{2025, 3, 20}, PersianCalendar.toGregorian(1403, 12, 30));
        assertArrayEquals(new int[]{1403, 12, 30}, PersianCalendar.toJalali(2025, 3, 20));

        PersianCalendar calendar = new PersianCalendar();
        // setPersianDate takes a 1-based month, but get(Calendar.MONTH) returns the 0-based MARCH.
        calendar.setPersianDate(1399, 12, 30);
        assertEquals(2021, calendar.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, calendar.get(Calendar.MONTH));
        assertEquals(20, calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void formatWritesTheLabelDate() {
        PersianDate date = new PersianDate();
        // set takes Calendar's 0-based month, so DECEMBER is passed. In the patterns, j gives the
        // day without padding, F the month name and Y the year, while m and d are zero-padded, as
        // in 09.
        date.set(2026, Calendar.DECEMBER, 17);
        assertEquals("26 آذر 1405", new PersianDateFormat("j F Y").format(date));
        assertEquals("1405/09/26", new PersianDateFormat("Y/m/d").format(date));
    }
}
