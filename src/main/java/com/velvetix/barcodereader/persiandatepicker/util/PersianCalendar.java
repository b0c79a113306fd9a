package com.velvetix.barcodereader.persiandatepicker.util;

import java.util.GregorianCalendar;

/**
 * A GregorianCalendar that also reads and sets its day in the Jalali (Persian) calendar.
 * Persian months count from 1 (Farvardin) to 12 (Esfand).
 */
public class PersianCalendar extends GregorianCalendar {

    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
            "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};

    public PersianCalendar() {
        super();
    }

    public PersianCalendar(long millis) {
        super();
        setTimeInMillis(millis);
    }

    public int getPersianYear() {
        return toJalali()[0];
    }

    public int getPersianMonth() {
        return toJalali()[1];
    }

    public int getPersianDay() {
        return toJalali()[2];
    }

    public String getPersianMonthName() {
        return MONTH_NAMES[getPersianMonth() - 1];
    }

    public static String getMonthName(int month) {
        return MONTH_NAMES[month - 1];
    }

    /**
     * For example 1398/07/05.
     */
    public String getPersianShortDate() {
        int[] date = toJalali();
        return date[0] + "/" + twoDigits(date[1]) + "/" + twoDigits(date[2]);
    }

    /**
     * Moves the calendar to the given Jalali day, keeping the time of day.
     */
    public void setPersianDate(int year, int month, int day) {
        int[] gregorian = toGregorian(year, month, day);
        set(gregorian[0], gregorian[1] - 1, gregorian[2]);
    }

    /**
     * Days in the given Jalali month: 31 for the first six, 30 for the next five, and 29 or 30
     * (leap year) for Esfand.
     */
    public static int daysInMonth(int year, int month) {
        if (month <= 6) return 31;
        if (month <= 11) return 30;
        return isPersianLeapYear(year) ? 30 : 29;
    }

    public static boolean isPersianLeapYear(int year) {
        return leapInfo(year)[0] == 0;
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private int[] toJalali() {
        return toJalali(get(YEAR), get(MONTH) + 1, get(DAY_OF_MONTH));
    }

    /**
     * Converts a Gregorian date (month 1..12) to {year, month, day} in the Jalali calendar.
     */
    public static int[] toJalali(int gy, int gm, int gd) {
        int jdn = gregorianToDay(gy, gm, gd);
        int gyear = dayToGregorian(jdn)[0];
        int jy = gyear - 621;
        int[] info = leapInfo(jy);
        int march = gregorianToDay(gyear, 3, info[2]);
        int k = jdn - march;
        if (k >= 0) {
            if (k <= 185) {
                return new int[]{jy, 1 + k / 31, k % 31 + 1};
            }
            k -= 186;
        } else {
            jy -= 1;
            k += 179;
            if (info[0] == 1) k += 1;
        }
        return new int[]{jy, 7 + k / 30, k % 30 + 1};
    }

    /**
     * Converts a Jalali date (month 1..12) to {year, month, day} in the Gregorian calendar.
     */
    public static int[] toGregorian(int jy, int jm, int jd) {
        int[] info = leapInfo(jy);
        int day = gregorianToDay(info[1], 3, info[2]) + (jm - 1) * 31 - jm / 7 * (jm - 7) + jd - 1;
        return dayToGregorian(day);
    }

    /**
     * {years since the last leap year (0 = leap), Gregorian year of its start, day in March of
     * its first day}.
     */
    private static int[] leapInfo(int jy) {
        int gy = jy + 621;
        int leapJ = -14;
        int jp = BREAKS[0];
        int jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (jy < jm) break;
            leapJ += jump / 33 * 8 + (jump % 33) / 4;
            jp = jm;
        }
        int n = jy - jp;
        leapJ += n / 33 * 8 + ((n % 33) + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) leapJ += 1;
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        int march = 20 + leapJ - leapG;
        if (jump - n < 6) n = n - jump + (jump + 4) / 33 * 33;
        int leap = (((n + 1) % 33) - 1) % 4;
        if (leap == -1) leap = 4;
        return new int[]{leap, gy, march};
    }

    private static int gregorianToDay(int gy, int gm, int gd) {
        int d = (gy + (gm - 8) / 6 + 100100) * 1461 / 4 + (153 * ((gm + 9) % 12) + 2) / 5 + gd - 34840408;
        return d - (gy + 100100 + (gm - 8) / 6) / 100 * 3 / 4 + 752;
    }

    private static int[] dayToGregorian(int jdn) {
        int j = 4 * jdn + 139361631;
        j = j + (4 * jdn + 183187720) / 146097 * 3 / 4 * 4 - 3908;
        int i = (j % 1461) / 4 * 5 + 308;
        int gd = (i % 153) / 5 + 1;
        int gm = (i / 153) % 12 + 1;
        int gy = j / 1461 - 100100 + (8 - gm) / 6;
        return new int[]{gy, gm, gd};
    }
}
