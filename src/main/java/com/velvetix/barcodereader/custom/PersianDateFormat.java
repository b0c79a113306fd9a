package com.velvetix.barcodereader.custom;

/**
 * Writes a PersianDate by a pattern. Letters: Y year, m month (two digits), F month name,
 * d day (two digits), j day; any other character is copied as it is. "j F Y" gives "26 آذر 1405".
 */
public class PersianDateFormat {

    private final String pattern;

    public PersianDateFormat(String pattern) {
        this.pattern = pattern;
    }

    public String format(PersianDate date) {
        StringBuilder builder = new StringBuilder();
        for (char letter : pattern.toCharArray()) {
            switch (letter) {
                case 'Y':
                    builder.append(date.getPersianYear());
                    break;
                case 'm':
                    builder.append(twoDigits(date.getPersianMonth()));
                    break;
                case 'F':
                    builder.append(date.getPersianMonthName());
                    break;
                case 'd':
                    builder.append(twoDigits(date.getPersianDay()));
                    break;
                case 'j':
                    builder.append(date.getPersianDay());
                    break;
                default:
                    builder.append(letter);
            }
        }
        return builder.toString();
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
