/*
 * Checks a card expiry month and year, given as digit strings, against the calendar's current
 * month and year. Two- and four-digit years are reduced to two digits. The expiry must not be
 * before the current month and may be at most 20 years ahead.
 */
package com.payment.paymentsdk.creditcard.view.cardform.utils;

import android.text.TextUtils;

import java.util.Calendar;

public class ExpiryDateValidator {
    private final Calendar calendar;

    public ExpiryDateValidator(Calendar calendar) {
        this.calendar = calendar;
    }

    private int currentMonth() {
        // Calendar.MONTH counts from 0, so 1 is added to match the 1-12 input.
        return (calendar.get(Calendar.MONTH) + 1);
    }

    private int currentYearLastTwoDigits() {
        return calendar.get(Calendar.YEAR) % 100;
    }

    public static boolean checkExpiry(String expiryMonth, String expiryYear) {
        // A new Calendar each call, so the check follows today's date.
        return new ExpiryDateValidator(Calendar.getInstance()).isValidExpiry(expiryMonth, expiryYear);
    }

    public boolean isValidExpiry(String expiryMonth, String expiryYear) {

        if (TextUtils.isEmpty(expiryMonth)) {
            return false;
        }

        if (TextUtils.isEmpty(expiryYear)) {
            return false;
        }

        if (!TextUtils.isDigitsOnly(expiryMonth) || !TextUtils.isDigitsOnly(expiryYear)) {
            return false;
        }

        int month = Integer.parseInt(expiryMonth);
        if (month < 1 || month > 12) {
            return false;
        }

        int currentScheduleYear = currentYearLastTwoDigits();

        if (expiryYear.length() == 2) {
            int scheduleYear = Integer.parseInt(expiryYear);

            // The current month still counts as valid; only earlier months of the current year
            // fail.
            if (scheduleYear == currentScheduleYear && month < currentMonth())
                return false;

            if (scheduleYear < currentScheduleYear) {

                // A smaller year is read as the next century. With a current year of 95, input 05
                // becomes 105, which is 10 years ahead, so it passes; input 50 becomes 150, which
                // is 55 years ahead, so it fails.
                scheduleYear += 100;
                int yearDiff = scheduleYear - currentScheduleYear;
                if (yearDiff > 20) {
                    return false;
                }
            } else if (scheduleYear > (currentScheduleYear + 20)) {
                return false;
            }
        } else if (expiryYear.length() == 4) {
            // Only the last two digits are used, so the first two digits are not checked.
            String twoYearLastDigit = expiryYear.substring(2);
            int scheduleYear = Integer.parseInt(twoYearLastDigit);

            if (scheduleYear == currentScheduleYear && month < currentMonth())
                return false;

            if (scheduleYear < currentScheduleYear) {

                scheduleYear += 100;
                int yearDiff = scheduleYear - currentScheduleYear;
                if (yearDiff > 20) {
                    return false;
                }
            } else if (scheduleYear > (currentScheduleYear + 20)) {
                return false;
            }

        } else {
            return false;
        }
        return true;
    }
}
