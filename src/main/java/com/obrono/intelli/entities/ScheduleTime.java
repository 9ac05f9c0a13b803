/*
 * Holds a schedule time of day. It converts between the stored "HH:mm" text, the user's display
 * format and minutes since midnight for ordering. The setters accept any int, with no range check.
 */
package com.obrono.intelli.entities;

import android.content.Context;

import com.obrono.intelli.utility.AppDateAndTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A time of day (hour and minute) for the backup schedule. It is stored in the preferences as
 * "HH:mm" through toString and read back with convertToTime.
 */
public class ScheduleTime implements Comparable<ScheduleTime> {
    private int hour;
    private int min;

    /**
     * The current time of day.
     */
    public ScheduleTime() {
        // Calendar.getInstance uses the default time zone, so this is the local time.
        Calendar now = Calendar.getInstance();
        hour = now.get(Calendar.HOUR_OF_DAY);
        min = now.get(Calendar.MINUTE);
    }

    public ScheduleTime(int hour, int min) {
        this.hour = hour;
        this.min = min;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    /**
     * Reads a time written by toString, e.g. "02:30".
     */
    public void convertToTime(String time) {
        String[] parts = time.split(":");
        // A string with no colon throws ArrayIndexOutOfBoundsException at parts[1], and non-digits
        // throw NumberFormatException. If the minute fails, the hour has already changed.
        hour = Integer.parseInt(parts[0].trim());
        min = Integer.parseInt(parts[1].trim());
    }

    /**
     * The time as the user sees it, in the device's 12 or 24 hour format.
     */
    public String getSimpleDateFormat(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        // With the 24 hour format off, 14:30 formats as "02:30 PM" in an English locale.
        String pattern = AppDateAndTimeUtil.is24HourFormat(context) ? "HH:mm" : "hh:mm a";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Returns 1 when this time is later in the day than the other, -1 when earlier and 0 when
     * equal.
     */
    @Override
    public int compareTo(ScheduleTime other) {
        // Both times become minutes since midnight: 9:05 is 545 and 8:59 is 539, so 9:05 is later
        // and the method returns 1.
        int thisMinutes = hour * 60 + min;
        int otherMinutes = other.getHour() * 60 + other.getMin();
        if (thisMinutes > otherMinutes)
            return 1;
        if (thisMinutes < otherMinutes)
            return -1;
        return 0;
    }

    @Override
    public String toString() {
        // Locale.US keeps ASCII digits, so convertToTime can parse the text on any device; hour 2
        // and minute 5 give "02:05".
        return String.format(Locale.US, "%02d:%02d", hour, min);
    }
}
